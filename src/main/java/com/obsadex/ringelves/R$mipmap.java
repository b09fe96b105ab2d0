/*
 * Gives each mipmap image resource a fixed int ID, so code can pass a name such as
 * R$mipmap.ic_head to Android resource lookups instead of a raw number. All 329 values share the
 * upper half 0x7f0e. Their lower half counts up by one from 0x0000 to 0x0148, following the names
 * in plain character order. Each member is a static final int initialised with a literal, so Java
 * inlines the number into any class that reads it when that class is compiled. The class keeps no
 * other state and is only a table of constants.
 */
package com.obsadex.ringelves;

/**
 * Being final with a private constructor, the class can be neither extended nor instantiated, so
 * the constants are reached only through the class name.
 */
public final class R$mipmap {
  /**
   * The first entry takes low half 0x0000, and each following field is exactly one higher than the
   * one above it. So a field's value minus 0x7f0e0000 equals its zero-based position in the list,
   * here 0.
   */
  public static final int bg_btn_sign_leave = 0x7f0e0000;

  /**
   * Each number is tied to the name's position in sorted order, so a name added earlier in the
   * list would move this entry up from 0x7f0e0001 if that order is kept. Callers should therefore
   * use the field rather than a copied literal, and since the value is inlined, they must be
   * recompiled to see a change.
   */
  public static final int bg_clean_page = 0x7f0e0001;

  public static final int bg_fraud_guide = 0x7f0e0002;

  /**
   * Worked example of the position rule: bg_get_cash is the fourth name, so it gets 0x7f0e0000 + 3
   * = 0x7f0e0003.
   */
  public static final int bg_get_cash = 0x7f0e0003;

  public static final int bg_history = 0x7f0e0004;

  public static final int bg_marquee = 0x7f0e0005;

  public static final int bg_packet = 0x7f0e0006;

  public static final int bg_packet_rule_white = 0x7f0e0007;

  public static final int bg_red_packet = 0x7f0e0008;

  public static final int bg_red_packet_num = 0x7f0e0009;

  /**
   * The three bg_red_packet_sign_ entries take 0x0a to 0x0c. They come after bg_red_packet_num
   * (0x09) because n sorts before s, and before bg_red_packet_top (0x0d) because s sorts before t.
   */
  public static final int bg_red_packet_sign_1 = 0x7f0e000a;

  public static final int bg_red_packet_sign_2 = 0x7f0e000b;

  public static final int bg_red_packet_sign_3 = 0x7f0e000c;

  public static final int bg_red_packet_top = 0x7f0e000d;

  public static final int bg_red_packet_white = 0x7f0e000e;

  public static final int bg_shape_red = 0x7f0e000f;

  public static final int bg_sign_in = 0x7f0e0010;

  public static final int bg_wallet_red = 0x7f0e0011;

  /**
   * The bg_ block ends at 0x7f0e0011 and the button_ names follow from 0x7f0e0012, since "bg"
   * sorts before "bu".
   */
  public static final int button_gray = 0x7f0e0012;

  public static final int button_history = 0x7f0e0013;

  public static final int button_leave_icon = 0x7f0e0014;

  public static final int button_sign_in = 0x7f0e0015;

  /**
   * button_yellow matches the start of button_yellow_1 and is shorter, so it sorts first and takes
   * 0x7f0e0016, with the _1 and _2 variants at 0x17 and 0x18.
   */
  public static final int button_yellow = 0x7f0e0016;

  public static final int button_yellow_1 = 0x7f0e0017;

  public static final int button_yellow_2 = 0x7f0e0018;

  public static final int cash_received_icon = 0x7f0e0019;

  /**
   * dialog_close_icon (0x1a) sorts before every dk_ name because its second letter, i, comes
   * before k.
   */
  public static final int dialog_close_icon = 0x7f0e001a;

  /**
   * The dk_ block is the largest, running from 0x7f0e001b to 0x7f0e0082, which is 0x82 - 0x1b + 1
   * = 104 constants.
   */
  public static final int dk_align_ruler = 0x7f0e001b;

  public static final int dk_arrow_bottom = 0x7f0e001c;

  public static final int dk_arrow_normal = 0x7f0e001d;

