package com.ralvemex.xiximovie;

public final class R {
  private R() {}

  public static final class anim {
    public static final int dialog_bottom_in=0x7f010031;

    public static final int dialog_bottom_out=0x7f010032;

    public static final int fade_in=0x7f010044;

    public static final int fade_out=0x7f010045;

    public static final int left_in=0x7f010047;

    public static final int left_out=0x7f010048;

    public static final int push_bottom_in=0x7f01004c;

    public static final int push_bottom_out=0x7f01004d;

    public static final int right_in=0x7f01004e;

    public static final int right_out=0x7f01004f;

    public static final int scale_in=0x7f010050;

    public static final int scale_out=0x7f010051;

    public static final int top_in=0x7f010054;

    public static final int top_out=0x7f010055;

    private anim() {}
  }
  public static final class array {
    public static final int letter_list=0x7f030000;

    private array() {}
  }
  public static final class attr {
    public static final int SwipeBackLayoutStyle=0x7f040000;

    public static final int backColor=0x7f04003e;

    public static final int bannerAnimDuration=0x7f04004d;

    public static final int bannerAnimScroll=0x7f04004e;

    public static final int bannerAutoScroll=0x7f04004f;

    public static final int bannerPageAlpha=0x7f040050;

    public static final int bannerPageMargin=0x7f040051;

    public static final int bannerPagePercent=0x7f040052;

    public static final int bannerPageScale=0x7f040053;

    public static final int bannerScrollDuration=0x7f040054;

    public static final int border_color=0x7f04007b;

    public static final int border_width=0x7f04007c;



    public static final int buttonColor=0x7f040093;

    public static final int cd_animator_time=0x7f0400a4;

    public static final int cd_animator_time_unit=0x7f0400a5;

    public static final int cd_arc_color=0x7f0400a6;

    public static final int cd_arc_width=0x7f0400a7;

    public static final int cd_bg_color=0x7f0400a8;

    public static final int cd_circle_radius=0x7f0400a9;

    public static final int cd_location=0x7f0400aa;

    public static final int cd_retreat_type=0x7f0400ab;

    public static final int cd_text_color=0x7f0400ac;

    public static final int cd_text_size=0x7f0400ad;

    public static final int circleColor=0x7f0400cd;

    public static final int clickable=0x7f0400d1;

    public static final int color_error_circle=0x7f0400fa;

    public static final int color_finger_on=0x7f0400fb;

    public static final int color_finger_up=0x7f0400fc;

    public static final int color_no_finger_inner_circle=0x7f0400fd;

    public static final int color_no_finger_outer_circle=0x7f0400fe;

    public static final int cornerRadius=0x7f04011e;

    public static final int count=0x7f040124;

    public static final int dhv_color=0x7f040144;

    public static final int edge_flag=0x7f04015e;

    public static final int edge_size=0x7f04015f;

    public static final int gifViewStyle=0x7f0401c6;

    public static final int isOpen=0x7f0401f2;

    public static final int isStickNav=0x7f0401f3;

    public static final int layout_height=0x7f0402b6;

    public static final int layout_width=0x7f0402be;

    public static final int margin_between_vircle=0x7f0402e6;

    public static final int maxLine=0x7f040309;

    public static final int maxProgress=0x7f04030b;

    public static final int max_scale=0x7f04030e;

    public static final int minProgress=0x7f040319;

    public static final int min_scale=0x7f04031d;

    public static final int offBackground=0x7f040350;

    public static final int onBackground=0x7f040351;

    public static final int open_animator=0x7f040358;

    public static final int open_rotate=0x7f040359;

    public static final int open_rotate_revert=0x7f04035a;

    public static final int open_scale=0x7f04035b;

    public static final int open_scale_revert=0x7f04035c;

    public static final int open_translate=0x7f04035d;

    public static final int open_translate_revert=0x7f04035e;

    public static final int outer_circle_width=0x7f04035f;

    public static final int overview_checked=0x7f040362;

    public static final int overview_sold=0x7f040363;

    public static final int paused=0x7f040376;

    public static final int progress=0x7f04039e;

    public static final int progressBackColor=0x7f04039f;

    public static final int progressColor=0x7f0403a2;

    public static final int progressMargin=0x7f0403a3;

    public static final int revert_duration=0x7f0403b2;

    public static final int roundHeight=0x7f0403c1;

    public static final int roundWidth=0x7f0403c3;

    public static final int scale_center=0x7f0403c5;

    public static final int seat_available=0x7f0403cc;

    public static final int seat_checked=0x7f0403cd;

    public static final int seat_sold=0x7f0403ce;

    public static final int shadow_bottom=0x7f0403d5;

    public static final int shadow_left=0x7f0403d6;

    public static final int shadow_right=0x7f0403d7;

    public static final int shape=0x7f0403d8;

    public static final int src=0x7f040400;

    public static final int starCount=0x7f040445;

    public static final int starEmpty=0x7f040446;

    public static final int starFill=0x7f040447;

    public static final int starHalf=0x7f040448;

    public static final int starImageSize=0x7f040449;

    public static final int starPadding=0x7f04044a;

    public static final int starStep=0x7f04044b;

    public static final int stepSize=0x7f04045a;

    public static final int stickOffset=0x7f04045b;

    public static final int text=0x7f04048c;

    public static final int textColor=0x7f0404a4;

    public static final int textSize=0x7f0404ab;

    public static final int themeColor=0x7f0404af;

    public static final int time=0x7f0404c1;

    public static final int tll_dotColor=0x7f0404d1;

    public static final int tll_dotRadius=0x7f0404d2;

    public static final int tll_height=0x7f0404d3;

    public static final int tll_lineColor=0x7f0404d4;

    public static final int tll_lineWidth=0x7f0404d5;

    public static final int tll_padding=0x7f0404d6;

    public static final int tll_textColor=0x7f0404d7;

    public static final int tll_textSize=0x7f0404d8;

    public static final int tryTimes=0x7f0404f4;

    public static final int tv_orientation=0x7f0404f6;

    public static final int txt_color=0x7f0404f7;

    private attr() {}
  }
  public static final class color {
    public static final int apk_uninstalled=0x7f06001d;

    public static final int authentic_text=0x7f06001e;

    public static final int black=0x7f060023;

    public static final int black_text=0x7f060024;

    public static final int btn_enabled=0x7f06002b;

    public static final int colorAccent=0x7f060033;

    public static final int colorPrimary=0x7f060034;

    public static final int colorPrimaryDark=0x7f060035;

    public static final int color_2F155E=0x7f060036;

    public static final int color_815136=0x7f060037;

    public static final int color_8D8F90=0x7f060038;

    public static final int color_A24240=0x7f060039;

    public static final int color_F61F03=0x7f06003a;

    public static final int color_FD7E0E=0x7f06003b;

    public static final int color_FF7563=0x7f06003c;

    public static final int color_FF9837=0x7f06003d;

    public static final int color_FFF0D4=0x7f06003e;

    public static final int divider_light=0x7f060069;

    public static final int divider_normal=0x7f06006a;

    public static final int full_transparent=0x7f060070;

    public static final int gray=0x7f060071;

    public static final int graya=0x7f060072;

    public static final int half_transparent=0x7f060073;

    public static final int item_text_sel=0x7f060076;

    public static final int loading_bg=0x7f060099;

    public static final int main_mints=0x7f06009a;

    public static final int my_color_gray=0x7f0600f0;

    public static final int order_color=0x7f0600f3;

    public static final int product_net_text=0x7f060100;

    public static final int red=0x7f060102;

    public static final int text_blue=0x7f060112;

    public static final int text_gray=0x7f060113;

    public static final int text_gray_deep=0x7f060114;

    public static final int text_gray_light=0x7f060115;

    public static final int text_primary=0x7f060116;

    public static final int text_yellow=0x7f060117;

    public static final int title_bg=0x7f060118;

    public static final int tv_message_recente_money=0x7f060123;

    public static final int white=0x7f060124;

    private color() {}
  }
  public static final class dimen {
    public static final int dp_10=0x7f070091;

    public static final int dp_12=0x7f070092;

    public static final int dp_14=0x7f070093;

    public static final int dp_16=0x7f070094;

    public static final int dp_22=0x7f070095;

    public static final int dp_4=0x7f070096;

    public static final int dp_6=0x7f070098;

    public static final int dp_60=0x7f070099;

    public static final int sp_12=0x7f07025d;

    public static final int sp_16=0x7f07025f;

    private dimen() {}
  }
  public static final class drawable {
    public static final int bg_add_resource_nor=0x7f080057;

    public static final int bg_add_resource_pre=0x7f080058;

    public static final int bg_blue=0x7f080059;

    public static final int bg_btn_refresh=0x7f08005a;

    public static final int bg_cinema_foods=0x7f08005b;

