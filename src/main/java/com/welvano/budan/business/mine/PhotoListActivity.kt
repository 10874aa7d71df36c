/*
 * Displays a nine-slot photo album, either the user's own, which can be edited, or another user's,
 * which is read-only and can be liked. The choice depends on whether the "uid" extra is empty.
 * listPhoto fetches the album and fills photos, where index = sort - 1, and the nine ImageViews.
 * Tapping a filled slot opens a bottom sheet that can view, replace, delete or promote the photo.
 * Replacing or adding a photo runs click, then GalleryFinal, then mOnHandlerResultCallback, then
 * uploadPic, then submitPic. The pid and sort fields carry the target slot across those
 * asynchronous steps. Every successful change calls listPhoto again to redraw the grid.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.App
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.PhotoViewActivity
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityPhotoListBinding
import com.welvano.budan.model.COSParamEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.PhotoEntity
import com.welvano.budan.util.ImageUploadUtil
import com.welvano.budan.util.PermissionCheckUtil
import com.welvano.budan.util.UserManager
import com.welvano.budan.util.getDrawableRes
import com.welvano.budan.widget.CustomBottomSheetDialog

class PhotoListActivity : BaseActivity() {

    /**
     * Assigned in getRootView and read by init and setListener to reach the views.
     */
    private lateinit var binding: ActivityPhotoListBinding
    private lateinit var tvLike: TextView
    private lateinit var radio1: RadioButton
    private lateinit var radio2: RadioButton
    /**
     * Each image view gets a tag of 0..8 in init, and imageClick uses that tag as its index into
     * photos.
     */
    internal lateinit var image1: ImageView
    internal lateinit var image2: ImageView
    internal lateinit var image3: ImageView
    internal lateinit var image4: ImageView
    internal lateinit var image5: ImageView
    internal lateinit var image6: ImageView
    internal lateinit var image7: ImageView
    internal lateinit var image8: ImageView
    internal lateinit var image9: ImageView

    /**
     * Both dialogs are created only for the user's own album, so they stay null when uid is set.
     * They carry pid, sort and path of the tapped photo to their button handlers. dialogMain
     * serves slot 1, the main photo, and hides the set-main option.
     */
    private var dialogMain: CustomBottomSheetDialog? = null
    private var dialogOther: CustomBottomSheetDialog? = null

    /**
     * Target photo id and slot number, saved by click and sent later by submitPic after the pick
     * and upload finish. A second click before then overwrites them.
     */
    private var pid: String? = null
    private var sort: String? = null

    /**
     * Whether the viewer already likes this album. Set from the server in listPhoto and flipped by
     * supportPhoto, it decides whether the like button sends type 1 or 2.
     */
    internal var isSupport = false

    /**
     * An empty value means the user's own album. A non-empty value is passed to listPhoto and
     * likePhoto as the album owner.
     */
    private var uid = ""

    /**
     * Always rebuilt by listPhoto as nine entries, with null marking an empty slot. Lookups use
     * getOrNull, so taps before the first load give null values instead of throwing.
     */
    internal var photos: MutableList<PhotoEntity.PhotoFileEntity?>? = null

    override fun getRootView(): View {
            binding = ActivityPhotoListBinding.inflate(layoutInflater)
            return binding.root
        }

    override fun init() {
        // A missing extra becomes an empty string, which selects own-album mode.
        uid = intent.getStringExtra("uid") ?: ""

        if (uid.isEmpty()) {
            setPageTitle("个人相册")
            initMainDialog()
            initOtherDialog()
        } else {
            setPageTitle("他人相册")
            // For another user's album, the settings text and its container are hidden, because
            // setListener leaves them unwired in that mode.
            binding.textView.visibility = View.GONE
            binding.ll.visibility = View.GONE
        }

        image1 = binding.image1.apply {
            tag = 0
        }
        image2 = binding.image2.apply {
            tag = 1
        }
        image3 = binding.image3.apply {
            tag = 2
        }
        image4 = binding.image4.apply {
            tag = 3
        }
        image5 = binding.image5.apply {
            tag = 4
        }
        image6 = binding.image6.apply {
            tag = 5
        }
        image7 = binding.image7.apply {
            tag = 6
        }
        image8 = binding.image8.apply {
            tag = 7
        }
        image9 = binding.image9.apply {
            tag = 8
        }
        tvLike = binding.tvLike
        radio1 = binding.radio1
        radio2 = binding.radio2

        // The capacity is only a hint. The list is still empty until listPhoto pads it to nine
        // nulls.
        photos = ArrayList(9)
        listPhoto()
    }

    private fun initMainDialog() {
        dialogMain = CustomBottomSheetDialog(this)
        val sheetView = dialogMain!!.layoutInflater.inflate(R.layout.dialog_photo_edit, null)
        sheetView.findViewById<TextView>(R.id.tvSetMain).visibility = View.GONE
        // Opens the full-size viewer with the path stored when the sheet was shown.
        sheetView.findViewById<TextView>(R.id.tvBigPhoto).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    PhotoViewActivity::class.java
                ).putExtra("key", dialogMain?.path)
            )
            dialogMain?.dismiss()
        }
        sheetView.findViewById<TextView>(R.id.tvChange).setOnClickListener {
            // Starts a replacement for the same photo id and slot.
            click(dialogMain?.pid, dialogMain?.sort)
            dialogMain?.dismiss()
        }
        sheetView.findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            // Type 1 asks the server to delete the photo.
            handlePhoto(dialogMain?.pid, 1)
            dialogMain?.dismiss()
        }
        sheetView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialogMain?.dismiss() }
        dialogMain?.setContentView(sheetView)
    }

    private fun initOtherDialog() {
        dialogOther = CustomBottomSheetDialog(this)
        val sheetView = dialogOther!!.layoutInflater.inflate(R.layout.dialog_photo_edit, null)
        sheetView.findViewById<TextView>(R.id.tvBigPhoto).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    PhotoViewActivity::class.java
                ).putExtra("key", dialogOther?.path)
            )
            dialogOther?.dismiss()
        }
        sheetView.findViewById<TextView>(R.id.tvChange).setOnClickListener {
            click(dialogOther?.pid, dialogOther?.sort)
            dialogOther?.dismiss()
        }
        sheetView.findViewById<TextView>(R.id.tvSetMain).setOnClickListener {
            // Type 2 makes this photo the main one, as the success toast shows.
            handlePhoto(dialogOther?.pid, 2)
            dialogOther?.dismiss()
        }
        sheetView.findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            handlePhoto(dialogOther?.pid, 1)
            dialogOther?.dismiss()
        }
        sheetView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialogOther?.dismiss() }
        dialogOther?.setContentView(sheetView)
    }

    override fun setListener() {
        // On the own album this opens the like records. On another's album it toggles the like: 1
        // likes, 2 removes the like.
        tvLike.setOnClickListener {
            if (uid.isEmpty()) {
                startActivity(Intent(this, LikeRecordActivity::class.java))
            } else {
                supportPhoto(if (isSupport) 2 else 1)
            }
        }
        // Slot 1 gets its own handler because it uses dialogMain, which has no set-main option.
        // Slots 2-9 share imageClick and dialogOther.
        image1.setOnClickListener {
            if (uid.isEmpty()) {
                dialogMain?.pid = photos?.getOrNull(0)?.id
                dialogMain?.sort = photos?.getOrNull(0)?.sort
                dialogMain?.path = photos?.getOrNull(0)?.real_path
                dialogMain?.show()
            } else {
                startActivity(
                    Intent(
                        this,
                        PhotoViewActivity::class.java
                    ).putExtra("key", photos?.getOrNull(0)?.real_path)
                )
            }
        }
        image2.setOnClickListener(this::imageClick)
        image3.setOnClickListener(this::imageClick)
        image4.setOnClickListener(this::imageClick)
        image5.setOnClickListener(this::imageClick)
        image6.setOnClickListener(this::imageClick)
        image7.setOnClickListener(this::imageClick)
        image8.setOnClickListener(this::imageClick)
        image9.setOnClickListener(this::imageClick)

        // The controls below change the album, so they are wired only for the user's own album.
        if (uid.isNotEmpty()) {
            return
        }

        // The two radios act as a pair. A change is submitted only when the other radio was still
        // checked, so re-checking the same option sends nothing. Choosing radio1 submits status 1,
        // and choosing radio2 submits status 3.
        radio1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                radio1.isChecked = true
                if (radio2.isChecked) {
                    radio2.isChecked = false
                    submitData(true)
                }
            }
        }
        radio2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                radio2.isChecked = true
                if (radio1.isChecked) {
                    radio1.isChecked = false
                    submitData(false)
                }
            }
        }

        binding.tvAllowed.setOnClickListener {
            startActivity(Intent(this, AllowPhotoActivity::class.java))
        }

        // Each cell passes its slot number and the id already in it. An empty slot gives a null
        // id, and savePic receives that null pid.
        binding.cl1.setOnClickListener { click(photos?.getOrNull(0)?.id, "1") }
        binding.cl2.setOnClickListener { click(photos?.getOrNull(1)?.id, "2") }
        binding.cl3.setOnClickListener { click(photos?.getOrNull(2)?.id, "3") }
        binding.cl4.setOnClickListener { click(photos?.getOrNull(3)?.id, "4") }
        binding.cl5.setOnClickListener { click(photos?.getOrNull(4)?.id, "5") }
        binding.cl6.setOnClickListener { click(photos?.getOrNull(5)?.id, "6") }
        binding.cl7.setOnClickListener { click(photos?.getOrNull(6)?.id, "7") }
        binding.cl8.setOnClickListener { click(photos?.getOrNull(7)?.id, "8") }
        binding.cl9.setOnClickListener { click(photos?.getOrNull(8)?.id, "9") }
    }

    private fun imageClick(view: View) {
        if (uid.isEmpty()) {
            // view.tag holds the 0..8 index set in init. For example, image4 has tag 3, which
            // reads photos[3], the sort "4" slot.
            dialogOther?.pid = photos?.getOrNull(view.tag as Int)?.id
            dialogOther?.sort = photos?.getOrNull(view.tag as Int)?.sort
            dialogOther?.path = photos?.getOrNull(view.tag as Int)?.real_path
            dialogOther?.show()
        } else {
            startActivity(
                Intent(
                    this,
                    PhotoViewActivity::class.java
                ).putExtra("key", photos?.getOrNull(view.tag as Int)?.real_path)
            )
        }
    }

    /**
     * The id and slot are saved first because the gallery result arrives later in
     * mOnHandlerResultCallback. From there uploadPic and then submitPic send these fields.
     */
    private fun click(pid: String?, sort: String?) {
        this.pid = pid
        this.sort = sort
        PermissionCheckUtil.checkStoragePermission(this) {
            val builder = FunctionConfig.Builder()
            // Only one image may be picked, which is why the callback reads only resultList[0].
            builder.setMutiSelectMaxSize(1)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableCamera(true)
            try {
                // GalleryFinal is initialised on demand if it has no core config yet. Any
                // exception from opening the picker is only printed, so nothing visible happens.
                if (null == GalleryFinal.getCoreConfig()) {
                    App.getInstance().initGalleryFinal()
                }
                // Request code 100 must match the check in onHandlerSuccess, or the result is
                // ignored.
                GalleryFinal.openGallerySingle(100, builder.build(), mOnHandlerResultCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal fun listPhoto() {
        HttpManager.getInstance().listPhoto(object : ErrorObserver<HttpData<PhotoEntity>>(this) {
            override fun onSuccess(t: HttpData<PhotoEntity>) {
                val photoEntity = t.get() ?: return
                // All slots are hidden first. loadImage shows only the slots present in this
                // response, so deleted photos disappear.
                image1.visibility = View.GONE
                image2.visibility = View.GONE
                image3.visibility = View.GONE
                image4.visibility = View.GONE
                image5.visibility = View.GONE
                image6.visibility = View.GONE
                image7.visibility = View.GONE
                image8.visibility = View.GONE
                image9.visibility = View.GONE
                isSupport = photoEntity.is_support == 1
                tvLike.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    if (photoEntity.is_support == 1) this@PhotoListActivity.getDrawableRes(
                        R.drawable.ic_trends_like_selected
                    ) else this@PhotoListActivity.getDrawableRes(
                        R.drawable.ic_trends_like_unselect
                    ),
                    null,
                    null
                )
                // Setting a radio here can trigger the listeners wired in setListener.
                if (photoEntity.photoStatus == 1) {
                    radio1.isChecked = true
                } else {
                    radio2.isChecked = true
                }
                tvLike.text = photoEntity.photoHots.toString()
                photos?.clear()
                // Padding to nine nulls lets set(index) below write any slot without an
                // IndexOutOfBoundsException.
                photos?.addAll(List(9) { null })
                var mainPhoto: PhotoEntity.PhotoFileEntity? = null

                // Entries with sort "1" are taken out; the last one becomes the main photo
                val result = photoEntity.files.toMutableList()
                result.removeIf {
                    if (it.sort == "1") {
                        mainPhoto = it
                        true
                    } else {
                        false
                    }
                }
                photos?.set(0, mainPhoto)
                mainPhoto?.let { loadImage(image1, it.real_path) }

                // Sorts "2" to "9" map to index sort - 1 and the matching view. For example, sort
                // "7" goes to photos[6] and image7. Any other sort value is dropped. A repeated
                // sort overwrites the earlier entry.
                result.forEach {
                    if (it.sort in listOf(
                            "2",
                            "3",
                            "4",
                            "5",
                            "6",
                            "7",
                            "8",
                            "9"
                        )
                    ) {
                        photos?.set(it.sort?.toInt()!! - 1, it)
                        val path = it.real_path
                        when (it.sort) {
                            "2" -> loadImage(image2, path)
                            "3" -> loadImage(image3, path)
                            "4" -> loadImage(image4, path)
                            "5" -> loadImage(image5, path)
                            "6" -> loadImage(image6, path)
                            "7" -> loadImage(image7, path)
                            "8" -> loadImage(image8, path)
                            "9" -> loadImage(image9, path)
                        }
                    }
                }
            }

            // Failures are left to ErrorObserver. The grid keeps its previous state.
            override fun onFailed(t: Throwable) {
            }
        }, uid)
    }

    internal fun loadImage(image: ImageView, url: String?) {
        GlideApp.with(this)
            .load(url)
            .into(image)
        // Made visible at once, even before Glide finishes loading.
        image.visibility = View.VISIBLE
    }

    private fun submitData(isAllow: Boolean) {
        val map: MutableMap<String, Any> = HashMap()
        // Sent as "photo_status": 1 when allowed, 3 otherwise. The same field is read back as
        // photoStatus in listPhoto, where 1 checks radio1.
        map["photo_status"] = if (isAllow) 1 else 3
        HttpManager.getInstance().updateUserInfo(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("保存成功")
            }
        }, map)
    }

    /**
     * First gets COS upload parameters for the "photo" scope. It then uploads the file's bytes
     * under the current user id. A non-empty returned url is passed to submitPic as the stored
     * key.
     */
    private fun uploadPic(picPath: String) {
        HttpManager.getInstance().getParamCosToken(object :
            ErrorObserver<HttpData<COSParamEntity>>(this@PhotoListActivity) {
            override fun onSuccess(t: HttpData<COSParamEntity>) {
                val param = t.get() ?: return
                val uploadUtil = ImageUploadUtil(
                    this@PhotoListActivity,
                    param
                )
                val userId = UserManager.sInstance.userId
                uploadUtil.uploadImage(
                    userId,
                    FileIOUtils.readFile2BytesByChannel(picPath)
                ) { url ->
                    if (!TextUtils.isEmpty(url)) {
                        submitPic(url!!)
                    } else {
                        ToastUtils.showLong("图片上传失败")
                    }
                }
            }
        }, "photo")
    }

    /**
     * Saves the uploaded key into the slot held in pid and sort, then reloads the album to show
     * it.
     */
    internal fun submitPic(key: String) {
        HttpManager.getInstance().savePic(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("图片上传成功")
                listPhoto()
            }

            override fun onFailed(t: Throwable) {
            }
        }, "photo", key, pid, sort)
    }

    private val mOnHandlerResultCallback: GalleryFinal.OnHandlerResultCallback =
        object : GalleryFinal.OnHandlerResultCallback {
            // The callback can arrive off the main thread, so the upload is started on the UI
            // thread.
            override fun onHandlerSuccess(requestCode: Int, resultList: List<PhotoInfo>) {
                if (requestCode == 100) {
                    runOnUiThread {
                        uploadPic(resultList[0].photoPath)
                    }
                }
            }

            override fun onHandlerFailure(requestCode: Int, errorMsg: String) {
                ToastUtils.showShort(errorMsg)
            }
        }

    /**
     * A null pid means an empty slot, so nothing is sent. Type 1 deletes the photo and type 2 sets
     * it as main. Both reload the album on success.
     */
    private fun handlePhoto(pid: String?, type: Int) {
        if (pid == null) {
            return
        }
        HttpManager.getInstance().handlePhoto(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong(if (type == 1) "删除成功" else "设置成功")
                listPhoto()
            }

            override fun onFailed(t: Throwable) {
            }
        }, pid, type)
    }

    private fun supportPhoto(type: Int) {
        HttpManager.getInstance().likePhoto(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("操作成功")
                // The count is updated from the displayed text rather than refetched. For example,
                // "12" becomes "13" after a like and "11" after a removal. Text that is not a
                // number counts as 0.
                val num = tvLike.text.toString().toIntOrNull() ?: 0
                val drawable =
                    if (type == 1) {
                        isSupport = true
                        tvLike.text = (num + 1).toString()
                        this@PhotoListActivity.getDrawableRes(
                            R.drawable.ic_trends_like_selected
                        )
                    } else {
                        isSupport = false
                        tvLike.text = (num - 1).toString()
                        this@PhotoListActivity.getDrawableRes(
                            R.drawable.ic_trends_like_unselect
                        )
                    }
                tvLike.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    drawable,
                    null,
                    null
                )
            }
        }, uid, type)
    }
}
