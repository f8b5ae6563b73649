/*
 * Holds one reminder record as a flat set of public, mutable fields, each tagged with a c_2 string
 * key, with a getter and setter for each field. The two constructors fill different subsets of the
 * fields: the short one covers identity, status, appearance, grouping and dirty flags, and the
 * long one adds the alarm, location, occasion, date and sync/delete fields. The grouped setters
 * setAlarmTime, setAlarmPlace and setAlarmOccasion each pass their six shared alarm values to the
 * private setAlarm and then write the fields for their own kind of alarm. setDates and
 * setGroupShareInfo each fill another block of fields in one call. Neither constructor touches the
 * three lists, the creator, modifier and share fields, or updatedTime, so these stay null or zero
 * until something sets them.
 */
package com.samsung.android.app.reminder.data.sync.synchronizer.model;

import c.c.c.u.c_2;

import e.f.a.e_2;

import java.util.List;

/**
 * The class is final and every field is public, so callers can read or overwrite fields directly
 * and skip the setters. This includes setUuid and setSpaceId, the only setters that pass their
 * value to e_2.d first.
 */
public final class SyncReminder implements Columns.Reminder {
    /**
     * The string in each c_2 annotation often differs from the Java field name, so search for both
     * when renaming or tracing a value. For example, durationOptionEndTime is tagged
     * during_option_end_time, modifiedTime is tagged last_modified_time, and the location fields
     * carry bare keys such as address and radius.
     */
    @c_2("alarm_dirty")
    public int alarmDirty;
    @c_2("alert_type")
    public int alertType;
    @c_2("all_day_end_time")
    public long allDayEndTime;
    @c_2("all_day")
    public int allDay;
    @c_2("all_day_start_time")
    public long allDayStartTime;
    @c_2("completed_time")
    public long completedTime;
    /**
     * The key here is spelled during_option, while the field names and their getters and setters
     * say durationOption. Only the key text differs.
     */
    @c_2("during_option_end_time")
    public long durationOptionEndTime;
    @c_2("during_option_start_time")
    public long durationOptionStartTime;
    @c_2("event_status")
    public int eventStatus;
    @c_2("event_type")
    public int eventType;
    @c_2("favorite")
    public int favorite;
    @c_2("group_id")
    public String groupId;
    @c_2("group_type")
    public int groupType;
    @c_2("item_color")
    public int itemColor;
    @c_2("item_status")
    public int itemStatus;
    @c_2("item_status_dirty")
    public int itemStatusDirty;
    /**
     * The seven location-alarm fields from here to transition_type have keys with no location
     * prefix. Their values are written together only by setAlarmPlace and the long constructor.
     */
    @c_2("address")
    public String locationAlarmAddress;
    @c_2("latitude")
    public double locationAlarmLatitude;
    @c_2("locality")
    public String locationAlarmLocality;
    @c_2("longitude")
    public double locationAlarmLongitude;
    @c_2("place_of_interest")
    public String locationAlarmPlaceOfInterest;
    @c_2("radius")
    public double locationAlarmRadius;
    @c_2("transition_type")
    public int locationAlarmTransitionType;
    /**
     * The three list fields are not set by either constructor, so they are null until a setter
     * runs. Each list has two setters that both assign this same field, for example
     * setAttachedFileList and setMAttachedFileList.
     */
    @c_2("attached_file_list")
    public List<SyncAttachedFile> mAttachedFileList;
    @c_2("card_data_list")
    public List<SyncCardData> mCardDataList;
    @c_2("text_list")
    public List<Text> mTextItemList;
    @c_2("main_image_name")
    public String mainImageName;
    @c_2("main_image_type")
    public int mainImageType;
    /**
     * The key is last_modified_time. This field is separate from updatedTime, which has its own
     * camelCase key and is never set by a constructor.
     */
    @c_2("last_modified_time")
    public long modifiedTime;
    @c_2("notification_time")
    public long notificationTime;
    @c_2("occasion_event_type")
    public int occasionEventType;
    @c_2("occasion_info1")
    public String occasionInfo1;
    @c_2("occasion_info2")
    public String occasionInfo2;
    @c_2("occasion_info3")
    public String occasionInfo3;
    @c_2("occasion_key")
    public String occasionKey;
    @c_2("occasion_name")
    public String occasionName;
    @c_2("occasion_type")
    public int occasionType;
    @c_2("repeat_type")
    public int repeatType;
    @c_2("rrule")
    public String rrule;
    @c_2("snooze_time")
    public long snoozeTime;
    @c_2("space_id")
    public String spaceId;
    /**
     * The two time-alarm fields are keyed alert_time and remind_time without the timeAlarm prefix.
     * Besides their own setters, they are written together only by setAlarmTime and the long
     * constructor.
     */
    @c_2("alert_time")
    public long timeAlarmAlertTime;
    @c_2("remind_time")
    public long timeAlarmRemindTime;
    /**
     * The keys time_created and time_dismissed put the word order the other way round from the
     * field names createdTime and dismissedTime.
     */
    @c_2("time_created")
    public long createdTime;
    @c_2("time_dismissed")
    public long dismissedTime;
    @c_2("unified_profile_name")
    public String unifiedProfileName;
    @c_2("unified_profile_type")
    public int unifiedProfileType;
    @c_2("uuid")
    public String uuid;
    /**
     * The four creator and modifier fields, shareItemId and the two server times are set by no
     * constructor. They are filled by setGroupShareInfo or by their single setters, and until then
     * they hold null or zero.
     */
    @c_2("creator_account")
    public String creatorAccount;
    @c_2("creator_name")
    public String creatorName;
    @c_2("modifier_account")
    public String modifierAccount;
    @c_2("modifier_name")
    public String modifierName;
    /**
     * The server_created_time and server_modified_time keys map to fields with a groupShare
     * prefix. These are separate from createdTime and modifiedTime, which are keyed time_created
     * and last_modified_time.
     */
    @c_2("server_created_time")
    public long groupShareServerCreatedTime;
    @c_2("server_modified_time")
    public long groupShareServerModifiedTime;
    @c_2("shared_item_id")
    public String shareItemId;
    /**
     * isDeleted and isSynced are stored as int, not boolean, and their getters also return int.
     * Only the long constructor sets them at creation; otherwise they are 0 until setDeleted or
     * setSynced runs.
     */
    @c_2("is_deleted")
    public int isDeleted;
    @c_2("is_synced")
    public int isSynced;
    /**
     * Unlike the snake_case keys above it, this key is camelCase. The field is written only
     * through setUpdatedTime or by direct assignment.
     */
    @c_2("updatedTime")
    public long updatedTime;

