/*
 * Holds a flat table of named int constants with no methods and no instance state, which other
 * code reads as static fields. Every value is a decimal literal except mute and unmute, which are
 * declared blank and filled in by the static block at the end. The values rise strictly in
 * declaration order, from 2131230788 for the first field to 2131231924 for unmute, and no two
 * fields share a value. Most fields are compile-time constants, so a changed number reaches other
 * classes only once they are recompiled, while mute and unmute are read through the field at run
 * time.
 */
package com.velvodor.fenster;

/**
 * Declared final so it cannot be subclassed; with no constructor written, Java supplies a public
 * no-argument one, though an instance carries nothing since every member is static.
 */
public final class DrawableResources {
  /**
   * A field initialized with a literal like this is a constant variable: javac copies 2131230788
   * straight into any class that reads it, so editing the value here leaves already compiled
   * callers with the old number. From here through abc_vector_test each field is exactly one above
   * the last, e.g. 2131230788 then 2131230789 for the next field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha =
    2131230788;

  public static final int abc_action_bar_item_background_material =
    2131230789;

  public static final int abc_btn_borderless_material =
    2131230790;

  public static final int abc_btn_check_material =
    2131230791;

  public static final int abc_btn_check_material_anim =
    2131230792;

  public static final int abc_btn_check_to_on_mtrl_000 =
    2131230793;

  public static final int abc_btn_check_to_on_mtrl_015 =
    2131230794;

  public static final int abc_btn_colored_material =
    2131230795;

  public static final int abc_btn_default_mtrl_shape =
    2131230796;

  public static final int abc_btn_radio_material =
    2131230797;

  public static final int abc_btn_radio_material_anim =
    2131230798;

  public static final int abc_btn_radio_to_on_mtrl_000 =
    2131230799;

  public static final int abc_btn_radio_to_on_mtrl_015 =
    2131230800;

  /**
   * The digits 00001 and 00012 belong to the names only and say nothing about the values, which
   * still step by one, 2131230801 then 2131230802.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 =
    2131230801;

  public static final int abc_btn_switch_to_on_mtrl_00012 =
    2131230802;

  public static final int abc_cab_background_internal_bg =
    2131230803;

  public static final int abc_cab_background_top_material =
    2131230804;

  public static final int abc_cab_background_top_mtrl_alpha =
    2131230805;

  public static final int abc_control_background_material =
    2131230806;

  public static final int abc_dialog_material_background =
    2131230807;

  public static final int abc_edit_text_material =
    2131230808;

  public static final int abc_ic_ab_back_material =
    2131230809;

  public static final int abc_ic_arrow_drop_right_black_24dp =
    2131230810;

  public static final int abc_ic_clear_material =
    2131230811;

  public static final int abc_ic_commit_search_api_mtrl_alpha =
    2131230812;

  public static final int abc_ic_go_search_api_material =
    2131230813;

  public static final int abc_ic_menu_copy_mtrl_am_alpha =
    2131230814;

  public static final int abc_ic_menu_cut_mtrl_alpha =
    2131230815;

  public static final int abc_ic_menu_overflow_material =
    2131230816;

  public static final int abc_ic_menu_paste_mtrl_am_alpha =
    2131230817;

  public static final int abc_ic_menu_selectall_mtrl_alpha =
    2131230818;

  public static final int abc_ic_menu_share_mtrl_alpha =
    2131230819;

  public static final int abc_ic_search_api_material =
    2131230820;

  public static final int abc_ic_voice_search_api_material =
    2131230821;

  public static final int abc_item_background_holo_dark =
    2131230822;

  public static final int abc_item_background_holo_light =
    2131230823;

  public static final int abc_list_divider_material =
    2131230824;

  public static final int abc_list_divider_mtrl_alpha =
    2131230825;

  public static final int abc_list_focused_holo =
    2131230826;

  public static final int abc_list_longpressed_holo =
    2131230827;

  public static final int abc_list_pressed_holo_dark =
    2131230828;

  public static final int abc_list_pressed_holo_light =
    2131230829;

  public static final int abc_list_selector_background_transition_holo_dark =
    2131230830;

  public static final int abc_list_selector_background_transition_holo_light =
    2131230831;

  public static final int abc_list_selector_disabled_holo_dark =
    2131230832;

  public static final int abc_list_selector_disabled_holo_light =
    2131230833;

  public static final int abc_list_selector_holo_dark =
    2131230834;

  public static final int abc_list_selector_holo_light =
    2131230835;

  public static final int abc_menu_hardkey_panel_mtrl_mult =
    2131230836;

  public static final int abc_popup_background_mtrl_mult =
    2131230837;

  public static final int abc_ratingbar_indicator_material =
    2131230838;

  public static final int abc_ratingbar_material =
    2131230839;

  public static final int abc_ratingbar_small_material =
    2131230840;

  public static final int abc_scrubber_control_off_mtrl_alpha =
    2131230841;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 =
    2131230842;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 =
    2131230843;

  public static final int abc_scrubber_primary_mtrl_alpha =
    2131230844;

  public static final int abc_scrubber_track_mtrl_alpha =
    2131230845;

  public static final int abc_seekbar_thumb_material =
    2131230846;

  public static final int abc_seekbar_tick_mark_material =
    2131230847;

  public static final int abc_seekbar_track_material =
    2131230848;

  public static final int abc_spinner_mtrl_am_alpha =
    2131230849;

  public static final int abc_spinner_textfield_background_material =
    2131230850;

  public static final int abc_star_black_48dp =
    2131230851;

  public static final int abc_star_half_black_48dp =
    2131230852;

  public static final int abc_switch_thumb_material =
    2131230853;

  public static final int abc_switch_track_mtrl_alpha =
    2131230854;

  public static final int abc_tab_indicator_material =
    2131230855;

  public static final int abc_tab_indicator_mtrl_alpha =
    2131230856;

  public static final int abc_text_cursor_material =
    2131230857;

  public static final int abc_text_select_handle_left_mtrl =
    2131230858;

  public static final int abc_text_select_handle_middle_mtrl =
    2131230859;

  public static final int abc_text_select_handle_right_mtrl =
    2131230860;

  public static final int abc_textfield_activated_mtrl_alpha =
    2131230861;

  public static final int abc_textfield_default_mtrl_alpha =
    2131230862;

  public static final int abc_textfield_search_activated_mtrl_alpha =
    2131230863;

  public static final int abc_textfield_search_default_mtrl_alpha =
    2131230864;

  public static final int abc_textfield_search_material =
    2131230865;

  /**
   * This closes the unbroken run: 2131230866 - 2131230788 + 1 = 79 values, one for each of the 79
   * fields from the top of the class down to here.
   */
  public static final int abc_vector_test =
    2131230866;