    public static final int bg_ll_favorite=0x7f08005c;

    public static final int bg_location=0x7f08005d;

    public static final int bg_lucky_monkey_item_overlay=0x7f08005e;

    public static final int bg_lucky_monkey_item_overlay2=0x7f08005f;

    public static final int bg_lucky_monkey_panel=0x7f080060;

    public static final int bg_lucky_monkey_panel_nei=0x7f080061;

    public static final int bg_movie_detail_ic=0x7f080062;

    public static final int bg_service_checked=0x7f080063;

    public static final int bg_service_normal=0x7f080064;

    public static final int bg_shape_twoban=0x7f080065;

    public static final int bg_text_promotion=0x7f080066;

    public static final int bg_tv_blue=0x7f080067;

    public static final int bg_tv_buy_white=0x7f080068;

    public static final int bg_tv_buy_white_yellow=0x7f080069;

    public static final int bg_tv_indicator=0x7f08006a;

    public static final int bg_tv_presale=0x7f08006b;

    public static final int bg_tv_topic=0x7f08006c;

    public static final int bg_vp_indicator=0x7f08006d;

    public static final int btn_bg_blue=0x7f080070;

    public static final int btn_bg_red=0x7f080071;

    public static final int btn_index_submit=0x7f080076;

    public static final int btn_index_submit_unchecked=0x7f080077;

    public static final int btn_user_loginselecter=0x7f08007c;

    public static final int bubble0=0x7f08007d;

    public static final int bubble1=0x7f08007e;

    public static final int checkbox_style=0x7f08007f;

    public static final int dislike_icon=0x7f080085;

    public static final int ic_nine=0x7f08008c;

    public static final int ic_triangle_white=0x7f08008d;

    public static final int mediation_btn_bg_creative=0x7f080164;

    public static final int player_short_video_time=0x7f080182;

    public static final int player_thumb_view=0x7f080183;

    public static final int player_thumb_view_small=0x7f080184;

    public static final int player_video_seek_bar=0x7f080185;

    public static final int player_video_seek_bar_small=0x7f080186;

    public static final int progress_bar_bg=0x7f080187;

    public static final int progress_bar_horizontal=0x7f080188;

    public static final int rb_opinion_selected=0x7f080189;

    public static final int seat_gray=0x7f08018a;

    public static final int seat_green=0x7f08018b;

    public static final int seat_sold=0x7f08018c;

    public static final int selector_add_resource=0x7f08018d;

    public static final int selector_cb=0x7f08018e;

    public static final int selector_ic_press=0x7f08018f;

    public static final int selector_layout_press=0x7f080190;

    public static final int shape_back_cash_selected=0x7f080191;

    public static final int shape_back_cash_selector=0x7f080192;

    public static final int shape_back_cash_text_selector=0x7f080193;

    public static final int shape_back_cash_unselected=0x7f080194;

    public static final int shape_banner_write=0x7f080195;

    public static final int shape_bg_agreement=0x7f080196;

    public static final int shape_bg_black=0x7f080197;

    public static final int shape_bg_black2=0x7f080198;

    public static final int shape_bg_mobile=0x7f080199;

    public static final int shape_bg_nine=0x7f08019a;

    public static final int shape_bg_recommend=0x7f08019b;

    public static final int shape_bg_write=0x7f08019c;

    public static final int shape_blue=0x7f08019d;

    public static final int shape_btn_enabled=0x7f08019e;

    public static final int shape_btn_gold_left=0x7f08019f;

    public static final int shape_btn_nor=0x7f0801a0;

    public static final int shape_btn_sel=0x7f0801a1;

    public static final int shape_cancel_order=0x7f0801a2;

    public static final int shape_dialog=0x7f0801a3;

    public static final int shape_dialog_bg=0x7f0801a4;

    public static final int shape_dialog_friends=0x7f0801a5;

    public static final int shape_green=0x7f0801a6;

    public static final int shape_half_trans=0x7f0801a7;

    public static final int shape_half_trans2=0x7f0801a8;

    public static final int shape_line_corner_red=0x7f0801a9;

    public static final int shape_line_corner_white=0x7f0801aa;

    public static final int shape_linear_yellow=0x7f0801ab;

    public static final int shape_loading_bg=0x7f0801ac;

    public static final int shape_main=0x7f0801ad;

    public static final int shape_mints=0x7f0801ae;

    public static final int shape_my=0x7f0801af;

    public static final int shape_none_mints=0x7f0801b0;

    public static final int shape_pay_left=0x7f0801b1;

    public static final int shape_pay_right=0x7f0801b2;

    public static final int shape_red=0x7f0801b3;

    public static final int shape_rule_gary=0x7f0801b4;

    public static final int shape_tab_friends=0x7f0801b5;

    public static final int shape_toast_bg=0x7f0801b6;

    public static final int shape_vedio=0x7f0801b7;

    public static final int shape_vip_adapter=0x7f0801b8;

    public static final int shape_vip_adapter_none=0x7f0801b9;

    public static final int shape_vip_blur=0x7f0801ba;

    public static final int shape_write=0x7f0801bb;

    public static final int shape_yellow=0x7f0801bc;

    public static final int sr_primary=0x7f0801bd;

    public static final int tab_main_btn=0x7f0801be;

    public static final int tab_movie_btn=0x7f0801bf;

    public static final int tab_my_btn=0x7f0801c0;

    public static final int tt_ad_cover_btn_begin_bg=0x7f0801c4;

    public static final int tt_mute=0x7f0801cc;

    public static final int ufo_loading=0x7f0801d8;

    public static final int ufo_loading_refresh=0x7f0801d9;

    private drawable() {}
  }
  public static final class id {
    public static final int Full=0x7f09000b;

    public static final int Half=0x7f09000c;

    public static final int ad_contentPanel=0x7f09004e;

    public static final int ad_title_creative_btn_layout=0x7f09004f;

    public static final int all=0x7f090053;

    public static final int app_info=0x7f090057;

    public static final int app_logo=0x7f090058;

    public static final int app_name=0x7f090059;

    public static final int author_name=0x7f09005d;

    public static final int back=0x7f090063;

    public static final int bannerTitle=0x7f090064;

    public static final int baseItemView=0x7f090068;

    public static final int bg_1=0x7f09006c;

    public static final int bg_2=0x7f09006d;

    public static final int block_view=0x7f09006e;

    public static final int bottom=0x7f090071;

    public static final int browser_layout=0x7f090074;

    public static final int btn=0x7f090075;

    public static final int btn_action=0x7f090076;

    public static final int btn_buy=0x7f090077;

    public static final int btn_dialogper_back=0x7f090078;

    public static final int btn_dialogper_next=0x7f090079;

    public static final int btn_du_update=0x7f09007a;

    public static final int btn_feedback_next=0x7f09007b;

    public static final int btn_guide_start=0x7f09007c;

    public static final int btn_listitem_creative=0x7f09007d;

    public static final int btn_opinion_type_1=0x7f09007e;

    public static final int btn_opinion_type_2=0x7f09007f;

    public static final int btn_opinion_type_3=0x7f090080;

    public static final int btn_opinion_type_4=0x7f090081;

    public static final int btn_recommend_next=0x7f090082;

    public static final int btn_submit=0x7f090083;

    public static final int btn_switch=0x7f090084;

    public static final int btn_ticket=0x7f090636;

    public static final int btn_try=0x7f090085;

    public static final int cb=0x7f09008a;

    public static final int cbVipAgreement=0x7f09008b;

    public static final int circle=0x7f090099;

    public static final int civ_author=0x7f09009b;

    public static final int civ_my=0x7f09009c;

    public static final int close_iv=0x7f0900a2;

    public static final int complete_tv=0x7f0900a5;

    public static final int content_layout=0x7f0900ab;

    public static final int dialog_btn_left=0x7f0900c1;

    public static final int dialog_btn_right=0x7f0900c2;

    public static final int dialog_ll_bottom=0x7f0900c4;

    public static final int dialog_tv_content=0x7f0900c5;

    public static final int dialog_tv_title=0x7f0900c6;

    public static final int dialog_v_line=0x7f0900c7;

    public static final int divider=0x7f0900ce;

    public static final int empty_view=0x7f0900dc;

    public static final int episode_tv=0x7f0900e1;

    public static final int etFeedbackContent=0x7f0900e2;

    public static final int etLoginCode=0x7f0900e3;

    public static final int etLoginMobile=0x7f0900e4;

    public static final int et_city_name=0x7f0900e5;

    public static final int et_order_mobile=0x7f0900e6;

    public static final int et_order_nickname=0x7f0900e7;

    public static final int et_order_suggest=0x7f0900e8;

    public static final int expandText_movie_Desc=0x7f0900ea;

    public static final int finger_center=0x7f0900f2;

