/*
 * Supplies ViewPager2 with fragments from a list set through setFragmentList. The three
 * constructors match the host types that FragmentStateAdapter accepts.
 */
package com.welvano.budan.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter : FragmentStateAdapter {

    private var fragmentList: List<Fragment>? = null

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    /**
     * Only the reference is stored; item count and fragments are read from it when ViewPager2 next
     * asks.
     */
    fun setFragmentList(fragmentList: List<Fragment>?) {
        this.fragmentList = fragmentList
    }

    override fun createFragment(position: Int): Fragment {
        // A null list or an index past its end yields a new empty Fragment instead of throwing.
        return if (fragmentList != null && fragmentList!!.size > position) fragmentList!![position] else Fragment()
    }

    /**
     * A null list counts as zero pages.
     */
    override fun getItemCount(): Int = fragmentList?.size ?: 0
}
