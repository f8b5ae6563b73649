/*
 * Builds local reminder parts (contents, time, place and occasion alarms, dates, attached images,
 * app and web cards) from a ServerReminderModel during sync. Each builder takes the reminder UUID,
 * and most also take the local Reminder, so that rebuilt rows keep the ids of matching local rows;
 * otherwise the id is -1. Several alarm builders write normalized values back into the
 * ServerReminderModel, such as event_status, time_dismissed, radius and the repeat fields. Because
 * of that, later calls on the same model see the changed values, so the order of calls matters.
 * Contents come from two XML encodings and are reconciled by modified time.
 */
package com.samsung.android.app.reminder.data.sync.core.model;

import app.migration2.DataMigrationUtils;

import app.log2.Logger2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.app.reminder.base.utils.FileUtils2;
import com.samsung.android.app.reminder.data.sync.util.SyncUtils;
import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.model.type.AlarmOccasion;
import com.samsung.android.app.reminder.model.type.AlarmPlace;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.AttachedFile;
import com.samsung.android.app.reminder.model.type.BaseId;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.scsp.framework.core.ScspException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import strings.StringUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SyncModelUtils {
    private static final String TAG = "Sync-SyncModelUtils";

    // Copies the type and extra info of the first entry with the same text onto the given contents
    public static void copyMatchingContentsInfo(ArrayList<Contents> arrayList, Contents contents2) {
        Contents matched = arrayList.stream()
                .filter(candidate -> TextUtils.equals(candidate.getText(), contents2.getText())).findFirst().orElse(null);
        if (matched != null) {
            contents2.setContentsTypeV2(matched.getContentsTypeV2());
            contents2.setExtraInfo(matched.getExtraInfo());
        }
    }

    /**
     * Maps the legacy alert type and alarm sound type pair into one alert type, which all three
     * alarm builders share.
     */
    private static int getAlertType(ServerReminderModel serverReminderModel) {
        return Alarm.getAlertTypeFromLegacy(serverReminderModel.alert_type, serverReminderModel.alarm_sound_type);
    }

    /**
     * The result lists the utterance entry first (if any), then the first type-1 entry, then every
     * entry whose V2 type is neither 3 nor 1. Ids are taken from the local reminder where
     * possible, so that existing rows are updated rather than duplicated. A null reminder gives -1
     * ids throughout.
     */
    public static List<Contents> getContentsValues(Reminder reminder, String reminderUuid, ServerReminderModel serverReminderModel) {
        List<Contents> list;
        int i;
        ArrayList arrayList = new ArrayList();
        // With no text_v2, only the legacy text XML is used, and no modified-time comparison
        // happens.
        if (serverReminderModel.text_v2 == null || serverReminderModel.text_v2.isEmpty()) {
            list = DataMigrationUtils.parseContentsFromXml(reminderUuid, serverReminderModel.text);
        } else {
            // Read the upsync modified time from the info element of the text_v2 XML
            long modifiedTimeRM14;
            // Any failure here, such as a missing info or upsync_modified_time element or a
            // non-numeric value, falls back to 0. Time 0 makes the v2 list win only when
            // last_modified_time is 0 or less.
            try {
                InputSource inputSource = new InputSource();
                inputSource.setCharacterStream(new StringReader(serverReminderModel.text_v2));
                Element info = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputSource)
                        .getDocumentElement().getElementsByTagName("info").item(0);
                String modifiedTime = info.getElementsByTagName("upsync_modified_time").item(0).getTextContent();
                Logger2.logError("DataMigrationUtils",
                        "getModifiedTimeRM127TextXml " + modifiedTime + " "
                        + info.getElementsByTagName("upsync_version").item(0).getTextContent());
                modifiedTimeRM14 = Long.parseLong(modifiedTime);
            } catch (Exception e) {
                Logger2.logError("DataMigrationUtils", e.toString());
                modifiedTimeRM14 = 0L;
            }
            ArrayList<Contents> contentsFromRM14TextXml = new ArrayList<>();
            // This check always passes here, because the outer branch already requires a non-empty
            // text_v2. The document is parsed a second time for the items.
            if (TextUtils.isEmpty(serverReminderModel.text_v2)) {
                Logger2.logDebug("DataMigrationUtils", "getContentsFromRM14TextXml: xml text is empty");
            } else {
                try {
                    InputSource inputSource = new InputSource();
                    inputSource.setCharacterStream(new StringReader(serverReminderModel.text_v2));
                    NodeList itemNodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputSource)
                            .getDocumentElement().getElementsByTagName("item_list").item(0).getChildNodes();
                    // Only element children of item_list count, which skips whitespace text nodes
                    // between items. Each item needs a numeric type attribute and text and
                    // extra_info children. Only parser, IO and configuration exceptions are caught
                    // here; a non-numeric type or a missing child throws out of this method.
                    for (int index = 0; index < itemNodes.getLength(); index++) {
                        if (itemNodes.item(index).getNodeType() == Node.ELEMENT_NODE) {
                            Element item = (Element) itemNodes.item(index);
                            int type = Integer.parseInt(item.getAttribute("type"));
                            String text = item.getElementsByTagName("text").item(0).getTextContent();
                            String extraInfo = item.getElementsByTagName("extra_info").item(0).getTextContent();
                            // The checked flag is read from the isChecked query parameter in
                            // extra_info and defaults to false when that parameter is absent.
                            boolean isChecked = Boolean.parseBoolean((String) DataMigrationUtils.decodeQueryParams(extraInfo)
                                    .getOrDefault("isChecked", Boolean.FALSE.toString()));
                            Contents item2 = new Contents(-1, reminderUuid, type, text, isChecked);
                            item2.setExtraInfo(extraInfo);
                            contentsFromRM14TextXml.add(item2);
                        }
                    }
                } catch (SAXException | IOException | ParserConfigurationException e) {
                    Logger2.logError("DataMigrationUtils", e.toString());
                }
            }
            // Whichever encoding is newer wins. For example, an upsync time of 500 against a
            // last_modified_time of 400 keeps the text_v2 list. At 300 the legacy text is parsed
            // instead, and each legacy entry borrows the type and extra info of the v2 entry with
            // the same text, so that information survives.
            if (modifiedTimeRM14 >= serverReminderModel.last_modified_time) {
                list = contentsFromRM14TextXml;
            } else {
                List<Contents> parseContentsFromXml = DataMigrationUtils.parseContentsFromXml(reminderUuid, serverReminderModel.text);
                parseContentsFromXml.forEach(contents1 -> copyMatchingContentsInfo(contentsFromRM14TextXml, contents1));
                list = parseContentsFromXml;
            }
        }
        List<Contents> contents = reminder != null ? reminder.getContents() : null;
        // The utterance is not taken from the parsed list; it is rebuilt from the model field as a
        // type-3 entry. It reuses the id of the local type-3 entry, so that the existing row is
        // updated.
        if (!TextUtils.isEmpty(serverReminderModel.utterance)) {
            Contents oldUtterance = getFirstContents(contents, 3);
            i = oldUtterance != null ? oldUtterance.getId() : -1;
            arrayList.add(new Contents(i, reminderUuid, 3, serverReminderModel.utterance, false));
        }
        // Only the first type-1 entry is kept on its own. It is moved into the result with the id
        // of the local type-1 entry, or -1 if there is none.
        BaseId firstContents = getFirstContents(list, 1);
        if (firstContents != null) {
            Contents oldFirstContents = getFirstContents(contents, 1);
            firstContents.setId(oldFirstContents != null ? oldFirstContents.getId() : -1);
            firstContents.setReminderUuid(reminderUuid);
            arrayList.add(firstContents);
        }
        Integer num = 3;
        Integer num2 = 1;
        // Ids are paired by position between the server list and the local list, with types 3 and
        // 1 filtered out of both. For example, with three server entries and two local ones, the
        // first two get the local ids. The third keeps the id it was parsed with, which is -1 for
        // text_v2 items. Extra local ids are left unused.
        List<Contents> filteredContentsList = getFilteredContentsList(list, List.of(num, num2));
        if (!filteredContentsList.isEmpty()) {
            List<Contents> filteredContentsList2 = getFilteredContentsList(contents, List.of(num, num2));
            if (!filteredContentsList2.isEmpty()) {
                Iterator<Contents> it = filteredContentsList2.iterator();
                for (Contents contents2 : filteredContentsList) {
                    if (contents2 != null) {
                        if (it.hasNext()) {
                            contents2.setId(it.next().getId());
                        }
                        contents2.setReminderUuid(reminderUuid);
                    }
                }
            } else {
                // With no local entries to pair with, ids stay as parsed, and only the UUID is
                // set.
                for (Contents contents3 : filteredContentsList) {
                    contents3.setReminderUuid(reminderUuid);
                }
            }
            arrayList.addAll(filteredContentsList);
        }
        return arrayList;
    }

    /**
     * A null list gives an empty mutable list. Otherwise the filter keeps the entries whose V2
     * type is not in list2, and the stream's toList() returns an unmodifiable list.
     */
    private static List<Contents> getFilteredContentsList(List<Contents> list, List<Integer> list2) {
        if (list != null) {
            return list.stream().filter(contents -> !list2.contains(contents.getContentsTypeV2())).toList();
        }
        return new ArrayList();
    }

    /**
     * Matches on getContentsType and returns the first hit in list order, or null for a null list
     * or no match.
     */
    private static Contents getFirstContents(List<Contents> list, int contentsType) {
        if (list != null) {
            for (Contents contents : list) {
                if (contents.getContentsType() == contentsType) {
                    return contents;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first local attachment at the given cloud position (0 to 7 as used by
     * setAttachedFileValues), or null when there is no reminder, no list or no match.
     */
    private static AttachedFile getOldFile(Reminder reminder, int cloudPosition) {
        List<AttachedFile> list;
        if (reminder != null) {
            list = reminder.getAttachedFileList();
        } else {
            list = null;
        }
        if (!(list == null || list.isEmpty())) {
            for (AttachedFile attachedFile : list) {
                if (attachedFile.getCloudPosition() == cloudPosition) {
                    return attachedFile;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getOldFile, but returns the id, with -1 standing for no match.
     */
    private static int getOldFileId(Reminder reminder, int cloudPosition) {
        List<AttachedFile> list;
        if (reminder != null) {
            list = reminder.getAttachedFileList();
        } else {
            list = null;
        }
        if (!(list == null || list.isEmpty())) {
            for (AttachedFile attachedFile : list) {
                if (attachedFile.getCloudPosition() == cloudPosition) {
                    return attachedFile.getId();
                }
            }
        }
        return -1;
    }

    /**
     * Returns 2 when no local attachment exists at the position, which means add. It returns 1
     * when one exists but its resize hash is empty or differs, which means update. It returns 0
     * when the hashes match ignoring case, for example "AB12" against "ab12", which means keep.
     * Only the first attachment at a position is checked.
     */
    private static int needUpdate(Reminder reminder, int cloudPosition, String imageHash) {
        List<AttachedFile> list;
        if (reminder != null) {
            list = reminder.getAttachedFileList();
        } else {
            list = null;
        }
        if (!(list == null || list.isEmpty())) {
            for (AttachedFile attachedFile : list) {
                if (attachedFile.getCloudPosition() == cloudPosition) {
                    if (!TextUtils.isEmpty(attachedFile.getResizeImageHash()) && attachedFile.getResizeImageHash().equalsIgnoreCase(imageHash)) {
                        return 0;
                    }
                    return 1;
                }
            }
        }
        return 2;
    }

    /**
     * item_status 2 forces event_status to 3 on the model itself, so later builders called with
     * the same model see 3. Event status 1 sets repeat type 10 on the occasion. The returned
     * object is whatever getConcreteAlarmOccasion yields, not necessarily this instance.
     */
    public static AlarmOccasion setAlarmOccasionValues(String reminderUuid, ServerReminderModel serverReminderModel) {
        AlarmOccasion occasion = new AlarmOccasion(-1, reminderUuid, serverReminderModel.occasion_event_repeat_type, getAlertType(serverReminderModel), serverReminderModel.occasion_key, serverReminderModel.occasion_type, serverReminderModel.occasion_event_type, serverReminderModel.occasion_event_repeat_type, 0, 0, serverReminderModel.occasion_name, serverReminderModel.occasion_info1, serverReminderModel.occasion_info2, serverReminderModel.occasion_info3, serverReminderModel.during_option_start_time, serverReminderModel.during_option_end_time);
        if (serverReminderModel.item_status == 2 && serverReminderModel.event_status != 3) {
            serverReminderModel.event_status = 3;
        }
        if (serverReminderModel.event_status == 1) {
            occasion.setRepeatType(10);
        }
        occasion.setEventStatus(serverReminderModel.event_status);
        occasion.setDismissedTime(serverReminderModel.time_dismissed);
        occasion.setNotifyType(serverReminderModel.occasion_alarm_notify_info);
        return occasion.getConcreteAlarmOccasion();
    }

    public static AlarmPlace setAlarmPlaceValues(String reminderUuid, ServerReminderModel serverReminderModel) {
        // A radius of exactly 0.0 is replaced by 1.0, and the new value is written back into the
        // model before the place is built.
        if (serverReminderModel.radius == 0.0) {
            serverReminderModel.radius = 1.0;
        }
        AlarmPlace alarmPlace = new AlarmPlace(-1, reminderUuid, serverReminderModel.location_repeat_type, getAlertType(serverReminderModel), serverReminderModel.location_transition_type, 0, serverReminderModel.location_latitude, serverReminderModel.location_longitude, serverReminderModel.location_address, serverReminderModel.location_locality, 0, serverReminderModel.location_place_of_interest, serverReminderModel.unified_profile_type, serverReminderModel.unified_profile_name, serverReminderModel.during_option_start_time, serverReminderModel.during_option_end_time, serverReminderModel.radius);
        if (serverReminderModel.item_status == 2 && serverReminderModel.event_status != 3) {
            serverReminderModel.event_status = 3;
        }
        if (serverReminderModel.event_status == 1) {
            alarmPlace.setRepeatType(10);
        }
        alarmPlace.setEventStatus(serverReminderModel.event_status);
        alarmPlace.setDismissedTime(serverReminderModel.time_dismissed);
        alarmPlace.setNotifyType(serverReminderModel.place_alarm_notify_info);
        return alarmPlace;
    }

    /**
     * Order matters here. The rrule and repeat fields are first normalized and copied back into
     * the model. Then the past-time check reads the normalized alarm_repeat_type. Then item_status
     * 2 overrides any status with 3, and only after that is the dismissed time filled in.
     */
    public static AlarmTime setAlarmTimeValues(String reminderUuid, ServerReminderModel serverReminderModel) {
        AlarmTime alarmTime = new AlarmTime(-1, reminderUuid, serverReminderModel.alarm_repeat_type, getAlertType(serverReminderModel), serverReminderModel.alarm_reminde_time, serverReminderModel.alarm_repeat_weekdays, (int) serverReminderModel.alarm_tpo_type);
        alarmTime.setRRuleAndRepeatType(serverReminderModel.rrule);
        alarmTime.setRRuleFromLegacy(serverReminderModel.event_type, serverReminderModel.alarm_repeat_type, serverReminderModel.alarm_repeat_weekdays, serverReminderModel.alarm_reminde_time);
        serverReminderModel.rrule = alarmTime.getRrule();
        serverReminderModel.alarm_repeat_type = alarmTime.getRepeatType();
        serverReminderModel.alarm_repeat_weekdays = alarmTime.getRepeatWeekdays();
        // Status 1 with a reminder time already in the past becomes 2, unless the repeat type is
        // 5.
        if (serverReminderModel.event_status == 1 && serverReminderModel.alarm_reminde_time < System.currentTimeMillis() && serverReminderModel.alarm_repeat_type != 5) {
            Logger2.logInfo(TAG, "REPEAT_ONCE and alarm_reminde_time is past. set event status to expired");
            serverReminderModel.event_status = 2;
        }
        if (serverReminderModel.item_status == 2 && serverReminderModel.event_status != 3) {
            serverReminderModel.event_status = 3;
        }
        int eventStatus = serverReminderModel.event_status;
        // A status-2 alarm with no dismissed time is given the reminder time plus 10000 ms. For
        // example, a reminder time of 1000 gives a dismissed time of 11000. The value is also
        // written back into the model.
        if (eventStatus == 2 && serverReminderModel.time_dismissed == 0) {
            serverReminderModel.time_dismissed = serverReminderModel.alarm_reminde_time + 10000;
        }
        alarmTime.setEventStatus(eventStatus);
        alarmTime.setDismissedTime(serverReminderModel.time_dismissed);
        alarmTime.setNotifyType(serverReminderModel.time_alarm_notify_info);
        alarmTime.setPreNotifyInfo(serverReminderModel.time_alarm_pre_notify);
        // Only status 1 activates the alarm info. A status changed to 2 or 3 above leaves the
        // alarm inactive.
        if (alarmTime.getEventStatus() == 1) {
            alarmTime.activateAlarmInfo();
        }
        return alarmTime;
    }

    /**
     * imageHashes and imagePositions must each have at least eight entries, because slots 0 to 7
     * are read by index. An empty hash skips a slot entirely. For each slot with a hash, new files
     * are added to addedFiles, changed ones to updatedFiles, and every one of them to the returned
     * list. Matching slots are returned with their old id and name.
     */
    public static ArrayList<AttachedFile> setAttachedFileValues(Reminder reminder, String reminderUuid, ArrayList<AttachedFile> addedFiles, ArrayList<AttachedFile> updatedFiles, String[] imageHashes, int[] imagePositions) throws ScspException {
        ArrayList<AttachedFile> attachedFiles = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            if (!TextUtils.isEmpty(imageHashes[i])) {
                Logger2.logDebug(TAG, "imagePoisition" + imagePositions[i]);
                Logger2.logDebug(TAG, "imageHash " + imageHashes[i]);
                // The add branch gets a -1 id. The file name is built from the hash plus the .jpg
                // suffix, and an empty name throws ScspException.
                if (needUpdate(reminder, i, imageHashes[i]) == 2) {
                    Logger2.logDebug(TAG, "needUpdate " + "add");
                    String addedFileName = StringUtils.concat(new StringBuilder(), imageHashes[i], ".jpg");
                    if (TextUtils.isEmpty(addedFileName)) {
                        Logger2.logError(TAG, "initAttachedFileContentValues " + "add file save failed");
                        throw new ScspException(39321, "custom_exception_to_local_file");
                    }
                    AttachedFile attachedFile = new AttachedFile(-1, reminderUuid, addedFileName, true, imageHashes[i], i, imagePositions[i]);
                    addedFiles.add(attachedFile);
                    attachedFiles.add(attachedFile);
                } else if (needUpdate(reminder, i, imageHashes[i]) == 1) {
                    Logger2.logDebug(TAG, "needUpdate " + "update");
                    if (!Logger2.isUserBuild()) {
                        Logger2.logDebug(TAG, "initAttachedFileContentValues " + "getOldFilePath " + getOldFile(reminder, i));
                    }
                    String updatedFileName = StringUtils.concat(new StringBuilder(), imageHashes[i], ".jpg");
                    if (TextUtils.isEmpty(updatedFileName)) {
                        Logger2.logError(TAG, "initAttachedFileContentValues " + "update file save failed");
                        throw new ScspException(39321, "custom_exception_to_local_file");
                    }
                    AttachedFile attachedFile2 = new AttachedFile(getOldFileId(reminder, i), reminderUuid, updatedFileName, true, imageHashes[i], i, imagePositions[i]);
                    updatedFiles.add(attachedFile2);
                    attachedFiles.add(attachedFile2);
                } else {
                    // Hash unchanged: the local id and file name are reused. An empty name is used
                    // when no local file is found, which needUpdate returning 0 already rules out.
                    AttachedFile oldFile = getOldFile(reminder, i);
                    int oldFileId = getOldFileId(reminder, i);
                    attachedFiles.add(new AttachedFile(oldFileId, reminderUuid, oldFile != null ? oldFile.getFileName() : "", true, imageHashes[i], i, imagePositions[i]));
                }
            }
        }
        return attachedFiles;
    }

    /**
     * The card id comes from the local card when there is one, or -1 otherwise. A non-empty
     * app_card_info_3 becomes the image file name with a .jpg suffix. Otherwise the image file
     * name stays empty.
     */
    public static CardData setCardDataValues(Reminder reminder, String reminderUuid, ServerReminderModel serverReminderModel) {
        int appCardType = serverReminderModel.app_card_type;
        String info1 = serverReminderModel.app_card_info_1;
        String info2 = serverReminderModel.app_card_info_2;
        String contentIntent = serverReminderModel.app_card_content_intent;
        String info3 = serverReminderModel.app_card_info_3;
        String imageFileName = "";
        if (!TextUtils.isEmpty(info3)) {
            imageFileName = StringUtils.concat(info3, ".jpg");
        }
        return new CardData((reminder == null || reminder.getCardData() == null) ? -1 : reminder.getCardData().getId(), reminderUuid, appCardType, info1, info2, contentIntent, imageFileName);
    }

    /**
     * Uses start_time and end_time. setDatesValuesV2 is identical except that it reads the allday
     * start and end fields. Unlike the alarm builders, it never writes back into the model.
     */
    public static Dates setDatesValues(String reminderUuid, Reminder reminder, ServerReminderModel serverReminderModel) {
        BaseId oldDates = reminder != null ? reminder.getDates() : null;
        Dates dates = new Dates(oldDates != null ? oldDates.getId() : -1, reminderUuid, serverReminderModel.start_time, serverReminderModel.end_time, serverReminderModel.all_day == 1);
        dates.setRRule(serverReminderModel.date_rrule);
        dates.activateDatesInfo();
        // setEventStatus runs after activateDatesInfo, so status 3 for item_status 2 overrides
        // whatever activation set.
        if (serverReminderModel.item_status == 2 && serverReminderModel.event_status != 3) {
            dates.setEventStatus(3);
        }
        dates.setNotifyType(serverReminderModel.allday_alarm_notify_info);
        dates.setPreNotifyInfo(serverReminderModel.allday_pre_notify);
        return dates;
    }

    public static Dates setDatesValuesV2(String reminderUuid, Reminder reminder, ServerReminderModel serverReminderModel) {
        BaseId oldDates = reminder != null ? reminder.getDates() : null;
        Dates dates = new Dates(oldDates != null ? oldDates.getId() : -1, reminderUuid, serverReminderModel.allday_start_time, serverReminderModel.allday_end_time, serverReminderModel.all_day == 1);
        dates.setRRule(serverReminderModel.date_rrule);
        dates.activateDatesInfo();
        if (serverReminderModel.item_status == 2 && serverReminderModel.event_status != 3) {
            dates.setEventStatus(3);
        }
        dates.setNotifyType(serverReminderModel.allday_alarm_notify_info);
        dates.setPreNotifyInfo(serverReminderModel.allday_pre_notify);
        return dates;
    }

    /**
     * The result is always a type-7 card. It reuses the local web card's id, or -1 when there is
     * none.
     */
    public static CardData setWebCardDataValues(Context context, Reminder reminder, String reminderUuid, ServerReminderModel serverReminderModel) {
        String title = serverReminderModel.web_title;
        String description = serverReminderModel.web_description;
        String urlIntent = "";
        String thumbnailFileName = "";
        if (!TextUtils.isEmpty(serverReminderModel.url)) {
            // A non-empty url is wrapped in an ACTION_VIEW intent and stored as its intent-scheme
            // URI string. An empty url leaves the intent string empty.
            urlIntent = new Intent("android.intent.action.VIEW", Uri.parse(serverReminderModel.url)).toUri(Intent.URI_INTENT_SCHEME);
        }
        String thumbnailBase64 = serverReminderModel.web_thumbnail;
        if (!TextUtils.isEmpty(thumbnailBase64)) {
            // The thumbnail file name is prefixed with nanoTime and the record id, so repeated
            // syncs of one record write distinct files. If saving fails, the card is still built
            // with an empty thumbnail name.
            String imageBase64ToFile = SyncUtils.imageBase64ToFile(context, System.nanoTime() + "_webcard_" + serverReminderModel.record_id, thumbnailBase64, false);
            if (TextUtils.isEmpty(imageBase64ToFile)) {
                Logger2.logInfo(TAG, "initReminderContentValues " + "web_thumbnail file save failed");
            } else {
                thumbnailFileName = FileUtils2.getFileNameFromPath(imageBase64ToFile);
            }
        }
        int id = (reminder == null || reminder.getWebCardData() == null) ? -1 : reminder.getWebCardData().getId();
        CardData cardData = new CardData(id, reminderUuid, 7, title, description, urlIntent, thumbnailFileName);
        return cardData;
    }
}
