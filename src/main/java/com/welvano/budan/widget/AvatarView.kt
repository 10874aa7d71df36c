/*
 * Shows a round avatar inside a decorative frame image. The avatar view is centred and sized by
 * percent constraints. The frame fills the whole view and, being added second, is drawn on top of
 * the avatar. setPic starts two independent Glide loads, one per image, so each image loads on its
 * own.
 */
package com.welvano.budan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.welvano.budan.config.GlideApp

class AvatarView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mIvAvatar = ImageView(context)
    private val mIvFrame = ImageView(context)

    init {
        // A 0x0 size with percent constraints makes the avatar 5/7 of the view on each axis, e.g.
        // a 70dp view gives a 50dp avatar with 10dp of frame on every side.
        mIvAvatar.layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            constrainedWidth = true
            constrainedHeight = true
            matchConstraintPercentWidth = 5 / 7f
            matchConstraintPercentHeight = 5 / 7f
        }
        mIvFrame.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        addView(mIvAvatar)
        addView(mIvFrame)
    }

    fun setPic(pic: String? = null, frame: String? = null) {
        GlideApp.with(context)
            .load(pic)
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mIvAvatar)

        GlideApp.with(context)
            .load(frame)
            .optionalTransform(WebpDrawable::class.java,
                WebpDrawableTransformation(CircleCrop()))
            .into(mIvFrame)
    }
}
