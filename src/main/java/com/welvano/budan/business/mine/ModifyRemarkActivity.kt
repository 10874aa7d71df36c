/*
 * Edits the user's signature: the text arrives in the "remark" extra, and a counter shows its
 * length out of 128 as the user types. The toolbar action sends the text through updateUserInfo
 * and, once the server accepts it, returns it to the caller with RESULT_OK under "result".
 */
package com.welvano.budan.business.mine

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityModifyRemarkBinding
import com.welvano.budan.model.HttpData
import java.util.HashMap

class ModifyRemarkActivity : BaseActivity() {

    private lateinit var binding: ActivityModifyRemarkBinding
    private lateinit var etRemark: EditText
    private lateinit var tvCount: TextView

    override fun getRootView(): View {
        binding = ActivityModifyRemarkBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("我的签名")
        etRemark = binding.etRemark
        tvCount = binding.tvCount

        // Made visible because this screen uses it as the save button; isBlank rejects
        // whitespace-only text, but non-blank text is sent untrimmed.
        val right = binding.root.findViewById<TextView>(R.id.tvToolbarAction)
        right.visibility = View.VISIBLE
        right.setOnClickListener {
            if (!etRemark.text.isBlank()) submitData(etRemark.text.toString())
            else ToastUtils.showLong("请填写个人签名")
        }

        var remark = intent.getStringExtra("remark") ?: ""
        // Set by hand because the watcher is added only after setText and so doesn't fire for the
        // starting text; a 10-character remark shows 10/128.
        tvCount.text = "${remark.length}/128"
        etRemark.setText(remark)

        etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                tvCount.text = "${etRemark.text.length}/128"
            }

        })
    }

    /**
     * A null remark leaves params empty; the only caller passes a non-null string.
     */
    private fun submitData(remark: String? = null) {
        val params: HashMap<String, Any> = HashMap()
        remark?.let {
            params["remark"] = remark
        }

        HttpManager.getInstance()
            .updateUserInfo(object : ErrorObserver<HttpData<Any>>(this) {
                override fun onSuccess(t: HttpData<Any>) {
                    ToastUtils.showLong("保存成功")
                    setResult(Activity.RESULT_OK, Intent().putExtra("result", remark))
                    finish()
                }
            }, params)
    }

}
