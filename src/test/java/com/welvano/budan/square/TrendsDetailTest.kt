/*
 * Drives the trend detail screen under Robolectric against the test server. Each test first seeds
 * a trend and its comments, likes or gifts through direct API calls made as other users. It then
 * opens TrendsDetailActivity with the trend id and the author's id and checks the header and the
 * three fragments it holds. The fragments are read by index: 0 and 2 are FragmentTrendsLikeRecord
 * lists and 1 is FragmentTrendsComment. Checks that follow a server round trip poll with
 * TestServer.waitFor instead of reading at once.
 */
package com.welvano.budan.square

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.business.fragment.FragmentTrendsComment
import com.welvano.budan.business.fragment.FragmentTrendsLikeRecord
import com.welvano.budan.business.square.TrendsDetailActivity
import com.welvano.budan.other
import com.welvano.budan.util.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A trend's detail with its comments, replies, likers, gift givers, like, follow and report. */
@RunWith(RobolectricTestRunner::class)
class TrendsDetailTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist on return.
     * The trend id goes under "key" and its author's id under "trendUid".
     */
    private fun open(sid: String, uid: String): TrendsDetailActivity = Robolectric.buildActivity(
        TrendsDetailActivity::class.java,
        Intent().putExtra("key", sid).putExtra("trendUid", uid)
    ).setup().get()

    /**
     * requireView throws while the fragment has no view, so call this only after a wait on
     * isAdded.
     */
    private fun list(fragment: androidx.fragment.app.Fragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun commentsArePostedRepliedAndDeleted() {
        // The value is discarded, so this line is kept only for what the getter does when it is
        // first read.
        TestServer.server
        // The result is compared with a comment's uid further down, so here it is the logged-in
        // user's id.
        val me = TestServer.loginAs()
        val author = other("详情甲")
        val other = other("详情丙")
        val sid = post(author.second, "三张图", listOf("square/a.png", "square/b.png", "square/c.png"))
        // c_id "0" posts a top-level comment. The reply at 47 passes that comment's id instead,
        // which nests it under the comment.
        api("v1/user-squares/comment", other.second, "s_id" to sid, "c_id" to "0", "content" to "路过")
        val cid = api("v1/user-squares/get-comment", other.second, "s_id" to sid).getJSONArray("info").getJSONObject(0).getString("id")
        api("v1/user-squares/comment", author.second, "s_id" to sid, "c_id" to cid, "content" to "欢迎")
        val detail = open(sid, author.first)
        // The header views are filled only once the trend has loaded.
        TestServer.waitFor { detail.entity != null }
        assertEquals("详情甲", detail.findViewById<TextView>(R.id.tvName).text.toString())
        // Three photos go to the photo grid, and the single-photo view is hidden.
        assertEquals(3, detail.findViewById<RecyclerView>(R.id.recyclerViewPhoto).adapter!!.itemCount)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.ivPhoto).visibility)

        val comments = detail.fragments[1] as FragmentTrendsComment
        // One item, because the author's reply is nested under the seeded comment and is not a row
        // of its own.
        TestServer.waitFor { comments.isAdded && comments.mAdapter.items.size == 1 }
        detail.etComment.setText("沙发")
        detail.findViewById<View>(R.id.tvSend).performClick()
        TestServer.waitFor { comments.mAdapter.items.size == 2 }
        // The new comment is listed first, ahead of the seeded one.
        assertEquals(me, comments.mAdapter.items[0].uid)

        // A tap on another's comment answers it, a tap on a reply under it the reply's author; the
        // answer is listed under that comment.
        row(list(comments), 1).findViewById<View>(R.id.tvDesc).performClick()
        assertEquals("回复 详情丙", detail.etComment.hint.toString())
        // Child 0 under the comment is the author's reply "欢迎", so the hint now names the author.
        row(list(comments), 1).findViewById<ViewGroup>(R.id.llSubComment).getChildAt(0).performClick()
        assertEquals("回复 详情甲", detail.etComment.hint.toString())
        detail.etComment.setText("谢谢")
        detail.findViewById<View>(R.id.tvSend).performClick()
        // Two sub-comments: the author's earlier reply plus this one. getOrNull and ?. avoid a
        // crash while the list is still being refilled.
        TestServer.waitFor { comments.mAdapter.items.getOrNull(1)?.sub_comment?.size == 2 }
        val reply = comments.mAdapter.items[1].sub_comment!![1]
        // The reply is addressed to the reply's author, not to the author of the comment it sits
        // under.
        assertEquals("谢谢" to "详情甲", reply.comment to reply.to_nicename)
        // The target goes back to "0" after sending, so the next message is a top-level comment
        // again.
        assertEquals("0", detail.cid)

        // A tap on my own comment offers to delete it.
        row(list(comments), 0).findViewById<View>(R.id.tvDesc).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Only the other user's comment remains once mine is deleted.
        TestServer.waitFor { comments.mAdapter.items.size == 1 }
        assertEquals(other.first, comments.mAdapter.items[0].uid)
    }

    @Test
    fun likersGiversLikeFollowAndReport() {
        TestServer.server
        TestServer.loginAs()
        // Unlike the first test, me is a token here, because it is passed where api takes the
        // caller.
        val me = UserManager.sInstance.token
        val author = other("详情乙")
        val fan = other("点赞丁")
        val sid = post(author.second, "无图")
        api("v1/user-squares/support", fan.second, "s_id" to sid, "type" to 1)
        // Credits the fan exactly the 10 that the gift below sends.
        TestServer.server.creditBalance(fan.first, 10)
        api("v1/user-squares/present", fan.second, "s_id" to sid, "t_uid" to author.first, "bd_money" to "10")
        val detail = open(sid, author.first)
        val likers = detail.fragments[0] as FragmentTrendsLikeRecord
        val givers = detail.fragments[2] as FragmentTrendsLikeRecord
        // Each list holds the fan's single entry: the like in fragment 0 and the gift in fragment
        // 2.
        TestServer.waitFor { likers.isAdded && likers.mAdapter.items.size == 1 && givers.isAdded && givers.mAdapter.items.size == 1 }
        assertEquals(fan.first, givers.mAdapter.items[0].uid)

        // 关注 on a liker I don't follow follows them.
        row(list(likers), 0).findViewById<View>(R.id.tvFollowOther).performClick()
        // The row's flag flips on screen. The support log read as me below confirms that the
        // server recorded the follow too.
        TestServer.waitFor { likers.mAdapter.items[0].is_follow }
        val log = api("v1/user-squares/get-support-log", me, "s_id" to sid, "page" to 1, "limit" to 20)
        assertTrue(log.getJSONArray("info").getJSONObject(0).getBooleanValue("is_follow"))

        TestServer.waitFor { detail.entity != null }
        // A trend without photos has none to open.
        detail.findViewById<View>(R.id.ivPhoto).performClick()
        // Robolectric only records started activities, so null means the tap opened nothing.
        assertNull(shadowOf(detail).nextStartedActivity)
        detail.findViewById<View>(R.id.tvLike).performClick()
        // "2" counts the fan's like plus mine.
        TestServer.waitFor { detail.entity!!.support == "2" }
        assertEquals("1", api("v1/user-squares/square-detail", me, "s_id" to sid).getJSONObject("info").getString("is_support"))
        detail.tvConcern.performClick()
        // A successful follow shows the followed marker.
        TestServer.waitFor { detail.tvConcerned.visibility == View.VISIBLE }

        detail.findViewById<View>(R.id.ivMore).performClick()
        dialogView(R.id.tvReport).performClick()
        // Reporting from the more-menu dialog closes the detail.
        TestServer.waitFor { detail.isFinishing }
    }
}
