/*
 * Tests burn-after-reading photos in a chat list. Setup logs in, uploads two checkerboard PNGs
 * through ImageUploadUtil, and feeds two FirPhoto custom messages carrying the upload keys into a
 * ChatPresenter, whose adapter fills a RecyclerView on a plain activity. Opening a row starts
 * FirPhotoActivity: it shows the picture blurred, shows it sharp with a countdown while held, and
 * then finishes. The row switches from the unread to the read background. Blurred and sharp are
 * told apart by the range of channel values, and timed steps are driven with idleFor instead of
 * real waits.
 */
package com.welvano.budan.chat

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.page.FirPhotoActivity
import com.welvano.budan.TestServer
import com.welvano.budan.call
import com.welvano.budan.model.COSParamEntity
import com.welvano.budan.util.ImageUploadUtil
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** Burn-after-reading photos, uploaded to cloud storage, in a chat list, each opened once in FirPhotoActivity. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirPhotoTest {
    /** A received custom message as the IM SDK hands it over (its own needs the SDK's native library). */
    private class Received(private val id: String, json: String) : V2TIMMessage() {
        /**
         * The element carries the message JSON as bytes, the way a received custom message holds
         * it.
         */
        private val elem = V2TIMCustomElem().apply { data = json.toByteArray() }
        /**
         * These overrides give the presenter an id and a payload without touching the IM SDK's
         * native code.
         */
        override fun getMsgID() = id
        override fun getCustomElem() = elem
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var list: RecyclerView
    private lateinit var chat: ActivityController<Activity>
    /**
     * The logged-in user's id, passed as the uploader in upload.
     */
    private lateinit var me: String

    /** A 64px checkerboard of 4px squares, [color] and white: sharp as stored, an even blend once blurred. */
    private fun checkerboard(color: Int): ByteArray {
        // (x / 4 + y / 4) % 2 flips every 4 px: pixel (0,0) is the colour, (4,0) is white, and
        // (4,4) is the colour again.
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        for (x in 0 until 64) for (y in 0 until 64) bitmap.setPixel(x, y, if ((x / 4 + y / 4) % 2 == 0) color else Color.WHITE)
        // PNG is lossless, so the stored pixels are exactly the colour and white.
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** Uploads a photo the way the app does, through the cloud-storage client; answers its key. */
    private fun upload(bytes: ByteArray): String {
        // Asks the server for the upload parameters of the photo bucket, as the app does before
        // uploading.
        val param = call("v1/params/get-cos-token", "bucket" to "photo").getJSONObject("info").to(COSParamEntity::class.java)
        var key: String? = null
        // The upload answers through its callback on another thread, so the key is waited for
        // below.
        ImageUploadUtil(app, param).uploadImage(me, bytes) { key = it }
        TestServer.waitFor { key != null }
        return key!!
    }

    @Before
    fun openChat() {
        me = TestServer.loginAs()
        // The black board is row 0 and the blue board is row 1; the tests rely on this order.
        val keys = listOf(upload(checkerboard(Color.BLACK)), upload(checkerboard(Color.BLUE)))
        chat = Robolectric.buildActivity(Activity::class.java).setup()
        val page = chat.get()
        val presenter = ChatPresenter()
        list = RecyclerView(page).apply { layoutManager = LinearLayoutManager(page); adapter = presenter.adapter }
        page.setContentView(list)
        keys.forEach {
            // nanoTime gives each message its own id, and photoKey ties each row to one uploaded
            // picture.
            presenter.onRecvNewMessage(Received("m${System.nanoTime()}", """{"customeType":"FirPhoto","text":"[闪照]","photoKey":"$it"}"""))
        }
        // Runs the main looper so both rows are laid out before a test reads them.
        idle()
    }

    /**
     * idleFor advances the paused looper's clock and runs whatever falls due, so idle(5000) passes
     * five seconds at once.
     */
    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * getChildAt counts laid-out children; it matches the adapter position here because both rows
     * fit on screen.
     */
    private fun photo(row: Int) = list.getChildAt(row).findViewById<ImageView>(R.id.fir_photo_iv)

    private fun openViewer(row: Int): FirPhotoActivity {
        list.getChildAt(row).findViewById<View>(R.id.msg_content_fl).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FirPhotoActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FirPhotoActivity::class.java, intent).setup().get()
    }

    /**
     * The event is at (1,1) with downTime 0; only the action matters to the views under test.
     */
    private fun touch(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1f, 1f, 0))

    /** The picture drawn, once it has arrived in place of [before]. */
    private fun drawn(image: ImageView, before: Bitmap? = null): Bitmap {
        // Waits until a bitmap other than before is shown, so the second call returns the sharp
        // picture that replaces the blurred one.
        TestServer.waitFor { (image.drawable as? BitmapDrawable)?.bitmap.let { it != null && it != before } }
        return (image.drawable as BitmapDrawable).bitmap
    }

    /**
     * Samples every second pixel in both directions: a 64 x 64 picture gives 32 x 32 = 1024
     * samples.
     */
    private fun Bitmap.pixels() = (0 until width step 2).flatMap { x -> (0 until height step 2).map { y -> getPixel(x, y) } }

    /** The darkest and the lightest of the picture's red, green and blue. */
    private fun Bitmap.range() = pixels().flatMap { listOf(Color.red(it), Color.green(it), Color.blue(it)) }.let { it.min() to it.max() }

    @Test
    fun heldPhotoShowsBlurredThenSharpOnceThenReadInTheList() {
        // A new photo row shows the unread background.
        assertEquals(R.drawable.bg_fir_photo_unread, shadowOf(photo(0).drawable).createdFromResId)
        val viewer = openViewer(0)
        val image = viewer.findViewById<ImageView>(R.id.imageView)
        val blurred = drawn(image)
        val (min, max) = blurred.range()
        // Blurring mixes black and white squares into mid greys, so no channel comes near 0 or
        // 255; the bounds are 60 and 200.
        assertTrue("blurred: $min..$max", min > 60 && max < 200)
        // Pressing and holding reveals the photo; 200 ms of looper time lets the reveal run.
        touch(image, MotionEvent.ACTION_DOWN)
        idle(200)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.textView).visibility)
        assertEquals("5", viewer.findViewById<android.widget.TextView>(R.id.tvTime).text.toString())
        // The sharp board holds pure black and pure white, so its channels span exactly 0 to 255.
        assertEquals(0 to 255, drawn(image, blurred).range())
        // The row turns read as soon as the photo is revealed, before the viewer closes.
        assertEquals(R.drawable.bg_fir_photo_read, shadowOf(photo(0).drawable).createdFromResId)
        // After the five-second countdown the viewer finishes on its own.
        idle(5000)
        assertTrue(viewer.isFinishing)

        val read = list.getChildAt(0).findViewById<View>(R.id.msg_content_fl)
        touch(read, MotionEvent.ACTION_DOWN)
        touch(read, MotionEvent.ACTION_UP)
        idle()
        // Tapping a row that is already read starts no viewer.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals(R.drawable.bg_fir_photo_unread, shadowOf(photo(1).drawable).createdFromResId)
        val second = openViewer(1).findViewById<ImageView>(R.id.imageView)
        val secondBlurred = drawn(second)
        touch(second, MotionEvent.ACTION_DOWN)
        idle(200)
        // Only the sharp second board holds pixels of exactly Color.BLUE.
        assertTrue(drawn(second, secondBlurred).pixels().contains(Color.BLUE))
    }

    @Test
    fun closingTheChatReleasesItsRows() {
        val row = list.findViewHolderForAdapterPosition(0)!!
        // Each row registers itself with EventBus while the chat is open.
        assertTrue(EventBus.getDefault().isRegistered(row))
        chat.destroy()
        // Destroying the chat unregisters the row, so the bus no longer holds it.
        assertFalse(EventBus.getDefault().isRegistered(row))
    }

    @Test
    fun releasedBeforeTheHoldClosesUnread() {
        val viewer = openViewer(0)
        val image = viewer.findViewById<ImageView>(R.id.imageView)
        touch(image, MotionEvent.ACTION_DOWN)
        idle(100)
        // The finger lifts after 100 ms, before the photo is revealed.
        touch(image, MotionEvent.ACTION_UP)
        idle(200)
        assertTrue(viewer.isFinishing)
        // Letting go early closes the viewer and leaves the row unread.
        assertEquals(R.drawable.bg_fir_photo_unread, shadowOf(photo(0).drawable).createdFromResId)
    }
}
