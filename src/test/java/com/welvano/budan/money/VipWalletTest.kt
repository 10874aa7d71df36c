/*
 * Drives the VIP centre, the wallet screens and the WeChat entry activities under Robolectric
 * against the in-process TestServer, checking both what the screens show and what the server
 * stores. Each test logs in first, then builds activities one at a time, following navigation by
 * taking the Intent the previous activity started and building the next activity from it. No
 * payment completes through the UI, since neither WeChat nor Alipay is present. The VIP test
 * instead marks its order paid on the server directly, then checks the screens that read it.
 * fromWeChat builds the Intent WeChat would send, so the entry activities run with chosen SDK
 * requests and responses.
 */
package com.welvano.budan.money

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.business.fragment.FragmentBuDingRecord
import com.welvano.budan.business.mine.VIPBuyRecordActivity
import com.welvano.budan.business.mine.VIPCenterActivity
import com.welvano.budan.business.mine.buding.ChargeBuDingActivity
import com.welvano.budan.business.mine.buding.MyBuDingActivity
import com.welvano.budan.business.mine.buding.MyGuoDongActivity
import com.welvano.budan.business.mine.buding.RecordBuDingActivity
import com.welvano.budan.clickRow
import com.welvano.budan.event.WXAuthEvent
import com.welvano.budan.items
import com.welvano.budan.model.WalletChargeEntity
import com.welvano.budan.rows
import com.welvano.budan.util.UserManager
import com.welvano.budan.wxapi.WXEntryActivity
import com.welvano.budan.wxapi.WXPayEntryActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The VIP centre, the wallet; the WeChat entry activities. */
@RunWith(RobolectricTestRunner::class)
class VipWalletTest {

    /**
     * Reads the user's detail info straight from the server with the given token, so assertions on
     * is_vip and money do not depend on any screen.
     */
    private fun me(token: String) = TestServer.server.call("v1/users/get-detail-info", token, mapOf<String, Any>()).getJSONObject("info")

    /** The Intent WeChat sends to an entry activity, built by the SDK's own sender. */
    private fun fromWeChat(target: Class<*>, fill: (Bundle) -> Unit): Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The caller's fill writes the SDK request or response into the bundle first; the token
        // key is put afterwards, so it wins over anything fill set under that key.
        val b = Bundle().apply { fill(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
        // Under Robolectric the SDK's startActivity is only recorded, not run, so the Intent can
        // be collected below and handed to buildActivity.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; targetClassName = target.name; content = "weixin://"; bundle = b
        })
        // nextStartedActivity removes the recorded Intent from the queue; it is the one send just
        // issued, provided no earlier start was left unconsumed.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun vipCentreListsPlansAndAWeChatBuyStaysUnpaid() {
        val uid = TestServer.loginAs()
        val vip = Robolectric.buildActivity(VIPCenterActivity::class.java).setup().get()
        val plans = vip.binding.recyclerView
        // The plans and the user info arrive asynchronously, so this waits for both: three plan
        // rows and a non-empty ID text.
        TestServer.waitFor { rows(plans) == 3 && vip.binding.tvId.text.isNotEmpty() }
        assertEquals("ID：$uid", vip.binding.tvId.text.toString())
        // Row 1 is the 3-month plan; buying before the protocol box is checked must only raise a
        // toast.
        clickRow(plans, 1, R.id.btnBuy)
        assertEquals("请阅读并同意协议", TestServer.lastToast())
        vip.binding.cbProtocol.isChecked = true
        clickRow(plans, 1, R.id.btnBuy)
        // With the box checked the same click opens a confirmation dialog, expected to read 3个月
        // for ￥78.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("3个月", dialog.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("￥78", dialog.findViewById<TextView>(R.id.tvAmount).text.toString())
        dialog.findViewById<View>(R.id.tvSubmit).performClick()
        TestServer.waitFor { !dialog.isShowing }
        // No WeChat here: the order stays unpaid and nothing claims success.
        assertEquals("请先安装微信客户端", TestServer.lastToast())
        // The confirmation is still the latest dialog, so submitting opened no success dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        // The order exists on the server even though nothing was paid, and is_vip stays "0".
        val order = TestServer.server.lastOrder(uid)
        assertNotNull(order)
        assertEquals("0", me(UserManager.sInstance.token).getString("is_vip"))

