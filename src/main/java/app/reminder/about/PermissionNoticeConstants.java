/*
 * Four parallel arrays of length seven describe the rows on the permission notice screen. For each
 * row they give the system permission group name, the label view id, the icon view id and the
 * fallback icon drawable. Entries at the same index belong together, and PermissionNoticeAdapter
 * reads all four arrays with one index.
 */
package app.reminder.about;

import com.samsung.android.app.reminder.R;

// Parallel arrays, indexed by permission group.
public abstract class PermissionNoticeConstants {
    public static final int[] iconResIds;
    public static final int[] iconViewIds;
    public static final int[] labelViewIds;
    public static final String[] permissionGroups;

    static {
        // Array order sets row order, so any insert, removal or reorder must be repeated in all
        // four arrays.
        permissionGroups = new String[]{"android.permission-group.CALL_LOG", "android.permission-group.CALENDAR", "android.permission-group.LOCATION", "android.permission-group.READ_MEDIA_VISUAL", "android.permission-group.MICROPHONE", "android.permission-group.NEARBY_DEVICES", "android.permission-group.NOTIFICATIONS"};
        // Index 2, gps_txt, is the id the adapter checks to format the location label.
        labelViewIds = new int[]{R.id.call_log_content, R.id.cal_content, R.id.gps_txt, R.id.media_image, R.id.activity_recognition_txt, R.id.nearby_devices_txt, R.id.notification_txt};
        iconViewIds = new int[]{R.id.call_log_img, R.id.cal_img, R.id.gps_img, R.id.media_image_img, R.id.activity_recognition_img, R.id.nearby_devices_img, R.id.notification_img};
        iconResIds = new int[]{R.drawable.reminder_call_log_permission_noti, R.drawable.reminder_cal_permission_noti, R.drawable.reminder_gps_permission_noti, R.drawable.reminder_photo_permission_noti, R.drawable.reminder_physical_activity_permission_noti, R.drawable.reminder_nearby_devices_permission_icon, R.drawable.widget_preset_location_icon};
    }
}
