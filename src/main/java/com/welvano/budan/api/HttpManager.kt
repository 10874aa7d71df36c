/*
 * HttpManager is one shared object that builds a single OkHttp client and Retrofit instance the
 * first time it is needed, then offers one method per server endpoint. Each endpoint method calls
 * checkServer first. That call cancels the observer's earlier subscription and makes sure the
 * client and the BaseService proxy exist; if they cannot be built, the failure goes to the
 * observer instead of a request. The method then builds a parameter map, with the UserManager
 * token either inside it or passed alongside, and hands the BaseService Observable to toSubscribe,
 * which runs it off the main thread and delivers the converted result on it.
 */
package com.welvano.budan.api

import com.alibaba.fastjson2.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.App
import com.welvano.budan.R
import com.welvano.budan.api.convert.FastJsonConverterFactory
import com.welvano.budan.model.AuthEntity
import com.welvano.budan.model.BackgroundEntity
import com.welvano.budan.model.BuyPromotionEntity
import com.welvano.budan.model.COSParamEntity
import com.welvano.budan.model.ChatListEntity
import com.welvano.budan.model.ComplaintTypeEntity
import com.welvano.budan.model.FrameCategoryEntity
import com.welvano.budan.model.FrameListEntity
import com.welvano.budan.model.GradeEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.HttpResult
import com.welvano.budan.model.LoginEntity
import com.welvano.budan.model.MsgCountEntity
import com.welvano.budan.model.PhotoEntity
import com.welvano.budan.model.PromotionInfoEntity
import com.welvano.budan.model.RecordBuyEntity
import com.welvano.budan.model.RecordChargeEntity
import com.welvano.budan.model.RecordIncomeEntity
import com.welvano.budan.model.RecordPromotionEntity
import com.welvano.budan.model.SelectInfoEntity
import com.welvano.budan.model.SquareCommentEntity
import com.welvano.budan.model.SquareEntity
import com.welvano.budan.model.SquareGiftEntity
import com.welvano.budan.model.SquareLikeEntity
import com.welvano.budan.model.SquareMsgEntity
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.model.VipEntity
import com.welvano.budan.model.VisitInfoEntity
import com.welvano.budan.model.WalletChargeEntity
import com.welvano.budan.util.UserManager
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The constructor is private, so the only instance is the one SingletonHolder creates. The client,
 * Retrofit and service below are therefore shared by every caller in the process.
 */
class HttpManager private constructor() {

    /**
     * One Throwable is created per manager and given to onError by checkServer whenever
     * getRetrofit yields null. Every such failure receives this same object, and its stack trace
     * records where the manager was constructed, not where the failing call was made.
     */
    private val THROWABLE_ERROR_SERVER: Throwable = Throwable("服务器地址格式错误！")

    @Volatile private var mBaseService: BaseService? = null
    /**
     * Assigned in getRetrofit and set back to null when the base URL is rejected, so the next
     * request attempts the build again.
     */
    private var mRetrofit: Retrofit? = null

    private var mRandom: String? = null

    /**
     * Returns mRandom exactly as held, or null when it has not been set. The field is private, so
     * only code in this class can change it.
     */
    fun getAesKey(): String? {
        return mRandom
    }

    companion object {
        /**
         * The holder object is initialised the first time getInstance() is called. JVM class
         * initialisation guarantees HttpManager is constructed only once, even when several
         * threads call it together.
         */
        fun getInstance() = SingletonHolder.instance
    }

    //单例模式
    private object SingletonHolder {
        val instance = HttpManager()
    }

