// Replacement for GalleryFinal (cn.finalteam.galleryfinal, not served): the options of one pick.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    private final int maxSize;
    private final List<PhotoInfo> selected;

    private FunctionConfig(Builder b) {
        maxSize = b.maxSize;
        selected = b.selected;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public List<PhotoInfo> getSelected() {
        return selected;
    }

    public static class Builder {
        private int maxSize = 9;
        private final List<PhotoInfo> selected = new ArrayList<>();

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** The photos shown as already chosen when the picker opens. */
        public Builder setSelected(List<PhotoInfo> photos) {
            selected.clear();
            if (photos != null) selected.addAll(photos);
            return this;
        }

        /** The camera, edit, crop and rotate steps are not rebuilt: these switches change nothing. */
        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setForceCrop(boolean force) {
            return this;
        }

        public Builder setCropSquare(boolean square) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
