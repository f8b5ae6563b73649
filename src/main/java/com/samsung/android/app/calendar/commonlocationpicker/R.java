package com.samsung.android.app.calendar.commonlocationpicker;

public final class R {

	private R() {}

	public static final class bool {
		public static final int opentheme_light_navigation_bar_flag = 0x7f050007;
		public static final int sem_window_light_navigation_bar = 0x7f050009;
		public static final int sem_window_light_status_bar = 0x7f05000a;
		public static final int tablet_config = 0x7f050011;

		private bool() {}
	}

	public static final class color {
		public static final int color_common_component = 0x7f0601b8;
		public static final int color_control_activated = 0x7f0601b9;
		public static final int common_actionbar_status_bar_color = 0x7f0601ce;
		public static final int common_bottom_navigation_background_color = 0x7f0601d1;
		public static final int common_bottom_navigation_text_only_text_color = 0x7f0601d4;
		public static final int common_button_ripple_color = 0x7f0601d9;
		public static final int common_controller_ripple_color = 0x7f0601df;
		public static final int common_dialog_body_text_color = 0x7f0601e1;
		public static final int common_dialog_single_choice_description_text_color = 0x7f0601e3;
		public static final int common_dialog_title_text_color = 0x7f0601e4;
		public static final int common_list_divider_color = 0x7f0601f8;
		public static final int common_list_ripple_color = 0x7f0601fc;
		public static final int common_list_sub_header_background_color = 0x7f0601ff;
		public static final int common_list_sub_header_text_color = 0x7f060200;
		public static final int common_views_sub_text_color = 0x7f060209;
		public static final int current_location_background_color = 0x7f06021b;
		public static final int current_location_button_tint_color = 0x7f06021c;
		public static final int location_dialog_link_text_color = 0x7f06032c;
		public static final int location_location_box_main_text_color = 0x7f06032d;
		public static final int location_location_box_sub_text_color = 0x7f06032e;
		public static final int location_menu_text_color = 0x7f06032f;
		public static final int location_picker_button_solid_color_unselect = 0x7f060330;
		public static final int location_picker_button_text_color_select = 0x7f060332;
		public static final int location_picker_button_text_color_unselect = 0x7f060333;
		public static final int location_picker_circle_background_color = 0x7f060334;
		public static final int location_picker_marker_icon_color = 0x7f060335;
		public static final int location_picker_search_delete_icon_tint_color = 0x7f060337;
		public static final int location_picker_search_history_delete_icon_tint_color = 0x7f06033a;
		public static final int location_picker_search_list_icon_tint_color = 0x7f06033b;
		public static final int location_picker_search_list_keyword_highlight_color = 0x7f06033c;
		public static final int location_picker_search_powered_by_text_color = 0x7f06033d;
		public static final int location_picker_search_radio_button_text_color = 0x7f06033e;
		public static final int location_picker_search_radio_selected_tint_color = 0x7f06033f;
		public static final int location_picker_search_radio_unselected_tint_color = 0x7f060340;
		public static final int location_search_view_background_color = 0x7f060347;
		public static final int location_search_view_background_color_selector = 0x7f060348;
		public static final int location_search_view_hint_text_color = 0x7f060349;
		public static final int location_search_voice_icon_color = 0x7f06034a;
		public static final int location_seek_bar_background_color = 0x7f06034b;
		public static final int location_seek_bar_progress_background_tint_color = 0x7f06034c;
		public static final int location_seek_bar_progress_solid_color = 0x7f06034d;
		public static final int location_seek_bar_radius_info_text_color = 0x7f06034e;
		public static final int location_seek_bar_thumb_disabled_color = 0x7f06034f;
		public static final int location_seek_bar_thumb_normal_color = 0x7f060350;
		public static final int location_transition_button_divider_color = 0x7f060351;
		public static final int location_transition_button_selected_text_color = 0x7f060352;
		public static final int location_transition_button_unselected_text_color = 0x7f060353;
		public static final int opentheme_actionbar_bg_color = 0x7f06069b;
		public static final int opentheme_car_list_condition_text_color = 0x7f0606b2;
		public static final int opentheme_car_list_subheader_text_color = 0x7f0606b3;
		public static final int opentheme_divider_color = 0x7f0606cd;
		public static final int opentheme_edit_bottom_bar_bg_color = 0x7f0606e4;
		public static final int opentheme_edit_bottom_bar_text_color = 0x7f0606e5;
		public static final int opentheme_edit_text_cursor_color = 0x7f0606ee;
		public static final int opentheme_floating_current_location_button_background_color = 0x7f0606ff;
		public static final int opentheme_floating_current_location_button_tint_color = 0x7f060701;
		public static final int opentheme_history_icon_tint_color = 0x7f060702;
		public static final int opentheme_keyword_address_text_color = 0x7f060705;
		public static final int opentheme_location_box_main_text_color = 0x7f06070e;
		public static final int opentheme_location_box_sub_text_color = 0x7f06070f;
		public static final int opentheme_location_marker_icon_color = 0x7f060710;
		public static final int opentheme_location_picker_list_footer_text_color = 0x7f060711;
		public static final int opentheme_location_seek_bar_radius_info_text_color = 0x7f060713;
		public static final int opentheme_location_transition_button_divider_color = 0x7f060716;
		public static final int opentheme_location_transition_button_selected_text_color = 0x7f060717;
		public static final int opentheme_location_transition_button_unselected_text_color = 0x7f060718;
		public static final int opentheme_location_voice_search_tint_color = 0x7f060719;
		public static final int opentheme_main_text_color = 0x7f06071a;
		public static final int opentheme_map_search_view_background = 0x7f06071c;
		public static final int opentheme_primary_dark_color = 0x7f060734;
		public static final int opentheme_radio_button_off_color = 0x7f060757;
		public static final int opentheme_radio_button_on_color = 0x7f060758;
		public static final int opentheme_search_button_text_color = 0x7f060769;
		public static final int opentheme_search_clear_all_text_color = 0x7f06076a;
		public static final int opentheme_search_container_background_color = 0x7f06076b;
		public static final int opentheme_search_dialog_body_text_color = 0x7f06076d;
		public static final int opentheme_search_history_delete_icon_tint_color = 0x7f060770;
		public static final int opentheme_search_recent_cancel_icon_tint_color = 0x7f060771;
		public static final int opentheme_search_recent_chip_background = 0x7f060772;
		public static final int opentheme_search_recent_text_color = 0x7f060773;
		public static final int opentheme_search_sub_header_text_color = 0x7f060777;
		public static final int opentheme_search_suggestion_chip_background = 0x7f060778;
		public static final int opentheme_search_suggestion_chip_stroke_color = 0x7f060779;
		public static final int opentheme_search_suggestion_text_color = 0x7f06077a;
		public static final int opentheme_sub_header_background_color = 0x7f06077f;
		public static final int opentheme_sub_header_text_color = 0x7f060780;
		public static final int primary = 0x7f0607c0;
		public static final int primary_dark = 0x7f0607c2;
		public static final int search_clear_all_text_color = 0x7f06085f;
		public static final int search_common_item_highlight_color = 0x7f060861;
		public static final int search_common_item_stroke_color = 0x7f060862;
		public static final int search_common_item_text_color = 0x7f060863;
		public static final int search_history_clear_button_show_shape_color = 0x7f060871;
		public static final int search_history_item_background_color = 0x7f060873;
		public static final int search_history_item_text_color = 0x7f060874;
		public static final int search_item_cancel_button_bg = 0x7f060876;
		public static final int search_suggestion_item_background_color = 0x7f06087e;
		public static final int summary_color = 0x7f060aec;
		public static final int theme_color = 0x7f060b29;
		public static final int theme_text_color = 0x7f060b2c;

