/*
 * Shows the app version and two agreement pages, and hides a tap gesture on the image that opens a
 * dialog for typing an address to load. The agreement rows and the dialog's submit button all hand
 * a URL to WebViewActivity.start, and the gesture's state lives in two fields that last as long as
 * the activity.
 */
package com.welvano.budan.business.mine

import android.graphics.drawable.BitmapDrawable
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvano.budan.R
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.WebViewActivity
import com.welvano.budan.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutBinding
    /**
     * Taps counted inside the current 500 ms burst; it is reset to 0 when a burst starts and when
     * the dialog opens.
     */
    private var mClickCount = 0
    /**
     * Time of the tap that began the current burst, in milliseconds since the epoch; it is 0 until
     * the first tap, so that first tap always starts a burst.
     */
    private var mClickTime = 0L

    override fun getRootView(): View {
        binding = ActivityAboutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("关于我们")
        binding.tvVersion.text = "V" + AppUtils.getAppVersionName()

        binding.llPrivateAgreement.setOnClickListener {
            // The two agreement links differ only in the type query value: 3 for the privacy row
            // and 1 for the user row.
            WebViewActivity.start(
                this,
                "http://admin.app.example/script/provision/detail?type=3"
            )
        }

        binding.llUserAgreement.setOnClickListener {
            WebViewActivity.start(
                this,
                "http://admin.app.example/script/provision/detail?type=1"
            )
        }

        binding.iv.setOnClickListener {
            // The 500 ms window counts from the first tap of a burst, because mClickTime only
            // moves when a tap falls outside it. Taps at 0, 200 and 400 ms reach a count of 2 and
            // open the dialog. The count starts again with each burst and each dialog.
            if (System.currentTimeMillis() - mClickTime < 500) {
                mClickCount += 1
                if (mClickCount >= 2) {
                    mClickCount = 0
                    //弹出对话框

                    //显示自定义view
                    val customView = layoutInflater.inflate(R.layout.dialog_nickname, null)
                    val input = customView.findViewById<EditText>(R.id.etNickName)
                    var dialog: AlertDialog =
                        MaterialAlertDialogBuilder(
                            this,
                            com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert
                        )
                            .setView(customView)
                            .show()
                    input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10000))
                    // Back presses and outside taps leave the dialog open, so only the submit and
                    // cancel views close it.
                    dialog.setCancelable(false);
                    // An empty BitmapDrawable replaces the window background, so only the inflated
                    // layout's own background is drawn.
                    dialog.window?.setBackgroundDrawable(BitmapDrawable())
                    customView.findViewById<TextView>(R.id.tvSubmit)
                        .setOnClickListener {
                            dialog.dismiss()
                            var url = input.text.toString()
                            WebViewActivity.start(this, url)
                        }
                    customView.findViewById<View>(R.id.tvCancel)
                        .setOnClickListener {
                            dialog.dismiss()
                        }
                }
            } else {
                mClickTime = System.currentTimeMillis()
                mClickCount = 0
            }
        }
    }
}
