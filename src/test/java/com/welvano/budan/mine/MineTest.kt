/*
 * Holds helpers shared with the other test classes in these files, plus the tests of the mine tab,
 * my profile page and its editors. The helpers read my profile from the server and read view text.
 * They also take the next started intent, wait for a toast, grant permissions, turn a picker
 * dialog's NumberPicker wheels, and answer the gallery with a fresh PNG through its static
 * callback. Tests log in, seed data through call and open screens with Robolectric, then check
 * both the views and the saved profile that detail returns. Screens started by another are built
 * by hand from its intent, and results are fed back with receiveResult.
 */
package com.welvano.budan.mine

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.blankj.utilcode.util.SPUtils
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.business.MainActivity
import com.welvano.budan.business.WebViewActivity
import com.welvano.budan.business.fragment.FragmentTrends
import com.welvano.budan.business.fragment.MineFragment
import com.welvano.budan.business.mine.AvatarFrameActivity
import com.welvano.budan.business.mine.ContactUsActivity
import com.welvano.budan.business.mine.FansRecordActivity
import com.welvano.budan.business.mine.FeedbackActivity
import com.welvano.budan.business.mine.ModifyInfoActivity
import com.welvano.budan.business.mine.ModifyInfoSelectActivity
import com.welvano.budan.business.mine.ModifyRemarkActivity
import com.welvano.budan.business.mine.PublishActivity
import com.welvano.budan.business.mine.SettingActivity
import com.welvano.budan.business.mine.UserInfoActivity
import com.welvano.budan.business.mine.VIPCenterActivity
import com.welvano.budan.business.mine.buding.MyBuDingActivity
import com.welvano.budan.business.mine.grade.MyGradeActivity
import com.welvano.budan.business.mine.promotion.MyPromotionActivity
import com.welvano.budan.call
import com.welvano.budan.click
import com.welvano.budan.clickRow
import com.welvano.budan.config.Constants
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.other
import com.welvano.budan.pull
import com.welvano.budan.rows
import com.welvano.budan.util.UserManager
import com.welvano.budan.widget.MultiLineChooseLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Reads my own profile from the server, asking without a uid, and the tests compare saved fields
 * against it.
 */
internal fun detail() = call("v1/users/get-detail-info").getJSONObject("info")

internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * This is the same read on a view tree, used for fragment roots and list rows.
 */
internal fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * Robolectric removes the intent from its queue as it returns it, so repeated calls walk through
 * the started screens in order.
 */
internal fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

/** The simple name of the screen an intent opens. */
internal fun Intent.screen(): String = component!!.className.substringAfterLast('.')

/**
 * This polls until the last toast has this text. An earlier identical toast satisfies it at once,
 * which is why one test resets ShadowToast between two waits.
 */
internal fun toast(text: String) = TestServer.waitFor { TestServer.lastToast() == text }

internal fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

/** The picker dialog on screen: its wheels are turned to the given values, then 确定. */
internal fun pick(vararg values: Int) {
    // The cast fails unless the newest dialog is an AlertDialog.
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    // A depth-first walk collects every NumberPicker in layout order, so values[i] goes to the
    // i-th wheel.
    fun wheels(v: View): List<NumberPicker> =
        if (v is NumberPicker) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { wheels(v.getChildAt(it)) } else emptyList()
    val all = wheels(dialog.window!!.decorView)
    // The choices may still be on their way from the server.
    TestServer.waitFor { all[0].maxValue >= values[0] }
    // Setting value on a NumberPicker does not notify its listener, so the listener is read by
    // reflection and called by hand, letting the dialog's own code see each turn.
    val turned = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }
    // zip stops at the shorter list, so any wheels beyond the given values keep their current
    // value.
    all.zip(values.toList()).forEach { (w, v) ->
        w.value = v
        (turned.get(w) as NumberPicker.OnValueChangeListener?)?.onValueChange(w, v, v)
    }
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Idling the main looper runs whatever the confirm click posted before the caller makes its
    // checks.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Answers the open gallery with one new image file, as its picker screen would. */
