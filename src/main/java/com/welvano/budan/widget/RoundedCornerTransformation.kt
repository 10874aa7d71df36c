/*
 * Glide calls transform with a pool for reusing bitmaps. centerCrop scales the picture to cover
 * outWidth by outHeight and trims the overflow. roundedCorners then clips that result, with radius
 * converted from dp to pixels. equals, hashCode and the disk cache key depend on radius alone, so
 * instances with the same radius share cached results.
 */
package com.welvano.budan.widget

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.welvano.budan.util.dp2px
import java.security.MessageDigest

/**
 * Glide transformation: crops the picture to fill its target, then rounds its corners by radius dp.
 */
class RoundedCornerTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(
            pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius.dp2px
        )

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The radius is part of the key, so radius 8 and radius 12 are cached separately.
        messageDigest.update("RoundedCornerTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundedCornerTransformation && other.radius == radius

    override fun hashCode() = radius
}
