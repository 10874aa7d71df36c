package com.welvano.budan.chat

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.blankj.utilcode.util.Utils
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.page.FirPhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** C2: a burn-after-reading photo message in a chat list, opened once in FirPhotoActivity. */
@RunWith(AndroidJUnit4::class)
class FirPhotoTest {
    /** A received custom message as the IM SDK hands it over (its own needs the SDK's native library). */
    private class Received(private val id: String, json: String) : V2TIMMessage() {
        private val elem = V2TIMCustomElem().apply { data = json.toByteArray() }
        override fun getMsgID() = id
        override fun getCustomElem() = elem
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var list: RecyclerView

    @Before
    fun openChat() {
        Utils.init(app) // as utilcodex's own start-up does in an app process: this test's app
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val presenter = ChatPresenter()
        list = RecyclerView(page).apply { layoutManager = LinearLayoutManager(page); adapter = presenter.adapter }
        page.setContentView(list)
        presenter.onRecvNewMessage(Received("m${System.nanoTime()}", """{"customeType":"FirPhoto","text":"[闪照]","photoKey":"k1"}"""))
        idle()
    }

    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun photo() = list.getChildAt(0).findViewById<ImageView>(R.id.fir_photo_iv)

    private fun openViewer(): FirPhotoActivity {
        list.getChildAt(0).findViewById<View>(R.id.msg_content_fl).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FirPhotoActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FirPhotoActivity::class.java, intent).setup().get()
    }

    private fun touch(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1f, 1f, 0))

    @Test
    fun heldPhotoIsShownOnceThenReadInTheList() {
        assertEquals(R.drawable.bg_fir_photo_unread, shadowOf(photo().drawable).createdFromResId)
        val viewer = openViewer()
        val image = viewer.findViewById<ImageView>(R.id.imageView)
        touch(image, MotionEvent.ACTION_DOWN)
        idle(200)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.textView).visibility)
        assertEquals("5", viewer.findViewById<android.widget.TextView>(R.id.tvTime).text.toString())
        idle()
        assertEquals(R.drawable.bg_fir_photo_read, shadowOf(photo().drawable).createdFromResId)
        assertFalse(list.getChildAt(0).findViewById<View>(R.id.msg_content_fl).isClickable)
        idle(5000)
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun releasedBeforeTheHoldClosesUnread() {
        val viewer = openViewer()
        val image = viewer.findViewById<ImageView>(R.id.imageView)
        touch(image, MotionEvent.ACTION_DOWN)
        idle(100)
        touch(image, MotionEvent.ACTION_UP)
        idle(200)
        assertTrue(viewer.isFinishing)
        assertEquals(R.drawable.bg_fir_photo_unread, shadowOf(photo().drawable).createdFromResId)
    }
}
