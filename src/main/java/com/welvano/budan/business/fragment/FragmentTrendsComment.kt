/*
 * Shows a paged list of comments for one square post inside a swipe-to-refresh list, with the post
 * id taken from the "key" argument. onViewCreated connects the adapter to a QuickAdapterHelper,
 * whose trailing loader and the pull-to-refresh gesture both call getData. getData and its
 * callbacks share mPage and mCommentRequests: a refresh resets the page to 1, each request takes a
 * new number, and answers to older requests are ignored. Comment taps are passed to the hosting
 * TrendsDetailActivity, and item clicks open the user's home screen.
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
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.welvano.budan.adapter.TrendsCommentAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.business.square.TrendsDetailActivity
import com.welvano.budan.databinding.ItemRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SquareCommentEntity

class FragmentTrendsComment : Fragment() {
    private var _binding: ItemRefreshRecyclerBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private lateinit var recyclerView: RecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var mHelper: QuickAdapterHelper
    /**
     * Page number for the next request; it moves forward only after a full page arrives.
     */
    var mPage = 1
    private var mCommentRequests = 0  // comment requests made; an answer to an older one is dropped
    /**
     * Sent with every comment request; it is empty when the "key" argument is missing.
     */
    private var sid = ""
    lateinit var mAdapter: TrendsCommentAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ItemRefreshRecyclerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sid = arguments?.getString("key") ?: ""
        swipeRefresh = binding.swipeRefresh
        recyclerView = binding.recyclerView
        mAdapter = TrendsCommentAdapter()
        mHelper =
            QuickAdapterHelper.Builder(mAdapter).setTrailingLoadStateAdapter(object :
                TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    getData(false)
                }

                override fun onFailRetry() {
                    getData(false)
                }

                override fun isAllowLoading(): Boolean {
                    // Blocks next-page loads while a refresh is running. Otherwise the extra
                    // request would take a newer number, and the refresh's answer would then be
                    // discarded.
                    return !swipeRefresh.isRefreshing
                }
            }).build()
        recyclerView.adapter = mHelper.adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.setHasFixedSize(true)
        // The safe cast makes these taps do nothing when the fragment is hosted by any other
        // activity.
        mAdapter.setOnClick { name, cid, pid, pUid ->
            (activity as? TrendsDetailActivity)?.updateCommentView(name, cid, pid, pUid)
        }
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<SquareCommentEntity> {
            override fun onClick(
                adapter: BaseQuickAdapter<SquareCommentEntity, *>,
                view: View,
                position: Int
            ) {
                // An empty uid is passed when the adapter has no item at that position.
                startActivity(
                    Intent(
                        requireContext(),
                        UserHomeActivity::class.java
                    ).putExtra("uid", adapter.getItem(position)?.uid ?: "")
                )
            }
        })
        // A pull reloads both the post detail in the activity and this comment list from page 1.
        swipeRefresh.setOnRefreshListener {
            (activity as? TrendsDetailActivity)?.getDetail()
            getData(true)
        }
        getData(true)
        swipeRefresh.isRefreshing = true
    }

    fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
            swipeRefresh.isRefreshing = true
        }
        // For example, page 2 is sent as request 2, and then a refresh sends request 3. When the
        // answer to request 2 arrives, it no longer matches and is dropped.
        val request = ++mCommentRequests
        HttpManager.getInstance()
            .listSquareComment(object : ErrorObserver<HttpData<List<SquareCommentEntity>>>(
                requireActivity()
            ) {
                override fun onSuccess(t: HttpData<List<SquareCommentEntity>>) {
                    if (request != mCommentRequests) return
                    val list = t.get()
                    // Every answer ends the spinner, also one with no list.
                    swipeRefresh.isRefreshing = false
                    if (list != null) {
                        // Page 1 replaces the whole list, so a refresh clears the old comments;
                        // later pages are appended.
                        if (mPage == 1) {
                            mAdapter.submitList(list)
                        } else {
                            mAdapter.addAll(list)
                        }
                        // A page shorter than 20 items means there is nothing more to load
                        if (list.size < APIConstants.LIMIT_MORE) {
                            mHelper.trailingLoadState = LoadState.NotLoading(true)
                        } else {
                            mHelper.trailingLoadState = LoadState.NotLoading(false)
                            mPage += 1
                        }
                    }
                }

                override fun onFailed(t: Throwable) {
                    if (request != mCommentRequests) return
                    // A first-page failure only stops the spinner and keeps the current list. A
                    // later-page failure shows the error state, and onFailRetry asks for that same
                    // page again.
                    if (mPage == 1) {
                        swipeRefresh.isRefreshing = false
                    } else {
                        mHelper.trailingLoadState = LoadState.Error(t)
                    }
                }
            },mPage,sid)
    }

    /**
     * Sends type, id and uid to handlePhotoRecode. On success it shows a toast and reloads the
     * comments from page 1; a failure shows nothing here.
     */
    private fun handleRecode(type: Int, id: String? = null, uid: String? = null) {
        HttpManager.getInstance().handlePhotoRecode(object : ErrorObserver<HttpData<Any>>(
            requireActivity()
        ) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("操作成功")
                getData(true)
            }

            override fun onFailed(t: Throwable) {
            }
        }, type, id, uid)
    }


}
