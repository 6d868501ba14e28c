package com.belledor.databindinghelper;

public final class R {
  private R() {}

  public static final class attr {
    public static final int coordinatorLayoutStyle=0x7f040097;
    public static final int font=0x7f0400c4;
    public static final int fontProviderAuthority=0x7f0400c6;
    public static final int fontProviderCerts=0x7f0400c7;
    public static final int fontProviderFetchStrategy=0x7f0400c8;
    public static final int fontProviderFetchTimeout=0x7f0400c9;
    public static final int fontProviderPackage=0x7f0400ca;
    public static final int fontProviderQuery=0x7f0400cb;
    public static final int fontStyle=0x7f0400cc;
    public static final int fontWeight=0x7f0400cd;
    public static final int keylines=0x7f0400f0;
    public static final int layout_anchor=0x7f0400f3;
    public static final int layout_anchorGravity=0x7f0400f4;
    public static final int layout_behavior=0x7f0400f5;
    public static final int layout_dodgeInsetEdges=0x7f040121;
    public static final int layout_insetEdge=0x7f04012a;
    public static final int layout_keyline=0x7f04012b;
    public static final int statusBarBackground=0x7f040181;

    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs=0x7f050000;
    public static final int enable_image_loader=0x7f050009;

    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter=0x7f060098;
    public static final int notification_icon_bg_color=0x7f060099;
    public static final int notification_material_background_media_default_color=0x7f06009a;
    public static final int primary_text_default_material_dark=0x7f0600a2;
    public static final int ripple_material_light=0x7f0600a9;
    public static final int secondary_text_default_material_dark=0x7f0600ab;
    public static final int secondary_text_default_material_light=0x7f0600ac;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material=0x7f070069;
    public static final int compat_button_inset_vertical_material=0x7f07006a;
    public static final int compat_button_padding_horizontal_material=0x7f07006b;
    public static final int compat_button_padding_vertical_material=0x7f07006c;
    public static final int compat_control_corner_material=0x7f07006d;
    public static final int news_detail_dot_dimension=0x7f0700c3;
    public static final int news_detail_dot_margin=0x7f0700c4;
    public static final int notification_action_icon_size=0x7f0700c8;
    public static final int notification_action_text_size=0x7f0700c9;
    public static final int notification_big_circle_margin=0x7f0700ca;
    public static final int notification_content_margin_start=0x7f0700cb;
    public static final int notification_large_icon_height=0x7f0700cc;
    public static final int notification_large_icon_width=0x7f0700cd;
    public static final int notification_main_column_padding_top=0x7f0700ce;
    public static final int notification_media_narrow_margin=0x7f0700cf;
    public static final int notification_right_icon_size=0x7f0700d0;
    public static final int notification_right_side_padding_top=0x7f0700d1;
    public static final int notification_small_icon_background_padding=0x7f0700d2;
    public static final int notification_small_icon_size_as_large=0x7f0700d3;
    public static final int notification_subtext_size=0x7f0700d4;
    public static final int notification_top_pad=0x7f0700d5;
    public static final int notification_top_pad_large_text=0x7f0700d6;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background=0x7f0800e1;
    public static final int notification_bg=0x7f0800e2;
    public static final int notification_bg_low=0x7f0800e3;
    public static final int notification_bg_low_normal=0x7f0800e4;
    public static final int notification_bg_low_pressed=0x7f0800e5;
    public static final int notification_bg_normal=0x7f0800e6;
    public static final int notification_bg_normal_pressed=0x7f0800e7;
    public static final int notification_icon_background=0x7f0800e9;
    public static final int notification_template_icon_bg=0x7f0800ea;
    public static final int notification_template_icon_low_bg=0x7f0800eb;
    public static final int notification_tile_bg=0x7f0800ec;
    public static final int notify_panel_notification_icon_bg=0x7f0800ed;

    private drawable() {}
  }

  public static final class id {
    public static final int action0=0x7f0a0007;
    public static final int action_container=0x7f0a0010;
    public static final int action_divider=0x7f0a0012;
    public static final int action_image=0x7f0a0013;
    public static final int action_text=0x7f0a001c;
    public static final int actions=0x7f0a001d;
    public static final int async=0x7f0a0027;
    public static final int blocking=0x7f0a002d;
    public static final int bottom=0x7f0a002e;
    public static final int cancel_action=0x7f0a003a;
    public static final int chronometer=0x7f0a0047;
    public static final int dataBinding=0x7f0a0069;
    public static final int end=0x7f0a0082;
    public static final int end_padder=0x7f0a0083;
    public static final int forever=0x7f0a0092;
    public static final int icon=0x7f0a00a6;
    public static final int icon_group=0x7f0a00a7;
    public static final int info=0x7f0a00ad;
    public static final int italic=0x7f0a00b0;
    public static final int left=0x7f0a00b4;
    public static final int line1=0x7f0a00ba;
    public static final int line3=0x7f0a00bb;
    public static final int media_actions=0x7f0a00c9;
    public static final int none=0x7f0a00dc;
    public static final int normal=0x7f0a00dd;
    public static final int notification_background=0x7f0a00e0;
    public static final int notification_main_column=0x7f0a00e1;
    public static final int notification_main_column_container=0x7f0a00e2;
    public static final int onAttachStateChangeListener=0x7f0a00e4;
    public static final int onDateChanged=0x7f0a00e5;
    public static final int right=0x7f0a0117;
    public static final int right_icon=0x7f0a0118;
    public static final int right_side=0x7f0a0119;
    public static final int start=0x7f0a014f;
    public static final int status_bar_latest_event_content=0x7f0a0150;
    public static final int tag_transition_group=0x7f0a0158;
    public static final int text=0x7f0a0159;
    public static final int text2=0x7f0a015a;
    public static final int textWatcher=0x7f0a015f;
    public static final int time=0x7f0a0163;
    public static final int title=0x7f0a0164;
    public static final int top=0x7f0a016a;

