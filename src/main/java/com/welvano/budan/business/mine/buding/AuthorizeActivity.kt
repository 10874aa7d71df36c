/*
 * Collects a name, an 18-character ID number, protocol consent and three photos, then submits them
 * through HttpManager.authWallet. Tapping one of the three image views checks storage permission
 * and opens GalleryFinal with request code 0, 1 or 2. mOnHandlerResultCallback passes that code
 * and the picked path to uploadPic, which fetches upload parameters, sends the file bytes through
 * ImageUploadUtil, stores the returned URL in picUrls at that index and previews the local file.
 * checkForm gates submission, so submitInfo runs only once every slot holds a non-blank URL.
 */
package com.welvano.budan.business.mine.buding

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.App
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.WebViewActivity
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityAuthorizeBinding
import com.welvano.budan.model.COSParamEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.util.ImageUploadUtil
import com.welvano.budan.util.UserManager
import java.io.File

class AuthorizeActivity : BaseActivity() {
    private lateinit var binding: ActivityAuthorizeBinding
    private lateinit var etName: EditText
    private lateinit var etNo: EditText
    lateinit var ivId1: ImageView
    lateinit var ivId2: ImageView
    lateinit var ivId3: ImageView
    private lateinit var cbProtocol : CheckBox
    lateinit var config: FunctionConfig
    /**
     * Uploaded image URLs by slot, where indexes 0, 1 and 2 match the request codes in setListener
     * and the cardFront, cardBack and cardHold keys in submitInfo; an empty string means that slot
     * has no upload yet.
     */
    val picUrls = arrayOf("","","")

    override fun getRootView(): View {
        binding = ActivityAuthorizeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("实名认证")
        etName = binding.etName
        etNo = binding.etNo
        ivId1 = binding.ivId1
        ivId2 = binding.ivId2
        ivId3 = binding.ivId3
        cbProtocol = binding.cbProtocol
        config = FunctionConfig.Builder()
            .setEnableCrop(true)
            .setEnableEdit(true)
            .setEnableCamera(true)
            .build()
        // GalleryFinal needs a core config before openGallerySingle can be used, so it is set up
        // here only when none exists yet.
        if (GalleryFinal.getCoreConfig() == null) {
            App.getInstance().initGalleryFinal()
        }
    }

    override fun setListener() {
        ivId1.setOnClickListener {
            // The gallery opens only inside the permission callback, and the request code 0 comes
            // back later as the picUrls index.
            com.welvano.budan.util.PermissionCheckUtil.checkStoragePermission(this) {
                GalleryFinal.openGallerySingle(0, config, mOnHandlerResultCallback)
            }
        }
        ivId2.setOnClickListener {
            com.welvano.budan.util.PermissionCheckUtil.checkStoragePermission(this) {
                GalleryFinal.openGallerySingle(1, config, mOnHandlerResultCallback)
            }
        }
        ivId3.setOnClickListener {
            com.welvano.budan.util.PermissionCheckUtil.checkStoragePermission(this) {
                GalleryFinal.openGallerySingle(2, config, mOnHandlerResultCallback)
            }
        }
        binding.tvProtocol.setOnClickListener {
            WebViewActivity.start(this,"http://admin.provider.example/script/provision/detail?type=6")
        }

        binding.tvSubmit.setOnClickListener {
            if (checkForm()) {
                submitInfo()
            }
        }
    }

