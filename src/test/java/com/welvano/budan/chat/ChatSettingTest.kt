package com.welvano.budan.chat

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tencent.qcloud.tuicore.event.UpdateChatSettingEvent
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.TestServer.server
import com.welvano.budan.business.friend.ChatSettingActivity
import com.welvano.budan.util.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** C1: the settings of one chat, opened as the chat page opens them. */
@RunWith(AndroidJUnit4::class)
class ChatSettingTest {
    private val events = mutableListOf<UpdateChatSettingEvent>()

    @Subscribe
    fun onChatSetting(event: UpdateChatSettingEvent) {
        events.add(event)
    }

    @Before
    fun listen() = EventBus.getDefault().register(this)

    @After
    fun stop() = EventBus.getDefault().unregister(this)

    private fun open(uid: String) = Robolectric.buildActivity(
        ChatSettingActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ChatSettingActivity::class.java)
            .putExtra("uid", uid).putExtra("isTop", true).putExtra("isMute", false)
    ).setup().get()

    private fun remarkOf(uid: String) = server.call("v1/users/get-remark", UserManager.sInstance.token,
        mapOf("t_uid" to uid)).getJSONObject("info").getString("name")

    /** utilcodex's ToastUtils puts its text in a view of its own. */

    private fun enterRemark(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etNickName).setText(text)
        dialog.findViewById<View>(R.id.tvSubmit).performClick()
    }

    @Test
    fun pinMuteRemarkAndBlackList() {
        TestServer.loginAs()
        val other = server.register(TestServer.newPhone(), "abc12345").getString("id")
        server.call("v1/users/set-remark", UserManager.sInstance.token, mapOf("t_uid" to other, "name" to "Ann"))
        val screen = open(other)
        val b = screen.binding
        TestServer.waitFor { b.tvName.text.toString() == "Ann" }
        assertTrue(b.switchTop.isChecked)
        assertFalse(b.switchNotify.isChecked)

        b.switchTop.performClick()
        b.switchNotify.performClick()
        assertEquals(listOf(Triple(1, false, false), Triple(2, false, true)), events.map { Triple(it.type, it.isTop, it.isMute) })
        assertEquals("c2c_$other", events[0].conversationId)

        b.llRemark.performClick()
        enterRemark("Lily")
        TestServer.waitFor { TestServer.lastToast() == "设置成功" }
        assertEquals("Lily", remarkOf(other))

        b.tvAddBlack.performClick()
        TestServer.waitFor { TestServer.lastToast() == "已加入黑名单" }
        val blacks = server.call("v1/user-visits/black-list", UserManager.sInstance.token, mapOf<String, Any>())
        assertEquals(other, blacks.getJSONArray("info").getJSONObject(0).getString("uid"))
    }

    @Test
    fun blankRemarkIsNotSent() {
        TestServer.loginAs()
        val other = server.register(TestServer.newPhone(), "abc12345").getString("id")
        val b = open(other).binding
        b.llRemark.performClick()
        enterRemark("  ")
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertEquals("", b.tvName.text.toString())
        assertEquals("", remarkOf(other))
    }

    @Test
    fun unknownUserClosesTheScreen() {
        TestServer.loginAs()
        val screen = open("no-such-user")
        TestServer.waitFor { TestServer.lastToast() == "数据获取失败" }
        assertTrue(screen.isFinishing)
    }
}
