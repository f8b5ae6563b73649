/*
 * Builds the JSON record that represents one reminder for cloud sync. Each public compose method
 * writes one group of fields into the shared mJson and returns the builder, so calls can be
 * chained; getJson hands back the accumulated object. When a group has no data, its keys are set
 * to JsonNull rather than left out, so the record states that they are empty. Call order matters.
 * composeReminderJson writes event_type, and the alarm composers may overwrite it with 1, 2 or 3,
 * so the reminder fields must be composed first for those overrides to survive.
 * composeAttachedFileJson also collects files needing a DB update and a rename map, which the
 * caller reads afterwards through the two getters.
 */
package com.samsung.android.app.reminder.data.sync.core.model;

import app.text.locale.LocaleTextUtils;

import app.log2.Logger2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.samsung.android.app.reminder.base.utils.FileUtils2;
import com.samsung.android.app.reminder.data.sync.util.SyncUtils;
import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.model.type.AlarmOccasion;
import com.samsung.android.app.reminder.model.type.AlarmPlace;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;
import com.samsung.android.app.reminder.model.type.AttachedFile;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.util.HashUtil;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import app.util4.StringLog;

import app.migration2.DataMigrationUtils;

import app.calendar.notify.DateNotifyUtils;

public class ReminderJsonBuilder {

    /**
     * Upper bound applied by subStringCardData to the card title and description texts (data1 and
     * data2). A 300-character string is cut to its first 256 characters.
     */
    public static final int CARD_MAX_TEXT_LENGTH = 256;
    private static final String TAG = "Sync-ReminderJsonBuilder";
    private final Context mContext;
    /**
     * Shared output object that every compose and clear method writes into. Adding a key that
     * already exists replaces its earlier value, so the last writer of a key wins.
     */
    private final JsonObject mJson = new JsonObject();
    /**
     * Filled only by composeAttachedFileJson with the files whose update manager reported
     * isNeedDBUpdate. It is never cleared, so reusing one builder accumulates entries across
     * calls.
     */
    private final List<AttachedFile> mNeedUpdateAttachedFileList = new ArrayList<>();
    /**
     * Maps an image name before update to its resized name. An entry is added only when the two
     * names differ ignoring case.
     */
    private final Map<String, String> mNeedChangeNameMap = new HashMap<>();

    public ReminderJsonBuilder(Context context) {
        this.mContext = context;
    }

    /**
     * Writes JsonNull for every occasion key, so the keys are present with null values instead of
     * missing.
     */
    private void clearAlarmOccasionJson() {
        mJson.add("occasion_key", JsonNull.INSTANCE);
        mJson.add("occasion_type", JsonNull.INSTANCE);
        mJson.add("occasion_event_type", JsonNull.INSTANCE);
        mJson.add("occasion_event_repeat_type", JsonNull.INSTANCE);
        mJson.add("occasion_name", JsonNull.INSTANCE);
        mJson.add("occasion_info1", JsonNull.INSTANCE);
        mJson.add("occasion_info2", JsonNull.INSTANCE);
        mJson.add("occasion_info3", JsonNull.INSTANCE);
        mJson.add("occasion_alarm_notify_info", JsonNull.INSTANCE);
    }

    private void clearAlarmPlaceJson() {
        mJson.add("location_transition_type", JsonNull.INSTANCE);
        mJson.add("location_latitude", JsonNull.INSTANCE);
        mJson.add("location_longitude", JsonNull.INSTANCE);
        mJson.add("location_address", JsonNull.INSTANCE);
        mJson.add("location_place_of_interest", JsonNull.INSTANCE);
        mJson.add("location_repeat_type", JsonNull.INSTANCE);
        mJson.add("location_locality", JsonNull.INSTANCE);
        mJson.add("unified_profile_type", JsonNull.INSTANCE);
        mJson.add("unified_profile_name", JsonNull.INSTANCE);
        mJson.add("radius", JsonNull.INSTANCE);
        mJson.add("place_alarm_notify_info", JsonNull.INSTANCE);
    }

    /**
     * Leaves rrule, time_dismissed and event_status untouched. The last two are nulled only by
     * clearAllAlarms.
     */
    private void clearAlarmTimeJson() {
        mJson.add("alarm_repeat_type", JsonNull.INSTANCE);
        mJson.add("alarm_repeat_weekdays", JsonNull.INSTANCE);
        mJson.add("alarm_reminde_time", JsonNull.INSTANCE);
        mJson.add("alarm_tpo_type", JsonNull.INSTANCE);
        mJson.add("time_alarm_notify_info", JsonNull.INSTANCE);
        mJson.add("time_alarm_pre_notify", JsonNull.INSTANCE);
    }

