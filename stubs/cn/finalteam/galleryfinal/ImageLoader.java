// Replacement for GalleryFinal (cn.finalteam.galleryfinal, not served): how the picker draws its thumbnails.
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentActivity;
import cn.finalteam.galleryfinal.widget.GFImageView;

public interface ImageLoader {
    void displayImage(FragmentActivity activity, String path, GFImageView imageView, Drawable defaultDrawable,
                      int width, int height, boolean isCenterCrop);

    void clearMemoryCache();
}
