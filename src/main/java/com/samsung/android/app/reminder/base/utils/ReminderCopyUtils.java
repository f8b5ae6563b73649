/*
 * Makes copies of reminders and their child records, and turns a copy into a new reminder under
 * another group type, group and space. copyReminder sets the top-level fields, then
 * copyReminderDetails builds new objects for the alarms, dates and group share, and takes copy()
 * of attachments and cards. changeCategoryReminder starts from that copy and gives it a fresh
 * identity and sync state. When the reminder moves into or out of group type 2, it rewrites the
 * contents through buildContentsText and buildReminderContents. It also copies card images on disk
 * through updateCardDataImage.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;
import android.text.TextUtils;

import app.log2.AppLogger;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.AlarmOccasion;
import com.samsung.android.app.reminder.model.type.AlarmPlace;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.AttachedFile;
import com.samsung.android.app.reminder.model.type.BaseId;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.model.type.GroupShare;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public abstract class ReminderCopyUtils {
    /**
     * Rebuilds the occasion through its constructor and copies the five state fields the
     * constructor does not take. It returns what getConcreteAlarmOccasion gives for the new
     * object, not the object itself.
     */
    public static AlarmOccasion copyAlarmOccasion(AlarmOccasion alarmOccasion) {
        AlarmOccasion alarmOccasion2 = new AlarmOccasion(alarmOccasion.getId(), alarmOccasion.getReminderUuid(), alarmOccasion.getRepeatType(), alarmOccasion.getAlertType(), alarmOccasion.getOccasionKey(), alarmOccasion.getOccasionType(), alarmOccasion.getOccasionEventType(), alarmOccasion.getOccasionEventRepeatType(), alarmOccasion.getOccasionEventInfo1(), alarmOccasion.getOccasionEventInfo2(), alarmOccasion.getOccasionName(), alarmOccasion.getOccasionInfo1(), alarmOccasion.getOccasionInfo2(), alarmOccasion.getOccasionInfo3(), alarmOccasion.getDuringOptionStartTime(), alarmOccasion.getDuringOptionEndTime());
        alarmOccasion2.setSnoozeTime(alarmOccasion.getSnoozeTime());
        alarmOccasion2.setDismissedTime(alarmOccasion.getDismissedTime());
        alarmOccasion2.setEventStatus(alarmOccasion.getEventStatus());
        alarmOccasion2.setNotificationTime(alarmOccasion.getNotificationTime());
        alarmOccasion2.setNotifyType(alarmOccasion.getNotifyType());
        return alarmOccasion2.getConcreteAlarmOccasion();
    }

    /**
     * Same pattern as copyAlarmOccasion, but the new AlarmPlace itself is returned.
     */
    public static AlarmPlace copyAlarmPlace(AlarmPlace alarmPlace) {
        AlarmPlace alarmPlace2 = new AlarmPlace(alarmPlace.getId(), alarmPlace.getReminderUuid(), alarmPlace.getRepeatType(), alarmPlace.getAlertType(), alarmPlace.getTransitionType(), alarmPlace.getPrevTransitionType(), alarmPlace.getLatitude(), alarmPlace.getLongitude(), alarmPlace.getAddress(), alarmPlace.getLocality(), alarmPlace.getGeofenceId(), alarmPlace.getPlaceOfInterest(), alarmPlace.getUnifiedProfileType(), alarmPlace.getUnifiedProfileName(), alarmPlace.getDuringOptionStartTime(), alarmPlace.getDuringOptionEndTime(), alarmPlace.getRadius());
        alarmPlace2.setSnoozeTime(alarmPlace.getSnoozeTime());
        alarmPlace2.setDismissedTime(alarmPlace.getDismissedTime());
        alarmPlace2.setEventStatus(alarmPlace.getEventStatus());
        alarmPlace2.setNotificationTime(alarmPlace.getNotificationTime());
        alarmPlace2.setNotifyType(alarmPlace.getNotifyType());
        return alarmPlace2;
    }

    /**
     * Keeps the source's id and reminderUuid, so a caller that moves the entry to another reminder
     * must reset both.
     */
    public static Contents copyContents(Contents contents) {
        return new Contents(contents.getId(), contents.getReminderUuid(), contents.getLegacyContentsType(), contents.getContentsTypeV2(), contents.getText(), contents.isChecked(), contents.getExtraInfo(), contents.getGraphUuid(), contents.getDeletedForGraph(), contents.getGraphSynced(), contents.getDirtyForGraph());
    }

    /**
     * Keeps the source's id and all three UUIDs, so the result still carries the source's
     * identity. Only changeCategoryReminder assigns a new one.
     */
    public static Reminder copyReminder(Reminder reminder) {
        Reminder reminder2 = new Reminder(reminder.getId(), reminder.getUuid(), reminder.getCloudUuid(), reminder.getGraphUuid(), reminder.getCalendarUuid(), reminder.getItemColor(), reminder.getTitle(), reminder.getCreatedTime(), reminder.getModifiedTime(), reminder.getItemStatus(), reminder.getGroupId(), reminder.getSpaceId(), reminder.getFavorite());
        reminder2.setEventType(reminder.getEventType());
        reminder2.setIconImage(reminder.getIconImage());
        reminder2.setMainImageName(reminder.getMainImageName());
        reminder2.setMainImageType(reminder.getMainImageType());
        reminder2.setDeletedForGear(reminder.getDeletedForGear());
        reminder2.setGearSynced(reminder.getGearSynced());
        reminder2.setDirtyForGear(reminder.getDirtyForGear());
        reminder2.setDeletedForCloud(reminder.getDeletedForCloud());
        reminder2.setCloudSynced(reminder.getCloudSynced());
        reminder2.setDirtyForCloud(reminder.getDirtyForCloud());
        reminder2.setDeletedForGraph(reminder.getDeletedForGraph());
        reminder2.setGraphSynced(reminder.getGraphSynced());
        reminder2.setDirtyForGraph(reminder.getDirtyForGraph());
        reminder2.setCloudSyncedAccount(reminder.getCloudSyncedAccount());
        reminder2.setDirtyForGroupShare(reminder.getDirtyForGroupShare());
        reminder2.setDeletedForGroupShare(reminder.getDeletedForGroupShare());
        reminder2.setGroupType(reminder.getGroupType());
        reminder2.setSpaceCategory(reminder.getSpaceCategory());
        reminder2.setWeight(reminder.getWeight());
        // Runs after the constructor has set createdTime, because copyReminderDetails may copy
        // createdTime into modifiedTime when a group share is present.
        copyReminderDetails(reminder2, reminder);
        return reminder2;
    }

    /**
     * Copies child records from reminder2, the source, into reminder, the target. A null child on
     * the source leaves the target's value as it was, except the attachment list, which is always
     * replaced.
     */
    public static void copyReminderDetails(Reminder reminder, Reminder reminder2) {
        AlarmTime alarmTime = reminder2.getAlarmTime();
        if (alarmTime != null) {
            AlarmTime alarmTime2 = new AlarmTime(alarmTime.getId(), alarmTime.getReminderUuid(), alarmTime.getRepeatType(), alarmTime.getAlertType(), alarmTime.getRemindTime(), alarmTime.getRepeatWeekdays(), alarmTime.getTpoType());
            alarmTime2.setSnoozeTime(alarmTime.getSnoozeTime());
            alarmTime2.setDismissedTime(alarmTime.getDismissedTime());
            alarmTime2.setEventStatus(alarmTime.getEventStatus());
            alarmTime2.setNotificationTime(alarmTime.getNotificationTime());
            alarmTime2.setAlertTime(alarmTime.getAlertTime());
            alarmTime2.setRRuleAndRepeatType(alarmTime.getRrule());
            alarmTime2.setNotifyType(alarmTime.getNotifyType());
            alarmTime2.setPreNotifyInfo(alarmTime.getPreNotifyInfo());
            reminder.setAlarmTime(alarmTime2);
        }
        AlarmPlace alarmPlace = reminder2.getAlarmPlace();
        if (alarmPlace != null) {
            reminder.setAlarmPlace(copyAlarmPlace(alarmPlace));
        }
        AlarmOccasion alarmOccasion = reminder2.getAlarmOccasion();
        if (alarmOccasion != null) {
            reminder.setAlarmOccasion(copyAlarmOccasion(alarmOccasion));
        }
        List<AttachedFile> attachedFileList = reminder2.getAttachedFileList();
        // Always a new list, empty when the source has no attachments, so the target never keeps
        // its previous attachment list.
        ArrayList attachedFiles = new ArrayList();
        if (attachedFileList != null && !attachedFileList.isEmpty()) {
            Iterator<AttachedFile> it = attachedFileList.iterator();
            while (it.hasNext()) {
                attachedFiles.add(it.next().copy());
            }
        }
        reminder.setAttachedFileList(attachedFiles);
        if (reminder2.getCardData() != null) {
            reminder.setCardData(reminder2.getCardData().copy());
        }
        if (reminder2.getWebCardData() != null) {
            reminder.setWebCardData(reminder2.getWebCardData().copy());
        }
        if (reminder2.getToDoCardData() != null) {
            reminder.setToDoCardData(reminder2.getToDoCardData().copy());
        }
        // Unlike attachments, contents are replaced only when the source has at least one entry.
        // Otherwise the target keeps the list it already had.
        List<Contents> contents = reminder2.getContents();
        if (contents != null && !contents.isEmpty()) {
            ArrayList copiedContents = new ArrayList();
            for (Contents contents2 : contents) {
                copiedContents.add(copyContents(contents2));
            }
            reminder.setContents(copiedContents);
        }
        GroupShare groupShare = reminder2.getGroupShare();
        if (groupShare != null) {
            reminder.setGroupShare(new GroupShare(groupShare.getId(), groupShare.getSharedItemId(), groupShare.getReminderUuid(), groupShare.getCreatorAccount(), groupShare.getCreatorName(), groupShare.getModifierAccount(), groupShare.getModifierName(), groupShare.getServerCreatedTime(), groupShare.getServerModifiedTime()));
            // When the server created and modified times are equal, the target's modifiedTime is
            // set to its own createdTime. For example, both server times at 1000 make modifiedTime
            // equal createdTime.
            if (groupShare.getServerCreatedTime() == groupShare.getServerModifiedTime()) {
                reminder.setModifiedTime(reminder.getCreatedTime());
            }
        }
        Dates dates = reminder2.getDates();
        if (dates != null) {
            Dates dates2 = new Dates(dates.getId(), dates.getReminderUuid(), dates.getStartTime(), dates.getEndTime(), dates.getAllDay());
            dates2.setRRule(dates.getRrule());
            dates2.setNotifyType(dates.getNotifyType());
            dates2.setPreNotifyInfo(dates.getPreNotifyInfo());
            reminder.setDates(dates2);
        }
    }

    /**
     * Returns a new reminder built from a copy of the source for the given group type, group and
     * space. The copy gets id 0 and new uuid and cloudUuid values, and its graphUuid, cloud
     * account and group share are cleared. Every dirty flag is set to 1 and every synced flag to
     * 0.
     */
    public static Reminder changeCategoryReminder(Context context, Reminder reminder, int groupType, String groupId, String spaceId) {
        Reminder copyReminder = copyReminder(reminder);
        copyReminder.setId(0);
        copyReminder.setGroupId(groupId);
        copyReminder.setSpaceId(spaceId);
        copyReminder.setGroupType(groupType);
        // The new UUID must be in place before the child records below are re-keyed, because each
        // one reads it back through getUuid.
        copyReminder.setUuid(UUID.randomUUID().toString());
        copyReminder.setCloudUuid(UUID.randomUUID().toString());
        copyReminder.setGraphUuid(null);
        copyReminder.setDirtyForCloud(1);
        copyReminder.setDirtyForGear(1);
        copyReminder.setDirtyForGraph(1);
        copyReminder.setDirtyForGroupShare(1);
        copyReminder.setCloudSynced(0);
        copyReminder.setGearSynced(0);
        copyReminder.setGraphSynced(0);
        copyReminder.setCloudSyncedAccount(null);
        copyReminder.setGroupShare(null);
        // Each child row gets id 0 and the new UUID, so it is no longer tied to the source
        // reminder's rows.
        AlarmTime alarmTime = copyReminder.getAlarmTime();
        if (alarmTime != null) {
            alarmTime.setId(0);
            alarmTime.setReminderUuid(copyReminder.getUuid());
        }
        AlarmPlace alarmPlace = copyReminder.getAlarmPlace();
        if (alarmPlace != null) {
            alarmPlace.setId(0);
            alarmPlace.setReminderUuid(copyReminder.getUuid());
        }
        AlarmOccasion alarmOccasion = copyReminder.getAlarmOccasion();
        if (alarmOccasion != null) {
            alarmOccasion.setId(0);
            alarmOccasion.setReminderUuid(copyReminder.getUuid());
        }
        // The group type was already overwritten with the new value, so these checks use the
        // target type. For type 2, event types 10 and 11 remove the occasion alarm, and types 8
        // and 9 remove the place alarm.
        if (copyReminder.getGroupType() == 2) {
            if (copyReminder.getEventType() == 10 || copyReminder.getEventType() == 11) {
                copyReminder.setAlarmOccasion(null);
            }
            if (copyReminder.getEventType() == 8 || copyReminder.getEventType() == 9) {
                copyReminder.setAlarmPlace(null);
            }
        }
        // When isGoogleServiceUnavailable reports true, both place and occasion alarms are
        // removed, whatever the group type.
        if (FeatureUtils2.isGoogleServiceUnavailable(context)) {
            copyReminder.setAlarmPlace(null);
            copyReminder.setAlarmOccasion(null);
        }
        // A non-null attachment list is dropped when the target type is 2. Otherwise each
        // attachment gets id 0 and the new reminder's UUID.
        if (copyReminder.getGroupType() != 2 || copyReminder.getAttachedFileList() == null) {
            List<AttachedFile> attachedFileList = copyReminder.getAttachedFileList();
            if (attachedFileList != null && attachedFileList.size() > 0) {
                for (AttachedFile attachedFile : attachedFileList) {
                    attachedFile.setId(0);
                    attachedFile.setReminderUuid(copyReminder.getUuid());
                }
            }
        } else {
            copyReminder.setAttachedFileList(null);
        }
        // Contents are rewritten only when crossing into or out of type 2. This test reads the
        // source's type, because the copy's type was already overwritten.
        if (reminder.getGroupType() != 2 && groupType == 2) {
            List<Contents> contents = reminder.getContents();
            if (contents == null) {
                contents = Collections.emptyList();
            }
            // For target type 2, entries of type 1 lead the text. For example, [type 4 "Walk",
            // type 1 "Dog", type 2 "x"] gives " - Walk", then "Dog - Walk", and the type-2 entry
            // is skipped. Empty text becomes the untitled string.
            String buildContentsText = buildContentsText(groupType, contents);
            if (TextUtils.isEmpty(buildContentsText)) {
                buildContentsText = context.getString(R.string.untitled);
            }
            // Text longer than checklist_title_max_length is split in two. With a limit of 5, "Buy
            // milk" gives the title "Buy m" and the body "ilk". Shorter text becomes the whole
            // title, with an empty body.
            int integer = context.getResources().getInteger(R.integer.checklist_title_max_length);
            String substring = buildContentsText.length() > integer ? buildContentsText.substring(0, integer) : buildContentsText;
            buildReminderContents(context, copyReminder, contents, substring, buildContentsText.length() > integer ? buildContentsText.substring(integer) : "");
        } else if (reminder.getGroupType() == 2 && groupType != 2) {
            List<Contents> contents2 = reminder.getContents();
            if (contents2 == null) {
                contents2 = Collections.emptyList();
            }
            // Leaving type 2 passes a null title, so the text joined by buildContentsText, with
            // type-4 entries first, becomes a single type-1 body.
            buildReminderContents(context, copyReminder, contents2, null, buildContentsText(groupType, contents2));
        } else {
            // Same-type moves hand each source entry to ContentsCopier along with the new list and
            // the copy. A null source list leaves the copy with an empty list.
            Iterable contents3 = reminder.getContents();
            ArrayList copiedContents = new ArrayList();
            if (contents3 != null) {
                contents3.forEach(new ContentsCopier(copiedContents, copyReminder));
            }
            copyReminder.setContents(copiedContents);
        }
        // The reminderUuid is set before updateCardDataImage runs, because the copied image's file
        // name is built from it.
        CardData cardData = copyReminder.getCardData();
        if (cardData != null) {
            cardData.setId(0);
            cardData.setReminderUuid(copyReminder.getUuid());
            updateCardDataImage(context, cardData, groupType);
        }
        CardData webCardData = copyReminder.getWebCardData();
        if (webCardData != null) {
            webCardData.setId(0);
            webCardData.setReminderUuid(copyReminder.getUuid());
            updateCardDataImage(context, webCardData, groupType);
        }
        BaseId dates = copyReminder.getDates();
        if (dates != null) {
            dates.setId(0);
            dates.setReminderUuid(copyReminder.getUuid());
        }
        // Event types above 11 are logged and reset to 0 on the copy.
        if (copyReminder.getEventType() > 11) {
            AppLogger.logError("ModelUtils", "changeCategoryReminder but not supported alarm " + copyReminder.getEventType());
            copyReminder.setEventType(0);
        }
        return copyReminder;
    }

    /**
     * Runs changeCategoryReminder, then gives any group share on the result id 0 and the new
     * reminder UUID.
     */
    public static Reminder changeCategoryReminderWithGroupShare(Context context, Reminder reminder, int groupType, String groupId, String spaceId) {
        Reminder changeCategoryReminder = changeCategoryReminder(context, reminder, groupType, groupId, spaceId);
        GroupShare groupShare = changeCategoryReminder.getGroupShare();
        if (groupShare != null) {
            groupShare.setId(0);
            groupShare.setReminderUuid(changeCategoryReminder.getUuid());
        }
        return changeCategoryReminder;
    }

    /**
     * Copies a card image, named by data4 relative to the app files directory, to a new file named
     * groupType_cardType_reminderUuid.extension. With data4 "img.png", group type 2, card type 3
     * and UUID "u", the target is "2_3_u.png". An empty data4 does nothing.
     */
    public static void updateCardDataImage(Context context, CardData cardData, int groupType) {
        if (!TextUtils.isEmpty(cardData.getData4())) {
            String sourcePath = FileUtils2.getFilesDirPath(context) + File.separator + cardData.getData4();
            int lastIndexOf = cardData.getData4().lastIndexOf(".");
            // The extension is the text after the last dot, or "jpg" when data4 has no dot.
            String substring = lastIndexOf >= 0 ? cardData.getData4().substring(lastIndexOf + 1) : "jpg";
            String filesDirPath = FileUtils2.getFilesDirPath(context);
            String targetPath = filesDirPath + File.separator + groupType + "_" + cardData.getCardType() + "_" + cardData.getReminderUuid() + "." + substring;
            String copiedPath = null;
            try {
                // data4 changes only when copyFile returns true. On false or an IOException, the
                // card keeps its original file name.
                if (FileUtils2.copyFile(sourcePath, targetPath, true)) {
                    copiedPath = targetPath;
                }
            } catch (IOException e10) {
                e10.printStackTrace();
            }
            if (copiedPath != null) {
                cardData.setData4(FileUtils2.getFileNameFromPath(copiedPath));
            }
        }
    }

    /**
     * Keeps only contents types 1, 2, 4 and 5; type-2 text is blanked when blankText is true.
     */
    public static Reminder copyReminderWithContentsFiltered(Reminder reminder, boolean blankText) {
        Reminder copyReminder = copyReminder(reminder);
        // Filters the source's list rather than the copy's, and drops null entries.
        List<Contents> contents = reminder.getContents();
        ArrayList filteredContents = new ArrayList();
        if (contents != null) {
            for (Contents contents2 : contents) {
                if (contents2 != null) {
                    int contentsType = contents2.getContentsType();
                    if (contentsType == 2) {
                        Contents copyContents = copyContents(contents2);
                        copyContents.setText(blankText ? "" : contents2.getText());
                        copyContents.setContentsType(2);
                        filteredContents.add(copyContents);
                    } else if (contentsType == 1 || contentsType == 4 || contentsType == 5) {
                        filteredContents.add(copyContents(contents2));
                    }
                }
            }
        }
        // Always replaces the copy's contents, so an empty or null source list leaves the copy
        // with an empty list.
        copyReminder.setContents(filteredContents);
        return copyReminder;
    }

    /**
     * Joins contents text into one string. Entries of the title type (1 when groupType is 2,
     * otherwise 4) go to the front. Other entries, except types 2 and 5, are appended after " - ".
     * Empty text is skipped.
     */
    public static String buildContentsText(int groupType, List list) {
        StringBuilder sb = new StringBuilder();
        int titleType = groupType == 2 ? 1 : 4;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Contents contents = (Contents) it.next();
            String text = contents.getText();
            if (titleType == contents.getContentsType()) {
                if (!TextUtils.isEmpty(text)) {
                    // Each title entry is inserted at index 0, so several title entries end up in
                    // reverse order ahead of the appended parts.
                    sb.insert(0, text);
                }
            } else if (2 != contents.getContentsType() && 5 != contents.getContentsType() && !TextUtils.isEmpty(text)) {
                sb.append(" - ");
                sb.append(text);
            }
        }
        return sb.toString();
    }

    /**
     * A null title adds no type-4 title entry; a body entry of type 1 is always added, even when
     * body is empty.
     */
    public static void buildReminderContents(Context context, Reminder reminder, List list, String title, String body) {
        ArrayList contentsList = new ArrayList();
        if (title != null) {
            contentsList.add(new Contents(-1, reminder.getUuid(), 4, title, false));
        }
        contentsList.add(new Contents(-1, reminder.getUuid(), 1, body, false));
        // usedLength counts the characters of type-2 entries added so far, checked against
        // reminder_active_text_max_length.
        int usedLength = 0;
        if (reminder.getGroupType() != 2) {
            int integer = context.getResources().getInteger(R.integer.reminder_active_text_max_length);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Contents contents = (Contents) it.next();
                if (2 == contents.getContentsType()) {
                    String text = contents.getText();
                    // The first entry that would pass the limit is cut to the room left, and the
                    // loop stops. With a limit of 10 and entries "abcdef" and "ghijkl", the second
                    // becomes "ghij".
                    if (text.length() + usedLength > integer) {
                        contentsList.add(new Contents(-1, reminder.getUuid(), 2, text.substring(0, integer - usedLength), contents.isChecked()));
                        break;
                    } else {
                        contentsList.add(new Contents(-1, reminder.getUuid(), 2, text, contents.isChecked()));
                        usedLength += text.length();
                    }
                }
            }
        } else {
            // For group type 2, entries of types 2 and 5 become type-2 items, each cut to
            // checklist_item_max_length. No total length limit applies.
            int integer2 = context.getResources().getInteger(R.integer.checklist_item_max_length);
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Contents contents2 = (Contents) it2.next();
                if (2 == contents2.getContentsType() || 5 == contents2.getContentsType()) {
                    String text2 = contents2.getText();
                    if (text2.length() > integer2) {
                        text2 = text2.substring(0, integer2);
                    }
                    // Drops items that are empty or contain only line breaks, tabs or Unicode
                    // separator characters.
                    if (!TextUtils.isEmpty(text2) && !text2.replaceAll("(\r\n|\r|\n|\n\r|\\p{Z}|\\t)", "").equals("")) {
                        contentsList.add(new Contents(-1, reminder.getUuid(), 2, text2, contents2.isChecked()));
                    }
                }
            }
        }
        reminder.setContents(contentsList);
    }
}
