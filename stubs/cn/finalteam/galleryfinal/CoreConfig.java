// Replacement for GalleryFinal (cn.finalteam.galleryfinal, not served): the picker's global setup.
package cn.finalteam.galleryfinal;

import android.content.Context;
import java.io.File;

public class CoreConfig {
    private final Builder b;

    private CoreConfig(Builder b) {
        this.b = b;
    }

    public Context getContext() {
        return b.context;
    }

    public ImageLoader getImageLoader() {
        return b.imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return b.themeConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return b.functionConfig;
    }

    public PauseOnScrollListener getPauseOnScrollListener() {
        return b.pauseOnScrollListener;
    }

    public boolean isNoAnimcation() {
        return b.noAnimation;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private PauseOnScrollListener pauseOnScrollListener;
        private boolean noAnimation;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            this.pauseOnScrollListener = listener;
            return this;
        }

        /** Folders of the camera and edit steps, which are not rebuilt. */
        public Builder setTakePhotoFolder(File folder) {
            return this;
        }

        /**
         * In GalleryFinal this builder keeps the folder, as it does the photo folder above. This
         * stub drops both arguments and offers no getter for either.
         */
        public Builder setEditPhotoCacheFolder(File folder) {
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimation) {
            this.noAnimation = noAnimation;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