    /**
     * Used for event type 0. It nulls all alarm groups, including the during option, plus the four
     * common fields that composeAlarmJson(Alarm) writes for any alarm kind.
     */
    private void clearAllAlarms() {
        clearAlarmTimeJson();
        clearAlarmPlaceJson();
        clearAlarmOccasionJson();
        clearDuringOptionJson();
        mJson.add("time_dismissed", JsonNull.INSTANCE);
        mJson.add("event_status", JsonNull.INSTANCE);
        mJson.add("alarm_sound_type", JsonNull.INSTANCE);
        mJson.add("alert_type", JsonNull.INSTANCE);
    }
    /**
     * Resets all eight image slots (0 to 7) and sets has_attached_file to 0 rather than null.
     */
    private void clearAttachedFileJson() {
        mJson.addProperty("has_attached_file", 0);
        for (int i = 0; i < 8; i++) {
            mJson.add("original_image_" + i, JsonNull.INSTANCE);
            mJson.add("original_image_" + i + "_position", JsonNull.INSTANCE);
        }
    }

    private void clearCardDataJson() {
        mJson.add("app_card_type", JsonNull.INSTANCE);
        mJson.add("app_card_content_intent", JsonNull.INSTANCE);
        mJson.add("app_card_info_1", JsonNull.INSTANCE);
        mJson.add("app_card_info_2", JsonNull.INSTANCE);
        mJson.add("app_card_info_3", JsonNull.INSTANCE);
    }

    private void clearDates() {
        mJson.add("start_time", JsonNull.INSTANCE);
        mJson.add("end_time", JsonNull.INSTANCE);
        mJson.add("all_day", JsonNull.INSTANCE);
        mJson.add("allday_start_time", JsonNull.INSTANCE);
        mJson.add("allday_end_time", JsonNull.INSTANCE);
        mJson.add("allday_alarm_notify_info", JsonNull.INSTANCE);
        mJson.add("allday_pre_notify", JsonNull.INSTANCE);
    }

    /**
     * The during option keys are shared by the place and occasion composers, so whichever of them
     * runs last sets their values.
     */
    private void clearDuringOptionJson() {
        mJson.add("during_option_start_time", JsonNull.INSTANCE);
        mJson.add("during_option_end_time", JsonNull.INSTANCE);
    }

    private void clearWebCardDataJson() {
        mJson.add("web_title", JsonNull.INSTANCE);
        mJson.add("web_description", JsonNull.INSTANCE);
        mJson.add("web_thumbnail", JsonNull.INSTANCE);
        mJson.add("url", JsonNull.INSTANCE);
    }

    /**
     * Writes the common alarm fields first, then the occasion fields and the during option times.
     * The during option may be removed again below, depending on the event type.
     */
    private void composeAlarmOccasionJson(AlarmOccasion occasion, int eventType) {
        composeAlarmJson(occasion);

        String occasionKey = occasion.getOccasionKey();
        int occasionType = occasion.getOccasionType();
        int occasionEventType = occasion.getOccasionEventType();
        int repeatType = occasion.getRepeatType();
        String occasionName = occasion.getOccasionName();
        String occasionInfo1 = occasion.getOccasionInfo1();
        String occasionInfo2 = occasion.getOccasionInfo2();
        String occasionInfo3 = occasion.getOccasionInfo3();
        long duringOptionStartTime = occasion.getDuringOptionStartTime();
        long duringOptionEndTime = occasion.getDuringOptionEndTime();
        int notifyType = occasion.getNotifyType();

        mJson.addProperty("occasion_key", occasionKey);
        mJson.addProperty("occasion_type", occasionType);
        mJson.addProperty("occasion_event_type", occasionEventType);
        mJson.addProperty("occasion_event_repeat_type", repeatType);
        mJson.addProperty("occasion_name", occasionName);
        mJson.addProperty("occasion_info1", occasionInfo1);
        mJson.addProperty("occasion_info2", occasionInfo2);
        mJson.addProperty("occasion_info3", occasionInfo3);

        mJson.addProperty("during_option_start_time", duringOptionStartTime);
        mJson.addProperty("during_option_end_time", duringOptionEndTime);

        // Without a during option, and unless the event type is 10 or 11, event_type is rewritten
        // to 3 and the during times are nulled. For example, type 6 with no during option is sent
        // as 3 with null during times, while type 11 keeps 11 and its during times.
        if (!occasion.hasDuringOption() && eventType != 10 && eventType != 11) {
            mJson.addProperty("event_type", Integer.valueOf(3));
            clearDuringOptionJson();
        }
        mJson.addProperty("occasion_alarm_notify_info", notifyType);
    }

