/*
 * Declares only public static final int constants, one per name, with no methods and no instance
 * state, so callers read it as a lookup table by field name. Values rise strictly down the list in
 * the same order as the names sort as text. They form runs where each value is the previous one
 * plus one, separated by jumps of varying size. Every initializer is a literal, so each field is a
 * compile-time constant that javac copies into any class reading it. Editing a value here
 * therefore does not change classes already compiled against the old one.
 */
package unnamed;

/**
 * All values are distinct; two names sharing a value would make a switch using both as case labels
 * fail to compile with a duplicate label.
 */
public final class DrawableIds {
    /**
     * The lowest value in the table. The first run climbs one per field from here through 82
     * fields, ending at admob_close_button_white_cross with 2131230771 + 81 = 2131230852.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230771;
    public static final int abc_action_bar_item_background_material = 2131230772;
    public static final int abc_btn_borderless_material = 2131230773;
    public static final int abc_btn_check_material = 2131230774;
    /**
     * This name sorts right after abc_btn_check_material because that shorter name is its prefix,
     * so its value is exactly one higher: 2131230774 then 2131230775.
     */
    public static final int abc_btn_check_material_anim = 2131230775;
    /**
     * The _000 and _015 suffixes sort as text, which matches numeric order here only because both
     * have the same number of digits.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230776;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230777;
    public static final int abc_btn_colored_material = 2131230778;
    public static final int abc_btn_default_mtrl_shape = 2131230779;
    public static final int abc_btn_radio_material = 2131230780;
    public static final int abc_btn_radio_material_anim = 2131230781;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230782;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230783;
    /**
     * The five-digit zero padding in 00001 and 00012 keeps text order equal to numeric order, so
     * 2131230784 comes before 2131230785.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230784;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230785;
    public static final int abc_cab_background_internal_bg = 2131230786;
    public static final int abc_cab_background_top_material = 2131230787;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230788;
    public static final int abc_control_background_material = 2131230789;
    public static final int abc_dialog_material_background = 2131230790;
    public static final int abc_edit_text_material = 2131230791;
    public static final int abc_ic_ab_back_material = 2131230792;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230793;
    public static final int abc_ic_clear_material = 2131230794;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230795;
    public static final int abc_ic_go_search_api_material = 2131230796;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230797;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230798;
    public static final int abc_ic_menu_overflow_material = 2131230799;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230800;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230801;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230802;
    public static final int abc_ic_search_api_material = 2131230803;
    public static final int abc_ic_voice_search_api_material = 2131230804;
    /**
     * In each holo dark/light pair, dark sorts first because 'd' precedes 'l', so it takes the
     * lower value: 2131230805 for dark, 2131230806 for light.
     */
    public static final int abc_item_background_holo_dark = 2131230805;
    public static final int abc_item_background_holo_light = 2131230806;
    public static final int abc_list_divider_material = 2131230807;
    public static final int abc_list_divider_mtrl_alpha = 2131230808;
    public static final int abc_list_focused_holo = 2131230809;
    public static final int abc_list_longpressed_holo = 2131230810;
    public static final int abc_list_pressed_holo_dark = 2131230811;
    public static final int abc_list_pressed_holo_light = 2131230812;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230813;
    public static final int abc_list_selector_background_transition_holo_light = 2131230814;
    public static final int abc_list_selector_disabled_holo_dark = 2131230815;
    public static final int abc_list_selector_disabled_holo_light = 2131230816;
    public static final int abc_list_selector_holo_dark = 2131230817;
    public static final int abc_list_selector_holo_light = 2131230818;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230819;
    public static final int abc_popup_background_mtrl_mult = 2131230820;
    public static final int abc_ratingbar_indicator_material = 2131230821;
    public static final int abc_ratingbar_material = 2131230822;
    public static final int abc_ratingbar_small_material = 2131230823;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230824;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230825;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230826;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230827;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230828;
    public static final int abc_seekbar_thumb_material = 2131230829;
    public static final int abc_seekbar_tick_mark_material = 2131230830;
    public static final int abc_seekbar_track_material = 2131230831;
    public static final int abc_spinner_mtrl_am_alpha = 2131230832;
    public static final int abc_spinner_textfield_background_material = 2131230833;
    public static final int abc_star_black_48dp = 2131230834;
    public static final int abc_star_half_black_48dp = 2131230835;
    public static final int abc_switch_thumb_material = 2131230836;
    public static final int abc_switch_track_mtrl_alpha = 2131230837;
    public static final int abc_tab_indicator_material = 2131230838;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230839;
    public static final int abc_text_cursor_material = 2131230840;
    public static final int abc_text_select_handle_left_mtrl = 2131230841;
    public static final int abc_text_select_handle_middle_mtrl = 2131230842;
    public static final int abc_text_select_handle_right_mtrl = 2131230843;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230844;
    public static final int abc_textfield_default_mtrl_alpha = 2131230845;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230846;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230847;
    public static final int abc_textfield_search_material = 2131230848;
    /**
     * Closes the abc_ names at 2131230849; the next value, 2131230850, continues the same run into
     * the admob_ names without a gap.
     */
    public static final int abc_vector_test = 2131230849;
    public static final int admob_close_button_black_circle_white_cross = 2131230850;
    public static final int admob_close_button_white_circle_black_cross = 2131230851;
    public static final int admob_close_button_white_cross = 2131230852;
    /**
     * First jump in the table: 2131230865 is 13 above the previous constant, 2131230852, so values
     * from here on cannot be derived by counting fields from the top.
     */
    public static final int avd_hide_password = 2131230865;
    public static final int avd_show_password = 2131230866;
    /**
     * After a jump of 145 from 2131230866, eight adjacent btn_ values run from 2131231011 to
     * 2131231018.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231011;
    /**
     * Sorts between btn_checkbox_checked_mtrl and btn_checkbox_unchecked_mtrl because, after the
     * shared btn_checkbox_checked_ text, 't' follows 'm'; its value 2131231012 sits between
     * theirs.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231012;
    public static final int btn_checkbox_unchecked_mtrl = 2131231013;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231014;
    public static final int btn_radio_off_mtrl = 2131231015;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231016;
    public static final int btn_radio_on_mtrl = 2131231017;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231018;
    /**
     * A jump of 12 from 2131231018; the 19 common_ fields that follow are adjacent and end at
     * 2131231030 + 18 = 2131231048.
     */
    public static final int common_full_open_on_phone = 2131231030;
    /**
     * Within each dark or light group the bare name comes first, then _focused, _normal and
     * _normal_background, each one higher: 2131231031, 2131231032, 2131231033, 2131231034.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231031;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231032;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231033;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231034;
    /**
     * disabled falls between the dark and light groups because 'di' sorts after 'da' and before
     * 'l'.
     */
    public static final int common_google_signin_btn_icon_disabled = 2131231035;
    public static final int common_google_signin_btn_icon_light = 2131231036;
    public static final int common_google_signin_btn_icon_light_focused = 2131231037;
    public static final int common_google_signin_btn_icon_light_normal = 2131231038;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231039;
    /**
     * The text_ group repeats the icon_ group's nine suffixes, so each text_ value is exactly nine
     * above its icon_ counterpart, e.g. 2131231040 - 2131231031 = 9.
     */
    public static final int common_google_signin_btn_text_dark = 2131231040;
    public static final int common_google_signin_btn_text_dark_focused = 2131231041;
    public static final int common_google_signin_btn_text_dark_normal = 2131231042;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231043;
    public static final int common_google_signin_btn_text_disabled = 2131231044;
    public static final int common_google_signin_btn_text_light = 2131231045;
    public static final int common_google_signin_btn_text_light_focused = 2131231046;
    public static final int common_google_signin_btn_text_light_normal = 2131231047;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231048;
    /**
     * A jump of 3 from 2131231048, then five adjacent design_ values from 2131231051 to
     * 2131231055.
     */
    public static final int design_fab_background = 2131231051;
    public static final int design_ic_visibility = 2131231052;
    /**
     * Follows design_ic_visibility directly because that shorter name is its prefix: 2131231052
     * then 2131231053.
     */
    public static final int design_ic_visibility_off = 2131231053;
    public static final int design_password_eye = 2131231054;
    public static final int design_snackbar_background = 2131231055;
    /**
     * A jump of 147 from 2131231055 to 2131231202; disabled precedes standard by text order, so
     * the two googleg_ values are 2131231202 and 2131231203.
     */
    public static final int googleg_disabled_color_18 = 2131231202;
    public static final int googleg_standard_color_18 = 2131231203;
    /**
     * A jump of 20 from 2131231203. The ic_ names below are mostly not adjacent in value
     * (2131231223, 2131231316, 2131231318, 2131231523), so no ic_ value can be inferred from its
     * neighbour.
     */
    public static final int ic_arrow_back_black_24 = 2131231223;
    public static final int ic_clear_black_24 = 2131231316;
    /**
     * Two above ic_clear_black_24 at 2131231316, not one, even though the two names stand next to
     * each other in this list.
     */
    public static final int ic_clock_black_24dp = 2131231318;
    /**
     * A jump of 205 from 2131231318, the largest step between neighbouring constants anywhere in
     * the table.
     */
    public static final int ic_keyboard_black_24dp = 2131231523;
    /**
     * Three adjacent ic_m3_chip_ values, 2131231532 to 2131231534, nine above
     * ic_keyboard_black_24dp.
     */
    public static final int ic_m3_chip_check = 2131231532;
    public static final int ic_m3_chip_checked_circle = 2131231533;
    public static final int ic_m3_chip_close = 2131231534;
    /**
     * Another step of nine, from 2131231534 to 2131231543, then four adjacent ic_mtrl_ values up
     * to 2131231546.
     */
    public static final int ic_mtrl_checked_circle = 2131231543;
    public static final int ic_mtrl_chip_checked_black = 2131231544;
    public static final int ic_mtrl_chip_checked_circle = 2131231545;
    public static final int ic_mtrl_chip_close_circle = 2131231546;
    /**
     * A step of 54 from 2131231546.
     */
    public static final int ic_search_black_24 = 2131231600;
    /**
     * A step of 105 from 2131231600 starts a run of 59 adjacent values, 2131231705 through
     * 2131231763 at navigation_empty_icon, spanning the m3_, material_ and mtrl_ names.
     */
    public static final int m3_avd_hide_password = 2131231705;
    public static final int m3_avd_show_password = 2131231706;
    public static final int m3_bottom_sheet_drag_handle = 2131231707;
    public static final int m3_password_eye = 2131231708;
    public static final int m3_popupmenu_background_overlay = 2131231709;
    public static final int m3_radiobutton_ripple = 2131231710;
    public static final int m3_selection_control_ripple = 2131231711;
    public static final int m3_tabs_background = 2131231712;
    public static final int m3_tabs_line_indicator = 2131231713;
    public static final int m3_tabs_rounded_line_indicator = 2131231714;
    public static final int m3_tabs_transparent_background = 2131231715;
    /**
     * material_ sorts after m3_ because '3' precedes 'a', so this continues the run at 2131231716,
     * one above m3_tabs_transparent_background.
     */
    public static final int material_cursor_drawable = 2131231716;
    public static final int material_ic_calendar_black_24dp = 2131231717;
    public static final int material_ic_clear_black_24dp = 2131231718;
    public static final int material_ic_edit_black_24dp = 2131231719;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231720;
    /**
     * The arrow names follow text order, not direction: left 2131231720, next 2131231721, previous
     * 2131231722, right 2131231723.
     */
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231721;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231722;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231723;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231724;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231725;
    /**
     * mtrl_ sorts after material_ because 't' follows 'a'; the 37 mtrl_ fields are adjacent,
     * 2131231726 to 2131231762.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231726;
    public static final int mtrl_checkbox_button = 2131231727;
    /**
     * checked_unchecked sorts before the icon series because 'c' precedes 'i', so the seven icon
     * values, 2131231729 to 2131231735, sit between it and unchecked_checked.
     */
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231728;
    public static final int mtrl_checkbox_button_icon = 2131231729;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231730;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231731;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231732;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231733;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231734;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231735;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231736;
    public static final int mtrl_dialog_background = 2131231737;
    public static final int mtrl_dropdown_arrow = 2131231738;
    public static final int mtrl_ic_arrow_drop_down = 2131231739;
    public static final int mtrl_ic_arrow_drop_up = 2131231740;
    public static final int mtrl_ic_cancel = 2131231741;
    public static final int mtrl_ic_check_mark = 2131231742;
    public static final int mtrl_ic_checkbox_checked = 2131231743;
    public static final int mtrl_ic_checkbox_unchecked = 2131231744;
    public static final int mtrl_ic_error = 2131231745;
    public static final int mtrl_ic_indeterminate = 2131231746;
    public static final int mtrl_navigation_bar_item_background = 2131231747;
    public static final int mtrl_popupmenu_background = 2131231748;
    public static final int mtrl_popupmenu_background_overlay = 2131231749;
    /**
     * Ten mtrl_switch_thumb_ values, 2131231750 to 2131231759, ordered by the text of their
     * suffixes rather than by any state sequence.
     */
    public static final int mtrl_switch_thumb = 2131231750;
    public static final int mtrl_switch_thumb_checked = 2131231751;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231752;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231753;
    public static final int mtrl_switch_thumb_pressed = 2131231754;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231755;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231756;
    public static final int mtrl_switch_thumb_unchecked = 2131231757;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231758;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231759;
    public static final int mtrl_switch_track = 2131231760;
    public static final int mtrl_switch_track_decoration = 2131231761;
    public static final int mtrl_tabs_default_indicator = 2131231762;
    /**
     * Closes the 59-value run at 2131231763; the next constant is two higher.
     */
    public static final int navigation_empty_icon = 2131231763;
    /**
     * A step of 2 from 2131231763, then 12 adjacent notification_ and notify_ values up to
     * 2131231776.
     */
    public static final int notification_action_background = 2131231765;
    public static final int notification_bg = 2131231766;
    public static final int notification_bg_low = 2131231767;
    public static final int notification_bg_low_normal = 2131231768;
    public static final int notification_bg_low_pressed = 2131231769;
    public static final int notification_bg_normal = 2131231770;
    public static final int notification_bg_normal_pressed = 2131231771;
    public static final int notification_icon_background = 2131231772;
    public static final int notification_template_icon_bg = 2131231773;
    public static final int notification_template_icon_low_bg = 2131231774;
    public static final int notification_tile_bg = 2131231775;
    /**
     * notify_ sorts after every notification_ name because 'y' follows 'i' at the first differing
     * letter, so it stays in the same run.
     */
    public static final int notify_panel_notification_icon_bg = 2131231776;
    /**
     * Continues from 2131231776 with no gap; the 20 ob_admob_ and ob_ads_ fields fill 2131231777
     * to 2131231796.
     */
    public static final int ob_admob_ad_badge = 2131231777;
    public static final int ob_admob_ad_card_ripple = 2131231778;
    public static final int ob_admob_ad_google_play = 2131231779;
    public static final int ob_admob_ad_img_icon_error = 2131231780;
    public static final int ob_admob_ad_rounded_green = 2131231781;
    public static final int ob_admob_bg_rounded_green = 2131231782;
    public static final int ob_ads_app_gradient_square = 2131231783;
    public static final int ob_ads_app_img_loader = 2131231784;
    public static final int ob_ads_back = 2131231785;
    public static final int ob_ads_bg_ad_tag = 2131231786;
    public static final int ob_ads_bg_btn_install = 2131231787;
    public static final int ob_ads_bg_rounded_corner = 2131231788;
    public static final int ob_ads_bg_white_round = 2131231789;
    public static final int ob_ads_bg_white_square = 2131231790;
    public static final int ob_ads_card_ripple_round = 2131231791;
    public static final int ob_ads_card_ripple_square = 2131231792;
    public static final int ob_ads_ic_star = 2131231793;
    public static final int ob_ads_img_icon_empty_list = 2131231794;
    public static final int ob_ads_img_icon_error_list = 2131231795;
    public static final int ob_ads_strike = 2131231796;
    /**
     * A step of 60 from 2131231796 to 2131231856.
     */
    public static final int ob_borderless_white_round_ripple = 2131231856;
    /**
     * A step of 176 from 2131231856; the two ob_glide_ values, 2131232032 and 2131232034, differ
     * by two, not one.
     */
    public static final int ob_glide_app_img_loader = 2131232032;
    public static final int ob_glide_place_holder = 2131232034;
    /**
     * A step of 30 from 2131232034, then two adjacent offline_dialog_ values, 2131232064 and
     * 2131232065.
     */
    public static final int offline_dialog_background = 2131232064;
    public static final int offline_dialog_default_icon_42dp = 2131232065;
    /**
     * A step of 56 from 2131232065.
     */
    public static final int test_level_drawable = 2131232121;
    /**
     * A step of 6 from 2131232121. tooltip_frame_light, at 2131232128, is the highest value and
     * still below Integer.MAX_VALUE (2147483647), so every constant is a positive int.
     */
    public static final int tooltip_frame_dark = 2131232127;
    public static final int tooltip_frame_light = 2131232128;
}
