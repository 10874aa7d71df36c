package com.welvano.budan

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.finalteam.galleryfinal.GalleryFinal
import com.blankj.utilcode.util.Utils
import com.welvano.budan.util.UserManager
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer
import java.util.concurrent.atomic.AtomicInteger

/**
 * The stub API server, started once per test JVM on loopback; the app reaches it through the
 * budan.api.url setting, which is set before the app's network layer is first used.
 */
object TestServer {
    val server: ApiServer by lazy {
        ApiServer.start(0).also { System.setProperty("budan.api.url", it.baseUrl()) }
    }

    private var phones = 13800000000L

    /** The app's Rx tasks (its requests and their answers' delivery to the main thread) not yet run. */
    private var pending = AtomicInteger()

    /** A phone number no other test has used in this JVM. */
    fun newPhone(): String = (++phones + (System.nanoTime() % 1000) * 100000).toString()

    /**
     * Ends the previous test's session, registers a user on the server and saves its session the
     * way LoginActivity does, so that screens open as for a logged-in user. Answers the user's id.
     */
    fun loginAs(phone: String = newPhone(), password: String = "abc12345"): String {
        bindApp()
        countTasks(AtomicInteger().also { pending = it })  // a new count for each test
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

    /** Runs the main looper until every request made so far is answered and its answer handled. */
    fun settle() = waitFor { pending.get() == 0 }

    /** Waits, without running the main looper, until an answer waits on it: it is handled after the test's next step. */
    fun answerWaits(timeoutMs: Long = 20000) {
        val end = System.currentTimeMillis() + timeoutMs
        while (shadowOf(Looper.getMainLooper()).isIdle) {
            check(System.currentTimeMillis() < end) { "timed out waiting for an answer" }
            Thread.sleep(10)
        }
    }

    /**
     * Counts the app's Rx tasks (a request's start, its answer's delivery to the main thread) and
     * the calls that Retrofit's adapter leaves to OkHttp's threads in between, each until it is done.
     */
    @Suppress("UNCHECKED_CAST")
    private fun countTasks(count: AtomicInteger) {
        RxJavaPlugins.setScheduleHandler { task ->
            count.incrementAndGet()
            Runnable { try { task.run() } finally { count.decrementAndGet() } }
        }
        RxJavaPlugins.setOnObservableSubscribe { source, observer ->
            if (source.javaClass.simpleName != "CallEnqueueObservable") return@setOnObservableSubscribe observer
            count.incrementAndGet()
            object : Observer<Any> by observer as Observer<Any> {
                override fun onComplete() = observer.onComplete().also { count.decrementAndGet() }
                override fun onError(e: Throwable) = observer.onError(e).also { count.decrementAndGet() }
            }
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
