package com.welvano.budan.api

import android.app.Activity
import com.welvano.budan.TestServer
import com.welvano.budan.business.user.LoginActivity
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.LoginEntity
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** HttpManager against the stub server: data to onSuccess, errors to onFailed, 401 to the login page. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun successReachesOnSuccessWithServerData() {
        val phone = TestServer.newPhone()
        val uid = TestServer.loginAs(phone)
        var info: UserInfoEntity? = null
        HttpManager.getInstance().getUserInfo(object : ErrorObserver<HttpData<UserInfoEntity>>(activity) {
            override fun onSuccess(t: HttpData<UserInfoEntity>) { info = t.get() }
        })
        TestServer.waitFor { info != null }
        assertEquals(uid, info!!.uid)
    }

    @Test
    fun errorCodeReachesOnFailedWithServerMessage() {
        val phone = TestServer.newPhone()
        TestServer.server.register(phone, "abc12345")
        var failure: Throwable? = null
        HttpManager.getInstance().login(object : ErrorObserver<HttpData<LoginEntity>>(activity) {
            override fun onSuccess(t: HttpData<LoginEntity>) {}
            override fun onFailed(t: Throwable) { failure = t }
        }, phone, "wrong-password")
        TestServer.waitFor { failure != null }
        val e = failure as APIException
        assertTrue(e.code != APIConstants.CODE_SUCCESS && e.message!!.isNotEmpty())
    }

    @Test
    fun loginOverdueLogsOutToLauncher() {
        TestServer.loginAs()
        UserManager.sInstance.saveToken("expired-token")
        HttpManager.getInstance().getUserInfo(object : ErrorObserver<HttpData<UserInfoEntity>>(activity) {
            override fun onSuccess(t: HttpData<UserInfoEntity>) {}
        })
        TestServer.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("needShowDialog", false))
        assertEquals("", UserManager.sInstance.token)
    }
}
