package com.welvano.budan

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.finalteam.galleryfinal.GalleryFinal
import com.blankj.utilcode.util.Utils
import com.welvano.budan.util.UserManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer

/**
 * The stub API server, started once per test JVM on loopback; the app reaches it through the
 * budan.api.url setting, which is set before the app's network layer is first used.
 */
object TestServer {
    val server: ApiServer by lazy {
        ApiServer.start(0).also { System.setProperty("budan.api.url", it.baseUrl()) }
    }

    private var phones = 13800000000L

    /** A phone number no other test has used in this JVM. */
    fun newPhone(): String = (++phones + (System.nanoTime() % 1000) * 100000).toString()

    /**
     * Ends the previous test's session, registers a user on the server and saves its session the
     * way LoginActivity does, so that screens open as for a logged-in user. Answers the user's id.
     */
    fun loginAs(phone: String = newPhone(), password: String = "abc12345"): String {
        bindApp()
        UserManager.sInstance.logout(null)
        val info = server.register(phone, password)
        UserManager.sInstance.savePhone(phone)
        UserManager.sInstance.saveToken(info.getString("access_token"))
        UserManager.sInstance.saveUserId(info.getString("id"))
        UserManager.sInstance.saveInfoStatus(true)
        return info.getString("id")
    }

    /** Runs the main looper until cond holds (network answers arrive on other threads). */
    fun waitFor(timeoutMs: Long = 20000, cond: () -> Boolean) {
        bindApp()
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out waiting (last toast: ${lastToast()})" }
            Thread.sleep(10)
        }
    }

    /**
     * utilcodex keeps the first Application it saw (on a device its own provider gives it the one
     * app), and GalleryFinal the config, with its context, that the app gave it first; each
     * Robolectric test has a new Application, so hand it over.
     */
    fun bindApp() {
        Utils.init(ApplicationProvider.getApplicationContext())
        if (GalleryFinal.getCoreConfig() != null) App.getInstance().initGalleryFinal()
    }

    /** The text of the latest toast; utilcodex's ToastUtils puts it in a view of its own. */
    fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
            ?: ShadowToast.getTextOfLatestToast()?.toString()
}
