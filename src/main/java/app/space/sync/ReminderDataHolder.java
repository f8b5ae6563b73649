/*
 * Mutable holder for a key, a label, a value and a list of group members, with no behaviour.
 */
package app.space.sync;

import com.samsung.android.sdk.mobileservice.social.group.GroupMember;
import java.util.List;

public final class ReminderDataHolder {
    public String key;
    public List<GroupMember> items;
    public String label;
    public String value;
}
