/*
 * Converts between the app's reminder and category models and the task, task-list and extension
 * objects exchanged with the Microsoft Graph To Do API, in both directions. Outbound,
 * mapToOutlookTask and the checklist, extension and linked-entity mappers read a Reminder's
 * sync-dirty flags, so only changed fields are filled in. Inbound, mapToFetchedSyncData and
 * mapToUpdatedSyncData wrap a fetched task or folder in a SyncItem with its Graph id, modified
 * time, mapped model and an operation type of deleted or updated. Extension payloads are routed by
 * their extension name to parser lists from the parser factories, and linked entities are routed
 * to per-entity parsers. All members are static and no state is kept between calls.
 */
package com.samsung.android.app.reminder.data.sync.graph;


import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtension;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookFolderExtension;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookFolderExtension2;
import com.samsung.android.app.reminder.data.sync.graph.extension.parser.ExtensionParser;
import com.samsung.android.app.reminder.data.sync.graph.extension.parser.ExtensionParserFactory;
import com.samsung.android.app.reminder.data.sync.graph.extension.parser.FolderExtensionParserFactory;
import com.samsung.android.app.reminder.data.sync.graph.extension.parser.SecondExtensionParser;
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity;
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser.LinkedEntityParser;
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser.LinkedEntityParserFactory;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.DueDate;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData;
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatDuration;

import app.text.locale.LocaleTextUtils;
import app.sync3.SyncItemConsumer;
import app.calendar.ui.RepeatRules;
import recurrence.RecurrenceRule;
import reminder.sync.SyncItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Stateless holder of static mapping helpers; its only field is the logging tag.
 */
public class GraphMapper {
    private static final String TAG = "GraphMapper";

    /**
     * The caller must pass an extension whose runtime type is OutlookExtensionReminder2, otherwise
     * the cast throws ClassCastException before the parser runs.
     */
    public static void applySecondExtension(OutlookExtension outlookExtension, Reminder reminder, SecondExtensionParser parser) {
        parser.parseToModel((OutlookExtensionReminder2) outlookExtension, reminder);
    }

    /**
     * Appends contents only when it passes the same checklist filter that mapChecklist uses, so
     * isAdd decides whether entries flagged as deleted for Graph are kept.
     */
    public static void addChecklistContents(boolean isAdd, ArrayList<Contents> list, Contents contents) {
        if (isCheckListType(contents, isAdd)) {
            list.add(contents);
        }
    }

    /**
     * Same contract as applySecondExtension, but the extension must be an
     * OutlookExtensionReminder.
     */
    public static void applyExtension(OutlookExtension outlookExtension, Reminder reminder, ExtensionParser parser) {
        parser.parseToModel((OutlookExtensionReminder) outlookExtension, reminder);
    }

    /**
     * Builds a patch holding only the completed status. It returns null unless the reminder is
     * completed and its item-status dirty flag is set, so an already synced completion is not sent
     * again.
     */
    public static OutlookTask completeTask(Reminder reminder) {
        if (!reminder.isCompleted()) {
            GraphLogger.i("GraphMapper", "completeTask is not complete");
            return null;
        } else if (!reminder.getSyncDirtyField().isItemStatusDirty()) {
            return null;
        } else {
            GraphLogger.w("GraphMapper", "completeTask");
            OutlookTask task = new OutlookTask();
            task.status = "completed";
            return task;
        }
    }

    /**
     * Only extensions named "Com.Samsung.Reminder" are read, and they are cast to
     * OutlookFolderExtension, whose modified time replaces the sync item's updated time; any other
     * extension leaves it unchanged.
     */
    public static void updateModifiedTime(SyncItem syncItem, OutlookExtension extension) {
        if ("Com.Samsung.Reminder".equals(extension.getExtensionName())) {
            syncItem.updatedTime = ((OutlookFolderExtension) extension).getModifiedTime();
        }
    }

    /**
     * Accepts only contents of type 2, and among those drops entries marked deleted for Graph
     * unless isAdd is true. Example: a type-2 entry with deletedForGraph 1 passes when isAdd is
     * true and is rejected when it is false.
     */
    private static boolean isCheckListType(Contents item, boolean isAdd) {
        if (item.getContentsType() != 2) {
            return false;
        }
        if (item.getDeletedForGraph() == 0 || isAdd) {
            return true;
        }
        return false;
    }

