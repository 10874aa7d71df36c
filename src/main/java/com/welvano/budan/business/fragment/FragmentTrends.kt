/*
 * Shows a user's posts in a paged, pull-to-refresh list and lets the viewer like, dislike, report
 * or delete them. onViewCreated builds the adapter, the trailing load helper and a bottom sheet,
 * then setListener wires the clicks. onResume and every refresh call getData(true), which restarts
 * at page 1, while reaching the list end calls getData(false) for the page held in mPage.
 * mTrendsRequests lets only the newest listing answer change the list, and sid carries the post
 * picked in the sheet to reportSquare. A successful report or delete reloads the list from page 1.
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
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.welvano.budan.R
import com.welvano.budan.adapter.TrendsAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.business.square.TrendsDetailActivity
import com.welvano.budan.databinding.ItemRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SquareEntity
import com.welvano.budan.widget.CustomBottomSheetDialog
import com.welvano.budan.widget.TipDialog

/**
 * Description:动态
 */
class FragmentTrends : Fragment() {
    // 视图绑定
    private var _binding: ItemRefreshRecyclerBinding? = null
    /**
     * Works only after onCreateView has set _binding; any earlier access throws.
     */
    private val binding get() = _binding!!

    /**
     * Taken from the "key" argument and sent with every listing request; when it is blank, the
     * More button asks to delete the post, otherwise it opens the dislike/report sheet.
     */
    private var uid: String? = null

    // 控件
    internal lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    // 适配器
    internal lateinit var mAdapter: TrendsAdapter
    internal lateinit var mHelper: QuickAdapterHelper
    /**
     * Page to request next; while it is 1, the next answer replaces the list instead of appending
     * to it.
     */
    internal var mPage = 1
    private var mTrendsRequests = 0  // trend requests made; an answer to an older one is dropped

    private var dialog: CustomBottomSheetDialog? = null
    /**
     * Id of the post whose More button was tapped last; the sheet's buttons read it when they are
     * clicked, not when the sheet is built.
     */
    private var sid: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ItemRefreshRecyclerBinding.inflate(layoutInflater, container, false).let {
        _binding = it
        it.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 获取用户ID
        uid = arguments?.getString("key")
        // 初始化刷新控件
        swipeRefresh = binding.swipeRefresh
        recyclerView = binding.recyclerView
        // 初始化适配器
        mAdapter = TrendsAdapter()
        // The footer calls onLoad at the list end and onFailRetry after a failed page; both fetch
        // mPage without resetting it, and isAllowLoading never blocks them.
        mHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    getData(false)
                }

                override fun onFailRetry() {
                    getData(false)
                }

