package com.pribefen.anonymouswallpapers;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;

    public static int button_state_colors = 0x7f05002e;

    public static int color_primary = 0x7f050035;

    public static int color_primary_semitransparent = 0x7f050036;

    public static int dark_grey = 0x7f050042;

    public static int ic_launcher_background = 0x7f050073;

    public static int purple_200 = 0x7f05030c;

    public static int purple_700 = 0x7f05030d;

    public static int teal_200 = 0x7f05031a;

    public static int teal_700 = 0x7f05031b;

    public static int white = 0x7f05031e;
  }

  public static final class drawable {
    private drawable() {}

    public static int ad_label_bg = 0x7f070077;

    public static int baseline_manage_accounts_24 = 0x7f07007d;

    public static int button_background_with_ripple = 0x7f070086;

    public static int dialog_handle = 0x7f0700a1;

    public static int example_wallpaper = 0x7f0700a2;

    public static int gradient_black_transparent = 0x7f0700a5;

    public static int gray_tile = 0x7f0700a6;

    public static int ic_baseline_outlined_flag_24 = 0x7f0700a8;

    public static int ic_baseline_photo_size_select_large_24 = 0x7f0700a9;

    public static int ic_both_screens = 0x7f0700aa;

    public static int ic_contact_us_icon = 0x7f0700b3;

    public static int ic_copyright_icon = 0x7f0700b4;

    public static int ic_download_icon = 0x7f0700b5;

    public static int ic_folder_icon = 0x7f0700b6;

    public static int ic_home_screen = 0x7f0700b7;

    public static int ic_lock_screen = 0x7f0700b9;

    public static int ic_logo_fire = 0x7f0700ba;

    public static int ic_network_error = 0x7f0700c2;

    public static int ic_privacy_policy_icon = 0x7f0700c3;

    public static int ic_settings = 0x7f0700c5;

    public static int ic_user_agreement = 0x7f0700c6;

    public static int ic_user_agreement_icon = 0x7f0700c7;

    public static int icon_foreground = 0x7f0700c9;

    public static int list_item_ripple = 0x7f0700cb;

    public static int shape_rounded_dialog = 0x7f070116;

    public static int splash_screen_icon = 0x7f070117;

    public static int tab_indicator = 0x7f070118;

    public static int transparent_background_grey_ripple = 0x7f07011c;
  }

  public static final class font {
    private font() {}

    public static int nunito_font_family = 0x7f080000;

    public static int nunito_sans = 0x7f080001;

    public static int nunito_sans_bold = 0x7f080002;
  }

  public static final class id {
    private id() {}

    public static int activity_main_menu_settings = 0x7f090047;

    public static int activity_settings_toolbar = 0x7f090048;

    public static int activity_use_wallpaper_toolbar = 0x7f090049;

    public static int activity_web_view_toolbar = 0x7f09004a;

    public static int ad_choices_container = 0x7f09004b;

    public static int ad_unit = 0x7f09004c;

    public static int app_item_clickable_ripple = 0x7f090059;

    public static int app_item_image = 0x7f09005a;

    public static int app_item_label_text = 0x7f09005b;

    public static int app_item_list_loading_bar = 0x7f09005c;

    public static int app_item_text = 0x7f09005d;

    public static int app_item_view = 0x7f09005e;

    public static int app_items_wallpaper_count_text = 0x7f09005f;

    public static int banner_ad_container = 0x7f090068;

    public static int bottom_dialog_blocker = 0x7f090071;

    public static int cardView4 = 0x7f09007f;

    public static int carousel_ad_progress_bar = 0x7f090080;

    public static int fragment_app_item_list_recycler_view = 0x7f0900e1;

    public static int fragment_wallpaper_list_recycler_view = 0x7f0900e3;

    public static int imageView = 0x7f0900fe;

    public static int imageView82 = 0x7f0900ff;

    public static int imageView821 = 0x7f090100;

    public static int imageView822 = 0x7f090101;

    public static int imageView823 = 0x7f090102;

    public static int imageView824 = 0x7f090103;

    public static int imageView92 = 0x7f090104;

    public static int imageView924 = 0x7f090105;

    public static int imageView925 = 0x7f090106;

    public static int image_dimensions_text = 0x7f090107;

    public static int image_file_size_text = 0x7f090108;

    public static int main_activity_app_bar = 0x7f09011f;

    public static int main_activity_collapsing_image = 0x7f090120;

    public static int main_activity_collapsing_toolbar_layout = 0x7f090121;

    public static int main_activity_loading_ad_blocker = 0x7f090122;

    public static int main_activity_tab_layout = 0x7f090123;

    public static int main_activity_toolbar = 0x7f090124;

    public static int main_activity_viewpager = 0x7f090125;

    public static int native_ad_body = 0x7f090161;

    public static int native_ad_btn_text = 0x7f090162;

    public static int native_ad_call_to_action = 0x7f090163;

    public static int native_ad_icon = 0x7f090164;

    public static int native_ad_label = 0x7f090165;

    public static int native_ad_media = 0x7f090166;

    public static int native_ad_social_context = 0x7f090167;

    public static int native_ad_title = 0x7f090168;

    public static int progressBar = 0x7f0901a1;

    public static int report_dialog_cancel_btn = 0x7f0901a7;

    public static int report_dialog_comment_edit_text = 0x7f0901a8;

    public static int report_dialog_confirm_btn = 0x7f0901a9;

    public static int report_dialog_radio_group = 0x7f0901aa;

    public static int report_dialog_title_text = 0x7f0901ab;

    public static int set_wallpaper_button = 0x7f0901cb;

    public static int settings_activity_app_name_text = 0x7f0901cc;

    public static int settings_activity_build_version_text = 0x7f0901cd;

    public static int settings_activity_contact_us = 0x7f0901ce;

    public static int settings_activity_copyright_notice = 0x7f0901cf;

    public static int settings_activity_manage_consent = 0x7f0901d0;

    public static int settings_activity_privacy_policy = 0x7f0901d1;

    public static int settings_activity_terms_of_service = 0x7f0901d2;

    public static int textView = 0x7f090210;

    public static int textView2 = 0x7f090211;

    public static int textView81 = 0x7f090212;

    public static int textView812 = 0x7f090213;

    public static int textView813 = 0x7f090214;

    public static int textView814 = 0x7f090215;

    public static int textView819 = 0x7f090216;

    public static int textView91 = 0x7f090217;

    public static int textView917 = 0x7f090218;

    public static int textView918 = 0x7f090219;

    public static int use_wallpaper_both_screen = 0x7f09023c;

    public static int use_wallpaper_home_screen = 0x7f09023d;

    public static int use_wallpaper_lock_screen = 0x7f09023e;

    public static int use_wallpaper_menu_report_btn = 0x7f09023f;

    public static int use_wallpaper_save_to_device = 0x7f090240;

    public static int user_agreement_dialog_agree_button = 0x7f090241;

    public static int user_agreement_dialog_supporting_text = 0x7f090242;

    public static int user_agreement_dialog_title_text = 0x7f090243;

    public static int view = 0x7f090246;

    public static int view2 = 0x7f090247;

    public static int view3 = 0x7f090248;

    public static int wallpaper_carousel_fragment_container = 0x7f090251;

    public static int wallpaper_carousel_item_clickable_ripple = 0x7f090252;

    public static int wallpaper_carousel_item_image = 0x7f090253;

    public static int wallpaper_carousel_pager = 0x7f090254;

    public static int wallpaper_list_item_clickable_ripple = 0x7f090255;

    public static int wallpaper_list_item_image = 0x7f090256;

    public static int wallpaper_list_loading_bar = 0x7f090257;

    public static int wallpaper_metadata_container = 0x7f090258;

    public static int wallpapers_list_activity_app_bar = 0x7f090259;

    public static int wallpapers_list_activity_collapsing_image = 0x7f09025a;

    public static int wallpapers_list_activity_collapsing_toolbar_layout = 0x7f09025b;

    public static int wallpapers_list_activity_fragment_container = 0x7f09025c;

    public static int wallpapers_list_activity_toolbar = 0x7f09025d;

    public static int web_view = 0x7f09025e;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 0x7f0c001c;

    public static int activity_other_wallpaper_list = 0x7f0c001d;

    public static int activity_settings = 0x7f0c001e;

    public static int activity_use_wallpaper = 0x7f0c001f;

    public static int activity_web_view = 0x7f0c0020;

    public static int app_item = 0x7f0c0022;

    public static int app_item_label = 0x7f0c0023;

    public static int fragment_app_item_list = 0x7f0c0036;

    public static int fragment_wallpaper_carousel = 0x7f0c0037;

    public static int fragment_wallpaper_list = 0x7f0c0038;

    public static int native_ad_carousel_item = 0x7f0c006e;

    public static int report_dialog = 0x7f0c0076;

    public static int use_wallpaper_bottom_dialog = 0x7f0c007c;

    public static int user_agreement_dialog = 0x7f0c007d;

    public static int wallpaper_carousel_item = 0x7f0c007e;

    public static int wallpaper_list_item = 0x7f0c007f;
  }

  public static final class menu {
    private menu() {}

    public static int activity_main_menu = 0x7f0e0000;

    public static int activity_use_wallpaper_menu = 0x7f0e0001;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_foreground = 0x7f0f0001;

    public static int ic_launcher_round = 0x7f0f0002;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f12001c;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f12002f;

    public static int default_web_client_id = 0x7f120043;

    public static int gcm_defaultSenderId = 0x7f12004c;

    public static int google_api_key = 0x7f12004d;

    public static int google_app_id = 0x7f12004e;

    public static int google_crash_reporting_api_key = 0x7f12004f;

    public static int google_storage_bucket = 0x7f120050;

    public static int project_id = 0x7f1200cb;
  }

  public static final class style {
    private style() {}

    public static int BaseBottomSheetDialog = 0x7f130126;

    public static int BottomSheet = 0x7f130127;

    public static int BottomSheetDialogTheme = 0x7f130128;

    public static int CollapsingToolbarTheme = 0x7f13012c;

    public static int ExpandedTextAppearance = 0x7f13012d;

    public static int MainDialogTheme = 0x7f13012e;

    public static int MainTheme = 0x7f13012f;

    public static int SplashTheme = 0x7f1301a1;

    public static int TabTextStyle = 0x7f1301a2;
  }
}