		private color() {}
		public static final int navigation_mode_button_text = 0x7f060bd2;
		public static final int sesl_search_view_background_hint_text_color_dark = 0x7f060bd3;
		public static final int sesl_search_view_background_icon_color_dark = 0x7f060bd4;
		public static final int sesl_search_view_background_icon_color_light = 0x7f060bd5;
		public static final int sesl_search_view_background_text_color_dark = 0x7f060bd6;
		public static final int sesl_search_view_background_text_color_light = 0x7f060bd7;
		public static final int sesl_search_view_hint_text_color = 0x7f060bd8;
	}

	public static final class dimen {
		public static final int car_condition_list_item_margin_start = 0x7f070175;
		public static final int car_header_text_size = 0x7f070176;
		public static final int car_sub_header_bottom_padding = 0x7f070177;
		public static final int car_sub_header_text_size = 0x7f070178;
		public static final int change_search_area_button_text_size = 0x7f0701a2;
		public static final int change_search_region_button_min_height = 0x7f0701a3;
		public static final int change_search_region_button_min_width = 0x7f0701a4;
		public static final int current_icon_size = 0x7f0701fa;
		public static final int list_group_header_button_margin_end = 0x7f0703c3;
		public static final int list_group_header_content_margin_bottom = 0x7f0703c4;
		public static final int list_group_header_content_margin_top = 0x7f0703c5;
		public static final int list_group_header_margin_horizontal = 0x7f0703c6;
		public static final int list_group_header_margin_top = 0x7f0703c7;
		public static final int list_item_container_min_height = 0x7f0703c8;
		public static final int list_item_icon_end_padding = 0x7f0703c9;
		public static final int list_item_icon_size = 0x7f0703ca;
		public static final int list_item_main_text_size = 0x7f0703cb;
		public static final int list_item_margin_vertical = 0x7f0703cc;
		public static final int list_last_item_margin_bottom = 0x7f0703d2;
		public static final int list_search_view_margin = 0x7f0703d9;
		public static final int location_additional_controller_margin_top = 0x7f0703ef;
		public static final int location_arrive_button_margin_end = 0x7f0703f0;
		public static final int location_box_button_container_min_width = 0x7f0703f1;
		public static final int location_box_button_container_padding_end = 0x7f0703f2;
		public static final int location_box_button_container_padding_start = 0x7f0703f3;
		public static final int location_box_container_margin_bottom = 0x7f0703f4;
		public static final int location_box_container_margin_horizontal = 0x7f0703f5;
		public static final int location_box_main_text_size = 0x7f0703f6;
		public static final int location_box_sub_text_size = 0x7f0703f7;
		public static final int location_box_text_container_margin_start = 0x7f0703f8;
		public static final int location_box_text_container_padding_vertical = 0x7f0703f9;
		public static final int location_box_text_view_min_height = 0x7f0703fa;
		public static final int location_change_margin = 0x7f0703fb;
		public static final int location_floating_toolbar_height = 0x7f0703fc;
		public static final int location_leave_button_margin_end = 0x7f0703fd;
		public static final int location_map_min_height = 0x7f0703fe;
		public static final int location_map_top_padding = 0x7f0703ff;
		public static final int location_map_type_check_view_margin_start = 0x7f070400;
		public static final int location_map_type_icon_margin_horizontal = 0x7f070401;
		public static final int location_map_type_icon_size = 0x7f070402;
		public static final int location_map_type_spinner_margin_start = 0x7f070403;
		public static final int location_map_type_text_view_margin_start = 0x7f070404;
		public static final int location_map_type_text_view_text_size = 0x7f070405;
		public static final int location_map_type_view_margin_vertical = 0x7f070406;
		public static final int location_picker_button_layout_height = 0x7f070407;
		public static final int location_radius_text_margin_bottom = 0x7f070408;
		public static final int location_radius_text_margin_top = 0x7f070409;
		public static final int location_search_list_margin_bottom = 0x7f07040a;
		public static final int location_seek_bar_background_corner_radius = 0x7f07040b;
		public static final int location_seek_bar_container_min_height = 0x7f07040c;
		public static final int location_seek_bar_controller_height = 0x7f07040d;
		public static final int location_seek_bar_horizontal_margin = 0x7f07040e;
		public static final int location_seek_bar_margin_bottom = 0x7f07040f;
		public static final int location_seek_bar_margin_horizontal = 0x7f070410;
		public static final int location_seek_bar_radius_info_height = 0x7f070411;
		public static final int location_seek_bar_radius_info_margin_horizontal = 0x7f070412;
		public static final int location_seek_bar_radius_info_text_size = 0x7f070413;
		public static final int location_seek_bar_tickmark_height = 0x7f070414;
		public static final int location_seek_bar_tickmark_width = 0x7f070415;
		public static final int location_seek_bar_width = 0x7f070416;
		public static final int location_suggestion_item_title = 0x7f070417;
		public static final int location_text_size_large = 0x7f07041e;
		public static final int location_text_size_medium = 0x7f07041f;
		public static final int location_text_size_small = 0x7f070420;
		public static final int location_transition_button_divider_margin_end = 0x7f070421;
		public static final int location_transition_button_divider_margin_start = 0x7f070422;
		public static final int location_transition_button_padding = 0x7f070423;
		public static final int location_transition_button_text_size = 0x7f070424;
		public static final int location_transition_layout_height = 0x7f070425;
		public static final int location_transition_layout_margin_bottom = 0x7f070426;
		public static final int location_transition_layout_margin_start = 0x7f070427;
		public static final int permission_desc_line_spacing = 0x7f0707e7;
		public static final int powered_by_foursquare_text_size = 0x7f070807;
		public static final int progress_bar_description_text_size = 0x7f07082e;
		public static final int raised_button_text_size = 0x7f0708b3;
		public static final int search_actionbar_container_margin_vertical = 0x7f070944;
		public static final int search_actionbar_margin_bottom = 0x7f070945;
		public static final int search_actionbar_margin_top = 0x7f070946;
		public static final int search_actionbar_search_view_height_port = 0x7f070947;
		public static final int search_actionbar_search_view_margin = 0x7f070948;
		public static final int search_actionbar_search_view_margin_for_popup_over = 0x7f070949;
		public static final int search_history_custom_view_group_margin_bottom = 0x7f070963;
		public static final int search_history_custom_view_group_margin_horizontal = 0x7f070964;
		public static final int search_history_item_margin_bottom = 0x7f070965;
		public static final int search_history_item_margin_end = 0x7f070966;
		public static final int search_history_item_text_padding_end = 0x7f070967;
		public static final int search_history_item_text_padding_start = 0x7f070968;
		public static final int search_history_remove_button_size = 0x7f070969;
		public static final int search_history_remove_icon_margin_end = 0x7f07096a;
		public static final int search_show_button_background_radius = 0x7f070970;
		public static final int search_view_height = 0x7f070979;
		public static final int search_view_margin_horizontal = 0x7f07097b;
		public static final int winset_list_divider_left_right_margins = 0x7f070edd;
		public static final int winset_list_item_bottom_padding = 0x7f070edf;
		public static final int winset_list_item_min_height = 0x7f070ee2;
		public static final int winset_list_item_start_end_padding = 0x7f070ee5;
		public static final int winset_list_item_top_padding = 0x7f070ee7;
		public static final int winset_list_separator_height = 0x7f070eea;
		public static final int winset_list_sub_header_height = 0x7f070eed;
		public static final int winset_list_sub_header_start_padding = 0x7f070eee;
		public static final int winset_list_sub_header_text_bottom_padding = 0x7f070eef;
		public static final int winset_list_sub_header_text_height = 0x7f070ef0;
		public static final int winset_list_sub_header_text_size = 0x7f070ef1;
		public static final int winset_list_sub_header_text_top_padding = 0x7f070ef2;
		public static final int winset_list_sub_header_top_padding = 0x7f070ef3;

