/*
 * Runs the membership purchase page: it lists purchasable plans in a horizontal row, refreshes the
 * user's profile card on every resume, and opens a purchase confirmation dialog when a plan's buy
 * button is pressed. A buy press goes from the row's btnBuy through the child-click listener added
 * in setListener. It is blocked until the protocol checkbox is ticked, and then the plan's id,
 * name and money are handed to VipBuyConfirmDialog. The activity registers with EventBus in init
 * and unregisters in onDestroy, so a WXPaySucEvent received in between shows a success tip on the
 * main thread.
 */
package com.welvano.budan.business.mine

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.WebViewActivity
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityVipCenterBinding
import com.welvano.budan.event.WXPaySucEvent
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.model.VipEntity
import com.welvano.budan.util.UserManager
import com.welvano.budan.util.getColorRes
import com.welvano.budan.widget.CustomSingleTipDialog
import com.welvano.budan.widget.VipBuyConfirmDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VIPCenterActivity : BaseActivity() {

    lateinit var binding: ActivityVipCenterBinding
    private lateinit var recyclerView: RecyclerView
    lateinit var mAdapter: MyAdapter
    /**
     * Created once in init and reused for every buy press.
     */
    private lateinit var mDialog: VipBuyConfirmDialog

    override fun getRootView(): View {
        binding = ActivityVipCenterBinding.inflate(layoutInflater)
        binding.root.findViewById<View>(R.id.ivToolbarAction).visibility = View.VISIBLE
        return binding.root
    }

    override fun init() {
        // Pairs with the unregister in onDestroy; wxPaySuc can only be called between the two.
        EventBus.getDefault().register(this)
        setPageTitle("会员中心")
        binding.root.findViewById<View>(R.id.ivToolbarAction).visibility = View.VISIBLE
        recyclerView = binding.recyclerView
        mAdapter = MyAdapter()
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Tells RecyclerView that content changes don't alter the list's own size, so it can skip
        // relayout of the parent.
        recyclerView.setHasFixedSize(true)
        mDialog = VipBuyConfirmDialog(this)
        getVipList()
    }

    override fun setListener() {
        mAdapter.addOnItemChildClickListener(R.id.btnBuy, object :
            BaseQuickAdapter.OnItemChildClickListener<VipEntity> {
            override fun onItemClick(
                adapter: BaseQuickAdapter<VipEntity, *>,
                view: View,
                position: Int
            ) {
                // The consent check runs before the item is read, so without consent no plan data
                // reaches the dialog.
                if (binding.cbProtocol.isChecked.not()) {
                    ToastUtils.showLong("请阅读并同意协议")
                    return
                }
                // position indexes adapter.items, the list last submitted by getVipList.
                val item = adapter.items[position]
                mDialog.setDataShow(item.id, item.name, item.money)
            }
        })

        binding.root.findViewById<View>(R.id.ivToolbarAction).setOnClickListener {
            startActivity(Intent(this, VIPBuyRecordActivity::class.java))
        }

        binding.tvProtocol.setOnClickListener {
            WebViewActivity.start(
                this@VIPCenterActivity,
                "http://admin.provider.example/script/provision/detail?type=4"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in init refreshes the name, VIP badge and expiry each time the
        // page returns to the foreground.
        getUserInfo()
    }

    private fun getUserInfo() {

        HttpManager.getInstance().getUserInfo(object :
            ErrorObserver<HttpData<UserInfoEntity>>(this) {
            override fun onSuccess(t: HttpData<UserInfoEntity>) {
                t.get()?.let {
                    // The fetched profile is stored through UserManager before the views are
                    // updated.
                    UserManager.sInstance.saveUserInfo(it)
                    GlideApp.with(this@VIPCenterActivity).load(it.head).circleCrop()
                        .into(binding.ivAvatar)
                    binding.tvName.text = it.nicename
                    binding.tvName.setTextColor(this@VIPCenterActivity.getColorRes(
                        if(it.`is_vip`=="1") R.color.red else R.color.black))
                    binding.tvId.text = getString(R.string.mine_id, it.uid)
                    // INVISIBLE rather than GONE keeps the badge's space, so the surrounding
                    // layout does not shift.
                    binding.ivVip.visibility = if (it.`is_vip`=="1") View.VISIBLE else View.INVISIBLE
                    binding.tvDate.text = it.vip_time
                }
            }
        })
    }

    private fun getVipList() {

        HttpManager.getInstance().getVipList(object :
            ErrorObserver<HttpData<List<VipEntity>>>(this) {
            override fun onSuccess(t: HttpData<List<VipEntity>>) {
                val list = t.get()
                // A null payload leaves the plan list as it was, empty on first load.
                if (list != null) {
                    mAdapter.submitList(list)
                }
            }

            override fun onFailed(t: Throwable) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxPaySuc(event: WXPaySucEvent) {
        // Shown for every WXPaySucEvent received while registered; the event's contents are not
        // read.
        CustomSingleTipDialog(this, null, "支付成功").dialog.show()
    }

    class MyAdapter : BaseQuickAdapter<VipEntity, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_vip_center, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: VipEntity?
        ) {
            item?.let {
                holder.setText(R.id.tvVipAmount, it.money)
                val priceView = holder.getView<TextView>(R.id.tvVipAmountOld)
                priceView.text = "原价：${it.real_money}元"
                // Strike through the original price
                priceView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                priceView.paint.isAntiAlias = true
                holder.setText(R.id.tvVipTime, it.name)
                // Wires this row's btnBuy to the child-click listener added in setListener;
                // without it, buy presses would not reach that handler.
                bindViewClickListener(holder, R.id.btnBuy)
            }
        }
    }
}
