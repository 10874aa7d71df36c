/*
 * Tests buying promotion tools and avatar frames with the balance under Robolectric against
 * TestServer. Each purchase is first refused on a short balance, then the balance is credited on
 * the server and the purchase goes through, after which balance, remaining counts and record
 * screens are checked. Dialogs are found through ShadowDialog and pager pages through the resumed
 * fragment, and both are polled with TestServer.waitFor because server answers arrive
 * asynchronously. Other tests cover edge cases: a tool with no packs, an ended promotion, empty
 * categories and frames with no options, and a load-more request during the first load.
 */
package com.welvano.budan.money

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.android.material.tabs.TabLayout
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.adapter.BuyPromotionToolsAdapter
import com.welvano.budan.business.mine.AvatarFrameActivity
import com.welvano.budan.business.mine.AvatarFramePackageActivity
import com.welvano.budan.business.mine.buding.ChargeBuDingActivity
import com.welvano.budan.business.mine.promotion.BuyPromotionActivity
import com.welvano.budan.business.mine.promotion.BuyPromotionDetailActivity
import com.welvano.budan.business.mine.promotion.MyPromotionActivity
import com.welvano.budan.business.mine.promotion.PromotionInfoActivity
import com.welvano.budan.business.mine.promotion.PromotionTrendActivity
import com.welvano.budan.business.mine.promotion.RecordPromotionActivity
import com.welvano.budan.call
import com.welvano.budan.clickRow
import com.welvano.budan.event.SelectAvatarEvent
import com.welvano.budan.hosted
import com.welvano.budan.items
import com.welvano.budan.model.BuyPromotionEntity
import com.welvano.budan.model.FrameListEntity
import com.welvano.budan.model.SquareEntity
import com.welvano.budan.rows
import com.welvano.budan.util.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Promotion tools, avatar frames: bought from the balance. */
@RunWith(RobolectricTestRunner::class)
class PromotionFrameTest {

    /**
     * Reads the current balance from the server's user detail, not from the screen.
     */
    private fun money() = TestServer.server.call("v1/users/get-detail-info", UserManager.sInstance.token, mapOf<String, Any>())
        .getJSONObject("info").getString("money")

