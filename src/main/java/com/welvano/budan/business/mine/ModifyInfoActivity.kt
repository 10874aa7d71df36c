/*
 * Shows the profile passed in the intent and lets the user edit it one field at a time, sending
 * each change to the server as soon as it is made. init fills the labels from the profile, builds
 * the pickers and the city picker, then calls getData, which loads the server's option lists into
 * the pickers and stores them in selectEntity. setListener connects each row to a picker, a dialog
 * or a child screen, and every result ends in a single-field submitData call. An avatar goes
 * through gallery crop, local preview, a storage token, upload and savePic, and the old picture
 * returns on failure. The picker callbacks and the child-screen extras read selectEntity, which
 * stays null until getData succeeds.
 */
package com.welvano.budan.business.mine

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.alibaba.fastjson2.JSON
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvano.budan.App
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityModifyInfoBinding
import com.welvano.budan.model.CityEntity
import com.welvano.budan.model.COSParamEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SelectInfoEntity
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.ImageUploadUtil
import com.welvano.budan.util.PermissionCheckUtil
import com.welvano.budan.util.UserManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 修改资料
 */
class ModifyInfoActivity : BaseActivity() {
    /**
     * Set in getRootView; init reads its views, so getRootView must have run before init.
     */
    private lateinit var binding: ActivityModifyInfoBinding

    /**
     * Shows a new pick straight away; when upload or save fails it is reloaded from
     * userInfoEntity.head to bring back the old picture.
     */
    lateinit var ivAvatar: ImageView
    private lateinit var tvNickname: TextView
    private lateinit var tvPersonalizedSign: TextView
    private lateinit var tvBirthday: TextView
    private lateinit var tvHeight: TextView
    private lateinit var tvRole: TextView
    private lateinit var tvStyle: TextView
    private lateinit var tvObjective: TextView
    private lateinit var tvAffection: TextView
    private lateinit var tvHometown: TextView
    private lateinit var tvWork: TextView
    private lateinit var tvIdentity: TextView
    private lateinit var tvPeculiarity: TextView
    private lateinit var tvLikeStyle: TextView
    private lateinit var tvPersonality: TextView
    /**
     * Birthday picker with a fixed date range; needs no server data.
     */
    private lateinit var timePicker: TimePickerView
    /**
     * This picker and the five below have no options until getData succeeds; only cityPicker is
     * filled locally, in initCity.
     */
    lateinit var heightPicker: OptionsPickerView<Int>
    lateinit var rolePicker: OptionsPickerView<String>
    lateinit var facePicker: OptionsPickerView<String>
    lateinit var statusPicker: OptionsPickerView<String>
    lateinit var workPicker: OptionsPickerView<String>
    lateinit var idPicker: OptionsPickerView<String>
    /**
     * Parsed from the assets in initCity; the city picker's callback maps wheel indexes back
     * through it to region codes.
     */
    private var cityList: List<CityEntity>? = null
    private lateinit var cityPicker: OptionsPickerView<String>

    /**
     * Profile from the "key" extra; its sex selects the option lists in getData and its head is
     * the fallback avatar.
     */
    lateinit var userInfoEntity: UserInfoEntity
    /**
     * Null until getData succeeds; callbacks read it with ?., so a pick made before then yields
     * null items.
     */
    private var selectEntity: SelectInfoEntity? = null

