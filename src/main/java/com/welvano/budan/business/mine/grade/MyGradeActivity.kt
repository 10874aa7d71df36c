/*
 * Shows the user's grade from the UserManager copy, a three-tier label for it and today's date. It
 * links to the record list from the toolbar action and to the task list from the submit button.
 * getRootView must run before init and setListener, because both read the lateinit binding.
 */
package com.welvano.budan.business.mine.grade

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.welvano.budan.R
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityMyGradeBinding
import com.welvano.budan.util.UserManager
import java.text.SimpleDateFormat
import java.util.Locale

class MyGradeActivity : BaseActivity() {
    private lateinit var binding: ActivityMyGradeBinding
    override fun getRootView(): View {
        binding = ActivityMyGradeBinding.inflate(layoutInflater)
        binding.root.findViewById<View>(R.id.ivToolbarAction).visibility=View.VISIBLE
        return binding.root
    }

    override fun init() {
        setPageTitle("我的信用分")
        binding.root.findViewById<View>(R.id.ivToolbarAction).visibility=View.VISIBLE
        // If there is no user or no grade, the value counts as 0, which falls in the lowest tier.
        val grade=UserManager.sInstance.userInfo?.grade?:0
        binding.tvScore.text=grade.toString()
        // This is the device's current day, not the time the grade changed.
        val time= TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd",Locale.CHINA))
        binding.tvTime.text="更新时间:$time"
        // The tiers split at 50 and 80: 49 gets the first label, 50 to 79 get the second, and 80
        // and up get the third.
        if (grade<50){
            binding.tvLevel.text="欠佳"
        }else  if (grade<80){
            binding.tvLevel.text="良好"
        }else {
            binding.tvLevel.text="优秀"
        }
    }

    override fun setListener() {
        binding.root.findViewById<View>(R.id.ivToolbarAction).setOnClickListener { startActivity(Intent(this,
            MyGradeRecordActivity::class.java)) }
        binding.submit.setOnClickListener { startActivity(Intent(this,
            MyGradeTaskActivity::class.java)) }
    }


}
