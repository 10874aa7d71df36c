/*
 * Covers the album page, album requests and allowed users, the cover chooser, the follows and fans
 * lists, and likes, all under Robolectric against TestServer. Local helpers read state back: album
 * maps each slot to a photo id, rules lists request statuses by type, and list finds a page's
 * RecyclerView once its fragment has a view. Pictures come from galleryPicks and dialogs through
 * ShadowDialog, while started screens are checked by simple name with the shared next and screen
 * helpers. Two tests stage paging races, and one waits for a second first-page load, each checking
 * that the list ends with exactly one first page.
 */
package com.welvano.budan.mine

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson2.JSONObject
import com.google.android.material.tabs.TabLayout
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.adapter.FansRecodeAdapter
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.fragment.FragmentAccessRecode
import com.welvano.budan.business.fragment.FragmentFansRecord
import com.welvano.budan.business.fragment.FragmentLikeRecord
import com.welvano.budan.business.mine.AllowPhotoActivity
import com.welvano.budan.business.mine.FansRecordActivity
import com.welvano.budan.business.mine.LikeRecordActivity
import com.welvano.budan.business.mine.MyBackgroundActivity
import com.welvano.budan.business.mine.PhotoListActivity
import com.welvano.budan.business.mine.VIPCenterActivity
import com.welvano.budan.call
import com.welvano.budan.click
import com.welvano.budan.clickRow
import com.welvano.budan.items
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.other
import com.welvano.budan.pull
import com.welvano.budan.rows
import com.welvano.budan.util.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The album and who may see it, the cover, follows, fans and likes. */
@RunWith(RobolectricTestRunner::class)
class AlbumTest {

    /** My album: slot ("sort") to photo id. */
    private fun album(): Map<String, String> = call("v1/photos/list", "uid" to "").getJSONObject("info").getJSONArray("files")
        .associate { (it as JSONObject).getString("sort") to it.getString("id") }

    /**
     * Returns the statuses of my album requests of the given type as strings, in server order. The
     * tests below show type 1 holding the allowed users, and type 0 every request, with 1 for
     * agreed and 2 for refused.
     */
    private fun rules(type: Int) = call("v1/photos/user-rules", "type" to type).getJSONArray("info").map { (it as JSONObject).getString("status") }

    /** The list of the page's fragment of that class (and "type" argument). */
    private inline fun <reified F> BaseActivity.list(type: Int? = null): RecyclerView {
        // ViewPager2 may not have created the page's fragment yet, so this waits until one of
        // class F exists with a view.
        TestServer.waitFor { supportFragmentManager.fragments.any { it is F && it.view != null } }
        // With a type, only the fragment whose arguments carry that type is kept. single throws on
        // zero or several matches, so two pages of the same class need the type to tell them
        // apart.
        return supportFragmentManager.fragments.filter { it is F && (type == null || it.requireArguments().getInt("type") == type) }
            .single().requireView().findViewById(R.id.recyclerView)
    }

