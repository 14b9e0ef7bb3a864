/*
 * Holds one work menu entry as two Android resource ids: an image for the icon and a string for
 * the title.
 */
package com.peldavik.social_admin.bean;

public class WorkItemBean{

    int sourceId_image ;

    int sourceId_title ;

    /**
     * Arguments come image first, then title, and both are plain ints, so swapping them still
     * compiles but shows the wrong resources.
     */
    public WorkItemBean(int sourceId_image, int sourceId_title) {
        this.sourceId_image = sourceId_image;
        this.sourceId_title = sourceId_title;
    }

    public int getSourceIdImage() {
        return sourceId_image;
    }

    public void setSourceIdImage(int sourceId_image) {
        this.sourceId_image = sourceId_image;
    }

    public int getSourceIdTitle() {
        return sourceId_title;
    }

    public void setSourceIdTitle(int sourceId_title) {
        this.sourceId_title = sourceId_title;
    }
}