		private dimen() {}
		public static final int reminder_dialog_default_anchor_dim_amount = 0x7f070ef4;
		public static final int search_actionbar_slider_bar_height = 0x7f070ef5;
	}

	public static final class drawable {
		public static final int dropdown_check = 0x7f080190;
		public static final int ic_search_location = 0x7f080297;
		public static final int list_border_item_ripple = 0x7f0802b7;
		public static final int list_history_item_ripple = 0x7f0802c0;
		public static final int location_current_button = 0x7f0802c5;
		public static final int location_radius_background = 0x7f0802c6;
		public static final int location_search_view_background_container_list = 0x7f0802c7;
		public static final int location_search_view_background_container_map = 0x7f0802c8;
		public static final int search_history_delete_bg = 0x7f080413;
		public static final int search_show_button_background = 0x7f080419;
		public static final int search_suggestion_list_divider = 0x7f08041a;
		public static final int common_search_view_cursor_primary = 0x7f08016f;
		public static final int calendar_ic_places_home = 0x7f080128;
		public static final int calendar_ic_places_location = 0x7f080129;
		public static final int calendar_ic_places_work = 0x7f08012a;
		public static final int calendar_ic_remove = 0x7f08012b;
		public static final int calendar_ic_search_recent = 0x7f08012c;
		public static final int ic_calendar_map_car = 0x7f080220;
		public static final int ic_location_marker = 0x7f080255;
		public static final int kakao_map = 0x7f0802b2;
		public static final int location_controller_background = 0x7f0802c4;
		public static final int maps_pin_google = 0x7f0802d5;
		public static final int reminder_ic_search_school = 0x7f0803d9;
		public static final int reminder_search_ic_favorite = 0x7f0803f6;

