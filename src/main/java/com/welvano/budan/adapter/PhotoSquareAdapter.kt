/*
 * Shows album or square files as rounded thumbnails loaded from each entry's path, with a play
 * icon over entries whose file_type is "2".
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.config.GlideApp
import com.welvano.budan.model.SquareEntity
import com.welvano.budan.widget.RoundedCornerTransformation

/**
 * @Description 相册/广场列表
 */
class PhotoSquareAdapter(list: List<SquareEntity.SquareFileEntity>) :
    BaseQuickAdapter<SquareEntity.SquareFileEntity, QuickViewHolder>(list) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_photo, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SquareEntity.SquareFileEntity?
    ) {
        item?.let {
            val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)
            // GONE for any file_type other than "2" also clears the icon left on a recycled
            // holder.
            holder.getView<ImageView>(R.id.ivPlay)
                .setVisibility(if (item.file_type == "2") View.VISIBLE else View.GONE)
            // RoundedCornerTransformation(8) is applied on each load, so every thumbnail gets the
            // same corners.
            GlideApp.with(context).load(item.path)
                .transform(RoundedCornerTransformation(8)).into(ivPhoto)
        }
    }
}
