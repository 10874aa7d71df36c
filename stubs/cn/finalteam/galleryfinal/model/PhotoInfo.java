// Replacement for GalleryFinal (cn.finalteam.galleryfinal, not served): one picked image; an empty one has no path
// and id 0.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private int photoId;
    private String photoPath;

    public PhotoInfo() {
    }

    public PhotoInfo(int photoId, String photoPath) {
        this.photoId = photoId;
        this.photoPath = photoPath;
    }

    public int getPhotoId() {
        return photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
