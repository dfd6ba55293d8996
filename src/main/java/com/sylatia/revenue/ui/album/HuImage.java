/*
 * A Parcelable value object for one album image: its drawable-resource flag and id, a URI string,
 * the camera or edited or compressed file paths, selection and upload flags, and its size.
 * Instances pass between screens as parcels. The write and read methods must keep the same field
 * order. getUri derives a URI from the file path when none was set and caches it. Two helper
 * methods convert lists between HuImage objects and plain file-path strings without reading the
 * instance they are called on.
 */
package com.sylatia.revenue.ui.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.utils.ImageUtil;

import java.util.ArrayList;

public class HuImage implements Parcelable {

    /**
     * Only set by setImageId or the full constructor; otherwise it is just carried through parcels
     * and toString.
     */
    private int imageId;
    private boolean isDrawableRes;//是否是图片资源（布局中的图片）
    private String uri;
    private String filePath;//相机拍照本地图片路径
    private String editedFilePath;
    private boolean compressedSuccess;//是否压缩成功
    private String compressedFilePath;//压缩后的图片路径

    private boolean isSelected;//判断图片是否被选中
    private int drawRes;//图片布局
    private int width;
    private int height;

    private boolean isUploadSuccess;//是否上传成功

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean getIsDrawableRes() {
        return isDrawableRes;
    }

    /**
     * Lazily fills uri from filePath through ImageUtil with the application context and keeps the
     * result, so a later setFilePath does not change the returned value unless setUri is also
     * called.
     */
    public String getUri() {
        if (uri == null) {
            uri = ImageUtil.getUriFromFilePath(AppContext.getInstance(), getFilePath()).toString();
        }
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * 是否选中
     *
     * @return
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "HuImage{" +
                "imageId=" + imageId +
                ", isDrawableRes=" + isDrawableRes +
                ", uri='" + uri + '\'' +
                ", filePath='" + filePath + '\'' +
                ", editedFilePath='" + editedFilePath + '\'' +
                ", compressedSuccess=" + compressedSuccess +
                ", compressedFilePath='" + compressedFilePath + '\'' +
                ", isSelected=" + isSelected +
                ", drawRes=" + drawRes +
                ", width=" + width +
                ", height=" + height +
                ", isUploadSuccess=" + isUploadSuccess +
                '}';
    }


    /**
     * Leaves every field at its default (0, false, null); getImagesList relies on this and then
     * sets only filePath.
     */
    public HuImage() {
    }

    public HuImage(int imageId, boolean isDrawableRes, String uri, String filePath, String editedFilePath, boolean compressedSuccess, String compressedFilePath, boolean isSelected, int drawRes, int width, int height, boolean isUploadSuccess) {
        this.imageId = imageId;
        this.isDrawableRes = isDrawableRes;
        this.uri = uri;
        this.filePath = filePath;
        this.editedFilePath = editedFilePath;
        this.compressedSuccess = compressedSuccess;
        this.compressedFilePath = compressedFilePath;
        this.isSelected = isSelected;
        this.drawRes = drawRes;
        this.width = width;
        this.height = height;
        this.isUploadSuccess = isUploadSuccess;
    }

    /**
     * Other fields stay at defaults, so filePath is null and getUri returns this uri as given.
     */
    public HuImage(String uri) {
        this.uri = uri;
    }

    public HuImage(String uri, boolean isSelected) {
        this.uri = uri;
        this.isSelected = isSelected;
    }

    /**
     * For images that come from a layout drawable rather than a file; uri and filePath stay null.
     */
    public HuImage(boolean isDrawableRes, int drawRes) {
        this.isDrawableRes = isDrawableRes;
        this.drawRes = drawRes;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as ints 1 or 0. The order here must match the Parcel constructor exactly:
     * swapping, for example, uri and filePath on one side only would load each value into the
     * other field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.imageId);
        dest.writeInt(this.isDrawableRes ? 1:0);
        dest.writeString(this.uri);
        dest.writeString(this.filePath);
        dest.writeString(this.editedFilePath);
        dest.writeInt(this.compressedSuccess ? 1:0);
        dest.writeString(this.compressedFilePath);
        dest.writeInt(this.isSelected ? 1:0);
        dest.writeInt(this.drawRes);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.isUploadSuccess ? 1:0);
    }

    /**
     * Reads fields back in the same order writeToParcel wrote them; a boolean is true only when
     * the stored int is exactly 1.
     */
    public HuImage(Parcel in) {
        this.imageId = in.readInt();
        this.isDrawableRes = in.readInt() == 1;
        this.uri = in.readString();
        this.filePath = in.readString();
        this.editedFilePath = in.readString();
        this.compressedSuccess = in.readInt() == 1;
        this.compressedFilePath = in.readString();
        this.isSelected = in.readInt() == 1;
        this.drawRes = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.isUploadSuccess = in.readInt() == 1;
    }

    /**
     * Android uses this creator to rebuild instances, for example when ImagePagerActivity reads
     * the list with getParcelableArrayListExtra.
     */
    public static final Parcelable.Creator<HuImage> CREATOR = new Parcelable.Creator<HuImage>() {
        @Override
        public HuImage createFromParcel(Parcel source) {
            return new HuImage(source);
        }

        @Override
        public HuImage[] newArray(int size) {
            return new HuImage[size];
        }
    };

    /**
     * 把image类型的list 转为 String类型的list(filePath)
     * @param images
     * @return
     */
    public ArrayList<String> getImages(ArrayList<HuImage> images){
        // Null or empty input gives an empty list, never null; each image contributes its
        // filePath, which may itself be null, in list order.
        ArrayList<String> imagesList = new ArrayList<>();

        if(images != null && images.size() > 0){
            for (int i = 0; i< images.size(); i++){
                imagesList.add(images.get(i).getFilePath());
            }
        }
        return imagesList;
    }

    /**
     * 把String类型的list 转为 HuImage类型的list(filePath)
     * @param strings
     * @return
     */
    public ArrayList<HuImage> getImagesList(ArrayList<String> strings){
        // Each string becomes a new HuImage with only filePath set, so its uri is derived later by
        // getUri; null or empty input gives an empty list.
        ArrayList<HuImage> images = new ArrayList<>();

        if(strings != null && strings.size() > 0){
            for (int i = 0; i< strings.size(); i++){
                HuImage image = new HuImage();
                image.setFilePath(strings.get(i));
                images.add(image);
            }
        }
        return images;
    }
}
