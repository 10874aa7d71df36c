package com.welvano.budan.config

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import cn.finalteam.galleryfinal.ImageLoader
import cn.finalteam.galleryfinal.widget.GFImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.ImageViewTarget
import com.welvano.budan.R

class GlideImageLoader : ImageLoader {
    override fun clearMemoryCache() {

    }

    override fun displayImage(
        activity: FragmentActivity, path: String,
        imageView: GFImageView, defaultDrawable: Drawable, width: Int, height: Int, isCenterCrop: Boolean
    ) {
        GlideApp.with(activity)
            .load("file://$path")
            .centerCrop()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.drawable.place)
            .error(R.drawable.place)
            .into(object : ImageViewTarget<Drawable>(imageView) {
                // Sets the drawable directly, so a null resource clears the view.
                override fun setResource(resource: Drawable?) {
                    imageView.setImageDrawable(resource)
                }

                // The request goes under the adapter_item_tag_key id instead of the view's plain
                // tag, which leaves setTag(Object) free for other code.
                override fun setRequest(request: Request?) {
                    imageView.setTag(R.id.adapter_item_tag_key, request)
                }

                override fun getRequest(): Request? {
                    return imageView.getTag(R.id.adapter_item_tag_key) as Request?
                }
            })
    }

}
