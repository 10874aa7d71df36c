/*
 * Walks sign-up with an SMS code, profile completion across three screens, and password reset,
 * each starting logged out and consented through the shared base. Robolectric only records started
 * activities, so next() checks the class of the recorded intent and builds that screen from it,
 * chaining one screen to the next. SMS codes are read back from the test server. The avatar picker
 * is fed by DeviceImages, registered under MediaStore's authority and serving one file. Profile
 * fields end up checked against the server's copy of the user.
 */
package com.welvano.budan.user

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welvano.budan.App
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.TestServer.server
import com.welvano.budan.business.user.ForgetPwdActivity
import com.welvano.budan.business.user.LoginActivity
import com.welvano.budan.business.user.RegisterActivity
import com.welvano.budan.business.user.RegisterCodeActivity
import com.welvano.budan.business.user.RegisterUserInfoActivity
import com.welvano.budan.business.user.RegisterUserTag1Activity
import com.welvano.budan.business.user.RegisterUserTag2Activity
import com.welvano.budan.click
import com.welvano.budan.util.UserManager
import com.welvano.budan.widget.MultiLineChooseLayout
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Registering with an SMS code, completing the profile, resetting a forgotten password. */
@RunWith(AndroidJUnit4::class)
class RegisterTest : LoggedOutAndConsented() {

    /**
     * Fails the test if the activity started nothing or something of another class. Otherwise it
     * consumes the intent and returns the screen built from it.
     */
    private inline fun <reified T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Taps the children at the given indices in order. On a tag screen the layouts fill from the
     * server, so wait for children first.
     */
    private fun Activity.choose(id: Int, vararg index: Int) =
        index.forEach { findViewById<MultiLineChooseLayout>(id).getChildAt(it).performClick() }

