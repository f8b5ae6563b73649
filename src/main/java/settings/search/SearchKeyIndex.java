/*
 * Builds the list of searchable settings. The constructor clears a static key-to-title map and
 * refills it with localized titles, some chosen or included only after feature, sales-code,
 * sign-in and platform-version checks. It then turns each key into a SearchEntry through
 * SearchDispatchConsumer. Because the map is static and cleared on each build, the latest
 * instance's context decides the titles.
 */
package settings.search;

import android.content.Context;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

import feature.FeatureToggles;
import signin.SignInHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchKeyIndex {

    /**
     * SearchEntry objects in the map's key order, which HashMap leaves unspecified.
     */
    public final ArrayList entries;
    /**
     * Shared by all instances; SearchDispatchConsumer reads it while the constructor is still
     * running.
     */
    public static final HashMap labels;

    /**
     * 생성자
     *
     * @param context 문자열 리소스를 읽을 Context
     */
    public SearchKeyIndex(Context context) {
        entries = new ArrayList();

        // Clearing first drops keys left from an earlier build, such as the trash key once sign-in
        // has become restricted.
        labels.clear();
        boolean isVzw = FeatureUtils2.isVzwOrVppSalesCode();
        boolean isGarroVo = FeatureToggles.INSTANCE.isEnabled();

        // The sales-code check takes priority; otherwise the feature toggle picks between the
        // current and the older sync title.
        labels.put("settings_sync", context.getString(isVzw
				? R.string.settings_cloud_sync_title_vzw
				: (isGarroVo
                    ? R.string.settings_cloud_sync_title
                    : R.string.settings_cloud_sync_title_old)));
        // The account string is formatted into the sync title as its argument.
        labels.put("settings_graph_sync", context.getString(
                R.string.settings_samsung_cloud_sync,
                context.getString(R.string.samsung_cloud_account)));
        labels.put("settings_time_preset", context.getString(R.string.settings_edit_time_preset));
        labels.put("settings_place_preset", context.getString(R.string.settings_edit_place_preset));
        labels.put("preferences_notification_type_settings", context.getString(R.string.preferences_notification_type_settings_label));
        labels.put("settings_alert_background", context.getString(R.string.alert_background_title));
        labels.put("settings_continuity", context.getString(R.string.continuity_title));
        labels.put("settings_all_day_events", context.getString(R.string.settings_all_day_events));
        labels.put("settings_reminder_add_icon", context.getString(R.string.settings_add_reminder_icon, context.getString(R.string.reminder_all_reminders)));

        //Hide Reminder Trash item
        if (!SignInHelper.INSTANCE.isRestricted()) {
            // When restricted, the key is absent from the map, so no search entry is created for
            // it.
            labels.put("settings_reminder_trash_enable", context.getString(R.string.setting_summary_reminder_trash_enable));
        }

        labels.put("settings_pin_important_reminders_from_top", context.getString(R.string.setting_pin_important_reminders_from_top_label));
        labels.put("settings_set_default_for_send_to_reminder", context.getString(R.string.settings_set_default_for_send_to_reminder));
        labels.put("settings_privacy", context.getString(R.string.privacy_policy));
        labels.put("settings_quick_add_remove_times_from_reminder", context.getString(R.string.settings_quick_add_remove_times_from_reminder));
        labels.put("settings_family_reminder_notification", context.getString(R.string.reminder_family_reminder_notification));
        labels.put("preferences_china_provide_location_information_settings",
                context.getString(R.string.privacy_consent_title));
        labels.put("settings_about_reminder", context.getString(R.string.settings_version_information));
        labels.put("settings_contact_us", context.getString(R.string.settings_support_contact_us));
        labels.put("settings_app_permissions", context.getString(R.string.app_permission_label));
        labels.put("settings_show_place_names", context.getString(R.string.preferences_show_place_names_label));

        if (FeatureUtils2.isSemVersionAtLeast3501()) {
            // Added only when the platform version check passes; otherwise the key is not
            // searchable.
            labels.put("delete_old_completed_enable", context.getString(R.string.setting_summary_delete_old_completed_enable));
        }

        // 제목이 있는 key 만 검색 항목으로 추가한다.
        labels.keySet().forEach(new SearchDispatchConsumer(this, 0));
    }

    static {
        // Runs once when the class loads; constructors only clear and refill this same map.
        HashMap map = new HashMap();
        labels = map;
    }
}
