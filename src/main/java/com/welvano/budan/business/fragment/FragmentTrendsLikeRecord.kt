/*
 * Shows a paged, pull-to-refresh list of like records (type 0) or support records for one item,
 * and lets the user open a listed user's home or change follow status from a row. onViewCreated
 * reads the arguments, wraps the adapter in a QuickAdapterHelper with a load-more footer, wires
 * the clicks and starts the first load. getData is the single loading path for both refresh and
 * load-more. It numbers each request so only the newest answer changes the list, and it moves
 * mPage forward only after a full page.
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
import com.welvano.budan.R
import com.welvano.budan.adapter.TrendsLikeRecordAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.business.square.TrendsDetailActivity
import com.welvano.budan.databinding.ItemRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SquareLikeEntity
import com.welvano.budan.util.getNull2Blank

class FragmentTrendsLikeRecord : Fragment() {
    private var _binding: ItemRefreshRecyclerBinding? = null
    private var type = 0
    private var sid: String = ""
    private var pUid = ""
    /**
     * Non-null accessor; valid only after onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Next page to request: reset to 1 on refresh and advanced only when a full page arrives, so a
     * failed page is requested again.
     */
    var mPage = 1
    private var mLikeRequests = 0  // like requests made; an answer to an older one is dropped
    lateinit var mAdapter: TrendsLikeRecordAdapter
    lateinit var mHelper: QuickAdapterHelper
    lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ItemRefreshRecyclerBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sid= arguments?.getString("key")?:""
        pUid= arguments?.getString("pUid")?:""
        // Type 0 loads likes for sid; any other value loads supports for sid and pUid.
        type= arguments?.getInt("type")?:0
        swipeRefresh= binding.swipeRefresh
        recyclerView= binding.recyclerView
        mAdapter= TrendsLikeRecordAdapter()
        mHelper= QuickAdapterHelper.Builder(mAdapter).setTrailingLoadStateAdapter(object :TrailingLoadStateAdapter.OnTrailingListener{
            override fun onLoad() {getData(false)}

            override fun onFailRetry() {getData(false)}

            // Blocks footer loading during a refresh, so a later page cannot be requested while
            // page 1 is reloading.
            override fun isAllowLoading(): Boolean { return !swipeRefresh.isRefreshing }
        }).build()
        // The helper's adapter is attached rather than mAdapter, because it adds the trailing
        // footer.
        recyclerView.adapter=mHelper.adapter
        recyclerView.layoutManager=LinearLayoutManager(requireContext())
        recyclerView.setHasFixedSize(true)
        mAdapter.setOnItemClickListener { adapter, _, i ->
            startActivity(Intent(requireContext(),UserHomeActivity::class.java).putExtra("uid",adapter.getItem(i)?.uid?:""))
        }
        // Follow-type 1 comes from tvFollowOther and 2 from tvBackFollow. Both are passed to the
        // server unchanged.
        mAdapter.addOnItemChildClickListener(R.id.tvFollowOther){ adapter, _, i ->
            handleFans(adapter.getItem(i)?.uid.getNull2Blank(),1,i)
        }
        mAdapter.addOnItemChildClickListener(R.id.tvBackFollow){ adapter, _, i ->
            handleFans(adapter.getItem(i)?.uid.getNull2Blank(),2,i)
        }
        swipeRefresh.setOnRefreshListener {
            // Also reload the detail shown by the hosting activity
            val host=activity
            if (host is TrendsDetailActivity){
                host.getDetail()
            }
            getData(true)
        }
        getData(true)
        swipeRefresh.isRefreshing=true
    }

    private fun getData(isRefresh:Boolean){
        if (isRefresh){
            mPage=1
            swipeRefresh.isRefreshing=true
        }
        // The pre-increment gives this call a fresh number that stays equal to mLikeRequests only
        // until the next getData call.
        val request= ++mLikeRequests
        val observer=object :ErrorObserver<HttpData<List<SquareLikeEntity>>>(requireActivity()){
            override fun onSuccess(t: HttpData<List<SquareLikeEntity>>) {
                if (request!=mLikeRequests) return
                // Every answer ends the spinner, also one with no list.
                swipeRefresh.isRefreshing=false
                // A null list leaves the items, the page and the footer state as they were.
                t.get()?.let {
                    // Page 1 replaces the whole list; later pages are appended.
                    if (mPage==1){
                        mAdapter.submitList(it)
                    }
                    else{ mAdapter.addAll(it)}
                    // A page shorter than LIMIT_MORE marks the end. A full page keeps load-more on
                    // and moves mPage forward, for example from 2 to 3.
                    if (it.size<APIConstants.LIMIT_MORE){ mHelper.trailingLoadState=LoadState.NotLoading(true) }
                    else{
                        mHelper.trailingLoadState=LoadState.NotLoading(false)
                        mPage+=1
                    }
                }
            }
            override fun onFailed(t: Throwable) {
                if (request!=mLikeRequests) return
                // A failure on page 1 only stops the spinner and keeps the current items. Later
                // pages show the error in the footer, and onFailRetry asks for the same mPage
                // again.
                if(mPage==1)swipeRefresh.isRefreshing=false
                else mHelper.trailingLoadState=LoadState.Error(t)
            }
        }
        if (type==0)HttpManager.getInstance().listSquareLike(observer,mPage,sid)
        else HttpManager.getInstance().listSquareSupport(observer,mPage,sid,pUid)
    }

    private fun handleFans(uid: String,type:Int,position:Int) {
        val observer=object :ErrorObserver<HttpData<Any>>(requireActivity()){
            override fun onSuccess(t: HttpData<Any>) {
                // Flips the row's flag locally instead of reading it back from the server. A null
                // is_follow counts as false, so it becomes true.
                mAdapter.getItem(position)?.is_follow= !(mAdapter.getItem(position)?.is_follow?:false)
                mAdapter.notifyItemChanged(position)
            }
            // On failure the row's flag is left unchanged.
            override fun onFailed(t: Throwable) { }

        }
        HttpManager.getInstance().handleFans(observer, uid, type, 0)
    }
}
