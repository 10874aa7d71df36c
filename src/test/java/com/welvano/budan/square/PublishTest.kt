/*
 * Runs the publish screen end to end. A fake media provider gives the gallery picker three files
 * of different sizes. Two are picked, the add tile picks a third, a share range comes back through
 * ShareRangeActivity's result, and submitting uploads everything. The server is then asked whether
 * the text and the photos arrived in the picked order, and whether a stranger's square leaves the
 * fans-only trend out.
 */
package com.welvano.budan.square

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import cn.finalteam.galleryfinal.PhotoSelectActivity
import com.welvano.budan.R
import com.welvano.budan.TestServer
import com.welvano.budan.business.mine.PublishActivity
import com.welvano.budan.business.mine.ShareRangeActivity
import com.welvano.budan.other
import com.welvano.budan.util.UserManager
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** Publishing a trend with text, photos from the gallery (uploaded) and a share range. */
@RunWith(RobolectricTestRunner::class)
class PublishTest {

    /** Puts [files] in the device's image store that the gallery reads. */
    private fun gallery(files: List<File>) = ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
        override fun onCreate() = true
        // Every query, whatever its arguments, answers one row per file, with _id counting from 1
        // and _data holding the file's path.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_id", "_data")).apply { files.forEachIndexed { i, f -> addRow(arrayOf(i + 1, f.path)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    })

    @Test
    fun publishesTextAndPhotosToWhomTheRangeAllows() {
        TestServer.server
        TestServer.loginAs()
        val app = RuntimeEnvironment.getApplication()
        // Granted up front so the picker and camera paths never stop on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // File i holds 100 * i bytes (100, 200, 300), so each uploaded photo can be told apart on
        // the server by its size alone.
        val files = (1..3).map { i -> File(app.filesDir, "p$i.png").apply { writeBytes(ByteArray(100 * i) { i.toByte() }) } }
        gallery(files)

        // The gallery opens with the page; two of its photos are picked.
        val publish = Robolectric.buildActivity(PublishActivity::class.java).setup().get()
        // PublishActivity opens the gallery by itself after setup, so this waits until a started
        // activity has been recorded.
        TestServer.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val pick = Robolectric.buildActivity(PhotoSelectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The picker's views are reached by position: child 1 of its root is the photo grid and
        // child 0 is the control that confirms the pick.
        val root = pick.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val grid = root.getChildAt(1) as GridView
        // Grid positions 0 and 2 pick the 100-byte and the 300-byte file.
        grid.performItemClick(null, 0, 0)
        grid.performItemClick(null, 2, 2)
        root.getChildAt(0).performClick()
        val photos = publish.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewPhoto)
        assertEquals(3, photos.adapter!!.itemCount) // two photos and the add tile

        // The add tile opens the gallery again with both chosen; a third photo is added.
        row(photos, 2).findViewById<View>(R.id.ivPhoto).performClick()
        val again = Robolectric.buildActivity(PhotoSelectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root2 = again.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (root2.getChildAt(1) as GridView).performItemClick(null, 1, 1)
        root2.getChildAt(0).performClick()
        assertEquals(4, photos.adapter!!.itemCount)

        // llPrivate starts ShareRangeActivity for a result; choosing cl2 there and feeding its
        // result Intent back sets the label to 粉丝.
        publish.findViewById<View>(R.id.llPrivate).performClick()
        val request = shadowOf(publish).nextStartedActivityForResult
        val range = Robolectric.buildActivity(ShareRangeActivity::class.java, request.intent).setup().get()
        range.findViewById<View>(R.id.cl2).performClick()
        shadowOf(publish).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(range).resultIntent)
        assertEquals("粉丝", publish.findViewById<TextView>(R.id.tvRolePrivate).text.toString())

        publish.findViewById<TextView>(R.id.etContent).text = "今天天气好"
        publish.findViewById<View>(R.id.tvSubmit).performClick()
        // Submitting uploads the photos before the trend is posted, so the wait allows up to 20000
        // ms.
        TestServer.waitFor(20000) { publish.isFinishing }
        assertEquals("发布成功", TestServer.lastToast())

        // Shown in my own list with the uploaded photos; a stranger's square doesn't show a fans-only trend.
        val mine = api("v1/user-squares/list", UserManager.sInstance.token, "page" to 1, "limit" to 20)
            .getJSONArray("info").getJSONObject(0)
        assertEquals("今天天气好", mine.getString("content"))
        // Each stored path is fetched as a URL; the sizes 100, 300, 200 follow the picked order,
        // not the gallery order.
        val sizes = (0 until 3).map { URL(mine.getJSONArray("files").getJSONObject(it).getString("path")).readBytes().size }
        assertEquals(listOf(100, 300, 200), sizes) // in the picked order
        val stranger = other("路人")
        val square = api("v1/user-squares/square-list", stranger.second, "page" to 1, "limit" to 100, "type" to 1)
        // The stranger's square list is read with a limit of 100, and none of its ids may match my
        // new trend.
        assertTrue((0 until square.getJSONArray("info").size).none { square.getJSONArray("info").getJSONObject(it).getString("id") == mine.getString("id") })
    }
}
