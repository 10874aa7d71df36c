/*
 * Recharge page: loads the recharge options into a three-column grid and keeps exactly one of them
 * selected. The user picks WeChat or Alipay and must accept the agreement. Then it requests a
 * payment order from the server and passes the returned string to the chosen PayUtil call. Alipay
 * reports its result through a callback, while a WeChat success arrives as a WXPaySucEvent over
 * EventBus. That is why the page registers in init and unregisters in onDestroy.
 */
package com.welvano.budan.business.mine.buding

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvano.budan.R
import com.welvano.budan.adapter.ChargeBuDingAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.WebViewActivity
import com.welvano.budan.databinding.ActivityChargeBuDingBinding
import com.welvano.budan.event.WXPaySucEvent
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.WalletChargeEntity
import com.welvano.budan.util.PayUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 布丁充值
 *
 */
class ChargeBuDingActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityChargeBuDingBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var mAdapter: ChargeBuDingAdapter
    private lateinit var checkBox: CheckBox
    private lateinit var cbWX: CheckBox
    private lateinit var cbAli: CheckBox

    override fun getRootView(): View {
        binding = ActivityChargeBuDingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        // Registration must stay paired with the unregister in onDestroy; wxPaySuc only fires
        // while registered.
        EventBus.getDefault().register(this)
        setPageTitle("充值")
        checkBox = binding.cbProtocol
        cbWX = binding.cbWX
        cbAli = binding.cbAli
        recyclerView = binding.recyclerView
        mAdapter = ChargeBuDingAdapter()
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        getData()
    }

    override fun setListener() {
        binding.tvProtocol.setOnClickListener(this)
        binding.tvCharge.setOnClickListener(this)
        binding.llWX.setOnClickListener(this)
        binding.llAli.setOnClickListener(this)
        cbWX.setOnClickListener(this)
        cbAli.setOnClickListener(this)
        // Single-selection rule: every other checked item is cleared and the tapped one is
        // checked, notifying only rows that changed. For example, with item 0 checked, tapping
        // item 2 clears 0 and sets 2, which gives two notifications. Tapping the already-checked
        // item changes nothing.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.items.forEachIndexed { index, item ->
                if (index != position && item.isCheck) {
                    item.isCheck = false
                    mAdapter.notifyItemChanged(index)
                } else if (index == position && !item.isCheck) {
                    item.isCheck = true
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvProtocol -> {
                WebViewActivity.start(this, "http://admin.app.example/script/provision/detail?type=5")
            }
            R.id.tvCharge -> {
                charge()
            }
            // A CheckBox toggles itself before its click listener runs, so forcing true here keeps
            // a second tap from unchecking it. The two payment boxes stay mutually exclusive.
            R.id.llWX, R.id.cbWX -> {
                cbWX.isChecked = true
                cbAli.isChecked = false
            }
            R.id.llAli, R.id.cbAli -> {
                cbWX.isChecked = false
                cbAli.isChecked = true
            }
        }
    }

    private fun getData() {
        HttpManager.getInstance()
            .listWalletCharge(object : ErrorObserver<HttpData<List<WalletChargeEntity>>>(this) {
                override fun onFailed(t: Throwable) {
                    // With no options loaded the page cannot charge, so a load failure closes it.
                    finish()
                }

                override fun onSuccess(t: HttpData<List<WalletChargeEntity>>) {
                    t.get()?.let {
                        // Preselecting the first item gives charge a selected id from the start.
                        // An empty list leaves the grid empty.
                        if (it.isNotEmpty()) {
                            it[0].isCheck = true
                            mAdapter.submitList(it)
                        }
                    }
                }
            })
    }

    private fun charge() {
        // No request is sent until the agreement box is checked.
        if (!checkBox.isChecked) {
            ToastUtils.showLong("请先阅读并同意《不单布丁充值协议》")
            return
        }
        HttpManager.getInstance().chargeWallet(object : ErrorObserver<HttpData<String>>(this) {
            override fun onFailed(t: Throwable) {
            }

            override fun onSuccess(t: HttpData<String>) {
                // The payment method is read from cbWX when the response arrives, not when the
                // request was sent.
                t.get()?.let {
                    if (cbWX.isChecked) {
                        PayUtil.wxPay(this@ChargeBuDingActivity, it)
                    } else {
                        // Only a successful Alipay result closes the page; failure leaves it open
                        // so the user can retry.
                        PayUtil.aliPay(this@ChargeBuDingActivity, it) { success ->
                            if (success) {
                                finish()
                            }
                        }
                    }
                }
            }

        }, mAdapter.items.let {
            // The request carries the id of the checked item. Under the single-selection rule, at
            // most one item matches.
            var id = ""
            it.forEach { item ->
                if (item.isCheck) {
                    id = item.id
                }
            }
            id
        }, if (cbWX.isChecked) "2" else "3")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * This handles the WeChat path's success on the main thread, since wxPay itself returns no
     * result here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxPaySuc(event: WXPaySucEvent) {
        ToastUtils.showLong("支付成功")
        finish()
    }
}