    /**
     * A folder counts as removed only when its removed marker exists and its reason is exactly
     * "deleted"; a missing marker means not removed.
     */
    public static boolean isTaskFolderRemoved(TaskFolder folder) {
        return folder.removed != null && "deleted".equals(folder.removed.reason);
    }

    /**
     * Same rule as isTaskFolderRemoved, applied to a task.
     */
    public static boolean isTaskRemoved(OutlookTask item) {
        return item.removed != null && "deleted".equals(item.removed.reason);
    }

    /**
     * Converts a checklist item received from Graph into a type-2 contents entry, flagged as
     * already synced, not deleted and not dirty so it is not sent back unchanged.
     */
    public static void addCheckListItemContents(ArrayList<Contents> list, OutlookTaskCheckListItem checkItem) {
        Contents contents = new Contents();
        contents.setContentsType(2);
        contents.setText(checkItem.getDisplayName());
        // A null checked value from Graph is stored as unchecked.
        contents.setChecked(Boolean.TRUE.equals(checkItem.isChecked()));
        contents.setGraphUuid(checkItem.getId());
        contents.setDeletedForGraph(0);
        contents.setGraphSynced(1);
        contents.setDirtyForGraph(0);
        list.add(contents);
    }

    /**
     * Builds the checklist part of an outgoing patch, returning null rather than an empty list
     * when there is nothing to send. Because the filter drops deleted entries unless isAdd is
     * true, deletion markers are produced only in the isAdd case.
     */
    public static List<OutlookTaskCheckListItem> mapChecklist(Reminder reminder, boolean isAdd) {
        List<OutlookTaskCheckListItem> result;
        ArrayList<Contents> checkListContent = new ArrayList<>();
        if (reminder.getContents() == null || reminder.getContents().isEmpty()) {
            return null;
        }
        // Keeps only checklist entries; the second filter in addCheckListItem then drops entries
        // that are neither deleted nor dirty.
        reminder.getContents().forEach(item -> { if (isCheckListType(item, isAdd)) checkListContent.add(item); });

        if (!checkListContent.isEmpty()) {
            result = new ArrayList<>();
            checkListContent.forEach(item -> addCheckListItem(result, item));
            int size = result.size();
            // The result can still be empty when every filtered entry was clean, for example three
            // checked items none of which is dirty; that case also yields null.
            if (size != 0) {
                return result;
            }
        }
        return null;
    }

    /**
     * Deleted entries become a deletion marker with their id but no text; dirty entries carry id, text
     * and checked state; entries that are neither are skipped entirely.
     */
    private static void addCheckListItem(List<OutlookTaskCheckListItem> result, Contents item) {
        OutlookTaskCheckListItem checkListItem = new OutlookTaskCheckListItem();
        if (item.getDeletedForGraph() > 0) {
            checkListItem.setId(item.getGraphUuid());
            checkListItem.setDeleted(true);
            result.add(checkListItem);
        } else if (item.getDirtyForGraph() > 0) {
            checkListItem.setId(item.getGraphUuid());
            checkListItem.setDisplayName(item.getText());
            checkListItem.setChecked(Boolean.valueOf(item.isChecked()));
            result.add(checkListItem);
        }
    }

    /**
     * Creates the second folder extension under the name "Com.Samsung.Reminder2" and lets each
     * parser from the second-parser list copy its part of the category into it.
     */
    public static OutlookFolderExtension2 mapFolder2Extension(SpaceCategory category) {
        OutlookFolderExtension2 folderExtension = new OutlookFolderExtension2();
        folderExtension.setExtensionName("Com.Samsung.Reminder2");
        FolderExtensionParserFactory.Companion.buildSecondParser()
                .forEach(parser -> parser.parseToExtension(folderExtension, category));
        return folderExtension;
    }

    /**
     * Unlike mapFolder2Extension, this sets no extension name here and fills the object only
     * through the basic folder parsers.
     */
    public static OutlookFolderExtension mapFolderExtension(SpaceCategory category) {
        OutlookFolderExtension folderExtension = new OutlookFolderExtension();
        FolderExtensionParserFactory.Companion.buildBasicParser()
                .forEach(parser -> parser.parseToExtension(folderExtension, category));
        return folderExtension;
    }

