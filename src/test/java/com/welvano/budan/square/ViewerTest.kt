/*
 * Checks the viewers that the trend detail opens for several photos and for one photo, and the
 * video viewer. detail() seeds a trend by another user with the given files and returns its screen
 * once the trend has loaded. Robolectric only records started activities, so each test either
 * builds the viewer from the intent the detail recorded, or builds it from a hand-made intent. The
 * one-photo and video tests also build their viewer from an empty Intent to check that it finishes
 * without an address.
 */
package com.welvano.budan.square

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import androidx.viewpager2.widget.ViewPager2
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.business.MultiPhotoViewActivity
import com.welvano.budan.business.PhotoViewActivity
import com.welvano.budan.business.VideoViewActivity
import com.welvano.budan.business.square.TrendsDetailActivity
import com.welvano.budan.other
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The viewers of one photo, several photos and a video. */
@RunWith(RobolectricTestRunner::class)
class ViewerTest {

    /**
     * Logs in as the current user, then posts the trend as author. The caller must wait for entity
     * before touching photo views.
     */
    private fun detail(files: List<String>): TrendsDetailActivity {
        TestServer.server
        TestServer.loginAs()
        val author = other("看图甲")
        val sid = post(author.second, "图", files)
        val detail = Robolectric.buildActivity(TrendsDetailActivity::class.java, Intent().putExtra("key", sid).putExtra("trendUid", author.first)).setup().get()
        TestServer.waitFor { detail.entity != null }
        return detail
    }

    @Test
    fun severalPhotosOpenAtTheTappedOne() {
        val detail = detail(listOf("square/1.png", "square/2.png", "square/3.png"))
        // Taps the second photo, index 1 of the grid.
        row(detail.findViewById(R.id.recyclerViewPhoto), 1).performClick()
        val intent = shadowOf(detail).nextStartedActivity
        // The recorded intent is built by hand, since Robolectric does not launch it.
        val viewer = Robolectric.buildActivity(MultiPhotoViewActivity::class.java, intent).setup().get()
        val pager = viewer.findViewById<ViewPager2>(R.id.viewpager)
        assertEquals(3, pager.adapter!!.itemCount)
        // With three photos, the pager opens at 1, the tapped one, rather than at 0.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun onePhotoClosesOnATapOrWithoutAnAddress() {
        val detail = detail(listOf("square/only.png"))
        // A single file goes to ivPhoto rather than to the grid.
        detail.findViewById<View>(R.id.ivPhoto).performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(PhotoViewActivity::class.java.name, intent.component!!.className)
        val viewer = Robolectric.buildActivity(PhotoViewActivity::class.java, intent).setup().get()
        val photo = viewer.findViewById<View>(R.id.photoView)
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point 20 ms apart make a tap. The final 0 is the meta
        // state.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // Advances the main looper one second so that any delayed tap handling runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(viewer.isFinishing)
        // With no extras, the viewer finishes during setup.
        assertTrue(Robolectric.buildActivity(PhotoViewActivity::class.java, Intent()).setup().get().isFinishing)
    }

    @Test
    fun videoPlaysInPlaceOfThePhotoAndBackCloses() {
        // The test server serves the video under its cos/ path.
        val url = TestServer.server.baseUrl() + "cos/square/v.mp4"
        val viewer = Robolectric.buildActivity(VideoViewActivity::class.java, Intent().putExtra("video", url)).setup().get()
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.photoView).visibility)
        val video = viewer.findViewById<VideoView>(R.id.videoView)
        assertEquals(View.VISIBLE, video.visibility)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.bgVideo).visibility)
        // Reflection reads the controller that VideoView keeps in its private mMediaController
        // field. The cast fails if the activity never attached one.
        val controller = VideoView::class.java.getDeclaredField("mMediaController").apply { isAccessible = true }.get(video) as MediaController
        // The back key-down goes to the controller, not the activity, and must still close the
        // viewer.
        controller.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(viewer.isFinishing)
        assertTrue(Robolectric.buildActivity(VideoViewActivity::class.java, Intent()).setup().get().isFinishing)
    }
}