		private drawable() {}
	}

	public static final class id {
		public static final int add_app_bar_group = 0x7f0a006a;
		public static final int additional_control = 0x7f0a00c4;
		public static final int additional_control_scroll_view = 0x7f0a00c5;
		public static final int app_bar_menu_cancel = 0x7f0a0102;
		public static final int app_bar_menu_save = 0x7f0a0103;
		public static final int arrive_button = 0x7f0a010e;
		public static final int bottom_bridge = 0x7f0a0146;
		public static final int car_app_bar_layout = 0x7f0a0166;
		public static final int car_arrive = 0x7f0a0167;
		public static final int car_bt_container = 0x7f0a0168;
		public static final int car_bt_name = 0x7f0a0169;
		public static final int car_bt_name_container = 0x7f0a016a;
		public static final int car_bt_nested_scroll_view = 0x7f0a016b;
		public static final int car_bt_toolbar = 0x7f0a016c;
		public static final int car_condition_header = 0x7f0a016d;
		public static final int car_depart = 0x7f0a016e;
		public static final int collapsing_app_bar = 0x7f0a022a;
		public static final int container = 0x7f0a0249;
		public static final int current_location_button = 0x7f0a0269;
		public static final int floating_bottom_layout = 0x7f0a031e;
		public static final int group_button = 0x7f0a0539;
		public static final int group_layout = 0x7f0a053b;
		public static final int group_title = 0x7f0a053e;
		public static final int item_delete = 0x7f0a05a0;
		public static final int item_divider = 0x7f0a05a1;
		public static final int item_prefix_icon = 0x7f0a05a4;
		public static final int item_title = 0x7f0a05ad;
		public static final int leave_button = 0x7f0a05bf;
		public static final int list_container = 0x7f0a05ed;
		public static final int location_app_bar_layout = 0x7f0a0609;
		public static final int location_app_tool_bar = 0x7f0a060a;
		public static final int location_box = 0x7f0a060b;
		public static final int location_box_main_text = 0x7f0a060d;
		public static final int location_box_sub_text = 0x7f0a060e;
		public static final int location_change_region_button = 0x7f0a0610;
		public static final int location_picker_search_list = 0x7f0a0611;
		public static final int main_frame = 0x7f0a0619;
		public static final int map_change_spinner = 0x7f0a0625;
		public static final int map_container = 0x7f0a0626;
		public static final int map_main = 0x7f0a0627;
		public static final int map_type_dropdown_check = 0x7f0a0628;
		public static final int map_type_dropdown_icon = 0x7f0a0629;
		public static final int map_type_icon = 0x7f0a062a;
		public static final int map_type_text = 0x7f0a062b;
		public static final int middle_bridge = 0x7f0a065b;
		public static final int picker_search_view = 0x7f0a0719;
		public static final int powered_by_text_view = 0x7f0a0739;
		public static final int radius_container = 0x7f0a07d6;
		public static final int radius_control_seekbar = 0x7f0a07d7;
		public static final int radius_info = 0x7f0a07d8;
		public static final int remove_button = 0x7f0a07ee;
		public static final int rounded_corner_container = 0x7f0a0844;
		public static final int search_container = 0x7f0a085a;
		public static final int search_field_view = 0x7f0a085d;
		public static final int search_history_group_container = 0x7f0a086f;
		public static final int search_keyword = 0x7f0a0873;
		public static final int search_result_container = 0x7f0a087e;
		public static final int search_view_end_area = 0x7f0a0881;
		public static final int search_view_start_area = 0x7f0a0882;
		public static final int sesl_floating_toolbar_layout = 0x7f0a08bc;
		public static final int toolbar = 0x7f0a09e7;
		public static final int transition_container = 0x7f0a09f9;
		public static final int transition_divider = 0x7f0a09fb;
		public static final int web_view = 0x7f0a0a51;
		public static final int description = 0x7f0a028f;
		public static final int permission_layout = 0x7f0a0700;
		public static final int progressBar = 0x7f0a0782;
		public static final int current_location_container = 0x7f0a026a;
		public static final int location_box_container = 0x7f0a060c;
		public static final int location_box_text_container = 0x7f0a060f;
		public static final int search_keyword_item_container = 0x7f0a0874;
		public static final int toolbar_map_change_spinner = 0x7f0a09e8;
		public static final int toolbar_search_field_view = 0x7f0a09eb;
		public static final int toolbar_search_view_container = 0x7f0a09ec;

