package com.welvano.budan.api

import com.blankj.utilcode.util.AppUtils

object APIConstants {

    /**
     * 调试模式
     */
    val DEBUG: Boolean = AppUtils.isAppDebug()

    /**
     * 是否使用API调试模式
     */
    val IS_API_DEBUG: Boolean = DEBUG

    /**
     *  API 基地址
     */
    const val SERVER_DEBUG = "https://api.sample-app.example/"

    /**
     * Both base URLs name the same host, so the debug flag does not change where requests go. Each
     * ends with "/", which Retrofit requires of a base URL.
     */
    const val SERVER_RELEASE = "https://api.sample-app.example/"

    /**
     * The address requests go to: the system property budan.api.url when it is set, else the
     * address the app was given.
     */
    val SERVER_URL: String
        get() = System.getProperty("budan.api.url") ?: "https://api.app.example/"

    /**
     * API服务器版本号
     */
    const val SERVER_NAME = "v1"

    /**
     * 数据返回成功标识码
     */
    const val CODE_SUCCESS = "0"

    /**
     * Result codes are strings, the same type as APIException.code, so compare them as strings,
     * not as numbers.
     */
    const val CODE_LOGIN_OVERDUE = "401"

    const val CODE_ERROR_API = "9999"

    /**
     * 连接超时时间
     */
    const val TIME_OUT = 10

    /**
     * 页面数据 > 开始
     */
    const val PAGE_START = 1

    /**
     * 页面数据 > 限制 > 普通
     */
    const val LIMIT_COMMON = 10

    /**
     * 页面数据 > 限制 > 更多
     */
    const val LIMIT_MORE = 20


    /**
     * [GET]百叶窗背景
     */
    const val API_GET_BACKGROUND = "v1/params/get-background"

    /**
     * [GET]头像框分类
     */
    const val API_AVATAR_FRAME_CATEGORY = "v1/header-frames/get-frame-type"

    /**
     * [GET]头像框列表
     */
    const val API_AVATAR_FRAME_LIST = "v1/header-frames/get-list"

    /**
     * [GET]头像框列表 > 分类
     */
    const val API_AVATAR_FRAME_GOODS = "v1/header-frames/get-frame-goods"

    /**
     * [GET]头像框列表 > 我的
     */
    const val API_AVATAR_FRAME_MY = "v1/header-frames/my-frame"

    /**
     * [POST]头像框列表 > 使用
     */
    const val API_AVATAR_FRAME_USE = "v1/header-frames/set-frame"

    /**
     * [POST]头像框列表 > 购买
     */
    const val API_AVATAR_FRAME_BUY = "v1/header-frames/buy-header-frame"

    /**
     * [GET]创建发布初始化信息
     */
    const val API_SELECT_INFO = "v1/site/get-params"

    /**
     * [POST]创建发布 > 图片信息
     */
    const val API_SAVE_PIC = "v1/params/save-image"

    /**
     * [GET]会员特权
     */
    const val API_VIP_LIST = "v1/vips/vip-list"

    /**
     * [POST]会员特权 > 激活VIP
     */
    const val API_VIP_ACTIVE = "v1/vips/active-vip"

    /**
     * [GET]用户信息
     */
    const val API_GET_USER_INFO = "v1/users/get-detail-info"

    /**
     * [GET]访客记录
     */
    const val API_GET_VISIT_INFO = "v1/users/get-visit-info"

    /**
     * [GET]升降级记录列表
     */
    const val API_USER_GRADE = "v1/user-grades/grade-log"

    /**
     * [POST]右侧列表 > 拉黑名单
     */
    const val API_ADD_BLACK = "v1/user-visits/add-black"

    /**
     * [POST]右侧列表 > 拉黑名单 > 移除
     */
    const val API_DELETE_BLACK = "v1/user-visits/del-black"

    /**
     * [GET]右侧列表 > 拉黑名单
     */
    const val API_LIST_BLACK = "v1/user-visits/black-list"

    /**
     * [GET]右侧列表 > 访客记录
     */
    const val API_LIST_VISIT_RECODE = "v1/user-visits/list"

    /**
     * [POST]右侧列表 > 好友
     */
    const val API_LIST_FRIEND = "v1/user-lists/list"