    /**
     * Mirrors the occasion composer for place alarms. It writes the common alarm fields, then the
     * location, profile, radius and during option fields.
     */
    private void composeAlarmPlaceJson(AlarmPlace place, int eventType) {
        composeAlarmJson(place);

        int transitionType = place.getTransitionType();
        double latitude = place.getLatitude();
        double longitude = place.getLongitude();
        String address = place.getAddress();
        String placeOfInterest = place.getPlaceOfInterest();
        int repeatType = place.getRepeatType();
        String locality = place.getLocality();
        int unifiedProfileType = place.getUnifiedProfileType();
        String unifiedProfileName = place.getUnifiedProfileName();
        long duringOptionStartTime = place.getDuringOptionStartTime();
        long duringOptionEndTime = place.getDuringOptionEndTime();
        double radius = place.getRadius();
        int notifyType = place.getNotifyType();

        mJson.addProperty("location_transition_type", transitionType);
        mJson.addProperty("location_latitude", latitude);
        mJson.addProperty("location_longitude", longitude);
        mJson.addProperty("location_address", address);
        mJson.addProperty("location_place_of_interest", placeOfInterest);
        mJson.addProperty("location_repeat_type", repeatType);
        mJson.addProperty("location_locality", locality);
        mJson.addProperty("unified_profile_type", unifiedProfileType);
        mJson.addProperty("unified_profile_name", unifiedProfileName);

        mJson.addProperty("during_option_start_time", duringOptionStartTime);
        mJson.addProperty("during_option_end_time", duringOptionEndTime);

        mJson.addProperty("radius", radius);
        // Without a during option, and unless the event type is 8 or 9, event_type becomes 2 and
        // the during times are nulled. Type 5 with no during option is therefore sent as 2.
        if (!place.hasDuringOption() && eventType != 8 && eventType != 9) {
            mJson.addProperty("event_type", Integer.valueOf(2));
            clearDuringOptionJson();
        }
        mJson.addProperty("place_alarm_notify_info", notifyType);
    }

    /**
     * time_dismissed and event_status are written here and again by composeAlarmJson(time). Both
     * writes use the same alarm getters, so the values agree.
     */
    private void composeAlarmTimeJson(AlarmTime time, int groupType, int eventType) {
        composeAlarmJson(time);

        int repeatType = time.getRepeatType();
        int repeatWeekdays = time.getRepeatWeekdays();
        long remindTime = time.getRemindTime();
        int tpoType = time.getTpoType();
        int eventStatus = time.getEventStatus();
        long dismissedTime = time.getDismissedTime();
        String rrule = time.getRrule();
        int notifyType = time.getNotifyType();
        String preNotifyInfo = time.getPreNotifyInfo();

        mJson.addProperty("time_dismissed", dismissedTime);
        mJson.addProperty("event_status", eventStatus);

        // Derive the legacy repeat fields from the rrule when one is set
        if (!LocaleTextUtils.isBlankText(rrule) && groupType != 2) {
            Pair<Integer, Integer> repeat = AlarmTimeUtils.makeLegacyRepeat(rrule, remindTime);
            if (repeat != null) {
                repeatType = repeat.first;
                repeatWeekdays = repeat.second;
            }
        }
        mJson.addProperty("alarm_repeat_type", repeatType);
        mJson.addProperty("alarm_repeat_weekdays", repeatWeekdays);
        // A repeat type below 5 rewrites event_type to 1 unless the event type is 8 or 10. For
        // example, type 4 with repeat type 2 is sent as 1, while type 8 stays 8.
        if (repeatType < 5 && eventType != 8 && eventType != 10) {
            mJson.addProperty("event_type", Integer.valueOf(1));
        }

        mJson.addProperty("alarm_reminde_time", remindTime);
        mJson.addProperty("alarm_tpo_type", tpoType);
        mJson.addProperty("rrule", rrule);

        mJson.addProperty("time_alarm_notify_info", notifyType);
        mJson.addProperty("time_alarm_pre_notify", preNotifyInfo);
    }