    /**
     * Tries the linked-entity parsers in factory order and stops at the first one that adds at
     * least one entity, so later parsers never run once one has matched. It returns null when no
     * parser produced anything.
     */
    public static List<LinkedEntity> mapLinkedEntities(Context context, Reminder reminder) {
        List<LinkedEntity> contentIdList = new ArrayList<>();
        for (LinkedEntityParser parser : LinkedEntityParserFactory.buildAllParser()) {
            parser.parseToLinkedEntity(context, contentIdList, reminder);
            if (contentIdList.size() > 0) {
                GraphLogger.i(TAG, "parser " + parser.getClass() + ", !!!!");
                break;
            }
        }
        if (contentIdList.isEmpty()) {
            GraphLogger.i(TAG, "parser mapLinkedEntities empty");
            return null;
        }
        return contentIdList;
    }

    /**
     * Mirrors mapFolder2Extension for a reminder, using the reminder-level second parsers.
     */
    public static OutlookExtensionReminder2 mapReminder2Extension(Reminder reminder) {
        OutlookExtensionReminder2 reminderExtension2 = new OutlookExtensionReminder2();
        reminderExtension2.setExtensionName("Com.Samsung.Reminder2");
        ExtensionParserFactory.buildSecondParser()
                .forEach(parser -> parser.parseToExtension(reminderExtension2, reminder));
        return reminderExtension2;
    }

    /**
     * Fills the first reminder extension with every parser from buildAllParser; no extension name
     * is set in this method.
     */
    public static OutlookExtensionReminder mapReminderExtension(Reminder reminder) {
        OutlookExtensionReminder reminderExtension = new OutlookExtensionReminder();
        ExtensionParserFactory.buildAllParser()
                .forEach(parser -> parser.parseToExtension(reminderExtension, reminder));
        return reminderExtension;
    }

    /**
     * Fields shared by all inbound task sync items: Graph id, last-modified time in milliseconds
     * and the fully mapped Reminder.
     */
    private static SyncItem mapToBaseData(OutlookTask item) {
        SyncItem requestPatch = new SyncItem();
        requestPatch.graphId = item.id;
        requestPatch.updatedTime = item.getLastModifiedDateTimeInMillis();
        requestPatch.reminder = mapToReminder(item);
        return requestPatch;
    }

    /**
     * Hands each Graph checklist item to a SyncItemConsumer built with mode 1 and the output list,
     * and returns that list.
     */
    public static List<Contents> mapToCheckContents(List<OutlookTaskCheckListItem> list) {
        ArrayList<Contents> contents = new ArrayList<>();
        list.forEach(new SyncItemConsumer(1, contents));
        return contents;
    }

    /**
     * The operation type follows only the removed marker: a "deleted" reason gives OP_DELETED,
     * anything else OP_UPDATED.
     */
    public static SyncItem mapToFetchedSyncData(OutlookTask item) {
        GraphLogger.i("GraphMapper", "mapToFetchedSyncData");
        SyncItem requestData = mapToBaseData(item);
        if (isTaskRemoved(item)) {
            requestData.opType = SyncData.OpType.OP_DELETED;
        } else {
            requestData.opType = SyncData.OpType.OP_UPDATED;
        }
        return requestData;
    }

    /**
     * Builds an outgoing task patch. The alarm, status, title and body setters act only when the
     * matching sync-dirty flag is set, so clean fields stay unset; the local id and importance are
     * always filled.
     */
    public static OutlookTask mapToOutlookTask(Reminder reminder) {
        OutlookTask result = new OutlookTask();
        setIds(reminder, result);
        setTitleAndBody(reminder, result);
        setAlarm(reminder, result);
        setStatus(reminder, result);
        setImportance(reminder, result);
        return result;
    }

    /**
     * setIds must run first because setDueDate and setReminder build their DueDate and AlarmTime
     * from the reminder's uuid, which setIds may replace with the task's local id. Linked entities
     * are applied last, after the extensions.
     */
    private static Reminder mapToReminder(OutlookTask item) {
        Reminder reminder = new Reminder();
        setIds(item, reminder);
        setContents(item, reminder);
        setTime(item, reminder);
        setImportance(item, reminder);
        setDueDate(item, reminder);
        setReminder(item, reminder);
        setStatus(item, reminder);
        setExtension(item, reminder);
        setLinkedEntities(item, reminder);
        GraphLogger.i("GraphMapper", "mapToReminder3 " + reminder.getCardData() + ":" + reminder.getWebCardData());
        return reminder;
    }

