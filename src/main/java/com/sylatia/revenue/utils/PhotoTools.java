/*
 * Queries the external image store for each file path and folder name, newest modified first, and
 * groups the images into directory objects. Every image goes both into the all-images directory
 * and into its folder's directory as the same HuImage instance.
 */
package com.sylatia.revenue.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.sylatia.revenue.entity.HuPhotoDirectory;
import com.sylatia.revenue.ui.album.HuImage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取相册：第一个目录是全部照片，其后按所在文件夹分组，新照片在前
 */
public class PhotoTools {

    public static List<HuPhotoDirectory> getAllPhotoFolder(Context context) {
        HuPhotoDirectory all = new HuPhotoDirectory("所有图片");
        // LinkedHashMap keeps folders in the order they first appear, which is the order of each
        // folder's newest image.
        Map<String, HuPhotoDirectory> folders = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves the result holding only the empty all-images directory.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes 0 and 1 follow the order of the columns array.
                String path = cursor.getString(0);
                String folder = cursor.getString(1);
                HuImage image = new HuImage(path);
                image.setFilePath(path);
                add(all, image);
                HuPhotoDirectory directory = folders.get(folder);
                if (directory == null) {
                    directory = new HuPhotoDirectory(folder);
                    folders.put(folder, directory);
                }
                add(directory, image);
            }
            cursor.close();
        }
        List<HuPhotoDirectory> result = new ArrayList<>();
        result.add(all);
        result.addAll(folders.values());
        return result;
    }

    private static void add(HuPhotoDirectory directory, HuImage image) {
        // The first image added becomes the cover; because rows come newest first, that is the
        // newest image.
        if (directory.getCoverPhoto() == null) directory.setCoverPhoto(image);
        directory.getPhotoList().add(image);
    }
}
