/*
 * Runs the avatar frame shop screen. It loads frame categories from the server and builds one
 * FragmentAvatarFrame page per category in a ViewPager2 tied to tabs. A frame chosen inside a page
 * arrives as a SelectAvatarEvent over EventBus; that event previews the frame on the user's avatar
 * and stores its price options, which the send, buy and more controls act on. Buying needs a
 * confirmation, then a request, then an optional second request to use the item. Event
 * registration in init is paired with unregistering in onDestroy.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvano.budan.R
import com.welvano.budan.adapter.FragmentAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.fragment.FragmentAvatarFrame
import com.welvano.budan.databinding.ActivityAvatarFrameBinding
import com.welvano.budan.event.SelectAvatarEvent
import com.welvano.budan.model.FrameCategoryEntity
import com.welvano.budan.model.FrameListEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.util.UserManager
import com.welvano.budan.widget.AvatarView
import com.welvano.budan.widget.CustomBottomSheetDialog
import com.welvano.budan.widget.TipDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AvatarFrameActivity : BaseActivity() {

    private lateinit var binding: ActivityAvatarFrameBinding
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var tvMoney: TextView
    private lateinit var ivMore: ImageView
    private lateinit var tvSend: TextView
    private lateinit var tvBuy: TextView
    private lateinit var avatar: AvatarView
    /**
     * The user's own head image, read once in init and reused on every selection so that only the
     * frame changes in the preview.
     */
    private var avatarImg: String? = null

    /**
     * Price options of the frame currently selected, set by selectEvent and reset to null on every
     * page change; the send and buy buttons act on index 0.
     */
    private var goods: List<FrameListEntity.FrameGood>? = null

    override fun getRootView(): View {
        binding = ActivityAvatarFrameBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Registers for selection events first, then wires the toolbar action to the backpack screen,
     * caches views, shows the current head and frame and requests categories; tabs exist only
     * after that request succeeds.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        binding.root.findViewById<TextView>(R.id.tvToolbarAction).apply {
            visibility = View.VISIBLE
            text = "我的背包"
            setOnClickListener {
                startActivity(Intent(this@AvatarFrameActivity, AvatarFramePackageActivity::class.java))
            }
        }
        setPageTitle("头像挂件")
        avatar = binding.avatar
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        tvMoney = binding.root.findViewById(R.id.tvMoney)
        ivMore = binding.root.findViewById(R.id.ivMore)
        tvSend = binding.root.findViewById(R.id.tvSend)
        tvBuy = binding.root.findViewById(R.id.tvBuy)

        // When no user info is loaded, setPic receives null for both the image and the frame.
        val userInfo = UserManager.sInstance.userInfo
        avatarImg = userInfo?.head
        avatar.setPic(avatarImg, userInfo?.header_frame)

        getTabLayout()
    }

    override fun setListener() {
        // Inside apply, this is the goods list. isNullOrEmpty covers both no selection and a
        // selection without options; otherwise the first option is used, the same one whose price
        // tvMoney shows.
        tvSend.setOnClickListener {
            goods.apply {
                if (isNullOrEmpty()){
                    ToastUtils.showShort("请选择挂件")
                } else {
                    sendGood(this!![0])
                }
            }
        }
        tvBuy.setOnClickListener {
            goods.apply {
                if (isNullOrEmpty()){
                    ToastUtils.showShort("请选择挂件")
                } else {
                    buyGood(this!![0])
                }
            }
        }

        // Does nothing until a frame is selected; a selected frame with an empty option list still
        // opens a sheet with no rows.
        ivMore.setOnClickListener {
            goods?.let { goods ->
                val dialog = CustomBottomSheetDialog(this)
                val view = dialog.layoutInflater.inflate(R.layout.dialog_goods_bottom, null)
                val layout = view.findViewById<LinearLayout>(R.id.llGoods)
                goods.forEach {
                    // Inflated against the row container for layout parameters but not attached;
                    // addView attaches it below.
                    val itemView = layoutInflater.inflate(R.layout.item_goods_bottom, layout, false)
                    itemView.findViewById<TextView>(R.id.tvMoney).text =
                        "${it.price}　　${if (it.expDay == "-1") "永久" else "${it.expDay}天"}"
                    itemView.findViewById<TextView>(R.id.tvSend).setOnClickListener { _ ->
                        //赠送
                        sendGood(it)
                        dialog.dismiss()
                    }
                    itemView.findViewById<TextView>(R.id.tvBuy).setOnClickListener { _ ->
                        //购买
                        buyGood(it)
                        dialog.dismiss()
                    }
                    layout.addView(itemView)
                }
                view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                    dialog.dismiss()
                }
                dialog.setContentView(view)
                dialog.show()
            }
        }
    }

    private fun sendGood(item: FrameListEntity.FrameGood) {
        //赠送
    }

    /**
     * The confirmation names the price, and only its confirm callback calls buyRequest; touches
     * outside the dialog do not dismiss it.
     */
    private fun buyGood(item: FrameListEntity.FrameGood) {
        //购买
        TipDialog(this, content = "需要消耗${item.price}布丁") { buyRequest(item) }
                .dialog
                .run {
                    setCanceledOnTouchOutside(false)
                    show()
                }
    }

    /**
     * The observer is built first and then handed to HttpManager inside apply. On success the user
     * can use the item now, which calls setGood with the item's hid, or an empty string when hid
     * is null.
     */
    private fun buyRequest(item: FrameListEntity.FrameGood) {
        object : ErrorObserver<HttpData<String>>(this) {
            override fun onSuccess(t: HttpData<String>) {
                TipDialog(this@AvatarFrameActivity,
                        content = "道具购买成功",
                        cancel = "稍后使用",
                        confirm = "立即使用") { setGood(item.hid ?: "") }
                        .dialog
                        .run {
                            setCanceledOnTouchOutside(false)
                            show()
                        }
            }
        }.apply {
            HttpManager.getInstance().buyAvatarFrame(this, item)
        }
    }
    
    //使用道具
    internal fun setGood(hid: String) {
        // Shows only a toast on success; failures are left to ErrorObserver.
        object : ErrorObserver<HttpData<String>>(this) {
            override fun onSuccess(t: HttpData<String>) {
                //道具使用成功
                ToastUtils.showShort("道具使用成功")
            }
        }.apply {
            HttpManager.getInstance().useAvatarFrame(this, hid)
        }
    }

    /**
     * When the response carries no data, initTabLayout is not called and the pager stays without
     * an adapter.
     */
    private fun getTabLayout() {
        object : ErrorObserver<HttpData<List<FrameCategoryEntity>>>(this) {
            override fun onSuccess(t: HttpData<List<FrameCategoryEntity>>) {
                t.get()?.let {
                    initTabLayout(it)
                }
            }
        }.apply {
            HttpManager.getInstance().getAvatarFrame(this)
        }
    }

    /**
     * Builds one fragment per category and passes its tid as the "type" argument. Titles are
     * filled in the same loop, so titleList[position] matches the page at that position.
     */
    internal fun initTabLayout(list: List<FrameCategoryEntity>) {
        val fragmentList = ArrayList<Fragment>()
        val titleList = ArrayList<String>()
        list.forEach {
            FragmentAvatarFrame().apply {
                val bundle = Bundle().apply {
                    putString("type", it.tid)
                }
                arguments = bundle
            }.also { fragmentList.add(it) }
            titleList.add(it.name ?: "")
        }

        val adapter = FragmentAdapter(this).apply {
            setFragmentList(fragmentList)
        }
        // All category pages are kept alive, so switching tabs does not recreate them. The pager
        // takes no limit below 1, which an empty category list would give.
        viewPager.offscreenPageLimit = fragmentList.size.coerceAtLeast(1)
        viewPager.adapter = adapter
        viewPager.setCurrentItem(0, false)
        // Each page change clears the price text, hides the more button and drops the selection,
        // so send and buy show the prompt until a new event arrives. The avatar preview keeps the
        // last frame.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tvMoney.text = "--　--"
                ivMore.visibility = View.INVISIBLE
                goods = null
            }
        })
        //将TabLayout和ViewPager关联起来
        val tabLayoutMediator =
                TabLayoutMediator(tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.text = titleList[position] })
        // The mediator creates one tab per adapter page, labelled by position from titleList.
        tabLayoutMediator.attach()
    }

    /**
     * Delivered on the main thread, so the handler updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectEvent(event: SelectAvatarEvent) {
        event.entity.apply {
            // Previews the event's frame over the head stored in init.
            avatar.setPic(avatarImg, headerFrame)
            this@AvatarFrameActivity.goods = this.goods
            // Inside apply, this goods is the event entity's list. When it is null or empty, the
            // stored selection has no option but the price text and more button keep their
            // previous state.
            if (!goods.isNullOrEmpty()) {
                tvMoney.text = "${goods!![0].price}　　${if (goods!![0].expDay == "-1") "永久" else "${goods!![0].expDay}天"}"
                // The more button appears only when there is more than one option, because the
                // first option is already reachable through send and buy.
                if (goods!!.size > 1) {
                    ivMore.visibility = View.VISIBLE
                } else {
                    ivMore.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Unregisters the registration made in init so that events stop reaching a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
