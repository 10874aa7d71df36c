/*
 * Picker for who can see a share. The caller's "role" extra pre-checks one of three radio buttons.
 * Tapping a row returns a role number and its label to the caller and closes the picker. The radio
 * buttons are only preset. The returned value comes from the tapped row's id, not from which
 * button is checked.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import com.welvano.budan.R
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityShareRangeBinding

class ShareRangeActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityShareRangeBinding
    private lateinit var rb1: RadioButton
    private lateinit var rb2: RadioButton
    private lateinit var rb4: RadioButton

    override fun getRootView(): View {
        binding = ActivityShareRangeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("选择分享范围")
        rb1 = binding.radio1
        rb2 = binding.radio2
        rb4 = binding.radio4

        // Role 3 maps to the fourth button, rb4. A missing extra defaults to 1, and any value
        // other than 2 or 3 falls back to rb1.
        val role = intent.getIntExtra("role", 1)
        when (role) {
            2 -> rb2.isChecked = true
            3 -> rb4.isChecked = true
            else -> rb1.isChecked = true
        }
    }

    override fun setListener() {
        binding.cl1.setOnClickListener(this)
        binding.cl2.setOnClickListener(this)
        binding.cl4.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A view id other than the three rows yields role 0 with empty content.
        val range: Pair<Int, String> = when (v?.id) {
            R.id.cl1 -> 1 to "所有人"
            R.id.cl2 -> 2 to "粉丝"
            R.id.cl4 -> 3 to "仅自己可见"
            else -> 0 to ""
        }
        // The result uses the same "role" key as the incoming extra, so the caller can pass it
        // straight back next time. The label goes under "content".
        setResult(RESULT_OK, Intent().putExtra("role", range.first).putExtra("content", range.second))
        finish()
    }
}
