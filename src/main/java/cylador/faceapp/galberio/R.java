package cylador.faceapp.galberio;

public final class R {
  public static final class id {
    private id() {}

    public static int Continue = 0x7f080004;

    public static int PrivacyPolicy = 0x7f080008;

    public static int SPaceHead = 0x7f08000d;

    public static int autoRenewed = 0x7f080057;

    public static int baClick = 0x7f080059;

    public static int baColor = 0x7f08005a;

    public static int bad_1 = 0x7f08005b;

    public static int bad_2 = 0x7f08005c;

    public static int bad_3 = 0x7f08005d;

    public static int bg_image = 0x7f080062;

    public static int bottomContainer = 0x7f080065;

    public static int bottomLayout = 0x7f080066;

    public static int bottom_mask = 0x7f080068;

    public static int btnRetry = 0x7f08006b;

    public static int buttonLayout = 0x7f08006c;

    public static int buyDiscount = 0x7f08006e;

    public static int cardContainer = 0x7f080070;

    public static int checkbox = 0x7f080079;

    public static int close = 0x7f080082;

    public static int closeNotice = 0x7f080083;

    public static int conFaceDir = 0x7f080086;

    public static int conTitle = 0x7f080087;

    public static int container = 0x7f080089;

    public static int content = 0x7f08008a;

    public static int contentCv = 0x7f08008b;

    public static int contentImage = 0x7f08008c;

    public static int contentStr = 0x7f08008e;

    public static int costUploads = 0x7f080092;

    public static int description = 0x7f0800a0;

    public static int detailPlayer = 0x7f0800a6;

    public static int detailPreviewImage = 0x7f0800a7;

    public static int editTxt = 0x7f0800bb;

    public static int emptyLayout = 0x7f0800c0;

    public static int end = 0x7f0800c2;

    public static int endImage = 0x7f0800c3;

    public static int errorLa = 0x7f0800c7;

    public static int errorTv = 0x7f0800c8;

    public static int faceAlbumVIew = 0x7f0800cc;

    public static int faceDirSelectorView = 0x7f0800cd;

    public static int faceImage = 0x7f0800ce;

    public static int galbeRioImg = 0x7f0800cf;

    public static int getIt = 0x7f0800e3;

    public static int good_1 = 0x7f0800e8;

    public static int good_2 = 0x7f0800e9;

    public static int good_3 = 0x7f0800ea;

    public static int guideNotice = 0x7f0800ef;

    public static int guidePlayer = 0x7f0800f0;

    public static int guideTitle = 0x7f0800f1;

    public static int guideTitleBar = 0x7f0800f2;

    public static int guideView = 0x7f0800f3;

    public static int history = 0x7f0800f8;

    public static int ic_already_pro = 0x7f0800fc;

    public static int image = 0x7f080103;

    public static int imageUploadCl = 0x7f080104;

    public static int ivAlbumCheck = 0x7f08010b;

    public static int ivAlbumCover = 0x7f08010c;

    public static int ivDirTab = 0x7f08010d;

    public static int ivPhoto = 0x7f08010e;

    public static int ivPreview = 0x7f08010f;

    public static int ivSetting = 0x7f080110;

    public static int iv_back = 0x7f080111;

    public static int iv_close = 0x7f080112;

    public static int iv_delete = 0x7f080113;

    public static int iv_home = 0x7f080115;

    public static int iv_icon = 0x7f080116;

    public static int iv_img = 0x7f080117;

    public static int iv_mask = 0x7f080118;

    public static int iv_photo = 0x7f08011a;

    public static int iv_pro = 0x7f08011c;

    public static int lavLoading = 0x7f080121;

    public static int llTitle = 0x7f08012d;

    public static int ll_another_face = 0x7f08012e;

    public static int ll_container = 0x7f08012f;

    public static int ll_empty = 0x7f080130;

    public static int logo = 0x7f080132;

    public static int m_root_view = 0x7f080136;

    public static int mainPager = 0x7f080137;

    public static int make_desc_2_tv = 0x7f080138;

    public static int make_desc_tv = 0x7f080139;

    public static int mineFragment = 0x7f080154;

    public static int mlLoader = 0x7f080156;

    public static int moreDetail = 0x7f08015d;

    public static int motionDir = 0x7f08015e;

    public static int next = 0x7f080182;

    public static int noAd = 0x7f080183;

    public static int noAd1 = 0x7f080184;

    public static int noAd2 = 0x7f080185;

    public static int note = 0x7f080189;

    public static int notice = 0x7f08018a;

    public static int originalPrice = 0x7f0801a0;

    public static int payContinue = 0x7f0801ad;

    public static int paySku1 = 0x7f0801ae;

    public static int paySku2 = 0x7f0801af;

    public static int payment = 0x7f0801b0;

    public static int pbLoader = 0x7f0801b1;

    public static int photo_face_swap = 0x7f0801b4;

    public static int player = 0x7f0801b9;

    public static int precentTv = 0x7f0801bc;

    public static int price1 = 0x7f0801be;

    public static int price2 = 0x7f0801bf;

    public static int privacy = 0x7f0801c0;

    public static int proImage = 0x7f0801c1;

    public static int proTitle = 0x7f0801c2;

    public static int processLl = 0x7f0801c3;

    public static int processTxt = 0x7f0801c4;

    public static int progressBar = 0x7f0801c5;

    public static int pullLayout = 0x7f0801c9;

    public static int pullRefresh = 0x7f0801ca;

    public static int qaCheck = 0x7f0801cb;

    public static int qaLl = 0x7f0801cc;