internal fun galleryPicks() {
    // Writes a real 4x4 ARGB PNG to a temp file, giving the upload a readable image.
    val file = File.createTempFile("pick", ".png")
    file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    // GalleryFinal holds its callback in a static field, read here with get(null), and answering
    // it with request code 100 delivers the pick the open page is waiting for.
    val cb = GalleryFinal::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(null)
    (cb as GalleryFinal.OnHandlerResultCallback).onHandlerSuccess(100, listOf(PhotoInfo(1, file.path)))
}

/** The mine tab, my profile page, editing it, the signature. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    /**
     * Returns my profile page once the name shows, so callers must first save that nickname.
     */
    private fun profile(): UserInfoActivity {
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        TestServer.waitFor { page.text(R.id.tvName) == "资料主人" }
        return page
    }

    /**
     * Seeds a name and signature, 3 posts, 2 mutual follows and 1 extra follow, which gives 3
     * posts, 3 follows and 2 fans. It then taps every function row and header entry and checks the
     * screen each one opens.
     */
    @Test
    fun mineTabShowsMeAndOpensEveryEntry() {
        val me = TestServer.loginAs()
        call("v1/users/save-info", "nicename" to "我自己", "remark" to "我的签名")
        repeat(3) { call("v1/user-squares/add", "content" to "动态$it", "role" to 1) }
        repeat(2) {
            val (uid, theirToken) = other("粉丝$it")
            call("v1/user-fans/edit-fans", "uid" to me, "type" to 1, token = theirToken)
            call("v1/user-fans/edit-fans", "uid" to uid, "type" to 1)
        }
        call("v1/user-fans/edit-fans", "uid" to other("关注").first, "type" to 1)
        SPUtils.getInstance().remove(Constants.SP_PWD_TEENAGE_MODE)
        // The teenage password and the cached profile are both cleared, so the mine tab can only
        // show data fetched in this run.
        UserManager.sInstance.saveUserInfo(null)
        grant(Manifest.permission.ACCESS_FINE_LOCATION)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The friend tab fetches my profile; the mine tab shows it once selected.
        TestServer.waitFor { UserManager.sInstance.userInfo?.uid == me }
        // Page 2 of the main pager is the mine tab.
        main.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2, false)
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
        TestServer.waitFor { mine.text(R.id.tvName) == "我自己" }
        assertEquals(listOf("ID：$me", "我的签名", "3", "3", "2"),
            listOf(R.id.tvId, R.id.tvPersonalizedSign, R.id.tvTrends, R.id.tvConcern, R.id.tvFans).map { mine.text(it) })

        val list = mine.findViewById<RecyclerView>(R.id.recyclerViewFunction)
        // The rows are listed in order. The first two open the same screen and are told apart by
        // the key extra, which is 2 on row 1.
        val screens = listOf("MyPromotionActivity", "MyPromotionActivity", "AvatarFrameActivity",
            "MyBuDingActivity", "MyGradeActivity", "VIPCenterActivity", "ContactUsActivity",
            "FeedbackActivity", "WebViewActivity", "SettingActivity")
        assertEquals(screens.size, rows(list))
        screens.forEachIndexed { i, screen ->
            clickRow(list, i)
            val intent = main.next()
            assertEquals(screen, intent.screen())
            if (i == 1) assertEquals(2, intent.getIntExtra("key", 0))
        }
        // In the header, posts opens my profile at index 0, follows opens the fans screen with key
        // 0, and the signature editor receives the current text.
        mapOf(R.id.ivAvatar to "UserInfoActivity", R.id.tvRecharge to "MyBuDingActivity",
            R.id.llTrends to "UserInfoActivity", R.id.llConcern to "FansRecordActivity",
            R.id.llFans to "FansRecordActivity", R.id.llPersonalizedSign to "ModifyRemarkActivity").forEach { (id, screen) ->
            mine.findViewById<View>(id).performClick()
            val intent = main.next()
            assertEquals(screen, intent.screen())
            when (id) {
                R.id.llTrends -> assertEquals(0, intent.getIntExtra("index", 1))
                R.id.llConcern -> assertEquals(0, intent.getIntExtra("key", 1))
                R.id.llPersonalizedSign -> assertEquals("我的签名", intent.getStringExtra("remark"))
            }
        }
    }

    /**
     * Saves a full profile, then checks the joined summary line, the album status, the work field,
     * the hometown names resolved from the codes, the posts tab and its add menu.
     */
    @Test
    fun myProfileShowsTrendsAndInformation() {
        TestServer.loginAs()
        call("v1/users/save-info", "nicename" to "资料主人", "birthday" to "1990-01-01", "height" to "175", "weigh" to "65",
            "role" to "2", "work" to "教育", "province" to "440000", "city" to "440300", "district" to "440305", "photo_status" to 1)
        repeat(3) { call("v1/user-squares/add", "content" to "我的动态$it", "role" to 1) }
        val page = profile()
        // Only the tail of the summary is checked: height, weight and the role's label.
        assertTrue(page.text(R.id.tvBirthday).endsWith("/175cm/65kg/被动"))
        // The album status comes with its own request, which may answer after the profile.
        TestServer.waitFor { page.text(R.id.tvUnlock) == "对所有人开放" }
        val info = page.findViewById<View>(R.id.tvWork).rootView
        assertEquals("教育", info.text(R.id.tvWork))
        // The codes 440000, 440300 and 440305 resolve to the three names, joined with spaces.
        assertEquals("广东省 深圳市 南山区", info.text(R.id.tvHometown))

        page.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0, false)
        val trends = page.supportFragmentManager.fragments.filterIsInstance<FragmentTrends>().single().requireView()
        TestServer.waitFor { rows(trends.findViewById(R.id.recyclerView)) == 3 }
        page.click(R.id.ivAddTrends)
        // The first item of the add menu opens the publish screen, and the add button is still
        // visible afterwards.
        page.findViewById<ViewGroup>(R.id.menuView).getChildAt(0).performClick()
        assertEquals("PublishActivity", page.next().screen())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ivAddTrends).visibility)
        page.click(R.id.ivAvatar)
        assertEquals("ModifyInfoActivity", page.next().screen())
    }

    @Test
    fun trendsScrolledToTheEndDuringARefreshShowTheFirstPageOnce() {
        TestServer.loginAs()
        call("v1/users/save-info", "nicename" to "资料主人")
        repeat(21) { call("v1/user-squares/add", "content" to "我的动态$it", "role" to 1) }
        val page = profile()
        page.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0, false)
        val trends = page.supportFragmentManager.fragments.filterIsInstance<FragmentTrends>().single()
        TestServer.settle()
        // The user pulls to refresh, then reaches the end of the list while page 1 is on its way.
        pull(trends.swipeRefresh)
        trends.mHelper.trailingLoadStateAdapter!!.invokeLoadMore()
        TestServer.settle()
        assertEquals(20, trends.mAdapter.items.map { it.id }.distinct().size)
        assertEquals(20, trends.mAdapter.items.size)
    }

    /**
     * Edits each field through its own UI and confirms each save on the server before moving on.
     * The order is nickname, birthday, height and weight, hometown, objective, then avatar.
     */
    @Test
    fun editProfileSavesEachField() {
        TestServer.loginAs()
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        call("v1/users/save-info", "nicename" to "资料主人")
        val page = profile()
        page.click(R.id.tvFlexible)
        // The edit screen is built from the intent the profile page started.
        val edit = Robolectric.buildActivity(ModifyInfoActivity::class.java, page.next()).setup().get()
        assertEquals("资料主人", edit.text(R.id.tvNickname))

        edit.click(R.id.llNickname)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etNickName).setText("新名字")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSubmit).performClick()
        TestServer.waitFor { detail().getString("nicename") == "新名字" }

        edit.click(R.id.llBirthday)
        // The wheels are year, month and day, and the server stores 1995-06-15.
        pick(1995, 6, 15)
        TestServer.waitFor { detail().getString("birthday") == "1995-06-15" }

        // The wheels list the server's choices: heights 120..220 cm, weights 30..150 kg.
        edit.click(R.id.llHeight)
        // Wheel indexes map onto the ranges, so 120 + 50 gives 170cm and 30 + 30 gives 60kg.
        pick(50, 30)
        TestServer.waitFor { detail().getString("height") == "170cm" }
        assertEquals("60kg", detail().getString("weigh"))

        // Hometown from the city list asset: the second province, its second city, that city's third area.
        edit.click(R.id.llHometown)
        pick(1, 1, 2)
        assertEquals("广东省 深圳市 南山区", edit.text(R.id.tvHometown))
        // District and city are saved as names, not codes.
        TestServer.waitFor { detail().getString("district") == "南山区" }
        assertEquals("深圳市", detail().getString("city"))

        edit.click(R.id.llObjective)
        val ask = edit.next()
        // The select screen returns its choice as an activity result, and receiveResult feeds it
        // to the edit screen as RESULT_OK.
        val select = Robolectric.buildActivity(ModifyInfoSelectActivity::class.java, ask).setup().get()
        val choose = select.findViewById<MultiLineChooseLayout>(R.id.chooseType)
        // There are four choices. Confirming with none is refused; choices 0 and 2 are then joined
        // with a slash.
        assertEquals(4, choose.childCount)
        select.click(R.id.tvToolbarAction)
        toast("请至少选择一项")
        choose.getChildAt(0).performClick()
        choose.getChildAt(2).performClick()
        select.click(R.id.tvToolbarAction)
        shadowOf(edit).receiveResult(ask, Activity.RESULT_OK, shadowOf(select).resultIntent)
        assertEquals("聊天/恋爱", edit.text(R.id.tvObjective))
        TestServer.waitFor { detail().getString("aim") == "聊天/恋爱" }

        edit.click(R.id.llAvatar)
        galleryPicks()
        toast("头像设置成功")
        assertTrue(detail().getString("head").isNotEmpty())
    }

    @Test
    fun aChoicesPageOpensBeforeTheChoicesArrive() {
        TestServer.loginAs()
        // The activity is only created, with an empty UserInfoEntity under key. The click follows
        // at once, before any choices answer is awaited.
        val edit = Robolectric.buildActivity(ModifyInfoActivity::class.java, Intent().putExtra("key", UserInfoEntity())).create().get()
        // The choices are still on their way: the objective page opens with none.
        edit.click(R.id.llObjective)
        val select = Robolectric.buildActivity(ModifyInfoSelectActivity::class.java, edit.next()).setup().get()
        assertEquals(0, select.findViewById<MultiLineChooseLayout>(R.id.chooseType).childCount)
    }

    @Test
    fun signatureIsSavedAndHandedBack() {
        TestServer.loginAs()
        val remark = Robolectric.buildActivity(ModifyRemarkActivity::class.java, Intent().putExtra("remark", "旧签名")).setup().get()
        // The counter counts the text handed in: three characters out of the 128 limit.
        assertEquals("3/128", remark.text(R.id.tvCount))
        val et = remark.findViewById<EditText>(R.id.etRemark)
        // Text of spaces only counts as empty, so the save is refused.
        et.setText("   ")
        remark.click(R.id.tvToolbarAction)
        toast("请填写个人签名")
        et.setText("新的签名")
        remark.click(R.id.tvToolbarAction)
        TestServer.waitFor { remark.isFinishing }
        // The new text goes back to the caller in the result extra and is also saved on the
        // server.
        assertEquals("新的签名", shadowOf(remark).resultIntent.getStringExtra("result"))
        assertEquals("新的签名", detail().getString("remark"))
    }
}
