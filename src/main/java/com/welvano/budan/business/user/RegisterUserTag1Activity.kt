/*
 * Collects profile tags during registration. It fetches option lists for the given sex, fills four
 * choosers with them, then checks the choices and submits them before opening the next
 * registration screen. The "sex" value comes in through the intent, selects which options the
 * server returns, and is passed on to RegisterUserTag2Activity. Whether the role chooser is
 * visible decides both whether a role is required and whether one is sent.
 */
package com.welvano.budan.business.user

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityAddUserTag1Binding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SelectInfoEntity
import com.welvano.budan.util.SelectUtil
import com.welvano.budan.widget.MultiLineChooseCenterLayout

class RegisterUserTag1Activity : BaseActivity() {
    private lateinit var binding: ActivityAddUserTag1Binding

    lateinit var chooseType: MultiLineChooseCenterLayout
    private lateinit var tvRole: TextView
    lateinit var chooseRole: MultiLineChooseCenterLayout
    lateinit var chooseShape: MultiLineChooseCenterLayout
    lateinit var choosePersonality: MultiLineChooseCenterLayout

    /**
     * Overwritten in init from the "sex" intent extra, with 1 when the extra is absent; sent with
     * the options request and forwarded to the next screen.
     */
    var sex: Int = 1

    /**
     * Holds the server options so submitData can turn selected indices back into item values. It
     * stays null until getData succeeds, and then type, role and face are sent as "".
     */
    var selectEntity: SelectInfoEntity? = null

    override fun getRootView(): View {
        binding = ActivityAddUserTag1Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("填写资料")
        chooseType = binding.chooseType
        tvRole = binding.tvRole
        chooseRole = binding.chooseRole
        chooseShape = binding.chooseShape
        choosePersonality = binding.choosePersonality
        sex = intent.getIntExtra("sex", 1)
        getData()
    }

    override fun setListener() {
        // Picking index 1 of the type list shows the role question; any other index hides it,
        // which also drops role from checking and submission.
        chooseType.setOnItemClickListener { index, name ->
            if (index == 1) {
                tvRole.visibility = View.VISIBLE
                chooseRole.visibility = View.VISIBLE
            } else {
                tvRole.visibility = View.GONE
                chooseRole.visibility = View.GONE
            }
        }
        binding.tvNext.setOnClickListener {
            if (checkForm()) {
                submitData()
            }
        }
    }

    private fun getData() {
        HttpManager.getInstance()
            .getSelectInfo(
                object : ErrorObserver<HttpData<SelectInfoEntity>>(this@RegisterUserTag1Activity) {
                    override fun onSuccess(t: HttpData<SelectInfoEntity>) {
                        // When the response carries no entity, the choosers stay unfilled and
                        // selectEntity keeps its previous value.
                        t.get()?.let {
                            selectEntity = it
                            chooseType.setList(SelectUtil.items2Names(it.type))
                            chooseRole.setList(SelectUtil.items2Names(it.role))
                            chooseShape.setList(SelectUtil.items2Names(it.face))
                            choosePersonality.setList(SelectUtil.items2Names(it.style))
                        }
                    }
                },
                sex
            )
    }

    private fun checkForm(): Boolean {
        var result: Boolean = false
        // A role is required only while its chooser is visible.
        if (chooseRole.visibility == View.VISIBLE) {
            if (chooseRole.getAllItemSelectedIndex().size == 0) {
                ToastUtils.showLong("请选择角色")
                return result
            }
        }
        if (chooseShape.getAllItemSelectedIndex().size == 0) {
            ToastUtils.showLong("请选择体型")
            return result
        }
        if (choosePersonality.getAllItemSelectedIndex().size == 0) {
            ToastUtils.showLong("请选择个性特点")
            return result
        }
        result = true
        return result
    }

    private fun submitData() {
        val map = HashMap<String, Any>()
        map["type"] = selectEntity?.type?.let {
            // When no type is selected "" is sent; checkForm does not require a type.
            val typeIndex = chooseType.getAllItemSelectedIndex().getOrNull(0) ?: -1
            it.getOrNull(typeIndex)?.value
        } ?: ""
        map["role"] = selectEntity?.role?.takeIf { chooseRole.visibility == View.VISIBLE }?.let {
            // Sent only while the role list is shown (checkForm then requires a choice); else "".
            val roleIndex = chooseRole.getAllItemSelectedIndex().getOrNull(0) ?: 0
            it.getOrNull(roleIndex)?.value
        } ?: ""
        map["face"] = selectEntity?.face?.let {
            // checkForm has already required a shape choice, so only the first selected index is
            // used.
            val faceIndex = chooseShape.getAllItemSelectedIndex().getOrNull(0) ?: 0
            it.getOrNull(faceIndex)?.value
        } ?: ""
        // Personality allows several selections, so every selected index is handed to SelectUtil
        // along with the style options.
        map["style"] = SelectUtil.getSelectNameArray(selectEntity?.style,choosePersonality.getAllItemSelectedIndex())
        HttpManager.getInstance().updateUserInfo(object :
            ErrorObserver<HttpData<Any>>(this@RegisterUserTag1Activity) {
            override fun onSuccess(t: HttpData<Any>) {
                // The next screen opens only on a successful update and receives the same sex
                // value.
                startActivity(
                    Intent(
                        this@RegisterUserTag1Activity,
                        RegisterUserTag2Activity::class.java
                    ).putExtra("sex", sex)
                )
            }
        }, map)


    }
}