    /**
     * Builds a category from a Graph task list; the caller must supply a non-null isOwner because
     * it is unboxed directly.
     */
    private static SpaceCategory mapToSpaceCategory(TaskFolder item) {
        SpaceCategory category = new SpaceCategory(-1, item.id, null, 2, item.displayName, 0, 1, 0L, item.isOwner.booleanValue() ? 1 : 0, 0, 1, item.wellknownListName, 0L, -1L, 0, 0, false, 0, 1, 0);
        // An owned list whose extra info is "defaultList" gets icon 30; every other list gets icon
        // 1. Parsers from the extensions below may still change the category afterwards.
        if (category.isOwnedByMe() == 1 && "defaultList".equals(category.getExtraInfo())) {
            category.setIconIndex(30);
        } else {
            category.setIconIndex(1);
        }
        // Each extension is routed by its name to the basic or the second folder parser list.
        // Extensions with any other name are ignored.
        List<OutlookExtension> list = item.extensions;
        if (list != null && list.size() > 0) {
            for (OutlookExtension extension : item.extensions) {
                if ("Com.Samsung.Reminder".equals(extension.getExtensionName())) {
                    FolderExtensionParserFactory.Companion.buildBasicParser()
                            .forEach(parser -> parser.parseToModel((OutlookFolderExtension) extension, category));
                } else if ("Com.Samsung.Reminder2".equals(extension.getExtensionName())) {
                    GraphLogger.i("GraphMapper", "setExtension " + extension.getExtensionName());
                    FolderExtensionParserFactory.Companion.buildSecondParser()
                            .forEach(parser -> parser.parseToModel((OutlookFolderExtension2) extension, category));
                }
            }
        }
        return category;
    }

    /**
     * The display name is copied only for a non-null category that is not the "defaultList" list;
     * otherwise an empty folder object is returned.
     */
    public static TaskFolder mapToTaskFolder(SpaceCategory category) {
        TaskFolder taskFolder = new TaskFolder();
        if (!(category == null || "defaultList".equals(category.getExtraInfo()))) {
            taskFolder.displayName = category.getName();
        }
        return taskFolder;
    }

    /**
     * Same logic as mapToFetchedSyncData; only the log message differs.
     */
    public static SyncItem mapToUpdatedSyncData(OutlookTask task) {
        GraphLogger.i("GraphMapper", "mapToUpdatedSyncData");
        SyncItem requestData = mapToBaseData(task);
        if (isTaskRemoved(task)) {
            requestData.opType = SyncData.OpType.OP_DELETED;
        } else {
            requestData.opType = SyncData.OpType.OP_UPDATED;
        }
        return requestData;
    }

    /**
     * Routes one extension to the parsers that match its name. The first name uses buildAllParser
     * with a cast to OutlookExtensionReminder, the second hands each second parser to an
     * ExtensionMapperConsumer, and any other name is ignored.
     */
    public static void setReminderExtension(Reminder reminder, OutlookExtension extension) {
        if ("Com.Samsung.Reminder".equals(extension.getExtensionName())) {
            GraphLogger.i("GraphMapper", "setExtension " + extension.getExtensionName());
            ExtensionParserFactory.buildAllParser().forEach(parser -> parser.parseToModel((OutlookExtensionReminder) extension, reminder));
        } else if ("Com.Samsung.Reminder2".equals(extension.getExtensionName())) {
            GraphLogger.i("GraphMapper", "setExtension " + extension.getExtensionName());
            ExtensionParserFactory.buildSecondParser().forEach(new ExtensionMapperConsumer(reminder, extension));
        }
    }