  /**
   * The sequence jumps here, since 2131230867 is given to no field in this class, so a value
   * cannot be worked out from a field's position among its neighbours; callers should refer to the
   * name.
   */
  public static final int action_button_pressed =
    2131230868;

  public static final int action_button_unpressed =
    2131230869;

  /**
   * Shorter declarations sit on one line, but the rule is the same; the jump from 2131230869 to
   * 2131230892 leaves 22 numbers unassigned in this class.
   */
  public static final int avd_hide_password = 2131230892;

  public static final int avd_show_password = 2131230893;

  public static final int border_black = 2131230956;

  /**
   * The btn_ fields run 2131230960 to 2131230967 with no gap, while border_black just above sits
   * at 2131230956, three numbers earlier.
   */
  public static final int btn_checkbox_checked_mtrl =
    2131230960;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation =
    2131230961;

  public static final int btn_checkbox_unchecked_mtrl =
    2131230962;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation =
    2131230963;

  public static final int btn_radio_off_mtrl = 2131230964;

  public static final int btn_radio_off_to_on_mtrl_animation =
    2131230965;

  public static final int btn_radio_on_mtrl = 2131230966;

  public static final int btn_radio_on_to_off_mtrl_animation =
    2131230967;

  /**
   * The fields beginning common_ take 2131231011 through 2131231029 without a break, 19 fields for
   * 19 consecutive values.
   */
  public static final int common_full_open_on_phone =
    2131231011;