    /**
     * This short constructor sets fifteen fields: identity, the three times, status, colour,
     * image, event type, the group fields, the two dirty flags and favorite. Every alarm,
     * location, occasion, date, sync and delete field keeps its Java default of 0, 0.0 or null.
     * Only uuid and spaceId go through e_2.d here, while mainImageName and groupId are stored as
     * given.
     */
    public SyncReminder(String uuid, long createdTime, long modifiedTime, int itemStatus, int itemColor, String mainImageName, int mainImageType, int eventType, String groupId, String spaceId, int groupType, int itemStatusDirty, int alarmDirty, long completedTime, int favorite) {
        e_2.d(uuid, "uuid");
        e_2.d(spaceId, "spaceId");
        this.uuid = uuid;
        this.createdTime = createdTime;
        this.modifiedTime = modifiedTime;
        this.itemStatus = itemStatus;
        this.itemColor = itemColor;
        this.mainImageName = mainImageName;
        this.mainImageType = mainImageType;
        this.eventType = eventType;
        this.groupId = groupId;
        this.spaceId = spaceId;
        this.groupType = groupType;
        this.itemStatusDirty = itemStatusDirty;
        this.alarmDirty = alarmDirty;
        this.completedTime = completedTime;
        this.favorite = favorite;
    }