  public static final int dk_arrow_open = 0x7f0e001e;

  public static final int dk_arrow_right = 0x7f0e001f;

  public static final int dk_arrow_selected = 0x7f0e0020;

  public static final int dk_arrow_unselected = 0x7f0e0021;

  public static final int dk_block_monitor = 0x7f0e0022;

  public static final int dk_brvah_sample_footer_loading = 0x7f0e0023;

  public static final int dk_checkbox_checked = 0x7f0e0024;

  public static final int dk_checkbox_unchecked = 0x7f0e0025;

  public static final int dk_close_icon = 0x7f0e0026;

  public static final int dk_close_icon_big = 0x7f0e0027;

  public static final int dk_close_white = 0x7f0e0028;

  public static final int dk_color_picker = 0x7f0e0029;

  public static final int dk_cpu = 0x7f0e002a;

  public static final int dk_crash_catch = 0x7f0e002b;

  public static final int dk_custom = 0x7f0e002c;

  public static final int dk_data_clean = 0x7f0e002d;

  public static final int dk_db_view = 0x7f0e002e;

  public static final int dk_dir_icon = 0x7f0e002f;

  public static final int dk_doraemon = 0x7f0e0030;

  public static final int dk_egg = 0x7f0e0031;

  public static final int dk_file_db = 0x7f0e0032;

  public static final int dk_file_explorer = 0x7f0e0033;

  public static final int dk_file_icon = 0x7f0e0034;

  public static final int dk_file_manager_banner = 0x7f0e0035;

  public static final int dk_float_button = 0x7f0e0036;

  public static final int dk_frame_hist = 0x7f0e0037;

  public static final int dk_gps_mock = 0x7f0e0038;

  public static final int dk_health = 0x7f0e0039;

  public static final int dk_health_bg = 0x7f0e003a;

  public static final int dk_health_next_page = 0x7f0e003b;

  public static final int dk_health_start = 0x7f0e003c;

  public static final int dk_health_stop = 0x7f0e003d;

  public static final int dk_health_title_bg = 0x7f0e003e;

  /**
   * All dk_ic_ names (0x3f to 0x48) come before the dk_icon_ names that start at 0x49, because an
   * underscore (0x5F) sorts below the letter o (0x6F).
   */
  public static final int dk_ic_light_hint = 0x7f0e003f;

  public static final int dk_ic_pause = 0x7f0e0040;

  public static final int dk_ic_pause_disable = 0x7f0e0041;

  public static final int dk_ic_pause_pressed = 0x7f0e0042;

  public static final int dk_ic_play = 0x7f0e0043;

  public static final int dk_ic_play_disable = 0x7f0e0044;

  public static final int dk_ic_play_pressed = 0x7f0e0045;

  public static final int dk_ic_screen = 0x7f0e0046;

  public static final int dk_ic_volume = 0x7f0e0047;

  public static final int dk_ic_volume_hint = 0x7f0e0048;

  public static final int dk_icon_complete = 0x7f0e0049;

  public static final int dk_icon_file_manager = 0x7f0e004a;

  public static final int dk_icon_h5help = 0x7f0e004b;

  public static final int dk_icon_third_lib = 0x7f0e004c;

  public static final int dk_jpg_icon = 0x7f0e004d;

  public static final int dk_kit_devlop = 0x7f0e004e;

  public static final int dk_kit_item_checked = 0x7f0e004f;

  public static final int dk_kit_item_normal = 0x7f0e0050;

  public static final int dk_kit_local_lang = 0x7f0e0051;

  public static final int dk_kit_s_runing = 0x7f0e0052;

  public static final int dk_lbs_bus = 0x7f0e0053;

  public static final int dk_lbs_car = 0x7f0e0054;

  public static final int dk_lbs_end = 0x7f0e0055;

  public static final int dk_lbs_man = 0x7f0e0056;

  public static final int dk_lbs_start = 0x7f0e0057;

  public static final int dk_lbs_through = 0x7f0e0058;

  public static final int dk_log_info = 0x7f0e0059;

  public static final int dk_logo = 0x7f0e005a;

  public static final int dk_method_cost = 0x7f0e005b;