    /**
     * Handles event types 6 and 11. With a null occasion, only the place and time groups are
     * nulled, and the occasion keys keep whatever mJson already held.
     */
    private void handleOccasionOnlyAlarm(Reminder reminder, int eventType) {
        AlarmOccasion occasion = reminder.getAlarmOccasion();
        if (occasion != null) {
            composeAlarmOccasionJson(occasion, eventType);
        }
        clearAlarmPlaceJson();
        clearAlarmTimeJson();
    }

    /**
     * Handles event type 10. Time is composed before the occasion, so the occasion's common alarm
     * fields (time_dismissed, event_status, alarm_sound_type, alert_type) overwrite the time
     * alarm's values. The place group is nulled only when an occasion exists.
     */
    private void handleOccasionOrTimeAlarm(Reminder reminder, int eventType) {
        AlarmTime time = reminder.getAlarmTime();
        if (time != null) {
            composeAlarmTimeJson(time, reminder.getGroupType(), eventType);
        }
        AlarmOccasion occasion = reminder.getAlarmOccasion();
        if (occasion != null) {
            composeAlarmOccasionJson(occasion, eventType);
            clearAlarmPlaceJson();
        }
    }

    /**
     * Handles event types 5 and 9. Time and occasion groups are nulled, and place keys are written
     * only when a place exists.
     */
    private void handlePlaceOnlyAlarm(Reminder reminder, int eventType) {
        AlarmPlace place = reminder.getAlarmPlace();
        if (place != null) {
            composeAlarmPlaceJson(place, eventType);
        }
        clearAlarmTimeJson();
        clearAlarmOccasionJson();
    }

    /**
     * Handles event type 8. Time first, then place, so the place's common alarm fields win. The
     * occasion group is nulled only when a place exists.
     */
    private void handlePlaceOrTimeAlarm(Reminder reminder, int eventType) {
        AlarmTime time = reminder.getAlarmTime();
        if (time != null) {
            composeAlarmTimeJson(time, reminder.getGroupType(), eventType);
        }
        AlarmPlace place = reminder.getAlarmPlace();
        if (place != null) {
            composeAlarmPlaceJson(place, eventType);
            clearAlarmOccasionJson();
        }
    }

    /**
     * Handles event types 1, 4 and 7. The during option is always nulled here, because no place or
     * occasion is composed.
     */
    private void handleTimeOnlyAlarm(Reminder reminder, int eventType) {
        AlarmTime time = reminder.getAlarmTime();
        if (time != null) {
            composeAlarmTimeJson(time, reminder.getGroupType(), eventType);
        }
        clearDuringOptionJson();
        clearAlarmPlaceJson();
        clearAlarmOccasionJson();
    }

    /**
     * Null passes through unchanged, and strings of up to 256 characters are returned as they are.
     */
    private String subStringCardData(String text) {
        return (text == null || text.length() <= CARD_MAX_TEXT_LENGTH) ? text : text.substring(0, CARD_MAX_TEXT_LENGTH);
    }

