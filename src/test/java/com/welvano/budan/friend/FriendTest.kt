/*
 * Tests MainActivity and the friend screens against the stub server, with each test registering
 * its own users through other(). setUp grants fine location and removes the saved coordinates and
 * the teenage-mode password before any screen is built. Helpers reach the FriendShipFragment's
 * view and its list, and tests wait on list rows read with items(), which leaves out the load-more
 * footer. The tests cover the three tabs and refresh on reselect, location-aware paging and
 * refresh, the filter screen's round trip through a result intent, and the recommended list.
 */
package com.welvano.budan.friend

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import com.jaygoo.widget.RangeSeekBar
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.business.MainActivity
import com.welvano.budan.business.fragment.FriendShipFragment
import com.welvano.budan.business.fragment.MineFragment
import com.welvano.budan.business.fragment.SquareFragment
import com.welvano.budan.business.friend.ConditionFilterActivity
import com.welvano.budan.business.friend.RecommendListActivity
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.config.Constants
import com.welvano.budan.items
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.other
import com.welvano.budan.widget.MultiLineChooseLayout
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

/** The main screen, the friend list with its location and paging, the filter, the recommended list. */
@RunWith(RobolectricTestRunner::class)
class FriendTest {

    @Before
    fun setUp() {
        // Reading the server starts it and sets the API URL before MainActivity's first request.
        TestServer.server
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        SPUtils.getInstance().remove("lng")
        SPUtils.getInstance().remove("lat")
        SPUtils.getInstance().remove(Constants.SP_PWD_TEENAGE_MODE)
    }