		private id() {}
		public static final int dummy_space = 0x7f0a0ac0;
		public static final int image_collection_container = 0x7f0a0ac1;
		public static final int map_change_button = 0x7f0a0ac2;
		public static final int parentPanel = 0x7f0a0ac3;
		public static final int search_close_btn = 0x7f0a0ac4;
		public static final int search_view_container = 0x7f0a0ac5;
		public static final int search_voice_btn = 0x7f0a0ac6;
	}

	public static final class layout {
		public static final int car_act = 0x7f0d011d;
		public static final int item_location_picker_group = 0x7f0d032b;
		public static final int layout_location_additional_radius = 0x7f0d033b;
		public static final int layout_location_addtional_transition = 0x7f0d033c;
		public static final int layout_location_box = 0x7f0d033d;
		public static final int layout_search_history_group = 0x7f0d034c;
		public static final int layout_search_history_item = 0x7f0d034d;
		public static final int layout_search_result = 0x7f0d034e;
		public static final int layout_suggestion_item = 0x7f0d0357;
		public static final int location_act = 0x7f0d036f;
		public static final int location_list_frag = 0x7f0d0370;
		public static final int location_map_frag = 0x7f0d0371;
		public static final int location_map_type_spinner_dropdown = 0x7f0d0372;
		public static final int location_map_type_spinner_view = 0x7f0d0373;
		public static final int location_search_input_bar = 0x7f0d0374;
		public static final int search_progress = 0x7f0d0678;
		public static final int webview_fragment = 0x7f0d070e;
		public static final int location_search_input_toolbar = 0x7f0d0375;

