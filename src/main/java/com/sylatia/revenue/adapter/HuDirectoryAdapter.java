/*
 * Binds each photo directory in the album list to an item_list_directory row, showing its cover
 * image, folder name and photo count.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.HuPhotoDirectory;
import com.sylatia.revenue.ui.album.HuBaseAdapter;
import com.sylatia.revenue.ui.album.ViewHolder;

import java.util.List;

public class HuDirectoryAdapter extends HuBaseAdapter<HuPhotoDirectory> {

    public HuDirectoryAdapter(Context context, List<HuPhotoDirectory> datas) {
        super(context, datas, R.layout.item_list_directory);
    }

    @Override
    public void convert(ViewHolder holder, HuPhotoDirectory directory, int position) {
        // Any exception while binding is caught and printed, and the row keeps whatever it showed
        // before; a directory whose getCoverPhoto() returns null throws here.
        try {
            // A uri built from the file path already carries its scheme; a plain path gets file://.
            String uri = directory.getCoverPhoto().getUri();
            // The count text is the photo list size followed by 张, e.g. a folder of 12 photos
            // shows 12张.
            holder.displayImage(R.id.id_dir_item_image, uri.contains("://") ? uri : "file://" + uri)
                    .setTextViewText(R.id.id_dir_item_name, directory.getFolderName(), "1")
                    .setTextViewText(R.id.id_dir_item_count, directory.getPhotoList().size() + "张", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