    /**
     * Writes the alarm, and a recurrence if any, only when the alarm is dirty and an alarm time
     * exists; a clean alarm is only logged. The recurrence is rebuilt from the alarm's RRULE
     * string.
     */
    private static void setAlarm(Reminder reminder, OutlookTask task) {
        if (!reminder.getSyncDirtyField().isAlarmDirty()) {
            if (reminder.getAlarmTime() != null) {
                GraphLogger.w("GraphMapper", "setAlarm no alarm dirty and " + reminder.getAlarmTime().getRemindTime() + " " + reminder.getAlarmTime().getAlertTime());
            }
        } else if (reminder.getAlarmTime() != null) {
            task.reminderDateTime = new OutlookTaskDateTime(reminder.getAlarmTime().getRemindTime());
            task.isReminderOn = Boolean.TRUE;
            GraphLogger.w("GraphMapper", "setAlarm alarm is dirty and " + reminder.getAlarmTime().getRemindTime() + " " + reminder.getAlarmTime().getAlertTime());
            // The due date anchors the recurrence when one exists; otherwise the remind time is
            // used, and this value later becomes the task's due date.
            long dueDate = reminder.getAlarmTime().getRemindTime();
            if (reminder.getDueDate() != null) {
                dueDate = reminder.getDueDate().getDueDate();
            }
            String rrule = reminder.getAlarmTime().getRrule();
            OutlookTaskRecurrence outlookRecurrence;
            if (rrule == null) {
                outlookRecurrence = null;
            } else {
                GraphLogger.i("RecurrenceConverter", "Convert to OutlookRecurrence, R RULE: " + rrule);
                RecurrenceRule recurrence = new RecurrenceRule();
                recurrence.parse(rrule);
                OutlookTaskRecurrencePattern pattern = new OutlookTaskRecurrencePattern();
                // Frequency codes 4, 5 and 6 become daily, weekly and absoluteMonthly; any other
                // value, including a failed parse, falls through to absoluteYearly.
                if (recurrence.frequency == 4) {
                    pattern.type = "daily";
                } else if (recurrence.frequency == 5) {
                    pattern.type = "weekly";
                } else if (recurrence.frequency == 6) {
                    pattern.type = "absoluteMonthly";
                } else {
                    pattern.type = "absoluteYearly";
                }
                pattern.interval = recurrence.interval;
                // Day and month defaults are read in UTC, so a due date just after midnight in a
                // zone east of UTC can yield the previous day.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis(dueDate);
                OutlookTaskRecurrence result = new OutlookTaskRecurrence();
                // For monthly rules the day comes from the first BYMONTHDAY value, else from the
                // anchor date; an anchor of 15 March UTC with no BYMONTHDAY gives dayOfMonth 15
                // and month 0.
                if ("absoluteMonthly".equals(pattern.type)) {
                    pattern.month = 0;
                    pattern.dayOfMonth = recurrence.byMonthDay == null ? calendar.get(5) : recurrence.byMonthDay[0];
                } else if ("absoluteYearly".equals(pattern.type)) {
                    // Calendar months are zero-based, hence the plus one: a 15 March anchor with
                    // no BYMONTH or BYMONTHDAY gives month 3 and dayOfMonth 15.
                    pattern.month = recurrence.byMonth == null ? calendar.get(2) + 1 : recurrence.byMonth[0];
                    pattern.dayOfMonth = recurrence.byMonthDay == null ? calendar.get(5) : recurrence.byMonthDay[0];
                } else {
                    pattern.month = 0;
                    pattern.dayOfMonth = 0;
                }
                // Weekday names are taken only from BYDAY, and values outside the seven flags
                // become an empty string in the same slot.
                if (recurrence.byDay != null) {
                    pattern.daysOfWeek = new String[recurrence.byDay.length];
                    // The parsed rule stores each weekday as a bit flag starting at 0x10000 for Sunday
                    for (int i = 0; i < recurrence.byDay.length; i++) {
                        int weekDay = recurrence.byDay[i];
                        String dayName;
                        if (weekDay == 65536) {
                            dayName = "sunday";
                        } else if (weekDay == 131072) {
                            dayName = "monday";
                        } else if (weekDay == 262144) {
                            dayName = "tuesday";
                        } else if (weekDay == 524288) {
                            dayName = "wednesday";
                        } else if (weekDay == 1048576) {
                            dayName = "thursday";
                        } else if (weekDay == 2097152) {
                            dayName = "friday";
                        } else if (weekDay != 4194304) {
                            dayName = "";
                        } else {
                            dayName = "saturday";
                        }
                        pattern.daysOfWeek[i] = dayName;
                    }
                }
                // The index is always "first", whatever the rule.
                pattern.index = "first";
                result.pattern = pattern;
                outlookRecurrence = result;
            }
            task.recurrence = outlookRecurrence;
            // The due date is written only with a recurrence, so an alarm without a repeat sends
            // no due date.
            if (outlookRecurrence != null) {
                setDueDate(dueDate, task);
            }
        }
    }

