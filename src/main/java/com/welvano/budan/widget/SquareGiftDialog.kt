/*
 * Builds a gift-picker dialog that shows a user's avatar, name and optional VIP badge above a
 * three-column grid of gifts fetched from the server. The constructor inflates the layout, wires
 * the adapter and click handlers, creates the AlertDialog and only then starts the gift request.
 * The first gift returned is pre-checked, and each tap moves the single check mark. Submit reads
 * the money of the checked gift and passes it, with sid and tUid, to SquareGiftDialogConfirm
 * before closing this dialog, which also closes itself when the request fails or returns no gifts.
 */
package com.welvano.budan.widget

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvano.budan.R
import com.welvano.budan.adapter.SquareGiftAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.config.GlideApp
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SquareGiftEntity

/**
 * The head value is loaded as an image, while name and vip fill the header. The sid and tUid
 * values are kept only to pass on. The init block creates the dialog but does not show it, so
 * callers must call dialog.show().
 */
class SquareGiftDialog(
    val activity: FragmentActivity,
    head: String,
    name: String,
    private val sid: String,
    private val tUid: String,
    vip: Boolean = false,
) : MaterialAlertDialogBuilder(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert) {

    private val adapter: SquareGiftAdapter
    val dialog: AlertDialog

    init {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_square_gift, null)
        // Glide loads the avatar asynchronously and crops it to a circle.
        GlideApp.with(activity).load(head).circleCrop().into(contentView.findViewById<ImageView>(R.id.ivAvatar))
        contentView.findViewById<TextView>(R.id.tvName).text = name
        contentView.findViewById<ImageView>(R.id.ivVip).visibility = if (vip) View.VISIBLE else View.GONE
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        adapter = SquareGiftAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        // Single choice: move the check mark from the last checked gift to the tapped one
        adapter.setOnItemClickListener { giftAdapter, _, position ->
            var last = 0
            // If several items are checked, the last index wins. If none is checked, last stays 0.
            // For example, with gift 2 checked and a tap on 4, gift 2 is cleared, gift 4 is set,
            // and both rows are redrawn. Tapping the gift that is already checked clears it and
            // sets it again, so it stays selected.
            giftAdapter.items.forEachIndexed { i, gift ->
                if (gift.isCheck) last = i
            }
            giftAdapter.items[last].isCheck = false
            giftAdapter.items[position].isCheck = true
            // Only the two affected positions are redrawn instead of the whole grid.
            giftAdapter.notifyItemChanged(last)
            giftAdapter.notifyItemChanged(position)
        }
        setView(contentView)
        dialog = create()
        // An empty BitmapDrawable draws nothing, so the window's default background is replaced
        // and only the layout's own background shows.
        dialog.window?.setBackgroundDrawable(BitmapDrawable())
        contentView.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            var money = ""
            // If no gift is checked, money stays an empty string and is passed on unchanged.
            adapter.items.forEach { if (it.isCheck) money = it.money }
            SquareGiftDialogConfirm(activity = activity, sid = sid, tUid = tUid, money = money).dialog.show()
            dialog.dismiss()
        }
        // This runs last so that dialog is already assigned when the request callbacks dismiss it.
        getData()
    }

    private fun getData() {
        HttpManager.getInstance().listSquareGift(
            object : ErrorObserver<HttpData<List<SquareGiftEntity>>>(activity) {
                override fun onSuccess(t: HttpData<List<SquareGiftEntity>>) {
                    // A null payload returns early and leaves the dialog open with an empty grid.
                    val gifts = t.get() ?: return
                    if (gifts.isEmpty()) {
                        dialog.dismiss()
                        return
                    }
                    // Pre-checking the first gift means submit has a money value straight away. It
                    // also matches the click handler's fallback to index 0.
                    gifts[0].isCheck = true
                    adapter.submitList(gifts)
                }

                override fun onFailed(t: Throwable) {
                    dialog.dismiss()
                }
            })
    }

    private fun presentGift() {
        var money = ""
        adapter.items.forEach { if (it.isCheck) money = it.money }
        HttpManager.getInstance().presentSquareGift(
            object : ErrorObserver<HttpData<Any>>(activity) {
                override fun onSuccess(t: HttpData<Any>) {
                    t.get()
                }

                override fun onFailed(t: Throwable) {
                    dialog.dismiss()
                }
            }, sid, tUid, money
        )
    }
}
