/*
 * Lists three raw resource IDs, 0x7f100000 to 0x7f100002, numbered in name order.
 */
package com.obsadex.ringelves;

public final class R$raw {
  public static final int keep = 0x7f100000;

  public static final int ps_click_music = 0x7f100001;

  public static final int zeus_keep_res_live = 0x7f100002;

  private R$raw() {
  }
}