    override fun getRootView(): View {
        binding = ActivityModifyInfoBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun init() {
        setPageTitle("修改资料")

        // A missing extra finishes the screen and returns before any view field or picker is set
        // up.
        userInfoEntity = intent.getSerializableExtra("key") as UserInfoEntity? ?: run {
            finish()
            return
        }

        ivAvatar = binding.ivAvatar
        GlideApp.with(this).load(userInfoEntity.head).circleCrop().into(ivAvatar)

        tvNickname = binding.tvNickname
        tvNickname.text = userInfoEntity.nicename

        tvPersonalizedSign = binding.tvPersonalizedSign
        tvPersonalizedSign.text = userInfoEntity.remark

        tvBirthday = binding.tvBirthday
        tvBirthday.text = userInfoEntity.birthday

        tvHeight = binding.tvHeight
        // Height and weight joined by "/", the same format the height picker writes and submitData
        // splits.
        tvHeight.text = "${userInfoEntity.height}/${userInfoEntity.weigh}"

        tvRole = binding.tvRole
        tvRole.text = userInfoEntity.role

        tvStyle = binding.tvStyle
        tvStyle.text = userInfoEntity.face

        tvObjective = binding.tvObjective
        tvObjective.text = userInfoEntity.aim

        tvAffection = binding.tvAffection
        tvAffection.text = userInfoEntity.status

        tvHometown = binding.tvHometown
        // Shows region names separated by spaces, while the city picker submits codes.
        tvHometown.text = "${userInfoEntity.province} ${userInfoEntity.city} ${userInfoEntity.district}"

        tvWork = binding.tvWork
        tvWork.text = userInfoEntity.work

        tvIdentity = binding.tvIdentity
        tvIdentity.text = userInfoEntity.identity

        tvPeculiarity = binding.tvPeculiarity
        tvPeculiarity.text = userInfoEntity.style

        tvLikeStyle = binding.tvLikeStyle
        tvLikeStyle.text = userInfoEntity.i_face

        tvPersonality = binding.tvPersonality
        tvPersonality.text = userInfoEntity.i_style

        //出生日期选择器，可选范围从1900年到18年前
        val startDate = Calendar.getInstance().apply { set(1900, 0, 1) }
        // Upper bound is today moved back 18 years, keeping today's month and day, so younger
        // birthdays cannot be picked.
        val endDate = Calendar.getInstance().apply { set(Calendar.YEAR, get(Calendar.YEAR) - 18) }
        // Calendar months are zero-based, so month 0 is January.
        val initDate = Calendar.getInstance().apply { set(2000, 0, 1) }
        timePicker = TimePickerBuilder(this) { date: Date?, v: View? ->
            date?.let {
                // The label is formatted first and then submitted, so the saved value is exactly
                // the shown yyyy-MM-dd text.
                tvBirthday.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                submitData(birthday = tvBirthday.text.toString())
            }
        }.apply {
            isCenterLabel(true)
            isCyclic(false)
            setTitleText("出生日期")
            setDate(initDate)
            isAlphaGradient(true)
            setRangDate(startDate, endDate)
        }.build()

        //身高体重选择器
        heightPicker = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            val h = selectEntity?.height?.get(options1)
            val w = selectEntity?.weigh?.get(options2)
            tvHeight.text = "$h/$w"
            // submitData splits this "height/weight" text on the slash back into two fields.
            submitData(height = tvHeight.text.toString())
        }.apply {
            isCenterLabel(true)
            isAlphaGradient(true)
            setLabels("cm", "kg", "")
            // These are indexes into the server lists, not cm or kg values; the values they select
            // depend on what getData loads.
            setSelectOptions(50, 30)
            setTitleText("身高/体重")
        }.build()

        //角色选择器
        rolePicker = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            val item = selectEntity?.role?.get(options1)
            // The option's name is shown while its value is submitted, so the label and the stored
            // value can differ.
            tvRole.text = item?.name
            submitData(role = item?.value)
        }.apply {
            isCenterLabel(true)
            isAlphaGradient(true)
            setTitleText("角色")
        }.build()

