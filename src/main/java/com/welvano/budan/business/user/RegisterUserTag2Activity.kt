/*
 * Second registration step, where the user picks friendship aims, preferred looks and personality
 * traits. init reads the "sex" extra, then getData asks the server for the option lists for that
 * sex and fills the three choice layouts. The Next button runs checkForm, which needs at least one
 * pick in each group. submitData then maps the picked indices back to names from selectEntity,
 * posts them, and on success restarts at LoginActivity on a cleared task.
 */
package com.welvano.budan.business.user

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityAddUserTag2Binding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SelectInfoEntity
import com.welvano.budan.util.SelectUtil
import com.welvano.budan.widget.MultiLineChooseCenterLayout

class RegisterUserTag2Activity : BaseActivity() {

    /**
     * Stays 1 when the intent has no "sex" extra; it is passed to getSelectInfo, so the option
     * lists depend on it.
     */
    private var sex = 1
    private lateinit var binding: ActivityAddUserTag2Binding

    lateinit var chooseObjective : MultiLineChooseCenterLayout//交友目的
    lateinit var chooseShape : MultiLineChooseCenterLayout//择偶形象
    lateinit var choosePersonality : MultiLineChooseCenterLayout//个性特点

    /**
     * Null until getSelectInfo returns a non-null body; submitData resolves selected indices
     * against its lists.
     */
    var selectEntity : SelectInfoEntity? = null

    override fun getRootView(): View {
        binding = ActivityAddUserTag2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("填写资料")
        chooseObjective = binding.chooseObjective
        chooseShape = binding.chooseShape
        choosePersonality = binding.choosePersonality
        // Must be read before getData, because the request is built from sex.
        sex = intent.getIntExtra("sex", 1)
        getData()
    }

    override fun setListener() {
        binding.tvNext.setOnClickListener {
            if (checkForm()) {
                submitData()
            }
        }
    }

    private fun getData(){
        val observer = object : ErrorObserver<HttpData<SelectInfoEntity>>(this) {
            override fun onSuccess(data: HttpData<SelectInfoEntity>) {
                val entity = data.get()
                // With a null body the layouts stay empty and selectEntity stays null.
                if (entity != null) {
                    selectEntity = entity
                    chooseObjective.setList(SelectUtil.items2Names(entity.aim))
                    chooseShape.setList(SelectUtil.items2Names(entity.face))
                    choosePersonality.setList(SelectUtil.items2Names(entity.style))
                }
            }
        }
        HttpManager.getInstance().getSelectInfo(observer, sex)
    }

    private fun checkForm() : Boolean{
        // Groups are checked in order, and the first empty one shows its toast and returns, so
        // only one message shows at a time.
        if (chooseObjective.allItemSelectedIndex.size == 0){
            ToastUtils.showLong("请选择交友目的")
            return false
        }
        if (chooseShape.allItemSelectedIndex.size == 0){
            ToastUtils.showLong("请选择喜欢的形象")
            return false
        }
        if (choosePersonality.allItemSelectedIndex.size == 0){
            ToastUtils.showLong("请选择喜欢的个性特点")
            return false
        }
        return true
    }

    private fun submitData(){
        val map = HashMap<String, Any>()
        // Indices index the same aim, face and style lists that were shown, so names line up with
        // what was tapped; the keys sent are aim, i_face and i_style.
        map["aim"] = SelectUtil.getSelectNameArray(selectEntity?.aim, chooseObjective.allItemSelectedIndex)
        map["i_face"] = SelectUtil.getSelectNameArray(selectEntity?.face, chooseShape.allItemSelectedIndex)
        map["i_style"] = SelectUtil.getSelectNameArray(selectEntity?.style, choosePersonality.allItemSelectedIndex)

        val observer = object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(data: HttpData<Any>) {
                // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back from login cannot
                // return to the registration pages.
                startActivity(Intent(this@RegisterUserTag2Activity, LoginActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }
        }
        HttpManager.getInstance().updateUserInfo(observer, map)
    }
}
