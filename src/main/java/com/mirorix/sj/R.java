package com.mirorix.sj;

public final class R {
    private R() {}

    public static final class styleable {
        private styleable() {}
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamily = {
        R.attr.fontProviderAuthority, R.attr.fontProviderPackage,
        R.attr.fontProviderQuery, R.attr.fontProviderCerts,
        R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout
        };
        public static final int[] FontFamilyFont = {
        R.attr.fontStyle, R.attr.font,
        R.attr.fontWeight
        };
    }

    public static final class style {
        private style() {}
        public static final int AppTheme = 0x7f09000c;
        public static final int TextAppearance_Compat_Notification = 0x7f090000;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f090001;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f090002;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f090018;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f090019;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f090003;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f090004;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f090005;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f090006;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f090007;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f090008;
        public static final int Widget_Compat_NotificationActionText = 0x7f090009;
        public static final int sj_loadingDialogStyle = 0x7f090021;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 0x7f050001;
        public static final int hello_world = 0x7f050003;
        public static final int menu_settings = 0x7f050004;
        public static final int sj_UserCenter_title = 0x7f050005;
        public static final int sj_alertContext = 0x7f050006;
        public static final int sj_alertTitle = 0x7f050007;
        public static final int sj_cancle = 0x7f050008;
        public static final int sj_enter = 0x7f050009;
        public static final int sj_log_init = 0x7f05000a;
        public static final int sj_log_life = 0x7f05000b;
        public static final int sj_log_login = 0x7f05000c;
        public static final int sj_log_logout = 0x7f05000d;
        public static final int sj_log_pay = 0x7f05000e;
        public static final int sj_log_sub = 0x7f05000f;
        public static final int sj_log_swlogin = 0x7f050010;
        public static final int sj_loginAlert_num1 = 0x7f050011;
        public static final int sj_loginAlert_num2 = 0x7f050012;
        public static final int sj_loginAlert_password = 0x7f050013;
        public static final int sj_loginAlert_title = 0x7f050014;
        public static final int sj_loginAlert_username = 0x7f050015;
        public static final int sj_payAlert_cancal = 0x7f050016;
        public static final int sj_payAlert_success = 0x7f050017;
        public static final int sj_payAlert_title = 0x7f050018;
        public static final int sj_payError = 0x7f050019;
        public static final int sj_payFailed = 0x7f05001a;
        public static final int sj_payWaitingNotice = 0x7f05001b;
        public static final int sj_test_log = 0x7f05001c;
        public static final int sj_test_logout = 0x7f05001d;
        public static final int sj_test_no = 0x7f05001e;
        public static final int sj_test_ok = 0x7f05001f;
        public static final int sj_test_returngame = 0x7f050020;
        public static final int sj_test_switchlogin = 0x7f050021;
        public static final int sj_title_activity_splash = 0x7f050022;
        public static final int sj_update_alert_btn_install = 0x7f050023;
        public static final int sj_update_alert_btn_update = 0x7f050024;
        public static final int sj_update_download_progress = 0x7f050025;
        public static final int sj_update_downloaded = 0x7f050026;
        public static final int sj_update_error_file_already_exists = 0x7f050027;
        public static final int sj_update_error_install_failed = 0x7f050028;
        public static final int sj_update_error_insufficient_space = 0x7f050029;
        public static final int sj_update_error_network = 0x7f05002a;
        public static final int sj_update_error_no_sdcard = 0x7f05002b;
        public static final int sj_update_error_unkown = 0x7f05002c;
        public static final int sj_update_msg = 0x7f05002d;
        public static final int sj_update_notice_close_app = 0x7f05002e;
        public static final int sj_update_title = 0x7f05002f;
        public static final int status_bar_notification_info_overflow = 0x7f050000;
    }

