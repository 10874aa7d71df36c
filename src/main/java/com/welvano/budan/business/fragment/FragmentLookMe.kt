/*
 * Shows a paged list of users who visited, with pull-to-refresh, a load-more footer and two visit
 * counts above the list. onViewCreated wraps HomeFriendAdapter in a QuickAdapterHelper whose
 * footer callbacks call listFriend(false), while the swipe gesture and the first load call
 * listFriend(true). A refresh resets mPage to 1 and also fetches the counts through getVisitInfo.
 * Each list answer is checked against mVisitRequests, then replaces or appends the adapter's items
 * and either advances mPage or marks the end of the list.
 */
package com.welvano.budan.business.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.welvano.budan.adapter.HomeFriendAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.databinding.FragmentLookMeBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.model.VisitInfoEntity

class FragmentLookMe : Fragment() {

    private var _binding: FragmentLookMeBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Next page to request; it is reset to 1 by a refresh and advanced only after a full page
     * arrives.
     */
    var mPage: Int = 1
    private var mVisitRequests = 0  // visit requests made; an answer to an older one is dropped
    lateinit var swipeRefresh : SwipeRefreshLayout
    private lateinit var recyclerViewFriend : RecyclerView
    lateinit var tvCountToday : TextView
    lateinit var tvCountAll: TextView

    lateinit var mFriendAdapter : HomeFriendAdapter
    lateinit var mFriendHelper : QuickAdapterHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLookMeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvCountToday = binding.tvCountToday
        tvCountAll = binding.tvCountAll
        swipeRefresh = binding.swipeRefresh
        recyclerViewFriend = binding.recyclerViewFriend

        mFriendAdapter = HomeFriendAdapter()
        // Both a footer scroll load and a retry after an error request the current mPage without
        // resetting it.
        mFriendHelper = QuickAdapterHelper.Builder(mFriendAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener{
                override fun onLoad() {
                    listFriend(false)
                }

                override fun onFailRetry() {
                    listFriend(false)
                }

                // The footer does not start a load while the refresh spinner is showing.
                override fun isAllowLoading(): Boolean {
                    return !swipeRefresh.isRefreshing
                }

            })
            .build()
        // The helper's adapter is attached instead of mFriendAdapter, so the trailing load-state
        // footer is shown below the items.
        recyclerViewFriend.adapter = mFriendHelper.adapter
        recyclerViewFriend.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewFriend.setHasFixedSize(true)
        swipeRefresh.setOnRefreshListener {
            listFriend(true)
        }
        mFriendAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<UserInfoEntity>{
            override fun onClick(adapter: BaseQuickAdapter<UserInfoEntity, *>, view: View, position: Int) {
                // A null item or uid sends an empty "uid" extra.
                var item : UserInfoEntity? = adapter.getItem(position)
                startActivity(Intent(requireContext(), UserHomeActivity::class.java).putExtra("uid", item?.uid?:""))
            }
        })
        listFriend(true)
        swipeRefresh.isRefreshing = true
    }

    /**
     * Every call takes a new request number. Example: a page-3 load gets number 4, then a refresh
     * gets 5; when the page-3 answer arrives, 4 != 5, so it is ignored.
     */
    private fun listFriend(isRefresh : Boolean){
        if (isRefresh) {
            mPage = 1
            swipeRefresh.isRefreshing = true
            getVisitInfo()
        }

        val request = ++mVisitRequests
        HttpManager.getInstance().listVisitRecode(object : ErrorObserver<HttpData<List<UserInfoEntity>>>(requireActivity()) {
            override fun onSuccess(t: HttpData<List<UserInfoEntity>>) {
                if (request != mVisitRequests) return
                val list = t.get()
                // Every answer ends the spinner. A null list leaves the adapter, load state and
                // page number unchanged.
                swipeRefresh.isRefreshing = false
                if (list != null) {
                    // This branches on mPage rather than isRefresh, so a non-refresh load also
                    // replaces the list while the page is still 1.
                    if (mPage == 1) {
                        mFriendAdapter.submitList(list)
                    } else {
                        mFriendAdapter.addAll(list)
                    }
                    // A page shorter than 20 items means there is nothing more to load
                    if (list.size < APIConstants.LIMIT_MORE) {
                        mFriendHelper.trailingLoadState = LoadState.NotLoading(true)
                    } else {
                        mFriendHelper.trailingLoadState = LoadState.NotLoading(false)
                        mPage++
                    }
                }
            }

            override fun onFailed(t: Throwable) {
                if (request != mVisitRequests) return
                // On page 1 only the spinner stops and the footer state is left as it is. A later
                // page shows an error footer, and its retry asks for the same mPage again.
                if (mPage == 1) {
                    swipeRefresh.isRefreshing = false
                } else {
                    mFriendHelper.trailingLoadState = LoadState.Error(t)
                }
            }
        }, mPage, 1)
    }

    /**
     * This request is not checked against mVisitRequests, so its answer is always applied; a null
     * body leaves both counts unchanged.
     */
    private fun getVisitInfo(){
        HttpManager.getInstance().getVisitInfo(object : ErrorObserver<HttpData<VisitInfoEntity>>(requireActivity()){
            override fun onSuccess(t: HttpData<VisitInfoEntity>) {
                val info: VisitInfoEntity? = t.get()
                if (info != null) {
                    tvCountToday.text = info.today_visit.toString()
                    tvCountAll.text = info.visit_count.toString()
                }
            }
        })
    }

}
