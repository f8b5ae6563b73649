/*
 * Static helpers for Reminder that look up contents by type, test emptiness and status flags,
 * compare reminders in tiers, and round-trip a reminder through an Android Bundle.
 * hasEqualReminderData and hasEqualSyncData compare scalar fields, isEqual adds the nested
 * objects, and isContentTheSame also requires the same modified time. toBundle and fromBundle
 * share one set of keys, so a field added to one needs the same key in the other.
 */
package com.samsung.android.app.reminder.model.type;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ReminderImpl {

    /**
     * Returns the first Contents whose type matches, or null when the reminder has no contents
     * list or nothing matches. If two entries have type 1, only the earlier one in list order is
     * returned.
     */
    public static Contents getContentsByType(Reminder reminder, int contentsType) {
        if (reminder.getContents() == null) {
            return null;
        }
        Contents result = null;
        for (Contents contents : reminder.getContents()) {
            if (contents.getContentsType() == contentsType) {
                result = contents;
                break;
            }
        }
        return result;
    }

    /**
     * String fields go through TextUtils.equals, so two null uuids count as equal. Modified time
     * is not compared here; isContentTheSame adds that check.
     */
    public static boolean hasEqualReminderData(Reminder thisItem, Reminder other) {
        return TextUtils.equals(thisItem.getUuid(), other.getUuid()) && thisItem.getEventType() == other.getEventType() && thisItem.getItemStatus() == other.getItemStatus() && thisItem.getItemColor() == other.getItemColor() && thisItem.getCreatedTime() == other.getCreatedTime() && TextUtils.equals(thisItem.getGroupId(), other.getGroupId()) && TextUtils.equals(thisItem.getSpaceId(), other.getSpaceId()) && thisItem.getGroupType() == other.getGroupType();
    }

    /**
     * Compares the three companion sync flags, deleted, synced and dirty, as plain ints.
     */
    public static boolean hasEqualSyncData(Reminder thisItem, Reminder other) {
        return thisItem.getDeletedForGear() == other.getDeletedForGear() && thisItem.getGearSynced() == other.getGearSynced() && thisItem.getDirtyForGear() == other.getDirtyForGear();
    }

    /**
     * Two reminders with identical data but different modified times are not the same under this
     * check.
     */
    public static boolean isContentTheSame(Reminder thisItem, Reminder other) {
        return isEqual(thisItem, other) && thisItem.getModifiedTime() == other.getModifiedTime();
    }

    /**
     * Returns true only when every contents entry has null or empty text and every attachment has
     * a null or empty file name. A null list counts as holding nothing, so a reminder with neither
     * list is empty.
     */
    public static boolean isEmpty(Reminder reminder) {
        if (reminder.getContents() != null) {
            for (Contents contents : reminder.getContents()) {
                if (!TextUtils.isEmpty(contents.getText())) {
                    return false;
                }
            }
        }
        if (reminder.getAttachedFileList() != null) {
            for (AttachedFile attachedFile : reminder.getAttachedFileList()) {
                if (!TextUtils.isEmpty(attachedFile.getFileName())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The scalar checks run first and short-circuit the rest, so the list and object comparisons
     * run only when uuid, types and sync flags already match. CardData.isEqual receives both the
     * regular card and the web card of each side.
     */
    public static boolean isEqual(Reminder thisItem, Reminder other) {
        return hasEqualReminderData(thisItem, other) && hasEqualSyncData(thisItem, other) && Contents.isEqualList(thisItem.getContents(), other.getContents()) && Alarm.isEqual(thisItem.getAlarm(), other.getAlarm()) && CardData.isEqual(thisItem.getCardData(), thisItem.getWebCardData(), other.getCardData(), other.getWebCardData()) && AttachedFile.isEqualList(thisItem.getAttachedFileList(), other.getAttachedFileList()) && Dates.isEqual(thisItem.getDates(), other.getDates());
    }

    /**
     * A null alarm is never expired; otherwise the alarm counts as expired when its event status
     * equals 2.
     */
    public static boolean isExpired(Alarm alarm) {
        return alarm != null && alarm.getEventStatus() == 2;
    }

    /**
     * For example, (1, 0) returns true, and (1, 1) returns false because the dirty flag is set.
     */
    public static boolean isGroupSynced(int isGroupSynced, int groupSyncDirty) {
        return isGroupSynced == 1 && groupSyncDirty == 0;
    }

    /**
     * Each field is stored under a key named after its member. The contents and attachment lists
     * are copied into new ArrayLists because putParcelableArrayList takes an ArrayList, and they
     * are left out when null.
     */
    public static Bundle toBundle(Reminder reminder) {
        Bundle bundle = new Bundle();
        bundle.putInt("mId", reminder.getId());
        bundle.putString("mUuid", reminder.getUuid());
        bundle.putInt("mEventType", reminder.getEventType());
        bundle.putInt("mItemStatus", reminder.getItemStatus());
        bundle.putInt("mItemColor", reminder.getItemColor());
        bundle.putLong("mCreatedTime", reminder.getCreatedTime());
        bundle.putLong("mModifiedTime", reminder.getModifiedTime());
        bundle.putInt("mIsCompanionDeleted", reminder.getDeletedForGear());
        bundle.putInt("mIsCompanionSynced", reminder.getGearSynced());
        bundle.putInt("mIsCompanionDirty", reminder.getDirtyForGear());
        if (reminder.getContents() != null) {
            bundle.putParcelableArrayList("mContents", new ArrayList<>(reminder.getContents()));
        }
        bundle.putParcelable("mAlarmTime", reminder.getAlarmTime());
        bundle.putParcelable("mAlarmPlace", reminder.getAlarmPlace());
        bundle.putParcelable("mAlarmOccasion", reminder.getAlarmOccasion());
        bundle.putParcelable("mWebCardData", reminder.getWebCardData());
        bundle.putParcelable("mCardData", reminder.getCardData());
        if (reminder.getAttachedFileList() != null) {
            bundle.putParcelableArrayList("mAttachedFileList", new ArrayList<>(reminder.getAttachedFileList()));
        }
        bundle.putString("mGroupId", reminder.getGroupId());
        bundle.putString("mSpaceId", reminder.getSpaceId());
        bundle.putInt("mGroupType", reminder.getGroupType());
        bundle.putParcelable("mGroupShare", reminder.getGroupShare());
        bundle.putParcelable("mDates", reminder.getDates());
        return bundle;
    }

    /**
     * Reads the keys written by toBundle. Absent lists and parcelables come back as null, and
     * absent ints default to 0.
     */
    public static void fromBundle(Reminder item, Bundle bundle) {
        item.setId(bundle.getInt("mId", 0));
        item.setUuid(bundle.getString("mUuid"));
        item.setEventType(bundle.getInt("mEventType", 0));
        item.setItemStatus(bundle.getInt("mItemStatus", 0));
        item.setItemColor(bundle.getInt("mItemColor", 0));
        item.setCreatedTime(bundle.getLong("mCreatedTime", 0L));
        item.setModifiedTime(bundle.getLong("mModifiedTime", 0L));
        item.setDeletedForGear(bundle.getInt("mIsCompanionDeleted", 0));
        item.setGearSynced(bundle.getInt("mIsCompanionSynced", 0));
        // Unlike the other flags, this one defaults to 1, so a bundle that lacks it marks the
        // reminder dirty.
        item.setDirtyForGear(bundle.getInt("mIsCompanionDirty", 1));
        item.setContents(bundle.getParcelableArrayList("mContents"));
        // Each cast assumes the parcelable under that key has the matching type; any other type
        // throws ClassCastException.
        item.setAlarmTime((AlarmTime) bundle.getParcelable("mAlarmTime"));
        item.setAlarmPlace((AlarmPlace) bundle.getParcelable("mAlarmPlace"));
        item.setAlarmOccasion((AlarmOccasion) bundle.getParcelable("mAlarmOccasion"));
        item.setWebCardData((CardData) bundle.getParcelable("mWebCardData"));
        item.setCardData((CardData) bundle.getParcelable("mCardData"));
        item.setAttachedFileList(bundle.getParcelableArrayList("mAttachedFileList"));
        item.setGroupId(bundle.getString("mGroupId"));
        item.setSpaceId(bundle.getString("mSpaceId"));
        item.setGroupType(bundle.getInt("mGroupType"));
        item.setGroupShare((GroupShare) bundle.getParcelable("mGroupShare"));
        item.setDates((Dates) bundle.getParcelable("mDates"));
    }
}
