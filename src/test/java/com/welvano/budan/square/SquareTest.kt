/*
 * Shared top-level helpers, also used by PublishTest in the same package, post trends, call the
 * server and reach rows and dialogs. Each test opens MainActivity, selects the square tab and
 * works on the recommend page whose "type" argument is 1. Actions taken in the UI are then checked
 * against the server's view of the same trend or message. setUp removes the stored
 * Constants.SP_PWD_TEENAGE_MODE value, so no value stored under it by another test carries into
 * this one. It also grants the location permission before any screen is built.
 */
package com.welvano.budan.square

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.business.MainActivity
import com.welvano.budan.business.fragment.FragmentSquareRecommend
import com.welvano.budan.business.fragment.SquareFragment
import com.welvano.budan.business.square.SquareMsgActivity
import com.welvano.budan.config.Constants
import com.welvano.budan.other
import com.welvano.budan.util.UserManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog


/** Publishes a trend on the server as the token's user; answers its id. */
internal fun post(token: String, text: String, files: List<String> = emptyList()): String =
    TestServer.server.call("v1/user-squares/add", token, mapOf("content" to text, "role" to 1, "files" to files))
        .getJSONObject("info").getString("s_id")

/**
 * Spreads the pairs into the map sent as the call's parameters.
 */
internal fun api(path: String, token: String, vararg p: Pair<String, Any>) =
    TestServer.server.call(path, token, mapOf(*p))

/**
 * Always the most recent dialog, so after one dialog opens another, ids resolve in the newer one.
 */
internal fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

/** The row of the list showing item [index], laid out. */
internal fun row(list: RecyclerView, index: Int): View {
    // Measures and lays the list out at 1080 by 20000 pixels, so every position that fits in that
    // height gets a view holder; the !! below throws for any index that was not laid out.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 20000)
    return list.findViewHolderForAdapterPosition(index)!!.itemView
}

/** The square tab of the main screen, its pages, likes, follows, the more-menu, gifts and messages. */
@RunWith(RobolectricTestRunner::class)
class SquareTest {

    @Before
    fun setUp() {
        TestServer.server
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        SPUtils.getInstance().remove(Constants.SP_PWD_TEENAGE_MODE)
    }

    /**
     * The main TabLayout is child 1 of the main pager's parent; selecting its tab 1 shows the
     * square page.
     */
    private fun square(): FragmentSquareRecommend {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        // The main tabs follow the main pager (the square page has a TabLayout of its own).
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        ((pager.parent as ViewGroup).getChildAt(1) as TabLayout).getTabAt(1)!!.select()
        // The tab's smooth scroll ends (and the square page resumes) as time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The square page is ready once its SquareFragment holds three child pages; the page
        // returned is the one with type 1.
        TestServer.waitFor { main.supportFragmentManager.fragments.any { it is SquareFragment && it.childFragmentManager.fragments.size == 3 } }
        val square = main.supportFragmentManager.fragments.filterIsInstance<SquareFragment>().single()
        return square.childFragmentManager.fragments.filterIsInstance<FragmentSquareRecommend>().first { it.arguments?.getInt("type") == 1 }
    }

    private fun list(page: FragmentSquareRecommend) = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Answers -1 when the trend is not, or no longer, in the page's adapter.
     */
    private fun index(page: FragmentSquareRecommend, sid: String) = page.mAdapter.items.indexOfFirst { it.id == sid }

    @Test
    fun squareTabListsTrendsAndLikesFollowsAndReports() {
        TestServer.loginAs()
        val me = UserManager.sInstance.token
        val other = other("广场甲")
        // 21 trends by another user, reversed so sids[0] is the newest and sids[20] the oldest;
        // the page must list newer before older.
        val sids = (1..21).map { post(other.second, "第${it}条动态") }.reversed()
        val page = square()
        TestServer.waitFor { index(page, sids[0]) >= 0 }
        assertTrue(index(page, sids[0]) < index(page, sids[1]))
        // The first load holds 20 items; scrolling to 19 loads the next page, which is where the
        // 21st, sids[20], shows up.
        assertEquals(20, page.mAdapter.items.size)
        list(page).scrollToPosition(19)
        TestServer.waitFor { index(page, sids[20]) >= 0 }
        row(list(page), index(page, sids[0])).performClick()
        // Tapping a row starts the detail screen with the trend's id under "key".
        assertEquals(sids[0], shadowOf(page.requireActivity()).nextStartedActivity.getStringExtra("key"))

        // Like and follow are each checked twice: in the adapter item and in the server's
        // square-detail for the same trend.
        row(list(page), index(page, sids[0])).findViewById<View>(R.id.tvLike).performClick()
        TestServer.waitFor { page.mAdapter.items[index(page, sids[0])].is_support == "1" }
        assertEquals("1", api("v1/user-squares/square-detail", me, "s_id" to sids[0]).getJSONObject("info").getString("support"))

        row(list(page), index(page, sids[1])).findViewById<View>(R.id.tvConcern).performClick()
        TestServer.waitFor { page.mAdapter.items[index(page, sids[1])].is_follow }
        assertTrue(api("v1/user-squares/square-detail", me, "s_id" to sids[1]).getJSONObject("info").getBooleanValue("is_follow"))

        // The more-menu's report hides the trend from me; the page reloads without it.
        row(list(page), index(page, sids[2])).findViewById<View>(R.id.ivMore).performClick()
        // The report entry sits in the more-menu dialog; after it the reported trend leaves the
        // list while the others stay.
        dialogView(R.id.tvReport).performClick()
        TestServer.waitFor { index(page, sids[2]) < 0 }
        assertTrue(index(page, sids[0]) >= 0)
    }