        // Once the pay platform confirms the order, the record and the VIP state show it.
        assertTrue(TestServer.server.markOrderPaid(order))
        vip.findViewById<View>(R.id.ivToolbarAction).performClick()
        // The toolbar action started VIPBuyRecordActivity; building it from that Intent keeps any
        // extras the centre passed.
        val records = Robolectric.buildActivity(VIPBuyRecordActivity::class.java, shadowOf(vip).nextStartedActivity).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.waitFor { items<Any>(list).size == 1 }
        assertEquals("充值78元", text(list, 0, R.id.tvMoneyDesc))
        assertEquals("微信支付", text(list, 0, R.id.tvMoneyMode))
        // A fresh VIPCenterActivity loads the state again, now showing the VIP badge and an expiry
        // text ending in 到期.
        val again = Robolectric.buildActivity(VIPCenterActivity::class.java).setup().get()
        TestServer.waitFor { again.binding.ivVip.visibility == View.VISIBLE }
        assertTrue(again.binding.tvDate.text.endsWith("到期"))
    }

    @Test
    fun walletShowsBalancesAnAlipayRechargeStaysUnpaidAndRecordsList() {
        val uid = TestServer.loginAs()
        val token = UserManager.sInstance.token
        // Worked numbers: 120 is credited, the frame bought next costs 20 (the purchase record
        // shows -20), so the wallet must show 100.
        TestServer.server.creditBalance(uid, 120)
        TestServer.server.call("v1/header-frames/buy-header-frame", token, mapOf("hid" to "2", "gid" to "21"))
        val sid = TestServer.server.call("v1/user-squares/add", token, mapOf("content" to "动态")).getJSONObject("info").getString("s_id")
        // A second user gets 10 and presents all of it to my trend; it shows up as 10 in the
        // MyGuoDongActivity screen and as a +10 income record.
        val giver = TestServer.server.register(TestServer.newPhone(), "abc12345")
        TestServer.server.creditBalance(giver.getString("id"), 10)
        TestServer.server.call("v1/user-squares/present", giver.getString("access_token"), mapOf("s_id" to sid, "bd_money" to 10))

        val wallet = Robolectric.buildActivity(MyBuDingActivity::class.java).setup().get()
        // The balance and the auth state load separately, so the wait covers both before the 未认证
        // text is checked.
        TestServer.waitFor { wallet.findViewById<TextView>(R.id.tvAmount).text.toString() == "100" && wallet.findViewById<TextView>(R.id.tvAuthState).text.isNotEmpty() }
        assertEquals("未认证", wallet.findViewById<TextView>(R.id.tvAuthState).text.toString())
        wallet.findViewById<View>(R.id.llGuoDong).performClick()
        val jelly = Robolectric.buildActivity(MyGuoDongActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        assertEquals("10", jelly.findViewById<TextView>(R.id.tvAmount).text.toString())

        wallet.findViewById<View>(R.id.tvCharge).performClick()
        val charge = Robolectric.buildActivity(ChargeBuDingActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        val packages = charge.findViewById<RecyclerView>(R.id.recyclerView)
        // Four packages; clicking row 2 must leave only the third one checked, as the isCheck list
        // asserts.
        TestServer.waitFor { rows(packages) == 4 }
        clickRow(packages, 2)
        assertEquals(listOf(false, false, true, false), items<Any>(packages).map { (it as WalletChargeEntity).isCheck })
        // llAli selects Alipay as the pay method before the charge button is tried.
        charge.findViewById<View>(R.id.llAli).performClick()
        charge.findViewById<View>(R.id.tvCharge).performClick()
        assertEquals("请先阅读并同意《不单布丁充值协议》", TestServer.lastToast())
        charge.findViewById<android.widget.CheckBox>(R.id.cbProtocol).isChecked = true
        charge.findViewById<View>(R.id.tvCharge).performClick()
        // No Alipay here: the SDK answers a failure, the screen stays and nothing is credited.
        TestServer.waitFor(30000) { TestServer.lastToast()?.startsWith("支付失败") == true }
        assertFalse(charge.isFinishing)
        assertNotNull(TestServer.server.lastOrder(uid))
        assertEquals("100", me(token).getString("money"))

        wallet.findViewById<View>(R.id.llRecord).performClick()
        val record = Robolectric.buildActivity(RecordBuDingActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        // The record pages' fragments are told apart by their "type" argument: 1 is income, 2 is
        // purchases.
        val pager = record.findViewById<ViewPager2>(R.id.viewPager)
        // Each tab loads when it is shown: 1 income (the gift), 2 purchases (the frame).
        val tab = { i: Int ->
            pager.setCurrentItem(i, false)
            TestServer.waitFor { record.supportFragmentManager.fragments.any { it.isResumed && it.requireArguments().getInt("type") == i } }
            record.supportFragmentManager.fragments.first { it.requireArguments().getInt("type") == i } as FragmentBuDingRecord
        }
        // tab switches without smooth scrolling, waits for the fragment of that type to be
        // resumed, then returns it.
        val income = tab(1)
        TestServer.waitFor { income.mAdapter.items.size == 1 }
        assertEquals("+10", text(income.view!!.findViewById(R.id.recyclerView), 0, R.id.tvMoney))
        val bought = tab(2).view!!.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.waitFor { items<Any>(bought).size == 1 }
        assertEquals("-20", text(bought, 0, R.id.tvMoney))
        // The purchase row names the frame bought at the start of the test.
        assertEquals("购买头像框蓝色星环(7天)", text(bought, 0, R.id.tvName))
    }

    @Test
    fun weChatPayCancelAndWeChatRequestsClaimNoPayment() {
        TestServer.loginAs()
        val charge = Robolectric.buildActivity(ChargeBuDingActivity::class.java).setup().get()
        // The charge screen is loaded and left open behind, so the test can check that WeChat's
        // answers do not close it.
        TestServer.waitFor { rows(charge.findViewById(R.id.recyclerView)) == 4 }
        // A cancelled PayResp: the pay entry activity must finish itself, toast the cancel and
        // leave the charge screen open.
        val cancel = fromWeChat(WXPayEntryActivity::class.java) { PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }.toBundle(it) }
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, cancel).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(entry.isFinishing)
        assertEquals("微信支付取消", TestServer.lastToast())
        assertFalse(charge.isFinishing)
        // A plain request from WeChat, not a pay result, must not close the charge screen either.
        val req = fromWeChat(WXEntryActivity::class.java) { GetMessageFromWX.Req().toBundle(it) }
        Robolectric.buildActivity(WXEntryActivity::class.java, req).setup()
        ShadowLooper.idleMainLooper()
        assertFalse(charge.isFinishing)
    }

    @Test
    fun weChatSignInPassesItsCodeOn() {
        val codes = mutableListOf<String>()
        // An anonymous subscriber collects the codes of every WXAuthEvent posted while it is
        // registered.
        val receiver = object {
            @Subscribe
            fun on(event: WXAuthEvent) { codes += event.code }
        }
        // It is registered before the entry activity is built and removed right after, so the one
        // code must be delivered during setup.
        EventBus.getDefault().register(receiver)
        val ok = fromWeChat(WXEntryActivity::class.java) { SendAuth.Resp().apply { code = "c0de"; errCode = 0 }.toBundle(it) }
        Robolectric.buildActivity(WXEntryActivity::class.java, ok).setup()
        EventBus.getDefault().unregister(receiver)
        assertEquals(listOf("c0de"), codes)
    }
}

/**
 * Waits until the row at position has a view holder, which means it has been laid out, then reads
 * the TextView with the given id in it.
 */
internal fun text(list: RecyclerView, position: Int, id: Int): String {
    TestServer.waitFor { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
}