    public static int rate = 0x7f0801ce;

    public static int rb_home = 0x7f0801d0;

    public static int rb_mine = 0x7f0801d1;

    public static int reUploadLl = 0x7f0801d2;

    public static int reUploadTv = 0x7f0801d3;

    public static int recyclerView = 0x7f0801d5;

    public static int restore = 0x7f0801d9;

    public static int resultImage = 0x7f0801da;

    public static int reviewFailTv = 0x7f0801dd;

    public static int rg_tab = 0x7f0801de;

    public static int rightText = 0x7f0801e0;

    public static int right_text = 0x7f0801e4;

    public static int rvAlbum = 0x7f0801ea;

    public static int rvFaceDir = 0x7f0801eb;

    public static int rvRecentDemo = 0x7f0801ec;

    public static int rv_history = 0x7f0801ed;

    public static int seeDetail = 0x7f080202;

    public static int skuContainer = 0x7f08020c;

    public static int skuList = 0x7f08020d;

    public static int skuName = 0x7f08020e;

    public static int skuPrice = 0x7f08020f;

    public static int sku_ll = 0x7f080210;

    public static int start = 0x7f080225;

    public static int subscribeBtn = 0x7f08022f;

    public static int subscribePrice = 0x7f080230;

    public static int support = 0x7f080231;

    public static int swap = 0x7f080232;

    public static int swapFace = 0x7f080233;

    public static int tableLayout = 0x7f080235;

    public static int templateImage = 0x7f080243;

    public static int templateLabel = 0x7f080244;

    public static int templateRecyclerView = 0x7f080245;

    public static int termOfUser = 0x7f080246;

    public static int terms = 0x7f080247;

    public static int title = 0x7f08025b;

    public static int titleBar = 0x7f08025c;

    public static int titleBarClose = 0x7f08025d;

    public static int title_second_first = 0x7f08025f;

    public static int title_second_ll = 0x7f080260;

    public static int toJoin = 0x7f080262;

    public static int toUpload = 0x7f080263;

    public static int topDes = 0x7f080268;

    public static int topInfoCl = 0x7f080269;

    public static int tvAlbumCount = 0x7f080275;

    public static int tvChangePhoto = 0x7f080276;

    public static int tvConfirm = 0x7f080277;

    public static int tvCurrentDir = 0x7f080278;

    public static int tvSave = 0x7f080279;

    public static int tvShare = 0x7f08027a;

    public static int tvTips = 0x7f08027b;

    public static int tv_album_name = 0x7f08027c;

    public static int tv_back_home = 0x7f08027d;

    public static int tv_content = 0x7f08027e;

    public static int tv_count = 0x7f08027f;

    public static int tv_create = 0x7f080280;

    public static int tv_date = 0x7f080281;

    public static int tv_dec = 0x7f080282;

    public static int tv_duration = 0x7f080283;

    public static int tv_name = 0x7f080284;

    public static int tv_negative = 0x7f080285;

    public static int tv_positive = 0x7f080286;

    public static int tv_retry = 0x7f080287;

    public static int tv_tip_failed = 0x7f080288;

    public static int tv_tip_swapping = 0x7f080289;

    public static int tv_tips = 0x7f08028a;

    public static int tv_title = 0x7f08028b;

    public static int unlimited = 0x7f08028f;

    public static int upLoad = 0x7f080291;

    public static int upload = 0x7f080292;

    public static int uploadBuy = 0x7f080293;

    public static int uploadCount = 0x7f080294;

    public static int uploadDescription = 0x7f080295;

    public static int uploadDescriptionLL = 0x7f080296;

    public static int uploadDuration = 0x7f080297;

    public static int uploadImg = 0x7f080298;

    public static int uploadLl = 0x7f080299;

    public static int uploadTitle = 0x7f08029a;

    public static int uploadUnit = 0x7f08029b;

    public static int uploadVideoRv = 0x7f08029c;

    public static int uploadingText = 0x7f08029d;

    public static int uploadtext = 0x7f08029e;

    public static int version = 0x7f0802a0;

    public static int videoCover = 0x7f0802a1;

    public static int videoDuration = 0x7f0802a2;

    public static int videoList = 0x7f0802a3;

    public static int videoThumb = 0x7f0802a4;

    public static int videoTime = 0x7f0802a5;

    public static int video_enhancer = 0x7f0802a6;

    public static int viewOutSide = 0x7f0802a7;

    public static int vipRedemption = 0x7f0802ad;

    public static int workMore = 0x7f0802b4;

    public static int workRv = 0x7f0802b5;
  }

  public static final class layout {
    private layout() {}

    public static int art_activity_main_layout = 0x7f0b001c;

    public static int art_activity_make_layout = 0x7f0b001d;

    public static int art_activity_mine_layout = 0x7f0b001e;

    public static int art_activity_payment_layout = 0x7f0b001f;

    public static int art_activity_result_layout = 0x7f0b0020;

    public static int art_activity_splash_layout_guide_first = 0x7f0b0021;

    public static int art_activity_splash_pro_guide_layout = 0x7f0b0022;

    public static int art_activity_template_detail_layout = 0x7f0b0023;

    public static int art_activity_upload_guide_layout = 0x7f0b0024;

    public static int art_activity_upload_history_layout = 0x7f0b0025;

    public static int art_activity_upload_pay_layout = 0x7f0b0026;

    public static int art_activity_video_album_layout = 0x7f0b0027;

    public static int art_dialog_bottom_layout = 0x7f0b0028;

    public static int art_dialog_common = 0x7f0b0029;

