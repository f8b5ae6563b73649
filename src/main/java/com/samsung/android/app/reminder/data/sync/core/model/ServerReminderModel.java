/*
 * Holds one reminder record decoded from server fields and converts it into a local Reminder,
 * including contents, alarm, dates, card data and attachments. The caller passes the matching
 * local reminder to setOldReminder if one exists, then calls init. init builds the base Reminder
 * in setReminderValues and fills the rest through SyncModelUtils helpers, which read this model's
 * public fields. The fields original_image_0 to original_image_7 and their positions describe up
 * to eight image slots. getImageBlobHashList and getAppInfo3BlobHashList map field names to the
 * blob hashes those fields carry.
 */
package com.samsung.android.app.reminder.data.sync.core.model;

import app.log2.Logger2;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.AttachedFile;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.scsp.framework.core.ScspException;

import java.util.ArrayList;

public class ServerReminderModel extends ServerModel {
    private static final String TAG = "Sync-ServerReminderModel";
    public int event_type;
    public String record_id;
    public String root_reminder_record_id;
    public String title;
    public long start_time;
    public long end_time;
    public long time_create;
    public long time_dismissed;
    public long last_modified_time;
    public double location_latitude;
    public double location_longitude;
    public String location_locality;
    public String location_address;
    public String location_place_of_interest;
    public long alarm_reminde_time;
    public int alarm_repeat_type;
    public int alarm_sound_type;
    public Integer alert_type;
    public long alarm_tpo_type;
    public double radius;
    public String category_id;
    public long weight;
    public int has_attached_file;
    public int has_checkbox;
    public int alarm_repeat_weekdays;
    public int location_transition_type;
    public int location_repeat_type;
    public long mod_timestamp;
    public int item_status;
    public int item_color;
    public String url;
    public String text;
    public String text_v2;
    public String plainText;
    public String utterance;
    public String web_thumbnail;
    public String web_title;
    public String web_description;
    public String action1;
    public String action2;
    public String action3;
    /**
     * Image fields hold hashes; init packs all eight hashes and positions into mImageHashList and
     * mImagePositionList in slot order 0–7.
     */
    public String original_image_0;
    public int original_image_0_position;
    public int time_alarm_notify_info;
    public int place_alarm_notify_info;
    public int occasion_alarm_notify_info;
    public String time_alarm_pre_notify;
    public String app_card_info_1;
    public String app_card_info_2;
    public String app_card_info_3;

    public String package_name;
    public int app_card_type;
    public String app_card_content_intent;
    public String rrule;
    public String icon;
    public int all_day;
    public int child_index;
    public String group_id;
    public int favorite;
    public int event_status;
    public long during_option_start_time;
    public long during_option_end_time;
    public String unified_profile_name;
    public int unified_profile_type;
    public String allday_pre_notify;
    public long allday_start_time;
    public long allday_end_time;
    public String occasion_key;
    public String occasion_info1;
    public String occasion_info2;
    public String occasion_info3;
    public int occasion_type;
    public String occasion_name;
    public int occasion_event_type;
    public String date_rrule;
    public int occasion_event_repeat_type;
    public int allday_alarm_notify_info;

    public String original_image_1;
    public int original_image_1_position;
    public String original_image_2;
    public int original_image_2_position;
    public String original_image_3;
    public int original_image_3_position;
    public String original_image_4;
    public int original_image_4_position;
    public String original_image_5;
    public int original_image_5_position;
    public String original_image_6;
    public int original_image_6_position;
    public String original_image_7;
    public int original_image_7_position;

    private Reminder mReminder;
    private Reminder mOldReminder = null;
    /**
     * The add and update lists stay null until init runs, and are filled by
     * SyncModelUtils.setAttachedFileValues.
     */
    private ArrayList<AttachedFile> mAttachedFileAddList;
    private ArrayList<AttachedFile> mAttachedFileUpdateList;
    private String[] mImageHashList;
    private int[] mImagePositionList;

    /**
     * Only 0, 1 and 2 are accepted; any other value, for example 5, is logged and becomes 0.
     */
    private static int normalizeItemStatus(int serverItemStatus) {
        if (serverItemStatus != 0
                && serverItemStatus != 1
                && serverItemStatus != 2) {
            Logger2.logWarn(TAG, "[normalizeItemStatus] invalid item_status=" + serverItemStatus + " -> UNREAD");
            return 0;
        }
        return serverItemStatus;
    }

