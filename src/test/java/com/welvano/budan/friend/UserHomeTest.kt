/*
 * Drives another user's home page, the three-step report flow and the visit-record pages under
 * Robolectric against TestServer, and checks each UI action by reading the server's state back
 * through call. Each test logs in with TestServer.loginAs and seeds data as other users, using the
 * uid and token pair that other returns. It then builds the activity and polls with
 * TestServer.waitFor until the asynchronous answers reach the views. A screen opened by the one
 * under test is not started on its own: the test reads nextStartedActivity and builds the next
 * screen from that intent itself. Two tests drive a paging helper directly to check that a refresh
 * racing a load-more still ends on the first page.
 */
package com.welvano.budan.friend

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.blankj.utilcode.util.SPUtils
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.business.MainActivity
import com.welvano.budan.business.fragment.FragmentLookMe
import com.welvano.budan.business.friend.ComplaintActivity
import com.welvano.budan.business.friend.ComplaintDetailActivity
import com.welvano.budan.business.friend.ComplaintReasonActivity
import com.welvano.budan.business.friend.RecordMessageActivity
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.business.mine.VIPCenterActivity
import com.welvano.budan.call
import com.welvano.budan.clickRow
import com.welvano.budan.items
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.other
import com.welvano.budan.config.Constants
import com.welvano.budan.pull
import com.welvano.budan.rows
import com.welvano.budan.util.UserManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Another user's home, reporting a user, the visit records. */
@RunWith(RobolectricTestRunner::class)
class UserHomeTest {