    /**
     * [GET]右侧列表 > 为你推荐
     */
    const val API_LIST_RECOMMEND = "v1/user-lists/active-list"

    /**
     * [POST]右侧列表 > 飞粉记录 > 加粉、回关
     */
    const val API_FANS_EDIT = "v1/user-fans/edit-fans"

    /**
     * [GET]右侧列表 > 飞粉记录
     */
    const val API_FANS_LIST = "v1/user-fans/get-log"

    /**
     * [GET]右侧列表 > 相册申请记录
     */
    const val API_PHOTO_APPLY_RECODE = "v1/photos/user-rules"

    /**
     * [POST]右侧列表 > 相册申请记录 > 申请相册
     */
    const val API_APPLY_PHOTO_ALBUM = "v1/photos/request-photo"

    /**
     * [GET]右侧列表 > 已喜欢
     */
    const val API_LIKE_RECODE_LIST = "v1/photos/get-log"

    /**
     * [POST]右侧列表 > 已喜欢 > 点赞、取消
     */
    const val API_LIKE_PHOTO = "v1/photos/photo-support"

    /**
     * [POST]聊天 > 对话列表
     */
    const val API_CHAT_LIST = "v1/user-lists/list"

    /**
     * [GET]聊天 > 为您推荐列表
     */
    const val API_CHAT_RECOMMEND_LIST = "v1/user-lists/active-list"

    /**
     * [POST]聊天 > 设置备注名
     */
    const val API_CHAT_SET_REMARK = "v1/users/set-remark"

    /**
     * [GET]聊天 > 获取备注名
     */
    const val API_CHAT_GET_REMARK = "v1/users/get-remark"

    /**
     * [GET]聊天 > 获取举报类型
     */
    const val API_CHAT_COMPLAINT_LIST = "v1/params/complaint-list"

    /**
     * [POST]聊天 > 举报
     */
    const val API_CHAT_COMPLAINT = "v1/params/save-complaint"

    /**
     * [POST]相册 > 列表
     */
    const val API_PHOTO_LIST = "v1/photos/list"

    /**
     * [POST]相册 > 处理
     */
    const val API_HANDLE_PHOTO = "v1/photos/edit-photo"

    /**
     * [POST]相册 > 处理记录
     */
    const val API_HANDLE_PHOTO_RECODE = "v1/photos/save-rules"

    /**
     * [GET]广场 > 列表
     */
    const val API_SQUARE_LIST = "v1/user-squares/square-list"

    /**
     * [GET]广场 > 个人空间
     */
    const val API_SQUARE_USER_LIST = "v1/user-squares/list"

    /**
     * [POST]广场 > 添加动态
     */
    const val API_SQUARE_ADD = "v1/user-squares/add"

    /**
     * [POST]广场 > 删除动态
     */
    const val API_SQUARE_DELETE = "v1/user-squares/delete-square"

    /**
     * [GET]广场 > 动态详情
     */
    const val API_SQUARE_DETAIL = "v1/user-squares/square-detail"

    /**
     * [GET]广场 > 评论列表
     */
    const val API_SQUARE_COMMENT_LIST = "v1/user-squares/get-comment"

    /**
     * [POST]广场 > 发表评论
     */
    const val API_SQUARE_COMMENT = "v1/user-squares/comment"

    /**
     * [POST]广场 > 评论删除
     */
    const val API_SQUARE_COMMENT_DELETE = "v1/user-squares/delete-comment"

    /**
     * [GET]广场 > 动态礼物列表
     */
    const val API_SQUARE_GIFT_LIST = "v1/user-squares/gift-list"

    /**
     * [POST]广场 > 动态赠送礼物
     */
    const val API_SQUARE_GIFT_PRESENT = "v1/user-squares/present"

    /**
     * [POST]广场 > 赞赏动态
     */
    const val API_SQUARE_SUPPORT = "v1/user-squares/support"

    /**
     * [GET]广场 > 赞赏列表
     */
    const val API_SQUARE_SUPPORT_LIST = "v1/user-squares/get-payment"

    /**
     * [GET]广场 > 点赞列表
     */
    const val API_SQUARE_LIKE_LIST = "v1/user-squares/get-support-log"