                override fun isAllowLoading() = true

            })
            .build()
        // The helper's adapter is set instead of mAdapter so that the trailing load-state footer
        // is part of the list.
        recyclerView.adapter = mHelper.adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        // 初始化弹窗dialog
        dialog = CustomBottomSheetDialog(requireContext())
        // The sheet is built once and reused; dislike sends type 1 and report sends type 2 for
        // whatever sid holds at click time.
        val dialogView = dialog?.layoutInflater!!.inflate(R.layout.dialog_trends_detail, null)
        dialogView.findViewById<TextView>(R.id.tvDislike).setOnClickListener {
            reportSquare(1, sid)
            dialog?.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.tvReport).setOnClickListener {
            reportSquare(2, sid)
            dialog?.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog?.dismiss() }
        dialog?.setContentView(dialogView)
        setListener()
    }

    /**
     * A like tap sends type 2 when is_support is "1" and type 1 otherwise, so the same button both
     * likes and unlikes.
     */
    private fun setListener() {
        // 设置item点击事件
        mAdapter.setOnItemClickListener { adapter, _, position ->
            startActivity(Intent(requireContext(), TrendsDetailActivity::class.java)
                .putExtra("key", adapter.getItem(position)?.id)
                .putExtra("trendUid", adapter.getItem(position)?.uid))
        }
        // 点赞
        mAdapter.addOnItemChildClickListener(R.id.tvLike) { adapter, _, position ->
            adapter.getItem(position)?.also {
                // 点赞操作
                supportTrends(if (it.is_support == "1") 2 else 1, it.id, position)
            }
        }
        // 设置删除动态事件
        mAdapter.addOnItemChildClickListener(R.id.ivMore) { adapter, _, position ->
            if (uid.isNullOrBlank()) {
                // The item is looked up again only when the delete is confirmed, using the
                // position from the tap.
                TipDialog(requireActivity(), content = "是否要删除该条动态？") {
                    val item = adapter.getItem(position)
                    deleteSquare(item?.id)
                }.dialog.apply {
                    setCanceledOnTouchOutside(false)
                    show()
                }
            } else {
                // 点击更多
                val item = adapter.getItem(position)
                sid = item?.id
                dialog?.show()
            }
        }
        // 设置下拉刷新监听
        swipeRefresh.setOnRefreshListener {
            (activity as? UserHomeActivity)?.getUserInfo()
            // When hosted by UserHomeActivity, a pull also reloads the profile header along with
            // page 1.
            getData(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // 动态获取数据
        swipeRefresh.isRefreshing = true
        // Reloads from page 1 each time the fragment resumes, e.g. after returning from a post's
        // detail screen.
        getData(true)
    }

    /**
     * 获取网络数据
     * @isRefresh：是否清空数据
     */
    internal fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
            swipeRefresh.isRefreshing = true
        }
        // Each call takes a new number; if a refresh (3) starts while a page load (2) is pending,
        // the answer to 2 is ignored when it arrives.
        val request = ++mTrendsRequests
        HttpManager.getInstance()
            .listUserSquare(object : ErrorObserver<HttpData<List<SquareEntity>>>(
                requireActivity()
            ) {
                override fun onSuccess(t: HttpData<List<SquareEntity>>) {
                    if (request != mTrendsRequests) return
                    // Every answer ends the spinner, also one with no list.
                    swipeRefresh.isRefreshing = false
                    // A null list stops the spinner but leaves both the items and the footer state
                    // as they were.
                    t.get()?.also { data ->
                        if (mPage == 1) {
                            mAdapter.submitList(data)
                        } else mAdapter.addAll(data)
                        // 判断是否还有更多
                        if (data.size < APIConstants.LIMIT_MORE) {
                            // A page shorter than LIMIT_MORE marks the end; only a full page
                            // advances mPage, so a failed or retried load asks for the same page
                            // again.
                            mHelper.trailingLoadState = LoadState.NotLoading(true)
                        } else {
                            mHelper.trailingLoadState = LoadState.NotLoading(false)
                            mPage += 1
                        }
                    }
                }

                override fun onFailed(t: Throwable) {
                    if (request != mTrendsRequests) return
                    // A failed first page only stops the spinner and keeps the old items; a failed
                    // later page shows the footer error, whose retry calls onFailRetry.
                    if (mPage == 1) swipeRefresh.isRefreshing = false
                    else mHelper.trailingLoadState = LoadState.Error(t)
                }

            }, mPage, uid)
    }

    /**
     * 点赞、取消点赞动态
     */
    private fun supportTrends(type: Int, sid: String, position: Int) {
        HttpManager.getInstance()
            .supportSquare(object : ErrorObserver<HttpData<Any>>(requireActivity()) {
                override fun onSuccess(t: HttpData<Any>) {
                    ToastUtils.showLong("操作成功")
                    // The server is not asked again; the item at the tapped position is flipped
                    // locally and redrawn.
                    mAdapter.getItem(position)?.also {
                        if (it.is_support == "1") {
                            it.is_support = "2"
                            // The count string is adjusted by one, e.g. "5" becomes "4" on unlike;
                            // a count that is not a number becomes "".
                            it.support = it.support.toIntOrNull()?.minus(1)?.toString() ?: ""
                        } else {
                            it.is_support = "1"
                            it.support = it.support.toIntOrNull()?.plus(1)?.toString() ?: ""
                        }
                        mAdapter.notifyItemChanged(position)
                    }
                }

                override fun onFailed(t: Throwable) {
                }

            }, type, sid)
    }

    /**
     * 不喜欢、举报动态
     */
    private fun reportSquare(type: Int, sid: String?) {
        // Nothing is sent when no post is picked.
        if (sid.isNullOrBlank()) return
        HttpManager.getInstance()
            .reportSquare(object : ErrorObserver<HttpData<Any>>(requireActivity()) {
                override fun onSuccess(t: HttpData<Any>) {
                    ToastUtils.showLong("操作成功")
                    // Reloading page 1 drops the reported post from the list if the server no
                    // longer returns it.
                    swipeRefresh.isRefreshing = true
                    getData(true)
                }

                override fun onFailed(t: Throwable) {
                }

            }, sid, type)
    }

    /**
     * 删除自己的动态
     */
    internal fun deleteSquare(sid: String?) {
        // Nothing is sent without an id.
        if (sid.isNullOrBlank()) return
        HttpManager.getInstance()
            .deleteSquare(object : ErrorObserver<HttpData<Any>>(requireActivity()) {
                override fun onSuccess(t: HttpData<Any>) {
                    ToastUtils.showLong("删除成功")
                    swipeRefresh.isRefreshing = true
                    // The list reloads from page 1 instead of removing the item locally.
                    getData(true)
                }

                override fun onFailed(t: Throwable) {
                }

            }, sid)
    }
}