    public static final int fl_ad=0x7f0900f5;

    public static final int fl_container=0x7f0900f6;

    public static final int fl_gromore_root=0x7f0900f7;

    public static final int fl_hot_movie=0x7f0900f8;

    public static final int fl_movie_img=0x7f0900f9;

    public static final int fl_wait_movie_iv=0x7f0900fa;

    public static final int fm=0x7f0900fd;

    public static final int fm_bottom=0x7f0900fe;

    public static final int fm_mask=0x7f0900ff;

    public static final int forward=0x7f090101;

    public static final int guideline2=0x7f09010d;

    public static final int guideline21=0x7f09010e;

    public static final int guideline22=0x7f09010f;

    public static final int guideline3=0x7f090110;

    public static final int header_title=0x7f090112;

    public static final int ic_recommend_quit=0x7f090118;

    public static final int ic_vip_quit=0x7f090119;

    public static final int ic_vip_top=0x7f09011a;

    public static final int icon_source_layout=0x7f09011d;

    public static final int image=0x7f090121;

    public static final int imageView2=0x7f090122;

    public static final int image_iv=0x7f090123;

    public static final int img_center=0x7f090124;

    public static final int info_tv=0x7f090128;

    public static final int item1=0x7f09012c;

    public static final int item2=0x7f09012d;

    public static final int item3=0x7f09012e;

    public static final int item4=0x7f09012f;

    public static final int item6=0x7f090130;

    public static final int item7=0x7f090131;

    public static final int item8=0x7f090132;

    public static final int item9=0x7f090133;

    public static final int item_aboutUs=0x7f090134;

    public static final int item_back=0x7f090135;

    public static final int item_cancel=0x7f090136;

    public static final int item_cleanCache=0x7f090137;

    public static final int item_invitedCode=0x7f090138;

    public static final int item_iv_lock=0x7f090139;

    public static final int item_iv_play=0x7f09013a;

    public static final int item_line=0x7f09013b;

    public static final int item_phone=0x7f09013c;

    public static final int item_privacyAgree=0x7f09013d;

    public static final int item_rv=0x7f09013e;

    public static final int item_tv=0x7f090140;

    public static final int item_userAgree=0x7f090141;

    public static final int iv=0x7f090142;

    public static final int ivAboutasIcon=0x7f090143;

    public static final int ivTopItem=0x7f090144;

    public static final int ivVedioItem=0x7f090145;

    public static final int iv_activity_quit=0x7f090146;

    public static final int iv_agreement_quit=0x7f090147;

    public static final int iv_back=0x7f090149;

    public static final int iv_back_header=0x7f090637;

    public static final int iv_bg=0x7f09014a;

    public static final int iv_blur_bg=0x7f09014b;

    public static final int iv_clear=0x7f09014c;

    public static final int iv_close=0x7f09014d;

    public static final int iv_collect=0x7f09014e;

    public static final int iv_cover=0x7f09014f;

    public static final int iv_dialog_backpay_cancel=0x7f090151;

    public static final int iv_dialog_vip_quit=0x7f090152;

    public static final int iv_dialog_vip_top=0x7f090153;

    public static final int iv_dialogpay_alipay=0x7f090154;

    public static final int iv_dialogpay_cancel=0x7f090155;

    public static final int iv_dialogpay_wx=0x7f090156;

    public static final int iv_dilog_know=0x7f090157;

    public static final int iv_download_quit=0x7f090158;

    public static final int iv_empty=0x7f090159;

    public static final int iv_foods=0x7f09015a;

    public static final int iv_guide1_bg=0x7f09015b;

    public static final int iv_guide2_bg=0x7f09015c;

    public static final int iv_hot_img=0x7f09015d;

    public static final int iv_left_icon=0x7f09015e;

    public static final int iv_listitem_dislike=0x7f09015f;

    public static final int iv_listitem_dislike_layout=0x7f090160;

    public static final int iv_listitem_icon=0x7f090161;

    public static final int iv_listitem_image=0x7f090162;

    public static final int iv_listitem_image1=0x7f090163;

    public static final int iv_listitem_image2=0x7f090164;

    public static final int iv_listitem_image3=0x7f090165;

    public static final int iv_listitem_video=0x7f090166;

    public static final int iv_loading=0x7f090167;

    public static final int iv_location=0x7f090168;

    public static final int iv_lucky_gif=0x7f090169;

    public static final int iv_movie_img=0x7f09016a;

    public static final int iv_movie_music=0x7f09016b;

    public static final int iv_nine_back=0x7f09016c;

    public static final int iv_nine_left_next=0x7f09016d;

    public static final int iv_nine_pay_type=0x7f09016e;

    public static final int iv_nine_right_next=0x7f09016f;

    public static final int iv_panel_item_pic=0x7f090170;

    public static final int iv_pause=0x7f090171;

    public static final int iv_phone_dialog_quit=0x7f090172;

    public static final int iv_presale=0x7f090173;

    public static final int iv_qrcode=0x7f090175;

    public static final int iv_recent_expect=0x7f090176;

    public static final int iv_recommend_top=0x7f090177;

    public static final int iv_right=0x7f090178;

    public static final int iv_right_icon=0x7f090179;

    public static final int iv_title_right_icon=0x7f09017a;

    public static final int iv_trailer_recommend=0x7f09017b;

    public static final int iv_ver=0x7f09017c;

    public static final int iv_vip_alipay=0x7f09017d;

    public static final int iv_vip_back=0x7f09017e;

    public static final int iv_vip_new=0x7f09017f;

    public static final int iv_vip_wx=0x7f090180;

    public static final int iv_wait_movie=0x7f090181;

    public static final int iv_win_awards=0x7f090182;

    public static final int label_tv=0x7f0903cd;

    public static final int layout_image_group=0x7f0903d0;

    public static final int leave=0x7f0903d1;

    public static final int left=0x7f0903d2;

    public static final int line=0x7f0903d5;

    public static final int llMobileloginCheck=0x7f0903db;

    public static final int ll_bottom=0x7f0903dc;

    public static final int ll_bottom_tab=0x7f0903dd;

    public static final int ll_collect=0x7f0903de;

    public static final int ll_dialogpay_alipay=0x7f0903df;

    public static final int ll_dialogpay_wx=0x7f0903e0;

    public static final int ll_district=0x7f0903e1;

    public static final int ll_filter=0x7f0903e3;

    public static final int ll_guide1_next=0x7f0903e4;

    public static final int ll_guide2_next=0x7f0903e5;

    public static final int ll_guide3_next=0x7f0903e6;

    public static final int ll_horizontal=0x7f0903e7;

    public static final int ll_hot_score_or_wish=0x7f0903e8;

    public static final int ll_hot_title=0x7f0903e9;

    public static final int ll_lucky=0x7f0903ea;

    public static final int ll_metro=0x7f0903eb;

    public static final int ll_money_box=0x7f0903ec;

    public static final int ll_movie_music=0x7f0903ed;

    public static final int ll_my_info=0x7f0903ee;

    public static final int ll_my_vip=0x7f0903ef;

    public static final int ll_nine_rule=0x7f0903f0;

    public static final int ll_pro_comment=0x7f0903f1;

    public static final int ll_search=0x7f0903f2;

    public static final int ll_time=0x7f0903f3;

    public static final int ll_tips=0x7f0903f4;

    public static final int ll_title=0x7f0903f5;

    public static final int ll_vertical=0x7f0903f6;

    public static final int ll_vip_alipay=0x7f0903f7;

    public static final int ll_vip_wx=0x7f0903f8;

    public static final int ll_wait_movie_name=0x7f0903f9;

    public static final int loading_bar=0x7f0903fe;

    public static final int loading_ll=0x7f0903ff;

    public static final int loading_text=0x7f090401;

    public static final int lucky_panel2=0x7f090403;

    public static final int ly2=0x7f090404;

    public static final int ly_code=0x7f090405;

    public static final int ly_mobile=0x7f090406;

    public static final int marqueeView=0x7f090407;

    public static final int mobileloginCheck=0x7f090422;

    public static final int new_super_short_video_view=0x7f09044b;

    public static final int notificationPercent=0x7f09044f;

    public static final int notificationProgress=0x7f090450;

    public static final int notificationTitle=0x7f090451;

    public static final int overlay=0x7f090459;

    public static final int package_size=0x7f09045a;

    public static final int pageIndicatorView=0x7f09045c;

    public static final int pay_status=0x7f090465;

    public static final int pb_du_updating=0x7f090466;

    public static final int pb_web=0x7f090467;

    public static final int permissions_content=0x7f09046e;

    public static final int permissions_url=0x7f09046f;

    public static final int privacy_agreement=0x7f090475;

    public static final int progressBar=0x7f090477;

    public static final int progressLayout=0x7f090478;

    public static final int radioGroup=0x7f09047c;

