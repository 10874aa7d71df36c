/*
 * Shows a paged, pull-to-refresh list of users from like records, fetched from HttpManager by page
 * and type. onViewCreated wires the SwipeRefreshLayout, the RecyclerView and a QuickAdapterHelper
 * with a trailing load state, then starts the first load. Both pull-to-refresh and the trailing
 * loader call listFriend, which shares mPage and mLikeRequests between calls. Tapping a row opens
 * UserHomeActivity for that user.
 */
package com.welvano.budan.business.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.welvano.budan.adapter.LikeRecordAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.databinding.ItemRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity

class FragmentLikeRecord : Fragment() {
    private var _binding: ItemRefreshRecyclerBinding? = null
    /**
     * Valid only after onCreateView has run; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!
    lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerViewFriend: RecyclerView
    lateinit var mAdapter: LikeRecordAdapter
    lateinit var mHelper: QuickAdapterHelper
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a full page arrives.
     */
    var mPage = 1
    private var mLikeRequests = 0  // like requests made; an answer to an older one is dropped

    /**
     * Read from the "type" argument, defaulting to 1, and passed unchanged to every request.
     */
    private var type = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ItemRefreshRecyclerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        type = arguments?.getInt("type", 1)?:1

        swipeRefresh = binding.swipeRefresh
        recyclerViewFriend = binding.recyclerView
        mAdapter = LikeRecordAdapter()
        mHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    listFriend(false)
                }

                override fun onFailRetry() {
                    listFriend(false)
                }

                // Trailing loads do not start while the refresh spinner is showing.
                override fun isAllowLoading(): Boolean = !swipeRefresh.isRefreshing
            })
            .build()
        recyclerViewFriend.adapter = mHelper.adapter
        recyclerViewFriend.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewFriend.setHasFixedSize(true)
        // If the item or its uid is null, an empty string is sent as "uid".
        mAdapter.setOnItemClickListener { adapter, _, position ->
            startActivity(Intent(requireContext(), UserHomeActivity::class.java).putExtra("uid", adapter.getItem(position)?.uid?:""))
        }
        swipeRefresh.setOnRefreshListener {
            listFriend(true)
        }

        listFriend(true)
        swipeRefresh.isRefreshing = true

    }

    private fun listFriend(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
            swipeRefresh.isRefreshing = true
        }
        // Captured by this call's observer. For example, a refresh while page 3 is loading raises
        // the counter to 5, so the page-3 answer (request 4) returns early.
        val request = ++mLikeRequests
        val observer = object : ErrorObserver<HttpData<List<UserInfoEntity>>>(
            requireActivity()
        ) {
            override fun onSuccess(t: HttpData<List<UserInfoEntity>>) {
                if (request != mLikeRequests) return
                // Every answer ends the spinner, also one with no list.
                swipeRefresh.isRefreshing = false
                // A null body leaves the list, the page and the load state unchanged.
                t.get()?.let { list ->
                    if (mPage == 1) {
                        // Page 1 replaces the whole list, and later pages append to it.
                        mAdapter.submitList(list)
                    } else {
                        mAdapter.addAll(list)
                    }
                    // fewer than 20 items means there is no further page
                    if (list.size < APIConstants.LIMIT_MORE) {
                        // A short list marks the end, so the trailing loader stops asking for more
                        // pages.
                        mHelper.trailingLoadState = LoadState.NotLoading(true)
                    } else {
                        mHelper.trailingLoadState = LoadState.NotLoading(false)
                        // For example, a full page 2 leaves loading open and sets mPage to 3 for
                        // the next trailing load.
                        mPage += 1
                    }
                }
            }

            override fun onFailed(t: Throwable) {
                if (request != mLikeRequests) return
                // A failed first page only stops the spinner. A failed later page shows the
                // trailing error, and its retry calls listFriend(false) again with the same mPage.
                if (mPage == 1) swipeRefresh.isRefreshing = false
                else mHelper.trailingLoadState = LoadState.Error(t)
            }
        }
        // mPage is read here, when the request is sent, so changes made afterwards do not affect
        // it.
        HttpManager.getInstance().listLikeRecode(observer, mPage, type)
    }
}