    /**
     * Dispatches on the reminder's event type. Types not listed (for example 2 or 3) write
     * nothing, so any alarm keys already in mJson stay as they were.
     */
    public ReminderJsonBuilder composeAlarmJson(Reminder reminder) {
        int eventType = reminder.getEventType();
        switch (eventType) {
            case 0:
                clearAllAlarms();
                break;
            case 1:
            case 4:
            case 7:
                handleTimeOnlyAlarm(reminder, eventType);
                break;
            case 5:
            case 9:
                handlePlaceOnlyAlarm(reminder, eventType);
                break;
            case 6:
            case 11:
                handleOccasionOnlyAlarm(reminder, eventType);
                break;
            case 8:
                handlePlaceOrTimeAlarm(reminder, eventType);
                break;
            case 10:
                handleOccasionOrTimeAlarm(reminder, eventType);
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * A null or empty list resets every image slot. Otherwise images are placed into server slots
     * 0 to 7, and slots left unused in this call are nulled at the end.
     */
    public ReminderJsonBuilder composeAttachedFileJson(List<AttachedFile> attachedFileList) throws ScspException {
        if (attachedFileList == null || attachedFileList.size() == 0) {
            clearAttachedFileJson();
            return this;
        }
        Logger2.logDebug(TAG, "composeAttachedFileJson size " + attachedFileList.size());
        int hasAttachedFile = 0;
        // reservedPositions is handed to each AttachFileUpdateManager. usedPositions records the
        // slots actually written here so the final loop can null the rest.
        boolean[] reservedPositions = {false, false, false, false, false, false, false, false};
        boolean[] usedPositions = {false, false, false, false, false, false, false, false};
        for (AttachedFile attachedFile : attachedFileList) {
            int cloudPosition = attachedFile.getCloudPosition();
            Logger2.logDebug(TAG, "composeAttachedFileJson serverDbPosition " + cloudPosition);
            // Only cloud positions below 8 are marked as reserved, because the arrays have eight
            // entries.
            if (cloudPosition < 8) {
                reservedPositions[cloudPosition] = true;
            }
        }
        // The list is non-empty at this point, so has_attached_file is always 1 here.
        if (attachedFileList.size() > 0) {
            hasAttachedFile = 1;
        }
        this.mJson.addProperty("has_attached_file", Integer.valueOf(hasAttachedFile));
        int i = 0;
        for (AttachedFile attachedFile2 : attachedFileList) {
            // Files named "loading" (in any case) are skipped without advancing i, so they take no
            // display order and do not count toward the limit of eight.
            if ("loading".equalsIgnoreCase(attachedFile2.getFileName())) {
                Logger2.logError(TAG, "image name is loading");
            } else {
                String absoluteImagePath = attachedFile2.getAbsoluteImagePath(this.mContext);
                String absoluteImagePath2 = attachedFile2.getAbsoluteImagePath(this.mContext);
                boolean isResized = attachedFile2.isResized();
                Uri fileProviderUri = FileUtils2.getFileProviderUri(this.mContext, absoluteImagePath);
                String resizeImageHash = attachedFile2.getResizeImageHash();
                int cloudPosition2 = attachedFile2.getCloudPosition();
                if (!Logger2.isUserBuild()) {
                    StringLog.logString("beforeImagePath ", absoluteImagePath, TAG);
                }
                // A file with an empty path writes no slot but still advances i below.
                if (!TextUtils.isEmpty(absoluteImagePath)) {
                    // The manager receives the current display index, the reserved slots and the
                    // file's path, resize state, provider URI, hash and cloud position. Its
                    // results are read only after update() returns.
                    AttachFileUpdateManager attachFileUpdateManager = new AttachFileUpdateManager(this.mContext, i, reservedPositions, attachedFile2, false, absoluteImagePath2, isResized, fileProviderUri, resizeImageHash, cloudPosition2).update();
                    boolean isNeedDBUpdate = attachFileUpdateManager.isNeedDBUpdate();
                    String imageHash = attachFileUpdateManager.getImageHash();
                    int serverDbPosition = attachFileUpdateManager.getServerDbPosition();
                    String beforeImageName = attachFileUpdateManager.getBeforeImageName();
                    String resizedImageName = attachFileUpdateManager.getResizedImageName();

                    if (isNeedDBUpdate) {
                        this.mNeedUpdateAttachedFileList.add(attachedFile2);
                    }
                    if (!beforeImageName.equalsIgnoreCase(resizedImageName)) {
                        this.mNeedChangeNameMap.put(beforeImageName, resizedImageName);
                    }
                    // The slot key comes from the server position the manager returned, while the
                    // stored _position value is the display index i. For example, the second file
                    // placed in slot 5 writes original_image_5 and original_image_5_position = 1.
                    usedPositions[serverDbPosition] = true;

                    this.mJson.addProperty("original_image_" + serverDbPosition, imageHash);
                    this.mJson.addProperty("original_image_" + serverDbPosition + "_position", Integer.valueOf(i));
                }
                // Processing stops once eight non-loading files have been counted, and any later
                // files are ignored.
                i++;
                if (i == 8) {
                    Logger2.logError(TAG, "Exceeds the maximum number of images.");
                    break;
                }
            }
        }
        // Clear the slots that no attached file was written to
        for (int position = 0; position < 8; position++) {
            // A slot written earlier in this call keeps its value. Every other slot is nulled,
            // even if a previous call had filled it.
            if (!usedPositions[position]) {
                this.mJson.add("original_image_" + position, JsonNull.INSTANCE);
                this.mJson.add("original_image_" + position + "_position", JsonNull.INSTANCE);
            }
        }
        return this;
    }

    /**
     * A null card nulls all five card keys. Otherwise the type, intent string and the two
     * truncated texts are written.
     */
    public ReminderJsonBuilder composeCardDataJson(CardData cardData) {
        if (cardData == null) {
            clearCardDataJson();
            return this;
        }
        int cardType = cardData.getCardType();
        String data3 = cardData.getData3();
        String subStringCardData = subStringCardData(cardData.getData1());
        String subStringCardData2 = subStringCardData(cardData.getData2());
        String data4 = cardData.getData4();
        // app_card_info_3 holds the SHA-256 of the image file resolved from data4. If data4 or the
        // path is empty, or hashing throws IOException, the key is not written and keeps any
        // earlier value.
        if (!TextUtils.isEmpty(data4)) {
            String imageFilePath = SyncUtils.getImageFilePath(this.mContext, data4);
            if (!TextUtils.isEmpty(imageFilePath)) {
                try {
                    this.mJson.addProperty("app_card_info_3", HashUtil.getFileSHA256(imageFilePath));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        this.mJson.addProperty("app_card_type", cardType);
        this.mJson.addProperty("app_card_content_intent", data3);
        this.mJson.addProperty("app_card_info_1", subStringCardData);
        this.mJson.addProperty("app_card_info_2", subStringCardData2);
        return this;
    }

    /**
     * Builds two XML encodings of the same contents list plus a plain-text form. A transformer or
     * parser failure makes that XML null, and the null is still written as the field's value.
     */
    public ReminderJsonBuilder composeContentsJson(List<Contents> contentsList, long modifiedTime) {
        String textXml;
        String textV2Xml;
        Logger2.logDebug("DataMigrationUtils", "getRM14TextXmlFromContents");
        try {
            DocumentBuilder newDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document newDocument = newDocumentBuilder.newDocument();
            Element createElement = newDocument.createElement("content");
            newDocument.appendChild(createElement);
            // Only types 1, 2, 4 and 5 appear in this XML. Types 2 and 5 both become CheckItem
            // with a done attribute, and any other type (including 3) is left out.
            for (Contents contents : contentsList) {
                if (contents.getContentsType() == 1) {
                    Element createElement2 = newDocument.createElement("TextItem");
                    createElement2.setTextContent(contents.getText());
                    createElement.appendChild(createElement2);
                } else if (contents.getContentsType() == 2 || contents.getContentsType() == 5) {
                    Element createElement3 = newDocument.createElement("CheckItem");
                    createElement3.setAttribute("done", String.valueOf(contents.isChecked()));
                    createElement3.setTextContent(contents.getText());
                    createElement.appendChild(createElement3);
                } else if (contents.getContentsType() == 4) {
                    Element createElement4 = newDocument.createElement("TitleItem");
                    createElement4.setTextContent(contents.getText());
                    createElement.appendChild(createElement4);
                }
            }
            Transformer newTransformer = TransformerFactory.newInstance().newTransformer();
            StringWriter stringWriter = new StringWriter();
            newTransformer.transform(new DOMSource(newDocument), new StreamResult(stringWriter));
            textXml = stringWriter.toString();
        } catch (TransformerException e) {
            Logger2.logError("DataMigrationUtils", e.toString());
            textXml = null;
        } catch (ParserConfigurationException e) {
            Logger2.logError("DataMigrationUtils", e + " at newDocumentBuilder()");
            textXml = null;
        }
        Logger2.logDebug("DataMigrationUtils", "getRM127TextXmlFromContents");
        try {
            DocumentBuilder newDocumentBuilder2 = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document newDocument2 = newDocumentBuilder2.newDocument();
            Element createElement5 = newDocument2.createElement("content");
            newDocument2.appendChild(createElement5);
            Element createElement6 = newDocument2.createElement("info");
            createElement5.appendChild(createElement6);
            Element createElement7 = newDocument2.createElement("upsync_modified_time");
            createElement7.setTextContent(String.valueOf(modifiedTime));
            createElement6.appendChild(createElement7);
            Element createElement8 = newDocument2.createElement("upsync_version");
            // The version number 44 is written as text into the info block, next to the modified
            // time passed in by the caller.
            createElement8.setTextContent(String.valueOf(44));
            createElement6.appendChild(createElement8);
            Element createElement9 = newDocument2.createElement("item_list");
            createElement5.appendChild(createElement9);
            // Unlike the first XML, every item is written here, whatever its type, with the type
            // attribute taken from getContentsTypeV2.
            for (Contents contents2 : contentsList) {
                Element createElement10 = newDocument2.createElement("item");
                createElement10.setAttribute("type", String.valueOf(contents2.getContentsTypeV2()));
                Element createElement11 = newDocument2.createElement("text");
                createElement11.setTextContent(contents2.getText());
                createElement10.appendChild(createElement11);
                Element createElement12 = newDocument2.createElement("extra_info");
                HashMap<String, String> decodeQueryParams = DataMigrationUtils.decodeQueryParams(contents2.getExtraInfo());
                // The checked state is added after decoding the stored extra info, so it replaces
                // any isChecked key already there before the map is re-encoded.
                decodeQueryParams.put("isChecked", String.valueOf(contents2.isChecked()));
                createElement12.setTextContent(DataMigrationUtils.encodeQueryParams(decodeQueryParams));
                createElement10.appendChild(createElement12);
                createElement9.appendChild(createElement10);
            }
            Transformer newTransformer2 = TransformerFactory.newInstance().newTransformer();
            StringWriter stringWriter2 = new StringWriter();
            newTransformer2.transform(new DOMSource(newDocument2), new StreamResult(stringWriter2));
            textV2Xml = stringWriter2.toString();
        } catch (TransformerException e) {
            Logger2.logError("DataMigrationUtils", e.toString());
            textV2Xml = null;
        } catch (ParserConfigurationException e) {
            Logger2.logError("DataMigrationUtils", e + " at newDocumentBuilder()");
            textV2Xml = null;
        }
        this.mJson.addProperty("text_v2", textV2Xml);

        // Type 3 items do not go into plainText; their text becomes the utterance, and the last
        // one wins. Each other non-empty text is appended with a trailing newline. Only type 2
        // counts toward has_checkbox, not type 5. For example, title "Shop", check "milk" and
        // utterance "buy milk" give plainText "Shop\nmilk\n", utterance "buy milk" and
        // has_checkbox 1.
        StringBuilder sb = new StringBuilder();
        int checkboxCount = 0;
        String utterance = "";
        for (Contents contents3 : contentsList) {
            if (contents3.getContentsType() == 3) {
                utterance = contents3.getText();
            } else {
                if (contents3.getContentsType() == 2) {
                    checkboxCount++;
                }
                if (!TextUtils.isEmpty(contents3.getText())) {
                    sb.append(contents3.getText());
                    sb.append("\n");
                }
            }
        }
        this.mJson.addProperty("text", textXml);
        this.mJson.addProperty("plainText", sb.toString());
        this.mJson.addProperty("utterance", utterance);
        this.mJson.addProperty("has_checkbox", checkboxCount);
        return this;
    }

    /**
     * A null Dates nulls the date keys via clearDates, which leaves date_rrule untouched.
     */
    public ReminderJsonBuilder composeDatesJson(Reminder reminder) {
        Dates dates = reminder.getDates();
        if (dates == null) {
            clearDates();
            return this;
        }
        long startTime = dates.getStartTime();
        long endTime = dates.getEndTime();
        int allDay = dates.getAllDay() ? 1 : 0;
        String rrule = dates.getRrule();
        int notifyType = dates.getNotifyType();
        String preNotifyInfo = dates.getPreNotifyInfo();
        // For event types 9 and 11, the times go into the allday_ keys and start_time and end_time
        // are nulled. For all other types it is the reverse, so only one pair carries values.
        if (reminder.getEventType() == 9 || reminder.getEventType() == 11) {
            this.mJson.addProperty("allday_start_time", startTime);
            this.mJson.addProperty("allday_end_time", endTime);
            this.mJson.add("start_time", JsonNull.INSTANCE);
            this.mJson.add("end_time", JsonNull.INSTANCE);
        } else {
            this.mJson.add("allday_start_time", JsonNull.INSTANCE);
            this.mJson.add("allday_end_time", JsonNull.INSTANCE);
            this.mJson.addProperty("start_time", startTime);
            this.mJson.addProperty("end_time", endTime);
        }
        this.mJson.addProperty("all_day", allDay);
        // An empty or null rrule is sent as JsonNull rather than an empty string.
        if (TextUtils.isEmpty(rrule)) {
            this.mJson.add("date_rrule", JsonNull.INSTANCE);
        } else {
            this.mJson.addProperty("date_rrule", rrule);
        }
        this.mJson.addProperty("allday_alarm_notify_info", notifyType);
        this.mJson.addProperty("allday_pre_notify", preNotifyInfo);
        return this;
    }

    /**
     * Writes the base reminder fields. Its event_type is overwritten by the alarm composers when
     * they run afterwards, so this should be called before composeAlarmJson.
     */
    public ReminderJsonBuilder composeReminderJson(Reminder reminder) {
        String cloudUuid = reminder.getCloudUuid();
        int eventType = reminder.getEventType();
        String title = reminder.getTitle();
        long createdTime = reminder.getCreatedTime();
        long modifiedTime = reminder.getModifiedTime();
        int itemStatus = reminder.getItemStatus();
        // An item status of 0 is sent as 1, and any other status is sent unchanged.
        if (itemStatus == 0) {
            itemStatus = 1;
        }
        int itemColor = reminder.getItemColor();
        String calendarUuid = reminder.getCalendarUuid();
        Logger2.logDebug(TAG, "lastModifiedTime " + DateNotifyUtils.describeTime(modifiedTime));
        this.mJson.addProperty("record_id", cloudUuid);
        // The same modified time is written to both mod_timestamp and last_modified_time.
        this.mJson.addProperty("mod_timestamp", modifiedTime);
        this.mJson.addProperty("event_type", eventType);
        this.mJson.addProperty("item_status", itemStatus);
        this.mJson.addProperty("item_color", itemColor);
        this.mJson.addProperty("title", title);
        this.mJson.addProperty("time_create", createdTime);
        this.mJson.addProperty("last_modified_time", modifiedTime);
        this.mJson.addProperty("root_reminder_record_id", calendarUuid);
        this.mJson.addProperty("category_id", reminder.getSpaceId());
        this.mJson.addProperty("favorite", Integer.valueOf(reminder.getFavorite()));
        this.mJson.addProperty("weight", Long.valueOf(reminder.getWeight()));
        return this;
    }

    /**
     * A null card nulls the four web keys. Otherwise the URL is taken from the data part of the
     * intent URI in data3, and the thumbnail is the image from data4 encoded as Base64.
     */
    public ReminderJsonBuilder composeWebCardDataJson(CardData cardData) {
        String url;
        String str = "";

        if (cardData == null) {
            clearWebCardDataJson();
            return this;
        }
        String data3 = cardData.getData3();
        try {
            Uri data = Intent.parseUri(data3, 0).getData();
            // If the parsed intent has no data, or parsing throws URISyntaxException, url becomes
            // the empty string.
            url = data != null ? data.toString() : str;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            url = str;
        }
        // url is fixed before str is reassigned below, so the thumbnail never leaks into url. With
        // no data4 or no resolvable image path, the thumbnail stays the empty string.
        String data4 = cardData.getData4();
        String subStringCardData = subStringCardData(cardData.getData1());
        String subStringCardData2 = subStringCardData(cardData.getData2());
        if (!TextUtils.isEmpty(data4)) {
            String imageFilePath = SyncUtils.getImageFilePath(this.mContext, data4);
            if (!TextUtils.isEmpty(imageFilePath)) {
                str = SyncUtils.fileToBase64(imageFilePath);
            }
        }
        this.mJson.addProperty("web_title", subStringCardData);
        this.mJson.addProperty("web_description", subStringCardData2);
        this.mJson.addProperty("web_thumbnail", str);
        this.mJson.addProperty("url", url);
        return this;
    }

    /**
     * Returns the live object rather than a copy, so later compose calls on this builder still
     * change what the caller holds.
     */
    public JsonObject getJson() {
        return this.mJson;
    }

    public Map<String, String> getNeedChangeNameMap() {
        return this.mNeedChangeNameMap;
    }

    public List<AttachedFile> getNeedUpdateAttachedFileList() {
        return this.mNeedUpdateAttachedFileList;
    }

    /**
     * Writes the four fields shared by time, place and occasion alarms. alarm_sound_type is
     * derived from the alert type through Alarm.getLegacySoundType.
     */
    private void composeAlarmJson(Alarm alarm) {
        int eventStatus = alarm.getEventStatus();
        long dismissedTime = alarm.getDismissedTime();
        int alertType = alarm.getAlertType();
        int legacySoundType = Alarm.getLegacySoundType(alertType);

        this.mJson.addProperty("time_dismissed", Long.valueOf(dismissedTime));
        this.mJson.addProperty("event_status", Integer.valueOf(eventStatus));
        this.mJson.addProperty("alarm_sound_type", Integer.valueOf(legacySoundType));
        this.mJson.addProperty("alert_type", Integer.valueOf(alertType));
    }
}
