/*
 * Drives the settings screens, the account and cancellation flow, privacy switches, the black
 * list, feedback and teen mode in Robolectric against the TestServer backend, checking toasts,
 * started screens and server state. Each test logs in through TestServer, builds one activity and
 * then builds the next one from the intent the previous one started, so screens are chained by
 * hand rather than by the framework. Waits go through TestServer.waitFor, because server answers
 * arrive asynchronously. setUp runs first in every test and clears the stored teen password, so
 * each test begins with teen mode off and must set it itself.
 */
package com.welvano.budan.mine

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.MainActivity
import com.welvano.budan.business.WebViewActivity
import com.welvano.budan.business.mine.AboutActivity
import com.welvano.budan.business.mine.AccountActivity
import com.welvano.budan.business.mine.BlackListActivity
import com.welvano.budan.business.mine.ContactUsActivity
import com.welvano.budan.business.mine.FeedbackActivity
import com.welvano.budan.business.mine.ModifyPhone1Activity
import com.welvano.budan.business.mine.ModifyPhoneActivity
import com.welvano.budan.business.mine.PermissionManagerActivity
import com.welvano.budan.business.mine.PrivateSettingActivity
import com.welvano.budan.business.mine.SettingActivity
import com.welvano.budan.business.mine.ShareRangeActivity
import com.welvano.budan.business.mine.UserCancelActivity
import com.welvano.budan.business.mine.UserCancelInfoActivity
import com.welvano.budan.business.mine.VIPCenterActivity
import com.welvano.budan.business.mine.teenage.OpenTeenAgeActivity
import com.welvano.budan.business.mine.teenage.TeenAgeActivity
import com.welvano.budan.business.mine.teenage.TeenAgeCloseActivity
import com.welvano.budan.business.mine.teenage.TeenAgeForgetPwdActivity
import com.welvano.budan.business.mine.teenage.TeenAgeSetPwdActivity
import com.welvano.budan.business.user.LoginActivity
import com.welvano.budan.call
import com.welvano.budan.click
import com.welvano.budan.config.Constants
import com.welvano.budan.items
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.other
import com.welvano.budan.rows
import com.welvano.budan.util.UserManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Settings and the screens under them, teen mode. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** The intent that reached the system's settings app. */
    private fun systemSettings(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action

    /**
     * Reads the teen-mode password from the same SPUtils key the app uses; the tests expect an
     * empty string whenever no password is stored.
     */
    private fun teenPassword(): String = SPUtils.getInstance().getString(Constants.SP_PWD_TEENAGE_MODE)

    /**
     * Types a password into the split edit text and presses the open button, which every teen-mode
     * password screen in these tests uses to submit.
     */
    private fun BaseActivity.enter(pwd: String) {
        findViewById<EditText>(R.id.splitEditText).setText(pwd)
        click(R.id.btnOpen)
    }

    /**
     * Runs before each test so that the system settings app resolves, location is granted and no
     * teen password survives from an earlier test.
     */
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The system settings app, which shows this app's details page.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppInfo" } })
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        // Without this removal, a password saved by one test would make MainActivity lock at start
        // in the next.
        SPUtils.getInstance().remove(Constants.SP_PWD_TEENAGE_MODE)
    }

    @Test
    fun settingsRowsOpenTheirScreens() {
        // The rows below only open their screens for a logged-in user.
        TestServer.loginAs()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Each of these rows opens its own screen in the app, so they are checked in one loop, and
        // the started intent is taken off the queue each time.
        mapOf(R.id.llAccount to "AccountActivity", R.id.llPrivate to "PrivateSettingActivity",
            R.id.llAbout to "AboutActivity").forEach { (row, screen) ->
            settings.click(row)
            assertEquals(screen, settings.next().screen())
        }
        // The message row leaves the app and opens the system app details page resolved in setUp.
        settings.click(R.id.llMessage)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, systemSettings())
        settings.click(R.id.llClearCache)
        // The cache-clearing toast is checked only after the main looper has been advanced by one
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        toast("已清除缓存数据")
        settings.click(R.id.llTeenAge)
        assertEquals("OpenTeenAgeActivity", settings.next().screen())
        // Opening teen mode from settings also finishes the settings screen.
        assertTrue(settings.isFinishing)

        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.click(R.id.llUserAgreement)
        val web = about.next()
        assertEquals("WebViewActivity", web.screen())
        // The user agreement opens the web screen with a URL whose query ends in type=1.
        assertTrue(web.getStringExtra(WebViewActivity.KEY_URL)!!.endsWith("type=1"))
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        contact.click(R.id.llMail)
        val clipboard = contact.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The mail row copies the support address to the clipboard instead of opening a mail app.
        assertEquals("support@mail.example", clipboard.primaryClip!!.getItemAt(0).text.toString())
        Robolectric.buildActivity(PermissionManagerActivity::class.java).setup().get().click(R.id.goToSetting)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, systemSettings())

        // Opened with role 2, the second radio button is preselected; choosing row cl4 returns
        // role 3 together with its label in the result intent.
        val range = Robolectric.buildActivity(ShareRangeActivity::class.java, Intent().putExtra("role", 2)).setup().get()
        assertTrue(range.findViewById<RadioButton>(R.id.radio2).isChecked)
        range.click(R.id.cl4)
        assertEquals(3, shadowOf(range).resultIntent.getIntExtra("role", 0))
        assertEquals("仅自己可见", shadowOf(range).resultIntent.getStringExtra("content"))
    }

    @Test
    fun accountShowsThePhoneAndCancellationNeedsTheSmsCode() {
        val phone = TestServer.newPhone()
        TestServer.loginAs(phone)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        // The shown phone keeps the first three and last four digits behind the +86 prefix, so
        // 13812345678 reads as +86 138****5678.
        assertEquals("+86 " + phone.take(3) + "****" + phone.takeLast(4), account.text(R.id.tvPhone))
        account.click(R.id.llPhone)
        val change = Robolectric.buildActivity(ModifyPhoneActivity::class.java, account.next()).setup().get()
        change.click(R.id.tvSubmit)
        val step1 = Robolectric.buildActivity(ModifyPhone1Activity::class.java, change.next()).setup().get()
        step1.findViewById<EditText>(R.id.etPhone).setText(phone)
        step1.click(R.id.tvConfirm)
        // Confirming with a phone but no code is refused with a toast before any request.
        toast("请输入验证码")
        step1.findViewById<EditText>(R.id.etCode).setText("1234")
        // The first step checks the current phone and code, then starts the second step with its
        // own intent.
        step1.click(R.id.tvConfirm)
        // The second step takes the new phone and the code sent to it; a wrong code is refused.
        val step2 = Robolectric.buildActivity(ModifyPhone1Activity::class.java, step1.next()).setup().get()
        val newPhone = TestServer.newPhone()
        step2.findViewById<EditText>(R.id.etPhone).setText(newPhone)
        step2.click(R.id.tvSendCode)
        // The code is read from the server only after it has recorded one for the new phone.
        TestServer.waitFor { TestServer.server.lastSmsCode(newPhone) != null }
        val newCode = TestServer.server.lastSmsCode(newPhone)
        // Picks a code that surely differs from the real one: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        step2.findViewById<EditText>(R.id.etCode).setText(if (newCode == "000000") "111111" else "000000")
        step2.click(R.id.tvConfirm)
        toast("验证码错误或已过期")
        step2.findViewById<EditText>(R.id.etCode).setText(newCode)
        step2.click(R.id.tvConfirm)
        // On success both steps finish, which the test waits for before checking the toast.
        TestServer.waitFor { step1.isFinishing && step2.isFinishing }
        toast("手机号已更换")
        // Logs in straight through the server with the test password, bypassing the app.
        val login = { p: String -> TestServer.server.call("v1/site/login", "", mapOf("username" to p, "password" to "abc12345")) }
        // The old phone no longer logs in, and the test expects code 1 for that refusal.
        assertEquals("1", login(phone).getString("code"))
        // The new phone's login is a new session, which the app takes over.
        UserManager.sInstance.saveToken(login(newPhone).getJSONObject("info").getString("access_token"))
        val account2 = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals("+86 " + newPhone.take(3) + "****" + newPhone.takeLast(4), account2.text(R.id.tvPhone))

        // Uses the first account screen, still open, to start cancellation.
        account.click(R.id.llLogout)
        val info = Robolectric.buildActivity(UserCancelInfoActivity::class.java, account.next()).setup().get()
        info.click(R.id.tvConfirm)
        // The info screen finishes as soon as it starts the cancellation screen.
        assertTrue(info.isFinishing)
        val cancel = Robolectric.buildActivity(UserCancelActivity::class.java, info.next()).setup().get()
        cancel.findViewById<EditText>(R.id.etPhone).setText(newPhone)
        val send = cancel.findViewById<Button>(R.id.tvSendCode)
        send.performClick()
        // The send button's countdown text shows that a code was requested, so the server has one
        // to read.
        TestServer.waitFor { send.text.endsWith("秒后重试") }
        val code = TestServer.server.lastSmsCode(newPhone)
        cancel.findViewById<EditText>(R.id.etCode).setText(if (code == "000000") "111111" else "000000")
        cancel.click(R.id.tvConfirm)
        // A wrong code is refused by the server: the account stays, and a new code may be asked for.
        TestServer.waitFor { send.isEnabled }
        // After the refused code the user is still logged in.
        assertTrue(UserManager.sInstance.isLogin)
        cancel.findViewById<EditText>(R.id.etCode).setText(code)
        cancel.click(R.id.tvConfirm)
        TestServer.waitFor { cancel.isFinishing }
        toast("账户已注销")
        // Cancellation logs the user out locally and sends them to the login screen.
        assertFalse(UserManager.sInstance.isLogin)
        assertEquals("LoginActivity", cancel.next().screen())
    }

    @Test
    fun privacySwitchesAndTheBlackList() {
        TestServer.loginAs()
        // Blocks three other users through the API so the black list has three rows to work with.
        repeat(3) { call("v1/user-visits/add-black", "uid" to other("拉黑$it").first) }
        val privacy = Robolectric.buildActivity(PrivateSettingActivity::class.java).setup().get()
        val follow = privacy.findViewById<SwitchCompat>(R.id.switchPrivate)
        // The follow switch starts on once the server's settings have loaded.
        TestServer.waitFor { follow.isChecked }
        follow.performClick()
        // Turning it off is checked on the server, where allow_follow becomes 0.
        TestServer.waitFor { detail().getIntValue("allow_follow") == 0 }
        // Hiding my visits is for VIPs: others go to the VIP centre and the switch stays off.
        val access = privacy.findViewById<SwitchCompat>(R.id.switchAccess)
        access.performClick()
        assertFalse(access.isChecked)
        toast("请先购买VIP才能开启此功能")
        assertEquals("VIPCenterActivity", privacy.next().screen())

        privacy.click(R.id.llBlack)
        val black = Robolectric.buildActivity(BlackListActivity::class.java, privacy.next()).setup().get()
        val list = black.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for a view holder at position 1 makes sure both rows to be clicked are bound.
        TestServer.waitFor { rows(list) == 3 && list.findViewHolderForAdapterPosition(1) != null }
        // Two rows are removed before the server answers either: the third one stays.
        val kept = items<UserInfoEntity>(list)[2].uid
        (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.tvAgree) }.forEach { it.performClick() }
        TestServer.waitFor { rows(list) == 1 }
        assertEquals(kept, items<UserInfoEntity>(list)[0].uid)
        // The server's list must agree with the screen: one user left, the one that was kept.
        val left = call("v1/user-visits/black-list").getJSONArray("info")
        assertEquals(1, left.size)
        assertEquals(kept, left.getJSONObject(0).getString("uid"))
    }

    @Test
    fun feedbackRefusesAnEmptyTextAndSendsOne() {
        TestServer.loginAs()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Sending with no text is refused and the screen stays open.
        feedback.click(R.id.tvToolbarAction)
        toast("请输入反馈内容")
        assertFalse(feedback.isFinishing)
        feedback.findViewById<EditText>(R.id.etContent).setText("希望增加夜间模式")
        // The counter shows the typed length over the limit: the eight characters typed read as
        // 8/500.
        assertEquals("8/500", feedback.text(R.id.tvCount))
        feedback.click(R.id.tvToolbarAction)
        TestServer.waitFor { feedback.isFinishing }
        toast("已收到您的反馈")
    }

    @Test
    fun teenModeSetsThePasswordLocksAndClosesWithIt() {
        TestServer.loginAs()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val open = Robolectric.buildActivity(OpenTeenAgeActivity::class.java).setup().get()
        open.click(R.id.btnOpen)
        val first = Robolectric.buildActivity(TeenAgeSetPwdActivity::class.java, open.next()).setup().get()
        // Two digits are shorter than the four-digit minimum, so the first screen refuses them and
        // stays.
        first.enter("12")
        toast("密码长度不能小于4位")
        first.enter("1234")
        // Four digits pass, and the first screen finishes after starting the confirm screen.
        assertTrue(first.isFinishing)
        val confirm = Robolectric.buildActivity(TeenAgeSetPwdActivity::class.java, first.next()).setup().get()
        assertEquals("确认密码", confirm.text(R.id.tvPwd))
        confirm.enter("1235")
        toast("密码不一致")
        // A mismatched confirmation saves nothing.
        assertEquals("", teenPassword())
        confirm.enter("1234")
        // Only a matching confirmation stores the password.
        assertEquals("1234", teenPassword())

        // The main screen under the others answers with the lock screen, which Back doesn't leave.
        val lock = Robolectric.buildActivity(TeenAgeActivity::class.java, main.next()).setup().get()
        lock.onBackPressed()
        // The lock screen stays open after Back.
        assertFalse(lock.isFinishing)
        lock.click(R.id.btnClose)
        val close = Robolectric.buildActivity(TeenAgeCloseActivity::class.java, lock.next()).setup().get()
        close.enter("4321")
        toast("密码错误")
        // A wrong password leaves the lock screen in place.
        assertFalse(lock.isFinishing)
        close.enter("1234")
        // The right password finishes the lock screen and clears the stored password.
        assertTrue(lock.isFinishing)
        assertEquals("", teenPassword())
        // Closed, the main screen doesn't lock again.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aSavedTeenPasswordLocksAtStartAndTheForgottenPathLogsOut() {
        TestServer.loginAs()
        // Stores a password before MainActivity starts, so the lock comes from the saved value
        // rather than from setting it.
        SPUtils.getInstance().put(Constants.SP_PWD_TEENAGE_MODE, "5678")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val lock = Robolectric.buildActivity(TeenAgeActivity::class.java, main.next()).setup().get()
        lock.click(R.id.btnClose)
        val close = Robolectric.buildActivity(TeenAgeCloseActivity::class.java, lock.next()).setup().get()
        close.click(R.id.tvForgetPwd)
        val forgot = Robolectric.buildActivity(TeenAgeForgetPwdActivity::class.java, close.next()).setup().get()
        forgot.click(R.id.btnOpen)
        // The forgotten-password path logs out, opens the login screen and clears the teen
        // password.
        assertEquals("LoginActivity", forgot.next().screen())
        assertFalse(UserManager.sInstance.isLogin)
        assertEquals("", teenPassword())
    }
}