    private fun main(): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    ).setup().get()

    /**
     * first throws if the fragment is missing and requireView throws before its view exists, so
     * callers wait for the view first.
     */
    private fun friendPage(main: MainActivity) =
        main.supportFragmentManager.fragments.first { it is FriendShipFragment }.requireView()

    private fun friendList(main: MainActivity) = friendPage(main).findViewById<RecyclerView>(R.id.recyclerViewFriend)

    @Test
    fun mainScreenHostsTheTabsAndReselectRefreshes() {
        TestServer.loginAs()
        repeat(2) { other("甲$it") }
        val main = main()
        // The layout is read by position: child 0 of the content root is the ViewPager2 and child
        // 1 is the TabLayout.
        val root = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val tabs = root.getChildAt(1) as TabLayout
        assertEquals(3, tabs.tabCount)
        // The pager adds its fragments after setup, so the test waits until all three are present.
        TestServer.waitFor { main.supportFragmentManager.fragments.size == 3 }
        assertEquals(
            setOf(FriendShipFragment::class.java, SquareFragment::class.java, MineFragment::class.java),
            main.supportFragmentManager.fragments.map { it.javaClass }.toSet()
        )
        TestServer.waitFor { main.supportFragmentManager.fragments.any { it is FriendShipFragment && it.view != null } }
        val swipe = friendPage(main).findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // The first load must finish, with more than one row, before the refresh is tested.
        TestServer.waitFor { !swipe.isRefreshing && items<UserInfoEntity>(friendList(main)).size > 1 }
        tabs.getTabAt(0)!!.select()
        // Selecting tab 0 while it is already shown starts a refresh at once, so the check needs
        // no looper run.
        assertTrue(swipe.isRefreshing)
        TestServer.waitFor { !swipe.isRefreshing }
        tabs.getTabAt(2)!!.select()
        // Selecting tab 2 moves the pager to page 2.
        assertEquals(2, (root.getChildAt(0) as ViewPager2).currentItem)
    }

    @Test
    fun friendListPagesRefreshesAndUsesTheLocation() {
        TestServer.loginAs()
        // Twenty-one users plus the neighbour below are more than one page of 20.
        repeat(21) { other("乙$it") }
        val near = other("近邻")
        // The neighbour sends a position close to the simulated fix through its own list request.
        TestServer.server.call("v1/user-lists/list", near.second, mapOf("lng" to "116.41", "lat" to "39.91"))
        val lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // Both providers are enabled with the same fix, so the fix arrives whichever provider the
        // app listens to.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(lm).setProviderEnabled(provider, true)
            shadowOf(lm).simulateLocation(Location(provider).apply {
                longitude = 116.4; latitude = 39.9; time = System.currentTimeMillis()
            })
        }
        val main = main()
        TestServer.waitFor { main.supportFragmentManager.fragments.any { it is FriendShipFragment && it.view != null } }
        val list = friendList(main)
        val swipe = friendPage(main).findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // The fix is converted to GCJ-02 and kept for the requests that follow.
        TestServer.waitFor { SPUtils.getInstance().getString("lng") != "" }
        // The saved longitude is above the raw 116.4, so the stored value is the converted one,
        // not the raw fix.
        assertTrue(SPUtils.getInstance().getString("lng").toDouble() > 116.4)
        // The first fix reloads the list with my position: the neighbour is shown with its distance.
        TestServer.waitFor { items<UserInfoEntity>(list).any { it.uid == near.first && it.distance.isNotEmpty() } }
        // The first load and the reload with the location may both still be in flight, so every
        // request is waited for.
        TestServer.settle() // whichever answer comes last
        assertTrue(items<UserInfoEntity>(list).any { it.uid == near.first && it.distance.isNotEmpty() })
        // Twenty rows is exactly one page; if the reload had been appended to the first load,
        // there would be more.
        assertEquals(20, items<UserInfoEntity>(list).size) // replaced, not appended to the first load
        // Pull-to-refresh starts again from page 1, the neighbour first.
        swipe.javaClass.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // The refresh is done once swiping has stopped and a full page is shown.
        TestServer.waitFor { !swipe.isRefreshing && items<UserInfoEntity>(list).size == 20 }
        assertEquals(near.first, items<UserInfoEntity>(list)[0].uid)
        // The recommended strip starts with the promotion entry.
        val strip = friendPage(main).findViewById<RecyclerView>(R.id.recyclerViewRecommend)
        TestServer.waitFor { items<UserInfoEntity>(strip).size > 2 }
        // The entry with an empty uid is the promotion entry.
        assertEquals("", items<UserInfoEntity>(strip)[0].uid)
        // A full first page lets the list ask for the next one.
        list.scrollToPosition(19)
        // Showing the last row of a full page triggers a request for page 2, which adds more rows.
        TestServer.waitFor { items<UserInfoEntity>(list).size > 20 }
    }

    @Test
    fun filterReloadsTheFriendListAndItsEmptyChoiceClearsIt() {
        TestServer.loginAs()
        // This shared profile matches the choices made on the filter screen below.
        val profile = arrayOf("birthday" to "2000-01-01", "type" to "2", "role" to "1", "face" to "3")
        // Saves a head image for the user, then answers the user's id.
        val head = { u: Pair<String, String> -> TestServer.server.call("v1/params/save-image", u.second, mapOf("type" to "head", "path" to "head/1.png")); u.first }
        val withHead = head(other("有头像", *profile))
        // With a head too, each off in one choice alone.
        val offs = listOf("type" to "1", "role" to "2", "face" to "4").map { head(other("差一项", *profile, it)) }
        // This user has no head and no type, role or face, so the head switch alone excludes it.
        other("无头像", "birthday" to "2000-01-01")
        val main = main()
        TestServer.waitFor { main.supportFragmentManager.fragments.any { it is FriendShipFragment && it.view != null } }
        val list = friendList(main)
        TestServer.waitFor { items<UserInfoEntity>(list).size > 1 }

        main.findViewById<View>(R.id.ivFilter).performClick()
        // The intent is recorded for a result; receiveResult later needs the same intent.
        val request = shadowOf(main).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(ConditionFilterActivity::class.java, request.intent).setup().get()
        filter.findViewById<SwitchCompat>(R.id.switchAvatar).performClick()
        // Setting the range to 18 to 40 shows as "18-40".
        filter.findViewById<RangeSeekBar>(R.id.rangeSeedBarAge).setProgress(18f, 40f)
        assertEquals("18-40", filter.findViewById<TextView>(R.id.tvAge).text.toString())
        assertTrue(filter.findViewById<SwitchCompat>(R.id.switchAll).isChecked)
        // Each pair is a choice row and the index of the option to tap: type 1, role 0, shape 2.
        val choices = listOf(R.id.chooseType to 1, R.id.chooseRole to 0, R.id.chooseShape to 2)
        // The choice rows get their options after setup, so each row is waited for until it has
        // children.
        val rowsOf = { a: Activity -> choices.map { a.findViewById<MultiLineChooseLayout>(it.first).also { r -> TestServer.waitFor { r.childCount > 0 } } } }
        rowsOf(filter).zip(choices).forEach { (row, c) -> row.getChildAt(c.second).performClick() }
        filter.findViewById<View>(R.id.tvToolbarAction).performClick()
        assertTrue(filter.isFinishing)
        // Robolectric does not return the result on its own, so the filter's result intent is
        // handed to main here.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        // Only users with a head and the chosen options may remain, and the user matching all of
        // them must be shown.
        TestServer.waitFor { items<UserInfoEntity>(list).none { it.head.isEmpty() || it.uid in offs } && items<UserInfoEntity>(list).any { it.uid == withHead } }
        // With a filter applied, the filter bar is shown.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.llFilter).visibility)

        // Reopened with the current filter, "clear all" and confirm: no condition is left.
        main.findViewById<View>(R.id.ivFilter).performClick()
        val again = shadowOf(main).nextStartedActivityForResult
        val filter2 = Robolectric.buildActivity(ConditionFilterActivity::class.java, again.intent).setup().get()
        assertTrue(filter2.findViewById<SwitchCompat>(R.id.switchAvatar).isChecked)
        // The reopened screen restores the earlier choices: exactly one selected index per row,
        // the same index as before.
        assertEquals(choices.map { listOf(it.second) }, rowsOf(filter2).map { it.getAllItemSelectedIndex() })
        filter2.findViewById<SwitchCompat>(R.id.switchAll).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the looper so the confirmed dialog clears the choices.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("不限", filter2.findViewById<TextView>(R.id.tvAge).text.toString())
        // Every row is left with no selection and the age range is unrestricted.
        assertTrue(rowsOf(filter2).all { it.getAllItemSelectedIndex().isEmpty() })
        filter2.findViewById<View>(R.id.tvToolbarAction).performClick()
        shadowOf(main).receiveResult(again.intent, Activity.RESULT_OK, shadowOf(filter2).resultIntent)
        // With no condition left, users without a head appear again.
        TestServer.waitFor { items<UserInfoEntity>(list).any { it.head.isEmpty() } }
        // With no condition left, the filter bar is hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.llFilter).visibility)
    }

    @Test
    fun recommendedListOpensAUserHome() {
        TestServer.loginAs()
        other("推荐甲")
        other("推荐乙")
        val main = main()
        // The R.id.tv entry on the main screen starts RecommendListActivity.
        main.findViewById<View>(R.id.tv).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(RecommendListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.waitFor { items<UserInfoEntity>(list).size > 1 }
        // Tapping row 0 starts UserHomeActivity.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(UserHomeActivity::class.java.name, home.component!!.className)
        // The home screen receives the tapped row's uid.
        assertEquals(items<UserInfoEntity>(list)[0].uid, home.getStringExtra("uid"))
    }
}
