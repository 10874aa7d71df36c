/*
 * Shows gift options with their amounts and marks the chosen one through the row container's
 * selected state.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.model.SquareGiftEntity

class SquareGiftAdapter : BaseEmptyQuickAdapter<SquareGiftEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_square_gift,parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SquareGiftEntity?) {
        item?.let {
            holder.setText(R.id.tvCount,it.money)
            // The selected state lets the container's drawables reflect isCheck. A change to
            // isCheck appears only after the row is rebound.
            holder.getView<ConstraintLayout>(R.id.cl).setSelected(it.isCheck)
        }
    }
}
