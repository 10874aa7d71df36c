/*
 * Confirms sending a gift worth money to tUid under sid, and calls presentSquareGift when submit
 * is tapped. On success it shows a toast and closes. On failure it also closes. Before closing, it
 * opens a TipDialog with the server message if the error is an APIException with code "300"; that
 * TipDialog's confirm button starts ChargeBuDingActivity. Callers show this dialog through the
 * dialog property.
 */
package com.welvano.budan.widget

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvano.budan.R
import com.welvano.budan.api.APIException
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.mine.buding.ChargeBuDingActivity
import com.welvano.budan.model.HttpData

class SquareGiftDialogConfirm(val activity: FragmentActivity, private val sid: String, private val tUid: String, private val money: String) : MaterialAlertDialogBuilder(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert) {

    val dialog: AlertDialog

    init {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_square_gift_confirm, null)
        contentView.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // The dialog stays open while the request runs, and the callbacks below close it.
            presentGift()
        }
        // SpanUtils sizes the amount at 22 and the fixed unit label after it at 12. Both sizes are
        // in dp because the second argument is true.
        SpanUtils.with(contentView.findViewById<TextView>(R.id.tvAmount)).append(money).setFontSize(22, true).append("果冻").setFontSize(12, true).create()
        setView(contentView)
        dialog = create()
        dialog.window?.setBackgroundDrawable(BitmapDrawable())
        // The close listener is set after create() because it needs the dialog instance.
        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
    }

    private fun presentGift() {
        HttpManager.getInstance().presentSquareGift(
            object : ErrorObserver<HttpData<Any>>(activity) {
                override fun onSuccess(t: HttpData<Any>) {
                    ToastUtils.showLong("赠送成功")
                    dialog.dismiss()
                }

                override fun onFailed(t: Throwable) {
                    // Code 300: balance too low, offer to open the recharge page
                    if (t is APIException && t.code == "300") {
                        // An exception without a message gives an empty body. The confirm button
                        // starts the recharge activity after TipDialog has dismissed itself.
                        val td = TipDialog(activity, content = t.message ?: "", cancel = "放弃", confirm = "充值") {
                            activity.startActivity(Intent(activity, ChargeBuDingActivity::class.java))
                        }
                        // Touches outside the window do not close the prompt.
                        td.dialog.setCanceledOnTouchOutside(false)
                        td.dialog.show()
                    }
                    // This dialog closes on every failure, whatever the code. The TipDialog is a
                    // separate window, so it stays up.
                    dialog.dismiss()
                }
            }, sid, tUid, money
        )
    }

}
