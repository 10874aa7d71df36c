/*
 * Collects a complaint about the user whose uid, location and type arrive as intent extras. The
 * form holds text with a length counter, screenshots picked one at a time with GalleryFinal into a
 * horizontal list, and a switch that adds that user to or removes them from the blacklist. On
 * confirm, uploadPic and submitData call each other: each picture is uploaded with a fresh COS
 * token and its returned name is appended to the shared photos list. When every picture is
 * uploaded, saveComplaint sends the text and those names.
 */
package com.welvano.budan.business.friend

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvano.budan.App
import com.welvano.budan.R
import com.welvano.budan.adapter.ComplaintDetailAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityComplaintDetailBinding
import com.welvano.budan.model.COSParamEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.util.ImageUploadUtil
import com.welvano.budan.util.PermissionCheckUtil
import com.welvano.budan.util.UserManager

class ComplaintDetailActivity: BaseActivity() {

    private lateinit var binding: ActivityComplaintDetailBinding

    private var uid: String? = null
    /**
     * Nullable, but init always assigns them from getIntExtra, where -1 marks a missing extra.
     */
    private var location: Int? = null
    private var type: Int? = null
    private lateinit var mAdapter: ComplaintDetailAdapter
    /**
     * Sent as file_path in upload order; a failed save clears it, while a failed upload keeps it.
     */
    val photos = mutableListOf<String>()

    override fun getRootView(): View {
        binding = ActivityComplaintDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        uid = intent.getStringExtra("uid")
        // getIntExtra returns the -1 default when the extra is absent, so a passed value of -1 is
        // treated the same as a missing one.
        location = intent.getIntExtra("location", -1)
        type = intent.getIntExtra("type", -1)

        // Any missing extra closes the screen before initView runs, so the list and adapter are
        // never built.
        if (uid.isNullOrEmpty() || location == -1 || type == -1) {
            finish()
        } else {
            setPageTitle("举报")
            initView()
        }
    }

