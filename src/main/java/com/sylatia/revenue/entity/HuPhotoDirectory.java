/*
 * Groups HuImage items under one folder name, with a chosen cover photo.
 */
package com.sylatia.revenue.entity;

import com.sylatia.revenue.ui.album.HuImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册目录：目录名、封面与其中的照片
 */
public class HuPhotoDirectory {
    private String folderName;
    /**
     * Null until setCoverPhoto is called.
     */
    private HuImage coverPhoto;
    /**
     * Starts empty. getPhotoList hands out this same list, so callers fill the directory by adding
     * to it; there is no setter.
     */
    private List<HuImage> photoList = new ArrayList<>();

    public HuPhotoDirectory(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public HuImage getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(HuImage coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public List<HuImage> getPhotoList() {
        return photoList;
    }
}