  public static final int common_google_signin_btn_icon_dark =
    2131231012;

  public static final int common_google_signin_btn_icon_dark_focused =
    2131231013;

  public static final int common_google_signin_btn_icon_dark_normal =
    2131231014;

  public static final int common_google_signin_btn_icon_dark_normal_background =
    2131231015;

  public static final int common_google_signin_btn_icon_disabled =
    2131231016;

  public static final int common_google_signin_btn_icon_light =
    2131231017;

  public static final int common_google_signin_btn_icon_light_focused =
    2131231018;

  public static final int common_google_signin_btn_icon_light_normal =
    2131231019;

  public static final int common_google_signin_btn_icon_light_normal_background =
    2131231020;

  public static final int common_google_signin_btn_text_dark =
    2131231021;

  public static final int common_google_signin_btn_text_dark_focused =
    2131231022;

  public static final int common_google_signin_btn_text_dark_normal =
    2131231023;

  public static final int common_google_signin_btn_text_dark_normal_background =
    2131231024;

  public static final int common_google_signin_btn_text_disabled =
    2131231025;

  public static final int common_google_signin_btn_text_light =
    2131231026;

  public static final int common_google_signin_btn_text_light_focused =
    2131231027;

  public static final int common_google_signin_btn_text_light_normal =
    2131231028;

  public static final int common_google_signin_btn_text_light_normal_background =
    2131231029;

  public static final int design_fab_background =
    2131231049;

  public static final int design_ic_visibility =
    2131231050;

  public static final int design_ic_visibility_off =
    2131231051;

  public static final int design_password_eye =
    2131231052;

  public static final int design_snackbar_background =
    2131231053;

  /**
   * Three fields begin fen__ with a doubled underscore, used as written; their values are
   * 2131231127, 2131231129 and 2131231130, with 2131231128 skipped between the first two.
   */
  public static final int fen__background_fill =
    2131231127;

  public static final int fen__progress =
    2131231129;

  public static final int fen__progress_fill =
    2131231130;

  public static final int googleg_disabled_color_18 =
    2131231142;

  public static final int googleg_standard_color_18 =
    2131231143;

  public static final int grx_close = 2131231159;

  public static final int grx_push_button_share =
    2131231160;

  public static final int ic_arrow_back_black_24 =
    2131231202;

  public static final int ic_baseline_arrow_back_ios_24 =
    2131231218;

  public static final int ic_baseline_arrow_forward_ios_24 =
    2131231219;

  public static final int ic_baseline_close_24 = 2131231220;

  public static final int ic_baseline_pause_24 =
    2131231221;

  /**
   * 2131231222 is skipped between ic_baseline_pause_24 and this field, another gap that makes
   * positional arithmetic on these values unreliable.
   */
  public static final int ic_baseline_play_arrow_24 =
    2131231223;

  public static final int ic_baseline_play_circle_outline_24 =
    2131231224;

  public static final int ic_call_answer =
    2131231235;

  public static final int ic_call_answer_low =
    2131231236;

  public static final int ic_call_answer_video =
    2131231237;

  public static final int ic_call_answer_video_low =
    2131231238;

  public static final int ic_call_decline = 2131231239;

  public static final int ic_call_decline_low =
    2131231240;

  public static final int ic_clear_black_24 =
    2131231249;

  public static final int ic_clock_black_24dp =
    2131231251;

  public static final int ic_custom_progress =
    2131231264;

  public static final int ic_keyboard_black_24dp =
    2131231329;

  public static final int ic_launcher = 2131231330;

  public static final int ic_m3_chip_check = 2131231343;

