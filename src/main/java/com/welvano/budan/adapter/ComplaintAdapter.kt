/*
 * Lists complaint type strings, one item_complaint row each, with the string set into the tv view.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R

/**
 * @Description 申诉类型选择
 */
class ComplaintAdapter(types: List<String>) :
    BaseEmptyQuickAdapter<String, QuickViewHolder>(types) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_complaint, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // A null entry is skipped, so a recycled holder keeps the text of the row it showed
        // before.
        item?.let {
            holder.setText(R.id.tv, item)
        }
    }
}
