/*
 * Holds three boolean resource ids, each 0x7f05 followed by its entry index.
 */
package com.jallenia.sign_utils;

public final class R$bool {
	private R$bool() {
	}

	public static final int abc_action_bar_embed_tabs=0x7f050007;
	public static final int abc_config_actionMenuItemAllCaps=0x7f050008;
	public static final int mtrl_btn_textappearance_all_caps=0x7f050009;
}
