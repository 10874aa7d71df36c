package com.welvano.budan.api

import com.alibaba.fastjson2.JSONObject
import com.welvano.budan.model.AuthEntity
import com.welvano.budan.model.BackgroundEntity
import com.welvano.budan.model.BuyPromotionEntity
import com.welvano.budan.model.COSParamEntity
import com.welvano.budan.model.ChatListEntity
import com.welvano.budan.model.ComplaintTypeEntity
import com.welvano.budan.model.FrameCategoryEntity
import com.welvano.budan.model.FrameListEntity
import com.welvano.budan.model.GradeEntity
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

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 请求接口
 */
@JvmSuppressWildcards
interface BaseService {

    /**
     * GET > 获取更换人物背景
     */
    @GET(APIConstants.API_GET_BACKGROUND)
    fun getBackground(
            @Query("access-token") token: String?
    ): Observable<HttpResult<List<BackgroundEntity>>>

    /**
     * GET > 获取头像框分类列表
     */
    @GET(APIConstants.API_AVATAR_FRAME_CATEGORY)
    fun getAvatarFrame(
            @Query("access-token") token: String?
    ): Observable<HttpResult<List<FrameCategoryEntity>>>

    /**
     * GET > 获取头像框
     */
    @GET(APIConstants.API_AVATAR_FRAME_LIST)
    fun listAvatarFrame(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<FrameListEntity>>>

    /**
     * GET > 获取头像框 > 分类
     */
    @GET(APIConstants.API_AVATAR_FRAME_GOODS)
    fun getAvatarFrameGoods(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<FrameListEntity.FrameGood>>>

    /**
     * GET > 获取头像框 > 我的
     */
    @GET(APIConstants.API_AVATAR_FRAME_MY)
    fun getMyAvatarFrame(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<FrameListEntity>>>

    /**
     * GET > 获取页面初始化信息
     */
    @GET(APIConstants.API_SELECT_INFO)
    fun getSelectInfo(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<SelectInfoEntity>>

    /**
     * GET > 获取会员特权列表
     */
    @GET(APIConstants.API_VIP_LIST)
    fun getVipList(
            @Query("access-token") token: String?
    ): Observable<HttpResult<List<VipEntity>>>

    /**
     * GET > 获取用户信息
     */
    @GET(APIConstants.API_GET_USER_INFO)
    fun getUserInfo(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<UserInfoEntity>>

    /**
     * GET > 获取访客信息
     */
    @GET(APIConstants.API_GET_VISIT_INFO)
    fun getVisitInfo(
            @Query("access-token") token: String?
    ): Observable<HttpResult<VisitInfoEntity>>

    /**
     * 获取消息列表
     */
    @POST(APIConstants.API_CHAT_LIST)
    fun listChat(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<ChatListEntity>>>

    /**
     * 获取消息列表-为你推荐
     */
    @GET(APIConstants.API_CHAT_RECOMMEND_LIST)
    fun listRecommendChat(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<ChatListEntity>>>

    /**
     * 获取好友列表
     */
    @POST(APIConstants.API_LIST_FRIEND)
    fun listFriendHome(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<List<UserInfoEntity>>>

    /**
     * 获取好友列表-为你推荐
     */
    @GET(APIConstants.API_LIST_RECOMMEND)
    fun listRecommendFriend(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<UserInfoEntity>>>

    /**
     * 拉黑名单列表
     */
    @GET(APIConstants.API_LIST_BLACK)
    fun listBlack(
            @Query("access-token") token: String?
    ): Observable<HttpResult<List<UserInfoEntity>>>

    /**
     * 访客记录列表
     */
    @GET(APIConstants.API_LIST_VISIT_RECODE)
    fun listVisitRecode(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<UserInfoEntity>>>

    /**
     * 飞粉记录列表
     */
    @GET(APIConstants.API_FANS_LIST)
    fun listFans(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<UserInfoEntity>>>

    /**
     * 用户升降记录列表
     */
    @GET(APIConstants.API_USER_GRADE)
    fun listUserGradeRecord(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<GradeEntity>>>

    /**
     * 点赞记录列表
     */
    @GET(APIConstants.API_LIKE_RECODE_LIST)
    fun listLikeRecode(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<UserInfoEntity>>>

    /**
     * 相册申请记录列表
     */
    @GET(APIConstants.API_PHOTO_APPLY_RECODE)
    fun listPhotoApplyRecord(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<UserInfoEntity>>>

    /**
     * 获取备注名
     */
    @GET(APIConstants.API_CHAT_GET_REMARK)
    fun getRemark(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<JSONObject>>

    /**
     * 举报列表
     */
    @GET(APIConstants.API_CHAT_COMPLAINT_LIST)
    fun complaintUser(
            @Query("access-token") token: String?
    ): Observable<HttpResult<ComplaintTypeEntity>>

    /**
     * 获取相册列表
     */
    @POST(APIConstants.API_PHOTO_LIST)
    fun listPhoto(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<PhotoEntity>>

    /**
     * 获取广场列表
     */
    @GET(APIConstants.API_SQUARE_LIST)
    fun listSquare(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<SquareEntity>>>

    /**
     * 获取个人圈子空间
     */
    @GET(APIConstants.API_SQUARE_USER_LIST)
    fun listUserSquare(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<SquareEntity>>>

    /**
     * 删除广场
     */
    @POST(APIConstants.API_SQUARE_DELETE)
    fun deleteSquare(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 获取广场详情
     */
    @GET(APIConstants.API_SQUARE_DETAIL)
    fun getSquareDetail(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<SquareEntity>>

    /**
     * 获取未读消息数量
     */
    @GET(APIConstants.API_SQUARE_UNREAD_COUNT)
    fun getSquareUnreadCount(
            @Query("access-token") token: String?
    ): Observable<HttpResult<MsgCountEntity>>

    /**
     * 删除消息
     */
    @POST(APIConstants.API_SQUARE_MESSAGE_DELETE)
    fun deleteSquareMessage(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 获取动态评论
     */
    @GET(APIConstants.API_SQUARE_COMMENT_LIST)
    fun listSquareComment(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<SquareCommentEntity>>>

    /**
     * 删除评论
     */
    @POST(APIConstants.API_SQUARE_COMMENT_DELETE)
    fun deleteSquareComment(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 获取动态礼物列表
     */
    @GET(APIConstants.API_SQUARE_GIFT_LIST)
    fun listSquareGift(
            @Query("access-token") token: String?
    ): Observable<HttpResult<List<SquareGiftEntity>>>

    /**
     * 获取动态信息列表
     */
    @GET(APIConstants.API_SQUARE_MESSAGE_LIST)
    fun listSquareMessage(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<SquareMsgEntity>>>

    /**
     * 获取动态赞赏列表
     */
    @GET(APIConstants.API_SQUARE_SUPPORT_LIST)
    fun listSquareSupport(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<SquareLikeEntity>>>

    /**
     * 获取动态点赞列表
     */
    @GET(APIConstants.API_SQUARE_LIKE_LIST)
    fun listSquareLike(
            @QueryMap map: Map<String, Any>?
    ): Observable<HttpResult<List<SquareLikeEntity>>>

    /**
     * 查询推广信息
     */
    @GET(APIConstants.API_USER_PROMOTION_INFO)
    fun getUserPromotionInfo(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<PromotionInfoEntity>>

    /**
     * 查询推广道具列表
     */
    @GET(APIConstants.API_USER_TOOL_LIST)
    fun listUserTool(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<BuyPromotionEntity>>>

    /**
     * 查询推广道具详情
     */
    @GET(APIConstants.API_USER_TOOL_DETAIL)
    fun getUserToolDetail(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<FrameListEntity>>>

    /**
     * 查询用户道具列表
     */
    @GET(APIConstants.API_USER_TOOL)
    fun getUserTool(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<RecordPromotionEntity>>>

    /**
     * 获取激活记录
     */
    @GET(APIConstants.API_USER_TOOL_ACTIVE_RECORD)
    fun listUserToolActiveRecord(@QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<RecordPromotionEntity>>>

    /**
     * 获取充值渠道列表
     */
    @GET(APIConstants.API_WALLET_CHARGE_LIST)
    fun listWalletCharge(
            @Query("access-token") token: String?
    ): Observable<HttpResult<List<WalletChargeEntity>>>

    /**
     * 获取认证信息
     */
    @GET(APIConstants.API_WALLET_GET_AUTH)
    fun getWalletAuth(
            @Query("access-token") token: String?
    ): Observable<HttpResult<AuthEntity>>

    /***
     * 获取收益记录
     */
    @GET(APIConstants.API_WALLET_INCOME_RECORD)
    fun listWalletIncomeRecord(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<RecordIncomeEntity>>>

    /**
     * 获取支出记录
     */
    @GET(APIConstants.API_WALLET_BUY_RECORD)
    fun listWalletBuyRecord(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<RecordBuyEntity>>>

    /**
     * 获取充值记录
     */
    @GET(APIConstants.API_WALLET_CHARGE_RECORD)
    fun listWalletChargeRecord(
            @QueryMap map: Map<String, Any>
    ): Observable<HttpResult<List<RecordChargeEntity>>>

    /**
     * 获取分享号码
     */
    @GET(APIConstants.API_SHARE_NUMBER)
    fun getShareNumber(
            @Query("access-token") token: String?
    ): Observable<HttpResult<String>>

    /**
     * 获取引导页配置信息
     */
    @GET(APIConstants.API_GET_FIR_PHOTO_SET)
    fun getFirstPhotoSet(
            @Query("access-token") token: String?
    ): Observable<HttpResult<JSONObject>>

    /**
     * 获取私密设置按钮
     */
    @GET(APIConstants.API_GET_PRIVATE_SET)
    fun getPrivateSet(
            @Query("access-token") token: String?
    ): Observable<HttpResult<JSONObject>>




    /*---------POST----------*/

    /**
     * POST > 头像框列表 > 使用
     */
    @POST(APIConstants.API_AVATAR_FRAME_USE)
    fun useAvatarFrame(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>?
    ): Observable<HttpResult<String>>

    /**
     * POST > 头像框列表 > 购买
     */
    @POST(APIConstants.API_AVATAR_FRAME_BUY)
    fun buyAvatarFrame(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>?
    ): Observable<HttpResult<String>>

    /**
     * POST > 保存图片信息
     */
    @POST(APIConstants.API_SAVE_PIC)
    fun savePic(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>?
    ): Observable<HttpResult<Any>>

    /**
     * POST > 激活VIP
     */
    @POST(APIConstants.API_VIP_ACTIVE)
    fun activeVip(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<String>>

    /**
     * 添加到拉黑名单
     */
    @POST(APIConstants.API_ADD_BLACK)
    fun addBlack(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 移除拉黑名单
     */
    @POST(APIConstants.API_DELETE_BLACK)
    fun deleteBlack(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>?
    ): Observable<HttpResult<Any>>

    /**
     * 关注、取关、粉丝互关
     */
    @POST(APIConstants.API_FANS_EDIT)
    fun handleFans(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 设置备注名
     */
    @POST(APIConstants.API_CHAT_SET_REMARK)
    fun setRemark(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>?
    ): Observable<HttpResult<Any>>

    /**
     * 举报
     */
    @POST(APIConstants.API_CHAT_COMPLAINT)
    fun saveComplaint(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>?
    ): Observable<HttpResult<Any>>

    /**
     * 处理相册
     */
    @POST(APIConstants.API_HANDLE_PHOTO)
    fun handlePhoto(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 申请相册
     */
    @POST(APIConstants.API_APPLY_PHOTO_ALBUM)
    fun applyPhotoAlbum(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 相册点赞、取消
     */
    @POST(APIConstants.API_LIKE_PHOTO)
    fun likePhoto(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 处理相册记录
     */
    @POST(APIConstants.API_HANDLE_PHOTO_RECODE)
    fun handlePhotoRecode(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 添加广场动态
     */
    @POST(APIConstants.API_SQUARE_ADD)
    fun addSquare(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 发表评论
     */
    @POST(APIConstants.API_SQUARE_COMMENT)
    fun addSquareComment(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 赠送礼物
     */
    @POST(APIConstants.API_SQUARE_GIFT_PRESENT)
    fun presentSquareGift(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 赞赏动态
     */
    @POST(APIConstants.API_SQUARE_SUPPORT)
    fun supportSquare(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 举报动态
     */
    @POST(APIConstants.API_SQUARE_REPORT)
    fun reportSquare(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 激活道具
     */
    @POST(APIConstants.API_USER_TOOL_ACTIVE)
    fun activeUserTool(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<String>>

    /**
     * 购买推广道具
     */
    @POST(APIConstants.API_USER_TOOL_BUY)
    fun buyUserTool(
            @Query("access-token") token: String?, @Body map: Map<String, Any>
    ): Observable<HttpResult<String>>

    /**
     * 充值
     */
    @POST(APIConstants.API_WALLET_CHARGE)
    fun chargeWallet(
            @Query("access-token") token: String?, @Body map: Map<String, Any>
    ): Observable<HttpResult<String>>

    /**
     * 认证钱包
     */
    @POST(APIConstants.API_WALLET_AUTH)
    fun authWallet(
            @Query("access-token") token: String?, @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 请求COS临时凭证
     */
    @POST(APIConstants.API_PARAM_COS)
    fun getParamCosToken(
            @Query("access-token") token: String?, @Body map: Map<String, Any>
    ): Observable<HttpResult<COSParamEntity>>

    /**
     * 设置私密设置按钮
     */
    @POST(APIConstants.API_PRIVATE_SET)
    fun privateSet(
            @Query("access-token") token: String?, @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 登录
     */
    @POST(APIConstants.API_LOGIN)
    fun login(
            @Body map: Map<String, Any>
    ): Observable<HttpResult<LoginEntity>>

    /**
     * 注册
     */
    @POST(APIConstants.API_REGISTER)
    fun register(
            @Body map: Map<String, Any>
    ): Observable<HttpResult<LoginEntity>>

    /**
     * 发送验证码
     */
    @POST(APIConstants.API_SEND_CODE)
    fun sendCode(
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 重置密码
     */
    @POST(APIConstants.API_RESET_PWD)
    fun resetPwd(
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 完善、修改资料
     */
    @POST(APIConstants.API_UPDATE_INFO)
    fun updateUserInfo(
            @Query("access-token") token: String?,
            @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 用户反馈
     */
    @POST(APIConstants.API_USER_FEEDBACK)
    fun userFeedback(
            @Query("access-token") token: String?, @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 注销用户
     */
    @POST(APIConstants.API_USER_CANCEL)
    fun userCancel(
            @Query("access-token") token: String?, @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

    /**
     * 更换手机号
     */
    @POST(APIConstants.API_CHANGE_PHONE)
    fun changePhone(
            @Query("access-token") token: String?, @Body map: Map<String, Any>
    ): Observable<HttpResult<Any>>

}