    override fun setListener() {
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Recomputed from the field's full text after every edit, for example "37/200" for
                // 37 characters.
                binding.tvCount.text = "${binding.etContent.text?.length}/200"
            }

        })

        binding.btnConfirm.setOnClickListener {
            if (binding.etContent.text.isNullOrEmpty()) {
                ToastUtils.showLong("请输入举报内容")
            } else if (mAdapter.itemCount < 2) {
                ToastUtils.showLong("请上传证据截图")
            } else {
                submitData()
            }
        }

        // Each toggle calls the server at once, separate from submitting the complaint, and uses
        // uid with !!.
        binding.switchBlank.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) addBlack()
            else deleteBlack()
        }
    }

    private fun initView() {
        mAdapter = ComplaintDetailAdapter()
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.setHasFixedSize(true)

        mAdapter.addOnItemChildClickListener(R.id.imageView, object : BaseQuickAdapter.OnItemChildClickListener<String> {
            override fun onItemClick(adapter: BaseQuickAdapter<String, *>, view: View, position: Int) {
                // The picker opens only inside the permission callback, with single selection,
                // editing, cropping and camera enabled.
                PermissionCheckUtil.checkStoragePermission(this@ComplaintDetailActivity) {
                    val builder = FunctionConfig.Builder()
                        .setMutiSelectMaxSize(1)
                        .setEnableEdit(true)
                        .setEnableCrop(true)
                        .setEnableCamera(true)
                    try {
                        // GalleryFinal's core config is created on demand if the app has not set
                        // it yet; exceptions are only printed.
                        if (GalleryFinal.getCoreConfig() == null) {
                            App.getInstance().initGalleryFinal()
                        }
                        // Request code 100 is the only code the result callback acts on.
                        GalleryFinal.openGallerySingle(100, builder.build(), mOnHandlerResultCallback)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })

        mAdapter.addOnItemChildClickListener(R.id.ivClose, object : BaseQuickAdapter.OnItemChildClickListener<String> {
            override fun onItemClick(adapter: BaseQuickAdapter<String, *>, view: View, position: Int) {
                mAdapter.removeAt(position)
            }
        })
    }

    private fun addBlack() {
        HttpManager.getInstance().addBlack(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("已加入黑名单")
            }
        }, uid!!)
    }

    private fun deleteBlack() {
        HttpManager.getInstance().deleteBlack(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("已移出黑名单")
            }
        }, uid!!)
    }

    /**
     * Only the first result is used, which matches the single-pick limit; the adapter is changed
     * on the UI thread through runOnUiThread.
     */
    val mOnHandlerResultCallback = object : GalleryFinal.OnHandlerResultCallback {
        override fun onHandlerSuccess(requestCode: Int, resultList: List<PhotoInfo>) {
            if (requestCode == 100) {
                runOnUiThread {
                    mAdapter.add(resultList[0].photoPath)
                }
            }
        }

        override fun onHandlerFailure(requestCode: Int, errorMsg: String) {
            ToastUtils.showShort(errorMsg)
        }

    }

    /**
     * Uploads run one at a time: each successful upload adds its name to photos and calls back
     * here, so photos.size is the index of the next picture to send. Every picture goes up, but not
     * the blank add tile; with two pictures and the tile, items 0 and 1 go up, then the complaint
     * is saved with two names.
     */
    fun submitData() {
        // Upload the pending pictures one by one before submitting the complaint
        if (photos.size < mAdapter.items.count { it.isNotBlank() }) {
            // The elvis passes an empty path if getItem returns null.
            uploadPic(mAdapter.getItem(photos.size) ?: "")
            return
        }

        // Reached only once photos holds one name per non-blank item.
        showLoadingDialog("数据提交中")
        HttpManager.getInstance().saveComplaint(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("举报成功")
                finish()
            }

            override fun onFailed(t: Throwable) {
                hideLoadingDialog()
                ToastUtils.showLong("数据提交失败")
                // Clearing photos makes the next confirm upload every picture again, starting from
                // index 0.
                photos.clear()
            }

        }, HashMap<String, Any>().apply {
            // Location and type fall back to an empty string only if they are null; s_id is always
            // sent as "0".
            put("t_uid", uid ?: "")
            put("location_id", location ?: "")
            put("type_id", type ?: "")
            put("content", binding.etContent.text.toString())
            put("file_path", photos)
            put("s_id", "0")
        })
    }

    private fun uploadPic(picPath: String) {
        // Shown for each picture and hidden in the upload callback before submitData shows it
        // again for the next one.
        showLoadingDialog("数据提交中")
        // Each picture fetches its own COS token, passing "complaint" to getParamCosToken.
        HttpManager.getInstance().getParamCosToken(object : ErrorObserver<HttpData<COSParamEntity>>(this) {
            override fun onSuccess(t: HttpData<COSParamEntity>) {
                t.get()?.let { paramEntity ->
                    val pic = FileIOUtils.readFile2BytesByChannel(picPath)
                    ImageUploadUtil(this@ComplaintDetailActivity, paramEntity).uploadImage(
                        UserManager.sInstance.userId,
                        pic
                    ) { imgName ->
                        hideLoadingDialog()
                        // An empty name stops the chain with a toast. Earlier names stay in
                        // photos, so the next confirm resumes at that picture's index: with names
                        // for items 0 and 1 kept, upload restarts at item 2.
                        if (!TextUtils.isEmpty(imgName)) {
                            photos.add(imgName!!)
                            submitData()
                        } else {
                            ToastUtils.showLong("图片上传失败")
                        }
                    }
                }
            }

            override fun onFailed(t: Throwable) {
                // A token failure also stops the chain, and the names gathered so far are kept.
                hideLoadingDialog()
            }

        }, "complaint")
    }

    /**
     * Saves key under the "photo" type and then calls submitData again to continue the chain.
     */
    private fun submitPic(key: String) {
        HttpManager.getInstance().savePic(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                submitData()
            }

            override fun onFailed(t: Throwable) {
                hideLoadingDialog()
            }

        }, "photo", key)
    }

}
