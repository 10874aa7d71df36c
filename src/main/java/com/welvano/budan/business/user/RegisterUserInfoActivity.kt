/*
 * Registration screen that collects a nickname, sex, birthday, height and weight, plus an optional
 * avatar, and sends them to the server. init builds the date picker and a single height/weight
 * picker; getData later fills that picker from the server. The gallery callback stores the chosen
 * photo in avatarPath. On Next, checkForm runs first; with no avatar submitData is called
 * directly, otherwise uploadPic, submitPic and submitData run as a chain, each step starting only
 * from the previous step's onSuccess. Back navigation is blocked, so leaving the screen is
 * possible only through a successful submission.
 */
package com.welvano.budan.business.user

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.GalleryFinal.OnHandlerResultCallback
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.App
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityAddUserInfoBinding
import com.welvano.budan.model.COSParamEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SelectInfoEntity
import com.welvano.budan.util.ImageUploadUtil
import com.welvano.budan.util.PermissionCheckUtil
import com.welvano.budan.util.UserManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class RegisterUserInfoActivity : BaseActivity() {

    private lateinit var ivAvatar: ImageView
    private lateinit var etNickName: EditText
    private lateinit var rbMan: RadioButton
    private lateinit var rbWoman: RadioButton
    private lateinit var tvBirthday: TextView
    private lateinit var tvHeight: TextView
    private lateinit var tvWeight: TextView
    private lateinit var timePicker: TimePickerView
    private lateinit var optionsPicker: OptionsPickerView<Int>
    private lateinit var binding: ActivityAddUserInfoBinding
    /**
     * Both lists stay null until getData's response arrives; the picker callback reads them by the
     * selected wheel indexes.
     */
    var heightList: List<Int>? = null
    var weightList: List<Int>? = null
    /**
     * Set only by the gallery callback; an empty or null value makes Next skip the upload chain.
     */
    var avatarPath: String? = null

    override fun getRootView(): View {
        binding = ActivityAddUserInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("填写资料")
        ivAvatar = binding.ivAvatar
        etNickName = binding.etNickName
        rbMan = binding.rbMan
        rbWoman = binding.rbWoman
        tvBirthday = binding.tvBirthday
        tvHeight = binding.tvHeight
        tvWeight = binding.tvWeight
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 is January and the earliest selectable day is the
        // first of that year.
        startDate.set(1900, 0, 1)
        // Latest selectable birthday: 18 years before today
        val endDate = Calendar.getInstance()
        endDate.set(endDate.get(Calendar.YEAR) - 18, endDate.get(Calendar.MONTH),
            endDate.get(Calendar.DAY_OF_MONTH))
        val selectedDate = Calendar.getInstance()
        selectedDate.set(2000, 0, 1)
        timePicker = TimePickerBuilder(this,
            OnTimeSelectListener { date: Date?, _: View? ->
                date?.let {
                    // The birthday is formatted as year-month-day with dashes, and submitData
                    // sends this exact text to the server.
                    tvBirthday.text = TimeUtils.date2String(it, SimpleDateFormat("yyyy-MM-dd",
                        Locale.CHINA))
                }
            })
            .isCenterLabel(true)
            .isCyclic(false)
            .setTitleText("出生日期")
            .setDate(selectedDate)
            .isAlphaGradient(true)
            .setRangDate(startDate, endDate)
            .build()

        // One picker fills both fields: options1 indexes heightList and options2 indexes
        // weightList, so confirming the picker always sets height and weight together.
        optionsPicker = OptionsPickerBuilder(this
        ) { options1, options2, _, _ ->
            tvHeight.text = "${heightList?.get(options1)}cm"
            tvWeight.text = "${weightList?.get(options2)}kg"
        }
            .isCenterLabel(true)
            .isAlphaGradient(true)
            .setLabels("cm", "kg", "")
            .setSelectOptions(50, 30)
            .setTitleText("身高/体重")
            .build<Int>()
        // The options load asynchronously, so the picker has no rows until the request succeeds.
        getData()
    }


    override fun setListener() {
        val ivToolbarBack = binding.root.findViewById<ImageView>(R.id.ivToolbarBack)
        // The toolbar back icon is hidden, and the back callback below also blocks the system back
        // action.
        ivToolbarBack?.visibility = View.INVISIBLE
        ivAvatar.setOnClickListener {
            // The gallery opens only from the permission callback.
            PermissionCheckUtil.checkStoragePermission(this) {
                val builder = FunctionConfig.Builder()
                builder.setMutiSelectMaxSize(1)
                    .setEnableEdit(true)
                    .setEnableCrop(true)
                    .setEnableCamera(true)
                    .setForceCrop(true)
                    .setCropSquare(true)
                try {
                    // The gallery library is initialised on first use if it has no config. Any
                    // exception is printed and swallowed, so a failed tap does nothing.
                    if (GalleryFinal.getCoreConfig() == null) {
                        App.getInstance().initGalleryFinal()
                    }
                    // Request code 100 must match the check in mOnHandlerResultCallback.
                    GalleryFinal.openGallerySingle(100, builder.build(), mOnHandlerResultCallback)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
        binding.llBirthday.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@RegisterUserInfoActivity)
            timePicker.show(true)
        }
        binding.llHeight.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@RegisterUserInfoActivity)
            optionsPicker.show(true)
        }
        // The weight row opens the same combined picker as the height row.
        binding.llWeight.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@RegisterUserInfoActivity)
            optionsPicker.show(true)
        }
        binding.tvNext.setOnClickListener {
            if (checkForm()) {
                // With an avatar, the profile is submitted only after the image upload and savePic
                // succeed.
                if (TextUtils.isEmpty(avatarPath)) {
                    submitData()
                } else {
                    uploadPic()
                }
            }
        }

        // The callback is created enabled and its body is empty, so it consumes every back press.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 禁止返回
            }
        })

    }


    private fun getData() {
        HttpManager.getInstance().getSelectInfo(object : ErrorObserver<HttpData<SelectInfoEntity>>(this) {
                override fun onSuccess(t: HttpData<SelectInfoEntity>) {
                    // A null payload leaves the picker empty and both lists null.
                    t.get()?.let { info ->
                        // Every height offers the same list of weights
                        val weigh = mutableListOf<List<Int>>()
                        // One copy of info.weigh is added per height, e.g. three heights give
                        // three identical weight lists. The linked second column needs one list
                        // for each first-column row.
                        info.height.forEach {
                            weigh.add(info.weigh)
                        }
                        optionsPicker.setPicker(info.height, weigh)
                        heightList = info.height
                        weightList = info.weigh
                    }
                }
            })
    }

    private fun checkForm(): Boolean {
        // The checks run in order and stop at the first failure, so only one toast is shown per
        // tap.
        return when {
            TextUtils.isEmpty(etNickName.text.toString()) -> {
                ToastUtils.showLong("请输入昵称")
                false
            }

            !rbMan.isChecked && !rbWoman.isChecked -> {
                ToastUtils.showLong("请选择性别")
                false
            }

            TextUtils.isEmpty(tvBirthday.text.toString()) ||
                    tvBirthday.text.toString() == "需年满18周岁" -> {
                ToastUtils.showLong("请选择出生日期")
                false
            }

            // The picker always sets both fields together, but either one being empty still fails
            // the check.
            TextUtils.isEmpty(tvHeight.text.toString()) ||
                    TextUtils.isEmpty(tvWeight.text.toString()) -> {
                ToastUtils.showLong("请选择身高体重")
                false
            }

            else -> true
        }
    }

    private fun uploadPic() {
        HttpManager.getInstance().getParamCosToken(object : ErrorObserver<HttpData<COSParamEntity>>(this) {
            override fun onSuccess(t: HttpData<COSParamEntity>) {
                t.get()?.let { param ->
                    val pic = FileIOUtils.readFile2BytesByChannel(avatarPath)
                    // The upload is tied to the current user id. An empty or null url shows a
                    // toast and stops the chain, so the profile is not submitted.
                    ImageUploadUtil(this@RegisterUserInfoActivity, param).uploadImage(UserManager.sInstance.userId, pic) { url ->
                        if (!TextUtils.isEmpty(url)) {
                            // The returned url is saved under the same "head" type that was used
                            // to request the upload token.
                            submitPic(url!!)
                        } else {
                            ToastUtils.showLong("图片上传失败")
                        }
                    }
                }
            }
        }, "head")
    }

    fun submitPic(key: String) {
        HttpManager.getInstance().savePic(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                // submitData runs only on success, so a failed savePic leaves the profile unsent.
                submitData()
            }
        }, "head", key)

    }

    fun submitData() {
        val args = HashMap<String, Any>()
        args["nicename"] = etNickName.text.toString()
        // Sex is encoded as 1 for man and 2 otherwise; checkForm guarantees that one of the two
        // buttons is checked.
        args["sex"] = if (rbMan.isChecked) 1 else 2
        args["birthday"] = tvBirthday.text.toString()
        // Height and weight are sent as the displayed text, units included, for example "170cm".
        args["height"] = tvHeight.text.toString()
        args["weigh"] = tvWeight.text.toString()
        HttpManager.getInstance().updateUserInfo(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                // The local info flag is set before moving to the tag screen with the same sex
                // code. This activity is not finished, so it stays on the back stack.
                UserManager.sInstance.saveInfoStatus(true)
                startActivity(Intent(this@RegisterUserInfoActivity, RegisterUserTag1Activity::class.java)
                    .putExtra("sex", if (rbMan.isChecked) 1 else 2))
            }
        }, args)
    }

    val mOnHandlerResultCallback: OnHandlerResultCallback = object : OnHandlerResultCallback {
        override fun onHandlerSuccess(requestCode: Int, resultList: List<PhotoInfo>) {
            // Only the avatar request is handled; results with any other request code are ignored.
            if (requestCode == 100) {
                resultList.let {
                    // The view update is posted to the UI thread. Only the first result is used,
                    // since multi-select is capped at one.
                    runOnUiThread {
                        val photoPath = resultList[0].photoPath
                        GlideApp.with(this@RegisterUserInfoActivity).load(File(photoPath)).circleCrop().into(ivAvatar)
                        // The path is kept until Next is pressed, when it decides whether
                        // uploadPic runs.
                        avatarPath = photoPath
                    }
                }
            }
        }

        override fun onHandlerFailure(requestCode: Int, errorMsg: String) {
            ToastUtils.showShort(errorMsg)
        }
    }
}
