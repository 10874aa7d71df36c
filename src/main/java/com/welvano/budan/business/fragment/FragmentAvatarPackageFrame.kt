/*
 * Shows the user's avatar frames of one type in a three-column grid and lets at most one be marked
 * as picked at a time. The type comes from the "type" argument. The list is fetched from
 * HttpManager on every resume and again whenever a RefreshData event arrives. Each pick is
 * broadcast as a SelectAvatarEvent. EventBus registration lasts from onViewCreated to
 * onDestroyView, so events reach this fragment only while its view exists.
 */
package com.welvano.budan.business.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvano.budan.adapter.AvatarPackageFrameAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.databinding.ItemRefreshRecyclerBinding
import com.welvano.budan.event.RefreshData
import com.welvano.budan.event.SelectAvatarEvent
import com.welvano.budan.model.FrameListEntity
import com.welvano.budan.model.HttpData

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentAvatarPackageFrame : Fragment() {

    /**
     * Set in onCreateView; binding dereferences it with !!, so reading binding before the view is
     * inflated throws.
     */
    private var _binding: ItemRefreshRecyclerBinding? = null

    private val binding get() = _binding!!

    private lateinit var recyclerViewFriend: RecyclerView

    lateinit var mAdapter: AvatarPackageFrameAdapter

    private var type = ""

    /**
     * Adapter position of the frame currently marked, or -1 when nothing has been picked yet; the
     * click handler uses it to clear the previous mark.
     */
    private var checkPos = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ItemRefreshRecyclerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView; if the pair were broken, EventBus would throw
        // on a second register of the same subscriber when the view is recreated.
        EventBus.getDefault().register(this)
        type = arguments?.getString("type") ?: ""
        binding.apply {
            swipeRefresh.isEnabled = false
            recyclerViewFriend = recyclerView
            mAdapter = AvatarPackageFrameAdapter()
            recyclerViewFriend.adapter = mAdapter
            val gridLayoutManager = GridLayoutManager(requireContext(), 3)
            recyclerViewFriend.layoutManager = gridLayoutManager
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With an empty list every position takes all 3 spans, so the single view
                    // shown then fills the full width; otherwise each frame takes 1 span, giving
                    // three per row.
                    return if (mAdapter.items.isEmpty()) 3 else 1
                }
            }
            recyclerViewFriend.setHasFixedSize(true)
        }
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<FrameListEntity> {
            override fun onClick(adapter: BaseQuickAdapter<FrameListEntity, *>, view: View, position: Int) {
                val item = adapter.getItem(position) ?: return
                // Clears the old selection first so only one item keeps isCheck true; for example,
                // picking position 4 after position 1 resets and redraws 1, then marks and redraws
                // 4.
                if (checkPos != -1) {
                    mAdapter.getItem(checkPos)?.isCheck = false
                    mAdapter.notifyItemChanged(checkPos)
                }
                item.isCheck = true
                checkPos = position
                mAdapter.notifyItemChanged(position)
                // Other screens learn of the choice only through this event, which carries the
                // whole item.
                EventBus.getDefault().post(SelectAvatarEvent(item))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        getFrameList()
    }

    private fun getFrameList() {
        // type is sent as the filter, and the list from t.get() replaces the adapter's current
        // items.
        HttpManager.getInstance().getMyAvatarFrame(object : ErrorObserver<HttpData<List<FrameListEntity>>>(requireActivity()) {
            override fun onSuccess(t: HttpData<List<FrameListEntity>>) {
                mAdapter.submitList(t.get())
            }
        }, type)
    }

    /**
     * Delivered on the main thread, so the fetch starts there no matter which thread posted
     * RefreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: RefreshData) {
        getFrameList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

}