    /**
     * Confirms the newest AlertDialog without changing it, then runs the main looper so the chosen
     * value is shown before it is read.
     */
    private fun pick() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun launch() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun registerWithTheSmsCode() {
        val phone = TestServer.newPhone()
        val login = launch()
        login.click(R.id.tvRegister)
        val form = next<RegisterActivity>(login)
        form.type(R.id.etPhone, phone)
        form.type(R.id.etPwd, "abc12345")
        form.type(R.id.etPwdConfirm, "abc12345")
        form.findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
        form.click(R.id.btnNext)
        val codePage = next<RegisterCodeActivity>(form)
        // The code page asks for the SMS itself, so this waits until the server has recorded a
        // code for the phone.
        TestServer.waitFor { server.lastSmsCode(phone) != null }
        val code = server.lastSmsCode(phone)
        codePage.findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
        // Always a wrong code: "000001" if the real one is "000000", otherwise "000000".
        codePage.type(R.id.splitEditText, if (code == "000000") "000001" else "000000")
        codePage.click(R.id.btnLogin)
        TestServer.waitFor { TestServer.lastToast() == "验证码错误或已过期" }
        // A rejected code logs nobody in.
        assertFalse(UserManager.sInstance.isLogin)
        codePage.type(R.id.splitEditText, code)
        codePage.click(R.id.btnLogin)
        TestServer.waitFor { codePage.isFinishing }
        // A correct code logs in and continues to the profile page.
        next<RegisterUserInfoActivity>(codePage)
        assertTrue(UserManager.sInstance.isLogin)
        assertEquals(phone, UserManager.sInstance.phone)
        // The profile is still empty: the launcher sends the new user back to complete it.
        val again = launch()
        // The new user is sent to the profile page again, not to the main screen.
        assertEquals(RegisterUserInfoActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun registerFormRules() {
        val form = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        form.type(R.id.etPhone, TestServer.newPhone())
        // "abc12" has 5 characters, so the length rule refuses it first. "abc123" then passes it
        // but differs from the confirmation, and matching both leaves only the unticked agreement.
        form.type(R.id.etPwd, "abc12")
        form.type(R.id.etPwdConfirm, "abc12")
        form.click(R.id.btnNext)
        assertEquals("密码需要为6-16位字符", TestServer.lastToast())
        form.type(R.id.etPwd, "abc123")
        form.click(R.id.btnNext)
        assertEquals("两次密码不一致", TestServer.lastToast())
        form.type(R.id.etPwdConfirm, "abc123")
        form.click(R.id.btnNext)
        assertEquals("请阅读并同意条款", TestServer.lastToast())
        // None of the three refusals started a screen.
        assertEquals(null, shadowOf(form).nextStartedActivity)
    }

    /** The device's image store, holding one image. */
    class DeviceImages : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every argument is ignored: any query answers one row, id 7, whose DATA is the file in
         * path.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(7, path)) }
        /**
         * Nothing can be written, and the type is unknown.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Kept in the companion because Robolectric creates the provider instance. Set it
             * before setupContentProvider.
             */
            var path = ""
        }
    }

    @Test
    fun completeTheProfile() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Five known bytes, later compared with what the server serves for the uploaded avatar.
        val avatar = File(app.filesDir, "avatar.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        DeviceImages.path = avatar.path
        // Registered under MediaStore's authority, so the gallery's image queries reach
        // DeviceImages.
        Robolectric.setupContentProvider(DeviceImages::class.java, MediaStore.AUTHORITY)
        // Granted beforehand so that no permission request interrupts the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        TestServer.loginAs()
        // Marks the profile incomplete, so the launcher forwards to the profile page.
        UserManager.sInstance.saveInfoStatus(false)
        val login = launch()
        val info = next<RegisterUserInfoActivity>(login)

        info.click(R.id.ivAvatar)
        // The picker's intent is recorded on the application, not on the profile activity.
        val gallery = Robolectric.buildActivity(cn.finalteam.galleryfinal.PhotoSelectActivity::class.java,
            shadowOf(app).nextStartedActivity).setup().get()
        val grid = findGrid(gallery.window.decorView)!!
        // getView builds the row for item 0, the only image, and the click selects it.
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        // Picking one image closes the picker.
        assertTrue(gallery.isFinishing)
        info.type(R.id.etNickName, "Mia")
        info.click(R.id.rbWoman)
        info.click(R.id.llBirthday)
        pick()
        // The height dialog needs the heights loaded from the server. The birthday dialog does
        // not.
        TestServer.waitFor { info.heightList != null }
        info.click(R.id.llHeight)
        pick()
        // The dialogs were confirmed unchanged, so these are their first values.
        assertEquals("2000-01-01", info.findViewById<TextView>(R.id.tvBirthday).text.toString())
        assertEquals("170cm", info.findViewById<TextView>(R.id.tvHeight).text.toString())
        info.click(R.id.tvNext)
        // peek waits without consuming the intent, which next() then takes.
        TestServer.waitFor { shadowOf(info).peekNextStartedActivity() != null }
        val tag1 = next<RegisterUserTag1Activity>(info)
        TestServer.waitFor { tag1.findViewById<MultiLineChooseLayout>(R.id.choosePersonality).childCount > 0 }
        tag1.choose(R.id.chooseType, 1)
        tag1.choose(R.id.chooseRole, 0)
        tag1.choose(R.id.chooseShape, 1)
        tag1.choose(R.id.choosePersonality, 0, 2)
        tag1.click(R.id.tvNext)
        TestServer.waitFor { shadowOf(tag1).peekNextStartedActivity() != null }
        val tag2 = next<RegisterUserTag2Activity>(tag1)
        TestServer.waitFor { tag2.findViewById<MultiLineChooseLayout>(R.id.choosePersonality).childCount > 0 }
        tag2.choose(R.id.chooseObjective, 1)
        tag2.choose(R.id.chooseShape, 2)
        tag2.choose(R.id.choosePersonality, 3)
        tag2.click(R.id.tvNext)
        TestServer.waitFor { tag2.isFinishing }

        val me = server.call("v1/users/get-detail-info", UserManager.sInstance.token, mapOf<String, Any>())
            .getJSONObject("info")
        assertEquals("Mia", me.getString("nicename"))
        assertEquals("2000-01-01", me.getString("birthday"))
        assertEquals("170cm", me.getString("height"))
        // No weight was picked in these steps, yet the server holds 60kg.
        assertEquals("60kg", me.getString("weigh"))
        assertEquals("找对象", me.getString("type"))
        assertEquals("开朗/幽默", me.getString("style"))
        // The avatar made the round trip: the URL saved as head serves the five written bytes.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), URL(me.getString("head")).readBytes())
        val relaunch = next<LoginActivity>(tag2)
        // The profile is now complete, so the relaunched launcher goes to MainActivity.
        assertEquals("com.welvano.budan.business.MainActivity",
            shadowOf(relaunch).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTypeWithoutRolesSendsNoRole() {
        TestServer.loginAs()
        val tag1 = Robolectric.buildActivity(RegisterUserTag1Activity::class.java).setup().get()
        TestServer.waitFor { tag1.findViewById<MultiLineChooseLayout>(R.id.choosePersonality).childCount > 0 }
        // Type 0 offers no role, so no role is chosen.
        tag1.choose(R.id.chooseType, 0)
        tag1.choose(R.id.chooseShape, 1)
        tag1.choose(R.id.choosePersonality, 0)
        tag1.click(R.id.tvNext)
        TestServer.waitFor { shadowOf(tag1).peekNextStartedActivity() != null }
        val me = server.call("v1/users/get-detail-info", UserManager.sInstance.token, mapOf<String, Any>()).getJSONObject("info")
        // orEmpty lets either null or an empty string pass.
        assertEquals("", me.getString("role").orEmpty())
    }

    /**
     * A depth-first search that returns the first GridView in tree order, or null.
     */
    private fun findGrid(v: View): GridView? = when (v) {
        is GridView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findGrid(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun resetAForgottenPasswordAndLogInWithIt() {
        val phone = TestServer.newPhone()
        server.register(phone, "old12345")
        val login = launch()
        login.click(R.id.tvForgetPwd)
        val reset = next<ForgetPwdActivity>(login)
        // The code sent at sign-up, if any, so the wait below can tell a new one from it.
        val signUpCode = server.lastSmsCode(phone)
        reset.type(R.id.etPhone, phone)
        reset.click(R.id.tvSendCode)
        // Waits until the code on record changes, meaning the reset page's request produced a new
        // SMS.
        TestServer.waitFor { server.lastSmsCode(phone) != signUpCode }
        reset.type(R.id.etCode, server.lastSmsCode(phone))
        reset.type(R.id.etPwd, "new12345")
        reset.type(R.id.etPwdConfirm, "new12345")
        reset.click(R.id.tvConfirm)
        TestServer.waitFor { reset.isFinishing }
        // The success toast is shown before the reset page finishes.
        assertEquals("密码重置成功", TestServer.lastToast())
        // The login screen is still open below the reset page, and logging in with the new
        // password works.
        login.type(R.id.etPhone, phone)
        login.type(R.id.etPwd, "new12345")
        login.findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
        login.click(R.id.tvLogin)
        TestServer.waitFor { login.isFinishing }
        assertTrue(UserManager.sInstance.isLogin)
    }
}
