/*
 * Binds charge options into item_charge_bu_ding cards, showing yb as the amount and money with a
 * yuan suffix. The item's isCheck flag drives both the check mark and the card's selected state.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.model.WalletChargeEntity

class ChargeBuDingAdapter : BaseEmptyQuickAdapter<WalletChargeEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_charge_bu_ding, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: WalletChargeEntity?) {
        item?.let {
            holder.setText(R.id.tvAmount, it.yb)
            holder.setText(R.id.tvAmountDesc, "${it.money}元")
            holder.setVisible(R.id.ivCheck, it.isCheck)
            // Sets the selected state of cl on every bind, so a recycled card drops a previous
            // selection.
            holder.getView<ConstraintLayout>(R.id.cl).setSelected(it.isCheck)
        }
    }


}
