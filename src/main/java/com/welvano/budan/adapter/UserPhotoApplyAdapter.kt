/*
 * Shows a user's album as a list of rounded thumbnails: the base adapter holds the PhotoFileEntity
 * items, each row is inflated from item_user_photo_apply, and binding loads the entry's thumb_path
 * into its ivPhoto view through Glide.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.config.GlideApp
import com.welvano.budan.model.PhotoEntity
import com.welvano.budan.widget.RoundedCornerTransformation

/**
 * @Description 用户主页相册
 */
class UserPhotoApplyAdapter : BaseQuickAdapter<PhotoEntity.PhotoFileEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_user_photo_apply, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PhotoEntity.PhotoFileEntity?) {
        // A null item leaves the row untouched, so a recycled holder keeps whatever image it
        // showed last.
        item?.let {
            GlideApp.with(context).load(it.thumb_path)
                .transform(RoundedCornerTransformation(8))
                .into(holder.getView<ImageView>(R.id.ivPhoto))
        }
    }
}
