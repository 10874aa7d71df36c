/*
 * Lets the user choose a cover background, either a preset from a server-fetched grid or a photo
 * picked and cropped in the gallery. init shows the current background in imageView, with the
 * bg_user_home drawable as fallback, and requests the preset list. Choosing a preset saves its
 * path and id. A picked photo is previewed, then uploaded with a COS token, and its URL is saved
 * with no id. Any save that returns data closes the page. imageView and mAdapter are set in init
 * and used later by the listeners and network callbacks, so init must run before those callbacks
 * fire.
 */
package com.welvano.budan.business.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.App
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.PhotoViewActivity
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityMyBackgroundBinding
import com.welvano.budan.model.BackgroundEntity
import com.welvano.budan.model.COSParamEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.util.ImageUploadUtil
import com.welvano.budan.util.PermissionCheckUtil
import com.welvano.budan.util.UserManager
import java.io.File

class MyBackgroundActivity : BaseActivity() {
    private lateinit var binding: ActivityMyBackgroundBinding
    private lateinit var recyclerView: RecyclerView
    /**
     * Assigned in init and read by setListener, so setListener depends on init having run first or
     * this lateinit access throws.
     */
    private lateinit var mAdapter: MyAdapter
    private lateinit var imageView: ImageView

    override fun getRootView(): View {
        binding = ActivityMyBackgroundBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("我的封面")
        imageView = binding.imageView
        // The error drawable is shown when the user has no background or the load fails.
        GlideApp.with(this).load(UserManager.sInstance.userInfo?.background).error(ContextCompat.getDrawable(this, R.drawable.bg_user_home)).into(imageView)

        recyclerView = binding.recyclerView
        mAdapter = MyAdapter()
        recyclerView.adapter = mAdapter
        val gridLayoutManager = GridLayoutManager(this, 3)
        recyclerView.layoutManager = gridLayoutManager
        // An empty list spans the full row; otherwise three items per row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter.items.isEmpty()) 3 else 1
            }
        }
        recyclerView.setHasFixedSize(true)
        getBackgroundList()
    }

    override fun setListener() {
        // Both the album and camera buttons run this same lambda and ignore the clicked view;
        // camera access comes from setEnableCamera inside the one gallery screen.
        val gallery: (View) -> Unit = {
            PermissionCheckUtil.checkStoragePermission(this) {
                val builder = FunctionConfig.Builder()
                builder.setMutiSelectMaxSize(1)
                        .setEnableEdit(true)
                        .setEnableCrop(true)
                        .setEnableCamera(true)
                        .setForceCrop(true)
                try {
                    // The gallery's core config is set up on demand if it is missing before the
                    // gallery opens.
                    if (GalleryFinal.getCoreConfig() == null) {
                        App.getInstance().initGalleryFinal()
                    }
                    // Request code 100 must match the check in mOnHandlerResultCallback, which
                    // ignores other codes.
                    GalleryFinal.openGallerySingle(100, builder.build(), mOnHandlerResultCallback)
                } catch (e: Exception) {
                    // A failure to open the gallery is only printed, so the user sees nothing
                    // happen.
                    e.printStackTrace()
                }
            }
        }
        binding.llAlbum.setOnClickListener {
            gallery(it)
        }
        binding.llCamera.setOnClickListener {
            gallery(it)
        }
        mAdapter.addOnItemChildClickListener(R.id.tvState, object : BaseQuickAdapter.OnItemChildClickListener<BackgroundEntity> {
            override fun onItemClick(adapter: BaseQuickAdapter<BackgroundEntity, *>, view: View, position: Int) {
                val item = adapter.items[position]
                // The background in use is not chosen again: the adapter binds this click on
                // every cell, whatever it shows.
                if (item.is_use == 1) return
                // is_vip is compared as the string "1", whereas is_use is an Int. A VIP-only
                // preset sends a non-VIP user to the VIP centre without saving anything.
                if (item.is_vip == "1" && UserManager.sInstance.userInfo?.is_vip != "1") {
                    ToastUtils.showShort("请先购买VIP")
                    startActivity(Intent(this@MyBackgroundActivity, VIPCenterActivity::class.java))
                    return
                }
                // Passing the preset id as bid sets presets apart from uploaded photos, which save
                // with bid left null.
                setBackgroundInfo(item.path, item.id)
            }
        })
        mAdapter.addOnItemChildClickListener(R.id.imageView, object : BaseQuickAdapter.OnItemChildClickListener<BackgroundEntity> {
            override fun onItemClick(adapter: BaseQuickAdapter<BackgroundEntity, *>, view: View, position: Int) {
                val item = adapter.items[position]
                // The grid shows thumb_path, but the full viewer gets real_path under the "key"
                // extra.
                startActivity(Intent(this@MyBackgroundActivity, PhotoViewActivity::class.java).putExtra("key", item.real_path))
            }

        })
    }

    /**
     * The pipeline runs in order: COS token, then the file bytes, then the upload under the
     * current userId, then a save of the returned URL through setBackgroundInfo.
     */
    private fun uploadPic(picPath: String) {
        HttpManager.getInstance().getParamCosToken(object : ErrorObserver<HttpData<COSParamEntity>>(this) {
            override fun onSuccess(t: HttpData<COSParamEntity>) {
                // If the token response has no data, nothing else runs and the preview keeps
                // showing the picked photo.
                t.get()?.let { cosParam ->
                    val bytes = FileIOUtils.readFile2BytesByChannel(picPath)
                    ImageUploadUtil(this@MyBackgroundActivity, cosParam).uploadImage(UserManager.sInstance.userId, bytes) { photoUrl ->
                        if (!TextUtils.isEmpty(photoUrl)) {
                            setBackgroundInfo(photoUrl!!)
                        } else {
                            ToastUtils.showLong("图片上传失败")
                            // The preview was replaced by the picked photo, so a failed upload
                            // puts the previous background back.
                            GlideApp.with(this@MyBackgroundActivity).load(UserManager.sInstance.userInfo?.background)
                                    .error(ContextCompat.getDrawable(this@MyBackgroundActivity, R.drawable.bg_user_home)).into(imageView)
                        }
                    }
                }
            }
        }, "head")
    }

    private fun getBackgroundList() {
        HttpManager.getInstance().getBackground(object : ErrorObserver<HttpData<List<BackgroundEntity>>>(this) {
            override fun onSuccess(t: HttpData<List<BackgroundEntity>>) {
                // A null list leaves the grid as it was; an empty list makes getSpanSize return 3.
                t.get()?.let {
                    mAdapter.submitList(it)
                }
            }
        })
    }


    /**
     * Success needs non-null response data, which shows a toast and closes the page. With null
     * data the page stays open and shows no message.
     */
    private fun setBackgroundInfo(path: String, bid: String? = null) {
        HttpManager.getInstance().savePic(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                if (t.get() != null) {
                    ToastUtils.showLong("设置成功")
                    finish()
                }
            }
        }, "background", path, bid = bid)
    }

    class MyAdapter : BaseQuickAdapter<BackgroundEntity, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BackgroundEntity?) {
            item?.let {
                GlideApp.with(context).load(it.thumb_path).into(holder.getView<ImageView>(R.id.imageView))
                holder.setText(R.id.tvName, it.name)
                holder.setVisible(R.id.ivVip, it.is_vip == "1")
                // Only items not in use bind the select click here, but the adapter has bound it on
                // every cell already, so the activity's listener skips the active background.
                if (it.is_use == 1) {
                    holder.setText(R.id.tvState, "使用中")
                    holder.setBackgroundResource(R.id.tvState, R.drawable.select_btn_yellow)
                } else {
                    holder.setText(R.id.tvState, "选择")
                    holder.setBackgroundResource(R.id.tvState, R.drawable.shape_grey_circle)
                    bindViewClickListener(holder, R.id.tvState)
                }
                // The image click is bound on every cell, including the one in use, so any
                // background can be viewed full size.
                bindViewClickListener(holder, R.id.imageView)
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_my_background, parent)
        }
    }

    /**
     * Built when the activity is created, so it already exists by the time setListener's lambda
     * passes it to the gallery.
     */
    private val mOnHandlerResultCallback: GalleryFinal.OnHandlerResultCallback =
            object : GalleryFinal.OnHandlerResultCallback {
                override fun onHandlerSuccess(requestCode: Int, resultList: List<PhotoInfo>) {
                    if (requestCode == 100) {
                        // The Glide load into imageView and the later callbacks run on the main
                        // thread here, whatever thread the gallery calls back on.
                        runOnUiThread {
                            // Multi-select is capped at 1, so only the first result is used.
                            val photoPath = resultList[0].photoPath
                            // The circle-cropped preview shows at once, before the upload
                            // finishes.
                            GlideApp.with(this@MyBackgroundActivity).load(File(photoPath)).circleCrop().into(imageView)
                            uploadPic(photoPath)
                        }
                    }
                }

                override fun onHandlerFailure(requestCode: Int, errorMsg: String) {
                    // Unlike onHandlerSuccess, this shows the message for any request code.
                    ToastUtils.showShort(errorMsg)
                }
            }
}