    /** Waits for the shown dialog that says content. */
    private fun dialog(content: String): Dialog {
        // The latest dialog counts only when it is showing and its content text matches; a missing
        // dialog yields null, which the comparison with true treats as not yet.
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(R.id.tvContent)?.text.toString() == content } == true }
        return ShadowDialog.getLatestDialog()
    }

    /** Shows page i of the screen's pager and answers the list of its (resumed) page. */
    private fun page(screen: FragmentActivity, i: Int): RecyclerView {
        // Switches page without animation, so the page's fragment can resume at once.
        screen.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(i, false)
        var shown: Fragment? = null
        TestServer.waitFor {
            // ViewPager2 keeps neighbouring pages as fragments too, so only the one resumed and
            // shown is taken as the current page.
            shown = screen.supportFragmentManager.fragments.firstOrNull { it.isResumed && it.view?.isShown == true }
            shown != null
        }
        return shown!!.requireView().findViewById(R.id.recyclerView)
    }

    @Test
    fun promotionToolIsRefusedOnAShortBalanceThenBoughtActivatedAndRecorded() {
        val uid = TestServer.loginAs()
        val mineCtl = Robolectric.buildActivity(MyPromotionActivity::class.java).setup()
        val mine = mineCtl.get()
        val tools = mine.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.waitFor { rows(tools) == 1 }
        // A new user owns the one tool with none left.
        assertEquals("0", text(tools, 0, R.id.tvRemain))
        mine.findViewById<View>(R.id.submit).performClick()
        val shop = Robolectric.buildActivity(BuyPromotionActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        val onSale = shop.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.waitFor { rows(onSale) == 1 }
        // The tool on sale starts at 20 per unit.
        assertEquals("20布丁", text(onSale, 0, R.id.tvRemain))
        clickRow(onSale, 0, R.id.tvPromotion)
        val detail = Robolectric.buildActivity(BuyPromotionDetailActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
        val packs = detail.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.waitFor { rows(packs) == 2 }
        // Selects the second pack, which the later checks show as five tools for 90.
        clickRow(packs, 1)
        detail.findViewById<View>(R.id.tvCharge).performClick()
        // 0 布丁: the server refuses, the screen offers a recharge.
        dialog("布丁余额不足，是否前往充值？").findViewById<View>(R.id.tvSubmit).performClick()
        // Confirming the recharge dialog opens the recharge screen.
        assertEquals(ChargeBuDingActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)

        // Credits 100, so the 90 pack leaves 10.
        TestServer.server.creditBalance(uid, 100)
        detail.findViewById<View>(R.id.tvCharge).performClick()
        dialog("道具购买成功").findViewById<View>(R.id.tvSubmit).performClick()
        val back = shadowOf(detail).nextStartedActivity
        assertEquals(MyPromotionActivity::class.java.name, back.component!!.className)
        // After the purchase the screen returns to the tools list with clear-top, so the existing
        // list screen is reused.
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertEquals("10", money())

        // Pausing and resuming the list screen makes it reload and show the five bought tools.
        mineCtl.pause().resume()
        TestServer.waitFor { text(tools, 0, R.id.tvRemain) == "5" }
        clickRow(tools, 0, R.id.tvPromotion)
        TestServer.waitFor { shadowOf(mine).peekNextStartedActivity() != null }
        val info = Robolectric.buildActivity(PromotionInfoActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        TestServer.waitFor { info.binding.tvTime.text.toString() != "00:00" }
        // A promotion lasts 30 minutes: the countdown starts at 30:00 or a few seconds under it,
        // and the progress bar's maximum is 1800 seconds.
        assertTrue(info.binding.tvTime.text.toString(), info.binding.tvTime.text.matches(Regex("30:00|29:5\\d")))
        assertEquals(1800, info.progress.max)
        TestServer.waitFor { text(tools, 0, R.id.tvPromotion) == "正在推广中" }

        mine.findViewById<View>(R.id.llRecordPromotion).performClick()
        val used = Robolectric.buildActivity(RecordPromotionActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        // The same record screen opens on page 0 for used tools.
        val usedList = page(used, 0)
        TestServer.waitFor { items<Any>(usedList).size == 1 }
        assertEquals("个人推广卡", text(usedList, 0, R.id.tvName))
        mine.findViewById<View>(R.id.llRecordOrder).performClick()
        val orders = Robolectric.buildActivity(RecordPromotionActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        // Opened from the order row, the record screen's page 1 lists the purchase, costing 90.
        val orderList = page(orders, 1)
        TestServer.waitFor { items<Any>(orderList).size == 1 }
        assertEquals("购买个人推广卡×5", text(orderList, 0, R.id.tvName))
        assertEquals("-90", text(orderList, 0, R.id.tvMoney))
    }

    @Test
    fun aToolWithoutPacksIsListedAtNoPrice() {
        // Renders the adapter outside any screen, so the price comes only from the entity without
        // packs.
        val adapter = BuyPromotionToolsAdapter()
        val list = hosted(adapter)
        adapter.submitList(listOf(BuyPromotionEntity(name = "卡")))
        assertEquals("0布丁", text(list, 0, R.id.tvRemain))
    }

    @Test
    fun anEndedPromotionMakesWayForTheNextWhoseCountdownClosesItsPage() {
        val uid = TestServer.loginAs()
        // Credits exactly the price of the five-tool pack, buys it and activates one through the
        // API before the screen opens.
        TestServer.server.creditBalance(uid, 90)
        call("v1/user-tools/buy-tool", "tt_id" to "12")
        call("v1/user-tools/active-tool", "t_id" to "1")
        val mineCtl = Robolectric.buildActivity(MyPromotionActivity::class.java).setup()
        val mine = mineCtl.get()
        val tools = mine.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.waitFor { rows(tools) == 1 && text(tools, 0, R.id.tvPromotion) == "正在推广中" }
        // Ends the running promotion at once, so the list stops showing it after a reload.
        TestServer.server.endPromotionsIn(uid, 0)
        mineCtl.pause().resume()
        TestServer.waitFor { text(tools, 0, R.id.tvPromotion) != "正在推广中" }
        clickRow(tools, 0, R.id.tvPromotion)
        TestServer.waitFor { shadowOf(mine).peekNextStartedActivity() != null }
        // The new promotion is left a second or two: its page closes when they run out.
        TestServer.server.endPromotionsIn(uid, 2)
        val info = Robolectric.buildActivity(PromotionInfoActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        // The wait is longer than the default, because the countdown must run out before the page
        // closes.
        TestServer.waitFor(5000) { info.isFinishing }

        // A tool with no packs on sale closes its buying page.
        val empty = Intent().putExtra("key", "{\"id\":\"1\",\"name\":\"个人推广卡\",\"detail\":[]}")
        assertTrue(Robolectric.buildActivity(BuyPromotionDetailActivity::class.java, empty).setup().get().isFinishing)
    }

    @Test
    fun trendsToPromotePageOnceWhenTheFooterAsksDuringTheFirstLoad() {
        TestServer.loginAs()
        // Twenty-five posts are one more than the first page of 20 plus the page loaded after
        // scrolling.
        repeat(25) { call("v1/user-squares/add", "content" to "动态$it", "role" to 1) }
        val ctl = Robolectric.buildActivity(PromotionTrendActivity::class.java).create()
        val list = ctl.get().findViewById<RecyclerView>(R.id.recyclerView)
        // The list's footer asks for more while the first page is still on its way.
        ((list.adapter as ConcatAdapter).adapters.last() as TrailingLoadStateAdapter<*>).invokeLoadMore()
        ctl.start().resume().visible()
        TestServer.waitFor { items<Any>(list).size >= 20 }
        list.scrollToPosition(20)
        TestServer.waitFor { items<Any>(list).size >= 25 }
        TestServer.settle()
        assertEquals(25, items<SquareEntity>(list).size)
        // Distinct ids prove that no page was appended twice.
        assertEquals(25, items<SquareEntity>(list).map { it.id }.distinct().size)
    }

    @Test
    fun frameScreensTakeNoCategoriesAndFramesWithNoOptions() {
        TestServer.loginAs()
        // A frame with an empty goods list has no price options.
        val noOptions = SelectAvatarEvent(FrameListEntity(goods = mutableListOf()))
        val shop = Robolectric.buildActivity(AvatarFrameActivity::class.java).setup().get()
        TestServer.waitFor { shop.findViewById<TabLayout>(R.id.tabLayout).tabCount == 2 }
        // Redrawing the tabs with no categories leaves none.
        shop.initTabLayout(emptyList())
        assertEquals(0, shop.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        shop.selectEvent(noOptions)
        // With no option chosen, buying is refused with the same toast as when no frame is picked.
        shop.findViewById<View>(R.id.tvBuy).performClick()
        assertEquals("请选择挂件", TestServer.lastToast())

        val pack = Robolectric.buildActivity(AvatarFramePackageActivity::class.java).setup().get()
        page(pack, 2)
        pack.selectEvent(noOptions)
        // With no options the package screen shows a placeholder instead of a price and duration.
        assertEquals("--　--", pack.findViewById<TextView>(R.id.tvMoney).text.toString())
    }

    @Test
    fun avatarFrameIsRefusedOnAShortBalanceThenBoughtEquippedAndRenewed() {
        val uid = TestServer.loginAs()
        val shop = Robolectric.buildActivity(AvatarFrameActivity::class.java).setup().get()
        val tabs = shop.findViewById<TabLayout>(R.id.tabLayout)
        TestServer.waitFor { tabs.tabCount == 2 }
        assertEquals("节日", tabs.getTabAt(1)!!.text)
        val frames = page(shop, 0)
        TestServer.waitFor { items<Any>(frames).size == 2 }
        // The first frame on the first page is labelled with its hot tag.
        assertEquals("热门", text(frames, 0, R.id.tvLeft))
        shop.findViewById<View>(R.id.tvBuy).performClick()
        assertEquals("请选择挂件", TestServer.lastToast())
        clickRow(frames, 0)
        // Selecting a frame shows its first option, 30 for seven days.
        assertEquals("30　　7天", shop.findViewById<TextView>(R.id.tvMoney).text.toString())
        shop.findViewById<View>(R.id.ivMore).performClick()
        val options = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.llGoods)
        // The options dialog lists three options, the last being permanent for 300.
        assertEquals(3, options.childCount)
        assertEquals("300　　永久", options.getChildAt(2).findViewById<TextView>(R.id.tvMoney).text.toString())
        options.getChildAt(0).findViewById<View>(R.id.tvBuy).performClick()
        dialog("需要消耗30布丁").findViewById<View>(R.id.tvSubmit).performClick()
        // With no balance the buy is refused and the recharge question comes as a toast.
        TestServer.waitFor { TestServer.lastToast() == "布丁余额不足，是否前往充值？" }

        // Crediting 70 lets the 30 option go through, leaving 40.
        TestServer.server.creditBalance(uid, 70)
        shop.findViewById<View>(R.id.tvBuy).performClick()
        dialog("需要消耗30布丁").findViewById<View>(R.id.tvSubmit).performClick()
        dialog("道具购买成功").findViewById<View>(R.id.tvSubmit).performClick()
        // A bought frame is also put on at once.
        TestServer.waitFor { TestServer.lastToast() == "道具使用成功" }
        assertEquals("40", money())

        shop.findViewById<View>(R.id.tvToolbarAction).performClick()
        val pack = Robolectric.buildActivity(AvatarFramePackageActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
        val timed = page(pack, 1)
        TestServer.waitFor { items<Any>(timed).size == 1 }
        // Renewing from the package adds another seven days, so 7 becomes 14 and the balance drops
        // from 40 to 10.
        assertEquals("剩余：7天", text(timed, 0, R.id.tvAmount))
        clickRow(timed, 0)
        pack.findViewById<View>(R.id.tvSend).performClick()
        dialog("需要消耗30布丁").findViewById<View>(R.id.tvSubmit).performClick()
        dialog("道具购买成功").findViewById<View>(R.id.tvSubmit).performClick()
        TestServer.waitFor { text(timed, 0, R.id.tvAmount) == "剩余：14天" }
        assertEquals("10", money())
    }
}
