/*
 * Holds the integer resource identifiers used by this module's screens, with one nested holder
 * class for each resource kind: colors, dimensions, drawables, layouts, strings, styles, XML
 * resources and view ids. Nothing here runs at runtime beyond the constant fields. The activities
 * read these values and pass them to Android calls such as setContentView and findViewById, which
 * resolve them against the resources packaged with the app. Each value must match the id of its
 * packaged resource; otherwise a lookup returns the wrong resource, throws a not-found error, or
 * (for findViewById) returns null.
 */
package com.samsung.android.app.calendar.commonnotificationtype;

/**
 * Final, with a private constructor, so it serves only as a namespace. Every field is a static
 * final int set from a literal, so javac treats it as a compile-time constant and copies the
 * number into each class that reads it. After a value changes here, every class that uses it must
 * be recompiled or it keeps the old number.
 */
public final class ResourceIds {

    /**
     * Private so that neither this class nor any nested holder can be instantiated; each nested
     * holder repeats the same private constructor.
     */
    private ResourceIds() {
    }

    /**
     * Color resource ids; a value from here is turned into an ARGB color with Context.getColor,
     * the same call the activities make with their literal color ids.
     */
    public static final class color {
        public static final int alert_type_text_color = 2131099745;
        public static final int common_description_text_color = 2131100128;
        public static final int preference_description_text_color = 2131101620;
        public static final int notification_type_dash_line_color = 2131101328;
        public static final int opentheme_actionbar_bg_color = 2131101339;
        public static final int opentheme_bar_background_color = 2131101356;
        public static final int opentheme_bar_progress_color = 2131101357;
        public static final int opentheme_divider_color = 2131101389;
        public static final int opentheme_icon_tint_color = 2131101443;
        public static final int opentheme_main_text_color = 2131101466;
        public static final int ringtone_picker_seek_bar_background_color = 2131101784;
        public static final int ringtone_picker_seek_bar_icon_tint_color = 2131101785;
        public static final int ringtone_picker_seek_bar_progress_color = 2131101786;
        public static final int theme_rounded_corners_stroke_color = 2131102507;

        private color() {
        }
    }

    /**
     * Dimension resource ids; resolving one through Resources, for example with
     * getDimensionPixelSize, gives a size already scaled to the device density.
     */
    public static final class dimen {
        public static final int alert_type_contents_padding_bottom = 2131165438;
        public static final int alert_type_contents_padding_top = 2131165439;
        public static final int alert_type_description_margin_bottom = 2131165440;
        public static final int alert_type_description_min_height = 2131165441;
        public static final int alert_type_description_text_margin_bottom = 2131165442;
        public static final int alert_type_description_text_margin_horizontal = 2131165443;
        public static final int alert_type_description_text_size = 2131165444;
        public static final int alert_type_description_width = 2131165445;
        public static final int alert_type_preview_height = 2131165446;
        public static final int alert_type_preview_margin_bottom = 2131165447;
        public static final int alert_type_preview_width = 2131165448;
        public static final int common_navigation_bar_height = 2131165643;
        public static final int floating_bottom_layout_height = 2131165909;
        public static final int recycler_view_bottom_fading_edge_with_bottom_view_size = 2131167413;
        public static final int recycler_view_top_fading_edge_size = 2131167414;
        public static final int ringtone_picker_list_divider_padding_end = 2131167542;
        public static final int ringtone_picker_list_divider_padding_start = 2131167543;
        public static final int ringtone_picker_list_padding_bottom = 2131167544;
        public static final int ringtone_picker_list_padding_top = 2131167545;
        public static final int ringtone_picker_preference_margin_bottom = 2131167546;
        public static final int ringtone_picker_volume_control_view_icon_size = 2131167547;
        public static final int ringtone_picker_volume_control_view_margin_bottom = 2131167548;
        public static final int ringtone_picker_volume_control_view_padding_end = 2131167549;
        public static final int ringtone_picker_volume_control_view_padding_start = 2131167550;
        public static final int ringtone_picker_volume_control_view_padding_vertical = 2131167551;
        public static final int volume_seek_bar_layout_height = 2131168599;

        private dimen() {
        }
    }

    /**
     * Drawable resource ids, for calls such as setImageResource or setBackgroundResource.
     */
    public static final class drawable {
        public static final int ic_alert_type_moderate_off = 2131231253;
        public static final int ic_alert_type_moderate_on = 2131231254;
        public static final int ic_alert_type_strong_off = 2131231255;
        public static final int ic_alert_type_weak_off = 2131231256;
        public static final int ic_alert_type_weak_off_reminder = 2131231257;
        public static final int ringtone_list_divider = 2131231749;
        public static final int ringtone_picker_icon_volume_icon = 2131231750;

        private drawable() {
        }
    }

    /**
     * Layout resource ids. setContentView inflates the named layout and replaces the activity's
     * content, so it must run before any findViewById of a ViewIds entry, as it does in both
     * activities' onCreate.
     */
    public static final class layout {
        public static final int layout_ringtone_volume_seek_bar = 2131559243;
        /**
         * Inflated by NotificationTypeSettingsActivity.onCreate; that activity's
         * initExtendedToolBar looks up toolbar, app_bar and collapsing_toolbar in this layout and
         * null-checks only the last.
         */
        public static final int activity_notification_type = 2131558411;
        /**
         * Inflated by RingtonePickerActivity.onCreate and searched by the same toolbar lookups.
         */
        public static final int activity_ringtone_picker = 2131558418;
        public static final int fragment_ringtone_picker = 2131558843;
        public static final int item_ringtone_picker_single_choice = 2131559214;
        public static final int layout_setting_notification_type_select_preference = 2131559248;
        public static final int layout_setting_preference = 2131559249;
        public static final int layout_setting_switch_preference = 2131559250;
        public static final int layout_setting_switch_preference_vertical = 2131559251;
        public static final int ringtone_list_empty_footer = 2131559568;
        public static final int view_common_extended_toolbar = 2131560188;
        public static final int view_extended_toolbar = 2131560192;