  public static final int dk_mock_highlight = 0x7f0e005c;

  public static final int dk_mock_location = 0x7f0e005d;

  public static final int dk_mock_location_route = 0x7f0e005e;

  public static final int dk_mock_normal = 0x7f0e005f;

  public static final int dk_more_icon = 0x7f0e0060;

  public static final int dk_net_mock = 0x7f0e0061;

  public static final int dk_net_monitor = 0x7f0e0062;

  public static final int dk_net_work_monitor_list = 0x7f0e0063;

  public static final int dk_net_work_monitor_list_selected = 0x7f0e0064;

  public static final int dk_net_work_monitor_summary = 0x7f0e0065;

  public static final int dk_net_work_monitor_summary_selected = 0x7f0e0066;

  public static final int dk_network_bar = 0x7f0e0067;

  public static final int dk_network_filter_bg = 0x7f0e0068;

  public static final int dk_network_pie = 0x7f0e0069;

  public static final int dk_next_icon = 0x7f0e006a;

  public static final int dk_performance_down_arrow = 0x7f0e006b;

  public static final int dk_performance_large_picture = 0x7f0e006c;

  public static final int dk_performance_up_arrow = 0x7f0e006d;

  public static final int dk_pre_icon = 0x7f0e006e;

  public static final int dk_ram = 0x7f0e006f;

  public static final int dk_refresh_arrow = 0x7f0e0070;

  public static final int dk_refresh_cpmplete_icon = 0x7f0e0071;

  public static final int dk_search = 0x7f0e0072;

  public static final int dk_search_icon = 0x7f0e0073;

  public static final int dk_shadow_bottom = 0x7f0e0074;

  public static final int dk_sp_modify = 0x7f0e0075;

  public static final int dk_sys_info = 0x7f0e0076;

  public static final int dk_template_highlight = 0x7f0e0077;

  public static final int dk_template_normal = 0x7f0e0078;

  public static final int dk_temporary_close = 0x7f0e0079;

  public static final int dk_time_counter = 0x7f0e007a;

  public static final int dk_txt_icon = 0x7f0e007b;

  public static final int dk_ui_performance = 0x7f0e007c;

  public static final int dk_view_border = 0x7f0e007d;

  public static final int dk_view_check = 0x7f0e007e;

  public static final int dk_weak_network = 0x7f0e007f;

  public static final int dk_web_door = 0x7f0e0080;

  public static final int dk_web_door_history_item_magnifier = 0x7f0e0081;

  public static final int dk_web_door_history_qrcode = 0x7f0e0082;

  /**
   * The game_ block covers 0x7f0e0083 to 0x7f0e0091, 15 constants, directly after the last dk_
   * entry with one name between them.
   */
  public static final int game_best = 0x7f0e0083;

  public static final int game_bird = 0x7f0e0084;

  public static final int game_cat = 0x7f0e0085;

  public static final int game_cf = 0x7f0e0086;

  public static final int game_dream = 0x7f0e0087;

  public static final int game_gun = 0x7f0e0088;

  public static final int game_human = 0x7f0e0089;

  public static final int game_king = 0x7f0e008a;

  public static final int game_ninja = 0x7f0e008b;

  public static final int game_running = 0x7f0e008c;

  public static final int game_san = 0x7f0e008d;

  public static final int game_shark = 0x7f0e008e;

  public static final int game_snake = 0x7f0e008f;

  public static final int game_te = 0x7f0e0090;

  public static final int game_terraria = 0x7f0e0091;

  public static final int hk = 0x7f0e0092;

  /**
   * The ic_ block starts here at 0x7f0e0093. For the same underscore-before-letter reason, it ends
   * at ic_white_right (0xc9), just before icon_arrow_blak (0xca).
   */
  public static final int ic_claimed = 0x7f0e0093;

  public static final int ic_dialog_close = 0x7f0e0094;

  public static final int ic_head = 0x7f0e0095;

  public static final int ic_left_back_black = 0x7f0e0096;

  public static final int ic_left_in_black = 0x7f0e0097;

  public static final int ic_left_in_white = 0x7f0e0098;

  public static final int ic_net_success = 0x7f0e0099;

