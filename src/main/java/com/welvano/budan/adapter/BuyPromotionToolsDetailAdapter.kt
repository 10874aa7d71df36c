/*
 * Binds the purchase packs of one promotion tool, passed in at construction, into
 * item_buy_promotion_tool_detail cards. Each card shows a count and a price as styled spans. The
 * pack's isCheck flag switches the colours and background between the selected and the plain
 * styling.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.model.BuyPromotionEntity

class BuyPromotionToolsDetailAdapter(list: List<BuyPromotionEntity.Detail>) :
    BaseEmptyQuickAdapter<BuyPromotionEntity.Detail, QuickViewHolder>(list) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_buy_promotion_tool_detail, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BuyPromotionEntity.Detail?) {
        item?.let {
            // Both branches set tv1, tv2 and the background, so a recycled card never keeps a
            // previous pack's selection.
            if (it.isCheck) {
                holder.setTextColorRes(R.id.tv1, R.color.red)
                holder.setTextColor(R.id.tv2, Color.parseColor("#FF8178"))
                holder.setBackgroundResource(R.id.ll, R.drawable.shape_grey_radius_8_stroke)
            } else {
                holder.setTextColorRes(R.id.tv1, R.color.black)
                holder.setTextColorRes(R.id.tv2, R.color.colorGreyB)
                holder.setBackgroundResource(R.id.ll, R.drawable.shape_grey_radius_8)
            }
            // Each size applies to the span just before it: the count gets 20 and its suffix gets
            // 8. For example, num "5" renders as a large 5 followed by a small unit, and a null
            // num leaves only the suffix.
            holder.setText(R.id.tv1, SpanUtils().append(it.num ?: "").setFontSize(20, true).append("次").setFontSize(8, true).create())
            holder.setText(R.id.tv2, SpanUtils().append(it.price ?: "").setFontSize(14, true).append("布丁").setFontSize(8, true).create())
        }
    }

}