    public static final class layout {
        private layout() {}
        public static final int activity_splash = 0x7f030001;
        public static final int notification_action = 0x7f030017;
        public static final int notification_action_tombstone = 0x7f030018;
        public static final int notification_media_action = 0x7f030019;
        public static final int notification_media_cancel_action = 0x7f03001a;
        public static final int notification_template_big_media = 0x7f03001b;
        public static final int notification_template_big_media_custom = 0x7f03001c;
        public static final int notification_template_big_media_narrow = 0x7f03001d;
        public static final int notification_template_big_media_narrow_custom = 0x7f03001e;
        public static final int notification_template_custom_big = 0x7f03001f;
        public static final int notification_template_icon_group = 0x7f030020;
        public static final int notification_template_lines_media = 0x7f030021;
        public static final int notification_template_media = 0x7f030022;
        public static final int notification_template_media_custom = 0x7f030023;
        public static final int notification_template_part_chronometer = 0x7f030024;
        public static final int notification_template_part_time = 0x7f030025;
        public static final int sj_dialog_loading = 0x7f030027;
        public static final int sj_dialog_login = 0x7f030028;
        public static final int sj_float_view = 0x7f030029;
        public static final int sj_test_view = 0x7f03002a;
        public static final int sj_usercenter_view = 0x7f03002b;
    }

    public static final class integer {
        private integer() {}
        public static final int cancel_button_image_alpha = 0x7f0b0000;
        public static final int status_bar_notification_info_maxnum = 0x7f0b0001;
    }

    public static final class id {
        private id() {}
        public static final int LinearLayout = 0x7f0a006a;
        public static final int Testlog = 0x7f0a007c;
        public static final int action0 = 0x7f0a0050;
        public static final int action_container = 0x7f0a004d;
        public static final int action_divider = 0x7f0a0054;
        public static final int action_image = 0x7f0a004e;
        public static final int action_text = 0x7f0a004f;
        public static final int actions = 0x7f0a005d;
        public static final int async = 0x7f0a0005;
        public static final int blocking = 0x7f0a0006;
        public static final int cancel_action = 0x7f0a0051;
        public static final int chronometer = 0x7f0a0058;
        public static final int end_padder = 0x7f0a005f;
        public static final int forever = 0x7f0a0007;
        public static final int icon = 0x7f0a005a;
        public static final int icon_group = 0x7f0a005e;
        public static final int info = 0x7f0a0059;
        public static final int italic = 0x7f0a0008;
        public static final int line1 = 0x7f0a0000;
        public static final int line3 = 0x7f0a0001;
        public static final int logout = 0x7f0a007d;
        public static final int media_actions = 0x7f0a0053;
        public static final int normal = 0x7f0a0009;
        public static final int notification_background = 0x7f0a005b;
        public static final int notification_main_column = 0x7f0a0056;
        public static final int notification_main_column_container = 0x7f0a0055;
        public static final int progressBar1 = 0x7f0a006b;
        public static final int right_icon = 0x7f0a005c;
        public static final int right_side = 0x7f0a0057;
        public static final int sj_float = 0x7f0a0070;
        public static final int sj_float_view = 0x7f0a006f;
        public static final int sj_log_life = 0x7f0a0079;
        public static final int sj_log_life_ = 0x7f0a007a;
        public static final int sj_log_logout = 0x7f0a0071;
        public static final int sj_log_logout_ = 0x7f0a0072;
        public static final int sj_log_pay = 0x7f0a0077;
        public static final int sj_log_pay_ = 0x7f0a0078;
        public static final int sj_log_sub = 0x7f0a0075;
        public static final int sj_log_sub_ = 0x7f0a0076;
        public static final int sj_log_swlogin = 0x7f0a0073;
        public static final int sj_log_swlogin_ = 0x7f0a0074;
        public static final int sj_password = 0x7f0a006e;
        public static final int sj_return = 0x7f0a007f;
        public static final int sj_username = 0x7f0a006d;
        public static final int status_bar_latest_event_content = 0x7f0a0052;
        public static final int switchlogin = 0x7f0a007e;
        public static final int text = 0x7f0a0002;
        public static final int text2 = 0x7f0a0003;
        public static final int textView1 = 0x7f0a007b;
        public static final int time = 0x7f0a001f;
        public static final int title = 0x7f0a0004;
        public static final int tv = 0x7f0a006c;
    }

