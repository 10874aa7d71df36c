/*
 * Shows one square post in detail: it loads the post by the id in the "key" extra and renders the
 * author, text, media, like count and follow state. Three ViewPager2 tabs hold the like list, the
 * comment list and the support list. The activity and the comment page share the reply target
 * fields cid, pid and pUid. updateCommentView sets them, submitComment sends them and then resets
 * them, and leaving the comment tab also resets them. Every request goes through HttpManager with
 * an ErrorObserver, whose onSuccess updates the views and the cached entity. setListener uses
 * lateinit views that init assigns, so init must run first.
 */
package com.welvano.budan.business.square

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvano.budan.R
import com.welvano.budan.adapter.FragmentAdapter
import com.welvano.budan.adapter.PhotoSquareAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.MultiPhotoViewActivity
import com.welvano.budan.business.PhotoViewActivity
import com.welvano.budan.business.VideoViewActivity
import com.welvano.budan.business.fragment.FragmentTrendsComment
import com.welvano.budan.business.fragment.FragmentTrendsLikeRecord
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.business.mine.UserInfoActivity
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityTrendsDetailBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SquareEntity
import com.welvano.budan.util.UserManager
import com.welvano.budan.util.getColorRes
import com.welvano.budan.util.getNull2Blank
import com.welvano.budan.widget.CustomBottomSheetDialog
import com.welvano.budan.widget.RoundedCornerTransformation
import com.welvano.budan.widget.SquareGiftDialog

/**
 * 动态详情页
 */
class TrendsDetailActivity : BaseActivity() {

    /**
     * Assigned in getRootView, so getRootView must run before init reads any view from it.
     */
    private lateinit var binding: ActivityTrendsDetailBinding

    /**
     * The post id, blank if the "key" extra is absent; it is used in every request and passed to
     * each tab fragment.
     */
    private var sid = ""
    /**
     * The post owner's uid from the intent; only the support tab receives it, as "pUid".
     */
    private var trendUid = ""
    /**
     * Stays null until getDetail succeeds, so the listeners either fall back to "" or do nothing
     * before then.
     */
    var entity: SquareEntity? = null

    /**评论id*/
    var cid = "0"

    /**对哪条评论进行评论*/
    var pid: String? = null

    /**哪个用户被评论*/
    var pUid: String? = null

    /**
     * The order is fixed: index 1 must be the FragmentTrendsComment, because submitComment and
     * deleteSquareComment cast fragments[1] to that type.
     */
    lateinit var fragments: List<Fragment>
    private var dialog: CustomBottomSheetDialog? = null

    // 顶部模块
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    /**
     * tvConcern and tvConcerned form a pair where only one should show; updateView picks the first
     * one from is_follow and handleFans swaps them afterwards.
     */
    lateinit var tvConcern: TextView
    lateinit var tvConcerned: TextView
    private lateinit var tvLike: TextView

    // 底部模块
    lateinit var etComment: EditText
    private lateinit var ivLike: ImageView
    private lateinit var ivGift: ImageView
    private lateinit var tvSend: TextView