    /**
     * mOldReminder must be set before this runs; copying its id and uuid keeps the local row
     * identity when a server copy replaces it.
     */
    private void setReminderValues(String cloudSyncedAccount) {
        mReminder = new Reminder();
        int normalized = normalizeItemStatus(item_status);

        if (mOldReminder != null) {
            mReminder.setId(mOldReminder.getId());
            mReminder.setUuid(mOldReminder.getUuid());
            // When the local reminder is at status 0, only a server status of 2 is kept. Example:
            // local 0 and server 1 gives 0.
            if (mOldReminder.getItemStatus() == 0) {
                if (normalized != 2) {
                    normalized = 0;
                }
            }
        } else {
            // For a reminder with no local copy, status 1 also collapses to 0, so only 2 survives
            // unchanged.
            if (normalized == 0
                    || normalized == 1) {
                normalized = 0;
            }
        }

        mReminder.setCloudSynced(1);
        mReminder.setDirtyForCloud(0);
        mReminder.setCloudUuid(record_id);
        mReminder.setCalendarUuid(root_reminder_record_id);
        // Map the server's event types 1, 2 and 3 onto the local types 4, 5 and 6
        mReminder.setEventType(event_type == 1 ? 4
                : event_type == 2 ? 5
                : event_type == 3 ? 6
                : event_type);
        mReminder.setModifiedTime(this.last_modified_time);
        mReminder.setItemStatus(normalized);
        mReminder.setItemColor(item_color);
        mReminder.setTitle(title);
        mReminder.setCreatedTime(time_create);
        mReminder.setCloudSyncedAccount(cloudSyncedAccount);
    }

    /**
     * Never returns null: an empty app_card_info_3 gives an empty ContentValues, unlike
     * getImageBlobHashList.
     */
    public ContentValues getAppInfo3BlobHashList() {
        ContentValues placeHolderBlobs = new ContentValues();
        if (!TextUtils.isEmpty(app_card_info_3)) {
            placeHolderBlobs.put("app_card_info_3", app_card_info_3);
        }
        return placeHolderBlobs;
    }

    public ArrayList<AttachedFile> getAttachedFileContentValuesAddList() {
        return mAttachedFileAddList;
    }

    public ArrayList<AttachedFile> getAttachedFileContentValuesUpdateList() {
        return mAttachedFileUpdateList;
    }

    public int getHasAttachedfile() {
        return has_attached_file;
    }

    public ContentValues getImageBlobHashList() {

        // Returns null, not an empty set, when the record has no attachments.
        if (has_attached_file == 0)
            return null;

        ContentValues imageList = new ContentValues();
        ContentValues duplicate = new ContentValues();
        String[] imageFields = {
                "original_image_0",
                "original_image_1",
                "original_image_2",
                "original_image_3",
                "original_image_4",
                "original_image_5",
                "original_image_6",
                "original_image_7",
        };
        String[] imageHashes = {original_image_0, original_image_1, original_image_2, original_image_3, original_image_4, original_image_5, original_image_6, original_image_7};
        for (int i = 0; i < imageFields.length; i++) {

            // Empty hashes are skipped. Example: image_0 "abc", image_1 empty and image_2 "def"
            // give {original_image_0: abc, original_image_2: def}.
            if (!TextUtils.isEmpty(imageHashes[i])) {

                if (duplicate.get(imageHashes[i]) == null) {
                    duplicate.put(imageFields[i], true);
                    imageList.put(imageFields[i], imageHashes[i]);
                }
            }
        }

        return imageList;
    }


    public Reminder getOldReminder() {
        return mOldReminder;
    }

    @Override
    public String getRecordId() {
        return record_id;
    }

    public Reminder getReminder() {
        return mReminder;
    }

    @Override
    public SyncItemE2EE getSyncItemE2EE() {
        return new SyncItemE2EE(record_id, mod_timestamp, false, false, null, this);
    }

