/*
 * Shows a paged list of visit records with pull-to-refresh and a trailing "load more" footer, and
 * a switch that sends a VIP-only privacy setting. onViewCreated wires the views and the adapter
 * helper, then starts a refresh through listFriend(true). Each refresh resets mPage to 1 and also
 * fetches the visit info that sets the switch state. Load-more calls reuse the current mPage,
 * which success handlers advance. mVisitRequests tags every list request so that only the newest
 * answer is applied.
 */
package com.welvano.budan.business.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.welvano.budan.adapter.HomeFriendAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.business.mine.VIPCenterActivity
import com.welvano.budan.databinding.FragmentMeLookBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.model.VisitInfoEntity
import com.welvano.budan.util.UserManager

class FragmentMeLook : Fragment() {

    private var _binding: FragmentMeLookBinding? = null
    /**
     * Valid only after onCreateView has set _binding; any earlier access throws.
     */
    private val binding get() = _binding!!

    lateinit var btnSwitch:SwitchCompat
    lateinit var swipeRefresh:SwipeRefreshLayout
    private lateinit var recyclerViewFriend:RecyclerView

    lateinit var mFriendAdapter:HomeFriendAdapter
    lateinit var mFriendHelper:QuickAdapterHelper

    var mPage = 1
    private var mVisitRequests = 0  // visit requests made; an answer to an older one is dropped
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,): View {
        _binding = FragmentMeLookBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view:View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnSwitch = binding.btnSwitch
        swipeRefresh = binding.swipeRefresh
        recyclerViewFriend = binding.recyclerViewFriend
        mFriendAdapter = HomeFriendAdapter()
        mFriendHelper = QuickAdapterHelper.Builder(mFriendAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener{
                // Load-more fetches the page in mPage without resetting it, so it appends after
                // what is already shown.
                override fun onLoad() {
                    listFriend(false)
                }

                override fun onFailRetry() {
                    // The retry asks for the same page again, because a failed page never advanced
                    // mPage.
                    listFriend(false)
                }

                // Blocks load-more while the refresh spinner is showing, so a page-1 refresh and
                // an append do not run at the same time.
                override fun isAllowLoading(): Boolean {
                    return !swipeRefresh.isRefreshing
                }
            })
            .build()
        recyclerViewFriend.adapter = mFriendHelper.adapter
        recyclerViewFriend.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewFriend.setHasFixedSize(true)
        swipeRefresh.setOnRefreshListener {
            listFriend(true)
        }

        mFriendAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<UserInfoEntity>{
            override fun onClick(adapter:BaseQuickAdapter<UserInfoEntity, *>, view:View, position:Int) {
                val intent = Intent(requireContext(), UserHomeActivity::class.java)
                val item = adapter.getItem(position)
                // A missing item sends an empty uid instead of failing.
                intent.putExtra("uid", item?.uid ?: "")
                startActivity(intent)
            }

        })
        // By the time the click listener runs, the switch has already toggled, so isChecked is the
        // state the user wants.
        btnSwitch.setOnClickListener {
            if(btnSwitch.isChecked){
                setVipConfig(true)
            }else{
                setVipConfig(false)
            }
        }
        listFriend(true)
        swipeRefresh.isRefreshing = true
    }


    private fun listFriend(isRefresh:Boolean){
        if(isRefresh){
            mPage = 1
            swipeRefresh.isRefreshing = true
            getVisitInfo()
        }
        // If a refresh starts while a load-more is pending, this counter moves past the older
        // request's token, and the older answer is ignored.
        val request = ++mVisitRequests
        val obs = object : ErrorObserver<HttpData<List<UserInfoEntity>>>(requireActivity()){
            override fun onSuccess(t:HttpData<List<UserInfoEntity>>) {
                if (request != mVisitRequests) return
                // If t.get() gives null, the spinner still stops, but the list and the footer
                // state stay as they were.
                val friends = t.get()
                // Every answer stops the spinner, also one with no list.
                swipeRefresh.isRefreshing = false
                if (friends != null) {
                    // mPage is still 1 for a refresh, so the first page replaces the list, while
                    // later pages are appended.
                    if(mPage == 1){
                        mFriendAdapter.submitList(friends)
                    }else{
                        mFriendAdapter.addAll(friends)
                    }
                    // A short page means the end has been reached. After a full first page, mPage
                    // becomes 2, so the next onLoad asks for page 2.
                    if(friends.size < APIConstants.LIMIT_MORE){
                        //没有更多数据
                        mFriendHelper.trailingLoadState = LoadState.NotLoading(true)
                    }else{
                        //有更多数据
                        mFriendHelper.trailingLoadState = LoadState.NotLoading(false)
                        mPage ++
                    }
                }
            }
            override fun onFailed(t:Throwable) {
                if (request != mVisitRequests) return
                // If page 1 fails, the spinner stops and the old list stays. A later page that
                // fails shows the footer's error state, which offers onFailRetry.
                if(mPage==1){
                    swipeRefresh.isRefreshing = false
                }else{
                    mFriendHelper.trailingLoadState = LoadState.Error(t)
                }
            }
        }
        HttpManager.getInstance().listVisitRecode(obs, mPage, 2)
    }

    private fun getVisitInfo(){
        // This answer has no request token, so any reply that arrives is applied to the switch.
        val obs =object : ErrorObserver<HttpData<VisitInfoEntity>>(requireActivity()){
            override fun onSuccess(t:HttpData<VisitInfoEntity>) {
                val visitInfo = t.get()
                visitInfo?.let {
                    // Setting isChecked in code does not fire the click listener, so restoring the
                    // state here does not send the setting again.
                    btnSwitch.isChecked = visitInfo.is_no_visit == 1
                }
            }
        }
        HttpManager.getInstance().getVisitInfo(obs)
    }

    private fun setVipConfig(onOff:Boolean) {
        // Only switching on needs VIP. Switching off always goes straight to the request.
        if(onOff){
            val userInfo = UserManager.sInstance.userInfo
            // Only the string "1" counts as VIP. A null userInfo is treated as non-VIP.
            if(userInfo?.is_vip == "1"){

            }else{
                ToastUtils.showLong("请先购买VIP才能开启此功能")
                val intent = Intent(requireContext(), VIPCenterActivity::class.java)
                startActivity(intent)
                // The user's click already checked the switch, so it is unchecked again before
                // returning without a request.
                btnSwitch.isChecked = false
                return
            }
        }
        val obs = object : ErrorObserver<HttpData<Any>>(requireActivity()){
            override fun onSuccess(t:HttpData<Any>) {
                ToastUtils.showLong("设置成功")
            }
            override fun onFailed(t:Throwable) {
                ToastUtils.showLong("设置失败")
                // Puts the switch back to its state before the click.
                btnSwitch.isChecked = !onOff
            }
        }
        // the second parameter keeps its default value
        HttpManager.getInstance().privateSet(obs, clearWatch = if(onOff) 1 else 0)
    }

}