    /**
     * Rebuilds the reminder's contents in a fixed order: a type-4 title entry that is always
     * present even when the title is empty, an optional type-1 body, then the checklist entries.
     */
    private static void setContents(OutlookTask task, Reminder reminder) {
        List<Contents> result = new ArrayList<>();
        Contents title = new Contents();
        title.setContentsType(4);
        if (!TextUtils.isEmpty(task.title)) {
            title.setText(task.title);
        }
        result.add(title);
        String bodyText = null;
        if (task.body != null) {
            bodyText = task.body.content;
            // HTML bodies are reduced to plain text
            if (!android.text.TextUtils.isEmpty(bodyText) && Pattern.compile("<[^>]+>").matcher(bodyText).find()) {
                // Comment blocks are removed and all line breaks, tabs and separator characters
                // are replaced by spaces before HTML parsing, so only markup such as br or p yields
                // line breaks in the result.
                bodyText = Html.fromHtml(Pattern.compile("<!-- .*? -->", 2).matcher(bodyText).replaceAll("").replaceAll("(\r\n|\r|\n|\n\r|\\p{Z}|\\t)", " "), 1).toString();
                // A body that is only whitespace after HTML conversion becomes empty, so no body
                // entry is added below.
                if (bodyText.replaceAll("(\r\n|\r|\n|\n\r|\\p{Z}|\\t)", "").isEmpty()) {
                    bodyText = "";
                }
            }
            // Plain-text bodies skip the HTML step and are used as received, unless they are
            // empty.
            if (bodyText != null && bodyText.length() > 0) {
                Contents text = new Contents();
                text.setContentsType(1);
                text.setText(bodyText);
                result.add(text);
            }
        }
        // Checklist items are appended after the title and body entries.
        if (task.checklistItems != null && task.checklistItems.size() > 0) {
            result.addAll(mapToCheckContents(task.checklistItems));
        }
        reminder.setContents(result);
    }

    private static void setDueDate(long dateTime, OutlookTask task) {
        task.dueDateTime = new OutlookTaskDateTime(dateTime);
    }

    /**
     * A missing or empty extension list leaves the reminder untouched; otherwise each extension is
     * applied in list order through setReminderExtension.
     */
    private static void setExtension(OutlookTask item, Reminder reminder) {
        List extensions = item.extensions;
        if (extensions == null || extensions.isEmpty()) {
            return;
        }
        extensions.forEach(extension -> setReminderExtension(reminder, (OutlookExtension) extension));
    }

    /**
     * Only the local uuid is sent; the Graph id is not set on an outgoing task here.
     */
    private static void setIds(Reminder reminder, OutlookTask task) {
        task.localId = reminder.getUuid();
    }

    /**
     * Favorite value 1 maps to "high"; every other value maps to "normal".
     */
    private static void setImportance(Reminder reminder, OutlookTask task) {
        task.importance = reminder.getFavorite() == 1 ? "high" : "normal";
    }

    /**
     * Each entity that passes NonNullLinkedEntityPredicate is handed to its own parser in list
     * order.
     */
    private static void setLinkedEntities(OutlookTask task, Reminder reminder) {
        List<LinkedEntity> linkedEntities = task.linkedResources;
        if (!(linkedEntities == null || linkedEntities.isEmpty())) {
            linkedEntities.stream().filter(new NonNullLinkedEntityPredicate())
                    .forEach(entity -> parseLinkedEntity(reminder, (LinkedEntity) entity));
        }
    }

