/*
 * Shows two FragmentPromotionRecord pages in a ViewPager2 with linked tabs. The "key" extra sets
 * the page title and the tab shown first. The "isPerson" flag picks which record type each
 * fragment receives: 1 and 3 when true, 2 and 4 when false.
 */
package com.welvano.budan.business.mine.promotion

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvano.budan.adapter.FragmentAdapter
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.fragment.FragmentPromotionRecord
import com.welvano.budan.databinding.ActivityMessageBinding

class RecordPromotionActivity : BaseActivity() {
    private lateinit var binding: ActivityMessageBinding
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    override fun getRootView(): View {
        binding = ActivityMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        // 0 selects the first page and the "推广记录" title; any other value selects the "订单记录" title.
        val key = intent.getIntExtra("key", 0)
        val isPerson = intent.getBooleanExtra("isPerson", true)
        setPageTitle(if (key == 0) "推广记录" else "订单记录")
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        val fragments = arrayOf(
            FragmentPromotionRecord().apply {
                arguments = Bundle().apply {
                    putInt("type", if (isPerson) 1 else 2)
                }
            },
            FragmentPromotionRecord().apply {
                arguments = Bundle().apply {
                    putInt("type", if (isPerson) 3 else 4)
                }
            }
        ).toList()
        val adapter = FragmentAdapter(this)
        adapter.setFragmentList(fragments)
        // A limit of 2 keeps both fragments created while the user switches tabs.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = adapter
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(key, false)
        // Tab text is assigned by position, so it has to follow the order of the fragment list
        // above.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = "推广记录"
                1 -> tab.text = "订单记录"
            }
        }.attach()
    }
}
