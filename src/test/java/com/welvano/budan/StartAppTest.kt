/*
 * Launches LoginActivity under Robolectric against the stub server, waits for its consent dialog,
 * and checks that the texts of the screen and the dialog include "用户协议". Texts come from a
 * recursive walk over the visible views of both windows. The picture is built by drawing the
 * screen, dimming it, and then drawing the dialog on top, centred.
 */
package com.welvano.budan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welvano.budan.business.user.LoginActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start (README): launches the manifest's launcher through the real App against the stub
 * server, prints the texts the screen shows and writes a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartAppTest {

    @Test
    fun launcherShowsLoginWithConsent() {
        // Reading the lazy server starts it and sets budan.api.url before the activity makes its
        // first request.
        TestServer.server
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The dialog appears only once the main looper runs, so waitFor keeps idling the looper
        // until the dialog shows.
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val screen = activity.window.decorView
        val dialogView = dialog.window!!.decorView
        val texts = texts(screen) + texts(dialogView)
        texts.forEach { println(it) }
        assertTrue(texts.any { it.contains("用户协议") })

        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        // A translucent black layer (alpha 120 of 255) stands in for the dim that the dialog's
        // window casts.
        canvas.drawColor(Color.argb(120, 0, 0, 0))
        // Centres the dialog: a 1000 px wide screen and an 800 px wide dialog give an x offset of
        // (1000 - 800) / 2 = 100.
        canvas.translate((screen.width - dialogView.width) / 2f, (screen.height - dialogView.height) / 2f)
        dialogView.draw(canvas)
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * A hidden view drops its whole subtree, blank TextViews add nothing, and any other leaf view
     * adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