    private static void parseLinkedEntity(Reminder reminder, LinkedEntity linkedEntity) {
        // NumberFormatException extends IllegalArgumentException, so it must be caught first. A
        // number parse failure keeps the card data, while any other illegal argument clears it.
        try {
            LinkedEntityParserFactory.buildParser(linkedEntity).parseToReminder(linkedEntity, reminder);
        } catch (NumberFormatException e) {
            GraphLogger.e("GraphMapper", "Fail to parse external Id from Linked Entity: " + e);
        } catch (IllegalArgumentException e2) {
            GraphLogger.e("GraphMapper", "Fail to parse external Id from Linked Entity: " + e2);
            reminder.setCardData(null);
        }
    }

    /**
     * Builds the alarm only when the task has a reminder time, and turns a Graph recurrence back
     * into an RRULE through RepeatData.
     */
    private static void setReminder(OutlookTask task, Reminder reminder) {
        if (task.reminderDateTime != null) {
            AlarmTime alarmTime = new AlarmTime(-1, reminder.getUuid(), 0, 16, task.reminderDateTime.getDateTimeInMillis(), 0, 0);
            OutlookTaskRecurrence recurrence = task.recurrence;
            if (recurrence != null) {
                long triggerTime = alarmTime.getRemindTime();
                // Unlike setAlarm, the default time zone is used here, both for the weekday
                // fallback and for RRULE building.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(triggerTime);
                RepeatData sr = new RepeatData();
                // relativeMonthly also maps to frequency 4, and any other pattern type, yearly
                // ones included, maps to 5.
                if ("daily".equals(recurrence.pattern.type)) {
                    sr.setFrequency(2);
                } else if ("weekly".equals(recurrence.pattern.type)) {
                    sr.setFrequency(3);
                } else if ("absoluteMonthly".equals(recurrence.pattern.type)) {
                    sr.setFrequency(4);
                } else if ("relativeMonthly".equals(recurrence.pattern.type)) {
                    sr.setFrequency(4);
                } else {
                    sr.setFrequency(5);
                }
                sr.setInterval(recurrence.pattern.interval);
                RepeatDuration rd = new RepeatDuration();
                // Duration type 0 is set for every rule, whatever end date or count the Graph
                // pattern carries.
                rd.setType(0);
                sr.setRepeatDuration(rd);
                boolean[] week = new boolean[7];
                Arrays.fill(week, false);
                if (recurrence.pattern.daysOfWeek != null) {
                    for (String dayOfWeek : recurrence.pattern.daysOfWeek) {
                        if ("monday".equals(dayOfWeek)) {
                            week[1] = true;
                        } else if ("tuesday".equals(dayOfWeek)) {
                            week[2] = true;
                        } else if ("wednesday".equals(dayOfWeek)) {
                            week[3] = true;
                        } else if ("thursday".equals(dayOfWeek)) {
                            week[4] = true;
                        } else if ("friday".equals(dayOfWeek)) {
                            week[5] = true;
                        } else if ("saturday".equals(dayOfWeek)) {
                            week[6] = true;
                        } else {
                            // "sunday" and any unrecognised name both land here and set index 0.
                            week[0] = true;
                        }
                    }
                } else {
                    // With no weekdays given, the alarm's own weekday is used: DAY_OF_WEEK runs
                    // from 1 for Sunday, so a Wednesday alarm with value 4 sets week[3].
                    week[calendar.get(7) - 1] = true;
                }
                sr.setRepeatDayOfWeeks(week);
                sr.setHasRepeat(true);
                alarmTime.setRRuleAndRepeatType(RepeatRules.buildRRule(sr, calendar, false));
            }
            GraphLogger.w("GraphMapper", "setReminder " + alarmTime.getRemindTime() + " " + alarmTime.getRrule());
            reminder.setEventType(4);
            // The alarm gets event status 3 when the reminder is off, the task is completed, or
            // the alert time compares as not later than now in minutes; otherwise it gets 1.
            if (!task.isReminderOn.booleanValue() || "completed".equals(task.status) || AlarmTimeUtils.compareTimeMinutes(alarmTime.getAlertTime(), Calendar.getInstance().getTimeInMillis()) <= 0) {
                alarmTime.setEventStatus(3);
            } else {
                alarmTime.setEventStatus(1);
            }
            reminder.setAlarmTime(alarmTime);
        }
    }

    /**
     * Only a dirty, non-completed status is reset to "notStarted"; completion itself is sent
     * through completeTask.
     */
    private static void setStatus(Reminder reminder, OutlookTask task) {
        if (reminder.getSyncDirtyField().isItemStatusDirty() && reminder.getItemStatus() != 2) {
            task.status = "notStarted";
        }
    }

