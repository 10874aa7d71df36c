package com.welvano.budan

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvano.budan.util.UserManager
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric

// Shared by the tests of every package.

/** Registers another user with a name and a profile; answers its id and token. */
internal fun other(name: String, vararg info: Pair<String, String>): Pair<String, String> {
    val r = TestServer.server.register(TestServer.newPhone(), "abc12345")
    TestServer.server.call("v1/users/save-info", r.getString("access_token"), mapOf("nicename" to name, *info))
    return r.getString("id") to r.getString("access_token")
}

/** Calls the stub server as the token's user (the logged-in one unless given); the call must succeed. */
internal fun call(path: String, vararg p: Pair<String, Any?>, token: String = UserManager.sInstance.token) =
    TestServer.server.call(path, token, mapOf(*p)).also { assertEquals(it.toString(), "0", it.getString("code")) }

/** The rows a list shows, without its load-more footer. */
@Suppress("UNCHECKED_CAST")
internal fun <T> items(list: RecyclerView): List<T> {
    val adapter = list.adapter ?: return emptyList()
    return ((adapter as? ConcatAdapter)?.adapters?.get(0) ?: adapter).let { (it as BaseQuickAdapter<T, *>).items }
}

/** The items of a list, without the footer of a paged list or the view shown when it is empty. */
internal fun rows(list: RecyclerView): Int {
    TestServer.waitFor { list.adapter != null }
    val adapter = (list.adapter as? ConcatAdapter)?.adapters?.first() ?: list.adapter!!
    return (adapter as? BaseQuickAdapter<*, *>)?.items?.size ?: adapter.itemCount
}

/** Taps a row of a list, or the view [id] in it, once the row is laid out. */
internal fun clickRow(list: RecyclerView, position: Int, id: Int = 0) {
    list.scrollToPosition(position)
    TestServer.waitFor { list.findViewHolderForAdapterPosition(position) != null }
    val row = list.findViewHolderForAdapterPosition(position)!!.itemView
    (if (id == 0) row else row.findViewById(id)).performClick()
}

internal fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** A list on a plain screen showing [adapter], for rows that no answer of the stub server brings. */
internal fun hosted(adapter: RecyclerView.Adapter<*>): RecyclerView {
    val page = Robolectric.buildActivity(Activity::class.java).setup().get()
    return RecyclerView(page).apply { layoutManager = LinearLayoutManager(page); this.adapter = adapter; page.setContentView(this) }
}

/** Pulls a list down to refresh it, as the user's gesture does. */
internal fun pull(swipe: SwipeRefreshLayout) = swipe.javaClass.getDeclaredField("mListener").apply { isAccessible = true }
    .let { (it.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
