/*
 * Binds a mixed wallet-history list into one item_record_charge layout, choosing the content by
 * each item's runtime type: charge, income or purchase records. onBindViewHolder first resets the
 * shared views. A when on the type then fills in the icon, name, time, signed amount and
 * description. Items of any other type get only that reset and keep whatever texts a recycled row
 * already had.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.model.RecordBuyEntity
import com.welvano.budan.model.RecordChargeEntity
import com.welvano.budan.model.RecordIncomeEntity

class BuDingRecodeAdapter : BaseEmptyQuickAdapter<Any, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_record_charge, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        // A recycled row may come from another type: the layout's description, amount colour and
        // currency icon come back first, and each branch below changes what it needs.
        holder.setGone(R.id.tvMoneyDesc, false)
        holder.setTextColorRes(R.id.tvMoney, R.color.green)
        holder.setImageResource(R.id.ivMoney, R.drawable.ic_buding)
        when (item) {
            is RecordChargeEntity -> {
                // pay_type "2" selects the ic_wx icon and its label. Every other value, including
                // an empty string, falls through to ic_ali.
                if (item.pay_type == "2") {
                    holder.setImageResource(R.id.ivIcon, R.drawable.ic_wx)
                    holder.setText(R.id.tvName, "微信支付")
                } else {
                    holder.setImageResource(R.id.ivIcon, R.drawable.ic_ali)
                    holder.setText(R.id.tvName, "支付宝支付")
                }
                holder.setText(R.id.tvTime, item.create_at)
                // Charges and income are credits, shown with a plus sign in the green set by the
                // reset. Purchases below use a minus sign and red.
                holder.setText(R.id.tvMoney, "+${item.buy_number}")
                holder.setText(R.id.tvMoneyDesc, item.money)
            }

            is RecordIncomeEntity -> {
                holder.setImageResource(R.id.ivIcon, R.drawable.ic_record_gift)
                holder.setText(R.id.tvName, "收到的果冻")
                holder.setText(R.id.tvTime, item.create_at)
                holder.setText(R.id.tvMoney, "+${item.in_price}")
                holder.setText(R.id.tvMoneyDesc, item.content)
                // Income amounts use the ic_guodong currency icon instead of the ic_buding icon
                // set by the reset.
                holder.setImageResource(R.id.ivMoney, R.drawable.ic_guodong)
            }

            is RecordBuyEntity -> {
                // Types "1" and "2" pick their own icons and labels. Any other type, including an
                // empty string, is shown as a prop purchase with ic_record_vip.
                when (item.type) {
                    "1" -> {
                        holder.setImageResource(R.id.ivIcon, R.drawable.ic_record_gift)
                        holder.setText(R.id.tvName, "送出的果冻")
                        holder.setText(R.id.tvMoney, "-${item.n_price}")
                    }

                    "2" -> {
                        holder.setImageResource(R.id.ivIcon, R.drawable.ic_record_like)
                        holder.setText(R.id.tvName, "支持的布丁")
                        holder.setText(R.id.tvMoney, "-${item.n_price}")
                    }

                    else -> {
                        holder.setImageResource(R.id.ivIcon, R.drawable.ic_record_vip)
                        holder.setText(R.id.tvName, "购买道具")
                        holder.setText(R.id.tvMoney, "-${item.n_price}")
                    }
                }
                // Purchases turn the amount red. The colour goes back to green at the top of the
                // next bind.
                holder.setTextColorRes(R.id.tvMoney, R.color.red)
                // The description is hidden when to_user is empty or only whitespace, so a
                // purchase without a recipient shows no second line.
                holder.setGone(R.id.tvMoneyDesc, item.to_user.isBlank())
                holder.setText(R.id.tvMoneyDesc, item.to_user)
                // Replaces the name set by the type branch with the record's content text. The
                // type branch still decides the icon.
                holder.setText(R.id.tvName, item.content)
            }
        }
    }

}
