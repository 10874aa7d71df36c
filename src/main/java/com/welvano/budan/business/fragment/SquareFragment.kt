/*
 * Shows the square's three feed pages under a tab bar, plus an unread-count badge. onViewCreated
 * builds the pager from one FragmentSquareRecommend per title, and each page is told its list type
 * through the "type" argument. The badge is fetched on every resume, and again when MainActivity's
 * reselect calls refreshAndScrollTop.
 */
package com.welvano.budan.business.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.welvano.budan.adapter.FragmentAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.square.SquareMsgActivity
import com.welvano.budan.databinding.FragmentSquareBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.MsgCountEntity

/**
 * 广场: one FragmentSquareRecommend page per list type (1 推荐, 2 附近, 3 关注) and the unread
 * message count over ivMsg, which opens the square messages.
 */
class SquareFragment : Fragment() {

    private var _binding: FragmentSquareBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val titles = listOf("推荐", "附近", "关注")
    /**
     * The type is the index plus one, so 推荐 gets 1, 附近 gets 2 and 关注 gets 3. titles and fragments
     * must stay in the same order, because the tab at position n shows titles[n].
     */
    private val fragments = titles.indices.map {
        FragmentSquareRecommend().apply { arguments = Bundle().apply { putInt("type", it + 1) } }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquareBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = FragmentAdapter(this).apply { setFragmentList(fragments) }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        binding.ivMsg.setOnClickListener {
            startActivity(Intent(requireContext(), SquareMsgActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        getUnreadCount()
    }

    /**
     * Only the visible page is refreshed, chosen by the pager's current item.
     */
    fun refreshAndScrollTop() {
        fragments[binding.viewPager.currentItem].refreshAndScrollTop()
        getUnreadCount()
    }

    private fun getUnreadCount() {
        // A failed count fetch is silent because onFailed is empty, so neither a toast nor a badge
        // change follows; only an expired login still takes effect through ErrorObserver.
        HttpManager.getInstance().getSquareUnreadCount(object : ErrorObserver<HttpData<MsgCountEntity>>(requireActivity()) {
            override fun onSuccess(t: HttpData<MsgCountEntity>) {
                val count = t.get()?.aCount ?: 0
                // A missing payload counts as zero and the badge hides at zero: aCount 3 shows
                // "3", while null hides it.
                binding.tvUnRead.text = count.toString()
                binding.tvUnRead.visibility = if (count > 0) View.VISIBLE else View.GONE
            }

            override fun onFailed(t: Throwable) {}
        })
    }
}