    public static final int rb_1=0x7f09047e;

    public static final int rb_2=0x7f09047f;

    public static final int rb_3=0x7f090480;

    public static final int rb_4=0x7f090481;

    public static final int rb_score=0x7f090482;

    public static final int recommend_view=0x7f090483;

    public static final int rect=0x7f090484;

    public static final int recy_drawcash=0x7f090486;

    public static final int right=0x7f09048b;

    public static final int rl=0x7f090490;

    public static final int rlTopItemRoot=0x7f090491;

    public static final int rlVipItemRoot=0x7f090492;

    public static final int rl_back=0x7f090493;

    public static final int rl_dialog_vip_bg=0x7f090494;

    public static final int rl_guide1=0x7f090495;

    public static final int rl_guide2=0x7f090496;

    public static final int rl_guide3=0x7f090497;

    public static final int rl_lucky=0x7f090498;

    public static final int rl_movie_info=0x7f090499;

    public static final int rl_movies=0x7f09049a;

    public static final int rl_right_icon=0x7f09049b;

    public static final int rl_search=0x7f09049c;

    public static final int rl_title=0x7f09049d;

    public static final int rvVip=0x7f0904a1;

    public static final int rv_brand=0x7f0904a2;

    public static final int rv_cinema=0x7f0904a3;

    public static final int rv_city=0x7f0904a4;

    public static final int rv_date=0x7f0904a5;

    public static final int rv_district=0x7f0904a6;

    public static final int rv_follow=0x7f0904a7;

    public static final int rv_foods=0x7f0904a8;

    public static final int rv_hall_type=0x7f0904a9;

    public static final int rv_hot=0x7f0904aa;

    public static final int rv_hot_city=0x7f0904ab;

    public static final int rv_hot_movie=0x7f0904ac;

    public static final int rv_movie_pro_comment=0x7f0904ad;

    public static final int rv_movie_tips=0x7f0904ae;

    public static final int rv_pic_list=0x7f0904af;

    public static final int rv_service=0x7f0904b0;

    public static final int rv_sort_condition=0x7f0904b1;

    public static final int rv_super_short_video=0x7f0904b2;

    public static final int rv_time=0x7f0904b3;

    public static final int rv_wait=0x7f0904b4;

    public static final int rv_wait_movie_list=0x7f0904b5;

    public static final int rv_wait_movie_recent_expect=0x7f0904b6;

    public static final int rv_wait_movie_trailer_recommend=0x7f0904b7;

    public static final int rv_watch_record=0x7f0904b8;

    public static final int sc_movie_detail=0x7f0904bd;

    public static final int seatView=0x7f0904d0;

    public static final int seekbar_short_video=0x7f0904d1;

    public static final int shimmer_text=0x7f0904d6;

    public static final int slideBar=0x7f0904de;

    public static final int src_video=0x7f0904f2;

    public static final int srlMainPage=0x7f0904f3;

    public static final int srl_drawcash=0x7f0904f9;

    public static final int status_bar_bg=0x7f090501;

    public static final int super_short_video_view=0x7f090506;

    public static final int swipe=0x7f090508;

    public static final int swipe_hot=0x7f090509;

    public static final int swipe_wait=0x7f09050a;

    public static final int tab_episode=0x7f09050c;

    public static final int tab_iv_main=0x7f09050d;

    public static final int tab_iv_movie=0x7f09050e;

    public static final int tab_iv_my=0x7f09050f;

    public static final int tab_rl_one=0x7f090510;

    public static final int tab_rl_three=0x7f090511;

    public static final int tab_rl_two=0x7f090512;

    public static final int tab_tv_one=0x7f090513;

    public static final int tab_tv_three=0x7f090514;

    public static final int tab_tv_two=0x7f090515;

    public static final int tcv_video_view=0x7f090523;

    public static final int text_count=0x7f09052f;

    public static final int title_tv=0x7f09053f;

    public static final int toolbar=0x7f090541;

    public static final int top=0x7f090542;

    public static final int tt_ad_logo=0x7f09054e;

    public static final int tvAboutasPolicy=0x7f09055b;

    public static final int tvAboutasService=0x7f09055c;

    public static final int tvAboutasVersion=0x7f09055d;

    public static final int tvFeedbackCount=0x7f09055e;

    public static final int tvLoginNext=0x7f09055f;

    public static final int tvLoginSendcode=0x7f090560;

    public static final int tvMobileAgreement=0x7f090561;

    public static final int tvTopItemCount=0x7f090562;

    public static final int tvTopItemLable=0x7f090563;

    public static final int tvTopItemText=0x7f090564;

    public static final int tvTopItemTitle=0x7f090565;

    public static final int tvVedioItemCount=0x7f090566;

    public static final int tvVedioItemText=0x7f090567;

    public static final int tvVedioItemTitle=0x7f090568;

    public static final int tvVipAgreement=0x7f090569;

    public static final int tvVipItemCurMoney=0x7f09056a;

    public static final int tvVipItemLable=0x7f09056b;

    public static final int tvVipItemMoney=0x7f09056c;

    public static final int tvVipItemTitle=0x7f09056d;

    public static final int tvVipPay=0x7f09056e;

    public static final int tv_1=0x7f09056f;

    public static final int tv_2=0x7f090570;

    public static final int tv_3=0x7f090571;

    public static final int tv_4=0x7f090572;

    public static final int tv_about_address=0x7f090573;

    public static final int tv_activity_back=0x7f090574;

    public static final int tv_activity_title=0x7f090575;

    public static final int tv_address=0x7f090576;

    public static final int tv_agreement_next=0x7f090577;

    public static final int tv_area=0x7f09057d;

    public static final int tv_brand=0x7f09057e;

    public static final int tv_buy=0x7f09057f;

    public static final int tv_cancel=0x7f090580;

    public static final int tv_channel=0x7f090581;

    public static final int tv_cinema_movie=0x7f090582;

    public static final int tv_cinema_name=0x7f090583;

    public static final int tv_city=0x7f090584;

    public static final int tv_city_main=0x7f090585;

    public static final int tv_city_name=0x7f090586;

    public static final int tv_coin=0x7f090587;

    public static final int tv_collect_num=0x7f090588;

    public static final int tv_confirm=0x7f090589;

    public static final int tv_content=0x7f09058a;

    public static final int tv_count=0x7f09058b;

    public static final int tv_count_down=0x7f09058c;

    public static final int tv_date=0x7f09058d;

    public static final int tv_desc=0x7f09058e;

    public static final int tv_dialog_backpay=0x7f09058f;

    public static final int tv_dialog_per_left=0x7f090590;

    public static final int tv_dialog_per_right=0x7f090591;

    public static final int tv_dialog_permession_title=0x7f090592;

    public static final int tv_dialog_vip_count=0x7f090593;

    public static final int tv_dialog_vip_count_left=0x7f090594;

    public static final int tv_dialog_vip_count_right=0x7f090595;

    public static final int tv_dialog_vip_next=0x7f090596;

    public static final int tv_dialogpay_pay=0x7f090597;

    public static final int tv_dialogper_agreement=0x7f090598;

    public static final int tv_dialogper_policy=0x7f090599;

    public static final int tv_distance=0x7f09059a;

    public static final int tv_district_name=0x7f09059b;

    public static final int tv_download_progress=0x7f09059c;

    public static final int tv_du_dialogdetails=0x7f09059d;

    public static final int tv_empty_show_list=0x7f09059f;

    public static final int tv_end_time=0x7f0905a0;

    public static final int tv_firstWeekBox=0x7f0905a1;

    public static final int tv_foods_desc=0x7f0905a2;

    public static final int tv_foods_price=0x7f0905a3;

    public static final int tv_foods_title=0x7f0905a4;

    public static final int tv_go=0x7f0905a6;

    public static final int tv_guide1_bottom=0x7f0905a7;

    public static final int tv_guide1_top=0x7f0905a8;

    public static final int tv_hall=0x7f0905a9;

    public static final int tv_hot_all=0x7f0905aa;

    public static final int tv_hot_audience=0x7f0905ab;

    public static final int tv_hot_desc=0x7f0905ac;

    public static final int tv_hot_movie=0x7f0905ad;

    public static final int tv_hot_movie_major=0x7f0905ae;

    public static final int tv_hot_movie_name=0x7f0905af;

    public static final int tv_hot_showInfo=0x7f0905b0;

    public static final int tv_info=0x7f0905b1;

    public static final int tv_language=0x7f0905b2;

    public static final int tv_lastDayRank=0x7f0905b3;

    public static final int tv_listitem_ad_desc=0x7f0905b4;

    public static final int tv_listitem_ad_source=0x7f0905b5;

    public static final int tv_listitem_ad_title=0x7f0905b6;

    public static final int tv_location=0x7f0905b7;