  public static final int ic_m3_chip_checked_circle =
    2131231344;

  public static final int ic_m3_chip_close = 2131231345;

  public static final int ic_mtrl_checked_circle =
    2131231354;

  public static final int ic_mtrl_chip_checked_black =
    2131231355;

  public static final int ic_mtrl_chip_checked_circle =
    2131231356;

  public static final int ic_mtrl_chip_close_circle =
    2131231357;

  public static final int ic_search_black_24 = 2131231411;

  public static final int indeterminate_static =
    2131231519;

  /**
   * Fields beginning m3_ occupy 2131231559 through 2131231569 consecutively;
   * material_cursor_drawable then resumes at 2131231571, skipping 2131231570.
   */
  public static final int m3_avd_hide_password =
    2131231559;

  public static final int m3_avd_show_password =
    2131231560;

  public static final int m3_bottom_sheet_drag_handle =
    2131231561;

  public static final int m3_password_eye =
    2131231562;

  public static final int m3_popupmenu_background_overlay =
    2131231563;

  public static final int m3_radiobutton_ripple =
    2131231564;

  public static final int m3_selection_control_ripple =
    2131231565;

  public static final int m3_tabs_background =
    2131231566;

  public static final int m3_tabs_line_indicator =
    2131231567;

  public static final int m3_tabs_rounded_line_indicator =
    2131231568;

  public static final int m3_tabs_transparent_background =
    2131231569;

  public static final int material_cursor_drawable =
    2131231571;

  public static final int material_ic_calendar_black_24dp =
    2131231572;

  public static final int material_ic_clear_black_24dp =
    2131231573;

  public static final int material_ic_edit_black_24dp =
    2131231574;

  public static final int material_ic_keyboard_arrow_left_black_24dp =
    2131231575;

  public static final int material_ic_keyboard_arrow_next_black_24dp =
    2131231576;

  public static final int material_ic_keyboard_arrow_previous_black_24dp =
    2131231577;

  public static final int material_ic_keyboard_arrow_right_black_24dp =
    2131231578;

  public static final int material_ic_menu_arrow_down_black_24dp =
    2131231579;

  public static final int material_ic_menu_arrow_up_black_24dp =
    2131231580;

  /**
   * maximise at 2131231581 ends a run, and the next field jumps to 2131231665, leaving 83 numbers
   * unassigned in this class.
   */
  public static final int maximise = 2131231581;

  public static final int mtrl_bottomsheet_drag_handle =
    2131231665;

  public static final int mtrl_checkbox_button =
    2131231666;

  public static final int mtrl_checkbox_button_checked_unchecked =
    2131231667;

  public static final int mtrl_checkbox_button_icon =
    2131231668;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate =
    2131231669;

  public static final int mtrl_checkbox_button_icon_checked_unchecked =
    2131231670;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked =
    2131231671;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked =
    2131231672;

  public static final int mtrl_checkbox_button_icon_unchecked_checked =
    2131231673;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate =
    2131231674;

  public static final int mtrl_checkbox_button_unchecked_checked =
    2131231675;

  public static final int mtrl_dialog_background =
    2131231676;

  public static final int mtrl_dropdown_arrow =
    2131231677;

  public static final int mtrl_ic_arrow_drop_down =
    2131231678;

  public static final int mtrl_ic_arrow_drop_up =
    2131231679;

  public static final int mtrl_ic_cancel = 2131231680;

  public static final int mtrl_ic_check_mark = 2131231681;

  public static final int mtrl_ic_checkbox_checked =
    2131231682;

  public static final int mtrl_ic_checkbox_unchecked =
    2131231683;

  public static final int mtrl_ic_error = 2131231684;

  public static final int mtrl_ic_indeterminate =
    2131231685;

  public static final int mtrl_navigation_bar_item_background =
    2131231686;

  public static final int mtrl_popupmenu_background =
    2131231687;

