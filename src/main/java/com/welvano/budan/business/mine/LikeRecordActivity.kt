/*
 * Shows two swipeable record lists under a tab strip. init builds a FragmentLikeRecord and a
 * FragmentAccessRecode and gives each its list kind through a "type" argument. It hands them in
 * order to FragmentAdapter for the ViewPager2, then links the pager to the tabs with
 * TabLayoutMediator, which names each tab by its position.
 */
package com.welvano.budan.business.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvano.budan.R
import com.welvano.budan.adapter.FragmentAdapter
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.fragment.FragmentAccessRecode
import com.welvano.budan.business.fragment.FragmentLikeRecord
import com.welvano.budan.databinding.ActivityMessageBinding
import androidx.viewpager2.widget.ViewPager2

class LikeRecordActivity : BaseActivity() {
    private lateinit var binding: ActivityMessageBinding

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    override fun getRootView(): View {
        binding = ActivityMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle(getString(R.string.title_like_recode))

        tabLayout = binding.tabLayout
        viewPager = binding.viewPager

        // List order sets page order: index 0 gets type 1 and index 1 gets type 2. The tab titles
        // below assume this order.
        val fragmentList: List<Fragment> = listOf(
            FragmentLikeRecord().apply {
                arguments = Bundle().apply {
                    putInt("type", 1)
                }
            },
            FragmentAccessRecode().apply {
                arguments = Bundle().apply {
                    putInt("type", 2)
                }
            },
        )
        val adapter = FragmentAdapter(this).apply {
            this.setFragmentList(fragmentList)
        }
        viewPager.apply {
            // With a limit of 2, both pages stay created while the other one is shown, so
            // switching tabs does not rebuild either list.
            offscreenPageLimit = 2
            this.adapter = adapter
            // Passing false jumps to the first page without a scroll animation.
            setCurrentItem(0, false)
        }
        // attach must come after the adapter is set, because the mediator builds one tab per
        // adapter page. Only positions 0 and 1 get a title, matching the two fragments.
        TabLayoutMediator(tabLayout, viewPager
        ) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.like_recode_who)
                1 -> tab.text = getString(R.string.title_like_i)
            }
        }
            .attach()
    }
}