    /**
     * Returns the shared Retrofit, building the client and service on first use. A null result
     * means the base URL was rejected, and checkServer treats null as "send nothing".
     */
    private fun getRetrofit(): Retrofit? {
        // mBaseService is set last, so a thread that finds it set finds mRetrofit set too.
        if (mBaseService == null) {
            // The lock is the Retrofit class object, so it is shared with any other code that
            // synchronizes on that class.
            synchronized(Retrofit::class.java) {
                // Every request passes through the header interceptor, uses one TIME_OUT value in
                // seconds for connect, read and write, keeps cookies in a jar bound to the
                // application context, resolves names through Inet4FirstDns and is retried on
                // connection failure.
                val clientBuilder = OkHttpClient
                    .Builder()
                    .addInterceptor(RequestHeaderInterceptor())
                    .connectTimeout(APIConstants.TIME_OUT.toLong(), TimeUnit.SECONDS)
                    .readTimeout(APIConstants.TIME_OUT.toLong(), TimeUnit.SECONDS)
                    .writeTimeout(APIConstants.TIME_OUT.toLong(), TimeUnit.SECONDS)
                    .cookieJar(CookiesManager(App.getInstance().applicationContext))
                    .dns(Inet4FirstDns())
                    .retryOnConnectionFailure(true)
                // Any exception in this block, including a failed check below, is caught and
                // printed. The builder then keeps OkHttp's default socket factory and trust
                // manager, and the client is still built.
                try {
                    val trustManager: X509TrustManager
                    val sslSocketFactory: SSLSocketFactory
                    // getDefaultAlgorithm picks the platform's default trust algorithm. init with
                    // a null KeyStore makes the factory use the system's default trusted
                    // certificates.
                    val trustManagerFactory: TrustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    trustManagerFactory.init(null as KeyStore?)
                    val trustManagers =
                        trustManagerFactory.trustManagers
                    // check throws IllegalStateException unless there is exactly one trust manager
                    // and it is an X509TrustManager. The two-argument sslSocketFactory call below
                    // needs an X509TrustManager.
                    check(
                        !(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)
                    ) { "Unexpected default trust managers:" + Arrays.toString(trustManagers) }
                    trustManager = trustManagers[0] as X509TrustManager
                    // A temporary client is built only to read the SSLSocketFactory OkHttp would
                    // use by default. Tls12SocketFactory wraps that factory, and the wrapper is
                    // installed together with the trust manager found above.
                    sslSocketFactory = clientBuilder.build().sslSocketFactory
                    clientBuilder.sslSocketFactory(Tls12SocketFactory(sslSocketFactory), trustManager)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Application interceptors run in the order they are added, so this logger comes
                // after RequestHeaderInterceptor and sees the request with that interceptor's
                // changes applied.
                if (APIConstants.DEBUG) {
                    clientBuilder.addInterceptor(NewLoggingInterceptor())
                }
                // Retrofit.Builder.baseUrl throws IllegalArgumentException when SERVER_URL cannot
                // be parsed as an HTTP URL. The RxJava3 call adapter is what lets BaseService
                // methods return the Observables that toSubscribe consumes.
                try {
                    mRetrofit = Retrofit.Builder()
                        .baseUrl(APIConstants.SERVER_URL)
                        .addConverterFactory(FastJsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .client(clientBuilder.build())
                        .build()
                    // initServices must run after mRetrofit is assigned, because it dereferences
                    // mRetrofit with !!. It also runs last, so a non-null mBaseService means both
                    // fields are ready.
                    initServices()
                } catch (e: IllegalArgumentException) {
                    // On a bad URL the user sees a toast, mRetrofit goes back to null and
                    // mBaseService stays null. Each later request therefore repeats the whole
                    // build, including the client setup above, and fails again while the URL is
                    // unchanged.
                    ToastUtils.showLong(R.string.invalid_server_address)
                    mRetrofit = null
                    if (APIConstants.DEBUG) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Null only after the IllegalArgumentException path above. Once the build succeeds, the
        // same instance is returned on every call.
        return mRetrofit
    }

    /**
     * Creates the BaseService proxy from mRetrofit. It may be called only after mRetrofit is set,
     * as the !! requires.
     */
    private fun initServices() {
        mBaseService = mRetrofit!!.create(
            BaseService::class.java
        )
    }

    /**
     * Gatekeeper run at the top of every endpoint method. It returns true only when getRetrofit
     * yields a Retrofit, which also means initServices has set mBaseService, so the mBaseService!!
     * in the callers holds. On false it has already called observer.onError with
     * THROWABLE_ERROR_SERVER, and the caller sends nothing.
     */
    private fun checkServer(observer: Observer<*>): Boolean {
        // If the observer is an ErrorObserver that still holds an undisposed disposable from an
        // earlier subscription, that subscription is disposed first. Reusing one observer for a
        // new request therefore stops the earlier request from still delivering to it.
        if (observer is ErrorObserver<*>) {
            if (observer.disposable != null) {
                if (!observer.disposable!!.isDisposed) {
                    observer.disposable!!.dispose()
                }
            }
        }
        return if (this.getRetrofit() != null) {
            true
        } else {
            observer.onError(THROWABLE_ERROR_SERVER)
            false
        }
    }

    /**
     * subscribeOn(io) makes the network call on the IO pool, and unsubscribeOn(io) runs upstream
     * disposal there as well. Because observeOn(main) comes before map, HttpResultFunction
     * converts HttpResult<T> to HttpData<T> on the main thread, and anything it throws reaches
     * observer.onError on that thread.
     */
    private fun <T> toSubscribe(observable: Observable<HttpResult<T>>, observer: Observer<HttpData<T>>) {
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map(HttpResultFunction<T>()).subscribe(observer)
    }

    /**
     * 登录
     */
    fun login(observer: Observer<HttpData<LoginEntity>>, phone: String, pwd: String) {
        // The credentials go in the map as username and password, and no access token is sent.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["username"] = phone
            map["password"] = pwd
            toSubscribe(mBaseService!!.login(map), observer)
        }
    }

    /**
     * 注册
     */
    fun register(
        observer: Observer<HttpData<LoginEntity>>, phone: String, pwd: String, code: String, invite: String = ""
    ) {
        // pwd is sent twice, as password and as r_password. invite defaults to an empty string,
        // and share_number is present in the map whether or not an invite was given.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["username"] = phone
            map["password"] = pwd
            map["r_password"] = pwd
            map["sms"] = code
            map["share_number"] = invite
            toSubscribe(mBaseService!!.register(map), observer)
        }
    }

    /**
     * 发送验证码
     */
    fun sendCode(observer: Observer<HttpData<Any>>, phone: String) {
        // Only the phone number is sent, under the key username, with no token.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["username"] = phone
            toSubscribe(mBaseService!!.sendCode(map), observer)
        }
    }

    /**
     * 获取选择项
     */
    fun getSelectInfo(observer: Observer<HttpData<SelectInfoEntity>>, sex: Int? = null) {
        // sex is left out of the map when null rather than sent as null, and client is always 1.
        // For example, getSelectInfo(obs) sends {client=1}, while getSelectInfo(obs, 2) sends
        // {sex=2, client=1}.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            if (sex != null) map["sex"] = sex
            map["client"] = 1
            toSubscribe(mBaseService!!.getSelectInfo(map), observer)
        }
    }

    /**
     * 重置密码
     */
    fun resetPwd(observer: Observer<HttpData<Any>>, phone: String, pwd: String, code: String) {
        // As in register, pwd fills both password and r_password, and no token is sent.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["username"] = phone
            map["password"] = pwd
            map["r_password"] = pwd
            map["sms"] = code
            toSubscribe(mBaseService!!.resetPwd(map), observer)
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(observer: Observer<HttpData<UserInfoEntity>>, uid: String? = null) {
        // The token travels inside the map under access-token, the form most list and read calls
        // here use. With uid null, the map holds only the token.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            // The token is read from UserManager on every call, so after it changes the next
            // request carries the new value without anything here being rebuilt.
            map["access-token"] = UserManager.sInstance.token
            if (uid != null) map["uid"] = uid
            toSubscribe(mBaseService!!.getUserInfo(map), observer)
        }
    }

    /**
     * 获取聊天列表
     */
    fun listChat(observer: Observer<HttpData<List<ChatListEntity>>>, page: Int) {
        // page comes from the caller, and limit is always APIConstants.LIMIT_MORE, the page size
        // shared by most paged calls below.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            toSubscribe(mBaseService!!.listChat(map), observer)
        }
    }

