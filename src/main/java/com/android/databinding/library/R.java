package com.android.databinding.library;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int font=0x7f040128;
    public static final int fontProviderAuthority=0x7f04012a;
    public static final int fontProviderCerts=0x7f04012b;
    public static final int fontProviderFetchStrategy=0x7f04012c;
    public static final int fontProviderFetchTimeout=0x7f04012d;
    public static final int fontProviderPackage=0x7f04012e;
    public static final int fontProviderQuery=0x7f04012f;
    public static final int fontStyle=0x7f040140;
    public static final int fontWeight=0x7f040142;

    private attr() {
    }
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs=0x7f050000;

    private bool() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter=0x7f0600fa;
    public static final int notification_icon_bg_color=0x7f0600fb;
    public static final int ripple_material_light=0x7f06010e;
    public static final int secondary_text_default_material_light=0x7f060119;

    private color() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material=0x7f07005b;
    public static final int compat_button_inset_vertical_material=0x7f07005c;
    public static final int compat_button_padding_horizontal_material=0x7f07005d;
    public static final int compat_button_padding_vertical_material=0x7f07005e;
    public static final int compat_control_corner_material=0x7f07005f;
    public static final int notification_action_icon_size=0x7f0700ec;
    public static final int notification_action_text_size=0x7f0700ed;
    public static final int notification_big_circle_margin=0x7f0700ee;
    public static final int notification_content_margin_start=0x7f0700ef;
    public static final int notification_large_icon_height=0x7f0700f0;
    public static final int notification_large_icon_width=0x7f0700f1;
    public static final int notification_main_column_padding_top=0x7f0700f2;
    public static final int notification_media_narrow_margin=0x7f0700f3;
    public static final int notification_right_icon_size=0x7f0700f4;
    public static final int notification_right_side_padding_top=0x7f0700f5;
    public static final int notification_small_icon_background_padding=0x7f0700f6;
    public static final int notification_small_icon_size_as_large=0x7f0700f7;
    public static final int notification_subtext_size=0x7f0700f8;
    public static final int notification_top_pad=0x7f0700f9;
    public static final int notification_top_pad_large_text=0x7f0700fa;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background=0x7f080456;
    public static final int notification_bg=0x7f080457;
    public static final int notification_bg_low=0x7f080458;
    public static final int notification_bg_low_normal=0x7f080459;
    public static final int notification_bg_low_pressed=0x7f08045a;
    public static final int notification_bg_normal=0x7f08045b;
    public static final int notification_bg_normal_pressed=0x7f08045c;
    public static final int notification_icon_background=0x7f08045d;
    public static final int notification_template_icon_bg=0x7f08045e;
    public static final int notification_template_icon_low_bg=0x7f08045f;
    public static final int notification_tile_bg=0x7f080460;
    public static final int notify_panel_notification_icon_bg=0x7f080461;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_container=0x7f09000f;
    public static final int action_divider=0x7f090011;
    public static final int action_image=0x7f090012;
    public static final int action_text=0x7f090018;
    public static final int actions=0x7f090019;
    public static final int async=0x7f09002b;
    public static final int blocking=0x7f090044;
    public static final int dataBinding=0x7f0900dd;
    public static final int chronometer=0x7f0900c0;
    public static final int forever=0x7f090163;
    public static final int icon=0x7f0901a1;
    public static final int icon_group=0x7f0901a3;
    public static final int info=0x7f0901e2;
    public static final int italic=0x7f0901ec;
    public static final int line1=0x7f090396;
    public static final int line3=0x7f090397;
    public static final int normal=0x7f09046f;
    public static final int notification_background=0x7f090470;
    public static final int notification_main_column=0x7f090472;
    public static final int notification_main_column_container=0x7f090473;
    public static final int right_icon=0x7f0904c6;
    public static final int right_side=0x7f0904c7;
    public static final int text=0x7f0905e9;
    public static final int text2=0x7f0905ea;
    public static final int time=0x7f09060e;
    public static final int title=0x7f090610;

    private id() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum=0x7f0a000f;

    private integer() {
    }
  }

  public static final class layout {
    public static final int notification_action=0x7f0c0302;
    public static final int notification_action_tombstone=0x7f0c0303;
    public static final int notification_template_custom_big=0x7f0c030a;
    public static final int notification_template_icon_group=0x7f0c030b;
    public static final int notification_template_part_chronometer=0x7f0c030f;
    public static final int notification_template_part_time=0x7f0c0310;

    private layout() {
    }
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow=0x7f10069c;

    private string() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification=0x7f110144;
    public static final int TextAppearance_Compat_Notification_Info=0x7f110145;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f110147;
    public static final int TextAppearance_Compat_Notification_Time=0x7f11014a;
    public static final int TextAppearance_Compat_Notification_Title=0x7f11014c;
    public static final int Widget_Compat_NotificationActionContainer=0x7f110209;
    public static final int Widget_Compat_NotificationActionText=0x7f11020a;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] FontFamily={
      0x7f04012a, 0x7f04012b, 0x7f04012c, 0x7f04012d,
      0x7f04012e, 0x7f04012f
    };
    public static final int FontFamily_fontProviderAuthority=0;
    public static final int FontFamily_fontProviderCerts=1;
    public static final int FontFamily_fontProviderFetchStrategy=2;
    public static final int FontFamily_fontProviderFetchTimeout=3;
    public static final int FontFamily_fontProviderPackage=4;
    public static final int FontFamily_fontProviderQuery=5;
    public static final int[] FontFamilyFont={
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f040128, 0x7f040140, 0x7f040141,
      0x7f040142, 0x7f04037c
    };
    public static final int FontFamilyFont_android_font=0;
    public static final int FontFamilyFont_android_fontStyle=2;
    public static final int FontFamilyFont_android_fontVariationSettings=4;
    public static final int FontFamilyFont_android_fontWeight=1;
    public static final int FontFamilyFont_android_ttcIndex=3;
    public static final int FontFamilyFont_font=5;
    public static final int FontFamilyFont_fontStyle=6;
    public static final int FontFamilyFont_fontVariationSettings=7;
    public static final int FontFamilyFont_fontWeight=8;
    public static final int FontFamilyFont_ttcIndex=9;

    private styleable() {
    }
  }
}