  public static final int mtrl_popupmenu_background_overlay =
    2131231688;

  /**
   * Nothing in Java enforces the ascending or unique values; they hold only because each literal
   * is written that way, so a new field needs its number checked against its neighbours by hand.
   */
  public static final int mtrl_switch_thumb =
    2131231689;

  public static final int mtrl_switch_thumb_checked =
    2131231690;

  public static final int mtrl_switch_thumb_checked_pressed =
    2131231691;

  public static final int mtrl_switch_thumb_checked_unchecked =
    2131231692;

  public static final int mtrl_switch_thumb_pressed =
    2131231693;

  public static final int mtrl_switch_thumb_pressed_checked =
    2131231694;

  public static final int mtrl_switch_thumb_pressed_unchecked =
    2131231695;

  public static final int mtrl_switch_thumb_unchecked =
    2131231696;

  public static final int mtrl_switch_thumb_unchecked_checked =
    2131231697;

  public static final int mtrl_switch_thumb_unchecked_pressed =
    2131231698;

  public static final int mtrl_switch_track =
    2131231699;

  public static final int mtrl_switch_track_decoration =
    2131231700;

  /**
   * This is the last literal before mute, and the static block gives mute 2131231702, the next
   * number up, so the ascending order continues across the blank final.
   */
  public static final int mtrl_tabs_default_indicator =
    2131231701;

  /**
   * Declared without an initializer, so it is a blank final rather than a constant variable: it
   * cannot appear in a switch case label, and a read from another class loads the field at run
   * time and first triggers this class's static initialization. Java requires it to be assigned
   * exactly once, which the static block does.
   */
  public static final int mute;

  public static final int navigation_empty_icon =
    2131231712;

  /**
   * The notification_ fields count up from 2131231724 to 2131231730, then skip 2131231731 and
   * later 2131231733 and 2131231734.
   */
  public static final int notification_action_background =
    2131231724;

  public static final int notification_bg = 2131231725;

  public static final int notification_bg_low =
    2131231726;

  public static final int notification_bg_low_normal =
    2131231727;

  public static final int notification_bg_low_pressed =
    2131231728;

  public static final int notification_bg_normal =
    2131231729;

  public static final int notification_bg_normal_pressed =
    2131231730;

  public static final int notification_icon_background =
    2131231732;

  public static final int notification_oversize_large_icon_bg =
    2131231735;

  public static final int notification_template_icon_bg =
    2131231736;

  public static final int notification_template_icon_low_bg =
    2131231737;

  public static final int notification_tile_bg =
    2131231738;

  public static final int notify_panel_notification_icon_bg =
    2131231739;

  /**
   * Gaps widen toward the end: 2131231772, then 2131231827, then 2131231885 for the next two
   * fields, each still strictly above the one before.
   */
  public static final int progress_rotate_anim =
    2131231772;

  public static final int selector_action_button =
    2131231827;

  public static final int test_level_drawable =
    2131231885;

  public static final int tooltip_frame_dark =
    2131231894;

  /**
   * 2131231895 is the highest value given by a literal; only unmute, set in the static block, goes
   * above it.
   */
  public static final int tooltip_frame_light =
    2131231895;

  /**
   * Same blank-final form as mute; no code in this class reads it before the static block assigns
   * it, so its default of 0 is never observed here.
   */
  public static final int unmute;

  // Assigned at class initialization, so these two are not inlined as compile-time constants
  static {
    // 2131231702 sits one above mtrl_tabs_default_indicator (2131231701) and below
    // navigation_empty_icon (2131231712), so mute keeps the ascending order its declaration
    // position implies. Both assignments are needed, because leaving either out is a compile error
    // for a blank final static field.
    mute = 2131231702;
    // 2131231924 is 29 above tooltip_frame_light (2131231895), making unmute the largest number in
    // the class; it is still 16251723 short of Integer.MAX_VALUE, 2147483647, so every value here
    // fits in an int.
    unmute = 2131231924;
  }
}
