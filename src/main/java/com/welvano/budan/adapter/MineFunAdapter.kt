/*
 * Shows profile function entries as icon-and-label cells from MineFunctionEntity.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.model.MineFunctionEntity

/**
 * @Description 个人主页功能
 */
class MineFunAdapter : BaseQuickAdapter<MineFunctionEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mine_function, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: MineFunctionEntity?
    ) {
        // A null item is skipped, leaving whatever a recycled holder showed.
        if (null != item) {
            // res is passed as a drawable resource id and name as the label.
            holder.setImageResource(R.id.ivIcon, item.res)
            holder.setText(R.id.tvName, item.name)
        }
    }
}
