/*
 * Manages a grid of up to six picked image paths for a complaint. A blank string is the trailing
 * "add" slot: it starts as the only item, add inserts before it, and removeAt restores it.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.config.GlideApp

/**
 * @Description 申诉详情
 */
class ComplaintDetailAdapter : BaseEmptyQuickAdapter<String, QuickViewHolder>(arrayListOf("")) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_complaint_detail, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // A blank item is the add slot, which shows the add icon and listens on imageView; a real
        // path loads through Glide and listens on ivClose instead.
        if (item.isNullOrBlank()) {
            holder.setImageResource(R.id.imageView, R.drawable.ic_complaint_add)
            holder.setGone(R.id.ivClose, true)
            bindViewClickListener(holder, R.id.imageView)
        } else {
            GlideApp.with(context).load(item)
                .into(holder.getView<ImageView>(R.id.imageView))
            holder.setGone(R.id.ivClose, false)
            bindViewClickListener(holder, R.id.ivClose)
        }
    }

    override fun add(data: String) {
        // With five images plus the slot (six items), the slot at index 5 is overwritten, so a
        // sixth image leaves no slot.
        if (itemCount == 6) {
            super.set(5, data)
        } else {
            // Otherwise the last item is taken to be the slot; for example, [a, ""] becomes [a, b,
            // ""].
            super.add(itemCount - 1, data)
        }
    }

    override fun removeAt(position: Int) {
        super.removeAt(position)
        // If the list was full of six images, removing one leaves five with a non-blank last item,
        // so a blank slot is appended again.
        getItem(itemCount - 1)?.let {
            if (it.isNotBlank() && itemCount < 6) {
                super.add("")
            }
        }
    }
}
