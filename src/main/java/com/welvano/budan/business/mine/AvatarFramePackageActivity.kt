/*
 * Shows the user's avatar-frame backpack as three tabbed pages of FragmentAvatarPackageFrame, with
 * a bottom bar whose buttons change with the selected page. A frame picked on a page arrives as a
 * SelectAvatarEvent. That event previews the frame on the avatar and stores its purchase options.
 * The bottom buttons then act on those options: buying goes through a confirmation dialog and
 * BuyRequestObserver, and applying a frame goes through SetGoodObserver. The EventBus registration
 * made in init is undone in onDestroy.
 */
package com.welvano.budan.business.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvano.budan.R
import com.welvano.budan.adapter.FragmentAdapter
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.fragment.FragmentAvatarPackageFrame
import com.welvano.budan.databinding.ActivityAvatarFrameBinding
import com.welvano.budan.event.SelectAvatarEvent
import com.welvano.budan.model.FrameListEntity
import com.welvano.budan.util.UserManager
import com.welvano.budan.widget.AvatarView
import com.welvano.budan.widget.CustomBottomSheetDialog
import com.welvano.budan.widget.TipDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AvatarFramePackageActivity : BaseActivity() {

    /**
     * Head image taken from the user info at init, kept so each selection can redraw the avatar
     * with the same head and a new frame.
     */
    private var avatarImg: String? = null
    /**
     * Last entity received through selectEvent; its hid is what the dress-up button applies.
     */
    private var mEntity: FrameListEntity? = null
    private lateinit var ivBuDing: ImageView
    private lateinit var tvMoney: TextView
    private lateinit var ivMore: ImageView
    private lateinit var tvSend: TextView
    private lateinit var tvBuy: TextView
    private lateinit var binding: ActivityAvatarFrameBinding
    private lateinit var avatar: AvatarView
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    /**
     * Index of the selected tab, 0 to 2. The click handlers and selectEvent branch on it, and
     * BuyRequestObserver reads it after a purchase.
     */
    var page = 0
    /**
     * Purchase options of the current selection; cleared on every tab change, so the buttons ask
     * for a new pick.
     */
    private var goods: List<FrameListEntity.FrameGood>? = null

    /**
     * Each call builds three new fragments. The type argument, 1 to 3, follows the tab order set
     * in initTabLayout.
     */
    private fun getFragments(): List<FragmentAvatarPackageFrame> {
        return listOf(
            FragmentAvatarPackageFrame().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("type", "1")
                }
            },
            FragmentAvatarPackageFrame().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("type", "2")
                }
            },
            FragmentAvatarPackageFrame().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("type", "3")
                }
            }
        )
    }

    override fun getRootView(): View {
        binding = ActivityAvatarFrameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        EventBus.getDefault().register(this)
        setPageTitle("我的背包")
        avatar = binding.avatar
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager

        // The bottom bar starts in the same state that onPageSelected sets for page 0, since page
        // is 0 before the pager is set up.
        ivBuDing = binding.root.findViewById(R.id.ivBuDing)
        ivBuDing.setVisibility(View.INVISIBLE)
        tvMoney = binding.root.findViewById(R.id.tvMoney)
        tvMoney.setVisibility(View.INVISIBLE)
        ivMore = binding.root.findViewById(R.id.ivMore)
        ivMore.setVisibility(View.INVISIBLE)
        tvSend = binding.root.findViewById(R.id.tvSend)
        tvSend.setVisibility(View.INVISIBLE)
        tvBuy = binding.root.findViewById(R.id.tvBuy)
        tvBuy.setText("装扮")

        // With no user info, both values passed to setPic are null.
        val userInfo = UserManager.sInstance.userInfo
        avatarImg = userInfo?.head
        avatar.setPic(
            userInfo?.head,
            userInfo?.header_frame
        )
        initTabLayout()
    }

    private fun initTabLayout() {
        val adapter = FragmentAdapter(this)
        adapter.setFragmentList(getFragments())
        // The limit equals the page count, 3, so every tab stays attached once it has been
        // created.
        viewPager.offscreenPageLimit = getFragments().size
        viewPager.adapter = adapter
        viewPager.setCurrentItem(page, false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@AvatarFramePackageActivity.page = position
                // Adjust the bottom bar to the selected tab
                when (position) {
                    0 -> {
                        ivBuDing.visibility = View.INVISIBLE
                        tvMoney.visibility = View.INVISIBLE
                        ivMore.visibility = View.INVISIBLE
                        tvSend.visibility = View.INVISIBLE
                        tvBuy.text = "装扮"
                    }
                    // Limited-time tab: the send button becomes renew, which the click handler
                    // routes to buyGood.
                    1 -> {
                        ivBuDing.visibility = View.INVISIBLE
                        tvMoney.visibility = View.INVISIBLE
                        ivMore.visibility = View.INVISIBLE
                        tvSend.visibility = View.VISIBLE
                        tvSend.text = "续费"
                        tvBuy.text = "装扮"
                    }
                    // Expired tab: price, more and the second button are shown, and the main
                    // button becomes renew. The price shows a placeholder until selectEvent fills
                    // it.
                    2 -> {
                        ivBuDing.visibility = View.VISIBLE
                        tvMoney.visibility = View.VISIBLE
                        ivMore.visibility = View.VISIBLE
                        tvSend.visibility = View.VISIBLE
                        tvMoney.text = "--　--"
                        tvSend.text = "赠送"
                        tvBuy.text = "续费"
                    }
                }
                // Dropping goods stops the buttons from acting on a frame picked on another tab.
                goods = null
            }
        })

        // Titles follow the same order as getFragments: permanent, limited-time, expired.
        TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            when (position) {
                0 -> tab.text = "永久"
                1 -> tab.text = "限时"
                2 -> tab.text = "已过期"
            }
        }.attach()
    }

    override fun setListener() {
        tvSend.setOnClickListener {
            // On the limited-time tab this button renews by buying the first option. Without a
            // selection, a toast asks the user to pick one.
            if (goods != null && goods!!.isNotEmpty()) {
                if (page == 1) {
                    buyGood(goods!![0])
                } else if (page == 2) {
                    sendGood(goods!![0])
                }
            } else {
                ToastUtils.showShort("请选择挂件")
            }
        }

        tvBuy.setOnClickListener {
            // On the expired tab the main button renews the first option; on the other tabs it
            // applies the selected frame by its hid.
            if (goods != null && goods!!.isNotEmpty()) {
                if (page == 2) {
                    buyGood(goods!![0])
                } else {
                    setGood(mEntity?.hid ?: "")
                }
            } else {
                ToastUtils.showShort("请选择挂件")
            }
        }

        ivMore.setOnClickListener {
            // Local copy, so the loop below works on a smart-cast, non-null list.
            val goods = goods
            if (goods != null) {
                val dialog =
                    CustomBottomSheetDialog(this)
                val view: View =
                    dialog.layoutInflater.inflate(R.layout.dialog_goods_bottom, null)
                val llGoods = view.findViewById<LinearLayout>(R.id.llGoods)
                for (item in goods) {
                    val dialogView = layoutInflater.inflate(R.layout.item_goods_bottom, llGoods, false)
                    val tvMoney = dialogView.findViewById<TextView>(R.id.tvMoney)
                    tvMoney.text = "${item.price}　　${
                        if (item.expDay == "-1") "永久" else (item.expDay + "天")
                    }"
                    val tvSend = dialogView.findViewById<TextView>(R.id.tvSend)
                    tvSend.setOnClickListener {
                        sendGood(item)
                        dialog.dismiss()
                    }
                    val tvBuy = dialogView.findViewById<TextView>(R.id.tvBuy)
                    tvBuy.setOnClickListener {
                        buyGood(item)
                        dialog.dismiss()
                    }
                    llGoods.addView(dialogView)
                }
                val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
                tvCancel.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.setContentView(view)
                dialog.show()
            }
        }
    }

    private fun sendGood(item: FrameListEntity.FrameGood) {

    }

    /**
     * Asks for confirmation and shows the cost; the dialog's callback starts buyRequest, and
     * touching outside does not dismiss it.
     */
    private fun buyGood(item: FrameListEntity.FrameGood) {
        val dialog = TipDialog(
            this,
            "提示",
            "需要消耗${item.price}布丁",
            "取消",
            "确定"
        ) {
            buyRequest(item)
        }.dialog
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * The observer is given the item so that its success dialog can apply that same item.
     */
    private fun buyRequest(item: FrameListEntity.FrameGood) {
        val buyRequestObserver = BuyRequestObserver(this, item)
        HttpManager.getInstance().buyAvatarFrame(buyRequestObserver, item)
    }

    /**
     * Internal so that BuyRequestObserver can apply a frame right after buying it.
     */
    internal fun setGood(hid: String) {
        val setGoodObserver = SetGoodObserver(this)
        HttpManager.getInstance().useAvatarFrame(setGoodObserver, hid)
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectEvent(event: SelectAvatarEvent) {
        // The avatar preview updates on every tab and keeps the head image stored at init.
        mEntity = event.entity
        avatar.setPic(
            avatarImg,
            mEntity?.headerFrame,
        )
        goods = mEntity?.goods
        // The price label and the more button are shown only on page 2. They display the first
        // option, and the more button appears only when there is more than one option; with no
        // option they keep their previous state.
        if (page == 2) {
            if (!goods.isNullOrEmpty()) {
                tvMoney.text = "${goods!![0].price}　　${
                    if (goods!![0].expDay == "-1") "永久" else (goods!![0].expDay + "天" )
                }"
                if (goods!!.size > 1) {
                    ivMore.visibility = View.VISIBLE
                } else {
                    ivMore.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * This unregister pairs with the register in init; without it, the bus would keep a reference
     * to the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