    /**
     * The weight is set to the creation time, so ordering by weight follows the order in which
     * tasks were created on Graph.
     */
    private static void setTime(OutlookTask item, Reminder reminder) {
        reminder.setCreatedTime(item.getCreatedDateTimeInMillis());
        reminder.setWeight(item.getCreatedDateTimeInMillis());
        reminder.setModifiedTime(item.getLastModifiedDateTimeInMillis());
    }

    /**
     * The title is sent only when its dirty flag is set; an empty or missing title falls back to
     * the body. Example: title "" and body "Buy milk" give the task title "Buy milk".
     */
    private static void setTitleAndBody(Reminder reminder, OutlookTask task) {
        Contents title = reminder.getContentsByType(4);
        Contents body = reminder.getContentsByType(1);
        if (reminder.getSyncDirtyField().isContentsTitleDirty()) {
            if ((title == null || TextUtils.isEmpty(title.getText())) && body != null && !TextUtils.isEmpty(body.getText())) {
                task.title = body.getText();
            } else if (title != null) {
                task.title = title.getText();
            }
        }
        if (reminder.getSyncDirtyField().isContentsTextDirty()) {
            task.body = new OutlookTaskBody();
            task.body.contentType = "text";
            // A dirty body with no body entry is sent as an empty text body.
            task.body.content = body == null ? "" : body.getText();
        }
    }

    /**
     * The due date keeps the time zone name Graph sent with it; without a due date the reminder
     * keeps none.
     */
    private static void setDueDate(OutlookTask item, Reminder reminder) {
        if (item.dueDateTime != null) {
            reminder.setDueDate(new DueDate(0, reminder.getUuid(), item.dueDateTime.getDateTimeInMillis(), item.dueDateTime.timeZone));
        }
    }

    /**
     * The Graph id is always copied, but the local uuid is replaced only when the task carries a
     * non-empty local id.
     */
    private static void setIds(OutlookTask item, Reminder reminder) {
        reminder.setGraphUuid(item.id);
        if (!TextUtils.isEmpty(item.localId)) {
            reminder.setUuid(item.localId);
        }
    }

    /**
     * Only the exact string "high" marks the reminder as favorite.
     */
    private static void setImportance(OutlookTask item, Reminder reminder) {
        reminder.setFavorite("high".equals(item.importance) ? 1 : 0);
    }

    /**
     * Item status 2 with the Graph completion time means completed; every other Graph status
     * becomes 1 and leaves the completion time unset.
     */
    private static void setStatus(OutlookTask item, Reminder reminder) {
        if ("completed".equals(item.status)) {
            reminder.setItemStatus(2);
            reminder.setCompletedTime(item.getCompletedDateTimeInMillis());
        } else {
            reminder.setItemStatus(1);
        }
        GraphLogger.w("GraphMapper", "setStatus " + reminder.getItemStatus());
    }

    /**
     * Carries only text and checked state, with no id, so the item is sent as a new one.
     */
    public static OutlookTaskCheckListItem mapChecklist(Contents checkList) {
        OutlookTaskCheckListItem graphChecklistItem = new OutlookTaskCheckListItem();
        graphChecklistItem.setDisplayName(checkList.getText());
        graphChecklistItem.setChecked(Boolean.valueOf(checkList.isChecked()));
        return graphChecklistItem;
    }

    /**
     * Each extension is passed to a DispatchConsumer with the request before the category is
     * mapped; the category itself is rebuilt from all extensions in mapToSpaceCategory.
     */
    public static SyncItem mapToUpdatedSyncData(TaskFolder folder) {
        SyncItem requestData = new SyncItem();
        requestData.graphId = folder.id;
        List<OutlookExtension> list = folder.extensions;
        if (list != null && list.size() > 0) {
            folder.extensions.forEach(new DispatchConsumer(requestData, 0));
        }
        requestData.category = mapToSpaceCategory(folder);
        if (isTaskFolderRemoved(folder)) {
            requestData.opType = SyncData.OpType.OP_DELETED;
        } else {
            requestData.opType = SyncData.OpType.OP_UPDATED;
        }
        return requestData;
    }
}