    public static final int tv_location_city=0x7f0905b8;

    public static final int tv_login_benefit=0x7f0905b9;

    public static final int tv_lucky_status=0x7f0905ba;

    public static final int tv_metro_name=0x7f0905bb;

    public static final int tv_money=0x7f0905bc;

    public static final int tv_movie_desc=0x7f0905bd;

    public static final int tv_movie_english_name=0x7f0905be;

    public static final int tv_movie_name=0x7f0905bf;

    public static final int tv_movie_score=0x7f0905c0;

    public static final int tv_movie_type=0x7f0905c1;

    public static final int tv_music_name=0x7f0905c2;

    public static final int tv_music_num=0x7f0905c3;

    public static final int tv_my_account=0x7f0905c4;

    public static final int tv_my_btn=0x7f0905c5;

    public static final int tv_my_coupon=0x7f0905c6;

    public static final int tv_my_hint=0x7f0905c7;

    public static final int tv_my_id=0x7f0905c8;

    public static final int tv_my_name=0x7f0905c9;

    public static final int tv_my_order=0x7f0905ca;

    public static final int tv_my_set=0x7f0905cb;

    public static final int tv_my_status=0x7f0905cc;

    public static final int tv_my_ticket=0x7f0905cd;

    public static final int tv_my_vip=0x7f0905ce;

    public static final int tv_nine_close=0x7f0905cf;

    public static final int tv_nine_count=0x7f0905d0;

    public static final int tv_nine_know_next=0x7f0905d1;

    public static final int tv_nine_know_text=0x7f0905d2;

    public static final int tv_nine_next=0x7f0905d3;

    public static final int tv_nine_pay_title=0x7f0905d4;

    public static final int tv_nine_rule=0x7f0905d5;

    public static final int tv_nine_text=0x7f0905d6;

    public static final int tv_order=0x7f0905d7;

    public static final int tv_order_cause=0x7f0905d8;

    public static final int tv_order_mobile=0x7f0905d9;

    public static final int tv_order_nickname=0x7f0905da;

    public static final int tv_order_suggest=0x7f0905db;

    public static final int tv_orderrecord_cinema=0x7f0905dc;

    public static final int tv_orderrecord_copy=0x7f0905dd;

    public static final int tv_orderrecord_date=0x7f0905de;

    public static final int tv_orderrecord_money=0x7f0905df;

    public static final int tv_orderrecord_name=0x7f0905e0;

    public static final int tv_orderrecord_no=0x7f0905e1;

    public static final int tv_orderrecord_seat=0x7f0905e2;

    public static final int tv_orin_price=0x7f0905e3;

    public static final int tv_panel_item_text=0x7f0905e4;

    public static final int tv_people_judge=0x7f0905e5;

    public static final int tv_phone_dialog_phone=0x7f0905e8;

    public static final int tv_phone_dialog_phone2=0x7f0905e9;

    public static final int tv_price=0x7f0905ea;

    public static final int tv_pro_judge=0x7f0905eb;

    public static final int tv_pro_num=0x7f0905ec;

    public static final int tv_pro_score=0x7f0905ed;

    public static final int tv_progress_time=0x7f0905ee;

    public static final int tv_pubDesc=0x7f0905f0;

    public static final int tv_recent_expect_movie_name=0x7f0905f1;

    public static final int tv_recent_expect_time=0x7f0905f2;

    public static final int tv_recent_expect_wish=0x7f0905f3;

    public static final int tv_recommend_name=0x7f0905f4;

    public static final int tv_recommend_text=0x7f0905f5;

    public static final int tv_reset=0x7f0905f6;

    public static final int tv_right=0x7f0905f7;

    public static final int tv_rule_date1=0x7f0905f8;

    public static final int tv_rule_date2=0x7f0905f9;

    public static final int tv_service=0x7f0905fa;

    public static final int tv_show_next=0x7f0905fb;

    public static final int tv_snum=0x7f0905fc;

    public static final int tv_sort_condition=0x7f0905fd;

    public static final int tv_src_dur=0x7f0905fe;

    public static final int tv_start_time=0x7f090638;

    public static final int tv_subTitle=0x7f0905ff;

    public static final int tv_sub_district=0x7f090600;

    public static final int tv_sub_metro=0x7f090601;

    public static final int tv_sumBox=0x7f090602;

    public static final int tv_sum_box_content=0x7f090603;

    public static final int tv_tag=0x7f090604;

    public static final int tv_tel=0x7f090605;

    public static final int tv_time=0x7f090606;

    public static final int tv_title=0x7f090607;

    public static final int tv_title_header=0x7f090639;

    public static final int tv_trailer_movie_desc=0x7f090608;

    public static final int tv_trailer_movie_title=0x7f090609;

    public static final int tv_unit=0x7f09060a;

    public static final int tv_username=0x7f09060b;

    public static final int tv_vip_hint=0x7f09060c;

    public static final int tv_vip_next=0x7f09060d;

    public static final int tv_vip_price=0x7f09063a;

    public static final int tv_wait_all=0x7f09060e;

    public static final int tv_wait_movie=0x7f09060f;

    public static final int tv_wait_movie_desc=0x7f090610;

    public static final int tv_wait_movie_major=0x7f090611;

    public static final int tv_wait_movie_name=0x7f090612;

    public static final int tv_wait_movie_presale=0x7f090613;

    public static final int tv_wait_movie_wish=0x7f090614;

    public static final int unlock=0x7f090618;

    public static final int username_tv=0x7f09061b;

    public static final int usertitle_tv=0x7f09061c;

    public static final int version_name=0x7f09061d;

    public static final int view=0x7f090620;

    public static final int view_divider=0x7f090621;

    public static final int view_indicator=0x7f090622;

    public static final int vip=0x7f090629;

    public static final int vp2_episode=0x7f09062c;

    public static final int vp_guide_viewpager=0x7f09062d;

    public static final int vp_movie=0x7f09062e;

    public static final int zan_iv=0x7f090634;

    public static final int zan_num_tv=0x7f090635;

    private id() {}
  }
  public static final class layout {
    public static final int activity_aboutus=0x7f0c001c;

    public static final int activity_backcash2=0x7f0c001d;

    public static final int activity_ciname_detail=0x7f0c001e;

    public static final int activity_cinema=0x7f0c001f;

    public static final int activity_feekback=0x7f0c0020;

    public static final int activity_gromore=0x7f0c0021;

    public static final int activity_gromore_fore=0x7f0c0022;

    public static final int activity_guide=0x7f0c0023;

    public static final int activity_main=0x7f0c0024;

    public static final int activity_manage_order=0x7f0c0025;

    public static final int activity_mobile_login=0x7f0c0026;

    public static final int activity_movie_detail=0x7f0c0027;

    public static final int activity_new_tx_video=0x7f0c0028;

    public static final int activity_new_vip=0x7f0c0029;

    public static final int activity_nine=0x7f0c002a;

    public static final int activity_nine_know=0x7f0c002b;

    public static final int activity_nine_pay=0x7f0c002c;

    public static final int activity_order_record=0x7f0c002d;

    public static final int activity_order_record_vip=0x7f0c002e;

    public static final int activity_pick_city=0x7f0c002f;

    public static final int activity_recommend=0x7f0c0030;

    public static final int activity_seat=0x7f0c0031;

    public static final int activity_settings=0x7f0c0032;

    public static final int activity_splash=0x7f0c0033;

    public static final int activity_tx_video=0x7f0c0034;

    public static final int activity_vip=0x7f0c0035;

    public static final int activity_vip_pay=0x7f0c0036;

    public static final int activity_watch_record=0x7f0c0037;

    public static final int activity_web=0x7f0c0038;

    public static final int banner_image_title=0x7f0c0039;

    public static final int dialog_agreement=0x7f0c004b;

    public static final int dialog_agreement_rule=0x7f0c004c;

    public static final int dialog_backpay=0x7f0c004d;

    public static final int dialog_cancel_order=0x7f0c004e;

    public static final int dialog_download_progress=0x7f0c004f;

    public static final int dialog_main=0x7f0c0050;

    public static final int dialog_nine_continue=0x7f0c0051;

    public static final int dialog_pay=0x7f0c0052;

    public static final int dialog_payyes=0x7f0c0053;

    public static final int dialog_permession=0x7f0c0054;

    public static final int dialog_phone=0x7f0c0055;

    public static final int dialog_powe2=0x7f0c0056;

    public static final int dialog_power=0x7f0c0057;

    public static final int dialog_qrcode=0x7f0c0058;

    public static final int dialog_video_episode=0x7f0c0059;

    public static final int dialog_vip_count=0x7f0c005a;

    public static final int dialog_vip_pay_cancel=0x7f0c005b;

    public static final int drama_activity_api_detail=0x7f0c005c;