    /**
     * Fills slots 1, 3 and 5 with picked images, makes slot 3 the main photo, and deletes slot 5.
     * It then switches the album visibility radio and opens the like and allowed screens.
     */
    @Test
    fun albumFillsSlotsDeletesAndSetsMain() {
        TestServer.loginAs()
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val page = Robolectric.buildActivity(PhotoListActivity::class.java).setup().get()
        // radio1 becoming checked shows that the page's first load has been answered.
        TestServer.waitFor { page.findViewById<RadioButton>(R.id.radio1).isChecked }
        // Each photo shows before the next is picked, as a user sees it; the reloads then answer in order.
        listOf(R.id.cl1 to R.id.image1, R.id.cl3 to R.id.image3, R.id.cl5 to R.id.image5).forEachIndexed { i, (slot, image) ->
            page.click(slot)
            galleryPicks()
            // The server must hold i + 1 photos, and the slot's image must show, before the next
            // slot is tapped.
            TestServer.waitFor { album().size == i + 1 && page.findViewById<View>(image).visibility == View.VISIBLE }
        }
        toast("图片上传成功")
        assertEquals(setOf("1", "3", "5"), album().keys)
        // The id in slot 3 is kept, so the check after set-main can confirm it moved to slot 1.
        val third = album()["3"]
        page.click(R.id.image3)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSetMain).performClick()
        toast("设置成功")
        assertEquals(third, album()["1"])
        page.click(R.id.image5)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete).performClick()
        toast("删除成功")
        assertEquals(setOf("1", "3"), album().keys)
        TestServer.waitFor { page.findViewById<View>(R.id.image5).visibility == View.GONE }

        // Each reload's answer sets the radios from the server; a user taps once the page shows.
        TestServer.settle()
        // radio2 is confirmed by reading photo_status 3 back from the server.
        page.click(R.id.radio2)
        TestServer.waitFor { detail().getString("photo_status") == "3" }
        page.click(R.id.tvLike)
        assertEquals("LikeRecordActivity", page.next().screen())
        page.click(R.id.tvAllowed)
        assertEquals("AllowPhotoActivity", page.next().screen())
    }

    /**
     * Four users ask for my album; three are agreed one by one and the fourth is refused. The
     * allowed screen then removes one user and clears the rest.
     */
    @Test
    fun requestsAreAgreedAndAllowedUsersRemovedAndCleared() {
        val me = TestServer.loginAs()
        repeat(4) { call("v1/photos/request-photo", "uid" to me, token = other("想看$it").second) }
        val likes = Robolectric.buildActivity(LikeRecordActivity::class.java).setup().get()
        // Page 1 of the like-record pager holds the requests list.
        likes.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        val requests = likes.list<FragmentAccessRecode>()
        TestServer.waitFor { rows(requests) == 4 }
        for (i in 0 until 3) {
            clickRow(requests, i, R.id.tvAgree)
            // Each agree is awaited before the next tap, so the allowed count climbs 1, 2, 3.
            TestServer.waitFor { rules(1).size == i + 1 }
        }
        clickRow(requests, 3, R.id.tvDisagree)
        // All four requests appear in order: the three agreed ones as 1 and the refused one as 2.
        TestServer.waitFor { rules(0) == listOf("1", "1", "1", "2") }

        val allowed = Robolectric.buildActivity(AllowPhotoActivity::class.java).setup().get()
        val list = allowed.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.waitFor { rows(list) == 3 }
        // On the allowed screen, tvAgree removes a user: 3 rows become 2, and the server's allowed
        // list shrinks with them. The toolbar action then empties both.
        clickRow(list, 0, R.id.tvAgree)
        TestServer.waitFor { rows(list) == 2 }
        assertEquals(2, rules(1).size)
        allowed.click(R.id.tvToolbarAction)
        TestServer.waitFor { rows(list) == 0 }
        assertEquals(0, rules(1).size)
    }

    @Test
    fun aRefreshWhileTheNextPageOfRequestsLoadsShowsTheFirstPage() {
        val me = TestServer.loginAs()
        // 41 requests give pages of 20, 20 and 1, so a second page exists to load.
        repeat(41) { call("v1/photos/request-photo", "uid" to me, token = other("求看$it").second) }
        val likes = Robolectric.buildActivity(LikeRecordActivity::class.java).setup().get()
        likes.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        val list = likes.list<FragmentAccessRecode>()
        // This is the fragment itself, whose paging helper and swipe refresh are driven below.
        val requests = likes.supportFragmentManager.fragments.filterIsInstance<FragmentAccessRecode>().single()
        TestServer.settle()
        // Page 2 is answered, and the user pulls to refresh before that answer is handled.
        requests.mHelper.trailingLoadStateAdapter!!.invokeLoadMore()
        TestServer.answerWaits()
        pull(requests.swipeRefresh)
        TestServer.settle()
        // The expected uids are the server's first page of 20 requests, in order.
        val first = call("v1/photos/user-rules", "type" to 0, "page" to 1, "limit" to 20).getJSONArray("info").map { (it as JSONObject).getString("uid") }
        assertEquals(first, items<UserInfoEntity>(list).map { it.uid })
    }

    /**
     * Four presets are listed. Tapping the third as a non-VIP saves nothing, while the second
     * saves bg/2.png. A fresh page then uploads a picked photo as the cover.
     */
    @Test
    fun coverPresetsAreForVipsWhereMarkedAndOwnPhotosUpload() {
        TestServer.loginAs()
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val covers = Robolectric.buildActivity(MyBackgroundActivity::class.java).setup().get()
        val list = covers.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.waitFor { rows(list) == 4 }
        // The third preset is for VIPs only: others are sent to the VIP centre, and nothing is saved.
        clickRow(list, 2, R.id.tvState)
        toast("请先购买VIP")
        assertEquals("VIPCenterActivity", covers.next().screen())
        // The background is still empty, which shows that the VIP-only tap saved nothing.
        assertEquals("", detail().getString("background"))
        clickRow(list, 1, R.id.tvState)
        // Choosing an allowed preset finishes the page once the choice is saved.
        TestServer.waitFor { covers.isFinishing }
        assertTrue(detail().getString("background").endsWith("bg/2.png"))

        val own = Robolectric.buildActivity(MyBackgroundActivity::class.java).setup().get()
        own.click(R.id.llAlbum)
        galleryPicks()
        TestServer.waitFor { own.isFinishing }
        toast("设置成功")
        // The uploaded cover is set and is not one of the bg/ presets.
        assertTrue(detail().getString("background").let { it.isNotEmpty() && !it.contains("bg/") })
    }

    @Test
    fun followsAndFansListWithCountsAndFollowBack() {
        val me = TestServer.loginAs()
        val others = (0 until 3).map { other("关注$it") }
        others.forEach { call("v1/user-fans/edit-fans", "uid" to it.first, "type" to 1) }
        call("v1/user-fans/edit-fans", "uid" to me, "type" to 1, token = other("粉丝").second)
        call("v1/user-fans/edit-fans", "uid" to me, "type" to 1, token = others[0].second)

        // Key 0 opens on the follows tab, and with no uid extra the title reads as my follows.
        val page = Robolectric.buildActivity(FansRecordActivity::class.java, Intent().putExtra("key", 0)).setup().get()
        TestServer.waitFor { page.text(R.id.tvIFansCount) == "3" }
        assertEquals("2", page.text(R.id.tvFansMeCount))
        assertEquals("我的关注", page.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.text)
        // The row counts show that type 2 is the follows list and type 1 the fans list.
        TestServer.waitFor { rows(page.list<FragmentFansRecord>(2)) == 3 }
        val fans = page.list<FragmentFansRecord>(1)
        val fansPage = page.supportFragmentManager.fragments.filterIsInstance<FragmentFansRecord>().single { it.requireArguments().getInt("type") == 1 }
        TestServer.waitFor { rows(fans) == 2 && !fansPage.swipeRefresh.isRefreshing }
        // Showing the tab reloads it; tap only once that reload is in, so no older answer lands after the tap's.
        page.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        TestServer.waitFor { fansPage.isResumed && !fansPage.swipeRefresh.isRefreshing }
        // The fan I don't follow back yet can follow back; the other row shows that we follow each other.
        val items = { ((fans.adapter as ConcatAdapter).adapters.first() as FansRecodeAdapter).items }
        val row = { items().indexOfFirst { it.nicename == "粉丝" } }
        val together = { fans.findViewHolderForAdapterPosition(row())?.itemView?.findViewById<View>(R.id.tvFollowTogether)?.visibility }
        assertEquals(View.GONE, together())
        // Following back raises my follows from 3 to 4 and shows the mutual mark on that row.
        clickRow(fans, row(), R.id.tvBackFollow)
        TestServer.waitFor { page.text(R.id.tvIFansCount) == "4" }
        TestServer.waitFor { together() == View.VISIBLE }
    }

    /**
     * 21 fans fill a first page of 20 plus one left over. The first page must appear once, even
     * though two loads ask for it.
     */
    @Test
    fun aFullFirstPageOfFansIsShownOnce() {
        val me = TestServer.loginAs()
        repeat(21) { call("v1/user-fans/edit-fans", "uid" to me, "type" to 1, token = other("粉丝$it").second) }
        val page = Robolectric.buildActivity(FansRecordActivity::class.java).setup().get()
        val fans = page.list<FragmentFansRecord>(1)
        val fansPage = page.supportFragmentManager.fragments.filterIsInstance<FragmentFansRecord>().single { it.requireArguments().getInt("type") == 1 }
        // The view's creation and its resume both ask for page 1. The page's reused profile request
        // cancels its earlier calls, which settle() would wait for, so the second answer is given a second.
        TestServer.waitFor { rows(fans) >= 20 && !fansPage.swipeRefresh.isRefreshing }
        // runCatching swallows the expected timeout. The extra second gives a late duplicate
        // answer time to land if one were coming.
        runCatching { TestServer.waitFor(1000) { rows(fans) > 20 } }
        assertEquals(20, items<UserInfoEntity>(fans).map { it.uid }.distinct().size)
        // Both the distinct uids and the total rows must be 20, so no row was added twice.
        assertEquals(20, rows(fans))
    }

    @Test
    fun anotherUsersListsLeaveMyCachedProfile() {
        val me = TestServer.loginAs()
        val (uid, theirToken) = other("他人")
        repeat(2) { call("v1/user-fans/edit-fans", "uid" to other("他关注$it").first, "type" to 1, token = theirToken) }
        call("v1/user-fans/edit-fans", "uid" to uid, "type" to 1)
        // My profile is cached first, so the last assertion can tell whether it was overwritten.
        UserManager.sInstance.saveUserInfo(detail().to(UserInfoEntity::class.java))
        val page = Robolectric.buildActivity(FansRecordActivity::class.java, Intent().putExtra("uid", uid).putExtra("key", 0))
            .setup().get()
        TestServer.waitFor { page.text(R.id.tvIFansCount) == "2" }
        assertEquals("1", page.text(R.id.tvFansMeCount))
        assertEquals("他的关注", page.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.text)
        TestServer.waitFor { rows(page.list<FragmentFansRecord>(2)) == 2 }
        assertEquals(me, UserManager.sInstance.userInfo!!.uid)
    }

    @Test
    fun likesOfMyAlbumAreListed() {
        val me = TestServer.loginAs()
        // Three users like my album, and the liker created last, index 2, is expected in the first
        // row.
        repeat(3) { call("v1/photos/photo-support", "uid" to me, "type" to 1, token = other("点赞$it").second) }
        val page = Robolectric.buildActivity(LikeRecordActivity::class.java).setup().get()
        val likers = page.list<FragmentLikeRecord>()
        TestServer.waitFor { rows(likers) == 3 }
        assertEquals("点赞2", likers.findViewHolderForAdapterPosition(0)!!.itemView.text(R.id.tvName))
    }
}
