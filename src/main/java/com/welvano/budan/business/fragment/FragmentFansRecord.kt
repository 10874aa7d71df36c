/*
 * Shows a paged list of user records for one uid in a pull-to-refresh RecyclerView, and lets each
 * row open that user's home page or send a follow action. listFriend is the single loader: a
 * refresh restarts at page 1, and the trailing load-state adapter fetches later pages. A request
 * counter makes sure only the newest request's answer changes the list, spinner or page number.
 * After a follow action succeeds, the list is reloaded from page 1.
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

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.welvano.budan.R
import com.welvano.budan.adapter.FansRecodeAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.business.mine.FansRecordActivity
import com.welvano.budan.databinding.ItemRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.UserManager

class FragmentFansRecord : Fragment() {

    private var _binding: ItemRefreshRecyclerBinding? = null
    /**
     * Non-null view of _binding, usable only once onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerViewFriend: RecyclerView
    lateinit var mAdapter: FansRecodeAdapter
    lateinit var mHelper: QuickAdapterHelper

    private lateinit var mUid: String // 用户uid
    /**
     * Next page to request; it only advances after a full page has arrived.
     */
    var mPage: Int = 1                // 页码
    private var mFansRequests = 0  // list requests made; an answer to an older one is dropped
    /**
     * Passed unchanged to listFans as its type argument.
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
        // With no arguments, type falls back to 1 and uid to "", and a blank uid is replaced by
        // the logged-in user's id in listFriend.
        type = arguments?.getInt("type", 1) ?: 1
        mUid = arguments?.getString("uid") ?: ""

        swipeRefresh = binding.swipeRefresh
        recyclerViewFriend = binding.recyclerView

        mAdapter = FansRecodeAdapter()
        mHelper =
            QuickAdapterHelper.Builder(mAdapter).setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    listFriend(false)
                }

                override fun onFailRetry() {
                    listFriend(false)
                }

                // Blocks trailing loads while a pull-to-refresh is showing.
                override fun isAllowLoading(): Boolean {
                    return !swipeRefresh.isRefreshing
                }
            }).build()
        recyclerViewFriend.adapter = mHelper.adapter
        recyclerViewFriend.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewFriend.setHasFixedSize(true)

        // 跳转用户主页
        mAdapter.setOnItemClickListener { adapter, _, position ->
            startActivity(
                Intent(requireContext(), UserHomeActivity::class.java).putExtra(
                    "uid",
                    adapter.getItem(position)?.uid ?: ""
                )
            )
        }
        // 回关
        mAdapter.addOnItemChildClickListener(R.id.tvBackFollow)
        { baseQuickAdapter: BaseQuickAdapter<UserInfoEntity, *>, _: View, position: Int ->
            handleFans(baseQuickAdapter.getItem(position)?.uid, 1)
        }
        // 互相关注
        mAdapter.addOnItemChildClickListener(R.id.tvFollowTogether)
        { baseQuickAdapter: BaseQuickAdapter<UserInfoEntity, *>, _: View, position: Int ->
            handleFans(baseQuickAdapter.getItem(position)?.uid, 2)
        }
        // 关注
        mAdapter.addOnItemChildClickListener(R.id.tvFollowOther)
        { baseQuickAdapter: BaseQuickAdapter<UserInfoEntity, *>, _: View, position: Int ->
            handleFans(baseQuickAdapter.getItem(position)?.uid, 2)
        }

        swipeRefresh.setOnRefreshListener {
            listFriend(true)
        }

        listFriend(true)
        swipeRefresh.isRefreshing = true
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 on every resume. On first display this follows the call in onViewCreated,
        // so two requests go out and the counter keeps only the second answer.
        listFriend(true)
    }

    /**
     * 获取粉丝列表
     */
    fun listFriend(isRefresh: Boolean) {
        // A refresh resets paging, shows the spinner and, when hosted by FansRecordActivity, also
        // has it reload its user info.
        if (isRefresh) {
            mPage = 1
            swipeRefresh.isRefreshing = true
            (activity as? FansRecordActivity)?.getUserInfo()
        }
        // Each call takes a new sequence number, and both handlers compare it with mFansRequests
        // so a slower, older answer cannot overwrite newer data.
        val request = ++mFansRequests
        val observer = object : ErrorObserver<HttpData<List<UserInfoEntity>>>(requireActivity()) {
            override fun onSuccess(t: HttpData<List<UserInfoEntity>>) {
                if (request != mFansRequests) return
                // Every answer ends the spinner, also one with no list.
                swipeRefresh.isRefreshing = false
                t.get()?.let {
                    // Page 1 replaces the list, later pages append. If LIMIT_MORE were 20, a first
                    // page of 20 sets mPage to 2 and keeps loading enabled. A following page of 7
                    // is appended, NotLoading(true) marks the end, and mPage stays at 2.
                    if (mPage == 1) {
                        mAdapter.submitList(it)
                    } else
                        mAdapter.addAll(it)

                    if (it.size < APIConstants.LIMIT_MORE)
                        mHelper.trailingLoadState = LoadState.NotLoading(true)
                    else {
                        mHelper.trailingLoadState = LoadState.NotLoading(false)
                        mPage++
                    }
                }
            }

            override fun onFailed(t: Throwable) {
                if (request != mFansRequests) return
                // A failed first page only stops the spinner. A failed later page shows the Error
                // state, whose retry calls listFriend(false) for the same mPage.
                if (mPage == 1)
                    swipeRefresh.isRefreshing = false
                else
                    mHelper.trailingLoadState = LoadState.Error(t)
            }
        }
        HttpManager.getInstance().listFans(observer, mPage, type, mUid.ifBlank { UserManager.sInstance.userId })
    }

    /**
     * The type parameter shadows the field, so the action code from the click listener is sent
     * rather than the list type. A null or empty uid sends nothing.
     */
    private fun handleFans(uid: String?, type: Int) {
        if (uid.isNullOrEmpty()) {
            return
        }
        val observer = object : ErrorObserver<HttpData<Any>>(requireActivity()) {
            override fun onSuccess(t: HttpData<Any>) {
                // A successful action reloads from page 1, so row states come from the server.
                listFriend(true)
            }

            override fun onFailed(t: Throwable) {
            }
        }
        HttpManager.getInstance().handleFans(observer, uid, type, 0)
    }
}
