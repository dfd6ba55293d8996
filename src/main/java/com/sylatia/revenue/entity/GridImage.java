/*
 * Carries one image choice, which can be a remote URL, an app resource id or a local file path,
 * together with a title and an optional UMeng share platform. The two-argument constructor fills
 * the URL and resource, and the three-argument one fills the title, resource and share platform.
 * updated starts false and isValid starts true until callers change them.
 */
package com.sylatia.revenue.entity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class GridImage {

    private String imgurl;
    private int resourceId;//应用图片资源id
    private String title;
    /**
     * Set only through the three-argument constructor because there is no setter, so instances
     * made any other way return null.
     */
    private SHARE_MEDIA share_media;
    private String localFile;
    private boolean updated = false;
    private boolean isValid = true;



    public GridImage() {
    }

    public GridImage(String imgurl, int resourceId) {
        this.imgurl = imgurl;
        this.resourceId = resourceId;
    }

    public GridImage(String title, int resourceId,SHARE_MEDIA share_media) {
        this.title = title;
        this.resourceId = resourceId;
        this.share_media = share_media;

    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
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