    /**
     * Checks run in a fixed order and only the first failing one shows a toast. The text checks
     * also move focus to their field, while the consent and photo checks do not. A one-character
     * name is rejected even though it is not blank.
     */
    private fun checkForm(): Boolean {
        var verify = false
        if (etName.text.isNullOrBlank()) {
            ToastUtils.showLong("请填写真实姓名")
            etName.requestFocus()
        } else if (etName.text.length == 1) {
            ToastUtils.showLong("请填写正确的真实姓名")
            etName.requestFocus()
        } else if (etNo.text.isNullOrBlank()) {
            ToastUtils.showLong("请填写身份证号")
            etNo.requestFocus()
        } else if (!RegexUtils.isIDCard18(etNo.text)) {
            ToastUtils.showLong("请填写正确的身份证号")
            etNo.requestFocus()
        } else if (!cbProtocol.isChecked){
            ToastUtils.showLong("请阅读并同意协议")
        } else if (picUrls[0].isBlank()) {
            ToastUtils.showLong("请上传身份证人像面")
        } else if (picUrls[1].isBlank()) {
            ToastUtils.showLong("请上传身份证国微面")
        } else if (picUrls[2].isBlank()) {
            ToastUtils.showLong("请上传手持证件照")
        } else {
            verify = true
        }
        return verify
    }

    /**
     * Uploading takes two steps: the server call returns upload parameters, and only then are the
     * local file bytes sent by ImageUploadUtil. The loading dialog shown here is hidden in the
     * upload callback, when the parameters are null, or in onFailed.
     */
    private fun uploadPic(index : Int, path : String){
        showLoadingDialog("图片上传中")
        val observer = object : ErrorObserver<HttpData<COSParamEntity>>(this) {
            override fun onSuccess(data: HttpData<COSParamEntity>) {
                // If the response carries no parameters, the elvis branch only hides the dialog
                // and the slot stays unchanged.
                data.get()?.run {
                    val bytes = FileIOUtils.readFile2BytesByChannel(path)
                    val util = ImageUploadUtil(this@AuthorizeActivity, this)
                    util.uploadImage(UserManager.sInstance.userId,bytes){
                        run {
                            hideLoadingDialog()
                            // A null or blank result counts as a failure and leaves this slot's
                            // earlier URL in place, so a failed re-upload does not clear an
                            // earlier success.
                            if (!it.isNullOrBlank()) {
                                picUrls[index] = it
                                // The preview is posted with runOnUiThread and shows the local
                                // file rather than the uploaded URL.
                                runOnUiThread {
                                    GlideApp.with(this@AuthorizeActivity)
                                        .load(File(path))
                                        .centerCrop()
                                        .into(
                                            when (index) {
                                                0 ->  ivId1
                                                1 -> ivId2
                                                else -> ivId3
                                            }

                                    )
                                }
                            } else {
                                ToastUtils.showLong("图片上传失败")
                            }
                        }
                    }
                } ?: hideLoadingDialog()
            }

            override fun onFailed(t: Throwable) {
                super.onFailed(t)
                hideLoadingDialog()
            }
        }
        HttpManager.getInstance().getParamCosToken(observer, "certify")
    }

    /**
     * Called only after checkForm passes. On success the screen finishes. Failures are left to the
     * ErrorObserver base class, and the form stays open.
     */
    private fun submitInfo(){
        val observer: ErrorObserver<HttpData<Any>> = object : ErrorObserver<HttpData<Any>>(
            this
        ) {
            override fun onSuccess(data: HttpData<Any>) {
                ToastUtils.showLong("提交成功，等待审核")
                finish()
            }
        }
        // The values are read at submit time. The three card entries are the uploaded remote URLs,
        // not local paths.
        HttpManager.getInstance()
            .authWallet(observer, hashMapOf<String, Any>().apply {
                put("name",etName.text.toString())
                put("cardNumber",etNo.text.toString())
                put("cardFront",picUrls[0])
                put("cardBack",picUrls[1])
                put("cardHold",picUrls[2])
            })
    }

    val mOnHandlerResultCallback: GalleryFinal.OnHandlerResultCallback = object : GalleryFinal.OnHandlerResultCallback {
        override fun onHandlerSuccess(requestCode: Int, resultList: List<PhotoInfo>) {
            // Only one photo can be picked, so only the first result is used; requestCode is the
            // slot index from setListener.
            resultList[0].photoPath.let { uploadPic(requestCode, it) }
        }

        // A picker error only shows its message, so no upload starts and the slot keeps its
        // current URL.
        override fun onHandlerFailure(requestCode: Int, errorMsg: String) {
            ToastUtils.showShort(errorMsg)
        }
    }
}
