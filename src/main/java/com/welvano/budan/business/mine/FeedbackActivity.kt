/*
 * Collects free-text feedback and sends it to the server. init turns the shared toolbar action
 * view into a submit button and keeps a character counter under the input in step with every edit.
 * submitFeedback stops on empty input, otherwise passes the text to HttpManager.userFeedback, and
 * on a successful response shows a toast and closes the screen.
 */
package com.welvano.budan.business.mine

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityFeedbackBinding
import com.welvano.budan.model.HttpData

class FeedbackActivity : BaseActivity() {
    /**
     * Set in getRootView and read throughout init, so getRootView has to run before init.
     */
    private lateinit var binding: ActivityFeedbackBinding

    override fun getRootView(): View {
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("意见反馈")
        binding.root.findViewById<TextView>(R.id.tvToolbarAction).apply {
            visibility = View.VISIBLE
            text = "提交"

            setOnClickListener {
                submitFeedback(binding.etContent.text.toString())
            }
        }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length. For example, typing "abc" formats
                // feedback_count with 3, and a null Editable counts as 0.
                binding.tvCount.text = getString(R.string.feedback_count, s?.length ?: 0)
            }

        })
        // Seeds the counter before any typing, since the watcher only fires on a change.
        binding.tvCount.text = getString(R.string.feedback_count, 0)
    }

    private fun submitFeedback(content: String) {
        // Only an empty string is stopped here: nothing is sent and the screen stays open.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showLong("请输入反馈内容")
            return
        }
        HttpManager.getInstance()
            .userFeedback(object : ErrorObserver<HttpData<Any>>(this) {
                // onSuccess is the only override here, so this code closes the screen only after a
                // successful response.
                override fun onSuccess(t: HttpData<Any>) {
                    ToastUtils.showLong("已收到您的反馈")
                    finish()
                }
            }, content)
    }

}