    public static int art_dialog_good_comment = 0x7f0b002a;

    public static int art_dialog_upload_guide_layout = 0x7f0b002b;

    public static int art_dialog_upload_length = 0x7f0b002c;

    public static int art_dialog_uploads_recharge_layout = 0x7f0b002d;

    public static int art_dialog_vip_redemption_layout = 0x7f0b002e;

    public static int art_fragment_home_layout = 0x7f0b002f;

    public static int art_fragment_mine_layout = 0x7f0b0030;

    public static int art_fragment_settings_layout = 0x7f0b0031;

    public static int art_fragment_upload_layout = 0x7f0b0032;

    public static int art_gallery_activity_gallery = 0x7f0b0033;

    public static int art_gallery_face_album_layout = 0x7f0b0034;

    public static int art_gallery_face_dir_selector_view = 0x7f0b0035;

    public static int art_gallery_item_album_head = 0x7f0b0036;

    public static int art_gallery_item_album_recent_demo = 0x7f0b0037;

    public static int art_gallery_item_dialog_album_items_easy_photos = 0x7f0b0038;

    public static int art_gallery_item_image_loader = 0x7f0b0039;

    public static int art_gallery_item_image_view = 0x7f0b003a;

    public static int art_gallery_item_image_view_demo = 0x7f0b003b;

    public static int art_gallery_item_video_view = 0x7f0b003c;

    public static int art_gallery_layout_album_recent_demo = 0x7f0b003d;

    public static int art_gallery_video_album_layout = 0x7f0b003e;

    public static int art_gallery_video_dir_selector_view = 0x7f0b003f;

    public static int art_gallery_video_item_album_head = 0x7f0b0040;

    public static int art_item_layout_works = 0x7f0b0041;

    public static int art_make_activity_check_image_face_layout = 0x7f0b0042;

    public static int art_make_gallery_view_face_check_layout = 0x7f0b0043;

    public static int art_mine_item_layout_works = 0x7f0b0044;

    public static int art_view_button_layout = 0x7f0b0045;

    public static int art_view_button_self_layout = 0x7f0b0046;

    public static int art_view_holder_home_head = 0x7f0b0047;

    public static int art_view_holder_template = 0x7f0b0048;

    public static int art_view_holder_upload_history = 0x7f0b0049;

    public static int art_view_holder_video_album_layout = 0x7f0b004a;

    public static int art_view_icon_text_layout = 0x7f0b004b;

    public static int art_view_item_upload_sku_layout = 0x7f0b004c;

    public static int art_view_item_video_upload_layout = 0x7f0b004d;

    public static int art_view_net_empty_layout = 0x7f0b004e;

    public static int art_view_net_error_layout = 0x7f0b004f;

    public static int art_view_payment_sku_layout = 0x7f0b0050;

    public static int art_view_title_bar_layout = 0x7f0b0051;

    public static int art_view_upload_buy_layout = 0x7f0b0052;

    public static int art_view_upload_guide_layout = 0x7f0b0053;

    public static int art_view_video_upload_list_layout = 0x7f0b0054;
  }

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;

    public static int color_1A1A1A = 0x7f050037;

    public static int color_1a000000 = 0x7f050039;

    public static int color_1affffff = 0x7f05003a;

    public static int color_1b1b1b = 0x7f05003b;

    public static int color_1c1c1c = 0x7f05003c;

    public static int color_20281E = 0x7f05003d;

    public static int color_222425 = 0x7f05003e;

    public static int color_25281E = 0x7f05003f;

    public static int color_33000000 = 0x7f050040;

    public static int color_4D25281E = 0x7f050042;

    public static int color_4F68EB = 0x7f050043;

    public static int color_5180FF = 0x7f050044;

    public static int color_66000000 = 0x7f050047;

    public static int color_80000000 = 0x7f050048;

    public static int color_8025281E = 0x7f050049;

    public static int color_808080 = 0x7f05004b;

    public static int color_80ffcf00 = 0x7f05004c;

    public static int color_8F918C = 0x7f05004d;

    public static int color_C7F16E = 0x7f050050;

    public static int color_CC000000 = 0x7f050051;

    public static int color_CCFFFFFF = 0x7f050052;

    public static int color_D7D8D6 = 0x7f050053;

    public static int color_EAECE5 = 0x7f050054;

    public static int color_F9F9F9 = 0x7f050055;

    public static int color_aeff80 = 0x7f050057;

    public static int color_aeffda = 0x7f050058;

    public static int color_b2c2c9 = 0x7f050059;

    public static int color_b2ff74 = 0x7f05005a;

    public static int color_b3b3b3 = 0x7f05005b;

    public static int color_black = 0x7f05005c;

    public static int color_ccffffff = 0x7f05005d;

    public static int color_d9d9d9 = 0x7f05005e;

    public static int color_e6000000 = 0x7f05005f;

    public static int color_e6ffffff = 0x7f050060;

    public static int color_ff3b30 = 0x7f050061;

    public static int color_ff7a00 = 0x7f050062;

    public static int color_ffcf00 = 0x7f050063;

    public static int color_page_background = 0x7f050064;

    public static int color_ripple = 0x7f050065;

    public static int color_transparent = 0x7f050066;

    public static int color_white = 0x7f050067;

    public static int gallery_black = 0x7f0500a1;

    public static int gallery_purple_200 = 0x7f0500a2;

    public static int gallery_purple_500 = 0x7f0500a3;

    public static int gallery_purple_700 = 0x7f0500a4;

    public static int gallery_white = 0x7f0500a5;

    public static int purple_200 = 0x7f05033d;

