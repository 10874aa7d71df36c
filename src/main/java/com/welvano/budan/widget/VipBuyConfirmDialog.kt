/*
 * Shows a modal purchase dialog with a name and price, lets the user pick between two payment
 * modes, then asks the server for payment info and hands it to PayUtil's WeChat or Alipay routine.
 * The builder creates its AlertDialog once in init. Callers then use setDataShow to fill in the
 * fields, store the id and show the dialog. The submit button calls charge with the stored id and
 * payMode, and the dialog closes once the request either succeeds or fails.
 */
package com.welvano.budan.widget

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.model.HttpData
import com.welvano.budan.util.PayUtil

class VipBuyConfirmDialog constructor(val activity: FragmentActivity) :
    MaterialAlertDialogBuilder(
        activity,
        com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert
    ) {

    /**
     * Built once in init. setDataShow shows this same instance and every close path dismisses it.
     */
    val dialog: AlertDialog

    private lateinit var tvName: TextView
    private lateinit var tvAmount: TextView
    private lateinit var rbWX: RadioButton
    private lateinit var rbAli: RadioButton
    /**
     * Only 2 or 3 is ever assigned. charge sends it as a string and uses it to pick the PayUtil
     * branch.
     */
    var payMode = 2 //2.微信，3支付宝

    /**
     * Empty until setDataShow runs. The dialog is only shown there, so the submit button can't
     * fire before an id is stored.
     */
    private var id: String = ""

    init {
        val dialogView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_vip_buy_confirm, null)
        dialogView.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            charge()
        }
        tvName = dialogView.findViewById(R.id.tvName)
        tvAmount = dialogView.findViewById(R.id.tvAmount)

        rbWX = dialogView.findViewById(R.id.rbWx)
        rbAli = dialogView.findViewById(R.id.rbAli)

        // The two buttons are kept exclusive by hand: each listener unchecks the other and updates
        // payMode. Clicking the button that is already selected changes nothing.
        rbWX.setOnClickListener {
            if (payMode != 2) {
                payMode = 2
                rbAli.isChecked = false
            }
        }

        rbAli.setOnClickListener {
            if (payMode != 3) {
                payMode = 3
                rbWX.isChecked = false
            }
        }
        setView(dialogView)
        // create must follow setView so the built dialog holds the inflated view. The close
        // listener is set afterwards because it needs dialog.
        dialog = create()
        dialog.setCanceledOnTouchOutside(false)
        // A BitmapDrawable with no bitmap draws nothing, so only the inflated layout's own
        // background is visible.
        dialog.window?.setBackgroundDrawable(BitmapDrawable())
        dialogView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }
    }

    fun setDataShow(id: String, name: String, money: String) {
        tvName.text = name
        // The amount is shown as given, for example money "30" shows as "￥30".
        tvAmount.text = "￥$money"

        this.id = id
        dialog.show()
    }

    private fun charge() {
        // The observer, the stored id, payMode as text and a fixed 2 are passed in that order.
        HttpManager.getInstance().chargeWallet(
            object : ErrorObserver<HttpData<String>>(activity) {
                override fun onSuccess(t: HttpData<String>) {
                    val infoStr = t.get()
                    // With a null payload no payment starts, but the dialog still closes below.
                    if (infoStr != null) {
                        if (payMode == 2) {
                            PayUtil.wxPay(activity, infoStr)
                        } else if (payMode == 3) {
                            // Only the Alipay path shows a success tip here. WeChat results come
                            // back through the wxapi entry activities as a WXPaySucEvent.
                            PayUtil.aliPay(activity, infoStr) {
                                if (it) {
                                    CustomSingleTipDialog(activity, content = "支付成功").dialog.show()
                                }
                            }
                        }
                    }
                    // Dismissed as soon as payment is handed off, whichever mode was used.
                    dialog.dismiss()
                }

                override fun onFailed(t: Throwable) {
                    // On failure the dialog just closes and nothing is retried.
                    dialog.dismiss()
                }

            }, id, payMode.toString(), 2
        )
    }

}