    /**
     * Runs before every test, so any screen that checks for fine location finds it already granted
     * on the Robolectric application.
     */
    @Before
    fun grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }


    /**
     * Seeds another user with a birthday, work and remark, two photos and two posts, then opens
     * their home by uid. It checks the profile, following and unfollowing, the album unlock
     * request, and the toolbar menu's report and block choices, confirming each against the
     * server.
     */
    @Test
    fun userHomeShowsTheUserAndActsOnIt() {
        val me = TestServer.loginAs()
        // My token is kept here so my own black list can be read at the end.
        val token = UserManager.sInstance.token
        // The pair from other is destructured into the new user's uid and token, and the extra
        // pairs set their birthday, work and remark.
        val (uid, theirToken) = other("主页用户", "birthday" to "1995-06-15", "work" to "教育", "remark" to "一句签名")
        // The index runs 0 and 1, giving photo/0.png and photo/1.png, so the photo strip and the
        // posts list each expect exactly 2 rows.
        repeat(2) {
            call("v1/params/save-image", "type" to "photo", "path" to "photo/$it.png", token = theirToken)
            call("v1/user-squares/add", "content" to "动态$it", token = theirToken)
        }
        // The uid extra picks whose home is shown, and setup takes the activity through create,
        // start and resume.
        val home = Robolectric.buildActivity(UserHomeActivity::class.java, Intent().putExtra("uid", uid)).setup().get()
        val name = home.findViewById<TextView>(R.id.tvName)
        // The profile arrives asynchronously, so the remaining field assertions wait until the
        // name has landed.
        TestServer.waitFor { name.text.toString() == "主页用户" }
        // The expected sign follows from the birthday 1995-06-15 seeded above.
        assertEquals("双子座", home.findViewById<TextView>(R.id.tvConstellation).text.toString())
        assertEquals("教育", home.findViewById<TextView>(R.id.tvWork).text.toString())
        TestServer.waitFor { rows(home.findViewById(R.id.recyclerViewPic)) == 2 }
        // Page 0 of the pager holds the posts list counted next, and it is selected without smooth
        // scrolling.
        home.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0, false)
        TestServer.waitFor { rows(home.findViewById(R.id.recyclerView)) == 2 }

        // Following swaps the follow button for the followed label, and their fan log of type 1
        // then holds my single entry. Tapping the label reverses both, bringing the count back to
        // 0.
        home.findViewById<View>(R.id.llConcern).performClick()
        TestServer.waitFor { home.findViewById<View>(R.id.tvConcerned).visibility == View.VISIBLE }
        assertEquals(1, call("v1/user-fans/get-log", "type" to 1, "uid" to uid, "page" to 1, token = theirToken).getJSONArray("info").size)
        home.findViewById<View>(R.id.tvConcerned).performClick()
        TestServer.waitFor { home.findViewById<View>(R.id.llConcern).visibility == View.VISIBLE }
        assertEquals(0, call("v1/user-fans/get-log", "type" to 1, "uid" to uid, "page" to 1, token = theirToken).getJSONArray("info").size)

        // On their side, my unlock request appears as the first album request of type 0 and
        // carries my uid.
        home.findViewById<View>(R.id.tvUnlock).performClick()
        TestServer.waitFor { TestServer.lastToast() == "申请已提交" }
        assertEquals(me, call("v1/photos/user-rules", "type" to 0, "page" to 1, token = theirToken).getJSONArray("info").getJSONObject(0).getString("uid"))

        // The toolbar action opens a dialog, which getLatestDialog returns. The report choice
        // starts the reason screen rather than reporting at once, so the test reads it from
        // nextStartedActivity.
        home.findViewById<View>(R.id.ivToolbarAction).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_report).performClick()
        val report = shadowOf(home).nextStartedActivity
        assertEquals(ComplaintReasonActivity::class.java.name, report.component!!.className)
        // A missing extra would give the default 0 here, so the value 2 shows the home page passes
        // its own location.
        assertEquals(2, report.getIntExtra("location", 0))
        // The menu is opened afresh for the block choice. The result is checked on my black list,
        // read with my token.
        home.findViewById<View>(R.id.ivToolbarAction).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_blank).performClick()
        TestServer.waitFor { TestServer.lastToast() == "已拉黑该用户" }
        assertEquals(uid, call("v1/user-visits/black-list", token = token).getJSONArray("info").getJSONObject(0).getString("uid"))
    }

    /**
     * Walks the report flow from place to reason to detail. Each screen's click starts the next
     * one, which the test builds from the intent it sent.
     */
    @Test
    fun reportGoesFromPlaceToReasonToDetailsWithScreenshots() {
        TestServer.loginAs()
        val (uid, _) = other("被举报")
        val places = Robolectric.buildActivity(ComplaintActivity::class.java, Intent().putExtra("uid", uid)).setup().get()
        val placeList = places.findViewById<RecyclerView>(R.id.recyclerView)
        // There are 3 places. Choosing row 1 hands on to the reason screen, and the place screen
        // finishes itself.
        TestServer.waitFor { rows(placeList) == 3 }
        clickRow(placeList, 1)
        val reasons = Robolectric.buildActivity(ComplaintReasonActivity::class.java, shadowOf(places).nextStartedActivity).setup().get()
        assertTrue(places.isFinishing)
        val reasonList = reasons.findViewById<RecyclerView>(R.id.recyclerView)
        // There are 5 reasons. Row 2 gives type 3, while location 2 carries over from place row 1,
        // as asserted below.
        TestServer.waitFor { rows(reasonList) == 5 }
        clickRow(reasonList, 2)
        val next = shadowOf(reasons).nextStartedActivity
        assertEquals(2, next.getIntExtra("location", 0))
        assertEquals(3, next.getIntExtra("type", 0))
        val detail = Robolectric.buildActivity(ComplaintDetailActivity::class.java, next).setup().get()

        // Validation order is checked here: empty text is refused first, then text without any
        // screenshot.
        detail.findViewById<View>(R.id.btnConfirm).performClick()
        TestServer.waitFor { TestServer.lastToast() == "请输入举报内容" }
        detail.findViewById<EditText>(R.id.etContent).setText("骚扰信息")
        // The counter shows the characters typed over the 200 limit, so the four characters
        // entered give 4/200.
        assertEquals("4/200", detail.findViewById<TextView>(R.id.tvCount).text.toString())
        detail.findViewById<View>(R.id.btnConfirm).performClick()
        TestServer.waitFor { TestServer.lastToast() == "请上传证据截图" }
        // Six screenshots fill every slot, the add tile goes; all six are uploaded.
        repeat(6) {
            // Each round writes a real 4x4 PNG and hands it to the detail screen's gallery
            // callback, with the round index 0 to 5 as the photo id.
            val file = File.createTempFile("shot", ".png")
            file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            detail.mOnHandlerResultCallback.onHandlerSuccess(100, listOf(PhotoInfo(it, file.path)))
        }
        // The list holds six rows, not seven, because the add tile is gone once every slot is
        // full.
        TestServer.waitFor { rows(detail.findViewById(R.id.recyclerView)) == 6 }
        detail.findViewById<View>(R.id.btnConfirm).performClick()
        // The screen finishes only after the report succeeds, and its photos still number 6.
        TestServer.waitFor { detail.isFinishing }
        assertEquals("举报成功", TestServer.lastToast())
        assertEquals(6, detail.photos.size)
    }

    @Test
    fun visitRecordsListVisitorsVisitedAndAlbumRequests() {
        val me = TestServer.loginAs()
        val token = UserManager.sInstance.token
        repeat(2) {
            val (uid, theirToken) = other("访客$it")
            call("v1/users/get-detail-info", "uid" to me, token = theirToken)
            call("v1/photos/request-photo", "uid" to me, token = theirToken)
            call("v1/users/get-detail-info", "uid" to uid, token = token)
        }
        // The teenage-mode password key is removed, so none is stored when MainActivity starts and
        // its toolbar action opens the records screen.
        SPUtils.getInstance().remove(Constants.SP_PWD_TEENAGE_MODE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ivToolbarAction).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RecordMessageActivity::class.java.name, intent.component!!.className)
        val records = Robolectric.buildActivity(RecordMessageActivity::class.java, intent).setup().get()
        val pager = records.findViewById<ViewPager2>(R.id.viewPager)
        // This is a lambda, so each call re-reads the fragments after the pager has moved.
        // requireView throws if any fragment has no view yet.
        val pages = { records.supportFragmentManager.fragments.map { it.requireView() } }
        // The wait ensures all three pages exist before any is read, so the indices 0 to 2 below
        // are valid.
        TestServer.waitFor { records.supportFragmentManager.fragments.size == 3 }

        val lookMe = pages()[0]
        TestServer.waitFor { rows(lookMe.findViewById(R.id.recyclerViewFriend)) == 2 }
        // Both counts read 2, because both visits happen within this test run and so count for
        // today as well as in total.
        TestServer.waitFor { lookMe.findViewById<TextView>(R.id.tvCountAll).text.toString() == "2" }
        assertEquals("2", lookMe.findViewById<TextView>(R.id.tvCountToday).text.toString())

        pager.setCurrentItem(1, false)
        val meLook = pages()[1]
        TestServer.waitFor { rows(meLook.findViewById(R.id.recyclerViewFriend)) == 2 }
        // Hiding my visits is for VIPs: others are sent to the VIP centre and the switch stays off.
        val switch = meLook.findViewById<SwitchCompat>(R.id.btnSwitch)
        switch.performClick()
        assertFalse(switch.isChecked)
        assertEquals(VIPCenterActivity::class.java.name, shadowOf(records).nextStartedActivity.component!!.className)

        pager.setCurrentItem(2, false)
        val requests = pages()[2].findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.waitFor { rows(requests) == 2 }
        // Row 0 is agreed and row 1 refused. ShadowToast.reset clears the first toast, so the
        // second wait needs a new toast with the same text.
        clickRow(requests, 0, R.id.tvAgree)
        TestServer.waitFor { TestServer.lastToast() == "操作成功" }
        ShadowToast.reset()
        clickRow(requests, 1, R.id.tvDisagree)
        TestServer.waitFor { TestServer.lastToast() == "操作成功" }
        // Read with my token, the statuses come back in row order, with agreed as 1 and refused as
        // 2.
        val states = call("v1/photos/user-rules", "type" to 0, "page" to 1, token = token).getJSONArray("info").map { (it as Map<*, *>)["status"] }
        assertEquals(listOf("1", "2"), states)
        // The holder may be null until the row is laid out, which is why the safe calls sit inside
        // the wait.
        TestServer.waitFor { requests.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.tvAlreadyDisagree)?.visibility == View.VISIBLE }
    }

    @Test
    fun aRefreshWhileTheNextPageOfVisitorsLoadsShowsTheFirstPage() {
        val me = TestServer.loginAs()
        // 41 visitors fill pages of 20 as 20, 20 and 1, so a second page exists to load.
        repeat(41) { call("v1/users/get-detail-info", "uid" to me, token = other("来访$it").second) }
        val records = Robolectric.buildActivity(RecordMessageActivity::class.java).setup().get()
        TestServer.waitFor { records.supportFragmentManager.fragments.size == 3 }
        // single fails unless exactly one FragmentLookMe is attached.
        val lookMe = records.supportFragmentManager.fragments.filterIsInstance<FragmentLookMe>().single()
        // Letting the first page's answer land before the race is staged keeps the race to the one
        // load-more and the refresh.
        TestServer.settle()
        // Page 2 is answered, and the user pulls to refresh before that answer is handled.
        lookMe.mFriendHelper.trailingLoadStateAdapter!!.invokeLoadMore()
        TestServer.answerWaits()
        pull(lookMe.swipeRefresh)
        TestServer.settle()
        // The expected uids are the server's first page of 20, in order. The list must match it
        // exactly, with no second-page rows appended.
        val first = call("v1/user-visits/list", "type" to 1, "page" to 1, "limit" to 20).getJSONArray("info").map { (it as Map<*, *>)["uid"] }
        assertEquals(first, items<UserInfoEntity>(lookMe.requireView().findViewById(R.id.recyclerViewFriend)).map { it.uid })
    }

    /**
     * Buys VIP, then checks that with the hide switch turned on, my viewing another profile leaves
     * no entry in their visitor list.
     */
    @Test
    fun aVipHidesTheVisitsMade() {
        val me = TestServer.loginAs()
        val token = UserManager.sInstance.token
        // These parameters open an order, and marking my latest order paid on the server completes
        // the purchase without any payment screen.
        call("v1/vips/active-vip", "v_id" to "1", "pay_type" to "3", token = token)
        TestServer.server.markOrderPaid(TestServer.server.lastOrder(me))
        // The friends tab keeps the fetched profile, which says VIP.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The wait ends only once the cached profile says VIP, before the records page is opened.
        TestServer.waitFor { UserManager.sInstance.userInfo?.is_vip == "1" }
        val records = Robolectric.buildActivity(RecordMessageActivity::class.java).setup().get()
        TestServer.waitFor { records.supportFragmentManager.fragments.size == 3 }
        // fragments[1] is the page of my own visits, the same page whose switch sends non-VIPs to
        // the VIP centre in the records test.
        val switch = records.supportFragmentManager.fragments[1].requireView().findViewById<SwitchCompat>(R.id.btnSwitch)
        switch.performClick()
        TestServer.waitFor { TestServer.lastToast() == "设置成功" }
        // The page's first read of the setting may answer after the click: the page opened again shows the saved one.
        val again = Robolectric.buildActivity(RecordMessageActivity::class.java).setup().get()
        TestServer.waitFor {
            // getOrNull and the safe calls let the wait begin before the second page or its view
            // exists.
            again.supportFragmentManager.fragments.getOrNull(1)?.view?.findViewById<SwitchCompat>(R.id.btnSwitch)?.isChecked == true
        }
        val (uid, theirToken) = other("被访客")
        call("v1/users/get-detail-info", "uid" to uid, token = token)
        // Read with their token, their visitor list of type 1 stays empty.
        assertEquals(0, call("v1/user-visits/list", "type" to 1, "page" to 1, token = theirToken).getJSONArray("info").size)
    }
}
