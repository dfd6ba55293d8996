/*
 * Holds the data for one icon: a title, an int res, an image URL, a SHARE_MEDIA value from the
 * Umeng social library, a local file path and two flags. Each field is read and written through a
 * plain getter and setter with no checks.
 */
package com.sylatia.revenue.entity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class Icons {
    private String title;
    private int res;
    private String imgurl;
    private SHARE_MEDIA share_media;
    private String localFile;
    /**
     * The two flags start as updated false and isValid true, and no constructor touches them, so
     * only setUpdated and setValid change them.
     */
    private boolean updated=false;
    private boolean isValid=true;
    public Icons(){}

    /**
     * Each constructor sets only the fields it takes; the others stay null or 0 until a setter
     * fills them.
     */
    public Icons(String imgurl){
        this.imgurl=imgurl;
    }

    public Icons(String imgurl,int res){
        this.imgurl=imgurl;
        this.res=res;
    }

    public Icons(String title,int res,SHARE_MEDIA share_media){
        this.title=title;
        this.res=res;
        this.share_media=share_media;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
