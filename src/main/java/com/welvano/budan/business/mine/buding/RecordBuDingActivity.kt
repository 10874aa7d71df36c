/*
 * Builds a three-tab transaction record page: one FragmentBuDingRecord per tab, each told its kind
 * through a "type" argument, paged by a ViewPager2 and labelled through TabLayoutMediator. Tab
 * position i shows the fragment created with type i, because the list order and the label switch
 * use the same indices.
 */
package com.welvano.budan.business.mine.buding

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvano.budan.adapter.FragmentAdapter
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.fragment.FragmentBuDingRecord
import com.welvano.budan.databinding.ActivityMessageBinding

class RecordBuDingActivity : BaseActivity() {
    private lateinit var binding: ActivityMessageBinding
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    override fun getRootView(): View {
        binding = ActivityMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("交易记录")

        tabLayout = binding.tabLayout
        viewPager = binding.viewPager

        // Order matters: indices 0 to 2 must line up with the labels 充值, 收入 and 消费 below.
        val fragments = arrayOf(
            FragmentBuDingRecord().apply {
                arguments = Bundle().apply { putInt("type", 0) }
            }, FragmentBuDingRecord().apply {
                arguments = Bundle().apply { putInt("type", 1) }
            }, FragmentBuDingRecord().apply {
                arguments = Bundle().apply { putInt("type", 2) }
            }
        )
        val adapter = FragmentAdapter(this).apply { setFragmentList(listOf(*fragments)) }
        viewPager.apply {
            // A limit of 3 covers every page, so switching tabs keeps each fragment's view instead
            // of recreating it.
            offscreenPageLimit = 3
            setAdapter(adapter)
            setCurrentItem(0, false) // 设置当前项
        }
        // Attached only after the adapter is set, since attach throws if the ViewPager2 has no
        // adapter.
        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            when (position) {
                0 -> tab.text = "充值"
                1 -> tab.text = "收入"
                2 -> tab.text = "消费"
            }
        }; TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy).attach()
    }
}
