/*
 * Holds the single plurals resource ID as a compile-time constant.
 */
package com.obsadex.ringelves;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;

  private R$plurals() {
  }
}