    /**
     * This long constructor sets every field except the lists, the group-share block and
     * updatedTime. It takes many adjacent parameters of the same type, so a swapped argument still
     * compiles. For example, snoozeTime, notificationTime and dismissedTime come in that order
     * here, but setAlarm takes snoozeTime, dismissedTime, notificationTime, so copying argument
     * lists between them puts two times in each other's fields.
     */
    public SyncReminder(String uuid, long createdTime, long modifiedTime, int itemStatus, int itemColor, String mainImageName, int mainImageType, int eventType, int eventStatus, int alertType, int repeatType, long snoozeTime, long notificationTime, long dismissedTime, long timeAlarmRemindTime, long timeAlarmAlertTime, String rrule, int locationAlarmTransitionType, double locationAlarmLatitude, double locationAlarmLongitude, String locationAlarmAddress, String locationAlarmPlaceOfInterest, String locationAlarmLocality, int unifiedProfileType, String unifiedProfileName, double locationAlarmRadius, String occasionKey, int occasionType, int occasionEventType, String occasionName, String occasionInfo1, String occasionInfo2, String occasionInfo3, long durationOptionStartTime, long durationOptionEndTime, int allDay, long allDayStartTime, long allDayEndTime, String groupId, String spaceId, int groupType, int isSynced, int isDeleted, int itemStatusDirty, int alarmDirty, long completedTime, int favorite) {
        e_2.d(uuid, "uuid");
        // Unlike the short constructor, this one also passes mainImageName and groupId to e_2.d
        // along with uuid and spaceId.
        e_2.d(mainImageName, "mainImageName");
        e_2.d(groupId, "groupId");
        e_2.d(spaceId, "spaceId");
        this.uuid = uuid;
        this.createdTime = createdTime;
        this.modifiedTime = modifiedTime;
        this.itemStatus = itemStatus;
        this.itemColor = itemColor;
        this.mainImageName = mainImageName;
        this.mainImageType = mainImageType;
        this.eventType = eventType;
        this.eventStatus = eventStatus;
        this.alertType = alertType;
        this.repeatType = repeatType;
        // Assignment order here follows this constructor's parameter list, not the order used by
        // setAlarm.
        this.snoozeTime = snoozeTime;
        this.notificationTime = notificationTime;
        this.dismissedTime = dismissedTime;
        this.timeAlarmRemindTime = timeAlarmRemindTime;
        this.timeAlarmAlertTime = timeAlarmAlertTime;
        this.rrule = rrule;
        this.locationAlarmTransitionType = locationAlarmTransitionType;
        this.locationAlarmLatitude = locationAlarmLatitude;
        this.locationAlarmLongitude = locationAlarmLongitude;
        this.locationAlarmAddress = locationAlarmAddress;
        this.locationAlarmPlaceOfInterest = locationAlarmPlaceOfInterest;
        this.locationAlarmLocality = locationAlarmLocality;
        this.unifiedProfileType = unifiedProfileType;
        this.unifiedProfileName = unifiedProfileName;
        this.locationAlarmRadius = locationAlarmRadius;
        this.occasionKey = occasionKey;
        this.occasionType = occasionType;
        this.occasionEventType = occasionEventType;
        this.occasionName = occasionName;
        this.occasionInfo1 = occasionInfo1;
        this.occasionInfo2 = occasionInfo2;
        this.occasionInfo3 = occasionInfo3;
        this.durationOptionStartTime = durationOptionStartTime;
        this.durationOptionEndTime = durationOptionEndTime;
        this.allDay = allDay;
        this.allDayStartTime = allDayStartTime;
        this.allDayEndTime = allDayEndTime;
        this.groupId = groupId;
        this.spaceId = spaceId;
        this.groupType = groupType;
        // isSynced comes before isDeleted in the parameter list, and both are int. An argument
        // list written as deleted-then-synced would silently swap the two flags.
        this.isSynced = isSynced;
        this.isDeleted = isDeleted;
        this.itemStatusDirty = itemStatusDirty;
        this.alarmDirty = alarmDirty;
        this.completedTime = completedTime;
        this.favorite = favorite;
    }

    /**
     * The getters from here down return the stored field with no conversion or copying, so a value
     * read right after construction is whatever the constructor used wrote, or the default.
     */
    public final int getAlarmDirty() {
        return this.alarmDirty;
    }