    /**
     * 获取推荐的聊天列表
     */
    fun listRecommendChat(observer: Observer<HttpData<List<ChatListEntity>>>, page: Int) {
        // Sends the same parameters as listChat, to a different BaseService method.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            toSubscribe(mBaseService!!.listRecommendChat(map), observer)
        }
    }

    /**
     * 获取好友备注
     */
    fun getRemark(observer: Observer<HttpData<JSONObject>>, uid: String) {
        // The other user's id goes under t_uid, the same key setRemark uses.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["t_uid"] = uid
            toSubscribe(mBaseService!!.getRemark(map), observer)
        }
    }

    /**
     * 设置好友备注
     */
    fun setRemark(observer: Observer<HttpData<Any>>, uid: String, remark: String) {
        // Here the token is a separate argument to BaseService, and the map holds only t_uid and
        // name. Most of the write calls below use this form.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["t_uid"] = uid
            map["name"] = remark
            toSubscribe(mBaseService!!.setRemark(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取投诉类型
     */
    fun complaintUser(observer: Observer<HttpData<ComplaintTypeEntity>>) {
        // No map is built; the token is the only value passed.
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.complaintUser(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 投诉用户
     */
    fun saveComplaint(observer: Observer<HttpData<Any>>, map: Map<String, Any>) {
        // The caller builds the map, and it is passed on as given with the token beside it.
        // Nothing here adds or checks keys.
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.saveComplaint(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 修改用户资料
     */
    fun updateUserInfo(observer: Observer<HttpData<Any>>, map: Map<String, Any>) {
        // Which profile fields are sent depends entirely on the caller's map; only the token is
        // supplied here.
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.updateUserInfo(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取cos上传凭证
     */
    fun getParamCosToken(observer: Observer<HttpData<COSParamEntity>>, bucket: String) {
        // The map holds only bucket, and the token goes beside it as a separate argument.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["bucket"] = bucket
            toSubscribe(mBaseService!!.getParamCosToken(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 提交cos图片数据
     */
    fun savePic(
        observer: Observer<HttpData<Any>>,
        type: String,
        path: String,
        pid: String? = null,
        sort: String? = null,
        bid: String? = null,
        fileType: String? = null
    ) {
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["type"] = type
            map["path"] = path
            // file_type starts as the String "1" and is overwritten further down when fileType is
            // not null. pid and bid are added only when not null.
            map["file_type"] = "1"
            pid?.let { map["p_id"] = it }
            // sort is parsed with Integer.parseInt, so "3" is sent as the Int 3. A non-numeric
            // sort throws NumberFormatException here, on the caller's thread, after checkServer
            // has already run and before any request is made.
            sort?.let { map["sort"] = Integer.parseInt(sort) }
            bid?.let { map["b_id"] = it }
            fileType?.let { map["file_type"] = it }
            toSubscribe(mBaseService!!.savePic(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取黑名单列表
     */
    fun listBlack(observer: Observer<HttpData<List<UserInfoEntity>>>) {
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.listBlack(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 本人拉黑
     */
    fun addBlack(observer: Observer<HttpData<Any>>, uid: String) {
        if (checkServer(observer)) {
            val map = mutableMapOf("uid" to uid)
            toSubscribe(mBaseService!!.addBlack(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 本人将对方解除黑名单
     */
    fun deleteBlack(observer: Observer<HttpData<Any>>, uid: String) {
        if (checkServer(observer)) {
            // Because the values mix a String and an Int, Kotlin infers a common supertype for
            // them. type is fixed at 99 for this call.
            val map = mutableMapOf("uid" to uid, "type" to 99)
            toSubscribe(mBaseService!!.deleteBlack(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 用户注销
     */
    fun userCancel(observer: Observer<HttpData<Any>>, code: String) {
        // Only the SMS code goes in the map, under sms, with the token beside it.
        if (checkServer(observer)) {
            val map = mutableMapOf("sms" to code)
            toSubscribe(mBaseService!!.userCancel(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 更换手机号
     */
    fun changePhone(observer: Observer<HttpData<Any>>, phone: String, code: String) {
        // The new phone number travels under username, the same key login and register use.
        if (checkServer(observer)) {
            val map = mutableMapOf("username" to phone, "sms" to code)
            toSubscribe(mBaseService!!.changePhone(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 提交意见反馈
     */
    fun userFeedback(observer: Observer<HttpData<Any>>, content: String) {
        if (checkServer(observer)) {
            val map = mutableMapOf("content" to content)
            toSubscribe(mBaseService!!.userFeedback(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取好友主页列表
     */
    fun listFriendHome(observer: Observer<HttpData<List<UserInfoEntity>>>, map: Map<String, Any>) {
        // Paging and filters are whatever the caller puts in map; no limit is added here.
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.listFriendHome(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取背景图
     */
    fun getBackground(observer: Observer<HttpData<List<BackgroundEntity>>>) {
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.getBackground(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 图片相册申请记录
     */
    fun listPhotoApplyRecord(observer: Observer<HttpData<List<UserInfoEntity>>>, page: Int, type: Int) {
        // Paged with LIMIT_MORE, and type is passed on as given.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            map["type"] = type
            toSubscribe(mBaseService!!.listPhotoApplyRecord(map), observer)
        }
    }

    /**
     * 获取图片相册列表
     */
    fun listPhoto(observer: Observer<HttpData<PhotoEntity>>, uid: String = "") {
        // uid defaults to an empty string and is always in the map, even when left at that
        // default.
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.listPhoto(UserManager.sInstance.token, mutableMapOf("uid" to uid)), observer)
        }
    }

    /**
     * 获取关注列表
     */
    fun listFans(observer: Observer<HttpData<List<UserInfoEntity>>>, page: Int, type: Int, uid: String? = null) {
        // Paged like listChat, with type always sent and uid added only when not null.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            map["type"] = type
            uid?.let { map["uid"] = it }
            toSubscribe(mBaseService!!.listFans(map), observer)
        }
    }

    /**
     * 获取分享码
     */
    fun getShareNumber(observer: Observer<HttpData<String>>) {
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.getShareNumber(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 基本粉丝列表操作
     */
    fun handleFans(observer: Observer<HttpData<Any>>, uid: String, type: Int, flag: Int) {
        // All three values are sent as given: uid as a String, and type and flag as Ints.
        if (checkServer(observer)) {
            val map = mutableMapOf("uid" to uid, "type" to type, "flag" to flag)
            toSubscribe(mBaseService!!.handleFans(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 处理图片相册申请
     */
    fun handlePhotoRecode(observer: Observer<HttpData<Any>>, type: Int, id: String? = null, uid: String? = null) {
        // uid goes under form_uid and id under id, each only when not null, while type is always
        // sent. With both left null, the map holds only type.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["type"] = type
            uid?.let { map["form_uid"] = it }
            id?.let { map["id"] = it }
            toSubscribe(mBaseService!!.handlePhotoRecode(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 相册基本操作
     */
    fun handlePhoto(observer: Observer<HttpData<Any>>, pid: String, type: Int) {
        // The album entry id goes under p_id, the key savePic also uses for pid.
        if (checkServer(observer)) {
            val map = mutableMapOf("p_id" to pid, "type" to type)
            toSubscribe(mBaseService!!.handlePhoto(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取点赞记录
     */
    fun listLikeRecode(observer: Observer<HttpData<List<UserInfoEntity>>>, page: Int, type: Int) {
        // Paged with LIMIT_MORE, and type selects the records.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            map["type"] = type
            toSubscribe(mBaseService!!.listLikeRecode(map), observer)
        }
    }

    /**
     * 用户点赞
     */
    fun likePhoto(observer: Observer<HttpData<Any>>, uid: String, type: Int) {
        if (checkServer(observer)) {
            // Only uid and type are sent, beside the token.
            val map = mutableMapOf("uid" to uid, "type" to type)
            toSubscribe(mBaseService!!.likePhoto(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 申请查看相册
     */
    fun applyPhotoAlbum(observer: Observer<HttpData<Any>>, uid: String) {
        if (checkServer(observer)) {
            val map = mutableMapOf("uid" to uid)
            toSubscribe(mBaseService!!.applyPhotoAlbum(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取推荐好友推荐的用户
     */
    fun listRecommendFriend(observer: Observer<HttpData<List<UserInfoEntity>>>, page: Int = APIConstants.PAGE_START, limit: Int = APIConstants.LIMIT_MORE) {
        // Unlike the other paged calls, both page and limit can be set by the caller. With the
        // defaults, it asks for page APIConstants.PAGE_START with LIMIT_MORE rows.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = limit
            toSubscribe(mBaseService!!.listRecommendFriend(map), observer)
        }
    }

    /**
     * 获取访客列表
     */
    fun listVisitRecode(observer: Observer<HttpData<List<UserInfoEntity>>>, page: Int, type: Int) {
        // Paged with LIMIT_MORE, and type selects the records.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            map["type"] = type
            toSubscribe(mBaseService!!.listVisitRecode(map), observer)
        }
    }

    /**
     * 获取访问关注人数
     */
    fun getVisitInfo(observer: Observer<HttpData<VisitInfoEntity>>) {
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.getVisitInfo(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 获取用户已经发布的信息或评论信息
     */
    fun listUserSquare(observer: Observer<HttpData<List<SquareEntity>>>, page: Int, uid: String? = null) {
        // uid is added only when not null.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            uid?.let { map["uid"] = uid }
            toSubscribe(mBaseService!!.listUserSquare(map), observer)
        }
    }

    /**
     * 得到单条详情
     */
    fun getSquareDetail(observer: Observer<HttpData<SquareEntity>>, sid: String) {
        // The post id travels as s_id, the key every square call here uses for it.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["s_id"] = sid
            toSubscribe(mBaseService!!.getSquareDetail(map), observer)
        }
    }

    /**
     * 用户发布信息
     */
    fun addSquare(observer: Observer<HttpData<Any>>, map: Map<String, Any>) {
        // The post's fields come entirely from the caller's map.
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.addSquare(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 用户删除广场发布的信息
     */
    fun deleteSquare(observer: Observer<HttpData<Any>>, id: String) {
        // The post id goes under s_id.
        if (checkServer(observer)) {
            val map = mutableMapOf("s_id" to id)
            toSubscribe(mBaseService!!.deleteSquare(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 用户广场操作：点赞、收藏
     */
    fun supportSquare(observer: Observer<HttpData<Any>>, type: Int, id: String, commId: String? = null) {
        if (checkServer(observer)) {
            // The map is typed MutableMap<String, Any> explicitly so that a String can be added
            // below. s_com_id is present only when commId is given; otherwise only s_id and type
            // are sent.
            val map = mutableMapOf<String, Any>("s_id" to id, "type" to type)
            commId?.let { map["s_com_id"] = it }
            toSubscribe(mBaseService!!.supportSquare(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取广场信息列表
     */
    fun listSquare(observer: Observer<HttpData<List<SquareEntity>>>, page: Int, type: Int) {
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            map["type"] = type
            toSubscribe(mBaseService!!.listSquare(map), observer)
        }
    }

    /**
     * 新增评论
     */
    fun addSquareComment(
        observer: Observer<HttpData<Any>>,
        sid: String,
        cid: String,
        pid: String? = null,
        pUid: String? = null,
        content: String
    ) {
        // s_id, c_id and content are always sent, while pid goes under p_id and pUid under to_uid
        // only when not null. content comes after the two defaulted parameters, so a caller that
        // skips pid or pUid must pass content by name.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["s_id"] = sid
            map["c_id"] = cid
            map["content"] = content
            pid?.let { map["p_id"] = it }
            pUid?.let { map["to_uid"] = it }
            toSubscribe(mBaseService!!.addSquareComment(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 删除回复
     */
    fun deleteSquareComment(observer: Observer<HttpData<Any>>, cid: String) {
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            // The comment id goes under c_id.
            map["c_id"] = cid
            toSubscribe(mBaseService!!.deleteSquareComment(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取点赞列表
     */
    fun listSquareLike(observer: Observer<HttpData<List<SquareLikeEntity>>>, page: Int, sid: String) {
        // Paged with LIMIT_MORE for the post named by s_id.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            map["s_id"] = sid
            toSubscribe(mBaseService!!.listSquareLike(map), observer)
        }
    }

    /**
     * 获取评论列表
     */
    fun listSquareComment(
        observer: Observer<HttpData<List<SquareCommentEntity>>>, page: Int, sid: String, sComId: String? = null
    ) {
        // Paged with LIMIT_MORE for the post in s_id. sComId adds s_com_id only when not null.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            map["s_id"] = sid
            sComId?.let { map["s_com_id"] = it }
            toSubscribe(mBaseService!!.listSquareComment(map), observer)
        }
    }

    /**
     * 获取打赏列表
     */
    fun listSquareSupport(observer: Observer<HttpData<List<SquareLikeEntity>>>, page: Int, sid: String, uid: String) {
        // Both s_id and uid are always sent here, along with the paging values.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            map["s_id"] = sid
            map["uid"] = uid
            toSubscribe(mBaseService!!.listSquareSupport(map), observer)
        }
    }

    /**
     * 获取未读消息条数
     */
    fun getSquareUnreadCount(observer: Observer<HttpData<MsgCountEntity>>) {
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.getSquareUnreadCount(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 获取广场消息列表
     */
    fun listSquareMessage(observer: Observer<HttpData<List<SquareMsgEntity>>>, page: Int, type: Int) {
        // Paged with LIMIT_MORE, and type selects the messages.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            map["type"] = type
            toSubscribe(mBaseService!!.listSquareMessage(map), observer)
        }
    }

    /**
     * 删除消息
     */
    fun deleteSquareMessage(observer: Observer<HttpData<Any>>, mid: Int) {
        // mid is an Int here, while the other delete calls in this class take String ids.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["m_id"] = mid
            toSubscribe(mBaseService!!.deleteSquareMessage(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 举报信息
     */
    fun reportSquare(observer: Observer<HttpData<Any>>, sid: String, type: Int) {
        // The post id goes under s_id and the report type under type.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["s_id"] = sid
            map["type"] = type
            toSubscribe(mBaseService!!.reportSquare(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取礼物列表
     */
    fun listSquareGift(observer: Observer<HttpData<List<SquareGiftEntity>>>) {
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.listSquareGift(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 打赏信息/评论
     */
    fun presentSquareGift(observer: Observer<HttpData<Any>>, sid: String, tUid: String, money: String) {
        // money is sent as the String given, under bd_money; nothing here parses or checks it.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["s_id"] = sid
            map["t_uid"] = tUid
            map["bd_money"] = money
            toSubscribe(mBaseService!!.presentSquareGift(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取钱包充值列表
     */
    fun listWalletCharge(observer: Observer<HttpData<List<WalletChargeEntity>>>) {
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.listWalletCharge(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 钱包充值
     */
    fun chargeWallet(observer: Observer<HttpData<String>>, id: String, payType: String, type: Int = 1) {
        // client_id is sent as the String "1", whereas activeVip sends client_id as the Int 1.
        // type defaults to 1.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["tu_id"] = id
            map["pay_type"] = payType
            map["client_id"] = "1"
            map["type"] = type
            toSubscribe(mBaseService!!.chargeWallet(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 钱包充值记录
     */
    fun listWalletChargeRecord(observer: Observer<HttpData<List<RecordChargeEntity>>>, type: Int) {
        // Not paged: the map holds only the token and type.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["type"] = type
            toSubscribe(mBaseService!!.listWalletChargeRecord(map), observer)
        }
    }

    /**
     * 钱包收益记录
     */
    fun listWalletIncomeRecord(observer: Observer<HttpData<List<RecordIncomeEntity>>>) {
        // The token is the only value, but it still goes in the map under access-token rather than
        // as a separate argument.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            toSubscribe(mBaseService!!.listWalletIncomeRecord(map), observer)
        }
    }

    /**
     * 钱包购买记录
     */
    fun listWalletBuyRecord(observer: Observer<HttpData<List<RecordBuyEntity>>>, type: String) {
        // type is a String here, while the other record calls take an Int type.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["type"] = type
            toSubscribe(mBaseService!!.listWalletBuyRecord(map), observer)
        }
    }

    /**
     * 提现-获取认证信息
     */
    fun getWalletAuth(observer: Observer<HttpData<AuthEntity>>) {
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.getWalletAuth(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 提现-输入认证
     */
    fun authWallet(observer: Observer<HttpData<Any>>, map: Map<String, Any>) {
        // The caller's map is passed on as given, with the token beside it.
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.authWallet(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取会员列表
     */
    fun getVipList(observer: Observer<HttpData<List<VipEntity>>>) {
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.getVipList(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 开通会员
     */
    fun activeVip(observer: Observer<HttpData<String>>, vId: String, payType: Int) {
        // payType is an Int here, while chargeWallet takes it as a String.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["v_id"] = vId
            map["pay_type"] = payType
            map["client_id"] = 1
            toSubscribe(mBaseService!!.activeVip(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 隐私设置
     */
    fun privateSet(observer: Observer<HttpData<Any>>, allowFollow: Int = -1, clearWatch: Int = -1) {
        // A value of -1 marks a setting to leave out. For example, privateSet(obs, allowFollow =
        // 0) sends {allow_follow=0}, and privateSet(obs) sends an empty map with the token beside
        // it.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            if (allowFollow != -1) map["allow_follow"] = allowFollow
            if (clearWatch != -1) map["clear_watch"] = clearWatch
            toSubscribe(mBaseService!!.privateSet(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取隐私设置
     */
    fun getPrivateSet(observer: Observer<HttpData<JSONObject>>) {
        // The result stays a fastjson2 JSONObject rather than a typed entity, so reading its
        // fields is up to the caller; getFirstPhotoSet below works the same way.
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.getPrivateSet(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 获取首页图片设置
     */
    fun getFirstPhotoSet(observer: Observer<HttpData<JSONObject>>) {
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.getFirstPhotoSet(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 获取头像框分类列表
     */
    fun getAvatarFrame(observer: Observer<HttpData<List<FrameCategoryEntity>>>) {
        if (checkServer(observer)) {
            toSubscribe(mBaseService!!.getAvatarFrame(UserManager.sInstance.token), observer)
        }
    }

    /**
     * 头像框列表
     */
    fun listAvatarFrame(observer: Observer<HttpData<List<FrameListEntity>>>, tid: String) {
        // Takes the token in the map plus tid, which selects the category.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["tid"] = tid
            toSubscribe(mBaseService!!.listAvatarFrame(map), observer)
        }
    }

    /**
     * 头像框的详情
     */
    fun getAvatarFrameGoods(observer: Observer<HttpData<List<FrameListEntity.FrameGood>>>, hid: String) {
        // hid selects the frame, and the result is a list of FrameGood, the type buyAvatarFrame
        // takes.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["hid"] = hid
            toSubscribe(mBaseService!!.getAvatarFrameGoods(map), observer)
        }
    }

    /**
     * 获取我的头像框
     */
    fun getMyAvatarFrame(observer: Observer<HttpData<List<FrameListEntity>>>, tid: String) {
        // The tid argument is sent under the key flag.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["flag"] = tid
            toSubscribe(mBaseService!!.getMyAvatarFrame(map), observer)
        }
    }

    /**
     * 购买头像框
     */
    fun buyAvatarFrame(observer: Observer<HttpData<String>>, item: FrameListEntity.FrameGood, tid: String = "") {
        // Each nullable field of item falls back to an empty string, so no null goes into the
        // HashMap. to_uid is always sent, empty by default. The token is sent twice, once in the
        // map and once as the separate argument.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["gid"] = item.gid ?: ""
            map["hid"] = item.hid ?: ""
            map["price"] = item.price ?: ""
            map["exp_day"] = item.expDay ?: ""
            map["to_uid"] = tid
            toSubscribe(mBaseService!!.buyAvatarFrame(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 使用头像框
     */
    fun useAvatarFrame(observer: Observer<HttpData<String>>, hid: String) {
        // As in buyAvatarFrame, the token goes both into the map and beside it.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["hid"] = hid
            toSubscribe(mBaseService!!.useAvatarFrame(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 获取推广工具列表
     */
    fun listUserTool(observer: Observer<HttpData<List<BuyPromotionEntity>>>, type: Int) {
        // Not paged: the map holds only the token and type.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["type"] = type
            toSubscribe(mBaseService!!.listUserTool(map), observer)
        }
    }

    /**
     * 获取推广工具购买记录
     */
    fun getUserTool(observer: Observer<HttpData<List<RecordPromotionEntity>>>, type: Int) {
        // Same map shape as listUserTool, sent to a different BaseService method.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["type"] = type
            toSubscribe(mBaseService!!.getUserTool(map), observer)
        }
    }

    /**
     * 获取推广工具详情
     */
    fun getUserToolDetail(observer: Observer<HttpData<List<FrameListEntity>>>, tid: String) {
        // tid is sent under tid, and the result reuses the FrameListEntity type.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["tid"] = tid
            toSubscribe(mBaseService!!.getUserToolDetail(map), observer)
        }
    }

    /**
     * 购买（领取）推广工具
     */
    fun buyUserTool(observer: Observer<HttpData<String>>, tid: String) {
        // tid is sent under tt_id, with the token both in the map and beside it.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["tt_id"] = tid
            toSubscribe(mBaseService!!.buyUserTool(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 激活推广工具
     */
    fun activeUserTool(observer: Observer<HttpData<String>>, tid: String? = null, sid: String? = null) {
        // tid goes under t_id and sid under s_id, each only when given. With neither given, the
        // map holds only the token.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            tid?.let { map["t_id"] = tid }
            sid?.let { map["s_id"] = it }
            toSubscribe(mBaseService!!.activeUserTool(UserManager.sInstance.token, map), observer)
        }
    }

    /**
     * 激活推广工具记录
     */
    fun listUserToolActiveRecord(observer: Observer<HttpData<List<RecordPromotionEntity>>>, type: Int) {
        // Not paged: the map holds only the token and type.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["type"] = type
            toSubscribe(mBaseService!!.listUserToolActiveRecord(map), observer)
        }
    }

    /**
     * 获取推广信息
     */
    fun getUserPromotionInfo(observer: Observer<HttpData<PromotionInfoEntity>>, type: Int) {
        // The token and type are the only values sent.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["type"] = type
            toSubscribe(mBaseService!!.getUserPromotionInfo(map), observer)
        }
    }

    /**
     * 获取等级记录
     */
    fun listUserGradeRecord(observer: Observer<HttpData<List<GradeEntity>>>, page: Int) {
        // Paged with LIMIT_MORE like listChat; no type is sent.
        if (checkServer(observer)) {
            val map: MutableMap<String, Any> = HashMap()
            map["access-token"] = UserManager.sInstance.token
            map["page"] = page
            map["limit"] = APIConstants.LIMIT_MORE
            toSubscribe(mBaseService!!.listUserGradeRecord(map), observer)
        }
    }
}
