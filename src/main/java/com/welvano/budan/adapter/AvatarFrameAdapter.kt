/*
 * Binds shop avatar frames into item_avatar_frame rows. Each row previews the frame on an
 * AvatarView and shows its left and right tags, its name and the price of its first goods entry.
 * The item's isCheck flag picks a stroked or a plain grey background, so a selection change only
 * shows once the row is bound again.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.model.FrameListEntity
import com.welvano.budan.widget.AvatarView

/**
 * 商城-头像框
 */
class AvatarFrameAdapter : BaseEmptyQuickAdapter<FrameListEntity, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_avatar_frame, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FrameListEntity?) {
        item?.let {
            // Passes only the frame, by name; the other parameters of setPic keep their defaults.
            holder.getView<AvatarView>(R.id.avatar).setPic(frame = item.headerFrame)
            holder.setText(R.id.tvLeft, item.lTag)
            holder.setText(R.id.tvRight, item.rTag)

            holder.setText(R.id.tvTitle, item.name)
            // Shows the price of the first goods entry. A null or empty goods list leaves the text
            // null.
            holder.setText(R.id.tvAmount, item.goods?.firstOrNull()?.price)


            // Both branches set the background, so a recycled row never keeps the previous item's
            // highlight.
            if (item.isCheck) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_grey_radius_8_stroke)
            } else {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_grey_radius_8)
            }
        }
    }


}