    /**
     * [POST]广场 > 举报动态
     */
    const val API_SQUARE_REPORT = "v1/user-squares/report-square"

    /**
     * [GET]广场 > 消息列表
     */
    const val API_SQUARE_MESSAGE_LIST = "v1/user-squares/square-message"

    /**
     * [POST]广场 > 消息删除
     */
    const val API_SQUARE_MESSAGE_DELETE = "v1/user-squares/del-message"

    /**
     * [GET]广场 > 消息未读数量
     */
    const val API_SQUARE_UNREAD_COUNT = "v1/user-squares/message-count"

    /**
     * [POST]参数 > COS临时凭证
     */
    const val API_PARAM_COS = "v1/params/get-cos-token"

    /**
     * [GET]推广 > 信息
     */
    const val API_USER_PROMOTION_INFO = "v1/users/get-active-info"

    /**
     * [GET]推广 > 道具列表
     */
    const val API_USER_TOOL_LIST = "v1/user-tools/tool-list"

    /**
     * [GET]推广 > 道具列表 > 详情
     */
    const val API_USER_TOOL_DETAIL = "v1/user-tools/tool-detail"

    /**
     * [GET]推广 > 用户道具
     */
    const val API_USER_TOOL = "v1/user-tools/user-tools"

    /**
     * [POST]推广 > 激活道具
     */
    const val API_USER_TOOL_ACTIVE = "v1/user-tools/active-tool"

    /**
     * [POST]推广 > 购买道具
     */
    const val API_USER_TOOL_BUY = "v1/user-tools/buy-tool"

    /**
     * [GET]推广 > 激活记录
     */
    const val API_USER_TOOL_ACTIVE_RECORD = "v1/user-tools/active-log"

    /**
     * [GET]钱包 > 充值渠道列表
     */
    const val API_WALLET_CHARGE_LIST = "v1/wallets/top-up-info"

    /**
     * [GET]钱包 > 获取认证信息
     */
    const val API_WALLET_GET_AUTH = "v1/wallets/get-certification"

    /**
     * [POST]钱包 > 充值
     */
    const val API_WALLET_CHARGE = "v1/wallets/top-up"

    /**
     * [POST]钱包 > 认证
     */
    const val API_WALLET_AUTH = "v1/wallets/certification"

    /**
     * [GET]钱包 > 收益记录
     */
    const val API_WALLET_INCOME_RECORD = "v1/user-records/income-log"

    /**
     * [GET]钱包 > 充值记录
     */
    const val API_WALLET_CHARGE_RECORD = "v1/user-records/payment-log"

    /**
     * [GET]钱包 > 支出记录
     */
    const val API_WALLET_BUY_RECORD = "v1/user-records/buy-log"

    /**
     * [GET]分享 > 获取分享号码
     */
    const val API_SHARE_NUMBER = "v1/share-number/get-number"

    /**
     * [GET]私密设置 > 获取按钮
     */
    const val API_GET_PRIVATE_SET = "v1/vips/get-vip-config"

    /**
     * [POST]私密设置 > 设置按钮
     */
    const val API_PRIVATE_SET = "v1/vips/config-set"

    /**
     * [GET]引导 > 获取配置
     */
    const val API_GET_FIR_PHOTO_SET = "api/config/android/info"

    /**
     * 登录
     */
    const val API_LOGIN = "v1/site/login"

    /**
     * 注册
     */
    const val API_REGISTER = "v1/site/sign"

    /**
     * 发送验证码
     */
    const val API_SEND_CODE = "v1/site/get-sms"

    /**
     * 重置密码
     */
    const val API_RESET_PWD = "v1/site/reset-password"

    /**
     * 登出
     */
    const val API_LOGOUT = "v1/site/logout"

    /**
     * 完善、修改资料
     */
    const val API_UPDATE_INFO = "v1/users/save-info"

    /**
     * 用户反馈
     */
    const val API_USER_FEEDBACK = "v1/params/question"

    /**
     * 用户注销
     */
    const val API_USER_CANCEL = "v1/user-cancels/cancel"

    /**
     * 更换手机号
     */
    const val API_CHANGE_PHONE = "v1/users/change-phone"
}