    private id() {}
  }

  public static final class integer {
    public static final int cancel_button_image_alpha=0x7f0b0004;
    public static final int status_bar_notification_info_maxnum=0x7f0b000f;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action=0x7f0c0059;
    public static final int notification_action_tombstone=0x7f0c005a;
    public static final int notification_media_action=0x7f0c005d;
    public static final int notification_media_cancel_action=0x7f0c005e;
    public static final int notification_template_big_media=0x7f0c005f;
    public static final int notification_template_big_media_custom=0x7f0c0060;
    public static final int notification_template_big_media_narrow=0x7f0c0061;
    public static final int notification_template_big_media_narrow_custom=0x7f0c0062;
    public static final int notification_template_custom_big=0x7f0c0063;
    public static final int notification_template_icon_group=0x7f0c0064;
    public static final int notification_template_lines_media=0x7f0c0065;
    public static final int notification_template_media=0x7f0c0066;
    public static final int notification_template_media_custom=0x7f0c0067;
    public static final int notification_template_part_chronometer=0x7f0c0068;
    public static final int notification_template_part_time=0x7f0c0069;

    private layout() {}
  }

  public static final class string {
    public static final int app_name=0x7f100034;
    public static final int paylas=0x7f1000df;
    public static final int simdi=0x7f100115;
    public static final int status_bar_notification_info_overflow=0x7f100117;
    public static final int x_ay_once=0x7f100130;
    public static final int x_dk_once=0x7f100131;
    public static final int x_gun_once=0x7f100132;
    public static final int x_hafta_once=0x7f100133;
    public static final int x_saat_once=0x7f100134;
    public static final int x_yil_once=0x7f100135;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification=0x7f11010e;
    public static final int TextAppearance_Compat_Notification_Info=0x7f11010f;
    public static final int TextAppearance_Compat_Notification_Info_Media=0x7f110110;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f110111;
    public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f110112;
    public static final int TextAppearance_Compat_Notification_Media=0x7f110113;
    public static final int TextAppearance_Compat_Notification_Time=0x7f110114;
    public static final int TextAppearance_Compat_Notification_Time_Media=0x7f110115;
    public static final int TextAppearance_Compat_Notification_Title=0x7f110116;
    public static final int TextAppearance_Compat_Notification_Title_Media=0x7f110117;
    public static final int Widget_Compat_NotificationActionContainer=0x7f110191;
    public static final int Widget_Compat_NotificationActionText=0x7f110192;
    public static final int Widget_Support_CoordinatorLayout=0x7f11019f;

    private style() {}
  }

  public static final class styleable {
    public static final int[] CoordinatorLayout=new int[]{
      0x7f0400f0,0x7f040181
    };
    public static final int CoordinatorLayout_keylines=0;
    public static final int CoordinatorLayout_statusBarBackground=1;
    public static final int[] CoordinatorLayout_Layout={
      0x010100b3,0x7f0400f3,0x7f0400f4,0x7f0400f5,
      0x7f040121,0x7f04012a,0x7f04012b
    };
    public static final int CoordinatorLayout_Layout_android_layout_gravity=0;
    public static final int CoordinatorLayout_Layout_layout_anchor=1;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity=2;
    public static final int CoordinatorLayout_Layout_layout_behavior=3;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges=4;
    public static final int CoordinatorLayout_Layout_layout_insetEdge=5;
    public static final int CoordinatorLayout_Layout_layout_keyline=6;
    public static final int[] FontFamily={
      0x7f0400c6,0x7f0400c7,0x7f0400c8,0x7f0400c9,
      0x7f0400ca,0x7f0400cb
    };
    public static final int FontFamily_fontProviderAuthority=0;
    public static final int FontFamily_fontProviderCerts=1;
    public static final int FontFamily_fontProviderFetchStrategy=2;
    public static final int FontFamily_fontProviderFetchTimeout=3;
    public static final int FontFamily_fontProviderPackage=4;
    public static final int FontFamily_fontProviderQuery=5;
    public static final int[] FontFamilyFont={
      0x01010532,0x01010533,0x0101053f,0x7f0400c4,
      0x7f0400cc,0x7f0400cd
    };
    public static final int FontFamilyFont_android_font=0;
    public static final int FontFamilyFont_android_fontWeight=1;
    public static final int FontFamilyFont_android_fontStyle=2;
    public static final int FontFamilyFont_font=3;
    public static final int FontFamilyFont_fontStyle=4;
    public static final int FontFamilyFont_fontWeight=5;

    private styleable() {}
  }
}
