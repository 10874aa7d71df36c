/*
 * Checks that a request sent with a token the server rejects ends the session. A user logs in, its
 * saved token is overwritten, and getUserInfo is sent through an ErrorObserver bound to a bare
 * activity. The test then expects LoginActivity to be started with the dialog flag set and the
 * token cleared.
 */
package com.welvano.budan.api

import android.app.Activity
import com.welvano.budan.TestServer
import com.welvano.budan.business.user.LoginActivity
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** HttpManager against the stub server: 401 to the login page. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * This plain activity is the observer's context, and its shadow records the activity that the
     * logout starts.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun loginOverdueLogsOutToLauncher() {
        TestServer.loginAs()
        // The server never issued this token, so the request fails the way an expired login does.
        UserManager.sInstance.saveToken("expired-token")
        HttpManager.getInstance().getUserInfo(object : ErrorObserver<HttpData<UserInfoEntity>>(activity) {
            override fun onSuccess(t: HttpData<UserInfoEntity>) {}
        })
        // peek leaves the intent queued, so nextStartedActivity can still read it.
        TestServer.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("needShowDialog", false))
        assertEquals("", UserManager.sInstance.token)
    }
}
