/*
 * Maps seventeen XML resource names to int IDs, counting up by one from 0x7f140000 in name order
 * and ending at 0x7f140010 for wallpaper. The private constructor keeps the class a pure holder of
 * inlined constants.
 */
package com.obsadex.ringelves;

public final class R$xml {
  public static final int baidu_file_path = 0x7f140000;

  public static final int bd_file_paths = 0x7f140001;

  public static final int csj_file_path = 0x7f140002;

  public static final int dokit_debug_provider_paths = 0x7f140003;

  public static final int dokit_network_config = 0x7f140004;

  public static final int gdt_file_path = 0x7f140005;

  public static final int ksad_file_paths = 0x7f140006;

  public static final int network_security_config = 0x7f140007;

  public static final int pangle_file_paths = 0x7f140008;

  public static final int ps_file_paths = 0x7f140009;

  /**
   * The plain standalone_badge name sorts ahead of its four longer variants, which therefore take
   * 0x7f14000b to 0x7f14000e.
   */
  public static final int standalone_badge = 0x7f14000a;

  public static final int standalone_badge_gravity_bottom_end = 0x7f14000b;

  public static final int standalone_badge_gravity_bottom_start = 0x7f14000c;

  public static final int standalone_badge_gravity_top_start = 0x7f14000d;

  public static final int standalone_badge_offset = 0x7f14000e;

  public static final int util_code_provider_paths = 0x7f14000f;

  public static final int wallpaper = 0x7f140010;

  private R$xml() {
  }
}
