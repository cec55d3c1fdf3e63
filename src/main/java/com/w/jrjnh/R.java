package com.w.jrjnh;

public final class R {
  private R() { }

  public static final class color {
    private color() { }

    public static final int black = 0x7f050024;

    public static final int purple_200 = 0x7f050298;

    public static final int purple_500 = 0x7f050299;

    public static final int purple_700 = 0x7f05029a;

    public static final int teal_200 = 0x7f0502a8;

    public static final int teal_700 = 0x7f0502a9;

    public static final int white = 0x7f0502d5;
  }

  public static final class drawable {
    private drawable() { }

    public static final int ic_launcher_background = 0x7f07006e;

    public static final int loading_bg = 0x7f070076;

    public static final int selector_color = 0x7f0700a1;

    public static final int shape_jb = 0x7f0700a2;
  }

  public static final class id {
    private id() { }

    public static final int banner = 0x7f080057;

    public static final int close = 0x7f080082;

    public static final int frame = 0x7f0800cc;

    public static final int group = 0x7f0800d4;

    public static final int header_title = 0x7f0800d9;

    public static final int image = 0x7f0800e5;

    public static final int rb1 = 0x7f08016c;

    public static final int rb2 = 0x7f08016d;

    public static final int recycler = 0x7f08016f;

    public static final int rili = 0x7f080175;

    public static final int time = 0x7f0801e0;

    public static final int title = 0x7f0801e1;

    public static final int webView = 0x7f080206;
  }

  public static final class layout {
    private layout() { }

    public static final int ac_history_details = 0x7f0b001c;

    public static final int ac_loading = 0x7f0b001d;

    public static final int activity_main = 0x7f0b001e;

    public static final int dl_date = 0x7f0b0030;

    public static final int fg_data = 0x7f0b0031;

    public static final int fg_history = 0x7f0b0032;

    public static final int head_layout = 0x7f0b0033;

    public static final int item_banner = 0x7f0b0034;

    public static final int item_historu = 0x7f0b0035;
  }

  public static final class mipmap {
    private mipmap() { }

    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_round = 0x7f0d0001;

    public static final int logo = 0x7f0d0002;
  }

  public static final class string {
    private string() { }

    public static final int app_name = 0x7f0f001c;
  }

  public static final class style {
    private style() { }

    public static final int Theme_Jrjnh = 0x7f1001f7;
  }

  public static final class xml {
    private xml() { }

    public static final int backup_rules = 0x7f120000;

    public static final int data_extraction_rules = 0x7f120001;
  }
}
