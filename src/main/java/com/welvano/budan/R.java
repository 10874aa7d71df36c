package com.welvano.budan;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int inputBg = 0x7f04021b;

    public static int inputNum = 0x7f04021c;

    public static int inputPadding = 0x7f04021d;

    public static int inputTxtColor = 0x7f04021e;

    public static int inputTxtSize = 0x7f04021f;

    public static int inputType = 0x7f040220;

    public static int inputWidth = 0x7f040221;

    public static int item_backgroundColor = 0x7f040240;

    public static int item_bottomLeftRadius = 0x7f040241;

    public static int item_bottomRightRadius = 0x7f040242;

    public static int item_click = 0x7f040243;

    public static int item_height = 0x7f040244;

    public static int item_horizontalPadding = 0x7f040245;

    public static int item_horizontalSpacing = 0x7f040246;

    public static int item_maxEms = 0x7f040247;

    public static int item_multiChooseable = 0x7f040248;

    public static int item_radius = 0x7f040249;

    public static int item_selectedBackgroundColor = 0x7f04024a;

    public static int item_selectedStrokeColor = 0x7f04024b;

    public static int item_selectedTextColor = 0x7f04024c;

    public static int item_singleLine = 0x7f04024d;

    public static int item_strokeColor = 0x7f04024e;

    public static int item_strokeWidth = 0x7f04024f;

    public static int item_textColor = 0x7f040250;

    public static int item_textSize = 0x7f040251;

    public static int item_topLeftRadius = 0x7f040252;

    public static int item_topRightRadius = 0x7f040253;

    public static int item_verticalPadding = 0x7f040254;

    public static int item_verticalSpacing = 0x7f040255;

    public static int item_width = 0x7f040256;

    public static int MultiLineChooseLayoutTagsStyle = 0x7f040000;

    private attr() {
    }
  }

  public static final class color {
    public static int bgColor = 0x7f060021;

    public static int black = 0x7f060024;

    public static int blue = 0x7f060026;

    public static int green = 0x7f06011c;

    public static int red = 0x7f060194;

    public static int tab_text_color = 0x7f0601ae;

    public static int textPrimary = 0x7f0601b2;

    public static int transparent = 0x7f0601bf;

    public static int white = 0x7f0601dc;

    public static int colorPrimary = 2131099793;

    public static int colorPrimaryDark = 2131099794;

    public static int colorAccent = 2131099788;

    public static int colorGrey6 = 0x7f06008e;

    public static int colorGrey9 = 0x7f06008f;

    public static int colorGrey4 = 0x7f06008d;

    public static int colorGreyB = 0x7f060090;

    private color() {
    }
  }

  public static final class dimen {
    public static int statusBarHeight = 0x7f0701fc;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int bg_about = 0x7f08005e;

    public static int bg_buy_promotion = 0x7f08005f;

    public static int bg_empty_view = 0x7f080060;

    public static int bg_grade = 0x7f080064;

    public static int bg_launch = 0x7f080065;

    public static int bg_mine_top = 0x7f080066;

    public static int bg_photo_add = 0x7f080067;

    public static int bg_user_home = 0x7f080068;

    public static int ic_add_trends = 0x7f0800ea;

    public static int ic_add_trends_pic = 0x7f0800eb;

    public static int ic_add_trends_video = 0x7f0800ec;

    public static int ic_ali = 0x7f0800ed;

    public static int ic_arrow_bottom = 0x7f0800ee;

    public static int ic_arrow_right = 0x7f0800ef;

    public static int ic_arrow_right_grey = 0x7f0800f0;

    public static int ic_auth = 0x7f0800f2;

    public static int ic_auth_fail = 0x7f0800f3;

    public static int ic_auth_id_1 = 0x7f0800f4;

    public static int ic_auth_id_2 = 0x7f0800f5;

    public static int ic_auth_id_3 = 0x7f0800f6;

    public static int ic_auth_id_4 = 0x7f0800f7;

    public static int ic_auth_suc = 0x7f0800f8;

    public static int ic_authing = 0x7f0800f9;

    public static int ic_avatar_default = 0x7f0800fa;

    public static int ic_buding = 0x7f0800fc;

    public static int ic_charge = 0x7f080104;

    public static int ic_charge_selected = 0x7f080105;

    public static int ic_close = 0x7f080108;

    public static int ic_close_trends = 0x7f08010a;

    public static int ic_complaint_add = 0x7f08010b;

    public static int ic_copy = 0x7f08010d;

    public static int ic_fans_count = 0x7f080111;

    public static int ic_follow_quietly = 0x7f080113;

    public static int ic_gift = 0x7f08011f;

    public static int ic_gift_grey = 0x7f080120;

    public static int ic_grade = 0x7f080121;

    public static int ic_grade_task_1 = 0x7f080122;

    public static int ic_grade_task_2 = 0x7f080123;

    public static int ic_grade_task_3 = 0x7f080124;

    public static int ic_guodong = 0x7f080125;

    public static int ic_home_filter = 0x7f080126;

    public static int ic_home_location = 0x7f080127;

    public static int ic_home_msg = 0x7f080128;

    public static int ic_home_recommend = 0x7f080129;

    public static int ic_home_recommend_arrow = 0x7f08012a;

    public static int ic_home_recommend_text = 0x7f08012b;

    public static int ic_i_fans_count = 0x7f08012c;

    public static int ic_jelly = 0x7f08012d;

    public static int ic_mail = 0x7f08012f;

    public static int ic_mine_1 = 0x7f080130;

    public static int ic_mine_10 = 0x7f080131;

    public static int ic_mine_2 = 0x7f080132;

    public static int ic_mine_3 = 0x7f080133;

    public static int ic_mine_4 = 0x7f080134;

    public static int ic_mine_5 = 0x7f080135;

    public static int ic_mine_6 = 0x7f080136;

    public static int ic_mine_7 = 0x7f080137;

    public static int ic_mine_8 = 0x7f080138;

    public static int ic_mine_9 = 0x7f080139;

    public static int ic_more = 0x7f08013a;

    public static int ic_msg_comment = 0x7f08013f;

    public static int ic_msg_gift = 0x7f080140;

    public static int ic_msg_like = 0x7f080141;

    public static int ic_offline = 0x7f080146;

    public static int ic_online = 0x7f080147;

    public static int ic_phone = 0x7f08014c;

    public static int ic_private = 0x7f08014f;

    public static int ic_publish_close = 0x7f080150;

    public static int ic_qq = 0x7f080151;

    public static int ic_recommend_bg = 0x7f080152;

    public static int ic_record = 0x7f080153;

    public static int ic_record_gift = 0x7f080154;

    public static int ic_record_like = 0x7f080155;

    public static int ic_record_vip = 0x7f080156;

    public static int ic_reset_pwd_suc = 0x7f080157;

    public static int ic_sex_man = 0x7f08015b;

    public static int ic_sex_woman = 0x7f08015c;

    public static int ic_teenage = 0x7f08015d;

    public static int ic_trends_comment = 0x7f08015e;

    public static int ic_trends_like_selected = 0x7f08015f;

    public static int ic_trends_like_unselect = 0x7f080160;

    public static int ic_user_blank = 0x7f080161;

    public static int ic_user_home_add = 0x7f080162;

    public static int ic_user_home_msg = 0x7f080163;

    public static int ic_user_home_pic = 0x7f080164;

    public static int ic_user_permission = 0x7f080165;

    public static int ic_user_report = 0x7f080166;

    public static int ic_video_play = 0x7f080167;

    public static int ic_vip = 0x7f080168;

    public static int ic_vip_black = 0x7f080169;

    public static int ic_vip_icon = 0x7f08016a;

    public static int ic_vip_record = 0x7f08016b;

    public static int ic_wx = 0x7f080177;

    public static int icon_back = 0x7f080178;

    public static int icon_logo_circle = 0x7f080179;

    public static int item_vip_record = 0x7f08017c;

    public static int place = 0x7f0801a6;

    public static int progress_webview = 0x7f0801b1;

    public static int radio_selected = 0x7f0801b3;

    public static int radio_unselect = 0x7f0801b4;

    public static int select_btn_grey = 0x7f0801b9;

    public static int select_btn_yellow = 0x7f0801ba;

    public static int select_gold_stroke = 0x7f0801bb;

    public static int select_home_recommend = 0x7f0801bc;

    public static int select_radio = 0x7f0801bd;

    public static int select_square_gift = 0x7f0801be;

    public static int selector_tab_1 = 0x7f0801c1;

    public static int selector_tab_2 = 0x7f0801c2;

    public static int selector_tab_3 = 0x7f0801c3;

    public static int selector_tab_4 = 0x7f0801c4;

    public static int selector_tab_5 = 0x7f0801c5;

    public static int selector_user_tab_1 = 0x7f0801c6;

    public static int shape_black_dialog = 0x7f0801c7;

    public static int shape_et_grey = 0x7f0801ca;

    public static int shape_greed_circle = 0x7f0801cd;

    public static int shape_grey_circle = 0x7f0801ce;

    public static int shape_grey_dark_circle = 0x7f0801cf;

    public static int shape_grey_dark_radius_5 = 0x7f0801d0;

    public static int shape_grey_radius_8 = 0x7f0801d1;

    public static int shape_grey_radius_8_stroke = 0x7f0801d2;

    public static int shape_light_yellow_circle = 0x7f0801d3;

    public static int shape_light_yellow_radius_15 = 0x7f0801d4;

    public static int shape_red_circle = 0x7f0801d5;

    public static int shape_red_radius_8 = 0x7f0801d6;

    public static int shape_register_code = 0x7f0801d7;

    public static int shape_register_code_transparent = 0x7f0801d8;

    public static int shape_square_indicator = 0x7f0801db;

    public static int shape_white_radius_15 = 0x7f0801dc;

    public static int shape_white_radius_5 = 0x7f0801dd;

    public static int shape_white_radius_circle = 0x7f0801de;

    public static int shape_white_top_radius = 0x7f0801df;

    public static int shape_yellow_circle = 0x7f0801e0;

    public static int shape_yellow_radius_8 = 0x7f0801e1;

    public static int shape_yellow_stroke = 0x7f0801e2;

    public static int shape_yellow_stroke_1 = 0x7f0801e3;

    public static int tab_1_selected = 0x7f0801eb;

    public static int tab_1_unselected = 0x7f0801ec;

    public static int tab_2_selected = 0x7f0801ed;

    public static int tab_2_unselected = 0x7f0801ee;

    public static int tab_3_selected = 0x7f0801ef;

    public static int tab_3_unselected = 0x7f0801f0;

    public static int tab_4_selected = 0x7f0801f1;

    public static int tab_4_unselected = 0x7f0801f2;

    public static int tab_5_selected = 0x7f0801f3;

    public static int tab_5_unselected = 0x7f0801f4;

    public static int tablayout_item_shape = 0x7f0801f5;

    private drawable() {
    }
  }

  public static final class id {
    public static int adapter_item_tag_key = 0x7f09005c;

    public static int appBarLayout = 0x7f090072;

    public static int avatar = 0x7f09007e;

    public static int bgVideo = 0x7f090085;

    public static int btnBuy = 0x7f090091;

    public static int btnClose = 0x7f090093;

    public static int btnConfirm = 0x7f090094;

    public static int btnLogin = 0x7f090095;

    public static int btnNext = 0x7f090096;

    public static int btnOpen = 0x7f090097;

    public static int btnSwitch = 0x7f090099;

    public static int cbAli = 0x7f0900aa;

    public static int cbProtocol = 0x7f0900ab;

    public static int cbWX = 0x7f0900ac;

    public static int chooseObjective = 0x7f0900c7;

    public static int choosePersonality = 0x7f0900c8;

    public static int chooseRole = 0x7f0900c9;

    public static int chooseShape = 0x7f0900ca;

    public static int chooseType = 0x7f0900cb;

    public static int cl = 0x7f0900cf;

    public static int cl1 = 0x7f0900d0;

    public static int cl2 = 0x7f0900d1;

    public static int cl3 = 0x7f0900d2;

    public static int cl4 = 0x7f0900d3;

    public static int cl5 = 0x7f0900d4;

    public static int cl6 = 0x7f0900d5;

    public static int cl7 = 0x7f0900d6;

    public static int cl8 = 0x7f0900d7;

    public static int cl9 = 0x7f0900d8;

    public static int clPic = 0x7f0900d9;

    public static int close = 0x7f0900df;

    public static int container = 0x7f0900ef;

    public static int coordinatorLayout = 0x7f090101;

    public static int etCode = 0x7f090141;

    public static int etComment = 0x7f090142;

    public static int etContent = 0x7f090143;

    public static int etInviteCode = 0x7f090144;

    public static int etName = 0x7f090145;

    public static int etNickName = 0x7f090146;

    public static int etNo = 0x7f090147;

    public static int etPhone = 0x7f090148;

    public static int etPwd = 0x7f090149;

    public static int etPwdConfirm = 0x7f09014a;

    public static int etRemark = 0x7f09014b;

    public static int goToSetting = 0x7f090196;

    public static int image = 0x7f0901e0;

    public static int image1 = 0x7f0901e1;

    public static int image2 = 0x7f0901e2;

    public static int image3 = 0x7f0901e3;

    public static int image4 = 0x7f0901e4;

    public static int image5 = 0x7f0901e5;

    public static int image6 = 0x7f0901e6;

    public static int image7 = 0x7f0901e7;

    public static int image8 = 0x7f0901e8;

    public static int image9 = 0x7f0901e9;

    public static int imageView = 0x7f0901ea;

    public static int iv = 0x7f090209;

    public static int iv2 = 0x7f09020a;

    public static int ivAddTrends = 0x7f09020b;

    public static int ivAvatar = 0x7f09020c;

    public static int ivBuDing = 0x7f09020d;

    public static int ivCancelFilter = 0x7f09020e;

    public static int ivCheck = 0x7f09020f;

    public static int ivClose = 0x7f090210;

    public static int ivFilter = 0x7f090211;

    public static int ivGift = 0x7f090212;

    public static int ivHot = 0x7f090213;

    public static int ivIcon = 0x7f090214;

    public static int ivId1 = 0x7f090215;

    public static int ivId2 = 0x7f090216;

    public static int ivId3 = 0x7f090217;

    public static int ivLike = 0x7f090218;

    public static int ivMoney = 0x7f090219;

    public static int ivMore = 0x7f09021a;

    public static int ivMsg = 0x7f09021b;

    public static int ivPhoto = 0x7f09021c;

    public static int ivPlay = 0x7f09021d;

    public static int ivPromotionDetail = 0x7f09021e;

    public static int ivRecommend = 0x7f09021f;

    public static int ivSex = 0x7f090220;

    public static int ivStatus = 0x7f090221;

    public static int ivToolbarAction = 0x7f090222;

    public static int ivToolbarBack = 0x7f090223;

    public static int ivTopBg = 0x7f090224;

    public static int ivVip = 0x7f090225;

    public static int ll = 0x7f090254;

    public static int llAbout = 0x7f090255;

    public static int llAccount = 0x7f090256;

    public static int llAffection = 0x7f090257;

    public static int llAlbum = 0x7f090258;

    public static int llAli = 0x7f090259;

    public static int llAuth = 0x7f09025a;

    public static int llAvatar = 0x7f09025b;

    public static int llBirthday = 0x7f09025c;

    public static int llBlack = 0x7f09025d;

    public static int llCamera = 0x7f09025e;

    public static int llClearCache = 0x7f09025f;

    public static int llClearRecord = 0x7f090260;

    public static int llConcern = 0x7f090261;

    public static int llFans = 0x7f090262;

    public static int llFilter = 0x7f090263;

    public static int llGoods = 0x7f090264;

    public static int llGuoDong = 0x7f090265;

    public static int llHeight = 0x7f090266;

    public static int llHometown = 0x7f090267;

    public static int llIdentity = 0x7f090268;

    public static int llInfo = 0x7f090269;

    public static int llLikeStyle = 0x7f09026a;

    public static int llLocation = 0x7f09026b;

    public static int llLogout = 0x7f09026c;

    public static int llMail = 0x7f09026d;

    public static int llMessage = 0x7f09026e;

    public static int llMsg = 0x7f09026f;

    public static int llNickname = 0x7f090270;

    public static int llObjective = 0x7f090271;

    public static int llPassword = 0x7f090272;

    public static int llPeculiarity = 0x7f090273;

    public static int llPermission = 0x7f090274;

    public static int llPersonality = 0x7f090275;

    public static int llPersonalizedSign = 0x7f090276;

    public static int llPhone = 0x7f090277;

    public static int llPhoto = 0x7f090278;

    public static int llPrivate = 0x7f090279;

    public static int llPrivateAgreement = 0x7f09027a;

    public static int llPwd = 0x7f09027b;

    public static int llQQ = 0x7f09027c;

    public static int llRecord = 0x7f09027d;

    public static int llRecordOrder = 0x7f09027e;

    public static int llRecordPromotion = 0x7f09027f;

    public static int llRemark = 0x7f090280;

    public static int llReport = 0x7f090281;

    public static int llRole = 0x7f090282;

    public static int llStyle = 0x7f090283;

    public static int llSubComment = 0x7f090284;

    public static int llTeenAge = 0x7f090285;

    public static int llTrends = 0x7f090286;

    public static int llUserAgreement = 0x7f090287;

    public static int llVip = 0x7f090288;

    public static int llWX = 0x7f090289;

    public static int llWeight = 0x7f09028a;

    public static int llWork = 0x7f09028b;

    public static int ll_blank = 0x7f09028f;

    public static int ll_report = 0x7f090298;

    public static int loadingBar = 0x7f0902a0;

    public static int match_parent = 0x7f0902a7;

    public static int menuView = 0x7f0902bc;

    public static int message = 0x7f0902c4;

    public static int photoView = 0x7f090342;

    public static int progress = 0x7f090359;

    public static int radio1 = 0x7f090361;

    public static int radio2 = 0x7f090362;

    public static int radio3 = 0x7f090363;

    public static int radio4 = 0x7f090364;

    public static int rangeSeedBarAge = 0x7f090366;

    public static int rangeSeedBarHeight = 0x7f090367;

    public static int rangeSeedBarWeight = 0x7f090368;

    public static int rbAli = 0x7f09036a;

    public static int rbMan = 0x7f09036b;

    public static int rbWoman = 0x7f09036c;

    public static int rbWx = 0x7f09036d;

    public static int recyclerView = 0x7f09037a;

    public static int recyclerViewFriend = 0x7f09037b;

    public static int recyclerViewFunction = 0x7f09037c;

    public static int recyclerViewPhoto = 0x7f09037d;

    public static int recyclerViewPic = 0x7f09037e;

    public static int recyclerViewRecommend = 0x7f09037f;

    public static int rl = 0x7f090398;

    public static int splitEditText = 0x7f0903e3;

    public static int status_bar = 0x7f0903f4;

    public static int submit = 0x7f0903f9;

    public static int swipeRefresh = 0x7f0903fd;

    public static int switchAccess = 0x7f0903fe;

    public static int switchAll = 0x7f0903ff;

    public static int switchAvatar = 0x7f090400;

    public static int switchBlank = 0x7f090401;

    public static int switchNotify = 0x7f090402;

    public static int switchOnline = 0x7f090403;

    public static int switchPrivate = 0x7f090404;

    public static int switchTop = 0x7f090405;

    public static int switchVip = 0x7f090406;

    public static int tabLayout = 0x7f090408;

    public static int text = 0x7f09041e;

    public static int text1 = 0x7f09041f;

    public static int text2 = 0x7f090420;

    public static int text3 = 0x7f090421;

    public static int text4 = 0x7f090422;

    public static int text5 = 0x7f090423;

    public static int text6 = 0x7f090424;

    public static int text7 = 0x7f090425;

    public static int textView = 0x7f09042b;

    public static int title = 0x7f09043f;

    public static int toolbar = 0x7f090444;

    public static int topConstraintLayout = 0x7f090446;

    public static int tv = 0x7f090456;

    public static int tv1 = 0x7f090457;

    public static int tv2 = 0x7f090458;

    public static int tvAddBlack = 0x7f090459;

    public static int tvAffection = 0x7f09045a;

    public static int tvAge = 0x7f09045b;

    public static int tvAgree = 0x7f09045c;

    public static int tvAllowed = 0x7f09045d;

    public static int tvAlreadyAgree = 0x7f09045e;

    public static int tvAlreadyDisagree = 0x7f09045f;

    public static int tvAmount = 0x7f090460;

    public static int tvAmountDesc = 0x7f090461;

    public static int tvAuth = 0x7f090462;

    public static int tvAuthState = 0x7f090463;

    public static int tvBackFollow = 0x7f090464;

    public static int tvBigPhoto = 0x7f090465;

    public static int tvBirthday = 0x7f090466;

    public static int tvBrowse = 0x7f090467;

    public static int tvBuy = 0x7f090468;

    public static int tvCancel = 0x7f090469;

    public static int tvChange = 0x7f09046a;

    public static int tvCharge = 0x7f09046b;

    public static int tvComment = 0x7f09046d;

    public static int tvConcern = 0x7f09046e;

    public static int tvConcerned = 0x7f09046f;

    public static int tvConfirm = 0x7f090470;

    public static int tvConstellation = 0x7f090471;

    public static int tvContent = 0x7f090472;

    public static int tvCount = 0x7f090473;

    public static int tvCount1 = 0x7f090474;

    public static int tvCount2 = 0x7f090475;

    public static int tvCount3 = 0x7f090476;

    public static int tvCountAll = 0x7f090477;

    public static int tvCountToday = 0x7f090478;

    public static int tvDate = 0x7f090479;

    public static int tvDelete = 0x7f09047a;

    public static int tvDesc = 0x7f09047b;

    public static int tvDisagree = 0x7f09047c;

    public static int tvDislike = 0x7f09047d;

    public static int tvDistance = 0x7f09047e;

    public static int tvFans = 0x7f09047f;

    public static int tvFansMeCount = 0x7f090480;

    public static int tvFilterDistance = 0x7f090481;

    public static int tvFilterOnline = 0x7f090482;

    public static int tvFlexible = 0x7f090483;

    public static int tvFollowOther = 0x7f090484;

    public static int tvFollowTogether = 0x7f090485;

    public static int tvForgetPwd = 0x7f090486;

    public static int tvHeight = 0x7f090487;

    public static int tvHometown = 0x7f090488;

    public static int tvIFansCount = 0x7f090489;

    public static int tvId = 0x7f09048a;

    public static int tvIdentity = 0x7f09048b;

    public static int tvInfo = 0x7f09048c;

    public static int tvLeft = 0x7f09048d;

    public static int tvLevel = 0x7f09048e;

    public static int tvLike = 0x7f09048f;

    public static int tvLikeStyle = 0x7f090490;

    public static int tvLogin = 0x7f090491;

    public static int tvLogout = 0x7f090492;

    public static int tvMoney = 0x7f090493;

    public static int tvMoneyDesc = 0x7f090494;

    public static int tvMoneyMode = 0x7f090495;

    public static int tvName = 0x7f090496;

    public static int tvNext = 0x7f090497;

    public static int tvNickname = 0x7f090498;

    public static int tvObjective = 0x7f090499;

    public static int tvPeculiarity = 0x7f09049a;

    public static int tvPersonality = 0x7f09049b;

    public static int tvPersonalizedSign = 0x7f09049c;

    public static int tvPhone = 0x7f09049d;

    public static int tvPicCount = 0x7f09049e;

    public static int tvPrivateProtocol = 0x7f09049f;

    public static int tvPromotion = 0x7f0904a0;

    public static int tvPromotionCount = 0x7f0904a1;

    public static int tvPromotionDetail = 0x7f0904a2;

    public static int tvPromotionPageCount = 0x7f0904a3;

    public static int tvProtocol = 0x7f0904a4;

    public static int tvProtocolContent = 0x7f0904a5;

    public static int tvProtocolRequest = 0x7f0904a6;

    public static int tvPwd = 0x7f0904a7;

    public static int tvRecharge = 0x7f0904a8;

    public static int tvRegister = 0x7f0904a9;

    public static int tvRemain = 0x7f0904aa;

    public static int tvRenewal = 0x7f0904ab;

    public static int tvReport = 0x7f0904ac;

    public static int tvResult = 0x7f0904ad;

    public static int tvRight = 0x7f0904ae;

    public static int tvRole = 0x7f0904af;

    public static int tvRolePrivate = 0x7f0904b0;

    public static int tvScore = 0x7f0904b1;

    public static int tvSelect = 0x7f0904b2;

    public static int tvSend = 0x7f0904b3;

    public static int tvSendCode = 0x7f0904b4;

    public static int tvSetMain = 0x7f0904b5;

    public static int tvState = 0x7f0904b6;

    public static int tvStatus = 0x7f0904b7;

    public static int tvStatusDesc = 0x7f0904b8;

    public static int tvStyle = 0x7f0904b9;

    public static int tvSubmit = 0x7f0904ba;

    public static int tvSupport = 0x7f0904bb;

    public static int tvTextLength = 0x7f0904bc;

    public static int tvTime = 0x7f0904bd;

    public static int tvTip = 0x7f0904be;

    public static int tvTitle = 0x7f0904bf;

    public static int tvToolbarAction = 0x7f0904c0;

    public static int tvToolbarTitle = 0x7f0904c1;

    public static int tvTrends = 0x7f0904c2;

    public static int tvUnRead = 0x7f0904c3;

    public static int tvUnlock = 0x7f0904c4;

    public static int tvUserProtocol = 0x7f0904c5;

    public static int tvVersion = 0x7f0904c6;

    public static int tvVipAmount = 0x7f0904c7;

    public static int tvVipAmountOld = 0x7f0904c8;

    public static int tvVipTime = 0x7f0904c9;

    public static int tvWeight = 0x7f0904ca;

    public static int tvWork = 0x7f0904cb;

    public static int videoView = 0x7f0904f3;

    public static int view = 0x7f0904fa;

    public static int viewPager = 0x7f0904fb;

    public static int view_pager = 0x7f090500;

    public static int viewpager = 0x7f090506;

    public static int web = 0x7f09050c;

    public static int wrap_content = 0x7f090512;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_about = 0x7f0c001c;

    public static int activity_accout = 0x7f0c001d;

    public static int activity_add_user_info = 0x7f0c001e;

    public static int activity_add_user_tag_1 = 0x7f0c001f;

    public static int activity_add_user_tag_2 = 0x7f0c0020;

    public static int activity_authorize = 0x7f0c0021;

    public static int activity_authorize_state = 0x7f0c0022;

    public static int activity_avatar_frame = 0x7f0c0023;

    public static int activity_buy_promotion = 0x7f0c0024;

    public static int activity_buy_promotion_detail = 0x7f0c0025;

    public static int activity_charge_bu_ding = 0x7f0c0027;

    public static int activity_chat_setting = 0x7f0c0028;

    public static int activity_complaint_detail = 0x7f0c0029;

    public static int activity_complaint_list = 0x7f0c002a;

    public static int activity_condition_filter = 0x7f0c002b;

    public static int activity_contact_us = 0x7f0c002c;

    public static int activity_fans_record = 0x7f0c002e;

    public static int activity_feedback = 0x7f0c002f;

    public static int activity_login = 0x7f0c0032;

    public static int activity_main = 0x7f0c0033;

    public static int activity_message = 0x7f0c0034;

    public static int activity_modify_info = 0x7f0c0036;

    public static int activity_modify_info_select = 0x7f0c0037;

    public static int activity_modify_phone = 0x7f0c0038;

    public static int activity_modify_phone_1 = 0x7f0c0039;

    public static int activity_modify_remark = 0x7f0c003a;

    public static int activity_my_background = 0x7f0c003b;

    public static int activity_my_bu_ding = 0x7f0c003c;

    public static int activity_my_grade = 0x7f0c003d;

    public static int activity_my_grade_task = 0x7f0c003e;

    public static int activity_my_guo_dong = 0x7f0c003f;

    public static int activity_my_promotion = 0x7f0c0040;

    public static int activity_null = 0x7f0c0041;

    public static int activity_open_teenage = 0x7f0c0042;

    public static int activity_permission_manager = 0x7f0c0043;

    public static int activity_photo_list = 0x7f0c0044;

    public static int activity_photo_view = 0x7f0c0045;

    public static int activity_photo_view_multi = 0x7f0c0046;

    public static int activity_private_setting = 0x7f0c0047;

    public static int activity_promotion_info = 0x7f0c0048;

    public static int activity_publish = 0x7f0c0049;

    public static int activity_refresh_recycler = 0x7f0c004a;

    public static int activity_register = 0x7f0c004b;

    public static int activity_register_code = 0x7f0c004c;

    public static int activity_register_suc = 0x7f0c004d;

    public static int activity_reset_pwd = 0x7f0c004e;

    public static int activity_setting = 0x7f0c0050;

    public static int activity_share_range = 0x7f0c0051;

    public static int activity_square_msg = 0x7f0c0052;

    public static int activity_teenage_forget_pwd = 0x7f0c0053;

    public static int activity_teenage_set_pwd = 0x7f0c0054;

    public static int activity_trends_detail = 0x7f0c0055;

    public static int activity_user_cancel = 0x7f0c0056;

    public static int activity_user_cancel_info = 0x7f0c0057;

    public static int activity_user_home = 0x7f0c0058;

    public static int activity_user_info = 0x7f0c0059;

    public static int activity_vip_center = 0x7f0c005a;

    public static int activity_webview = 0x7f0c005b;

    public static int dialog_goods_bottom = 0x7f0c009a;

    public static int dialog_nickname = 0x7f0c009b;

    public static int dialog_photo_edit = 0x7f0c009c;

    public static int dialog_private_protocol = 0x7f0c009d;

    public static int dialog_private_protocol_confirm = 0x7f0c009e;

    public static int dialog_single_tip = 0x7f0c009f;

    public static int dialog_square_gift = 0x7f0c00a0;

    public static int dialog_square_gift_confirm = 0x7f0c00a1;

    public static int dialog_tip = 0x7f0c00a2;

    public static int dialog_top = 0x7f0c00a3;

    public static int dialog_trends_detail = 0x7f0c00a4;

    public static int dialog_user_info_more = 0x7f0c00a5;

    public static int dialog_vip_buy_confirm = 0x7f0c00a6;

    public static int fragment_friend_ship = 0x7f0c00b3;

    public static int fragment_information = 0x7f0c00b4;

    public static int fragment_look_me = 0x7f0c00b5;

    public static int fragment_me_look = 0x7f0c00b6;

    public static int fragment_mine = 0x7f0c00b7;

    public static int fragment_square = 0x7f0c00b8;

    public static int fragment_teenage = 0x7f0c00b9;

    public static int item_allow_photo_recode = 0x7f0c00d5;

    public static int item_avatar_frame = 0x7f0c00d6;

    public static int item_avatar_frame_package = 0x7f0c00d7;

    public static int item_buy_promotion_tool = 0x7f0c00d8;

    public static int item_buy_promotion_tool_detail = 0x7f0c00d9;

    public static int item_charge_bu_ding = 0x7f0c00da;

    public static int item_complaint = 0x7f0c00db;

    public static int item_complaint_detail = 0x7f0c00dc;

    public static int item_fans_recode = 0x7f0c00de;

    public static int item_goods_bottom = 0x7f0c00df;

    public static int item_home_friend = 0x7f0c00e0;

    public static int item_home_recommend_friend = 0x7f0c00e1;

    public static int item_mine_function = 0x7f0c00e2;

    public static int item_msg_apply_recode = 0x7f0c00e3;

    public static int item_my_background = 0x7f0c00e4;

    public static int item_my_grade = 0x7f0c00e5;

    public static int item_photo = 0x7f0c00e6;

    public static int item_promotion_tool = 0x7f0c00e7;

    public static int item_promotion_trend = 0x7f0c00e8;

    public static int item_publish_picture = 0x7f0c00e9;

    public static int item_record_charge = 0x7f0c00ea;

    public static int item_record_promotion = 0x7f0c00eb;

    public static int item_record_vip = 0x7f0c00ec;

    public static int item_refresh_recycler = 0x7f0c00ed;

    public static int item_square = 0x7f0c00ee;

    public static int item_square_gift = 0x7f0c00ef;

    public static int item_square_msg = 0x7f0c00f0;

    public static int item_tablayout_1 = 0x7f0c00f1;

    public static int item_tablayout_2 = 0x7f0c00f2;

    public static int item_tablayout_3 = 0x7f0c00f3;

    public static int item_tablayout_4 = 0x7f0c00f4;

    public static int item_trends = 0x7f0c00f5;

    public static int item_trends_comment = 0x7f0c00f6;

    public static int item_trends_like_recode = 0x7f0c00f7;

    public static int item_user_photo_apply = 0x7f0c00f8;

    public static int item_vip_center = 0x7f0c00f9;

    public static int layout_loadingdialog = 0x7f0c00fe;

    public static int view_empty = 0x7f0c0175;

    public static int view_toolbar = 0x7f0c0176;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 0x7f10014a;

    public static int cancel = 0x7f100172;

    public static int complete = 0x7f1001b5;

    public static int confirm = 0x7f1001b7;

    public static int connect_server_fail = 0x7f1001b8;

    public static int connect_server_timeout = 0x7f1001b9;

    public static int determine = 0x7f1001f4;

    public static int error_api = 0x7f100206;

    public static int error_data_content = 0x7f100207;

    public static int error_json_parse = 0x7f100209;

    public static int error_unknown = 0x7f10020a;

    public static int feedback_count = 0x7f100214;

    public static int feedback_hint = 0x7f100215;

    public static int filter_seekbar = 0x7f10021c;

    public static int invalid_network = 0x7f100275;

    public static int invalid_server_address = 0x7f100276;

    public static int like_recode_who = 0x7f100293;

    public static int login_btn_login = 0x7f1002a3;

    public static int login_hint_phone = 0x7f1002a4;

    public static int login_hint_pwd = 0x7f1002a5;

    public static int login_phone_86 = 0x7f1002a6;

    public static int login_protocol_1 = 0x7f1002a7;

    public static int login_protocol_2 = 0x7f1002a8;

    public static int login_protocol_3 = 0x7f1002a9;

    public static int login_protocol_4 = 0x7f1002aa;

    public static int login_register_1 = 0x7f1002ab;

    public static int login_register_2 = 0x7f1002ac;

    public static int login_tv_forget_pwd = 0x7f1002ad;

    public static int mine_buding = 0x7f1002c9;

    public static int mine_concern = 0x7f1002ca;

    public static int mine_default_sign = 0x7f1002cb;

    public static int mine_fans = 0x7f1002cc;

    public static int mine_fans_count = 0x7f1002cd;

    public static int mine_fun_1 = 0x7f1002ce;

    public static int mine_fun_10 = 0x7f1002cf;

    public static int mine_fun_2 = 0x7f1002d0;

    public static int mine_fun_3 = 0x7f1002d1;

    public static int mine_fun_4 = 0x7f1002d2;

    public static int mine_fun_5 = 0x7f1002d3;

    public static int mine_fun_6 = 0x7f1002d4;

    public static int mine_fun_7 = 0x7f1002d5;

    public static int mine_fun_8 = 0x7f1002d6;

    public static int mine_fun_9 = 0x7f1002d7;

    public static int mine_id = 0x7f1002d8;

    public static int mine_immediately_recharge = 0x7f1002d9;

    public static int mine_personalized_sign = 0x7f1002da;

    public static int mine_trends = 0x7f1002db;

    public static int msg_me = 0x7f1002eb;

    public static int msg_recode = 0x7f1002ec;

    public static int msg_title = 0x7f1002ed;

    public static int msg_who = 0x7f1002ee;

    public static int no_data = 0x7f100317;

    public static int register_invite_code = 0x7f100369;

    public static int register_invite_code_tip = 0x7f10036a;

    public static int register_next = 0x7f10036b;

    public static int register_protocol_1 = 0x7f10036c;

    public static int register_protocol_2 = 0x7f10036d;

    public static int register_protocol_3 = 0x7f10036e;

    public static int register_protocol_4 = 0x7f10036f;

    public static int register_protocol_5 = 0x7f100370;

    public static int register_pwd = 0x7f100371;

    public static int register_pwd_confirm = 0x7f100372;

    public static int request_data = 0x7f100381;

    public static int setting_browse_count = 0x7f1003a2;

    public static int setting_modify_phone = 0x7f1003a3;

    public static int setting_modify_phone_2 = 0x7f1003a4;

    public static int setting_modify_phone_3 = 0x7f1003a5;

    public static int setting_modify_phone_4 = 0x7f1003a6;

    public static int setting_modify_phone_5 = 0x7f1003a7;

    public static int setting_modify_phone_6 = 0x7f1003a8;

    public static int setting_user_cancel_1 = 0x7f1003a9;

    public static int setting_user_cancel_2 = 0x7f1003aa;

    public static int setting_user_cancel_btn = 0x7f1003ab;

    public static int setting_user_cancel_btn2 = 0x7f1003ac;

    public static int setting_user_cancel_tip = 0x7f1003ad;

    public static int submit_data = 0x7f1003bd;

    public static int title_like_i = 0x7f1003d1;

    public static int title_like_recode = 0x7f1003d2;

    public static int unknown_host = 0x7f10040d;

    private string() {
    }
  }

  public static final class style {
    public static int BottomSheetDialog = 0x7f1100e9;

    public static int FlowLayout = 0x7f1100f3;

    public static int LoadingDialog = 0x7f1100f4;

    public static int MultiChoose = 0x7f1100ff;

    public static int SingleChoose = 0x7f110134;

    public static int StatusBar = 0x7f110165;

    public static int Theme_NotAlone = 0x7f110225;

    public static int bottomSheetStyleWrapper = 0x7f110321;

    public static int tablayoutTextStyle = 0x7f110325;

    public static int topStyleWrapper = 0x7f110326;

    private style() {
    }
  }

  public static final class styleable {
    public static int MultiLineChooseItemTags_item_backgroundColor = 0x00000000;

    public static int MultiLineChooseItemTags_item_bottomLeftRadius = 0x00000001;

    public static int MultiLineChooseItemTags_item_bottomRightRadius = 0x00000002;

    public static int MultiLineChooseItemTags_item_click = 0x00000003;

    public static int MultiLineChooseItemTags_item_height = 0x00000004;

    public static int MultiLineChooseItemTags_item_horizontalPadding = 0x00000005;

    public static int MultiLineChooseItemTags_item_horizontalSpacing = 0x00000006;

    public static int MultiLineChooseItemTags_item_maxEms = 0x00000007;

    public static int MultiLineChooseItemTags_item_multiChooseable = 0x00000008;

    public static int MultiLineChooseItemTags_item_radius = 0x00000009;

    public static int MultiLineChooseItemTags_item_selectedBackgroundColor = 0x0000000a;

    public static int MultiLineChooseItemTags_item_selectedStrokeColor = 0x0000000b;

    public static int MultiLineChooseItemTags_item_selectedTextColor = 0x0000000c;

    public static int MultiLineChooseItemTags_item_singleLine = 0x0000000d;

    public static int MultiLineChooseItemTags_item_strokeColor = 0x0000000e;

    public static int MultiLineChooseItemTags_item_strokeWidth = 0x0000000f;

    public static int MultiLineChooseItemTags_item_textColor = 0x00000010;

    public static int MultiLineChooseItemTags_item_textSize = 0x00000011;

    public static int MultiLineChooseItemTags_item_topLeftRadius = 0x00000012;

    public static int MultiLineChooseItemTags_item_topRightRadius = 0x00000013;

    public static int MultiLineChooseItemTags_item_verticalPadding = 0x00000014;

    public static int MultiLineChooseItemTags_item_verticalSpacing = 0x00000015;

    public static int MultiLineChooseItemTags_item_width = 0x00000016;

    public static int[] MultiLineChooseItemTags = {0x7f040240, 0x7f040241, 0x7f040242, 0x7f040243, 0x7f040244, 0x7f040245, 0x7f040246, 0x7f040247, 0x7f040248, 0x7f040249, 0x7f04024a, 0x7f04024b, 0x7f04024c, 0x7f04024d, 0x7f04024e, 0x7f04024f, 0x7f040250, 0x7f040251, 0x7f040252, 0x7f040253, 0x7f040254, 0x7f040255, 0x7f040256};

    public static int Themes_MultiLineChooseLayoutTagsStyle = 0x00000000;

    public static int[] Themes = {0x7f040000};

    public static int VerCodeInputView_inputBg = 0x00000000;

    public static int VerCodeInputView_inputNum = 0x00000001;

    public static int VerCodeInputView_inputPadding = 0x00000002;

    public static int VerCodeInputView_inputTxtColor = 0x00000003;

    public static int VerCodeInputView_inputTxtSize = 0x00000004;

    public static int VerCodeInputView_inputType = 0x00000005;

    public static int VerCodeInputView_inputWidth = 0x00000006;

    public static int[] VerCodeInputView = {0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221};

    private styleable() {
    }
  }

  public static final class xml {
    public static int backup_rules = 0x7f130000;

    public static int data_extraction_rules = 0x7f130001;

    public static int file_paths = 0x7f130002;

    public static int network_security_config = 0x7f130004;

    public static int provider_paths = 0x7f130005;

    private xml() {
    }
  }
}
