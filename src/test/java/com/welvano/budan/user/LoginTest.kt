/*
 * Covers the launcher's first-start consent dialog, login by form and its refusals, login from a
 * saved session, and logout from the settings screen. LoggedOutAndConsented is the shared base,
 * also used by RegisterTest. Its @Before prepares the test server and the app, then clears the
 * user preference file and marks consent given. Its @After undoes both. Tests that need the
 * consent dialog remove the flag themselves before launching. The exit test briefly installs a
 * SecurityManager so that System.exit turns into a catchable exception.
 */
package com.welvano.budan.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.blankj.utilcode.util.SPUtils
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.TestServer.server
import com.welvano.budan.business.mine.SettingActivity
import com.welvano.budan.business.user.LoginActivity
import com.welvano.budan.business.user.RegisterUserInfoActivity
import com.welvano.budan.util.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

/** Each test starts logged out with the consent given; the next one starts as a first run again. */
abstract class LoggedOutAndConsented {

    @Before
    fun loggedOutAndConsented() {
        // The server is touched before bindApp, and both before any preference is changed.
        TestServer.server
        TestServer.bindApp()
        // Emptying this file is what leaves each test logged out.
        SPUtils.getInstance("sp_file_user").clear()
        // With consent stored, launching LoginActivity shows no dialog.
        SPUtils.getInstance().put("sp_agree_private_protocol", true)
    }

    /** The preferences outlive the test's application: leave a first start for the next test. */
    @After
    fun firstStartAgain() {
        SPUtils.getInstance("sp_file_user").clear()
        SPUtils.getInstance().remove("sp_agree_private_protocol")
    }
}

/** The launcher's consent, logging in by form and by saved token, logging out. */
@RunWith(AndroidJUnit4::class)
class LoginTest : LoggedOutAndConsented() {

    /**
     * The launcher screen, which either shows the form or forwards at once.
     */
    private fun launch() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Null when the activity started nothing. Reading it also removes the intent from the recorded
     * queue.
     */
    private fun started(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * Every call taps login, so each fill is one attempt.
     */
    private fun fill(login: Activity, phone: String, pwd: String, ticked: Boolean) {
        login.findViewById<EditText>(R.id.etPhone).setText(phone)
        login.findViewById<EditText>(R.id.etPwd).setText(pwd)
        login.findViewById<CheckBox>(R.id.cbProtocol).isChecked = ticked
        login.findViewById<View>(R.id.tvLogin).performClick()
    }

    /**
     * checkPermission does nothing, so installing the manager and every other check still pass.
     * checkExit throws, carrying the exit status in the message.
     */
    private class ExitTrap : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkExit(status: Int) = throw SecurityException("exit $status")
    }

    @Test
    fun firstStartRefusingTheConsentEndsTheApp() {
        // Drops the consent the base stored, to get a first start.
        SPUtils.getInstance().remove("sp_agree_private_protocol")
        launch()
        // Refusing in the first dialog opens a second, confirming one.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDisagree).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        // The trap is installed only around the click that exits. The finally block removes it
        // even when no exit happens, so later code is not blocked.
        System.setSecurityManager(ExitTrap())
        val exit = try {
            confirm.findViewById<View>(R.id.tvDisagree).performClick()
            null
        } catch (e: SecurityException) {
            e.message
        } finally {
            System.setSecurityManager(null)
        }
        // Exit status 0. The flag stays unset, so getBoolean gives its false default.
        assertEquals("exit 0", exit)
        assertFalse(SPUtils.getInstance().getBoolean("sp_agree_private_protocol"))
    }

    @Test
    fun firstStartAgreeingKeepsTheLoginScreenAndIsRemembered() {
        SPUtils.getInstance().remove("sp_agree_private_protocol")
        val login = launch()
        val consent = ShadowDialog.getLatestDialog()
        consent.findViewById<View>(R.id.tvAgree).performClick()
        assertFalse(consent.isShowing)
        assertFalse(login.isFinishing)
        assertTrue(SPUtils.getInstance().getBoolean("sp_agree_private_protocol"))
        // A second launch must not show a new dialog, so the latest dialog is still the one
        // dismissed.
        launch()
        assertTrue(ShadowDialog.getLatestDialog() === consent)
    }

    @Test
    fun logInWithPhoneAndPassword() {
        val phone = TestServer.newPhone()
        // The returned session holds access_token and id.
        val session = server.register(phone, "abc12345")
        // Saving the nickname, sex and birthday completes the profile, so login goes to
        // MainActivity, unlike the incomplete profile of the test at 338.
        server.call("v1/users/save-info", session.getString("access_token"),
            mapOf("nicename" to "Lin", "sex" to 2, "birthday" to "1999-05-01"))
        val login = launch()
        fill(login, phone, "abc12345", true)
        TestServer.waitFor { login.isFinishing }
        assertEquals("com.welvano.budan.business.MainActivity", started(login))
        assertEquals(session.getString("id"), UserManager.sInstance.userId)
        assertEquals(phone, UserManager.sInstance.phone)
        assertTrue(UserManager.sInstance.isLogin)
    }

    @Test
    fun logInRefusals() {
        val phone = TestServer.newPhone()
        server.register(phone, "abc12345")
        val login = launch()
        // The form is checked in order: phone, then password, then the agreement tick. Each
        // refusal toasts at once without a request, so no wait is needed.
        fill(login, "", "abc12345", true)
        assertEquals("请输入手机号", TestServer.lastToast())
        fill(login, phone, "", true)
        assertEquals("请输入密码", TestServer.lastToast())
        fill(login, phone, "abc12345", false)
        assertEquals("请阅读并同意协议", TestServer.lastToast())
        fill(login, phone, "wrong999", true)
        // Only the wrong password needs a server reply, hence the wait.
        TestServer.waitFor { TestServer.lastToast() == "账号或密码错误" }
        assertFalse(login.isFinishing)
        assertNull(started(login))
        assertFalse(UserManager.sInstance.isLogin)
    }

    @Test
    fun logInWithIncompleteProfileOpensProfileCompletion() {
        val phone = TestServer.newPhone()
        server.register(phone, "abc12345")
        val login = launch()
        fill(login, phone, "abc12345", true)
        TestServer.waitFor { login.isFinishing }
        assertEquals(RegisterUserInfoActivity::class.java.name, started(login))
        // Registering alone leaves the profile incomplete.
        assertFalse(UserManager.sInstance.infoCompleteness)
    }

    @Test
    fun autoLoginWithSavedToken() {
        // Leaves a saved session, so the launcher forwards during setup and no wait is needed.
        TestServer.loginAs()
        val login = launch()
        assertTrue(login.isFinishing)
        val main = shadowOf(login).nextStartedActivity
        assertEquals("com.welvano.budan.business.MainActivity", main.component!!.className)
        // The flag is tested by masking, as other flags may be set too.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun logOutFromSettings() {
        TestServer.loginAs()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tvLogout).performClick()
        // Logging out takes a confirmation in a dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSubmit).performClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(UserManager.sInstance.isLogin)
        // Logging out resets the user id to an empty string rather than leaving the old one.
        assertEquals("", UserManager.sInstance.userId)
    }
}
