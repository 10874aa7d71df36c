/*
 * Binds a mixed list of two record kinds into one item_record_promotion layout: promotion records
 * and purchase records. Each kind maps its own fields onto the icon, name and time views, and only
 * purchases show a price.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.config.GlideApp
import com.welvano.budan.model.RecordBuyEntity
import com.welvano.budan.model.RecordPromotionEntity

/**
 * @Description 推广记录
 */
class PromotionRecodeAdapter : BaseEmptyQuickAdapter<Any, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_record_promotion, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        // Items of any other type fall through unbound, so a recycled holder keeps its previous
        // content.
        when (item) {
            is RecordPromotionEntity -> {
                GlideApp.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.ivIcon))
                holder.setText(R.id.tvName, item.name)
                // Promotions read name and startTime; purchases read content and create_at for the
                // same two views.
                holder.setText(R.id.tvTime, item.startTime)
                // Promotion rows have no price: tvMoney is emptied, as a recycled holder may still
                // show a purchase's, and ivMoney hidden.
                holder.setText(R.id.tvMoney, "")
                holder.setVisible(R.id.ivMoney, false)
            }
            is RecordBuyEntity -> {
                GlideApp.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.ivIcon))
                holder.setText(R.id.tvName, item.content)
                holder.setText(R.id.tvTime, item.create_at)
                // The price is shown as a spend, for example n_price 30 gives "-30", with ivMoney
                // made visible again after a promotion row may have hidden it.
                holder.setText(R.id.tvMoney, "-${item.n_price}")
                holder.setVisible(R.id.ivMoney, true)
            }
        }

    }
}
