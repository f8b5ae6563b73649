/*
 * Represents one list row made of an id and four texts. isContentTheSame compares two rows by
 * value. keyForCode is a separate static mapping from a numeric code to its string key.
 */
package app.list;

import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.ListItem;

public final class NoticeListItem implements ListItem {
    public final int itemId;
    public final CharSequence title;
    public final CharSequence description;
    public final CharSequence subtitle;
    public final CharSequence extraText;

    /**
     * Note the argument order: title comes before the id. The String arguments are kept as
     * CharSequence fields.
     */
    public NoticeListItem(String title, int itemId, String description, String subtitle, String extraText) {
        this.itemId = itemId;
        this.title = title;
        this.description = description;
        this.subtitle = subtitle;
        this.extraText = extraText;
    }

    @Override
    public int getId() {
        return this.itemId;
    }

    @Override
    public int getListType() {
        return 2;
    }

    @Override
    public String getReminderUuid() {
        // Always null for this item type.
        return null;
    }

    /**
     * Codes 1 through 12 each map to one fixed key. Any other code, including 0 or a negative one,
     * returns an empty string rather than null.
     */
    public static String keyForCode(int code) {
        switch (code) {
            case 1:
                return "gps";
            case 2:
                return "location_always_permission";
            case 3:
                return "task_moved_to_reminder";
            case 4:
                return "task_moved_to_reminder_eas_account";
            case 5:
                return "not_support_location";
            case 6:
                return "power_saving_mode";
            case 7:
                return "graph_share_contents";
            case 8:
                return "account";
            case 9:
                return "graph_sign_in";
            case 10:
                return "graph_need_to_re_login";
            case 11:
                return "sync_not_enough_storage";
            case 12:
                return "max_place_reminder";
            default:
                return "";
        }
    }

    @Override
    public boolean isContentTheSame(ListItem listItem) {
        // Any other ListItem type never counts as the same content, even when its id is equal.
        if (!(listItem instanceof NoticeListItem)) {
            return false;
        }
        NoticeListItem noticeListItem = (NoticeListItem) listItem;
        // TextUtils.equals treats two nulls as equal, so rows with the same id and the same texts,
        // missing ones included, match. A difference in any single field fails the check.
        if (!(this.itemId == noticeListItem.itemId && TextUtils.equals(this.description, noticeListItem.description)
                && TextUtils.equals(this.title, noticeListItem.title)
                && TextUtils.equals(this.subtitle, noticeListItem.subtitle)
                && TextUtils.equals(this.extraText, noticeListItem.extraText))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Starts from Object's default text (class name and hash) and appends the id, so the
        // result ends in, for example, " id:5".
        sb.append(super.toString());
        sb.append(" id:");
        sb.append(this.itemId);
        return sb.toString();
    }
}
