/*
 * Shows a paged list of photo-apply records in a swipe-to-refresh RecyclerView with a load-more
 * footer. Every load goes through getData: a pull, the first load or a handled record starts again
 * at page 1, while the footer's load and retry ask for the page in mPage. A reply moves mPage
 * forward only when it brings a full page, and mRecodeRequests lets only the newest reply change
 * the screen. Tapping a row opens UserHomeActivity for that user. The tvAgree and tvDisagree
 * buttons send type 1 or 2 through handleRecode, which reloads from page 1 once the server
 * accepts.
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
import com.welvano.budan.R
import com.welvano.budan.adapter.AccessRecodeAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.databinding.ItemRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity

class FragmentAccessRecode : Fragment() {

    private var _binding: ItemRefreshRecyclerBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used after onCreateView has set it.
     */
    private val binding get() = _binding!!

    private lateinit var recyclerView: RecyclerView
    internal lateinit var swipeRefresh: SwipeRefreshLayout
    internal lateinit var mAdapter: AccessRecodeAdapter
    internal lateinit var mHelper: QuickAdapterHelper
    /**
     * Page number sent with the next request. It starts at 1 and goes up by one after each full
     * page.
     */
    internal var mPage = 1
    private var mRecodeRequests = 0  // record requests made; an answer to an older one is dropped

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ItemRefreshRecyclerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh = binding.swipeRefresh
        recyclerView = binding.recyclerView
        mAdapter = AccessRecodeAdapter()
        // The footer may not load while the refresh spinner shows, so a next-page request is not
        // started alongside a page-1 reload.
        mHelper = QuickAdapterHelper.Builder(mAdapter).setTrailingLoadStateAdapter(object :
            TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                getData(false)
            }

            override fun onFailRetry() {
                getData(false)
            }

            override fun isAllowLoading(): Boolean {
                return !swipeRefresh.isRefreshing
            }
        }).build()
        recyclerView.adapter = mHelper.adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.setHasFixedSize(true)
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<UserInfoEntity>{
            override fun onClick(
                adapter: BaseQuickAdapter<UserInfoEntity, *>,
                view: View,
                position: Int,
            ) {
                // If the item or its uid is null, an empty uid is passed instead.
                startActivity(
                    Intent(
                        requireContext(),
                        UserHomeActivity::class.java
                    ).putExtra("uid", adapter.getItem(position)?.uid ?:"")
                )
            }
        })

        mAdapter.addOnItemChildClickListener(
            R.id.tvAgree,
            object : BaseQuickAdapter.OnItemChildClickListener<UserInfoEntity> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<UserInfoEntity, *>,
                    view: View,
                    position: Int
                ) {
                    // The item's id and uid are passed on as they are, even when null.
                    handleRecode(1, adapter.getItem(position)?.id,adapter.getItem(position)?.uid)
                }
            })


        mAdapter.addOnItemChildClickListener(
            R.id.tvDisagree,
            object : BaseQuickAdapter.OnItemChildClickListener<UserInfoEntity> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<UserInfoEntity, *>,
                    view: View,
                    position: Int
                ) {
                    handleRecode(2, adapter.getItem(position)?.id,adapter.getItem(position)?.uid)
                }
            })

        swipeRefresh.setOnRefreshListener {
            getData(true)
        }
        getData(true)
        swipeRefresh.isRefreshing = true
    }

    internal fun getData(isRefresh: Boolean){
        if(isRefresh) {
            mPage = 1
            swipeRefresh.isRefreshing = true
        }
        // Example: a refresh takes number 3 while request 2 for a later page is still open. When
        // request 2 answers, 2 differs from 3, so its reply is ignored.
        val request = ++mRecodeRequests
        HttpManager.getInstance().listPhotoApplyRecord(
            object :
            ErrorObserver<HttpData<List<UserInfoEntity>>>(requireActivity()) {
            override fun onSuccess(t: HttpData<List<UserInfoEntity>>) {
                if (request != mRecodeRequests) return
                // Every answer ends the refresh spinner, also one with no list.
                swipeRefresh.isRefreshing = false
                // If the reply carries no list, the items, the footer state and mPage all stay as
                // they were.
                t.get()?.let {
                    // Page 1 replaces the whole list. Later pages are appended.
                    if (mPage == 1) {
                        mAdapter.submitList(it)
                    }else{
                        mAdapter.addAll(it)
                    }
                    // A page shorter than APIConstants.LIMIT_MORE is the last one, so the footer
                    // stops offering more. Example: a full page 1 sets mPage to 2, so the footer's
                    // next load asks for page 2.
                    if (it.size < APIConstants.LIMIT_MORE) {
                        mHelper.trailingLoadState = LoadState.NotLoading(true)
                    } else {
                        mHelper.trailingLoadState = LoadState.NotLoading(false)
                        mPage++
                    }
                }
            }

            override fun onFailed(t: Throwable) {
                if (request != mRecodeRequests) return
                // A failed page 1 only stops the spinner and keeps the current list. A failed
                // later page shows the footer error. Its retry asks for the same page again,
                // because mPage was not advanced.
                if (mPage == 1) {
                    swipeRefresh.isRefreshing = false
                }else{
                    mHelper.trailingLoadState = LoadState.Error(t)
                }
            }
        }, mPage, 0)
    }

    //1 同意 2 不同意
    private fun handleRecode(type: Int,id: String? = null, uid: String? = null){
        // After success the list is loaded again from page 1, so the handled record shows its new
        // state. A failure is ignored here.
        HttpManager.getInstance().handlePhotoRecode(object : ErrorObserver<HttpData<Any>>(requireActivity()){
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("操作成功")
                getData(true)
            }

            override fun onFailed(t: Throwable) {
            }

        }, type, id, uid)
    }

}