		private layout() {}
	}

	public static final class menu {
		public static final int location_app_bar_menu = 0x7f0f0000;

		private menu() {}
	}

	public static final class string {
		public static final int enable_location = 0x7f1301bd;
		public static final int location_car_bt_name = 0x7f130410;
		public static final int location_custom = 0x7f130411;
		public static final int location_get_in_the_car = 0x7f130412;
		public static final int location_get_out_of_the_car = 0x7f130413;
		public static final int location_map_type_google_map = 0x7f130414;
		public static final int location_map_type_kakao_map = 0x7f130415;
		public static final int location_near_me = 0x7f130416;
		public static final int location_open_to_show_oversea_address = 0x7f130417;
		public static final int location_picker = 0x7f130418;
		public static final int location_picker_address_empty = 0x7f130419;
		public static final int location_picker_cant_detect_current_location = 0x7f13041a;
		public static final int location_picker_current_location = 0x7f13041b;
		public static final int location_picker_radius = 0x7f13041c;
		public static final int location_picker_when_i_arrive = 0x7f13041d;
		public static final int location_picker_when_i_leave = 0x7f13041e;
		public static final int location_result_footer = 0x7f13041f;
		public static final int location_search_type_address = 0x7f130421;
		public static final int map_style_json = 0x7f130445;
		public static final int menu_preferences = 0x7f130467;
		public static final int no_application_available = 0x7f1304dc;
		public static final int samsung_place_legal_body_global = 0x7f13062e;
		public static final int samsung_place_legal_body_korea = 0x7f13062f;
		public static final int samsung_place_legal_title = 0x7f130630;
		public static final int search = 0x7f130685;
		public static final int string_add_home = 0x7f13077f;
		public static final int string_add_place = 0x7f130783;
		public static final int string_add_workplace = 0x7f130787;
		public static final int string_allow = 0x7f13078e;
		public static final int string_cancel = 0x7f1307aa;
		public static final int string_change_search_area = 0x7f1307b0;
		public static final int string_clear = 0x7f1307b5;
		public static final int string_clear_search_history = 0x7f1307b6;
		public static final int string_condition = 0x7f1307c5;
		public static final int string_delete_s = 0x7f1307dc;
		public static final int string_done = 0x7f1307e9;
		public static final int string_header_search_area = 0x7f13084c;
		public static final int string_here = 0x7f13084d;
		public static final int string_no_network_connection = 0x7f13088a;
		public static final int string_no_results_found = 0x7f13088b;
		public static final int string_places = 0x7f1308b4;
		public static final int string_recommended_place = 0x7f1308c7;
		public static final int string_saved_place = 0x7f1308dd;
		public static final int string_search_address = 0x7f1308e0;
		public static final int string_search_area = 0x7f1308e1;
		public static final int string_search_history = 0x7f1308e2;
		public static final int string_search_location = 0x7f1308e3;
		public static final int string_searching = 0x7f1308e4;
		public static final int string_title_search_results = 0x7f130946;
		public static final int talkback_header = 0x7f13097f;
		public static final int turn_on_location_necessary = 0x7f1309c0;