    public static int purple_500 = 0x7f05033e;

    public static int purple_700 = 0x7f05033f;

    public static int selector_discount_color = 0x7f050346;

    public static int teal_200 = 0x7f05034e;

    public static int teal_700 = 0x7f05034f;

    public static int white = 0x7f050352;
  }

  public static final class string {
    private string() {}

    public static int Continue = 0x7f100000;

    public static int Face_swap_in_your_video = 0x7f100001;

    public static int ai_alert_ok = 0x7f10001d;

    public static int ai_delete_alert_cancel_title = 0x7f10001e;

    public static int ai_delete_alert_des_title = 0x7f10001f;

    public static int ai_delete_alert_title = 0x7f100020;

    public static int ai_delete_video_template_title = 0x7f100021;

    public static int ai_make_fail = 0x7f100022;

    public static int ai_make_fail_des = 0x7f100023;

    public static int ai_sure = 0x7f100024;

    public static int app_name = 0x7f100026;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f100039;

    public static int create = 0x7f10004c;

    public static int default_notification_channel_id = 0x7f10004d;

    public static int default_web_client_id = 0x7f10004e;

    public static int gcm_defaultSenderId = 0x7f10005f;

    public static int google_api_key = 0x7f100060;

    public static int google_app_id = 0x7f100061;

    public static int google_crash_reporting_api_key = 0x7f100062;

    public static int google_storage_bucket = 0x7f100063;

    public static int home = 0x7f100065;

    public static int make_video_easily = 0x7f100078;

    public static int mine = 0x7f10008f;

    public static int photo_face_swap = 0x7f1000d5;

    public static int pro_features = 0x7f1000d6;

    public static int project_id = 0x7f1000d7;

    public static int restore = 0x7f1000da;

    public static int str_15s_cost_1_upload = 0x7f1000e2;

    public static int str_1_4_feedback = 0x7f1000e3;

    public static int str_1_upload_any_video_you_want = 0x7f1000e4;

    public static int str_1s_cost_1_upload = 0x7f1000e5;

    public static int str_22s_cost_2_uploads = 0x7f1000e6;

    public static int str_2_swap_any_faces_after_ai_analyzing = 0x7f1000e7;

    public static int str_5_rate_us = 0x7f1000e8;

    public static int str_Enjoy_the_app = 0x7f1000e9;

    public static int str_about = 0x7f1000ea;

    public static int str_about_upload_length = 0x7f1000eb;

    public static int str_about_upload_length_dec = 0x7f1000ec;

    public static int str_access_all_features = 0x7f1000ed;

    public static int str_access_camera_title = 0x7f1000ee;

    public static int str_access_notification_title = 0x7f1000ef;

    public static int str_access_photo_title = 0x7f1000f0;

    public static int str_access_video_title = 0x7f1000f1;

    public static int str_ad_use = 0x7f1000f2;

    public static int str_all_te = 0x7f1000f3;

    public static int str_another_face = 0x7f1000f4;

    public static int str_app_version = 0x7f1000f5;

    public static int str_art_1coin_1pic_for_1coin = 0x7f1000f6;

    public static int str_art_guide_1 = 0x7f1000f7;

    public static int str_art_guide_2 = 0x7f1000f8;

    public static int str_art_photo = 0x7f1000f9;

    public static int str_art_pro_des_noctice = 0x7f1000fa;

    public static int str_art_retain_desc = 0x7f1000fb;

    public static int str_art_splash_pro = 0x7f1000fc;

    public static int str_art_splash_pro_desc = 0x7f1000fd;

    public static int str_art_video = 0x7f1000fe;

    public static int str_artface_pro = 0x7f1000ff;

    public static int str_artface_pro_desc = 0x7f100100;

    public static int str_auto_renewed_cancel_anytime = 0x7f100101;

    public static int str_avatar_review_failed = 0x7f100102;

    public static int str_back_home = 0x7f100103;

    public static int str_back_to_home = 0x7f100104;

    public static int str_bad_examples = 0x7f100105;

    public static int str_buy_fail = 0x7f100106;

    public static int str_buy_success = 0x7f100107;

    public static int str_buy_upload_recharge = 0x7f100108;

    public static int str_cancel = 0x7f100109;

    public static int str_charge = 0x7f10010a;

    public static int str_choose = 0x7f10010b;

    public static int str_clear_frontal_faces = 0x7f10010c;

    public static int str_coin = 0x7f10010d;

    public static int str_coins = 0x7f10010e;

    public static int str_coins_custom_video = 0x7f10010f;

    public static int str_contact_support = 0x7f100110;

    public static int str_cost = 0x7f100111;

    public static int str_create_personalized_video = 0x7f100112;

    public static int str_create_personalized_video_new = 0x7f100113;

    public static int str_custom_face_swap = 0x7f100114;

    public static int str_delete = 0x7f100115;

    public static int str_delete_fail = 0x7f100116;

    public static int str_delete_success = 0x7f100117;

    public static int str_do_not_use_face_swap_creating_for_nillegal_purpose = 0x7f100118;

    public static int str_doing = 0x7f100119;

    public static int str_download = 0x7f10011a;

    public static int str_face_app = 0x7f10011b;

    public static int str_face_error_i_photo = 0x7f10011c;

    public static int str_faceapp = 0x7f10011d;

    public static int str_fail = 0x7f10011e;

    public static int str_features = 0x7f10011f;

    public static int str_file_not_exits = 0x7f100120;

    public static int str_for = 0x7f100121;

    public static int str_free_use = 0x7f100122;

    public static int str_get_description_fail = 0x7f100123;

    public static int str_give_access = 0x7f100124;

    public static int str_give_notification_access = 0x7f100125;

    public static int str_glasses_side_faces_masks = 0x7f100126;

    public static int str_good_examples = 0x7f100127;

    public static int str_got_it = 0x7f100128;

    public static int str_hd_ex = 0x7f100129;

    public static int str_history = 0x7f10012a;

    public static int str_history_is_empty = 0x7f10012b;

    public static int str_hot_template = 0x7f10012c;

    public static int str_how_to_make_quality_creation = 0x7f10012d;

    public static int str_join = 0x7f10012e;

    public static int str_make_five_min_wait = 0x7f10012f;

    public static int str_make_notice = 0x7f100130;

    public static int str_my_work = 0x7f100131;

    public static int str_net_error = 0x7f100132;

    public static int str_new_custom_face_swap = 0x7f100133;

    public static int str_new_no_ads = 0x7f100134;

    public static int str_no_ad = 0x7f100135;

    public static int str_no_ads = 0x7f100136;

    public static int str_no_ads_new = 0x7f100137;

    public static int str_no_subscription = 0x7f100138;

    public static int str_no_watermark = 0x7f100139;

    public static int str_note = 0x7f10013a;

    public static int str_notification_no_access = 0x7f10013b;

    public static int str_only_data = 0x7f10013c;

    public static int str_open_now = 0x7f10013d;

    public static int str_payment_notice = 0x7f10013e;

    public static int str_please_enter_redemption = 0x7f10013f;

    public static int str_please_redemption_error = 0x7f100140;

    public static int str_please_redemption_success = 0x7f100141;

    public static int str_plus_upload = 0x7f100142;

    public static int str_privacy_note = 0x7f100143;

    public static int str_privacy_policy = 0x7f100144;

    public static int str_pro = 0x7f100145;

    public static int str_pro_use = 0x7f100146;

    public static int str_rate_us = 0x7f100147;

    public static int str_re_upload = 0x7f100148;

    public static int str_recharge_fail = 0x7f100149;

    public static int str_recharge_success = 0x7f10014a;

    public static int str_save = 0x7f10014b;

    public static int str_saved_gallery = 0x7f10014c;

    public static int str_see_detail = 0x7f10014d;

    public static int str_see_more_details = 0x7f10014e;

    public static int str_share = 0x7f10014f;

    public static int str_sub_weekly_recharge = 0x7f100150;

    public static int str_sub_yearly_recharge = 0x7f100151;

    public static int str_subscribe = 0x7f100152;

    public static int str_support = 0x7f100153;

    public static int str_swap = 0x7f100154;

    public static int str_swap_face = 0x7f100155;

    public static int str_swap_face_to_swap = 0x7f100156;

    public static int str_swap_failed = 0x7f100157;

    public static int str_swapping = 0x7f100158;

    public static int str_swapping_your_face = 0x7f100159;

    public static int str_swapping_your_face_d = 0x7f10015a;

    public static int str_system_error = 0x7f10015b;

    public static int str_template = 0x7f10015c;

    public static int str_suggestion_msg1 = 0x7f10019f;

    public static int str_suggestion_ok = 0x7f1001a0;

    public static int str_template_go_home = 0x7f1001a1;

    public static int str_terms_of_use = 0x7f10015d;

    public static int str_txt_retry = 0x7f10015e;

    public static int str_unlimit_swap_video_export = 0x7f10015f;

    public static int str_unlimit_swap_video_export_new = 0x7f100160;

    public static int str_unlock_all_template = 0x7f100161;

    public static int str_unlock_all_templates = 0x7f100162;

    public static int str_unlock_all_templates_new = 0x7f100163;

    public static int str_unlock_vip = 0x7f100164;

    public static int str_upload = 0x7f100165;

    public static int str_upload_content_is_unusable = 0x7f100166;

    public static int str_upload_failed = 0x7f100167;

    public static int str_upload_use = 0x7f100168;

    public static int str_upload_vid = 0x7f100169;

    public static int str_upload_your_own_picture_to_swape_face = 0x7f10016a;

    public static int str_upload_your_own_to_swape_face = 0x7f10016b;

    public static int str_upload_your_own_video_n_to_swap_any_face = 0x7f10016c;

    public static int str_uploaded = 0x7f10016d;

    public static int str_uploading = 0x7f10016e;

    public static int str_uploads = 0x7f10016f;

    public static int str_uploads_not_enough = 0x7f100170;

    public static int str_uploads_recharge = 0x7f100171;

    public static int str_video_audit_failure = 0x7f100172;

    public static int str_video_coins = 0x7f100173;

    public static int str_video_duration_is_limited_to_5_minutes = 0x7f100174;

    public static int str_video_face_swap = 0x7f100175;

    public static int str_video_fps_30 = 0x7f100176;

    public static int str_video_has_uploaded = 0x7f100177;

    public static int str_video_length = 0x7f100178;

    public static int str_video_limit_5_minutes = 0x7f100179;

    public static int str_video_procesing = 0x7f10017a;

    public static int str_video_procesing_fail = 0x7f10017b;

    public static int str_video_resolution_too_large = 0x7f10017c;

    public static int str_video_reviewing = 0x7f10017d;

    public static int str_video_too_large = 0x7f10017e;

    public static int str_video_upload_over_the_limit = 0x7f10017f;

    public static int str_video_uploads = 0x7f100180;

    public static int str_vip_redemption = 0x7f100181;

    public static int str_week = 0x7f100182;

    public static int str_weekly = 0x7f100183;

    public static int str_year = 0x7f100184;

    public static int str_yearly = 0x7f100185;

    public static int str_yearly_pro = 0x7f100186;

    public static int str_you_are_already_pro_user = 0x7f100187;

    public static int templates = 0x7f100188;

    public static int terms_of_use = 0x7f100189;

    public static int terms_of_use_privacy_policy = 0x7f10018a;

    public static int text_guide1 = 0x7f10018b;

    public static int text_guide2 = 0x7f10018c;

    public static int text_guide3 = 0x7f10018d;

    public static int the_video_is_getting_clearer = 0x7f10018e;

    public static int txt_all_photo = 0x7f100190;

    public static int txt_all_video = 0x7f100191;

    public static int txt_bad_go_feedback = 0x7f100192;

    public static int txt_change_photos = 0x7f100193;

    public static int txt_confirm = 0x7f100194;

    public static int txt_did_create_first_work = 0x7f100195;

    public static int txt_did_empty = 0x7f100196;

    public static int txt_get_a_good_comment = 0x7f100197;

    public static int txt_get_evaluation_text = 0x7f100198;

    public static int txt_good_go_evaluation = 0x7f100199;

    public static int txt_notice = 0x7f10019a;

    public static int txt_photos = 0x7f10019b;

    public static int txt_recent_demo = 0x7f10019c;

    public static int upload = 0x7f10019d;

    public static int video_enhancer = 0x7f10019e;
  }

  public static final class style {
    private style() {}

    public static int AppTheme_App_Starting = 0x7f11000b;

    public static int AppTheme_Faceme = 0x7f11000c;

    public static int InnerProgress = 0x7f11012d;

    public static int Theme_Activity_Launcher = 0x7f110218;

    public static int Theme_Activity_NoAnima = 0x7f110219;

    public static int Theme_Activity_Transparent = 0x7f11021a;

    public static int Theme_Base = 0x7f110231;

    public static int Theme_Faceme = 0x7f110238;

    public static int Theme_Splash = 0x7f110283;

    public static int anim_slide = 0x7f110472;

    public static int home_img_round_12 = 0x7f110474;
  }

  public static final class attr {
    private attr() {}

    public static int anim_duration = 0x7f030033;

    public static int it_right_text = 0x7f03024e;

    public static int it_text = 0x7f03024f;

    public static int radius = 0x7f0303c4;

    public static int self_background = 0x7f0303ef;

    public static int self_content = 0x7f0303f0;

    public static int self_content_image = 0x7f0303f1;

    public static int self_content_text_size = 0x7f0303f2;

    public static int self_end_image = 0x7f0303f3;

    public static int self_image_animator = 0x7f0303f4;

    public static int sku_name = 0x7f030415;

    public static int unit_scan_img = 0x7f0304ff;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f130000;

    public static int data_extraction_rules = 0x7f130002;

    public static int gallery_face_dir_selector_view_scene = 0x7f130004;

    public static int gallery_filepaths = 0x7f130005;

    public static int gallery_network_security_config = 0x7f130006;
  }

  public static final class drawable {
    private drawable() {}

    public static int art_app_shape_splash_screen = 0x7f07007e;

    public static int art_bg_228df4_249af6 = 0x7f07007f;

    public static int art_bg_3a3c42 = 0x7f070080;

    public static int art_bg_another_face = 0x7f070081;

    public static int art_bg_bottom_dialog = 0x7f070082;

    public static int art_bg_btn_negative = 0x7f070083;

    public static int art_bg_btn_negative_normal = 0x7f070084;

    public static int art_bg_btn_positive = 0x7f070085;

    public static int art_bg_btn_positive_normal = 0x7f070086;

    public static int art_bg_dialog = 0x7f070087;

    public static int art_bg_dialog_btn_positive = 0x7f070088;

    public static int art_bg_did_btn = 0x7f070089;

    public static int art_bg_ev_btn_negative = 0x7f07008a;

    public static int art_bg_ev_btn_negative_normal = 0x7f07008b;

    public static int art_bg_ev_btn_positive = 0x7f07008c;

    public static int art_bg_ev_btn_positive_normal = 0x7f07008d;

    public static int art_bg_f4226_249af6 = 0x7f07008e;

    public static int art_bg_face_img_mask = 0x7f07008f;

    public static int art_bg_ff151818_radius_16 = 0x7f070090;

    public static int art_bg_home_list_item_txt = 0x7f070091;

    public static int art_bg_shape_restore = 0x7f070092;

    public static int art_circular_gradient = 0x7f070093;

    public static int art_circular_progress_bar = 0x7f070094;

    public static int art_crow = 0x7f070095;

    public static int art_gallery_bg_dir_selector = 0x7f070096;

    public static int art_gallery_dir_selector_scroll = 0x7f070097;

    public static int art_home_layer_splash_log = 0x7f070098;

    public static int art_ic_another_face = 0x7f070099;

    public static int art_ic_common_back = 0x7f07009a;

    public static int art_ic_dashboard_black_24dp = 0x7f07009b;

    public static int art_ic_did_empty_bg = 0x7f07009c;

    public static int art_ic_home_black_24dp = 0x7f07009d;

    public static int art_ic_home_sel = 0x7f07009e;

    public static int art_ic_home_settings = 0x7f07009f;

    public static int art_ic_home_unsel = 0x7f0700a0;

    public static int art_ic_launcher_background = 0x7f0700a1;

    public static int art_ic_launcher_foreground = 0x7f0700a2;

    public static int art_ic_make_works_fail = 0x7f0700a3;

    public static int art_ic_mine_sel = 0x7f0700a4;

    public static int art_ic_mine_unsel = 0x7f0700a5;

    public static int art_ic_notifications_black_24dp = 0x7f0700a6;

    public static int art_ic_progress_bar = 0x7f0700a7;

    public static int art_ic_result_home = 0x7f0700a8;

    public static int art_ic_upload_sel = 0x7f0700a9;

    public static int art_ic_upload_unsel = 0x7f0700aa;

    public static int art_ic_works_delete = 0x7f0700ab;

    public static int art_ic_works_placeholder = 0x7f0700ac;

    public static int art_icon_download = 0x7f0700ad;

    public static int art_lanuch_logo = 0x7f0700ae;

    public static int art_lay_list_upload_video = 0x7f0700af;

    public static int art_make_bg_scan_vector = 0x7f0700b0;

    public static int art_make_bg_shape_scan_view = 0x7f0700b1;

    public static int art_riple_color_1c1c1c_bg = 0x7f0700b2;

    public static int art_riple_color_1c1c1c_c_100_bg = 0x7f0700b3;

    public static int art_selector_bottom_bar_home = 0x7f0700b4;

    public static int art_selector_bottom_bar_mine = 0x7f0700b5;

    public static int art_selector_bottom_bar_text_color = 0x7f0700b6;

    public static int art_selector_bottom_bar_upload = 0x7f0700b7;

    public static int art_selector_check_box = 0x7f0700b8;

    public static int art_selector_discount_bg = 0x7f0700b9;

    public static int art_selector_payment_sku_bg = 0x7f0700ba;

    public static int art_selector_sku_bg = 0x7f0700bb;

    public static int art_shap_restore_bg = 0x7f0700bc;

    public static int art_shape_12_corners = 0x7f0700bd;

    public static int art_shape_1b1b1b_20_corners = 0x7f0700be;

    public static int art_shape_1c1c1c_12_bg = 0x7f0700bf;

    public static int art_shape_20_white_bg = 0x7f0700c0;

    public static int art_shape_228df4_249af6 = 0x7f0700c1;

    public static int art_shape_bottom_bar_bg = 0x7f0700c2;

    public static int art_shape_button_gradient_aeffda_ffcf00_20_bg = 0x7f0700c3;

    public static int art_shape_button_gradient_aeffda_ffcf00_bg = 0x7f0700c4;

    public static int art_shape_button_white_bg = 0x7f0700c5;

    public static int art_shape_color_80000000_bg = 0x7f0700c6;

    public static int art_shape_crow = 0x7f0700c7;

    public static int art_shape_discount_normal_bg = 0x7f0700c8;

    public static int art_shape_discount_select_bg = 0x7f0700c9;

    public static int art_shape_home_head_mask = 0x7f0700ca;

    public static int art_shape_inner_progressbar = 0x7f0700cb;

    public static int art_shape_making_top_bg = 0x7f0700cc;

    public static int art_shape_oval_1c1c1c_bg = 0x7f0700cd;

    public static int art_shape_payement_sku_select_bg = 0x7f0700ce;

    public static int art_shape_payement_sku_unselect_bg = 0x7f0700cf;

    public static int art_shape_reload_video_bg = 0x7f0700d0;

    public static int art_shape_round_12_1a000000_stroke_1 = 0x7f0700d1;

    public static int art_shape_round_12_1a000000_stroke_1_linear = 0x7f0700d2;

    public static int art_shape_round_12_66000000 = 0x7f0700d3;

    public static int art_shape_stroke_100_ccffffff_bg = 0x7f0700d4;

    public static int art_shape_stroke_whit_8 = 0x7f0700d5;

    public static int art_shape_stroke_white_100 = 0x7f0700d6;

    public static int art_shape_text_title_start = 0x7f0700d7;

    public static int art_shape_upload_plus = 0x7f0700d8;

    public static int art_shape_video_album_notice_bg = 0x7f0700d9;

    public static int art_splash_drawable_bottom_bg = 0x7f0700da;

    public static int art_splash_shape_guide_next = 0x7f0700db;

    public static int art_splash_shape_guide_white_next = 0x7f0700dc;

    public static int art_table_cell_bg = 0x7f0700dd;

    public static int custom_edittext_background = 0x7f070101;
  }

  public static final class raw {
    private raw() {}

    public static int art_guide_first = 0x7f0f0000;

    public static int art_guide_second = 0x7f0f0001;

    public static int art_self_upload = 0x7f0f0002;

    public static int art_subscription = 0x7f0f0003;

    public static int art_subscription_inner = 0x7f0f0004;

    public static int l_empty = 0x7f0f0009;

    public static int l_error = 0x7f0f000a;

    public static int upload_video = 0x7f0f000c;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int art_arrow_end = 0x7f0d0000;

    public static int art_art_face = 0x7f0d0001;

    public static int art_art_pay_img_1 = 0x7f0d0002;

    public static int art_bar_close = 0x7f0d0003;

    public static int art_bg_shadow = 0x7f0d0004;

    public static int art_coins = 0x7f0d0005;

    public static int art_common_icon_tip_nrm = 0x7f0d0006;

    public static int art_gallery_board_clip_delete_icon = 0x7f0d0007;

    public static int art_gallery_choose = 0x7f0d0008;

    public static int art_gallery_close = 0x7f0d0009;

    public static int art_gallery_ic_launcher = 0x7f0d000a;

    public static int art_gallery_ic_launcher_round = 0x7f0d000b;

    public static int art_gallery_icon_camera_nrm = 0x7f0d000c;

    public static int art_gallery_icon_camera_nrm_small = 0x7f0d000d;

    public static int art_gallery_placeholder = 0x7f0d000e;

    public static int art_gallery_spider = 0x7f0d000f;

    public static int art_guide_bad_1 = 0x7f0d0010;

    public static int art_guide_bad_2 = 0x7f0d0011;

    public static int art_guide_bad_3 = 0x7f0d0012;

    public static int art_guide_right_1 = 0x7f0d0013;

    public static int art_guide_right_2 = 0x7f0d0014;

    public static int art_guide_right_3 = 0x7f0d0015;

    public static int art_home_collection_icon_enter_nrm = 0x7f0d0016;

    public static int art_home_icon_ad = 0x7f0d0017;

    public static int art_home_icon_home_slc = 0x7f0d0018;

    public static int art_ic_become_pro = 0x7f0d0019;

    public static int art_ic_controller_easy_photos = 0x7f0d001a;

    public static int art_ic_delete_easy_photos = 0x7f0d001b;

    public static int art_ic_editor_easy_photos = 0x7f0d001c;

    public static int art_ic_home_card_default = 0x7f0d001d;

    public static int art_ic_launcher = 0x7f0d001e;

    public static int art_ic_mirror_easy_photos = 0x7f0d001f;

    public static int art_ic_mmd = 0x7f0d0020;

    public static int art_ic_rotate_easy_photos = 0x7f0d0021;

    public static int art_icon_ad_no = 0x7f0d0022;

    public static int art_icon_back_arrow = 0x7f0d0023;

    public static int art_icon_download = 0x7f0d0024;

    public static int art_icon_gallery_camera = 0x7f0d0025;

    public static int art_icon_no_ad_2 = 0x7f0d0026;

    public static int art_icon_right = 0x7f0d0027;

    public static int art_icon_setting = 0x7f0d0028;

    public static int art_icon_unlimited = 0x7f0d0029;

    public static int art_icon_upload = 0x7f0d002a;

    public static int art_lanucher_icon = 0x7f0d002b;

    public static int art_new_icon_setting = 0x7f0d002c;

    public static int art_next = 0x7f0d002d;

    public static int art_pay_img_2 = 0x7f0d002e;

    public static int art_pay_img_3 = 0x7f0d002f;

    public static int art_pay_img_4 = 0x7f0d0030;

    public static int art_popup_icon_close_nrm = 0x7f0d0031;

    public static int art_sp_vip_icon_choose_slc = 0x7f0d0032;

    public static int art_sp_vip_icon_un_choose = 0x7f0d0033;

    public static int art_splash_background = 0x7f0d0034;

    public static int art_splash_logo_txt = 0x7f0d0035;

    public static int art_splash_pic_logo_nrm = 0x7f0d0036;

    public static int art_subscribe_icon_pro_nrm = 0x7f0d0037;

    public static int art_system_share = 0x7f0d0038;

    public static int art_tab_pro = 0x7f0d0039;

    public static int art_tool_common_bd = 0x7f0d003a;

    public static int art_tool_common_icon_close_nrm = 0x7f0d003b;

    public static int art_tool_common_icon_pro_nrm = 0x7f0d003c;

    public static int art_tool_common_mini_choose_nrm = 0x7f0d003d;

    public static int art_tool_draft_icon_more = 0x7f0d003e;

    public static int art_tool_setting_bg_pro_light = 0x7f0d003f;

    public static int art_tool_setting_enter_nrm = 0x7f0d0040;

    public static int art_tool_setting_enter_nrm_back = 0x7f0d0041;

    public static int art_upload_icon_add_nrm = 0x7f0d0042;

    public static int art_upload_icon_add_nrm_small = 0x7f0d0043;

    public static int art_upload_icon_add_video = 0x7f0d0044;

    public static int art_upload_icon_pro_nrm = 0x7f0d0045;

    public static int art_upload_img = 0x7f0d0046;

    public static int art_upload_img_main = 0x7f0d0047;

    public static int art_video_coins = 0x7f0d0048;

    public static int ic_launcher = 0x7f0d004a;

    public static int ic_launcher_round = 0x7f0d004b;

    public static int pay_close_icon = 0x7f0d0050;

    public static int photo_face_swap = 0x7f0d0051;

    public static int system_share = 0x7f0d0059;

    public static int video_enhancer = 0x7f0d005a;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] IconTextView = new int[] {
      0x7f03024e,
      0x7f03024f
    };

    public static int IconTextView_it_right_text = 0;

    public static int IconTextView_it_text = 1;

    public static int[] RoundedImageView = new int[] {
      0x7f0303c4
    };

    public static int RoundedImageView_radius = 0;

    public static int[] ScanView = new int[] {
      0x7f030033,
      0x7f0304ff
    };

    public static int ScanView_anim_duration = 0;

    public static int ScanView_unit_scan_img = 1;

    public static int[] SelfButton = new int[] {
      0x7f0303ef,
      0x7f0303f0,
      0x7f0303f1,
      0x7f0303f2,
      0x7f0303f3,
      0x7f0303f4
    };

    public static int SelfButton_self_background = 0;

    public static int SelfButton_self_content = 1;

    public static int SelfButton_self_content_image = 2;

    public static int SelfButton_self_content_text_size = 3;

    public static int SelfButton_self_end_image = 4;

    public static int SelfButton_self_image_animator = 5;

    public static int[] SkuViewStyleable = new int[] {
      0x7f030415
    };

    public static int SkuViewStyleable_sku_name = 0;
  }
}