  public static final int ic_packet_got = 0x7f0e009a;

  public static final int ic_ping_1 = 0x7f0e009b;

  public static final int ic_play_reward = 0x7f0e009c;

  public static final int ic_play_reward_gray = 0x7f0e009d;

  public static final int ic_play_reward_white = 0x7f0e009e;

  /**
   * Names are compared character by character, not as numbers. So ic_random_1 (0x9f) is followed
   * by ic_random_10 to ic_random_19 (0xa0 to 0xa9), and only then by ic_random_2.
   */
  public static final int ic_random_1 = 0x7f0e009f;

  public static final int ic_random_10 = 0x7f0e00a0;

  public static final int ic_random_11 = 0x7f0e00a1;

  public static final int ic_random_12 = 0x7f0e00a2;

  public static final int ic_random_13 = 0x7f0e00a3;

  public static final int ic_random_14 = 0x7f0e00a4;

  public static final int ic_random_15 = 0x7f0e00a5;

  public static final int ic_random_16 = 0x7f0e00a6;

  public static final int ic_random_17 = 0x7f0e00a7;

  public static final int ic_random_18 = 0x7f0e00a8;

  public static final int ic_random_19 = 0x7f0e00a9;

  /**
   * Worked example: ic_random_2 is 0x7f0e00aa, eleven above ic_random_1, because the ten two-digit
   * names beginning with 1 sit between them.
   */
  public static final int ic_random_2 = 0x7f0e00aa;

  public static final int ic_random_20 = 0x7f0e00ab;

  public static final int ic_random_21 = 0x7f0e00ac;

  public static final int ic_random_22 = 0x7f0e00ad;

  public static final int ic_random_23 = 0x7f0e00ae;

  public static final int ic_random_24 = 0x7f0e00af;

  public static final int ic_random_25 = 0x7f0e00b0;

  public static final int ic_random_26 = 0x7f0e00b1;

  /**
   * ic_random_3 (0xb2) comes right after ic_random_26 (0xb1), and the single-digit names 3 through
   * 9 fill 0xb2 to 0xb8. That gives 26 ic_random_ entries over 0x9f to 0xb8.
   */
  public static final int ic_random_3 = 0x7f0e00b2;

  public static final int ic_random_4 = 0x7f0e00b3;

  public static final int ic_random_5 = 0x7f0e00b4;

  public static final int ic_random_6 = 0x7f0e00b5;

  public static final int ic_random_7 = 0x7f0e00b6;

  public static final int ic_random_8 = 0x7f0e00b7;

  public static final int ic_random_9 = 0x7f0e00b8;

  /**
   * ic_red_packet_entrance takes 0xb9, directly after ic_random_9, because "ra" sorts before "re".
   */
  public static final int ic_red_packet_entrance = 0x7f0e00b9;

  public static final int ic_reward_first = 0x7f0e00ba;

  public static final int ic_reward_video = 0x7f0e00bb;

  public static final int ic_right_shape = 0x7f0e00bc;

  public static final int ic_rotation = 0x7f0e00bd;

  public static final int ic_rule = 0x7f0e00be;

  public static final int ic_sign_but_new_one_bg = 0x7f0e00bf;

  public static final int ic_sign_leave_bg = 0x7f0e00c0;

  public static final int ic_sign_new_bg = 0x7f0e00c1;

  public static final int ic_sign_new_but = 0x7f0e00c2;

  public static final int ic_sign_new_button_bg2 = 0x7f0e00c3;

  public static final int ic_sign_new_one_bg = 0x7f0e00c4;

  public static final int ic_sign_new_one_let = 0x7f0e00c5;

  public static final int ic_sign_new_one_ret = 0x7f0e00c6;

  public static final int ic_sign_voide_one_bg = 0x7f0e00c7;

  public static final int ic_tips = 0x7f0e00c8;

  public static final int ic_white_right = 0x7f0e00c9;

  /**
   * The icon_ names run from 0x7f0e00ca to 0x7f0e00d5 and sort after every ic_ name.
   */
  public static final int icon_arrow_blak = 0x7f0e00ca;

  public static final int icon_copy = 0x7f0e00cb;

