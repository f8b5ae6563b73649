/*
 * Holds one row of the reminder table: identifiers, type, status, color, title, icon bytes,
 * timestamps, main image, and sync flags. The sync flags form two sets, the ForCloud fields and
 * the ForGear fields, each with deleted, synced and dirty values. Other model types refer back to
 * a reminder through its UUID in their reminder_uuid fields. The class only carries data: it
 * checks no value and keeps no rule between fields, so every setter and the full constructor store
 * exactly what they receive.
 */
package com.samsung.android.app.reminder.model.type.v9;

public final class Reminder implements Columns.Reminder {

    /**
     * Reminder 읽음/안읽음/완료 상태정보
     *
     */
    public static final int STATUS_COMPLETED = 2;

    public static final int STATUS_READ = 1;

    /**
     * mItemStatus starts at 0, so a new reminder is STATUS_UNREAD until it is set; nothing limits
     * itemStatus to these three values.
     */
    public static final int STATUS_UNREAD = 0;

    public static final String TABLE_NAME = "reminder";

    public String getCalendarUuid() {
        return mCalendarUuid;
    }

    public String getCloudSyncedAccount() {
        return mCloudSyncedAccount;
    }

    public String getCloudUuid() {
        return mCloudUuid;
    }

    public long getCreatedTime() {
        return mCreatedTime;
    }

    public int getDirtyForCloud() {
        return mDirtyForCloud;
    }

    public int getDirtyForGear() {
        return mDirtyForGear;
    }

    public int getEventType() {
        return mEventType;
    }

    public byte[] getIconImage() {
        return mIconImage;
    }

    public int getId() {
        return mId;
    }

    public int getIsCloudSynced() {
        return mIsCloudSynced;
    }

    public int getIsDeletedForCloud() {
        return mIsDeletedForCloud;
    }

    public int getIsDeletedForGear() {
        return mIsDeletedForGear;
    }

    public int getIsGearSynced() {
        return mIsGearSynced;
    }

    public int getItemColor() {
        return mItemColor;
    }

    public int getItemStatus() {
        return mItemStatus;
    }

    public String getMainImageName() {
        return mMainImageName;
    }

    public int getMainImageType() {
        return mMainImageType;
    }

