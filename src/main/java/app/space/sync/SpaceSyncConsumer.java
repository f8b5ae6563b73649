/*
 * Compares each server Space with its stored SpaceCategory and collects the categories that
 * changed. Group info comes from the local spaces list, and a space with no group info or no
 * stored category is skipped. Name, member count and the ownership value are refreshed from group
 * info. Color and icon come from a ReminderSpace only when the ownership value is 1 and the server
 * copy is newer. Changed categories are edited in place and appended to the shared list.
 */
package app.space.sync;

import app.scroll.LogMessageBuilder;
import app.log2.Logger2;

import com.samsung.android.app.reminder.base.groupshare.GroupInfo;
import com.samsung.android.app.reminder.base.utils.SpaceUtils;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.sdk.mobileservice.social.share.ReminderSpace;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class SpaceSyncConsumer implements Consumer {
    public final GroupShareDataSource dataSource;
    public final List localSpaces;
    public final String groupId;
    public final ArrayList updatedCategories;

    public SpaceSyncConsumer(final GroupShareDataSource dataSource, final List localSpaces, final String groupId, final ArrayList updatedCategories) {
        this.dataSource = dataSource;
        this.localSpaces = localSpaces;
        this.groupId = groupId;
        this.updatedCategories = updatedCategories;
    }

    @Override
    public final void accept(final Object o) {
        final Space space = (Space)o;
        final List localSpaces = this.localSpaces;
        final GroupInfo groupInfo = SpaceUtils.INSTANCE.findGroupInfo(localSpaces, space);
        // This value serves as the ownership flag: 1 enables the color and icon check below, and
        // the value is stored with setOwnedByMe.
        final int ownedByMe = SpaceUtils.INSTANCE.isGroupTitleEqual(localSpaces, space, this.groupId);
        if (groupInfo != null) {
            final SpaceCategory category = this.dataSource.getSpaceCategoryDao().querySpaceCategory(space.getSpaceId());
            if (category != null) {
                int syncColor;
                int syncIcon;
                // Only a ReminderSpace carries a sync color and icon. The value -1 marks one that
                // is absent, whether it is null on a ReminderSpace or the space is a plain Space.
                if (space instanceof ReminderSpace) {
                    final ReminderSpace reminderSpace = (ReminderSpace)space;
                    if (reminderSpace.getSyncColor() != null) {
                        syncColor = reminderSpace.getSyncColor();
                    }
                    else {
                        syncColor = -1;
                    }
                    if (reminderSpace.getSyncIcon() != null) {
                        syncIcon = reminderSpace.getSyncIcon();
                    }
                    else {
                        syncIcon = -1;
                    }
                }
                else {
                    syncColor = -1;
                    syncIcon = -1;
                }
                final long modifiedTime = space.getModifiedTime();
                final long categoryModifiedTime = category.getModifiedTime();
                boolean shouldUpdate = false;
                final boolean isNewer = modifiedTime > categoryModifiedTime;
                // Example: server modified time 2000, category 1500, ownership 1, sync color 5
                // against stored 3 gives colorChanged 1 and shouldUpdate true. With a server time
                // of 1500, isNewer is false and color and icon cannot trigger an update.
                if (ownedByMe == 1 && isNewer) {
                    int colorChanged;
                    if (syncColor != -1 && syncColor != category.getCategoryColor()) {
                        colorChanged = 1;
                    }
                    else {
                        colorChanged = 0;
                    }
                    int iconChanged;
                    if (syncIcon != -1 && syncIcon != category.getIconIndex()) {
                        iconChanged = 1;
                    }
                    else {
                        iconChanged = 0;
                    }
                    if (iconChanged != 0 || colorChanged != 0) {
                        shouldUpdate = true;
                    }
                }
                final StringBuilder message = LogMessageBuilder.build("shouldUpdateColorAndIcon ", shouldUpdate, " ", isNewer, " ");
                message.append(syncColor);
                message.append(" ");
                message.append(syncIcon);
                Logger2.logInfo("GroupShareDataSource", message.toString());
                // The name counts as changed only when the stored name is non-null, is not
                // FAMILY_REMINDER_SPACE, and differs from the group name. A null stored name never
                // triggers an update on its own.
                final boolean hasName = category.getName() != null;
                boolean nameChanged = false;
                if (hasName) {
                    final boolean isFamily = "FAMILY_REMINDER_SPACE".equals(category.getName());
                    nameChanged = false;
                    if (!isFamily) {
                        final boolean sameName = category.getName().equals(groupInfo.groupName);
                        nameChanged = false;
                        if (!sameName) {
                            nameChanged = true;
                        }
                    }
                }
                // Any one difference rewrites name, member count and ownership together. The name
                // is taken from group info even for FAMILY_REMINDER_SPACE when another field
                // triggers the update.
                if (nameChanged || category.getMembersCount() != groupInfo.memberCount
                        || category.isOwnedByMe() != ownedByMe || shouldUpdate) {
                    category.setName(groupInfo.groupName);
                    category.setMembersCount(groupInfo.memberCount);
                    category.setOwnedByMe(ownedByMe);
                    // Color and icon are written only when the ownership-and-newer check found a
                    // change, and each one only if its server value is present.
                    if (shouldUpdate) {
                        if (syncColor != -1) {
                            category.setCategoryColor(syncColor);
                        }
                        if (syncIcon != -1) {
                            category.setIconIndex(syncIcon);
                        }
                    }
                    // Added at most once per space; the entry is the same category object returned
                    // by the DAO, already updated.
                    this.updatedCategories.add(category);
                }
            }
        }
    }
}
