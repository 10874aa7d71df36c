/*
 * Tests the settings of one chat. A user's home starts the chat page through 私信, and the chat
 * page's settings button starts ChatSettingActivity; Robolectric only records each start, so every
 * screen is built by hand from the recorded intent. One test toggles pin and mute, sets a remark
 * through a dialog, and adds the user to the black list, reading each result back from the stub
 * server. The other test opens the settings for an unknown uid.
 */
package com.welvano.budan.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.TestServer.server
import com.welvano.budan.business.friend.ChatSettingActivity
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.call
import com.welvano.budan.other
import com.welvano.budan.util.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings of one chat, reached from a user's home through 私信 and the chat page. */
@RunWith(AndroidJUnit4::class)
class ChatSettingTest {

    /**
     * Asks the server, as the logged-in user, for the remark stored for uid; the server answers it
     * in info.name.
     */
    private fun remarkOf(uid: String) = server.call("v1/users/get-remark", UserManager.sInstance.token,
        mapOf("t_uid" to uid)).getJSONObject("info").getString("name")

    private fun settingsFrom(chat: Activity): ChatSettingActivity {
        chat.findViewById<View>(com.tencent.qcloud.tuikit.tuichat.R.id.chat_setting).performClick()
        // The settings screen the click asked for is built from the intent recorded on the chat's
        // shadow.
        return Robolectric.buildActivity(ChatSettingActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
    }

    private fun enterRemark(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etNickName).setText(text)
        dialog.findViewById<View>(R.id.tvSubmit).performClick()
    }

    @Test
    fun pinMuteRemarkAndBlackList() {
        TestServer.loginAs()
        val (other, _) = other("Ann")
        val home = Robolectric.buildActivity(UserHomeActivity::class.java, Intent().putExtra("uid", other)).setup().get()
        TestServer.waitFor { home.findViewById<TextView>(R.id.tvName).text.toString() == "Ann" }
        home.findViewById<View>(R.id.llMsg).performClick()
        // This start is recorded on the application's shadow, so the chat intent is read there.
        val chat = Robolectric.buildActivity(TUIC2CChatActivity::class.java, shadowOf(home.application).nextStartedActivity).setup().get()
        assertEquals("Ann", chat.findViewById<TextView>(com.tencent.qcloud.tuikit.tuichat.R.id.chat_name).text.toString())

        var b = settingsFrom(chat).binding
        TestServer.waitFor { b.tvName.text.toString() == "Ann" }
        assertFalse(b.switchTop.isChecked || b.switchNotify.isChecked)
        b.switchTop.performClick()
        b.switchNotify.performClick()
        // A freshly built settings screen reloads both states, so checked switches here mean the
        // toggles were stored, not just flipped on the old screen.
        b = settingsFrom(chat).binding
        assertTrue(b.switchTop.isChecked && b.switchNotify.isChecked)

        b.llRemark.performClick()
        // A blank remark closes the dialog without saving: the server still answers the user's own
        // name, Ann.
        enterRemark("  ")
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertEquals("Ann", remarkOf(other))
        b.llRemark.performClick()
        enterRemark("Lily")
        // Waits for the success toast before asking the server, so the save has been answered.
        TestServer.waitFor { TestServer.lastToast() == "设置成功" }
        assertEquals("Lily", remarkOf(other))

        b.tvAddBlack.performClick()
        TestServer.waitFor { TestServer.lastToast() == "已加入黑名单" }
        // The new entry is the only one on the black list, so index 0 must be this user.
        assertEquals(other, call("v1/user-visits/black-list").getJSONArray("info").getJSONObject(0).getString("uid"))
    }

    @Test
    fun unknownUserClosesTheScreen() {
        TestServer.loginAs()
        val screen = Robolectric.buildActivity(ChatSettingActivity::class.java,
            Intent().putExtra("uid", "no-such-user")).setup().get()
        // An unknown uid produces the failure toast, and the screen finishes itself.
        TestServer.waitFor { TestServer.lastToast() == "数据获取失败" }
        assertTrue(screen.isFinishing)
    }
}