		private string() {}
		public static final int OK_string = 0x7f1309ff;
		public static final int add_item = 0x7f130a00;
		public static final int clear_all = 0x7f130a01;
		public static final int container_home = 0x7f130a02;
		public static final int container_others = 0x7f130a03;
		public static final int container_work = 0x7f130a04;
		public static final int location_poi_work_and_home = 0x7f130a05;
		public static final int menu_undo = 0x7f130a06;
		public static final int ok = 0x7f130a07;
		public static final int recent_searches = 0x7f130a08;
		public static final int set_office_address = 0x7f130a09;
		public static final int set_other_address = 0x7f130a0a;
		public static final int settings_home_address = 0x7f130a0b;
		public static final int string_add_profile = 0x7f130a0c;
		public static final int string_car = 0x7f130a0d;
		public static final int string_delete_all = 0x7f130a0e;
		public static final int string_suggestions = 0x7f130a0f;
	}

	public static final class style {
		public static final int Style_BottomNavigationView_Text = 0x7f1402fe;
		public static final int TextAppearance_LocationPicker_History = 0x7f14038e;
		public static final int TextAppearance_LocationPicker_Primary = 0x7f14038f;
		public static final int Theme_SEP10_AppCompat_ToolBar = 0x7f14048e;
		public static final int Theme_SEP10_NoActionBar_Location = 0x7f140494;
		public static final int Theme_SEP10_NoActionBar_Location_Base = 0x7f140495;
		public static final int Winset_List_Sub_Header_Text = 0x7f140781;
		public static final int Winset_List_Sub_Header_Text_CarList = 0x7f140782;

		private style() {}
	}

	public static final class xml {
		public static final int location_searchable = 0x7f170008;

		private xml() {}
	}

}
