/*
 * Base class for the app's quick adapters that shows the view_empty layout whenever the list has
 * no items.
 */
package com.welvano.budan.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvano.budan.R

abstract class BaseEmptyQuickAdapter<T, VH : RecyclerView.ViewHolder>(
    items: List<T> = emptyList()
) :
    BaseQuickAdapter<T, VH>(items) {

    override var items: List<T> = items


    /**
     * Runs after super, so the adapter's context is available to inflate view_empty and switch the
     * empty view on.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setEmptyViewLayout(context, R.layout.view_empty)
        isEmptyViewEnable = true
    }
}