    public static final int drama_home_frag_wrapper=0x7f0c005d;

    public static final int fragment_cinema=0x7f0c005e;

    public static final int fragment_follow_video=0x7f0c005f;

    public static final int fragment_hot_movie=0x7f0c0060;

    public static final int fragment_main=0x7f0c0061;

    public static final int fragment_main_movie=0x7f0c0062;

    public static final int fragment_main_my=0x7f0c0063;

    public static final int fragment_movie=0x7f0c0064;

    public static final int fragment_recommend=0x7f0c0065;

    public static final int fragment_tx_video=0x7f0c0066;

    public static final int fragment_wait_movie=0x7f0c0067;

    public static final int header_layout=0x7f0c0068;

    public static final int item_banner_vip=0x7f0c0069;

    public static final int item_block_view=0x7f0c006a;

    public static final int item_brand=0x7f0c006b;

    public static final int item_cinema=0x7f0c006c;

    public static final int item_cinema_comment=0x7f0c006d;

    public static final int item_cinema_features=0x7f0c006e;

    public static final int item_cinema_features_url=0x7f0c006f;

    public static final int item_city=0x7f0c0070;

    public static final int item_district=0x7f0c0071;

    public static final int item_draw_ad=0x7f0c0072;

    public static final int item_empty_cash=0x7f0c0073;

    public static final int item_empty_data=0x7f0c0074;

    public static final int item_empty_history=0x7f0c0075;

    public static final int item_epsiode_tab=0x7f0c0076;

    public static final int item_express_ad=0x7f0c0077;

    public static final int item_follow=0x7f0c0078;

    public static final int item_follow_empty=0x7f0c0079;

    public static final int item_foods=0x7f0c007a;

    public static final int item_guide1=0x7f0c007b;

    public static final int item_guide2=0x7f0c007c;

    public static final int item_guide3=0x7f0c007d;

    public static final int item_hot_headline=0x7f0c007e;

    public static final int item_hot_normal=0x7f0c007f;

    public static final int item_hot_normal_main=0x7f0c0080;

    public static final int item_hot_style=0x7f0c0081;

    public static final int item_hot_style_root=0x7f0c0082;

    public static final int item_item_video_epsiode=0x7f0c0083;

    public static final int item_list_orderrecord=0x7f0c0084;

    public static final int item_metro=0x7f0c0085;

    public static final int item_movie_date=0x7f0c0086;

    public static final int item_recommend_tab=0x7f0c0087;

    public static final int item_rv_top=0x7f0c0088;

    public static final int item_rv_vip=0x7f0c0089;

    public static final int item_service=0x7f0c008a;

    public static final int item_settings=0x7f0c008b;

    public static final int item_show_list=0x7f0c008c;

    public static final int item_sort_condition=0x7f0c008d;

    public static final int item_sub_disrtict=0x7f0c008e;

    public static final int item_sub_metro=0x7f0c008f;

    public static final int item_tx_video=0x7f0c0090;

    public static final int item_video_epsiode=0x7f0c0091;

    public static final int item_video_tab=0x7f0c0092;

    public static final int item_wait_movie=0x7f0c0093;

    public static final int item_wait_movie_main=0x7f0c0094;

    public static final int item_wait_movie_recent_expect=0x7f0c0095;

    public static final int item_wait_movie_trailer_recommend=0x7f0c0096;

    public static final int item_watch_record=0x7f0c0097;

    public static final int layout_1px_divider=0x7f0c012d;

    public static final int layout_area_window=0x7f0c012e;

    public static final int layout_brand=0x7f0c012f;

    public static final int layout_cinema_movie_sold_out=0x7f0c0130;

    public static final int layout_cinema_pinned_header=0x7f0c0131;

    public static final int layout_city_header=0x7f0c0132;

    public static final int layout_error_view=0x7f0c0133;

    public static final int layout_foods_header=0x7f0c0134;

    public static final int layout_hall_type=0x7f0c0135;

    public static final int layout_loading_view=0x7f0c0136;

    public static final int layout_movie_basic_info=0x7f0c0137;

    public static final int layout_movie_detail_title=0x7f0c0138;

    public static final int layout_movie_money_box=0x7f0c0139;

    public static final int layout_movie_music=0x7f0c013a;

    public static final int layout_movie_pro_comment=0x7f0c013b;

    public static final int layout_movie_tips=0x7f0c013c;

    public static final int layout_normal_back_title=0x7f0c013d;

    public static final int layout_recent_expect=0x7f0c013e;

    public static final int layout_sort_condition=0x7f0c013f;

    public static final int layout_wait_movie_trailer_recommend=0x7f0c0140;

    public static final int loadingdialog=0x7f0c0141;

    public static final int mediation_listitem_ad_download_btn_layout=0x7f0c0150;

    public static final int mediation_listitem_ad_group_pic=0x7f0c0151;

    public static final int mediation_listitem_ad_icon_source_layout=0x7f0c0152;

    public static final int mediation_listitem_ad_large_pic=0x7f0c0153;

    public static final int mediation_listitem_ad_large_video=0x7f0c0154;

    public static final int mediation_listitem_ad_small_pic=0x7f0c0155;

    public static final int mediation_listitem_ad_title_creative_btn_layout=0x7f0c0156;

    public static final int mediation_listitem_ad_vertical_pic=0x7f0c0157;

    public static final int notification_item=0x7f0c0177;

    public static final int player_item_base_view=0x7f0c017e;

    public static final int player_item_short_video_play=0x7f0c017f;

    public static final int progress_horizontal=0x7f0c0180;

    public static final int super_short_video_view=0x7f0c0186;

    public static final int toast_view=0x7f0c0197;

    public static final int view_dialog_update=0x7f0c019e;

    public static final int view_lucky_mokey_panel=0x7f0c019f;

    public static final int view_lucky_mokey_panel2=0x7f0c01a0;

    public static final int view_panel_item=0x7f0c01a1;

    public static final int view_panel_item2=0x7f0c01a2;

    public static final int web_header_layout=0x7f0c01a3;

    private layout() {}
  }
  public static final class mipmap {
    public static final int bg_detail_bottom=0x7f0d0000;

    public static final int bg_detail_bottom_vip=0x7f0d0001;

    public static final int bg_detail_top=0x7f0d0002;

    public static final int bg_main=0x7f0d0003;

    public static final int bg_manage_order=0x7f0d0004;

    public static final int bg_manage_order_content=0x7f0d0005;

    public static final int bg_my=0x7f0d0006;

    public static final int bg_my_hint2=0x7f0d0007;

    public static final int bg_my_vip=0x7f0d0008;

    public static final int bg_ninepay=0x7f0d0009;

    public static final int bg_pay_top=0x7f0d000a;

    public static final int bg_pay_yes=0x7f0d000b;

    public static final int bg_pull_process=0x7f0d000c;

    public static final int bg_vip_1=0x7f0d000d;

    public static final int bg_vip_2=0x7f0d000e;

    public static final int bg_vip_3=0x7f0d000f;

    public static final int bg_vip_black=0x7f0d0010;

    public static final int bg_vip_btn=0x7f0d0011;

    public static final int bg_vip_cancel=0x7f0d0012;

    public static final int bg_vip_count=0x7f0d0013;

    public static final int bg_vip_count_btn=0x7f0d0014;

    public static final int bg_vip_dialog_btn=0x7f0d0015;

    public static final int bg_vip_dialog_one=0x7f0d0016;

    public static final int bg_vip_dialog_zero=0x7f0d0017;

    public static final int bg_vip_top=0x7f0d0018;

    public static final int bg_vip_ttop=0x7f0d0019;

    public static final int bg_yuan1=0x7f0d001a;

    public static final int bg_yuan2=0x7f0d001b;

    public static final int cancel_product_dialog=0x7f0d001c;

    public static final int home_collect_img_0=0x7f0d001d;

    public static final int home_collect_img_1=0x7f0d001e;

    public static final int ic_2d_imax=0x7f0d001f;

    public static final int ic_3d=0x7f0d0020;

    public static final int ic_3d_imax=0x7f0d0021;

    public static final int ic_activity_quit=0x7f0d0022;

    public static final int ic_add_long_comment=0x7f0d0023;

    public static final int ic_alipay=0x7f0d0024;

    public static final int ic_arrow_back=0x7f0d0025;

    public static final int ic_arrow_bottom=0x7f0d0026;

    public static final int ic_arrow_down=0x7f0d0027;

    public static final int ic_arrow_down_red=0x7f0d0028;

    public static final int ic_arrow_down_solid=0x7f0d0029;

    public static final int ic_arrow_down_white=0x7f0d002a;

    public static final int ic_arrow_more=0x7f0d002b;

    public static final int ic_arrow_right=0x7f0d002c;

    public static final int ic_arrow_right_big=0x7f0d002d;

