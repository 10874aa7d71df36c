/*
 * Lets the user write a post of up to 500 counted characters, attach up to nine photos picked
 * through GalleryFinal, choose a visibility role and send it all as a square post. Picked photos
 * go into the grid adapter. On submit, each photo is uploaded with freshly fetched COS
 * credentials, and its key is saved and stored in picUrl at that photo's index. Once no slot is
 * empty, publish sends the content, the role and the keys. The role comes back from
 * ShareRangeActivity through shareRangeLauncher, and each failure path closes the loading dialog
 * that submit opened.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.App
import com.welvano.budan.adapter.PublishPhotoAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.PhotoViewActivity
import com.welvano.budan.databinding.ActivityPublishBinding
import com.welvano.budan.model.COSParamEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.util.ImageUploadUtil
import com.welvano.budan.util.PermissionCheckUtil
import com.welvano.budan.util.UserManager

class PublishActivity : BaseActivity() {

    /**
     * The picker is opened with this code, and onHandlerSuccess ignores results carrying any other
     * code.
     */
    private val requestCodeImage = 1001

    private lateinit var binding: ActivityPublishBinding

    private lateinit var mAdapter: PublishPhotoAdapter

    private lateinit var recyclerViewPhoto: RecyclerView

    private lateinit var tvTextLength: TextView

    private lateinit var etContent: EditText


    private lateinit var shareRangeLauncher: ActivityResultLauncher<Intent>


    override fun getRootView(): View {
        binding = ActivityPublishBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("发布")

        etContent = binding.etContent

        tvTextLength = binding.tvTextLength

        recyclerViewPhoto = binding.recyclerViewPhoto
        mAdapter = PublishPhotoAdapter()
        recyclerViewPhoto.adapter = mAdapter
        recyclerViewPhoto.layoutManager = GridLayoutManager(this, 3)
        recyclerViewPhoto.setHasFixedSize(true)
        recyclerViewPhoto.isNestedScrollingEnabled = false
        // Posting defers opening the picker until after init has returned, so it runs on a later
        // pass of the UI thread.
        recyclerViewPhoto.post {
            addPhoto()
        }

        // A cancelled result leaves the label and role unchanged, and a result without a role
        // extra falls back to 1.
        shareRangeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val data = it.data
                if(data != null){
                    binding.tvRolePrivate.text = data.getStringExtra("content")
                    rolePrivate = data.getIntExtra("role", 1)
                }
            }
        }

    }

    override fun setListener() {

        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    // The counter shows the current character count of the field; for example, 12
                    // characters display as 12/500.
                    tvTextLength.text = "${length}/500"
                }

            }

        })

        binding.tvSubmit.setOnClickListener {
            // The dialog stays up until publishing succeeds or a failure callback hides it.
            showLoadingDialog("正在发布")
            val photoList = mAdapter.getData()
            if (photoList.isNotEmpty()) {
                // One empty slot per photo, in the picked order; a new list drops the keys of an
                // earlier tap.
                picUrl = MutableList(photoList.size) { "" }
                // Each upload carries its index, so callbacks may finish in any order and still
                // fill the right slot.
                photoList.forEachIndexed { index, photo ->
                    uploadPic(photo.photoPath, index)
                }
            } else {
                publish()
            }


        }

        binding.llLocation.setOnClickListener {

        }


        binding.llPrivate.setOnClickListener {
            // Passing the current role lets the range screen start from the present choice.
            shareRangeLauncher.launch(Intent(this, ShareRangeActivity::class.java).putExtra("role", rolePrivate))
        }

        mAdapter.mListener = object : PublishPhotoAdapter.OnItemClickLister {
            override fun onItemClick(photoInfo: PhotoInfo) {
                startActivity(Intent(this@PublishActivity, PhotoViewActivity::class.java).putExtra("key", photoInfo.photoPath))
            }

            override fun onAddClick() {
                addPhoto()
            }

        }


        etContent.setOnTouchListener(touchListener)
    }

    /**
     * On down and move, the parent is told not to intercept, so a scrolling container does not
     * take the gestures meant for the text field; on up, interception is allowed again. Returning
     * false leaves the EditText to handle every event itself.
     */
    private val touchListener = View.OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_DOWN -> {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        v.performClick()
        false
    }


    /**
     * 图片选择回调
     */
    private val mOnHandlerResultCallback: GalleryFinal.OnHandlerResultCallback = object : GalleryFinal.OnHandlerResultCallback {
        override fun onHandlerSuccess(requestCode: Int, resultList: List<PhotoInfo>) {
            if (requestCode == requestCodeImage) {
                // With fewer than nine picks, one empty PhotoInfo is appended: three picks give a
                // list of four, and nine picks give exactly nine.
                val photos = resultList.toMutableList()
                if (photos.size < 9) {
                    photos.add(PhotoInfo())
                }

                mAdapter.submitList(photos)
            }
        }

        override fun onHandlerFailure(requestCode: Int, errorMsg: String) {
            ToastUtils.showShort(errorMsg)
        }
    }

    private fun addPhoto() {
        PermissionCheckUtil.checkStoragePermission(this) {
            val functionConfig = FunctionConfig.Builder()
                .setMutiSelectMaxSize(9)
                .setSelected(mAdapter.getData())
                .setEnableCrop(true)
                .setEnableEdit(true)
                .setEnableCamera(true)
            try {
                // GalleryFinal is set up on demand when it has no core config. Any exception is
                // only printed, so the picker simply does not open.
                if (GalleryFinal.getCoreConfig() == null)
                    App.getInstance().initGalleryFinal()
                GalleryFinal.openGalleryMulti(requestCodeImage, functionConfig.build(), mOnHandlerResultCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Null until the first submit with photos. There is one slot per photo, and an empty string
     * means that photo's key has not been saved yet.
     */
    private var picUrl: MutableList<String>? = null

    /**
     * Visibility role sent with the post; it starts at 1 and is replaced by ShareRangeActivity's
     * result.
     */
    private var rolePrivate = 1

    /**
     * Fetches credentials for "square" on every call, reads the whole file into bytes and uploads
     * it under the current user id. A non-empty returned key is passed to submitPic, while an
     * empty key or a response without data closes the dialog.
     */
    private fun uploadPic(path: String, index: Int) {
        HttpManager.getInstance().getParamCosToken(object : ErrorObserver<HttpData<COSParamEntity>>(this) {
            override fun onSuccess(t: HttpData<COSParamEntity>) {
                t.get()?.let {
                    val data = FileIOUtils.readFile2BytesByChannel(path)
                    ImageUploadUtil(this@PublishActivity, it).uploadImage(UserManager.sInstance.userId, data) {
                        if (!TextUtils.isEmpty(it)) {
                            submitPic(it!!, index)
                        } else {
                            ToastUtils.showLong("图片上传失败")
                            hideLoadingDialog()
                        }

                    }
                } ?: hideLoadingDialog()
            }

            // Without upload credentials nothing is published, so the dialog closes.
            override fun onFailed(t: Throwable) {
                super.onFailed(t)
                hideLoadingDialog()
            }

        }, "square")
    }


    fun submitPic(key: String, index: Int) {
        HttpManager.getInstance().savePic(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                // With three photos the slots start as ["","",""]. If index 2 and then index 0
                // save first, one slot is still empty; the save of index 1 fills the last slot,
                // and only that callback publishes.
                picUrl!![index] = key
                // Publishing waits until every photo has been saved, each key in its photo's slot.
                if (picUrl!!.none { it.isEmpty() }) {
                    publish()
                }
            }

            // The slot stays empty after a failed save, so this submit never reaches publish.
            override fun onFailed(t: Throwable) {
                hideLoadingDialog()
            }

        }, "square", key, null, null, null, "1")
    }


    fun publish() {
        val request = HashMap<String, Any>()
        request["content"] = etContent.text.toString()
        request["role"] = rolePrivate
        // Keys are attached only when picUrl exists, in photo order.
        picUrl?.let {
            request["files"] = it.toTypedArray()
        }

        HttpManager.getInstance().addSquare(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("发布成功")
                finish()
            }

            override fun onFailed(t: Throwable) {
                hideLoadingDialog()
            }

        }, request)
    }

}
