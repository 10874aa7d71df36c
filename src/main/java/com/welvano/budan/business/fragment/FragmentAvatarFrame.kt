/*
 * Shows the avatar frames of one type, given by the "type" argument, in a three-column grid where
 * the user can check one frame at a time. Each check is posted on the default EventBus as a
 * SelectAvatarEvent. The list is fetched again on every onResume, and each reply replaces the
 * adapter's items. Pull-to-refresh is turned off, so onResume is the only place that reloads the
 * list.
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
import com.welvano.budan.adapter.AvatarFrameAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.databinding.ItemRefreshRecyclerBinding
import com.welvano.budan.event.SelectAvatarEvent
import com.welvano.budan.model.FrameListEntity
import com.welvano.budan.model.HttpData
import org.greenrobot.eventbus.EventBus

class FragmentAvatarFrame : Fragment() {

    private var _binding: ItemRefreshRecyclerBinding? = null
    private val binding get() = _binding!!

    /**
     * Read from the arguments in onViewCreated and sent as tid. It is empty when no argument is
     * given.
     */
    private var type = ""
    private lateinit var recyclerViewFriend: RecyclerView
    internal lateinit var mAdapter: AvatarFrameAdapter
    /**
     * Position of the checked frame, or -1 when none is checked.
     */
    private var checkPos = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ItemRefreshRecyclerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        type = arguments?.getString("type") ?: ""
        binding.swipeRefresh.isEnabled = false
        recyclerViewFriend = binding.recyclerView
        mAdapter = AvatarFrameAdapter()
        recyclerViewFriend.adapter = mAdapter
        val manager = GridLayoutManager(requireContext(), 3)
        recyclerViewFriend.layoutManager = manager
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With no items, the single cell spans all three columns. Otherwise each frame
                // takes one column, so 7 frames fill rows of 3, 3 and 1.
                return if (mAdapter.items.isEmpty()) 3 else 1
            }
        }
        recyclerViewFriend.setHasFixedSize(true)

        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<FrameListEntity> {
            override fun onClick(adapter: BaseQuickAdapter<FrameListEntity, *>, view: View, position: Int) {
                adapter.getItem(position)?.let {
                    // The previous frame is unchecked and redrawn first, so only one frame stays
                    // checked. Tapping the checked frame again unchecks it and then checks it.
                    if(checkPos != -1){
                        mAdapter.getItem(checkPos)?.isCheck = false
                        mAdapter.notifyItemChanged(checkPos)
                    }
                    it.isCheck = true
                    checkPos = position
                    mAdapter.notifyItemChanged(position)

                    EventBus.getDefault().post(SelectAvatarEvent(it))
                }

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so coming back to the screen loads the list again.
        getFrameList(type)
    }

    private fun getFrameList(tid: String) {
        HttpManager.getInstance().listAvatarFrame( object :
            ErrorObserver<HttpData<List<FrameListEntity>>>(requireActivity()) {

            override fun onSuccess(t: HttpData<List<FrameListEntity>>) {
                mAdapter.submitList(t.get())
            }
        }, tid)
    }

}
