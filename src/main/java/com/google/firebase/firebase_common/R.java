package com.google.firebase.firebase_common;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = new int[]{2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968772, 2130968780, 2130968781};

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820814;
        public static final int TextAppearance_Compat_Notification_Info = 2131820815;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820816;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820817;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820818;
        public static final int TextAppearance_Compat_Notification_Media = 2131820819;
        public static final int TextAppearance_Compat_Notification_Time = 2131820820;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820821;
        public static final int TextAppearance_Compat_Notification_Title = 2131820822;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820823;
        public static final int Widget_Compat_NotificationActionContainer = 2131820945;
        public static final int Widget_Compat_NotificationActionText = 2131820946;

        private style() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131755130;
        public static final int status_bar_notification_info_overflow = 2131755287;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131492953;
        public static final int notification_action_tombstone = 2131492954;
        public static final int notification_media_action = 2131492957;
        public static final int notification_media_cancel_action = 2131492958;
        public static final int notification_template_big_media = 2131492959;
        public static final int notification_template_big_media_custom = 2131492960;
        public static final int notification_template_big_media_narrow = 2131492961;
        public static final int notification_template_big_media_narrow_custom = 2131492962;
        public static final int notification_template_custom_big = 2131492963;
        public static final int notification_template_icon_group = 2131492964;
        public static final int notification_template_lines_media = 2131492965;
        public static final int notification_template_media = 2131492966;
        public static final int notification_template_media_custom = 2131492967;
        public static final int notification_template_part_chronometer = 2131492968;
        public static final int notification_template_part_time = 2131492969;

        private layout() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427332;
        public static final int google_play_services_version = 2131427340;
        public static final int status_bar_notification_info_maxnum = 2131427343;

        private integer() {
        }
    }

    public static final class id {
        public static final int action0 = 2131361799;
        public static final int action_container = 2131361808;
        public static final int action_divider = 2131361810;
        public static final int action_image = 2131361811;
        public static final int action_text = 2131361820;
        public static final int actions = 2131361821;
        public static final int async = 2131361831;
        public static final int blocking = 2131361837;
        public static final int cancel_action = 2131361850;
        public static final int chronometer = 2131361863;
        public static final int end_padder = 2131361923;
        public static final int forever = 2131361938;
        public static final int icon = 2131361958;
        public static final int icon_group = 2131361959;
        public static final int info = 2131361965;
        public static final int italic = 2131361968;
        public static final int line1 = 2131361978;
        public static final int line3 = 2131361979;
        public static final int media_actions = 2131361993;
        public static final int normal = 2131362013;
        public static final int notification_background = 2131362016;
        public static final int notification_main_column = 2131362017;
        public static final int notification_main_column_container = 2131362018;
        public static final int right_icon = 2131362072;
        public static final int right_side = 2131362073;
        public static final int status_bar_latest_event_content = 2131362128;
        public static final int text = 2131362137;
        public static final int text2 = 2131362138;
        public static final int time = 2131362147;
        public static final int title = 2131362148;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230945;
        public static final int notification_bg = 2131230946;
        public static final int notification_bg_low = 2131230947;
        public static final int notification_bg_low_normal = 2131230948;
        public static final int notification_bg_low_pressed = 2131230949;
        public static final int notification_bg_normal = 2131230950;
        public static final int notification_bg_normal_pressed = 2131230951;
        public static final int notification_icon_background = 2131230953;
        public static final int notification_template_icon_bg = 2131230954;
        public static final int notification_template_icon_low_bg = 2131230955;
        public static final int notification_tile_bg = 2131230956;
        public static final int notify_panel_notification_icon_bg = 2131230957;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165289;
        public static final int compat_button_inset_vertical_material = 2131165290;
        public static final int compat_button_padding_horizontal_material = 2131165291;
        public static final int compat_button_padding_vertical_material = 2131165292;
        public static final int compat_control_corner_material = 2131165293;
        public static final int notification_action_icon_size = 2131165384;
        public static final int notification_action_text_size = 2131165385;
        public static final int notification_big_circle_margin = 2131165386;
        public static final int notification_content_margin_start = 2131165387;
        public static final int notification_large_icon_height = 2131165388;
        public static final int notification_large_icon_width = 2131165389;
        public static final int notification_main_column_padding_top = 2131165390;
        public static final int notification_media_narrow_margin = 2131165391;
        public static final int notification_right_icon_size = 2131165392;
        public static final int notification_right_side_padding_top = 2131165393;
        public static final int notification_small_icon_background_padding = 2131165394;
        public static final int notification_small_icon_size_as_large = 2131165395;
        public static final int notification_subtext_size = 2131165396;
        public static final int notification_top_pad = 2131165397;
        public static final int notification_top_pad_large_text = 2131165398;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099800;
        public static final int notification_icon_bg_color = 2131099801;
        public static final int notification_material_background_media_default_color = 2131099802;
        public static final int primary_text_default_material_dark = 2131099810;
        public static final int ripple_material_light = 2131099817;
        public static final int secondary_text_default_material_dark = 2131099819;
        public static final int secondary_text_default_material_light = 2131099820;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class attr {
        public static final int font = 2130968772;
        public static final int fontProviderAuthority = 2130968774;
        public static final int fontProviderCerts = 2130968775;
        public static final int fontProviderFetchStrategy = 2130968776;
        public static final int fontProviderFetchTimeout = 2130968777;
        public static final int fontProviderPackage = 2130968778;
        public static final int fontProviderQuery = 2130968779;
        public static final int fontStyle = 2130968780;
        public static final int fontWeight = 2130968781;

        private attr() {
        }
    }
}
