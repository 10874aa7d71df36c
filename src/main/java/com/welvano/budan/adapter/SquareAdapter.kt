/*
 * Binds feed posts to the item_trends row but sets no content from the entity. It only registers
 * the three follow buttons with the adapter's child-click listener, so the host handles the follow
 * actions by view id.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.model.SquareEntity

class SquareAdapter : BaseEmptyQuickAdapter<SquareEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_trends,parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SquareEntity?) {
        item?.let {
            bindViewClickListener(holder,R.id.tvFollowOther)
            bindViewClickListener(holder,R.id.tvBackFollow)
            bindViewClickListener(holder,R.id.tvFollowTogether)
        }
    }
}