    public static final int ic_arrow_right_gray_bg=0x7f0d002e;

    public static final int ic_arrow_top=0x7f0d002f;

    public static final int ic_arrow_white=0x7f0d0030;

    public static final int ic_back_big=0x7f0d0031;

    public static final int ic_benefit_26=0x7f0d0032;

    public static final int ic_blur_bg=0x7f0d0033;

    public static final int ic_call_wx=0x7f0d0034;

    public static final int ic_cb_selected=0x7f0d0035;

    public static final int ic_cb_unselected=0x7f0d0036;

    public static final int ic_cinema_movie_sold_out=0x7f0d0037;

    public static final int ic_clear_gray=0x7f0d0038;

    public static final int ic_close=0x7f0d0039;

    public static final int ic_close_small=0x7f0d003a;

    public static final int ic_code=0x7f0d003b;

    public static final int ic_dialog_permission_bottom=0x7f0d003c;

    public static final int ic_dialog_permission_top=0x7f0d003d;

    public static final int ic_disk_small=0x7f0d003e;

    public static final int ic_edit=0x7f0d003f;

    public static final int ic_favorite=0x7f0d0040;

    public static final int ic_favorite_solid=0x7f0d0041;

    public static final int ic_foods=0x7f0d0042;

    public static final int ic_get_mobile=0x7f0d0043;

    public static final int ic_guide2=0x7f0d0044;

    public static final int ic_guide3=0x7f0d0045;

    public static final int ic_label_benefit=0x7f0d0046;

    public static final int ic_label_card=0x7f0d0047;

    public static final int ic_label_merchart=0x7f0d0048;

    public static final int ic_launcher_main=0x7f0d0049;

    public static final int ic_left_arrow=0x7f0d004a;

    public static final int ic_load=0x7f0d004b;

    public static final int ic_location=0x7f0d004c;

    public static final int ic_location_blue=0x7f0d004d;

    public static final int ic_luckly_btn=0x7f0d004e;

    public static final int ic_lucky_vedio=0x7f0d004f;

    public static final int ic_main_enable=0x7f0d0050;

    public static final int ic_main_none=0x7f0d0051;

    public static final int ic_mobile=0x7f0d0052;

    public static final int ic_movie_detail_fg=0x7f0d0053;

    public static final int ic_movie_enable=0x7f0d0054;

    public static final int ic_movie_none=0x7f0d0055;

    public static final int ic_movie_win_awards=0x7f0d0056;

    public static final int ic_my_avat=0x7f0d0057;

    public static final int ic_my_bind=0x7f0d0058;

    public static final int ic_my_coupon=0x7f0d0059;

    public static final int ic_my_enable=0x7f0d005a;

    public static final int ic_my_jiao=0x7f0d005b;

    public static final int ic_my_new=0x7f0d005c;

    public static final int ic_my_none=0x7f0d005d;

    public static final int ic_my_set=0x7f0d005e;

    public static final int ic_my_ticket=0x7f0d005f;

    public static final int ic_my_zuan=0x7f0d0060;

    public static final int ic_nine_all=0x7f0d0061;

    public static final int ic_nine_item_bg=0x7f0d0062;

    public static final int ic_nine_mobile=0x7f0d0063;

    public static final int ic_nine_rule=0x7f0d0064;

    public static final int ic_nine_vip=0x7f0d0065;

    public static final int ic_nine_year=0x7f0d0066;

    public static final int ic_ninepay_left=0x7f0d0067;

    public static final int ic_ninepay_right=0x7f0d0068;

    public static final int ic_no_wifi=0x7f0d0069;

    public static final int ic_order=0x7f0d006a;

    public static final int ic_per_bot=0x7f0d006b;

    public static final int ic_per_top=0x7f0d006c;

    public static final int ic_phone_green=0x7f0d006d;

    public static final int ic_presale_blue_text=0x7f0d006e;

    public static final int ic_progress_out=0x7f0d006f;

    public static final int ic_quit_white=0x7f0d0070;

    public static final int ic_quit_yuan=0x7f0d0071;

    public static final int ic_recommend_vedio=0x7f0d0072;

    public static final int ic_refresh=0x7f0d0073;

    public static final int ic_score_solid=0x7f0d0074;

    public static final int ic_search_small_2=0x7f0d0075;

    public static final int ic_search_white=0x7f0d0076;

    public static final int ic_splash_pic=0x7f0d0077;

    public static final int ic_star_gray=0x7f0d0078;

    public static final int ic_star_half=0x7f0d0079;

    public static final int ic_star_yellow=0x7f0d007a;

    public static final int ic_text_clear=0x7f0d007b;

    public static final int ic_trailer_recommend_bg=0x7f0d007c;

    public static final int ic_video_epsiode=0x7f0d007d;

    public static final int ic_video_play=0x7f0d007e;

    public static final int ic_video_play_big=0x7f0d007f;

    public static final int ic_vip_arc=0x7f0d0080;

    public static final int ic_vip_back=0x7f0d0081;

    public static final int ic_vip_enable=0x7f0d0082;

    public static final int ic_vip_enable_blue=0x7f0d0083;

    public static final int ic_vip_label=0x7f0d0084;

    public static final int ic_vip_lable=0x7f0d0085;

    public static final int ic_vip_lable_wx=0x7f0d0086;

    public static final int ic_vip_none=0x7f0d0087;

    public static final int ic_vip_pay_btn=0x7f0d0088;

    public static final int ic_vip_pay_cancel_btn=0x7f0d0089;

    public static final int ic_vip_pay_top1=0x7f0d008a;

    public static final int ic_vip_pay_top2=0x7f0d008b;

    public static final int ic_vip_selected=0x7f0d008c;

    public static final int ic_vip_top=0x7f0d008d;

    public static final int icon_default=0x7f0d008e;

    public static final int icon_list_null=0x7f0d008f;

    public static final int icon_settings_about=0x7f0d0090;

    public static final int icon_settings_cancel=0x7f0d0091;

    public static final int icon_settings_clean=0x7f0d0092;

    public static final int icon_settings_invite=0x7f0d0093;

    public static final int icon_settings_privacy=0x7f0d0094;

    public static final int icon_settings_tel=0x7f0d0095;

    public static final int icon_settings_user=0x7f0d0096;

    public static final int iv_lock=0x7f0d0097;

    public static final int loading_u1=0x7f0d0098;

    public static final int loading_u10=0x7f0d0099;

    public static final int loading_u11=0x7f0d009a;

    public static final int loading_u12=0x7f0d009b;

    public static final int loading_u2=0x7f0d009c;

    public static final int loading_u3=0x7f0d009d;

    public static final int loading_u4=0x7f0d009e;

    public static final int loading_u5=0x7f0d009f;

    public static final int loading_u6=0x7f0d00a0;

    public static final int loading_u7=0x7f0d00a1;

    public static final int loading_u8=0x7f0d00a2;

    public static final int loading_u9=0x7f0d00a3;

    public static final int player_pause=0x7f0d00a4;

    public static final int y4=0x7f0d00a5;

    public static final int y41=0x7f0d00a6;

    public static final int y42=0x7f0d00a7;

    public static final int y43=0x7f0d00a8;

    private mipmap() {}
  }
  public static final class string {
    public static final int app_name=0x7f10001d;

    public static final int cancel=0x7f100026;

    public static final int dialog_pos_text1=0x7f10002d;

    public static final int dialog_pos_text2=0x7f10002e;

    public static final int dialog_update_hint=0x7f10002f;

    public static final int dialog_update_now=0x7f100030;

    public static final int members_name=0x7f100082;

    public static final int notifyTitle=0x7f1000a6;

    public static final int privacy_name=0x7f1000b1;

    public static final int register_name=0x7f1000b2;

    public static final int setting=0x7f1000b4;

    public static final int str_agreement_vip=0x7f1000c7;

    public static final int update_app=0x7f1000fa;

    public static final int update_load=0x7f1000fb;

    public static final int update_text4=0x7f1000fc;

    public static final int update_text5=0x7f1000fd;

    public static final int update_text6=0x7f1000fe;

    private string() {}
  }
  public static final class style {
    public static final int AppTheme_Base=0x7f110009;

    public static final int AppTheme_NoneTranslucent=0x7f11000a;

    public static final int AppTheme_TranslucentSplish=0x7f11000b;

    public static final int CustomAppTheme=0x7f1100ed;

    public static final int CustomCheckboxTheme=0x7f1100ee;

    public static final int DialogAnimBottom=0x7f1100f0;

    public static final int DialogAnimFade=0x7f1100f1;

    public static final int DialogAnimScale=0x7f1100f2;

    public static final int NotificationText=0x7f110106;

    public static final int NotificationTitle=0x7f110107;

    public static final int TransparentTheme=0x7f11021f;