    public static final class drawable {
        private drawable() {}
        public static final int ic_launcher = 0x7f020035;
        public static final int notification_action_background = 0x7f02003a;
        public static final int notification_bg = 0x7f02003b;
        public static final int notification_bg_low = 0x7f02003c;
        public static final int notification_bg_low_normal = 0x7f02003d;
        public static final int notification_bg_low_pressed = 0x7f02003e;
        public static final int notification_bg_normal = 0x7f02003f;
        public static final int notification_bg_normal_pressed = 0x7f020040;
        public static final int notification_icon_background = 0x7f020041;
        public static final int notification_template_icon_bg = 0x7f020055;
        public static final int notification_template_icon_low_bg = 0x7f020056;
        public static final int notification_tile_bg = 0x7f020042;
        public static final int notify_panel_notification_icon_bg = 0x7f020043;
    }

    public static final class dimen {
        private dimen() {}
        public static final int compat_button_inset_horizontal_material = 0x7f070004;
        public static final int compat_button_inset_vertical_material = 0x7f070005;
        public static final int compat_button_padding_horizontal_material = 0x7f070006;
        public static final int compat_button_padding_vertical_material = 0x7f070007;
        public static final int compat_control_corner_material = 0x7f070008;
        public static final int notification_action_icon_size = 0x7f07000c;
        public static final int notification_action_text_size = 0x7f07000d;
        public static final int notification_big_circle_margin = 0x7f07000e;
        public static final int notification_content_margin_start = 0x7f070001;
        public static final int notification_large_icon_height = 0x7f07000f;
        public static final int notification_large_icon_width = 0x7f070010;
        public static final int notification_main_column_padding_top = 0x7f070002;
        public static final int notification_media_narrow_margin = 0x7f070003;
        public static final int notification_right_icon_size = 0x7f070011;
        public static final int notification_right_side_padding_top = 0x7f070000;
        public static final int notification_small_icon_background_padding = 0x7f070012;
        public static final int notification_small_icon_size_as_large = 0x7f070013;
        public static final int notification_subtext_size = 0x7f070014;
        public static final int notification_top_pad = 0x7f070015;
        public static final int notification_top_pad_large_text = 0x7f070016;
        public static final int padding_large = 0x7f070017;
        public static final int padding_medium = 0x7f070018;
        public static final int padding_small = 0x7f070019;
    }