  public static final int icon_duration_calculation_bg = 0x7f0e00cc;

  public static final int icon_encouragement = 0x7f0e00cd;

  public static final int icon_encouragement_2 = 0x7f0e00ce;

  public static final int icon_lib_battery = 0x7f0e00cf;

  public static final int icon_packet_wallet = 0x7f0e00d0;

  public static final int icon_packet_yuan = 0x7f0e00d1;

  public static final int icon_red_coupon_play = 0x7f0e00d2;

  public static final int icon_refresh_encouragement = 0x7f0e00d3;

  public static final int icon_select = 0x7f0e00d4;

  public static final int icon_select_yes = 0x7f0e00d5;

  public static final int img_empty = 0x7f0e00d6;

  public static final int img_red_packet_1 = 0x7f0e00d7;

  public static final int img_red_packet_2 = 0x7f0e00d8;

  public static final int img_title_left = 0x7f0e00d9;

  public static final int img_title_right = 0x7f0e00da;

  public static final int iv_back_gray = 0x7f0e00db;

  public static final int network_devices = 0x7f0e00dc;

  public static final int network_set = 0x7f0e00dd;

  public static final int network_wifi = 0x7f0e00de;

  /**
   * The news_ block spans 0x7f0e00df to 0x7f0e00f7, 25 constants in name order.
   */
  public static final int news_bd = 0x7f0e00df;

  public static final int news_bj = 0x7f0e00e0;

  public static final int news_db = 0x7f0e00e1;

  public static final int news_dy = 0x7f0e00e2;

  public static final int news_fh = 0x7f0e00e3;

  public static final int news_fm = 0x7f0e00e4;

  public static final int news_htt = 0x7f0e00e5;

  public static final int news_kd = 0x7f0e00e6;

  public static final int news_kkd = 0x7f0e00e7;

  public static final int news_nd = 0x7f0e00e8;

  public static final int news_pp = 0x7f0e00e9;

  public static final int news_qc = 0x7f0e00ea;

  public static final int news_qtt = 0x7f0e00eb;

  public static final int news_rm = 0x7f0e00ec;

  public static final int news_sh = 0x7f0e00ed;

  public static final int news_sina = 0x7f0e00ee;

  public static final int news_tencent = 0x7f0e00ef;

  public static final int news_tt = 0x7f0e00f0;

  public static final int news_uc = 0x7f0e00f1;

  public static final int news_wy = 0x7f0e00f2;

  public static final int news_xh = 0x7f0e00f3;

  public static final int news_xj = 0x7f0e00f4;

  public static final int news_yd = 0x7f0e00f5;

  public static final int news_ys = 0x7f0e00f6;

  public static final int news_zh = 0x7f0e00f7;

  public static final int red_bg = 0x7f0e00f8;

  public static final int rule_shape_yellow = 0x7f0e00f9;

  public static final int scanning_myself = 0x7f0e00fa;

  public static final int scanning_other = 0x7f0e00fb;

  public static final int shape_sign_delay_bg = 0x7f0e00fc;

  public static final int snow_ic_notif_pause = 0x7f0e00fd;

  public static final int snow_ic_notif_play = 0x7f0e00fe;

  public static final int snow_ic_notif_skip_to_next = 0x7f0e00ff;

  /**
   * The low half passes from 0xff to 0x0100 here with no gap, so the one-step numbering continues
   * across the byte boundary.
   */
  public static final int snow_ic_notif_skip_to_previous = 0x7f0e0100;

  public static final int snow_ic_notif_small_icon = 0x7f0e0101;

  public static final int snow_notif_default_icon = 0x7f0e0102;

  /**
   * sp_1688 leads the sp_ block at 0x7f0e0103 because digits sort below letters. The block runs to
   * 0x7f0e0124, 34 constants.
   */
  public static final int sp_1688 = 0x7f0e0103;

  public static final int sp_bd = 0x7f0e0104;

  public static final int sp_dd = 0x7f0e0105;

  public static final int sp_dp = 0x7f0e0106;

  public static final int sp_dw = 0x7f0e0107;

  public static final int sp_elm = 0x7f0e0108;

  public static final int sp_fl = 0x7f0e0109;

