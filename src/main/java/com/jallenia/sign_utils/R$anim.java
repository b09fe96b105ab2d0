/*
 * Maps animation resource names to fixed int ids that the Android resource system resolves, so a
 * name such as abc_fade_in can stand where an animation id is expected. Every value packs the 0x7f
 * package byte, the 0x01 type byte and a 16-bit entry index. As a result, the field values rise in
 * step with the alphabetical order of the names. The class holds no state and cannot be
 * instantiated, so it works only as a table of constants.
 */
package com.jallenia.sign_utils;

/**
 * Every field is a static final int with a constant initializer, so javac copies its value into
 * each class that reads it. After a value here changes, any caller compiled against the old value
 * keeps the old number until that caller is rebuilt.
 */
public final class R$anim {
    /**
     * The first entry of the table is 2130771968, which is 0x7f010000, so its entry index is 0.
     * Each later index is the value minus 2130771968; for example, abc_fade_out gives 2130771969
     * minus 2130771968, which is index 1.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * Indices 12 and 13 continue straight on from abc_tooltip_exit at index 11.
     */
    public static final int anim_marquee_in = 2130771980;
    public static final int anim_marquee_out = 2130771981;
    /**
     * The indices are not contiguous here: anim_marquee_out is index 13, and this one is index 17,
     * because 2130771985 minus 2130771968 is 17. No id may therefore be derived from its neighbour
     * by adding one.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771985;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771986;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771987;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771988;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771989;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771990;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771991;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771992;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771993;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771994;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771995;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771996;
    public static final int bullet_bottom_dialog_enter = 2130771997;
    public static final int bullet_bottom_dialog_exit = 2130771998;
    /**
     * Worked example: 2130771999 minus 2130771968 is 31, or hex 0x1f, so this id is 0x7f01001f.
     */
    public static final int cj_pay_activity_add_in_animation = 2130771999;
    public static final int cj_pay_activity_fade_in_animation = 2130772000;
    public static final int cj_pay_activity_fade_out_animation = 2130772001;
    public static final int cj_pay_activity_remove_out_animation = 2130772002;
    public static final int cj_pay_expo_easeout_interpolator = 2130772003;
    public static final int cj_pay_fragment_down_out_animation = 2130772004;
    public static final int cj_pay_fragment_up_in_animation = 2130772005;
    public static final int cj_pay_quadratic_easein_interpolator = 2130772006;
    public static final int cj_pay_slide_in_from_bottom_with_bezier = 2130772007;
    public static final int cj_pay_slide_out_to_bottom_with_bezier = 2130772008;
    public static final int cj_pay_slide_right_in = 2130772009;
    public static final int design_bottom_sheet_slide_in = 2130772010;
    public static final int design_bottom_sheet_slide_out = 2130772011;
    public static final int design_snackbar_in = 2130772012;
    public static final int design_snackbar_out = 2130772013;
    public static final int dialog_bottom_slide_in = 2130772014;
    public static final int dialog_bottom_slide_out = 2130772015;
    public static final int dialog_fragment_in = 2130772016;
    public static final int dialog_fragment_out = 2130772017;
    /**
     * The index jumps again, from 49 for dialog_fragment_out to 52 here.
     */
    public static final int dk_dd_mask_in = 2130772020;
    public static final int dk_dd_mask_out = 2130772021;
    public static final int dk_dd_menu_in = 2130772022;
    public static final int dk_dd_menu_out = 2130772023;
    public static final int dk_easy_refresh_rotate_down = 2130772024;
    public static final int dk_easy_refresh_rotate_infinite = 2130772025;
    public static final int dk_easy_refresh_rotate_up = 2130772026;
    /**
     * The ec_ entries start at index 59, from 2130772027 minus 2130771968, and run without a break
     * to ecommerce_pre_out at index 78.
     */
    public static final int ec_alpha_in = 2130772027;
    public static final int ec_alpha_out = 2130772028;
    public static final int ec_base_enter = 2130772029;
    public static final int ec_base_exit = 2130772030;
    public static final int ec_bottom_in = 2130772031;
    public static final int ec_bottom_out = 2130772032;
    public static final int ec_commerce_activity_in = 2130772033;
    public static final int ec_commerce_activity_out = 2130772034;
    public static final int ec_commerce_pre_out = 2130772035;
    public static final int ec_pop_bottom_in = 2130772036;
    public static final int ec_pop_bottom_out = 2130772037;
    public static final int ec_pop_slide_in = 2130772038;
    public static final int ec_pop_slide_out = 2130772039;
    public static final int ec_slide_in = 2130772040;
    public static final int ec_slide_out = 2130772041;
    public static final int ec_zoom_in = 2130772042;
    public static final int ec_zoom_out = 2130772043;
    public static final int ecommerce_activity_in = 2130772044;
    public static final int ecommerce_activity_out = 2130772045;
    public static final int ecommerce_pre_out = 2130772046;
    public static final int fragment_fast_out_extra_slow_in = 2130772047;
    public static final int mtrl_bottom_sheet_slide_in = 2130772048;
    public static final int mtrl_bottom_sheet_slide_out = 2130772049;
    public static final int mtrl_card_lowers_interpolator = 2130772050;
    /**
     * The index jumps from 82 for mtrl_card_lowers_interpolator to 87 here. The ps_anim entries
     * then run without a break up to index 102.
     */
    public static final int ps_anim_album_dismiss = 2130772055;
    public static final int ps_anim_album_show = 2130772056;
    public static final int ps_anim_alpha_enter = 2130772057;
    public static final int ps_anim_alpha_exit = 2130772058;
    public static final int ps_anim_anticipate_interpolator = 2130772059;
    public static final int ps_anim_down_out = 2130772060;
    public static final int ps_anim_enter = 2130772061;
    public static final int ps_anim_exit = 2130772062;
    public static final int ps_anim_fade_in = 2130772063;
    public static final int ps_anim_fade_out = 2130772064;
    public static final int ps_anim_fall_enter = 2130772065;
    public static final int ps_anim_layout_fall_enter = 2130772066;
    public static final int ps_anim_modal_in = 2130772067;
    public static final int ps_anim_modal_out = 2130772068;
    public static final int ps_anim_overshoot_interpolator = 2130772069;
    public static final int ps_anim_up_in = 2130772070;
    /**
     * This is index 104, one past the gap that follows ps_anim_up_in at index 102.
     */
    public static final int shopping_popup_fade_in = 2130772072;
    public static final int shopping_popup_fade_out = 2130772073;
    public static final int slide_right_in = 2130772074;
    public static final int slide_up = 2130772075;
    /**
     * The ttlive_ entries fill indices 108 through 125 with no gaps, right after slide_up at index
     * 107.
     */
    public static final int ttlive_alpha_in = 2130772076;
    public static final int ttlive_alpha_out = 2130772077;
    public static final int ttlive_dialog_popup_enter = 2130772078;
    public static final int ttlive_dialog_popup_exit = 2130772079;
    public static final int ttlive_popup_enter = 2130772080;
    public static final int ttlive_popup_exit = 2130772081;
    public static final int ttlive_slide_in_bottom = 2130772082;
    public static final int ttlive_slide_in_bottom_fast = 2130772083;
    public static final int ttlive_slide_in_bottom_normal = 2130772084;
    public static final int ttlive_slide_in_left = 2130772085;
    public static final int ttlive_slide_in_right = 2130772086;
    public static final int ttlive_slide_in_top = 2130772087;
    public static final int ttlive_slide_out_bottom = 2130772088;
    public static final int ttlive_slide_out_bottom_fast = 2130772089;
    public static final int ttlive_slide_out_bottom_normal = 2130772090;
    public static final int ttlive_slide_out_left = 2130772091;
    public static final int ttlive_slide_out_right = 2130772092;
    /**
     * This is the last and highest entry: 2130772093 minus 2130771968 is 125, or hex 0x7d, so the
     * id is 0x7f01007d.
     */
    public static final int ttlive_slide_out_top = 2130772093;

    /**
     * The constructor is private, so no instance can be made, and all access goes through the
     * static fields.
     */
    private R$anim() {
    }
}