    /**
     * setReminderValues must run first, because every later step uses mReminder and its uuid,
     * which comes from the old reminder when there is one.
     */
    public void init(Context context, String cloudSyncedAccount) throws ScspException {
        setReminderValues(cloudSyncedAccount);
        mReminder.setFavorite(favorite);
        mReminder.setWeight(weight);
        // A null or empty category falls back to "LOCAL_SPACE", and the public field itself is
        // overwritten.
        if (category_id == null || category_id.length() == 0) {
            category_id = "LOCAL_SPACE";
        }
        mReminder.setSpaceId(category_id);
        mReminder.setContents(SyncModelUtils.getContentsValues(mOldReminder, mReminder.getUuid(), this));
        // The alarm kind follows the mapped event type: 1, 4 and 7 give a time alarm; 2, 5 and 9 a
        // place alarm; 3, 6 and 11 an occasion alarm; 8 gives time plus place; 10 gives time plus
        // occasion; any other type gets none.
        if (mReminder.getEventType() == 1 || mReminder.getEventType() == 4
                || mReminder.getEventType() == 7) {
            mReminder.setAlarmTime(SyncModelUtils.setAlarmTimeValues(mReminder.getUuid(), this));
        } else if (mReminder.getEventType() == 2 || mReminder.getEventType() == 5 || mReminder.getEventType() == 9) {
            mReminder.setAlarmPlace(SyncModelUtils.setAlarmPlaceValues(mReminder.getUuid(), this));
        } else if (mReminder.getEventType() == 3 || mReminder.getEventType() == 6 || mReminder.getEventType() == 11) {
            mReminder.setAlarmOccasion(SyncModelUtils.setAlarmOccasionValues(mReminder.getUuid(), this));
        } else if (mReminder.getEventType() == 8) {
            mReminder.setAlarmTimeOrPlaceOccasion(SyncModelUtils.setAlarmTimeValues(mReminder.getUuid(), this), SyncModelUtils.setAlarmPlaceValues(mReminder.getUuid(), this), null);
        } else if (mReminder.getEventType() == 10) {
            mReminder.setAlarmTimeOrPlaceOccasion(SyncModelUtils.setAlarmTimeValues(mReminder.getUuid(), this), null, SyncModelUtils.setAlarmOccasionValues(mReminder.getUuid(), this));
        }
        // When both start times are positive, the all-day dates set at 545 replace these.
        if (start_time > 0) {
            mReminder.setDates(SyncModelUtils.setDatesValues(mReminder.getUuid(), mOldReminder, this));
        }
        if (allday_start_time > 0) {
            mReminder.setDates(SyncModelUtils.setDatesValuesV2(mReminder.getUuid(), mOldReminder, this));
        }
        // Card data is built only for app card types other than 0 and 7.
        if (app_card_type != 0 && app_card_type != 7) {
            mReminder.setCardData(SyncModelUtils.setCardDataValues(mOldReminder, mReminder.getUuid(), this));
        }
        if (!TextUtils.isEmpty(url)) {
            mReminder.setWebCardData(SyncModelUtils.setWebCardDataValues(context, mOldReminder, mReminder.getUuid(), this));
        }
        // New lists are created on each call, so calling init again does not add to the previous
        // results.
        mAttachedFileAddList = new ArrayList<>();
        mAttachedFileUpdateList = new ArrayList<>();
        mImageHashList = new String[]{original_image_0, original_image_1, original_image_2, original_image_3, original_image_4, original_image_5, original_image_6, original_image_7};
        mImagePositionList = new int[]{original_image_0_position, original_image_1_position, original_image_2_position, original_image_3_position, original_image_4_position, original_image_5_position, original_image_6_position, original_image_7_position};
        mReminder.setAttachedFileList(SyncModelUtils.setAttachedFileValues(mOldReminder, mReminder.getUuid(), mAttachedFileAddList, mAttachedFileUpdateList, mImageHashList, mImagePositionList));
    }

    public void setOldReminder(Reminder mOldReminder) {
        this.mOldReminder = mOldReminder;
    }

    @Override
    public String toString() {
        // Prints only the event type, the attachment flag and the record id.
        final StringBuilder sb = new StringBuilder("ServerReminderModel{");
        sb.append("event_type=").append(event_type);
        sb.append(", has_attached_file=").append(has_attached_file);
        sb.append(", record_id='").append(record_id);
        sb.append('}');
        return sb.toString();
    }
}