    public long getModifiedTime() {
        return mModifiedTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setCalendarUuid(String calendarUuid) {
        this.mCalendarUuid = calendarUuid;
    }

    public void setCloudSyncedAccount(String cloudSyncedAccount) {
        this.mCloudSyncedAccount = cloudSyncedAccount;
    }

    /**
     * Whatever the parameter is called, this sets the cloud UUID that getCloudUuid returns.
     */
    public void setCloudUuid(String tagetUuid) {
        this.mCloudUuid = tagetUuid;
    }

    /**
     * Times are stored as longs with no unit conversion, in whatever unit the caller uses.
     */
    public void setCreatedTime(long mCreatedTime) {
        this.mCreatedTime = mCreatedTime;
    }

    public void setDirtyForCloud(int dirtyForCloud) {
        this.mDirtyForCloud = dirtyForCloud;
    }

    public void setDirtyForGear(int dirtyForGear) {
        this.mDirtyForGear = dirtyForGear;
    }

    public void setEventType(int eventType) {
        this.mEventType = eventType;
    }

    public void setIconImage(byte[] iconImage) {
        this.mIconImage = iconImage;
    }

    /**
     * This is the only way to give a reminder a nonzero id, since neither constructor sets it; -1
     * is stored like any other value.
     */
    public void setId(int id) {
        this.mId = id;
    }

    public void setIsCloudSynced(int isCloudSynced) {
        this.mIsCloudSynced = isCloudSynced;
    }

    public void setIsDeletedForCloud(int isDeletedForCloud) {
        this.mIsDeletedForCloud = isDeletedForCloud;
    }

    public void setIsDeletedForGear(int isDeletedForGear) {
        this.mIsDeletedForGear = isDeletedForGear;
    }

    public void setIsGearSynced(int isgearSynced) {
        this.mIsGearSynced = isgearSynced;
    }

    public void setItemColor(int itemColor) {
        this.mItemColor = itemColor;
    }

    public void setItemStatus(int itemStatus) {
        this.mItemStatus = itemStatus;
    }

    public void setMainImageName(String mainImageName) {
        this.mMainImageName = mainImageName;
    }

    public void setMainImageType(int mainImageType) {
        this.mMainImageType = mainImageType;
    }

    public void setModifiedTime(long modifiedTime) {
        this.mModifiedTime = modifiedTime;
    }

    /**
     * Columns.TO_RM20 gives the title column as the target for the RM14 text column.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }

    /**
     * Fills every field except mId, which stays 0; the parameter tagetUuid becomes the cloud UUID.
     */
    public Reminder(String uuid, String tagetUuid, String calendarUuid, int eventType, int itemStatus,
            int itemColor, String title, byte[] iconImage, long createdTime, long modifiedTime,
            String mainImageName, int mainImageType, int isDeletedForGear, int isGearSynced,
            int dirtyForGear, int isDeletedForCloud, int isCloudSynced, int dirtyForCloud, String cloudSyncedAccont) {
        mUuid = uuid;
        mCloudUuid = tagetUuid;
        mCalendarUuid = calendarUuid;
        mEventType = eventType;
        mItemStatus = itemStatus;
        mItemColor = itemColor;
        mTitle = title;
        mIconImage = iconImage;
        mCreatedTime = createdTime;
        mModifiedTime = modifiedTime;
        mMainImageName = mainImageName;
        mMainImageType = mainImageType;

        mIsDeletedForGear = isDeletedForGear;
        mIsGearSynced = isGearSynced;
        mDirtyForGear = dirtyForGear;

        mIsDeletedForCloud = isDeletedForCloud;
        mIsCloudSynced = isCloudSynced;
        mDirtyForCloud = dirtyForCloud;

        mCloudSyncedAccount = cloudSyncedAccont;
    }

    /**
     * Starts the UUID and cloud UUID as empty strings, not null, while the calendar UUID, title,
     * main image name, icon and account stay null. The dirty flags for both sides start at 1 and
     * the deleted and synced flags at 0, so a reminder built this way is marked dirty for cloud
     * and gear.
     */
    public Reminder() {
        mUuid = "";
        mCloudUuid = "";
    }

    private int mId = 0;

    /**
     * UUID of Reminders
     *
     */
    private String mUuid;

    /**
     * UUID of Cloud
     *
     */
    private String mCloudUuid;

    /**
     * UUID of Calendar
     *
     */
    private String mCalendarUuid;

    /**
     * EVENT_TYPE
     *
     */
    private int mEventType = 0;

    /**
     * status
     *
     */
    private int mItemStatus = 0;

    /**
     * color
     *
     */
    private int mItemColor = 0;

    /**
     * title
     *
     */
    private String mTitle;

    /**
     * Raw icon image bytes, stored as given with no size or format check.
     */
    private byte[] mIconImage;

    /**
     * time created
     *
     */
    private long mCreatedTime = 0;

    /**
     * last time Modified
     *
     */
    private long mModifiedTime = 0;

    /**
     * Main Image 파일
     *
     */
    private String mMainImageName;

    /**
     * Starts at 0; the class defines no named values for the main image type.
     */
    private int mMainImageType = 0;

    /**
     * For Gear : Is Reminder Deleted in Gear
     *
     */
    private int mIsDeletedForGear = 0;

    /**
     * For Gear : Is Reminder Synced with Gear
     *
     */
    private int mIsGearSynced = 0;

    /**
     * For Gear : Is Reminder Dirty for Gear
     *
     */
    private int mDirtyForGear = 1;

    /**
     * For Cloud : Is Reminder Deleted in Cloud
     *
     */
    private int mIsDeletedForCloud = 0;

    /**
     * For Cloud : Is Reminder Synced with Cloud
     *
     */
    private int mIsCloudSynced = 0;

    /**
     * For Cloud : Is Reminder Dirty for Cloud
     *
     */
    private int mDirtyForCloud = 1;


    /**
     * Cloud Synced Account
     *
     */
    private String mCloudSyncedAccount;
}