        //体型选择器
        facePicker = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            val item = selectEntity?.face?.get(options1)
            tvStyle.text = item?.name
            submitData(face = item?.value)
        }.apply {
            isCenterLabel(true)
            isAlphaGradient(true)
            setTitleText("体型")
        }.build()

        //感情选择器
        statusPicker = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            val item = selectEntity?.status?.get(options1)
            tvAffection.text = item?.name
            submitData(status = item?.value)
        }.apply {
            isCenterLabel(true)
            isAlphaGradient(true)
            setTitleText("感情状况")
        }.build()

        //工作行业选择器
        workPicker = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            val item = selectEntity?.work?.get(options1)
            // Work options are plain strings, so the same text is shown and submitted; the
            // identity picker works the same way.
            tvWork.text = item
            submitData(work = item)
        }.apply {
            isCenterLabel(true)
            isAlphaGradient(true)
            setTitleText("工作行业")
        }.build()

        //身份类型选择器
        idPicker = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            val item = selectEntity?.identity?.get(options1)
            tvIdentity.text = item
            submitData(identity = item)
        }.apply {
            isCenterLabel(true)
            isAlphaGradient(true)
            setTitleText("身份类型")
        }.build()

        // The city data is local and set up at once; getData is a network request and fills the
        // other pickers later.
        initCity()
        getData()
    }

    /**
     * Builds three parallel lists from the assets file: province names, the city names of each
     * province, and the area names of each city. Their indexes match cityList, which lets the
     * callback map the three wheel positions back to entities and codes.
     */
    private fun initCity() {
        val json = ResourceUtils.readAssets2String("BRCity.json")
        cityList = JSON.parseArray(json, CityEntity::class.java)
        val provinceList = ArrayList<String>()
        val cityListStr = ArrayList<List<String>>()
        val areaList = ArrayList<List<List<String>>>()
        cityList?.forEach {
            provinceList.add(it.name)
            cityListStr.add(it.cityStringList)
            areaList.add(it.areaStringList)
        }
        //家乡选择器（省/市/区）
        cityPicker = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            val p = provinceList.getOrNull(options1)
            // A blank province leaves the city empty, and a blank city leaves the area empty. []
            // is used where the guard has already shown the index to be valid.
            val c = if (p.isNullOrBlank()) "" else cityListStr[options1].getOrNull(options2)
            val a = if (c.isNullOrBlank()) "" else areaList[options1][options2].getOrNull(options3)
            // Empty levels add no space. For example, a province P with city C and no area shows
            // "P C".
            tvHometown.text = "$p${c.isNotNullAddSpace()}${a.isNotNullAddSpace()}"
            // Submits region codes, not the names shown on screen: three codes joined by single
            // spaces, which submitData splits back into province, city and district. A missing
            // city or area level gives an empty code.
            val code = "${cityList?.getOrNull(options1)?.code}" +
                    " ${cityList?.getOrNull(options1)?.cityList?.getOrNull(options2)?.code ?: ""}" +
                    " ${cityList?.getOrNull(options1)?.cityList?.getOrNull(options2)?.areaList?.getOrNull(options3)?.code ?: ""}"
            submitData(hometown = code)
        }.apply {
            isCenterLabel(true)
            isAlphaGradient(true)
            setTitleText("身份类型")
        }.build()
        // Linked three-level data: the second and third wheels follow the selection in the wheels
        // before them.
        cityPicker.setPicker(provinceList, cityListStr, areaList)
    }

    //非空时在前面加一个空格，空时返回空串
    private fun String?.isNotNullAddSpace(): String = if (isNullOrBlank()) "" else " $this"

    /**
     * Requests the option lists for the user's sex, parsed with toIntOrNull so a non-numeric value
     * sends null. On success the result is kept in selectEntity and loaded into six pickers.
     */
    private fun getData() {
        HttpManager.getInstance().getSelectInfo(object : ErrorObserver<HttpData<SelectInfoEntity>>(this) {
            override fun onSuccess(t: HttpData<SelectInfoEntity>) {
                t.get()?.let {
                    selectEntity = it

                    //身高体重选择器
                    val h = it.height
                    // One copy of the weight list per height, so the second wheel is the same
                    // whatever height is chosen.
                    val w = ArrayList<List<Int>>()
                    h.forEach { _ ->
                        w.add(it.weigh)
                    }
                    heightPicker.setPicker(h, w)


                    //角色选择器
                    val role = ArrayList<String>()
                    // Only names go to the wheel; the callback reads the item back from
                    // selectEntity by the same index, so both lists must keep one order.
                    it.role.forEach { r ->
                        role.add(r.name)
                    }
                    rolePicker.setPicker(role)

                    //体型选择器
                    val faceList = ArrayList<String>()
                    it.face.forEach { r ->
                        faceList.add(r.name)
                    }
                    facePicker.setPicker(faceList)

                    //感情选择器
                    val statusList = ArrayList<String>()
                    it.status.forEach { r ->
                        statusList.add(r.name)
                    }
                    statusPicker.setPicker(statusList)

                    //工作行业选择器
                    workPicker.setPicker(it.work)

                    //身份类型选择器
                    idPicker.setPicker(it.identity)
                }
            }

        }, userInfoEntity.sex.toIntOrNull())
    }

    /**
     * Picker rows hide the soft keyboard before showing a picker. Multi-select rows open
     * ModifyInfoSelectActivity with a "type" that the launcher reads back to choose the field.
     */
    override fun setListener() {
        binding.llAvatar.setOnClickListener {
            // The gallery opens only after the storage permission check, for one image with a
            // forced square crop.
            PermissionCheckUtil.checkStoragePermission(this) {
                val builder = FunctionConfig.Builder()
                    .setMutiSelectMaxSize(1)
                    .setEnableEdit(true)
                    .setEnableCrop(true)
                    .setEnableCamera(true)
                    .setForceCrop(true)
                    .setCropSquare(true)

                try {
                    // GalleryFinal is set up here if it has no config yet; any exception is only
                    // printed, so the tap then does nothing visible.
                    if (GalleryFinal.getCoreConfig() == null) {
                        App.getInstance().initGalleryFinal()
                    }
                    // Request code 100 is the only one mOnHandlerResultCallback acts on.
                    GalleryFinal.openGallerySingle(
                        100, builder.build(), mOnHandlerResultCallback
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        binding.llPhoto.setOnClickListener {
            startActivity(Intent(this, PhotoListActivity::class.java))
        }

        binding.llNickname.setOnClickListener {
            // The dialog starts from the shown nickname, which may come from an earlier edit on
            // this screen.
            val view = layoutInflater.inflate(R.layout.dialog_nickname, null)
            val nickName = view.findViewById<EditText>(R.id.etNickName)
            nickName.setText(tvNickname.text.toString())
            val dialog = MaterialAlertDialogBuilder(
                this, com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert
            )
                .setView(view)
                .show()
            // An empty BitmapDrawable makes the dialog window draw no background of its own.
            dialog.window?.setBackgroundDrawable(BitmapDrawable())
            view.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
                dialog.dismiss()
                val n = nickName.text.toString()
                // Blank input closes the dialog without changing the label or sending anything.
                if (n.isNotBlank()) {
                    tvNickname.text = n
                    submitData(name = n)
                }
            }
            view.findViewById<View>(R.id.tvCancel).setOnClickListener {
                dialog.dismiss()
            }
        }

        binding.llPersonalizedSign.setOnClickListener {
            val intent = Intent(this, ModifyRemarkActivity::class.java)
            // The editor starts from the signature shown, which an earlier edit may have changed.
            launcherRemark.launch(intent.putExtra("remark", tvPersonalizedSign.text.toString()))
        }

        binding.llBirthday.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            timePicker.show(true)
        }

        binding.llHeight.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            heightPicker.show(true)
        }

        binding.llRole.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            rolePicker.show(true)
        }

        binding.llStyle.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            facePicker.show(true)
        }

        binding.llObjective.setOnClickListener {
            val intent = Intent(this, ModifyInfoSelectActivity::class.java)
                .putExtra("title", "交友目的")
                .putExtra("type", "aim")
            // The option list goes in "key"; if getData has not finished, the extra is null.
            launcher.launch(intent.putExtra("key", selectEntity?.aim as ArrayList?))
        }

        binding.llAffection.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            statusPicker.show(true)
        }

        binding.llHometown.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            cityPicker.show(true)
        }

        binding.llWork.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            workPicker.show(true)
        }

        binding.llIdentity.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            idPicker.show(true)
        }

        binding.llPeculiarity.setOnClickListener {
            val intent = Intent(this, ModifyInfoSelectActivity::class.java)
                .putExtra("title", "个性特点")
                .putExtra("type", "style")
            launcher.launch(intent.putExtra("key", selectEntity?.style as ArrayList?))
        }

        binding.llLikeStyle.setOnClickListener {
            val intent = Intent(this, ModifyInfoSelectActivity::class.java)
                .putExtra("title", "喜欢的体型")
                .putExtra("type", "iFace")
            // Liked body type reuses the face option list, under the type "iFace".
            launcher.launch(intent.putExtra("key", selectEntity?.face as ArrayList?))
        }

        binding.llPersonality.setOnClickListener {
            val intent = Intent(this, ModifyInfoSelectActivity::class.java)
                .putExtra("title", "喜欢的个性特点")
                .putExtra("type", "iStyle")
            // Liked personality reuses the style option list, under the type "iStyle".
            launcher.launch(intent.putExtra("key", selectEntity?.style as ArrayList?))
        }

    }

    /**
     * Handles only request 100 and takes the first result, since the pick is limited to one. The
     * cropped file is shown at once on the UI thread before the upload, and uploadPic reverts it
     * if the upload fails.
     */
    val mOnHandlerResultCallback: GalleryFinal.OnHandlerResultCallback = object : GalleryFinal.OnHandlerResultCallback {
        override fun onHandlerSuccess(requestCode: Int, resultList: List<PhotoInfo>) {
            if (requestCode == 100) {
                //裁剪成功
                runOnUiThread {
                    val photoPath = resultList[0].photoPath
                    GlideApp.with(this@ModifyInfoActivity).load(File(photoPath)).circleCrop().into(ivAvatar)
                    uploadPic(photoPath)
                }
            }
        }

        override fun onHandlerFailure(requestCode: Int, errorMsg: String) {
            // Only a toast; the avatar keeps whatever it showed before.
            ToastUtils.showShort(errorMsg)
        }
    }

    /**
     * Gets a storage token for "head", reads the file into bytes and uploads them under the
     * current user id. A non-empty key from the upload is saved through submitPic; an empty one
     * brings back the old avatar.
     */
    private fun uploadPic(picPath: String) {

        HttpManager.getInstance().getParamCosToken(object : ErrorObserver<HttpData<COSParamEntity>>(this) {
            override fun onSuccess(t: HttpData<COSParamEntity>) {
                t.get()?.let {
                    val bytes = FileIOUtils.readFile2BytesByChannel(picPath)
                    val userId = UserManager.sInstance.userId
                    ImageUploadUtil(this@ModifyInfoActivity, it).uploadImage(userId, bytes) { s ->
                        if (!s.isNullOrEmpty()) {
                            submitPic(s)
                        } else {
                            ToastUtils.showLong("图片上传失败")
                            GlideApp.with(this@ModifyInfoActivity)
                                .load(userInfoEntity.head).circleCrop()
                                .into(ivAvatar)
                        }
                    }
                }

            }

        }, "head")
    }

    /**
     * Saves the uploaded key as the user's head picture and brings back the old avatar on failure.
     * Success only shows a toast; userInfoEntity.head keeps its value from the intent, so a later
     * revert loads that one.
     */
    fun submitPic(key: String) {
        HttpManager.getInstance().savePic(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onFailed(t: Throwable) {

                GlideApp.with(this@ModifyInfoActivity)
                    .load(userInfoEntity.head).circleCrop()
                    .into(ivAvatar)
            }

            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("头像设置成功")
            }

        }, "head", key)
    }

    /**
     * Sends a partial update holding only the arguments that are not null. Each caller passes one
     * argument, so every request changes a single field, or two for height and weight. Several
     * argument names differ from the server keys: name maps to nicename, peculiarity to style,
     * iFace to i_face and iStyle to i_style.
     */
    private fun submitData(
        name: String? = null,
        birthday: String? = null,
        height: String? = null,
        role: String? = null,
        face: String? = null,//体型
        aim: Array<String>? = null,//我的目的
        status: String? = null,//情况
        hometown: String? = null,
        work: String? = null,//行业
        identity: String? = null,//身份
        peculiarity: Array<String>? = null,//个性特点
        iFace: Array<String>? = null,//喜欢的体型
        iStyle: Array<String>? = null,//喜欢的个性
    ) {

        val content = HashMap<String, Any>()
        name?.let { content["nicename"] = it }// 修改昵称
        birthday?.let { content["birthday"] = it }
        // The text must contain a slash, as the height picker's always does. For example, "175/60"
        // sends height "175" and weigh "60".
        height?.let {
            val h = it.split("/")
            content["height"] = h[0]
            content["weigh"] = h[1]
        }
        role?.let { content["role"] = it }
        face?.let { content["face"] = it }
        aim?.let { content["aim"] = it }
        status?.let { content["status"] = it }
        // For example, a hometown with no area code arrives as "p c ", which splits into "p", "c"
        // and "", so district is sent as empty; getOrNull covers shorter strings.
        hometown?.let {
            val h = it.split(" ")
            content["province"] = h.getOrNull(0) ?: ""
            content["city"] = h.getOrNull(1) ?: ""
            content["district"] = h.getOrNull(2) ?: ""
        }
        work?.let { content["work"] = it }
        identity?.let { content["identity"] = it }
        peculiarity?.let { content["style"] = it }
        iFace?.let { content["i_face"] = it }
        iStyle?.let { content["i_style"] = it }


        // Labels have already changed before this request, and a failure does not revert them.
        HttpManager.getInstance().updateUserInfo(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("保存成功")
            }
        }, content)
    }

    /**
     * This screen sends no update for the signature; it only takes the "result" text back from the
     * editor.
     */
    private val launcherRemark = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                val result = data.getStringExtra("result")
                // Only the label is updated here, and the next edit starts from it;
                // userInfoEntity.remark keeps its earlier value.
                tvPersonalizedSign.text = result
            }
        }
    }

    /**
     * One launcher serves all four multi-select screens. The echoed "type" chooses the label and
     * the field, the "text" is shown and the "result" array is submitted. Any other type is
     * ignored.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                val type = data.getStringExtra("type")
                val result = data.getStringArrayExtra("result")
                val text = data.getStringExtra("text")
                when (type) {
                    "aim" -> {
                        tvObjective.text = text;submitData(aim = result)
                    }

                    "style" -> {
                        tvPeculiarity.text = text; submitData(peculiarity = result)
                    }

                    "iFace" -> {
                        tvLikeStyle.text = text; submitData(iFace = result)
                    }

                    "iStyle" -> {
                        tvPersonality.text = text; submitData(iStyle = result)
                    }
                }

            }
        }
    }
}