    public static final int dialog=0x7f1102f0;

    public static final int erect_2=0x7f1102f3;

    public static final int line_1=0x7f1102f8;

    public static final int loading_small=0x7f1102f9;

    public static final int notice_dialog=0x7f1102fa;

    public static final int view_line_E6E6E6=0x7f110308;

    private style() {}
  }
  public static final class styleable {
    public static final int[] BannerView={0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040050, 0x7f040051, 0x7f040052, 0x7f040053, 0x7f040054};
    public static final int BannerView_bannerAnimDuration=0;
    public static final int BannerView_bannerAnimScroll=1;
    public static final int BannerView_bannerAutoScroll=2;
    public static final int BannerView_bannerPageAlpha=3;
    public static final int BannerView_bannerPageMargin=4;
    public static final int BannerView_bannerPagePercent=5;
    public static final int BannerView_bannerPageScale=6;
    public static final int BannerView_bannerScrollDuration=7;
    public static final int[] CircleImageView={0x7f04007b, 0x7f04007c};
    public static final int CircleImageView_border_color=0;
    public static final int CircleImageView_border_width=1;
    public static final int[] CountDownView={0x7f0400a4, 0x7f0400a5, 0x7f0400a6, 0x7f0400a7, 0x7f0400a8, 0x7f0400a9, 0x7f0400aa, 0x7f0400ab, 0x7f0400ac, 0x7f0400ad};
    public static final int CountDownView_cd_animator_time=0;
    public static final int CountDownView_cd_animator_time_unit=1;
    public static final int CountDownView_cd_arc_color=2;
    public static final int CountDownView_cd_arc_width=3;
    public static final int CountDownView_cd_bg_color=4;
    public static final int CountDownView_cd_circle_radius=5;
    public static final int CountDownView_cd_location=6;
    public static final int CountDownView_cd_retreat_type=7;
    public static final int CountDownView_cd_text_color=8;
    public static final int CountDownView_cd_text_size=9;
    public static final int[] CustomTheme={0x7f0401c6};
    public static final int CustomTheme_gifViewStyle=0;
    public static final int[] DrawHookView={0x7f040144};
    public static final int DrawHookView_dhv_color=0;
    public static final int[] ExpandTextView={0x7f040309, 0x7f04048c, 0x7f0404a4, 0x7f0404ab, 0x7f0404f6};
    public static final int ExpandTextView_maxLine=0;
    public static final int ExpandTextView_text=1;
    public static final int ExpandTextView_textColor=2;
    public static final int ExpandTextView_textSize=3;
    public static final int ExpandTextView_tv_orientation=4;
    public static final int[] GestureLockViewGroup={0x7f0400fa, 0x7f0400fb, 0x7f0400fc, 0x7f0400fd, 0x7f0400fe, 0x7f040124, 0x7f0402e6, 0x7f04035f, 0x7f0404f4};
    public static final int GestureLockViewGroup_color_error_circle=0;
    public static final int GestureLockViewGroup_color_finger_on=1;
    public static final int GestureLockViewGroup_color_finger_up=2;
    public static final int GestureLockViewGroup_color_no_finger_inner_circle=3;
    public static final int GestureLockViewGroup_color_no_finger_outer_circle=4;
    public static final int GestureLockViewGroup_count=5;
    public static final int GestureLockViewGroup_margin_between_vircle=6;
    public static final int GestureLockViewGroup_outer_circle_width=7;
    public static final int GestureLockViewGroup_tryTimes=8;
    public static final int[] GifView={0x7f040376, 0x7f040400};
    public static final int GifView_paused=0;
    public static final int GifView_src=1;
    public static final int[] ProgressButton={0x7f040093, 0x7f04011e, 0x7f04030b, 0x7f040319, 0x7f04039e, 0x7f04039f, 0x7f0403a2, 0x7f0403a3};
    public static final int ProgressButton_buttonColor=0;
    public static final int ProgressButton_cornerRadius=1;
    public static final int ProgressButton_maxProgress=2;
    public static final int ProgressButton_minProgress=3;
    public static final int ProgressButton_progress=4;
    public static final int ProgressButton_progressBackColor=5;
    public static final int ProgressButton_progressColor=6;
    public static final int ProgressButton_progressMargin=7;
    public static final int[] RatingBar={0x7f0400d1, 0x7f040445, 0x7f040446, 0x7f040447, 0x7f040448, 0x7f040449, 0x7f04044a, 0x7f04044b, 0x7f04045a};
    public static final int RatingBar_clickable=0;
    public static final int RatingBar_starCount=1;
    public static final int RatingBar_starEmpty=2;
    public static final int RatingBar_starFill=3;
    public static final int RatingBar_starHalf=4;
    public static final int RatingBar_starImageSize=5;
    public static final int RatingBar_starPadding=6;
    public static final int RatingBar_starStep=7;
    public static final int RatingBar_stepSize=8;
    public static final int[] RoundAngleImageView={0x7f0403c1, 0x7f0403c3};
    public static final int RoundAngleImageView_roundHeight=0;
    public static final int RoundAngleImageView_roundWidth=1;
    public static final int[] SeatTableView={0x7f040362, 0x7f040363, 0x7f0403cc, 0x7f0403cd, 0x7f0403ce, 0x7f0404f7};
    public static final int SeatTableView_overview_checked=0;
    public static final int SeatTableView_overview_sold=1;
    public static final int SeatTableView_seat_available=2;
    public static final int SeatTableView_seat_checked=3;
    public static final int SeatTableView_seat_sold=4;
    public static final int SeatTableView_txt_color=5;
    public static final int[] StickNavLayout={0x7f0401f3, 0x7f04045b};
    public static final int StickNavLayout_isStickNav=0;
    public static final int StickNavLayout_stickOffset=1;
    public static final int[] SwipeBackLayout={0x7f04015e, 0x7f04015f, 0x7f0403d5, 0x7f0403d6, 0x7f0403d7};
    public static final int SwipeBackLayout_edge_flag=0;
    public static final int SwipeBackLayout_edge_size=1;
    public static final int SwipeBackLayout_shadow_bottom=2;
    public static final int SwipeBackLayout_shadow_left=3;
    public static final int SwipeBackLayout_shadow_right=4;
    public static final int[] TimeLineLayout={0x7f0404d1, 0x7f0404d2, 0x7f0404d3, 0x7f0404d4, 0x7f0404d5, 0x7f0404d6, 0x7f0404d7, 0x7f0404d8};
    public static final int TimeLineLayout_tll_dotColor=0;
    public static final int TimeLineLayout_tll_dotRadius=1;
    public static final int TimeLineLayout_tll_height=2;
    public static final int TimeLineLayout_tll_lineColor=3;
    public static final int TimeLineLayout_tll_lineWidth=4;
    public static final int TimeLineLayout_tll_padding=5;
    public static final int TimeLineLayout_tll_textColor=6;
    public static final int TimeLineLayout_tll_textSize=7;
    public static final int[] TransformativeImageView={0x7f04030e, 0x7f04031d, 0x7f040358, 0x7f040359, 0x7f04035a, 0x7f04035b, 0x7f04035c, 0x7f04035d, 0x7f04035e, 0x7f0403b2, 0x7f0403c5};
    public static final int TransformativeImageView_max_scale=0;
    public static final int TransformativeImageView_min_scale=1;
    public static final int TransformativeImageView_open_animator=2;
    public static final int TransformativeImageView_open_rotate=3;
    public static final int TransformativeImageView_open_rotate_revert=4;
    public static final int TransformativeImageView_open_scale=5;
    public static final int TransformativeImageView_open_scale_revert=6;
    public static final int TransformativeImageView_open_translate=7;
    public static final int TransformativeImageView_open_translate_revert=8;
    public static final int TransformativeImageView_revert_duration=9;
    public static final int TransformativeImageView_scale_center=10;
    public static final int[] buttonView={0x7f0400cd, 0x7f0402b6, 0x7f0402be, 0x7f040350, 0x7f040351, 0x7f0404c1};
    public static final int buttonView_circleColor=0;
    public static final int buttonView_layout_height=1;
    public static final int buttonView_layout_width=2;
    public static final int buttonView_offBackground=3;
    public static final int buttonView_onBackground=4;
    public static final int buttonView_time=5;
    public static final int[] slideswitch={0x7f04003e, 0x7f0401f2, 0x7f0403d8, 0x7f0404af};
    public static final int slideswitch_backColor=0;
    public static final int slideswitch_isOpen=1;
    public static final int slideswitch_shape=2;
    public static final int slideswitch_themeColor=3;

    private styleable() {}
  }
  public static final class xml {
    public static final int network_security_config=0x7f130001;

    public static final int pangle_file_paths=0x7f130002;

    public static final int provider_paths=0x7f130003;

    private xml() {}
  }
}
