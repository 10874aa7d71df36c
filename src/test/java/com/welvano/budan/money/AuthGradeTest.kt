/*
 * Tests real-name authorization and the credit grade screens under Robolectric against TestServer.
 * The authorization test walks the form's validation in order, feeds photos through the picker
 * callback and then checks the submission on the server and on the wallet and state screens. The
 * grade tests read the score, records and tasks, and check that a load-more request made during
 * the first load pages the records only once. Server answers are awaited with TestServer.waitFor
 * and screens are chained from started intents.
 */
package com.welvano.budan.money

import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.alibaba.fastjson2.JSON
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.business.mine.ModifyInfoActivity
import com.welvano.budan.business.mine.VIPCenterActivity
import com.welvano.budan.business.mine.buding.AuthorizeActivity
import com.welvano.budan.business.mine.buding.AuthorizeStateActivity
import com.welvano.budan.business.mine.buding.MyBuDingActivity
import com.welvano.budan.business.mine.grade.MyGradeActivity
import com.welvano.budan.business.mine.grade.MyGradeRecordActivity
import com.welvano.budan.business.mine.grade.MyGradeTaskActivity
import com.welvano.budan.model.GradeEntity
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.UserManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Real-name authorization, the grade. */
@RunWith(RobolectricTestRunner::class)
class AuthGradeTest {

    @Test
    fun realNameIsSentWithUploadedPhotosAndShownInReview() {
        TestServer.loginAs()
        val token = UserManager.sInstance.token
        val auth = Robolectric.buildActivity(AuthorizeActivity::class.java).setup().get()
        // Each submit presses the same button; the toast tells which check refused it.
        val submit = { auth.findViewById<View>(R.id.tvSubmit).performClick() }
        auth.findViewById<EditText>(R.id.etName).setText("张")
        submit()
        // A one-character name is refused before the ID number is checked.
        assertEquals("请填写正确的真实姓名", TestServer.lastToast())
        auth.findViewById<EditText>(R.id.etName).setText("张三")
        // Seventeen digits are refused; the eighteen-digit number that follows passes the format
        // check.
        auth.findViewById<EditText>(R.id.etNo).setText("11010519900101123")
        submit()
        assertEquals("请填写正确的身份证号", TestServer.lastToast())
        auth.findViewById<EditText>(R.id.etNo).setText("110105199001011234")
        auth.findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
        submit()
        // With name, number and protocol accepted, the missing portrait photo is the next refusal.
        assertEquals("请上传身份证人像面", TestServer.lastToast())
        // The picker answers one photo for each slot; each is uploaded to the bucket.
        repeat(3) {
            // Writes a real 4 by 4 PNG so the upload has an image file to send.
            val file = File.createTempFile("id$it", ".png")
            file.outputStream().use { out -> Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out) }
            // Calls the picker's callback directly with request code it, so photo 0, 1 and 2 each
            // go to their own slot.
            auth.mOnHandlerResultCallback.onHandlerSuccess(it, listOf(PhotoInfo(it, file.path)))
            // A slot's URL is filled only after its upload finishes.
            TestServer.waitFor { auth.picUrls[it].isNotBlank() }
        }
        submit()
        TestServer.waitFor { auth.isFinishing }
        assertEquals("提交成功，等待审核", TestServer.lastToast())
        // Reads the certification straight from the server with the user's token; status 0 is
        // expected for a pending review.
        val cert = TestServer.server.call("v1/wallets/get-certification", token, mapOf<String, Any>()).getJSONObject("info")
        assertEquals("张三", cert.getString("name"))
        assertEquals("0", cert.getString("status"))

        val wallet = Robolectric.buildActivity(MyBuDingActivity::class.java).setup().get()
        TestServer.waitFor { wallet.findViewById<TextView>(R.id.tvAuthState).text.toString() == "审核中" }
        wallet.findViewById<View>(R.id.llAuth).performClick()
        val state = Robolectric.buildActivity(AuthorizeStateActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        assertEquals("实名认证状态：审核中", state.findViewById<TextView>(R.id.tvStatus).text.toString())
        // While under review the state screen hides its submit button.
        assertEquals(View.GONE, state.findViewById<View>(R.id.tvSubmit).visibility)
    }

    @Test
    fun gradeShowsScoreBandRecordsAndTasks() {
        TestServer.loginAs()
        val token = UserManager.sInstance.token
        // The mine tab has stored the user before its grade row is opened.
        val info = TestServer.server.call("v1/users/get-detail-info", token, mapOf<String, Any>()).getJSONObject("info")
        UserManager.sInstance.saveUserInfo(JSON.parseObject(info.toString(), UserInfoEntity::class.java))
        val grade = Robolectric.buildActivity(MyGradeActivity::class.java).setup().get()
        // A new user's score is 60, shown with its level.
        assertEquals("60", grade.findViewById<TextView>(R.id.tvScore).text.toString())
        assertEquals("良好", grade.findViewById<TextView>(R.id.tvLevel).text.toString())

        grade.findViewById<View>(R.id.ivToolbarAction).performClick()
        val records = Robolectric.buildActivity(MyGradeRecordActivity::class.java, shadowOf(grade).nextStartedActivity).setup().get()
        TestServer.waitFor { records.mAdapter.items.size == 1 }
        assertEquals("注册赠送信用分", (records.mAdapter.items[0] as GradeEntity).content)
        // The one record is the registration bonus, shown with a plus sign.
        assertEquals("+60", text(records.findViewById(R.id.recyclerView), 0, R.id.tvScore))

        grade.findViewById<View>(R.id.submit).performClick()
        val tasks = Robolectric.buildActivity(MyGradeTaskActivity::class.java, shadowOf(grade).nextStartedActivity).setup().get()
        TestServer.waitFor { tasks.binding.tvAuth.text.isNotEmpty() && tasks.binding.tvInfo.text.isNotEmpty() }
        assertEquals("未认证", tasks.binding.tvAuth.text.toString())
        assertTrue(tasks.binding.tvInfo.text.endsWith("%"))
        // Clicks a row and answers the class name of the screen it started, taking that intent off
        // the queue.
        val next = { v: View -> v.performClick(); shadowOf(tasks).nextStartedActivity.component!!.className }
        assertEquals(AuthorizeActivity::class.java.name, next(tasks.binding.llAuth))
        assertEquals(VIPCenterActivity::class.java.name, next(tasks.binding.llVip))
        assertEquals(ModifyInfoActivity::class.java.name, next(tasks.binding.llInfo))
    }

    @Test
    fun gradeRecordsPageOnceWhenTheFooterAsksDuringTheFirstLoad() {
        val uid = TestServer.loginAs()
        // Together with the registration bonus these 24 records make 25, one more than the first
        // page of 20 and the scroll below load.
        repeat(24) { TestServer.server.addGrade(uid, 1, "每日登录$it") }
        // The activity is only created, not started, so the first page has not been requested yet.
        val ctl = Robolectric.buildActivity(MyGradeRecordActivity::class.java).create()
        // The list's footer asks for more while the first page is still on its way.
        ctl.get().mHelper.trailingLoadStateAdapter!!.invokeLoadMore()
        val records = ctl.start().resume().visible().get()
        TestServer.waitFor { records.mAdapter.items.size >= 20 }
        records.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(20)
        TestServer.waitFor { records.mAdapter.items.size >= 25 }
        // Lets pending loads finish, so a second copy of a page would have time to show up.
        TestServer.settle()
        assertEquals(25, records.mAdapter.items.size)
        // Distinct contents prove that no page was appended twice.
        assertEquals(25, records.mAdapter.items.map { (it as GradeEntity).content }.distinct().size)
    }
}