    @Test
    fun giftIsRefusedOnAShortBalanceAndSentAfterACredit() {
        val myId = TestServer.loginAs()
        val other = other("广场乙")
        val sid = post(other.second, "求支持")
        val page = square()
        TestServer.waitFor { index(page, sid) >= 0 }

        // The first tvSubmit leads to a dialog showing 1果冻 as the amount; the second tvSubmit, in
        // that newer dialog, sends the gift.
        fun send() {
            row(list(page), index(page, sid)).findViewById<View>(R.id.tvSupport).performClick()
            val gifts = dialogView(R.id.recyclerView) as RecyclerView
            TestServer.waitFor { (gifts.adapter as BaseQuickAdapter<*, *>).items.isNotEmpty() }
            dialogView(R.id.tvSubmit).performClick()
            assertEquals("1果冻", (dialogView(R.id.tvAmount) as TextView).text.toString())
            dialogView(R.id.tvSubmit).performClick()
        }
        // A new user has no balance, so the send must end in a dialog whose content mentions 余额不足,
        // which is then cancelled.
        send()
        TestServer.waitFor { ShadowDialog.getLatestDialog().findViewById<TextView?>(R.id.tvContent)?.text?.contains("余额不足") == true }
        dialogView(R.id.tvCancel).performClick()

        // After 5 is credited the same send succeeds, and the first giver listed for the trend is
        // me.
        TestServer.server.creditBalance(myId, 5)
        send()
        TestServer.waitFor { TestServer.lastToast() == "赠送成功" }
        val givers = api("v1/user-squares/get-payment", other.second, "s_id" to sid, "uid" to other.first, "page" to 1, "limit" to 20)
        assertEquals(myId, givers.getJSONArray("info").getJSONObject(0).getString("uid"))
    }

    @Test
    fun unreadCountOpensTheMessagesWhichCanBeDeleted() {
        TestServer.loginAs()
        val mine = post(UserManager.sInstance.token, "我的动态")
        val other = other("广场丙")
        // One like and one comment by another user are meant to make the unread count read 2 on
        // the parent square fragment.
        api("v1/user-squares/support", other.second, "s_id" to mine, "type" to 1)
        api("v1/user-squares/comment", other.second, "s_id" to mine, "c_id" to "0", "content" to "好看")
        val page = square()
        val unread = page.requireParentFragment().requireView().findViewById<TextView>(R.id.tvUnRead)
        TestServer.waitFor { unread.visibility == View.VISIBLE }
        assertEquals("2", unread.text.toString())

        page.requireParentFragment().requireView().findViewById<View>(R.id.ivMsg).performClick()
        val intent = shadowOf(page.requireActivity()).nextStartedActivity
        val msgs = Robolectric.buildActivity(SquareMsgActivity::class.java, intent).setup().get()
        val list = msgs.findViewById<RecyclerView>(R.id.recyclerView)
        // The message list uses a ConcatAdapter; its first adapter holds the messages.
        val adapter = (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[0] as BaseQuickAdapter<*, *>
        TestServer.waitFor { adapter.items.size == 2 }
        // Newest first: the comment comes before the like.
        assertEquals("好看", row(list, 0).findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals("赞了你的动态", row(list, 1).findViewById<TextView>(R.id.tvContent).text.toString())
        // A long press on the like message and a confirm delete it, both in the list and on the
        // server, leaving only the comment.
        row(list, 1).performLongClick()
        dialogView(R.id.tvSubmit).performClick()
        TestServer.waitFor { adapter.items.size == 1 }
        val left = api("v1/user-squares/square-message", UserManager.sInstance.token, "page" to 1, "limit" to 20, "type" to 0)
        assertEquals(1, left.getJSONArray("info").size)
        assertEquals("好看", left.getJSONArray("info").getJSONObject(0).getString("content"))
    }
}
