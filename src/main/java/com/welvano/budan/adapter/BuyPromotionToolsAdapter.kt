/*
 * Binds purchasable promotion tools into item_buy_promotion_tool rows, showing the icon through
 * Glide, the name, and the starting price built as a span. Clicks on tvPromotion go to the
 * adapter's owner through bindViewClickListener.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.config.GlideApp
import com.welvano.budan.model.BuyPromotionEntity

class BuyPromotionToolsAdapter : BaseEmptyQuickAdapter<BuyPromotionEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_buy_promotion_tool, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BuyPromotionEntity?) {
        item?.let {
            GlideApp.with(context)
                .load(it.icon)
                .into(holder.getView<ImageView>(R.id.iv))
            holder.setText(R.id.tvName, it.name)
            // The first pack's price; a tool without packs or price shows 0.
            val sb =
                SpanUtils().append(it.detail?.firstOrNull()?.price ?: "0").append("布丁").setFontSize(12, true)
            holder.setText(R.id.tvRemain, sb.create())
            bindViewClickListener(holder, R.id.tvPromotion)
        }
    }


}
