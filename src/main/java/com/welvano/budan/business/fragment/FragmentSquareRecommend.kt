/*
 * Shows a paged, pull-to-refresh list of square posts fetched with HttpManager.listSquare for the
 * list type passed in the arguments, with a load-more footer driven by QuickAdapterHelper.
 * onViewCreated builds the adapter, the helper, a reusable bottom-sheet menu and the row
 * listeners, then starts the first refresh. getData keeps mPage and a request counter so that only
 * the newest answer changes the list. Row buttons call supportTrends, handleFans or open dialogs;
 * the more button stores the row id in sid, which reportSquare later sends, and a successful
 * report reloads from page one.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.welvano.budan.R
import com.welvano.budan.adapter.SquareRecommendAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.business.square.TrendsDetailActivity
import com.welvano.budan.databinding.ItemRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SquareEntity
import com.welvano.budan.widget.CustomBottomSheetDialog
import com.welvano.budan.widget.SquareGiftDialog

/**
 * 动态-推荐列表
 */
class FragmentSquareRecommend : Fragment() {

    private var _binding: ItemRefreshRecyclerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    lateinit var mAdapter: SquareRecommendAdapter
    lateinit var mHelper: QuickAdapterHelper
    /**
     * Next page to request: set back to 1 on every refresh and raised only after a full page
     * arrives.
     */
    var mPage = 1
    private var mSquareRequests = 0  // list requests made; an answer to an older one is dropped

    private var dialog: CustomBottomSheetDialog? = null

    /**
     * List type sent with every listSquare call; it is 1 when there are no arguments or no "type"
     * key.
     */
    private var type = 1

