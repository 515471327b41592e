package com.test.rommatch;

/**
 * Holds only constant int IDs, one per drawable name, with no state and no behaviour. A lookup by
 * name goes through these fields, so renaming a field breaks every reference to it.
 */
public final class R$drawable {
    /**
     * Every value here is a compile-time constant, so Java copies it into each class that reads
     * it. Changing a number here without recompiling those classes leaves them holding the old ID.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    /**
     * IDs rise with the alphabetical order of the names but are not contiguous: 2131165193 is
     * followed by 2131165195. Never derive one drawable's ID by adding an offset to another
     * field's value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    /**
     * This is another gap in the sequence, skipping 2131165200. Neighbouring names such as the
     * _000 and _015 pairs cannot be assumed to differ by one.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    /**
     * The jump from 2131165252 to 2131165255 follows the same pattern. Keep each name paired with
     * its own literal and do not renumber to close gaps.
     */
    public static final int abc_switch_thumb_material = 2131165255;
    public static final int abc_switch_track_mtrl_alpha = 2131165256;
    public static final int abc_tab_indicator_material = 2131165257;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
    public static final int abc_text_cursor_material = 2131165259;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    public static final int abc_vector_test = 2131165268;
    public static final int avd_hide_password = 2131165277;
    public static final int avd_show_password = 2131165278;
    public static final int bg_auto_toast = 2131165307;
    public static final int bg_dialog_floating_window_permission_tips = 2131165344;
    public static final int bg_dialog_permissiontps = 2131165348;
    /**
     * The trailing hex-like part belongs to the name itself. Code must use this exact identifier,
     * since it does not select a colour at runtime.
     */
    public static final int bg_dialog_permissiontps_88000000 = 2131165349;
    public static final int bg_dialog_permissiontps_repair = 2131165350;
    public static final int bg_dialog_permissiontps_style1 = 2131165351;
    public static final int bg_fragment_permission_list_repair = 2131165388;
    public static final int bg_fragment_permission_list_repair6 = 2131165389;
    public static final int bg_fragment_permission_list_repair7 = 2131165390;
    public static final int bg_permissionopenprogress_btn = 2131165402;
    public static final int bg_toast = 2131165422;
    public static final int bg_vivo_toast = 2131165427;
    public static final int brvah_sample_footer_loading = 2131165446;
    public static final int brvah_sample_footer_loading_progress = 2131165447;
    public static final int color_app_bg = 2131165775;
    public static final int complete = 2131165781;
    public static final int design_bottom_navigation_item_background = 2131165786;
    public static final int design_fab_background = 2131165787;
    public static final int design_ic_visibility = 2131165788;
    public static final int design_ic_visibility_off = 2131165789;
    public static final int design_password_eye = 2131165790;
    public static final int design_snackbar_background = 2131165791;
    public static final int gif_fix_loadding = 2131165824;
    public static final int guide_toast_bg = 2131165830;
    public static final int ic_mtrl_chip_checked_black = 2131165857;
    public static final int ic_mtrl_chip_checked_circle = 2131165858;
    public static final int ic_mtrl_chip_close_circle = 2131165859;
    /**
     * Entries from 2131165860 to 2131166240 are absent between ic_mtrl_chip_close_circle and
     * main_bg. Code that loops over a numeric range of drawable IDs would hit values that have no
     * field here.
     */
    public static final int main_bg = 2131166241;
    public static final int mtrl_tabs_default_indicator = 2131166286;
    public static final int nav_close_bg = 2131166287;
    public static final int nav_close_black = 2131166288;
    public static final int nav_close_white = 2131166289;
    public static final int navigation_empty_icon = 2131166290;
    public static final int notification_action_background = 2131166295;
    public static final int notification_bg = 2131166296;
    public static final int notification_bg_low = 2131166301;
    public static final int notification_bg_low_normal = 2131166302;
    public static final int notification_bg_low_pressed = 2131166303;
    public static final int notification_bg_normal = 2131166306;
    public static final int notification_bg_normal_pressed = 2131166307;
    public static final int notification_icon_background = 2131166314;
    public static final int notification_template_icon_bg = 2131166315;
    public static final int notification_template_icon_low_bg = 2131166316;
    public static final int notification_tile_bg = 2131166317;
    public static final int notify_panel_notification_icon_bg = 2131166318;
    public static final int qmui_dialog_bg = 2131166345;
    public static final int qmui_divider = 2131166346;
    public static final int qmui_divider_bottom_bitmap = 2131166347;
    public static final int qmui_divider_top_bitmap = 2131166348;
    public static final int qmui_edittext_bg_border_bottom = 2131166349;
    public static final int qmui_icon_checkbox_checked = 2131166350;
    public static final int qmui_icon_checkbox_normal = 2131166351;
    public static final int qmui_icon_checkmark = 2131166352;
    public static final int qmui_icon_chevron = 2131166353;
    public static final int qmui_icon_notify_done = 2131166354;
    public static final int qmui_icon_notify_error = 2131166355;
    public static final int qmui_icon_notify_info = 2131166356;
    public static final int qmui_icon_scroll_bar = 2131166357;
    public static final int qmui_icon_switch_checked = 2131166358;
    public static final int qmui_icon_switch_normal = 2131166359;
    public static final int qmui_icon_tip_new = 2131166360;
    public static final int qmui_icon_topbar_back = 2131166361;
    public static final int qmui_list_item_bg_with_border_bottom = 2131166362;
    public static final int qmui_list_item_bg_with_border_bottom_inset = 2131166363;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 2131166364;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 2131166365;
    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 2131166366;
    public static final int qmui_list_item_bg_with_border_bottom_pressed = 2131166367;
    public static final int qmui_list_item_bg_with_border_top = 2131166368;
    public static final int qmui_list_item_bg_with_border_top_inset = 2131166369;
    public static final int qmui_list_item_bg_with_border_top_inset_left = 2131166370;
    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 2131166371;
    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 2131166372;
    public static final int qmui_list_item_bg_with_border_top_pressed = 2131166373;
    public static final int qmui_list_item_bg_with_double_border = 2131166374;
    public static final int qmui_list_item_bg_with_double_border_pressed = 2131166375;
    public static final int qmui_popup_arrow_down = 2131166376;
    public static final int qmui_popup_arrow_up = 2131166377;
    public static final int qmui_popup_bg = 2131166378;
    /**
     * The qmui_s_ fields are separate IDs from the similarly named qmui_ ones above, for example
     * qmui_s_checkbox versus qmui_icon_checkbox_checked. Swapping them changes which drawable is
     * loaded.
     */
    public static final int qmui_s_checkbox = 2131166379;
    public static final int qmui_s_dialog_check_mark = 2131166380;
    public static final int qmui_s_icon_switch = 2131166381;
    public static final int qmui_s_list_item_bg_with_border_bottom = 2131166382;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 2131166383;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 2131166384;
    public static final int qmui_s_list_item_bg_with_border_double = 2131166385;
    public static final int qmui_s_list_item_bg_with_border_none = 2131166386;
    public static final int qmui_s_list_item_bg_with_border_top = 2131166387;
    public static final int qmui_s_list_item_bg_with_border_top_inset = 2131166388;
    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 2131166389;
    public static final int qmui_s_switch_thumb = 2131166390;
    public static final int qmui_s_switch_track = 2131166391;
    public static final int qmui_sign_count_view_bg = 2131166392;
    public static final int qmui_switch_thumb = 2131166393;
    public static final int qmui_switch_thumb_checked = 2131166394;
    public static final int qmui_switch_track = 2131166395;
    public static final int qmui_switch_track_checked = 2131166396;
    public static final int qmui_tip_dialog_bg = 2131166397;
    public static final int qmui_tips_point = 2131166398;
    public static final int repair_call = 2131166404;
    /**
     * Each repair_ icon comes in a plain and a _done form, with consecutive IDs in this block.
     * Code that shows progress has to pick the matching pair by field, not by adding 1.
     */
    public static final int repair_call_done = 2131166405;
    public static final int repair_caution = 2131166406;
    public static final int repair_exchange = 2131166407;
    public static final int repair_exchange_done = 2131166408;
    public static final int repair_keep = 2131166409;
    public static final int repair_keep_done = 2131166410;
    public static final int repair_loading = 2131166411;
    public static final int repair_locking = 2131166412;
    public static final int repair_locking_done = 2131166413;
    public static final int repair_notice = 2131166414;
    public static final int repair_notice_done = 2131166415;
    public static final int repair_ring = 2131166416;
    public static final int repair_ring_done = 2131166417;
    public static final int repair_start_btn_bg = 2131166418;
    public static final int tips_item_circle_bg = 2131166578;
    public static final int toast_bg = 2131166579;
    public static final int tooltip_frame_dark = 2131166583;
    public static final int tooltip_frame_light = 2131166584;
    public static final int vivo_guide_count_down_bg = 2131166609;
    public static final int vivo_guide_set_btn_bg = 2131166610;
    public static final int white_bg = 2131166616;

    /**
     * The private constructor, together with the final class, stops anyone from creating or
     * subclassing this type. The fields are meant to be read statically only.
     */
    private R$drawable() {
    }
}
