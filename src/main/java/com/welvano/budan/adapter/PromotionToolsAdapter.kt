/*
 * Binds promotion-tool records to list rows by loading the icon, showing the name and remaining
 * count, and setting the promotion button's text, background and enabled state. That state depends
 * on whether the tool is in use and how many remain. Button taps go through the adapter's
 * child-click listener, so the hosting screen decides what a tap does.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.config.GlideApp
import com.welvano.budan.model.RecordPromotionEntity

class PromotionToolsAdapter : BaseEmptyQuickAdapter<RecordPromotionEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder = QuickViewHolder(R.layout.item_promotion_tool, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: RecordPromotionEntity?) {
        item?.let {
            GlideApp.with(context).load(it.icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.getView<ImageView>(R.id.iv))
            holder.setText(R.id.tvName, it.name)
            holder.setText(R.id.tvRemain, it.num)

            // isUse is a nullable flag, and null is treated the same as false.
            if (it.isUse == true) {
                holder.setText(R.id.tvPromotion, "正在推广中")
                holder.setEnabled(R.id.tvPromotion, true)
                holder.setBackgroundResource(R.id.tvPromotion, R.drawable.shape_light_yellow_circle)
            } else {
                holder.setText(R.id.tvPromotion, "开启推广")
                // An unused tool can be started only while its count is above zero, and a null
                // count counts as zero. For example, num "3" gives a yellow, enabled button, while
                // "0" or null gives a grey, disabled one.
                if ((it.num?.toInt() ?: 0) > 0) {
                    holder.setBackgroundResource(R.id.tvPromotion, R.drawable.shape_yellow_circle)
                    holder.setEnabled(R.id.tvPromotion, true)
                } else {
                    holder.setBackgroundResource(R.id.tvPromotion, R.drawable.shape_grey_circle)
                    holder.setEnabled(R.id.tvPromotion, false)
                }
            }

            bindViewClickListener(holder, R.id.tvPromotion)
        }
    }
}