    /**
     * Id of the post whose more menu was opened last; reportSquare sends it. It is empty when the
     * tapped row had no item.
     */
    private var sid = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ItemRefreshRecyclerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        type = arguments?.getInt("type", 1) ?: 1
        swipeRefresh = binding.swipeRefresh
        recyclerView = binding.recyclerView
        mAdapter = SquareRecommendAdapter()
        mHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    getData(false)
                }

                override fun onFailRetry() {
                    getData(false)
                }

                // Returning true lets the footer load even while a refresh runs; the request
                // counter in getData then drops whichever answer is older.
                override fun isAllowLoading(): Boolean {
                    return true
                }
            })
            .build()
        // The helper's adapter wraps mAdapter together with the footer; attaching mAdapter
        // directly would show no footer.
        recyclerView.adapter = mHelper.adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        // One menu is built per view and reused for every row; which post it acts on comes from
        // sid.
        dialog = CustomBottomSheetDialog(requireContext())
        val dialogView = dialog!!.layoutInflater.inflate(R.layout.dialog_trends_detail, null)
        // "Dislike" reports with type 1 and "report" with type 2; both close the menu before the
        // answer arrives.
        dialogView.findViewById<TextView>(R.id.tvDislike).setOnClickListener {
            reportSquare(1)
            dialog?.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.tvReport).setOnClickListener {
            reportSquare(2)
            dialog?.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.setContentView(dialogView)
        setListener()
        //先刷新获取一次数据
        swipeRefresh.isRefreshing = true
        getData(true)
    }

    private fun setListener() {
        // Opens the detail screen with the post id under "key" and its author under "trendUid".
        mAdapter.setOnItemClickListener { adapter, _, position ->
            startActivity(
                Intent(requireContext(), TrendsDetailActivity::class.java).putExtra(
                    "key",
                    adapter.getItem(position)?.id
                ).putExtra("trendUid", adapter.getItem(position)?.uid)
            )
        }
        mAdapter.addOnItemChildClickListener(
            R.id.tvLike,
            object : BaseQuickAdapter.OnItemChildClickListener<SquareEntity> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<SquareEntity, *>,
                    view: View,
                    position: Int
                ) {
                    val item = adapter.getItem(position)
                    item?.run {
                        // is_support "1" means the post is already liked, so the request sends 2
                        // to undo it; any other value sends 1 to like it.
                        supportTrends(
                            if (is_support == "1") 2 else 1,
                            item.id,
                            position
                        )
                    }
                }
            }
        )
        mAdapter.addOnItemChildClickListener(
            R.id.tvSupport,
            object : BaseQuickAdapter.OnItemChildClickListener<SquareEntity> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<SquareEntity, *>,
                    view: View,
                    position: Int
                ) {
                    // The gift dialog opens only while the fragment is attached to an activity and
                    // the row has an item; is_vip "1" becomes true.
                    activity?.let { act ->
                        adapter.getItem(position)?.let {
                            SquareGiftDialog(
                                act,
                                it.head_path,
                                it.nicename,
                                it.id,
                                it.uid,
                                it.is_vip == "1"
                            ).dialog.show()
                        }
                    }
                }
            }
        )
        mAdapter.addOnItemChildClickListener(
            R.id.tvConcern,
            object : BaseQuickAdapter.OnItemChildClickListener<SquareEntity> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<SquareEntity, *>,
                    view: View,
                    position: Int
                ) {
                    val item = adapter.getItem(position)
                    // Follow sends type 1 and unfollow type 2 through handleFans; a row with no
                    // item sends an empty uid.
                    handleFans(item?.uid ?: "", 1, position)
                }
            }
        )
        mAdapter.addOnItemChildClickListener(
            R.id.tvConcerned,
            object : BaseQuickAdapter.OnItemChildClickListener<SquareEntity> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<SquareEntity, *>,
                    view: View,
                    position: Int
                ) {
                    val item = adapter.getItem(position)
                    handleFans(item?.uid ?: "", 2, position)
                }
            }
        )
        mAdapter.addOnItemChildClickListener(
            R.id.ivMore,
            object : BaseQuickAdapter.OnItemChildClickListener<SquareEntity> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<SquareEntity, *>,
                    view: View,
                    position: Int
                ) {
                    val item = adapter.getItem(position)
                    sid = item?.id ?: ""
                    dialog?.show()
                }
            }
        )
        // Pulling down also asks a UserHomeActivity host to reload its user info; under any other
        // host only the list reloads.
        swipeRefresh.setOnRefreshListener {
            (activity as? UserHomeActivity)?.getUserInfo()
            getData(true)
        }
    }

    /**
     * Loads page mPage; a refresh first resets it to 1 and shows the spinner. Page 1 replaces the
     * list and later pages are appended.
     */
    fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
            swipeRefresh.isRefreshing = true
        }
        // Each call takes a new number. If a refresh starts request 3 while load-more request 2 is
        // still in flight, the answer to 2 is ignored.
        val request = ++mSquareRequests
        HttpManager.getInstance().listSquare(
            object : ErrorObserver<HttpData<List<SquareEntity>>>(
                requireActivity()
            ) {
                override fun onSuccess(t: HttpData<List<SquareEntity>>) {
                    if (request != mSquareRequests) return
                    val list = t.get()
                    // Every answer ends the spinner, 1.5 s later, also one with no list. A null
                    // list leaves the adapter and the load state as they were.
                    swipeRefresh.postDelayed({
                        swipeRefresh.isRefreshing = false
                    }, 1500L)
                    if (list != null) {
                        // mPage is still the page that was requested here, because it only moves
                        // forward after this check.
                        if (mPage == 1) {
                            mAdapter.submitList(list)
                        } else {
                            mAdapter.addAll(list)
                        }
                        // A page shorter than LIMIT_MORE is taken as the last one: the footer
                        // shows its end state and mPage stays put. A full page re-enables the
                        // footer and moves mPage on, so the next load-more asks for the following
                        // page.
                        if (list.size < APIConstants.LIMIT_MORE) {
                            mHelper.trailingLoadState = LoadState.NotLoading(true)
                        } else {
                            mHelper.trailingLoadState = LoadState.NotLoading(false)
                            mPage++
                        }
                    }
                }

                override fun onFailed(t: Throwable) {
                    if (request != mSquareRequests) return
                    // A failed first page only stops the spinner and keeps the old rows; a failed
                    // later page puts the footer into its error state, whose retry calls
                    // getData(false).
                    if (mPage == 1) {
                        swipeRefresh.isRefreshing = false
                    } else {
                        mHelper.trailingLoadState = LoadState.Error(t)
                    }
                }
            },
            mPage,
            type
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be freed; later use of binding in this fragment would
        // throw.
        _binding = null
    }

    /**
     * Jumps to the first row and then reloads from page one.
     */
    fun refreshAndScrollTop() {
        recyclerView.scrollToPosition(0)
        getData(true)
    }

    /**
     * type 1 likes and type 2 unlikes the post id. On success the local row is flipped without a
     * reload: is_support "1" with support "5" becomes "2" and "4". A count that is not a number
     * becomes an empty string.
     */
    private fun supportTrends(type: Int, id: String, position: Int) {
        HttpManager.getInstance().supportSquare(
            object : ErrorObserver<HttpData<Any>>(requireActivity()) {
                override fun onSuccess(t: HttpData<Any>) {
                    ToastUtils.showLong("操作成功")
                    mAdapter.getItem(position)?.apply {
                        if (is_support == "1") {
                            is_support = "2"
                            support = support.toIntOrNull()?.minus(1)?.toString() ?: ""
                        } else {
                            is_support = "1"
                            support = support.toIntOrNull()?.plus(1)?.toString() ?: ""
                        }
                        mAdapter.notifyItemChanged(position)
                    }
                }

                // A failed request leaves the row unchanged here.
                override fun onFailed(t: Throwable) {

                }
            },
            type,
            id
        )
    }

    /**
     * type 1 follows and type 2 unfollows uid; the trailing 0 is passed on as it stands. On
     * success is_follow is inverted rather than set from type, and the row at the clicked position
     * is redrawn.
     */
    private fun handleFans(uid: String, type: Int, position: Int) {
        HttpManager.getInstance().handleFans(
            object : ErrorObserver<HttpData<Any>>(requireActivity()) {
                override fun onSuccess(t: HttpData<Any>) {
                    mAdapter.getItem(position)?.apply {
                        is_follow = !is_follow
                    }
                    mAdapter.notifyItemChanged(position)
                }

                override fun onFailed(t: Throwable) {
                }
            },
            uid,
            type,
            0
        )
    }

    /**
     * Sends the sid stored when the menu was opened together with the chosen type; success reloads
     * the list from page one.
     */
    private fun reportSquare(type: Int) {
        HttpManager.getInstance().reportSquare(
            object : ErrorObserver<HttpData<Any>>(requireActivity()) {
                override fun onSuccess(t: HttpData<Any>) {
                    ToastUtils.showLong("操作成功")
                    getData(true)
                }

                override fun onFailed(t: Throwable) {
                }
            },
            sid,
            type
        )
    }

}