  public static final int sp_hlj = 0x7f0e010a;

  public static final int sp_hm = 0x7f0e010b;

  public static final int sp_hn = 0x7f0e010c;

  public static final int sp_ht = 0x7f0e010d;

  public static final int sp_jd = 0x7f0e010e;

  public static final int sp_jddj = 0x7f0e010f;

  public static final int sp_kl = 0x7f0e0110;

  public static final int sp_klg = 0x7f0e0111;

  public static final int sp_mt = 0x7f0e0112;

  public static final int sp_my = 0x7f0e0113;

  public static final int sp_pdd = 0x7f0e0114;

  public static final int sp_sam = 0x7f0e0115;

  public static final int sp_sn = 0x7f0e0116;

  public static final int sp_sq = 0x7f0e0117;

  public static final int sp_tb = 0x7f0e0118;

  public static final int sp_tm = 0x7f0e0119;

  public static final int sp_tt = 0x7f0e011a;

  public static final int sp_wph = 0x7f0e011b;

  public static final int sp_ws = 0x7f0e011c;

  public static final int sp_xy = 0x7f0e011d;

  public static final int sp_yj = 0x7f0e011e;

  public static final int sp_yjjj = 0x7f0e011f;

  public static final int sp_ymt = 0x7f0e0120;

  public static final int sp_ymx = 0x7f0e0121;

  public static final int sp_yt = 0x7f0e0122;

  public static final int sp_zlj = 0x7f0e0123;

  public static final int sp_zz = 0x7f0e0124;

  /**
   * The stream_ block covers 0x7f0e0125 to 0x7f0e0132, 14 constants.
   */
  public static final int stream_dy = 0x7f0e0125;

  public static final int stream_hj = 0x7f0e0126;

  public static final int stream_jy = 0x7f0e0127;

  public static final int stream_ks = 0x7f0e0128;

  public static final int stream_miaop = 0x7f0e0129;

  public static final int stream_mp = 0x7f0e012a;

  public static final int stream_now = 0x7f0e012b;

  public static final int stream_pop = 0x7f0e012c;

  public static final int stream_ppx = 0x7f0e012d;

  public static final int stream_up = 0x7f0e012e;

  public static final int stream_ws = 0x7f0e012f;

  public static final int stream_xhs = 0x7f0e0130;

  public static final int stream_yk = 0x7f0e0131;

  public static final int stream_yy = 0x7f0e0132;

  /**
   * title_back (0x133) sits alone between the stream_ and video_ blocks, since "ti" sorts after
   * "st" and before "vi".
   */
  public static final int title_back = 0x7f0e0133;

  /**
   * The video_ block closes the table, running from 0x7f0e0134 to 0x7f0e0148, 21 constants.
   */
  public static final int video_aqy = 0x7f0e0134;

  public static final int video_bbbs = 0x7f0e0135;

  public static final int video_bk = 0x7f0e0136;

  public static final int video_blbl = 0x7f0e0137;

  public static final int video_bs = 0x7f0e0138;

  public static final int video_cb = 0x7f0e0139;

  public static final int video_damai = 0x7f0e013a;

  public static final int video_dd = 0x7f0e013b;

  public static final int video_dy = 0x7f0e013c;

  public static final int video_huya = 0x7f0e013d;

  public static final int video_ls = 0x7f0e013e;

  public static final int video_mango = 0x7f0e013f;

  public static final int video_mdd = 0x7f0e0140;

  public static final int video_migu = 0x7f0e0141;

  public static final int video_pp = 0x7f0e0142;

  public static final int video_renren = 0x7f0e0143;

  public static final int video_td = 0x7f0e0144;

  public static final int video_tencent = 0x7f0e0145;

  public static final int video_watermelon = 0x7f0e0146;

  public static final int video_xl = 0x7f0e0147;

  /**
   * As the last entry, video_youku is 0x7f0e0000 + 328, which matches 329 fields numbered with no
   * gaps.
   */
  public static final int video_youku = 0x7f0e0148;

  /**
   * Blocking construction keeps the class a holder of static values only, since no instance would
   * carry any data.
   */
  private R$mipmap() {
  }
}