        private layout() {
        }
    }

    /**
     * String resource ids, resolved with getString or getText; storing the id rather than the text
     * lets the displayed text follow the current locale.
     */
    public static final class string {
        public static final int notification_type_medium_button_description = 2131952870;
        public static final int notification_type_strong_button_description = 2131952871;
        public static final int preferences_notification_type_medium_description_for_phone = 2131953026;
        public static final int preferences_notification_type_medium_description_for_tablet = 2131953027;
        public static final int preferences_notification_type_strong_description_for_phone = 2131953029;
        public static final int preferences_notification_type_strong_description_for_tablet = 2131953030;
        public static final int preferences_notification_type_weak_description = 2131953032;
        public static final int sec_ringtone_category_open_theme = 2131953295;
        public static final int string_alert_silent = 2131953544;
        public static final int string_default_notification_sound = 2131953622;
        public static final int string_ignore_sound_settings_summary_phone = 2131953748;
        public static final int string_ignore_sound_settings_summary_tablet = 2131953749;
        public static final int string_ignore_sound_settings_title = 2131953750;
        public static final int string_long_sound = 2131953761;
        public static final int string_short_sound = 2131953951;
        public static final int string_vibrate_when_sound_plays = 2131954017;
        public static final int string_volume = 2131954019;

        private string() {
        }
    }

    /**
     * Style and theme resource ids, applied through calls such as setTheme or as default styles
     * when views are created.
     */
    public static final class style {
        public static final int NotificationTypeTitle = 2132017716;
        public static final int NotificationTypeTitleParent = 2132017717;
        public static final int Style_ActionButton_CloseMode_Gone = 2132017915;
        public static final int Style_CollapsingToolbar = 2132017920;
        public static final int Style_Toolbar = 2132017933;
        public static final int Style_ToolbarBackground = 2132017934;
        public static final int SwitchPreference = 2132017939;
        public static final int SwitchPreferenceDescription = 2132017940;
        public static final int SwitchPreferenceSwitchFrame = 2132017941;
        public static final int Theme_SEP10_Settings = 2132018328;

        private style() {
        }
    }

    /**
     * Ids of XML resources, read with Resources.getXml or by frameworks that parse XML resources.
     */
    public static final class xml {
        public static final int notification_type_preference = 2132213774;
        public static final int ringtone_picker_preferences = 2132213787;

        private xml() {
        }
    }

    /**
     * View ids looked up with findViewById. The lookup searches only the current content view, so
     * it returns null when the inflated layout lacks the id; AbstractSettingsActivity null-checks
     * fragment_extended_toolbar_content and sesl_floating_toolbar_layout before using them.
     */
    public static final class ViewIds {
        /**
         * Both subclasses' initExtendedToolBar pass this view to ToolBarUtils.setCollapseAppBar.
         */
        public static final int app_bar = 2131362049;
        /**
         * Its title colors and title are set only when findViewById finds it.
         */
        public static final int collapsing_toolbar = 2131362351;
        public static final int coordinator_layout = 2131362387;
        /**
         * Content container; it and its first child, when that child is a LinearLayout, get
         * background resources on each resume and configuration change.
         */
        public static final int fragment_extended_toolbar_content = 2131362605;
        public static final int icon = 2131363165;
        public static final int moderate_title = 2131363427;
        public static final int notification_type_checkbox_moderate = 2131363501;
        public static final int notification_type_checkbox_strong = 2131363502;
        public static final int notification_type_checkbox_weak = 2131363503;
        public static final int notification_type_medium_container = 2131363504;
        public static final int notification_type_preview_moderate = 2131363505;
        public static final int notification_type_preview_strong = 2131363506;
        public static final int notification_type_preview_weak = 2131363507;
        public static final int notification_type_strong_container = 2131363508;
        public static final int notification_type_weak_container = 2131363509;
        public static final int ringtone_checked_view = 2131363894;
        public static final int ringtone_container = 2131363895;
        public static final int ringtone_item_container = 2131363896;
        public static final int ringtone_item_divider = 2131363897;
        public static final int ringtone_list = 2131363898;
        public static final int ringtone_list_footer_space = 2131363899;
        public static final int ringtone_picker_preference_content = 2131363900;
        public static final int ringtone_scroll_view = 2131363901;
        public static final int sesl_floating_bottom_layout = 2131364027;
        /**
         * Gets equal left and right margins computed in
         * AbstractSettingsActivity.updateTabletLayout.
         */
        public static final int sesl_floating_toolbar_layout = 2131364028;
        public static final int settings_bottom_navigation = 2131364061;
        public static final int strong_title = 2131364187;
        /**
         * Found by each initExtendedToolBar and handed to ToolBarUtils.initToolBar with a
         * navigation handler that calls onBackPressed.
         */
        public static final int toolbar = 2131364327;
        public static final int volume_control_seekbar = 2131364423;
        public static final int volume_control_view = 2131364424;
        public static final int weak_title = 2131364430;

        private ViewIds() {
        }
    }
}