    public final int getAlertType() {
        return this.alertType;
    }

    public final int getAllDay() {
        return this.allDay;
    }

    public final long getAllDayEndTime() {
        return this.allDayEndTime;
    }

    public final long getAllDayStartTime() {
        return this.allDayStartTime;
    }

    public final long getCompletedTime() {
        return this.completedTime;
    }

    public final long getCreatedTime() {
        return this.createdTime;
    }

    public final String getCreatorAccount() {
        return this.creatorAccount;
    }

    public final String getCreatorName() {
        return this.creatorName;
    }

    public final long getDismissedTime() {
        return this.dismissedTime;
    }

    public final long getDurationOptionEndTime() {
        return this.durationOptionEndTime;
    }

    public final long getDurationOptionStartTime() {
        return this.durationOptionStartTime;
    }

    public final int getEventStatus() {
        return this.eventStatus;
    }

    public final int getEventType() {
        return this.eventType;
    }

    public final int getFavorite() {
        return this.favorite;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final long getGroupShareServerCreatedTime() {
        return this.groupShareServerCreatedTime;
    }

    public final long getGroupShareServerModifiedTime() {
        return this.groupShareServerModifiedTime;
    }

    public final int getGroupType() {
        return this.groupType;
    }

    public final int getItemColor() {
        return this.itemColor;
    }

    public final int getItemStatus() {
        return this.itemStatus;
    }

    public final int getItemStatusDirty() {
        return this.itemStatusDirty;
    }

    public final String getLocationAlarmAddress() {
        return this.locationAlarmAddress;
    }

    public final double getLocationAlarmLatitude() {
        return this.locationAlarmLatitude;
    }

    public final String getLocationAlarmLocality() {
        return this.locationAlarmLocality;
    }

    public final double getLocationAlarmLongitude() {
        return this.locationAlarmLongitude;
    }

    public final String getLocationAlarmPlaceOfInterest() {
        return this.locationAlarmPlaceOfInterest;
    }

    public final double getLocationAlarmRadius() {
        return this.locationAlarmRadius;
    }

    public final int getLocationAlarmTransitionType() {
        return this.locationAlarmTransitionType;
    }

    /**
     * This returns the same list object the field holds. Changes a caller makes to it show up in
     * this record, and the result is null when no list setter has run.
     */
    public final List<SyncAttachedFile> getMAttachedFileList() {
        return this.mAttachedFileList;
    }

    public final List<SyncCardData> getMCardDataList() {
        return this.mCardDataList;
    }

    public final List<Text> getMTextItemList() {
        return this.mTextItemList;
    }

    public final String getMainImageName() {
        return this.mainImageName;
    }

    public final int getMainImageType() {
        return this.mainImageType;
    }

    public final long getModifiedTime() {
        return this.modifiedTime;
    }

    public final String getModifierAccount() {
        return this.modifierAccount;
    }

    public final String getModifierName() {
        return this.modifierName;
    }

    public final long getNotificationTime() {
        return this.notificationTime;
    }

    public final int getOccasionEventType() {
        return this.occasionEventType;
    }

    public final String getOccasionInfo1() {
        return this.occasionInfo1;
    }

    public final String getOccasionInfo2() {
        return this.occasionInfo2;
    }

    public final String getOccasionInfo3() {
        return this.occasionInfo3;
    }

    public final String getOccasionKey() {
        return this.occasionKey;
    }

    public final String getOccasionName() {
        return this.occasionName;
    }

    public final int getOccasionType() {
        return this.occasionType;
    }

    public final int getRepeatType() {
        return this.repeatType;
    }

    public final String getRrule() {
        return this.rrule;
    }

    public final String getShareItemId() {
        return this.shareItemId;
    }

    public final long getSnoozeTime() {
        return this.snoozeTime;
    }

    public final String getSpaceId() {
        return this.spaceId;
    }

    public final long getTimeAlarmAlertTime() {
        return this.timeAlarmAlertTime;
    }

    public final long getTimeAlarmRemindTime() {
        return this.timeAlarmRemindTime;
    }

    public final String getUnifiedProfileName() {
        return this.unifiedProfileName;
    }

    public final int getUnifiedProfileType() {
        return this.unifiedProfileType;
    }

    public final long getUpdatedTime() {
        return this.updatedTime;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * This returns the stored int rather than a boolean, so callers compare it against a value
     * themselves.
     */
    public final int isDeleted() {
        return this.isDeleted;
    }

    public final int isSynced() {
        return this.isSynced;
    }

    /**
     * Setters from here on assign without checks, except setUuid and setSpaceId.
     */
    public final void setAlarmDirty(int alarmDirty) {
        this.alarmDirty = alarmDirty;
    }

    /**
     * Writes the six shared alarm fields through setAlarm, then the occasion fields and the
     * duration-option window. The time-alarm and location fields are not touched, so they keep any
     * earlier values when a reminder changes to an occasion alarm.
     */
    public final void setAlarmOccasion(int eventStatus, int alertType, int repeatType, long snoozeTime, long dismissedTime, long notificationTime, String occasionKey, int occasionType, int occasionEventType, String occasionName, String occasionInfo1, String occasionInfo2, String occasionInfo3, long durationOptionStartTime, long durationOptionEndTime) {
        // Arguments go to setAlarm in its own order (snooze, dismissed, notification), which
        // matches this method's parameter order.
        setAlarm(eventStatus, alertType, repeatType, snoozeTime, dismissedTime, notificationTime);
        this.occasionKey = occasionKey;
        this.occasionType = occasionType;
        this.occasionEventType = occasionEventType;
        this.occasionName = occasionName;
        this.occasionInfo1 = occasionInfo1;
        this.occasionInfo2 = occasionInfo2;
        this.occasionInfo3 = occasionInfo3;
        this.durationOptionStartTime = durationOptionStartTime;
        this.durationOptionEndTime = durationOptionEndTime;
    }

    /**
     * Like setAlarmOccasion, this also writes durationOptionStartTime and durationOptionEndTime.
     * The time-alarm and occasion fields are left as they are.
     */
    public final void setAlarmPlace(int eventStatus, int alertType, int repeatType, long snoozeTime, long dismissedTime, long notificationTime, int locationAlarmTransitionType, double locationAlarmLatitude, double locationAlarmLongitude, String locationAlarmAddress, String locationAlarmPlaceOfInterest, String locationAlarmLocality, int unifiedProfileType, String unifiedProfileName, double locationAlarmRadius, long durationOptionStartTime, long durationOptionEndTime) {
        setAlarm(eventStatus, alertType, repeatType, snoozeTime, dismissedTime, notificationTime);
        this.locationAlarmTransitionType = locationAlarmTransitionType;
        this.locationAlarmLatitude = locationAlarmLatitude;
        this.locationAlarmLongitude = locationAlarmLongitude;
        this.locationAlarmAddress = locationAlarmAddress;
        this.locationAlarmPlaceOfInterest = locationAlarmPlaceOfInterest;
        this.locationAlarmLocality = locationAlarmLocality;
        this.unifiedProfileType = unifiedProfileType;
        this.unifiedProfileName = unifiedProfileName;
        this.locationAlarmRadius = locationAlarmRadius;
        this.durationOptionStartTime = durationOptionStartTime;
        this.durationOptionEndTime = durationOptionEndTime;
    }

    /**
     * Only three fields are specific to time alarms. The duration-option window, location fields
     * and occasion fields all keep their previous values, so a reminder switched from a place or
     * occasion alarm still carries that window.
     */
    public final void setAlarmTime(int eventStatus, int alertType, int repeatType, long snoozeTime, long dismissedTime, long notificationTime, long timeAlarmRemindTime, long timeAlarmAlertTime, String rrule) {
        setAlarm(eventStatus, alertType, repeatType, snoozeTime, dismissedTime, notificationTime);
        this.timeAlarmRemindTime = timeAlarmRemindTime;
        this.timeAlarmAlertTime = timeAlarmAlertTime;
        this.rrule = rrule;
    }

    public final void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public final void setAllDay(int allDay) {
        this.allDay = allDay;
    }

    public final void setAllDayEndTime(long allDayEndTime) {
        this.allDayEndTime = allDayEndTime;
    }

    public final void setAllDayStartTime(long allDayStartTime) {
        this.allDayStartTime = allDayStartTime;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up here.
     * setMAttachedFileList assigns the same field.
     */
    public final void setAttachedFileList(List<SyncAttachedFile> attachedFileList) {
        this.mAttachedFileList = attachedFileList;
    }

    /**
     * Stores the reference directly. setMCardDataList writes the same field.
     */
    public final void setCardDataList(List<SyncCardData> cardDataList) {
        this.mCardDataList = cardDataList;
    }

    public final void setCompletedTime(long completedTime) {
        this.completedTime = completedTime;
    }

    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public final void setCreatorAccount(String creatorAccount) {
        this.creatorAccount = creatorAccount;
    }

    public final void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    /**
     * Sets the all-day flag and both all-day bounds in one call. No ordering between start and end
     * is checked.
     */
    public final void setDates(int allDay, long allDayStartTime, long allDayEndTime) {
        this.allDay = allDay;
        this.allDayStartTime = allDayStartTime;
        this.allDayEndTime = allDayEndTime;
    }

    /**
     * Named without the "is" prefix, this is the only setter for the isDeleted field.
     */
    public final void setDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public final void setDismissedTime(long dismissedTime) {
        this.dismissedTime = dismissedTime;
    }

    public final void setDurationOptionEndTime(long durationOptionEndTime) {
        this.durationOptionEndTime = durationOptionEndTime;
    }

    public final void setDurationOptionStartTime(long durationOptionStartTime) {
        this.durationOptionStartTime = durationOptionStartTime;
    }

    public final void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public final void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public final void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Sets seven group-share fields together: shareItemId, the creator and modifier accounts and
     * names, and the two server times. This is the only bulk setter for them.
     */
    public final void setGroupShareInfo(String shareItemId, String creatorAccount, String creatorName, String modifierAccount, String modifierName, long groupShareServerCreatedTime, long groupShareServerModifiedTime) {
        this.shareItemId = shareItemId;
        this.creatorAccount = creatorAccount;
        this.creatorName = creatorName;
        this.modifierAccount = modifierAccount;
        this.modifierName = modifierName;
        this.groupShareServerCreatedTime = groupShareServerCreatedTime;
        this.groupShareServerModifiedTime = groupShareServerModifiedTime;
    }

    public final void setGroupShareServerCreatedTime(long groupShareServerCreatedTime) {
        this.groupShareServerCreatedTime = groupShareServerCreatedTime;
    }

    public final void setGroupShareServerModifiedTime(long groupShareServerModifiedTime) {
        this.groupShareServerModifiedTime = groupShareServerModifiedTime;
    }

    public final void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public final void setItemColor(int itemColor) {
        this.itemColor = itemColor;
    }

    public final void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public final void setItemStatusDirty(int itemStatusDirty) {
        this.itemStatusDirty = itemStatusDirty;
    }

    public final void setLocationAlarmAddress(String locationAlarmAddress) {
        this.locationAlarmAddress = locationAlarmAddress;
    }

    public final void setLocationAlarmLatitude(double locationAlarmLatitude) {
        this.locationAlarmLatitude = locationAlarmLatitude;
    }

    public final void setLocationAlarmLocality(String locationAlarmLocality) {
        this.locationAlarmLocality = locationAlarmLocality;
    }

    public final void setLocationAlarmLongitude(double locationAlarmLongitude) {
        this.locationAlarmLongitude = locationAlarmLongitude;
    }

    public final void setLocationAlarmPlaceOfInterest(String locationAlarmPlaceOfInterest) {
        this.locationAlarmPlaceOfInterest = locationAlarmPlaceOfInterest;
    }

    public final void setLocationAlarmRadius(double locationAlarmRadius) {
        this.locationAlarmRadius = locationAlarmRadius;
    }

    public final void setLocationAlarmTransitionType(int locationAlarmTransitionType) {
        this.locationAlarmTransitionType = locationAlarmTransitionType;
    }

    public final void setMAttachedFileList(List<SyncAttachedFile> attachedFileList) {
        this.mAttachedFileList = attachedFileList;
    }

    public final void setMCardDataList(List<SyncCardData> cardDataList) {
        this.mCardDataList = cardDataList;
    }

    public final void setMTextItemList(List<Text> textItemList) {
        this.mTextItemList = textItemList;
    }

    public final void setMainImageName(String mainImageName) {
        this.mainImageName = mainImageName;
    }

    public final void setMainImageType(int mainImageType) {
        this.mainImageType = mainImageType;
    }

    public final void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public final void setModifierAccount(String modifierAccount) {
        this.modifierAccount = modifierAccount;
    }

    public final void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public final void setNotificationTime(long notificationTime) {
        this.notificationTime = notificationTime;
    }

    public final void setOccasionEventType(int occasionEventType) {
        this.occasionEventType = occasionEventType;
    }

    public final void setOccasionInfo1(String occasionInfo1) {
        this.occasionInfo1 = occasionInfo1;
    }

    public final void setOccasionInfo2(String occasionInfo2) {
        this.occasionInfo2 = occasionInfo2;
    }

    public final void setOccasionInfo3(String occasionInfo3) {
        this.occasionInfo3 = occasionInfo3;
    }

    public final void setOccasionKey(String occasionKey) {
        this.occasionKey = occasionKey;
    }

    public final void setOccasionName(String occasionName) {
        this.occasionName = occasionName;
    }

    public final void setOccasionType(int occasionType) {
        this.occasionType = occasionType;
    }

    public final void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public final void setRrule(String rrule) {
        this.rrule = rrule;
    }

    public final void setShareItemId(String shareItemId) {
        this.shareItemId = shareItemId;
    }

    public final void setSnoozeTime(long snoozeTime) {
        this.snoozeTime = snoozeTime;
    }

    /**
     * The value goes to e_2.d before it is stored, so if that call throws, spaceId keeps its
     * previous value.
     */
    public final void setSpaceId(String spaceId) {
        e_2.d(spaceId, "<set-?>");
        this.spaceId = spaceId;
    }

    /**
     * This is the only setter for the isSynced field. Like the field, it takes an int.
     */
    public final void setSynced(int isSynced) {
        this.isSynced = isSynced;
    }

    /**
     * Assigns the same field as setMTextItemList and keeps the caller's list reference.
     */
    public final void setTextItemList(List<Text> textItemList) {
        this.mTextItemList = textItemList;
    }

    public final void setTimeAlarmAlertTime(long timeAlarmAlertTime) {
        this.timeAlarmAlertTime = timeAlarmAlertTime;
    }

    public final void setTimeAlarmRemindTime(long timeAlarmRemindTime) {
        this.timeAlarmRemindTime = timeAlarmRemindTime;
    }

    public final void setUnifiedProfileName(String unifiedProfileName) {
        this.unifiedProfileName = unifiedProfileName;
    }

    public final void setUnifiedProfileType(int unifiedProfileType) {
        this.unifiedProfileType = unifiedProfileType;
    }

    /**
     * No constructor sets updatedTime, so this setter or a direct field write is the only way it
     * leaves zero.
     */
    public final void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * As in setSpaceId, e_2.d runs before the assignment, so if it throws, uuid keeps its previous
     * value.
     */
    public final void setUuid(String uuid) {
        e_2.d(uuid, "<set-?>");
        this.uuid = uuid;
    }

    /**
     * This is shared by the three grouped alarm setters, and its parameter order puts
     * dismissedTime before notificationTime. It writes just these six fields and clears nothing
     * else.
     */
    private final void setAlarm(int eventStatus, int alertType, int repeatType, long snoozeTime, long dismissedTime, long notificationTime) {
        this.eventStatus = eventStatus;
        this.alertType = alertType;
        this.repeatType = repeatType;
        this.snoozeTime = snoozeTime;
        this.dismissedTime = dismissedTime;
        this.notificationTime = notificationTime;
    }
}