    override fun getRootView(): View {
        binding = ActivityTrendsDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("动态详情")
        sid = intent.getStringExtra("key") ?: ""
        trendUid = intent.getStringExtra("trendUid") ?: ""

        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        tvConcern = binding.tvConcern
        tvConcerned = binding.tvConcerned
        tvLike = binding.tvLike

        etComment = binding.etComment
        ivLike = binding.ivLike
        ivGift = binding.ivGift
        tvSend = binding.tvSend

        // The "more" sheet is built once here. Both the dislike and report choices dismiss it at
        // once, without waiting for reportSquare's result.
        dialog = CustomBottomSheetDialog(this)
        val contentView =
            dialog!!.layoutInflater.inflate(R.layout.dialog_trends_detail, null)
        contentView.findViewById<TextView>(R.id.tvDislike).setOnClickListener {
            reportSquare(1, sid)
            dialog?.dismiss()
        }
        contentView.findViewById<TextView>(R.id.tvReport).setOnClickListener {
            reportSquare(2, sid)
            dialog?.dismiss()
        }
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.setContentView(contentView)

        // The like and support tabs use the same fragment class; only the support tab gets type =
        // 1 and the owner's uid, which sets the two lists apart.
        val fragmentLike = FragmentTrendsLikeRecord().apply {
            this.arguments = Bundle().apply {  putString("key", sid) }
        }
        val fragmentComment = FragmentTrendsComment().apply {
             this.arguments = Bundle().apply {  putString("key", sid) }
        }
        val fragmentSupport = FragmentTrendsLikeRecord().apply {
            this.arguments = Bundle().apply {
                putInt("type", 1)
                putString("key", sid)
                putString("pUid", trendUid)
            }
        }

        fragments = listOf(fragmentLike, fragmentComment, fragmentSupport)
        val fragmentAdapter = FragmentAdapter(this)
        fragmentAdapter.setFragmentList(fragments)
        // A limit of 3 covers all three pages from any position, so each tab's fragment is kept
        // instead of rebuilt when the user switches tabs.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = fragmentAdapter
        viewPager.setCurrentItem(0, false)
        // The tab titles use the same positions as the fragments list: 0 likes, 1 comments, 2
        // support.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when(position) {
                0 -> {
                    tab.text = "赞"
                }
                1 -> {
                    tab.text = "评论"
                }
                2 -> {
                    tab.text = "支持"
                }
            }
        }.attach()

        getDetail()
    }

    override fun setListener() {
        // 头像, 点击进入个人主页, 非自己进入其他用户主页
        binding.ivAvatar.setOnClickListener {
            if (entity?.uid == UserManager.sInstance.userId) {
                val intent = Intent(this, UserInfoActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, UserHomeActivity::class.java)
                intent.putExtra("uid", entity?.uid)
                startActivity(intent)
            }
        }
        // 更多
        binding.ivMore.setOnClickListener {
            dialog?.show()
        }
        // 相关操作
        binding.tvLike.setOnClickListener {
            // Sends 2 (unlike) when is_support is "1" and 1 (like) otherwise. Before the detail
            // loads this means a like request with a blank id.
            val type = if (entity?.is_support == "1") 2 else 1
            supportTrends(type, entity?.id ?: "")
        }
        binding.tvConcerned.setOnClickListener {
            this.handleFans(2)
        }
        binding.tvConcern.setOnClickListener {
            this.handleFans(1)
        }

        binding.ivPhoto.setOnClickListener {
            // The tag is only set in updateView for the single-file case; without it (a trend
            // without files, or before the detail arrives) there is nothing to open.
            val entity = binding.ivPhoto.tag as? SquareEntity.SquareFileEntity ?: return@setOnClickListener
            // A file_type of "2" opens the video viewer, which also gets play_path; any other type
            // opens the photo viewer with path alone.
            val intent = Intent(this, if (entity.file_type == "2") VideoViewActivity::class.java else PhotoViewActivity::class.java)
                .putExtra("key", entity.path)
                .putExtra("video", entity.play_path)
            startActivity(intent)
        }
        ivLike.setOnClickListener {
            val type = if (entity?.is_support == "1") 2 else 1
            supportTrends(type, entity?.id ?: "")
        }
        // Shared by the support text and the gift icon; it does nothing until entity has loaded,
        // because the gift dialog needs the author's avatar, name, uid and VIP flag.
        val clickGift: (View) -> Unit = {
            this.entity?.let {
                SquareGiftDialog(
                    this,
                    it.head_path,
                    it.nicename,
                    sid,
                    it.uid,
                    it.is_vip == "1"
                ).dialog.show()
            }
        }
        binding.tvSupport.setOnClickListener(clickGift)
        ivGift.setOnClickListener(clickGift)
        tvSend.setOnClickListener {
            val content = etComment.text.toString()
            // Blank or whitespace-only input is rejected with a toast and never reaches
            // submitComment.
            if (content.isNotBlank()) {
                submitComment(content)
            } else ToastUtils.showLong("请输入评论内容")
        }
        // While the comment box has focus, the send button replaces the like and gift icons;
        // losing focus swaps them back.
        etComment.setOnFocusChangeListener { _, hasFocus ->
            // 显示输入法时, 发送按钮隐藏相关操作按钮
            if (hasFocus) {
                tvSend.visibility = View.VISIBLE
                ivLike.visibility = View.GONE
                ivGift.visibility = View.GONE
            } else {
                tvSend.visibility = View.GONE
                ivLike.visibility = View.VISIBLE
                ivGift.visibility = View.VISIBLE
            }
        }
        // When the keyboard closes (height 0), focus is cleared, which fires the focus listener
        // above and restores the like and gift icons.
        KeyboardUtils.registerSoftInputChangedListener(window) {
            // 0 未显示输入法
            if (it == 0) {
                etComment.clearFocus()
            }
        }
        // 监听评论组件
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Leaving the comment tab drops any reply target, so the next send is a top-level
                // comment on the post.
                if (tab?.position != 1) {
                    // 非评论页
                    etComment.hint = "长得帅的都喜欢评论"
                    cid = "0"
                    pid = null
                    pUid = null
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * 详情
     */
    fun getDetail() {
        // Only a non-null payload is cached and rendered; a null result leaves entity null and the
        // page empty.
        HttpManager.getInstance().getSquareDetail(object : ErrorObserver<HttpData<SquareEntity>>(this) {
            override fun onSuccess(t: HttpData<SquareEntity>) {
                t.get()?.let {
                    entity = it
                    updateView(it)
                }
            }
        }, sid)
    }

    /**
     * Renders every field of the loaded post. It runs once per getDetail call, and the like row is
     * drawn by updateLikeView from the cached entity.
     */
    fun updateView(entity: SquareEntity) {
        binding.ivAvatar.setPic(entity.head_path, entity.header_frame)
        binding.tvName.text = entity.nicename
        binding.tvName.setTextColor(this.getColorRes(if (entity.is_vip == "1") R.color.red else R.color.black))
        binding.ivVip.visibility = if (entity.is_vip == "1") View.VISIBLE else View.INVISIBLE
        binding.tvBirthday.text = entity.create_at
        // On one's own post neither follow button is made visible here.
        if (entity.uid != UserManager.sInstance.userId) {
            if (entity.is_follow) tvConcerned.visibility = View.VISIBLE else tvConcern.visibility = View.VISIBLE
        }
        binding.tvTitle.text = entity.content
        binding.tvTitle.visibility = if (entity.content.isBlank()) View.GONE else View.VISIBLE
        binding.tvComment.text = entity.comment_count
        binding.tvBrowse.text = entity.address.getNull2Blank()

        updateLikeView()

        // 作品
        val fileList = entity.files
        // More than one file uses the grid. It gets 2 columns for 2 or 4 files and 3 columns
        // otherwise, so for example 3, 5 and 9 files all use 3 columns.
        if (fileList.size > 1) {
            binding.recyclerViewPhoto.visibility = View.VISIBLE
            binding.ivPhoto.visibility = View.GONE
            val adapter = PhotoSquareAdapter(fileList)
            binding.recyclerViewPhoto.adapter = adapter
            binding.recyclerViewPhoto.setHasFixedSize(true)
            binding.recyclerViewPhoto.layoutManager = GridLayoutManager(this, when(fileList.size) {
                2, 4 -> 2
                else -> 3
            })
            binding.recyclerViewPhoto.isNestedScrollingEnabled = false
            // Paths are collected in list order, so the clicked grid position is the matching
            // index in MultiPhotoViewActivity.
            val photoList = arrayListOf<String>()
            fileList.forEach { file ->
                photoList.add(file.path)
            }
            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<SquareEntity.SquareFileEntity> {
                override fun onClick(
                    adapter: BaseQuickAdapter<SquareEntity.SquareFileEntity, *>,
                    view: View,
                    position: Int
                ) {
                    startActivity(
                        Intent(this@TrendsDetailActivity, MultiPhotoViewActivity::class.java)
                            .putExtra("key", photoList)
                            .putExtra("index", position)
                    )
                }
            })
        } else {
            // Zero or one file: the tag links the single file to the ivPhoto click listener. With
            // no files the tag stays unset and clicks are ignored.
            fileList.getOrNull(0)?.let {
                binding.ivPhoto.tag = it
                if (it.file_type == "2") {
                    binding.ivPlay.visibility = View.VISIBLE
                }
                GlideApp.with(this).load(it.path).transform(RoundedCornerTransformation(8)).into(binding.ivPhoto)
            }
        }
    }

    /**
     * 点赞
     */
    fun updateLikeView() {
        // Reads the cached entity rather than a parameter, so supportTrends can change the entity
        // and then just call this to redraw the text drawable and the bottom icon.
        tvLike.text = entity?.support
        tvLike.setCompoundDrawablesWithIntrinsicBounds(
            if (entity?.is_support == "1") ContextCompat.getDrawable(this, R.drawable.ic_trends_like_selected)
            else ContextCompat.getDrawable(this, R.drawable.ic_trends_like_unselect),
            null, null, null
        )
        ivLike.setImageResource(
            if (entity?.is_support == "1") R.drawable.ic_trends_like_selected
            else R.drawable.ic_trends_like_unselect
        )
    }

    /**
     * 关注\取关请求
     */
    private fun handleFans(type: Int) {
        // Type 1 follows and 2 unfollows, matching the tvConcern and tvConcerned clicks. On
        // success the two buttons swap without reloading the detail.
        HttpManager.getInstance().handleFans(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                if (type == 1) {
                    tvConcern.visibility = View.GONE
                    tvConcerned.visibility = View.VISIBLE
                } else {
                    tvConcern.visibility = View.VISIBLE
                    tvConcerned.visibility = View.GONE
                }
            }

            // Nothing in this method reacts to a failed request, so the buttons keep their state.
            override fun onFailed(t: Throwable) {}
        }, entity?.uid ?: "", type, 0)
    }

    /**
     * 1 点赞 2 取消点赞
     */
    private fun supportTrends(type: Int, sid: String) {
        // The local toggle is based on the current is_support, not on type. For example, with
        // support "12" and is_support "1", success gives "2" and "11". A count that is not a
        // number becomes "".
        HttpManager.getInstance().supportSquare(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("操作成功")
                entity?.let {
                    if (it.is_support == "1") {
                        // 取消点赞
                        it.is_support = "2"
                        it.support = it.support.toIntOrNull()?.let { count -> (count - 1).toString() } ?: ""
                    } else {
                        // 点赞
                        it.is_support = "1"
                        it.support = it.support.toIntOrNull()?.let { count -> (count + 1).toString() } ?: ""
                    }
                    updateLikeView()
                }
            }

            override fun onFailed(t: Throwable) {}
        }, type, sid)
    }

    /**
     * 1 不感兴趣 2 举报
     */
    private fun reportSquare(type: Int, sid: String) {
        // A successful dislike or report closes the page.
        HttpManager.getInstance().reportSquare(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("操作成功")
                finish()
            }

            override fun onFailed(t: Throwable) {}
        }, sid, type)
    }

    /**
     * 评论
     * @param pid 评论id, 对哪条评论进行评论
     * @param pUid 被评论人Uid
     */
    fun updateCommentView(name: String, cid: String, pid: String? = null, pUid: String? = null) {
        // If pUid is the current user, this offers to delete comment pid instead of replying to
        // it. deleteSquareComment takes that pid as its argument.
        if (UserManager.sInstance.userId == pUid) {
            // 提示删除评论
            MaterialAlertDialogBuilder(
                this,
                com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert
            )
                .setTitle("提示")
                .setMessage("是否需要删除当前评论？")
                .setPositiveButton("确定") { dialog, _ ->
                    deleteSquareComment(pid ?: "")
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            // 构造评论
            this.cid = cid
            // The stored reply target is read later by submitComment and stays set until a send
            // succeeds or another tab is selected.
            this.pid = pid
            this.pUid = pUid

            // Showing the keyboard while focused also fires the focus listener, which swaps in the
            // send button.
            etComment.hint = "回复 $name"

            etComment.requestFocus()
            KeyboardUtils.showSoftInput(etComment)
        }
    }

    /**
     * For a top-level comment pUid is null, so the post author's uid from entity is sent instead.
     * After success the comment tab reloads and the reply target resets to cid "0".
     */
    private fun submitComment(content: String) {
        HttpManager.getInstance().addSquareComment(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("发送成功")
                (fragments[1] as FragmentTrendsComment).getData(true)
                etComment.clearFocus()
                // The text is cleared only after the server accepts it, so a failed send keeps
                // what the user typed.
                etComment.setText(null)
                etComment.hint = "长得帅的都喜欢评论"
                KeyboardUtils.hideSoftInput(etComment)

                // The reset matches the tab listener's state, so the next send is a top-level
                // comment unless updateCommentView is called again.
                cid = "0"
                pid = null
                pUid = null
            }

            override fun onFailed(t: Throwable) {}
        }, sid, cid, pid, pUid ?: entity?.uid, content)
    }

    /**
     * Deletes by comment id, then reloads the comment tab through the same fragments[1] cast that
     * submitComment uses.
     */
    private fun deleteSquareComment(cid: String) {
        HttpManager.getInstance().deleteSquareComment(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("删除成功")
                (fragments[1] as FragmentTrendsComment).getData(true)
            }

            override fun onFailed(t: Throwable) {}
        }, cid)
    }

    /**
     * The soft-input listener was registered on this window in setListener, so it is removed here
     * along with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

}