    public static final class color {
        private color() {}
        public static final int notification_action_color_filter = 0x7f080000;
        public static final int notification_icon_bg_color = 0x7f08000a;
        public static final int notification_material_background_media_default_color = 0x7f08000b;
        public static final int primary_text_default_material_dark = 0x7f08000c;
        public static final int ripple_material_light = 0x7f08000d;
        public static final int secondary_text_default_material_dark = 0x7f08000e;
        public static final int secondary_text_default_material_light = 0x7f08000f;
        public static final int sj_aliceblue = 0x7f080010;
        public static final int sj_antiquewhite = 0x7f080011;
        public static final int sj_aqua = 0x7f080012;
        public static final int sj_aquamarine = 0x7f080013;
        public static final int sj_azure = 0x7f080014;
        public static final int sj_beige = 0x7f080015;
        public static final int sj_bisque = 0x7f080016;
        public static final int sj_black = 0x7f080017;
        public static final int sj_blanchedalmond = 0x7f080018;
        public static final int sj_blue = 0x7f080019;
        public static final int sj_blueviolet = 0x7f08001a;
        public static final int sj_brown = 0x7f08001b;
        public static final int sj_burlywood = 0x7f08001c;
        public static final int sj_cadetblue = 0x7f08001d;
        public static final int sj_chartreuse = 0x7f08001e;
        public static final int sj_chocolate = 0x7f08001f;
        public static final int sj_coral = 0x7f080020;
        public static final int sj_cornflowerblue = 0x7f080021;
        public static final int sj_cornsilk = 0x7f080022;
        public static final int sj_crimson = 0x7f080023;
        public static final int sj_cyan = 0x7f080024;
        public static final int sj_darkblue = 0x7f080025;
        public static final int sj_darkcyan = 0x7f080026;
        public static final int sj_darkgoldenrod = 0x7f080027;
        public static final int sj_darkgray = 0x7f080028;
        public static final int sj_darkgreen = 0x7f080029;
        public static final int sj_darkkhaki = 0x7f08002a;
        public static final int sj_darkmagenta = 0x7f08002b;
        public static final int sj_darkolivegreen = 0x7f08002c;
        public static final int sj_darkorange = 0x7f08002d;
        public static final int sj_darkorchid = 0x7f08002e;
        public static final int sj_darkred = 0x7f08002f;
        public static final int sj_darksalmon = 0x7f080030;
        public static final int sj_darkseagreen = 0x7f080031;
        public static final int sj_darkslateblue = 0x7f080032;
        public static final int sj_darkslategray = 0x7f080033;
        public static final int sj_darkslategrey = 0x7f080034;
        public static final int sj_darkturquoise = 0x7f080035;
        public static final int sj_darkviolet = 0x7f080036;
        public static final int sj_deeppink = 0x7f080037;
        public static final int sj_deepskyblue = 0x7f080038;
        public static final int sj_dimgray = 0x7f080039;
        public static final int sj_dimgrey = 0x7f08003a;
        public static final int sj_dodgerblue = 0x7f08003b;
        public static final int sj_firebrick = 0x7f08003c;
        public static final int sj_floralwhite = 0x7f08003d;
        public static final int sj_forestgreen = 0x7f08003e;
        public static final int sj_fuchsia = 0x7f08003f;
        public static final int sj_gainsboro = 0x7f080040;
        public static final int sj_ghostwhite = 0x7f080041;
        public static final int sj_gold = 0x7f080042;
        public static final int sj_goldenrod = 0x7f080043;
        public static final int sj_gray = 0x7f080044;
        public static final int sj_green = 0x7f080045;
        public static final int sj_greenyellow = 0x7f080046;
        public static final int sj_grey = 0x7f080047;
        public static final int sj_honeydew = 0x7f080048;
        public static final int sj_hotpink = 0x7f080049;
        public static final int sj_indianred = 0x7f08004a;
        public static final int sj_indigo = 0x7f08004b;
        public static final int sj_ivory = 0x7f08004c;
        public static final int sj_khaki = 0x7f08004d;
        public static final int sj_lavender = 0x7f08004e;
        public static final int sj_lavenderblush = 0x7f08004f;
        public static final int sj_lawngreen = 0x7f080050;
        public static final int sj_lemonchiffon = 0x7f080051;
        public static final int sj_lightblue = 0x7f080052;
        public static final int sj_lightcoral = 0x7f080053;
        public static final int sj_lightcyan = 0x7f080054;
        public static final int sj_lightgoldenrodyellow = 0x7f080055;
        public static final int sj_lightgray = 0x7f080056;
        public static final int sj_lightgreen = 0x7f080057;
        public static final int sj_lightpink = 0x7f080058;
        public static final int sj_lightsalmon = 0x7f080059;
        public static final int sj_lightseagreen = 0x7f08005a;
        public static final int sj_lightskyblue = 0x7f08005b;
        public static final int sj_lightslategray = 0x7f08005c;
        public static final int sj_lightslategrey = 0x7f08005d;
        public static final int sj_lightsteelblue = 0x7f08005e;
        public static final int sj_lightyellow = 0x7f08005f;
        public static final int sj_lime = 0x7f080060;
        public static final int sj_limegreen = 0x7f080061;
        public static final int sj_linen = 0x7f080062;
        public static final int sj_magenta = 0x7f080063;
        public static final int sj_maroon = 0x7f080064;
        public static final int sj_mediumaquamarine = 0x7f080065;
        public static final int sj_mediumblue = 0x7f080066;
        public static final int sj_mediumorchid = 0x7f080067;
        public static final int sj_mediumpurple = 0x7f080068;
        public static final int sj_mediumseagreen = 0x7f080069;
        public static final int sj_mediumslateblue = 0x7f08006a;
        public static final int sj_mediumspringgreen = 0x7f08006b;
        public static final int sj_mediumturquoise = 0x7f08006c;
        public static final int sj_mediumvioletred = 0x7f08006d;
        public static final int sj_midnightblue = 0x7f08006e;
        public static final int sj_mintcream = 0x7f08006f;
        public static final int sj_mistyrose = 0x7f080070;
        public static final int sj_moccasin = 0x7f080071;
        public static final int sj_navajowhite = 0x7f080072;
        public static final int sj_navy = 0x7f080073;
        public static final int sj_oldlace = 0x7f080074;
        public static final int sj_olive = 0x7f080075;
        public static final int sj_olivedrab = 0x7f080076;
        public static final int sj_orange = 0x7f080077;
        public static final int sj_orangered = 0x7f080078;
        public static final int sj_orchid = 0x7f080079;
        public static final int sj_palegoldenrod = 0x7f08007a;
        public static final int sj_palegreen = 0x7f08007b;
        public static final int sj_paleturquoise = 0x7f08007c;
        public static final int sj_palevioletred = 0x7f08007d;
        public static final int sj_papayawhip = 0x7f08007e;
        public static final int sj_peachpuff = 0x7f08007f;
        public static final int sj_peru = 0x7f080080;
        public static final int sj_pink = 0x7f080081;
        public static final int sj_plum = 0x7f080082;
        public static final int sj_powderblue = 0x7f080083;
        public static final int sj_purple = 0x7f080084;
        public static final int sj_red = 0x7f080085;
        public static final int sj_rosybrown = 0x7f080086;
        public static final int sj_royalblue = 0x7f080087;
        public static final int sj_saddlebrown = 0x7f080088;
        public static final int sj_salmon = 0x7f080089;
        public static final int sj_sandybrown = 0x7f08008a;
        public static final int sj_seagreen = 0x7f08008b;
        public static final int sj_seashell = 0x7f08008c;
        public static final int sj_sienna = 0x7f08008d;
        public static final int sj_silver = 0x7f08008e;
        public static final int sj_skyblue = 0x7f08008f;
        public static final int sj_slateblue = 0x7f080090;
        public static final int sj_slategray = 0x7f080091;
        public static final int sj_slategrey = 0x7f080092;
        public static final int sj_snow = 0x7f080093;
        public static final int sj_springgreen = 0x7f080094;
        public static final int sj_steelblue = 0x7f080095;
        public static final int sj_tan = 0x7f080096;
        public static final int sj_teal = 0x7f080097;
        public static final int sj_thistle = 0x7f080098;
        public static final int sj_tomato = 0x7f080099;
        public static final int sj_turquoise = 0x7f08009a;
        public static final int sj_violet = 0x7f08009b;
        public static final int sj_wheat = 0x7f08009c;
        public static final int sj_white = 0x7f08009d;
        public static final int sj_whitesmoke = 0x7f08009e;
        public static final int sj_yellow = 0x7f08009f;
    }

    public static final class bool {
        private bool() {}
        public static final int abc_action_bar_embed_tabs = 0x7f060000;
    }

    public static final class attr {
        private attr() {}
        public static final int font = 0x7f010017;
        public static final int fontProviderAuthority = 0x7f010010;
        public static final int fontProviderCerts = 0x7f010013;
        public static final int fontProviderFetchStrategy = 0x7f010014;
        public static final int fontProviderFetchTimeout = 0x7f010015;
        public static final int fontProviderPackage = 0x7f010011;
        public static final int fontProviderQuery = 0x7f010012;
        public static final int fontStyle = 0x7f010016;
        public static final int fontWeight = 0x7f010018;
    }

}
