/*
 * Holds one content entry of a reminder in the contents table: a typed line of text with a checked
 * flag, linked to its reminder by UUID.
 */
package com.samsung.android.app.reminder.model.type.v9;

public final class Contents implements Columns.Contents {

    /**
     * ContentTypeConverter works from ordinals, so NOT_SET is 0 and UTTERANCE is 3; adding or
     * reordering constants changes what stored numbers mean.
     */
    public enum ContentsType {

        NOT_SET,
        TEXT,
        CHECK,
        UTTERANCE,
    }

    public static final String TABLE_NAME = "contents";

    /**
     * Sets the UUID to an empty string rather than null; the other fields keep their defaults: id
     * 0, type TEXT, text null and unchecked.
     */
    public Contents() {
        mReminderUuid = "";
    }

    public Contents(String reminderUuid, ContentsType contentsType) {
        this.mContentsType = contentsType;
        this.mReminderUuid = reminderUuid;
    }

    public Contents(int id, String reminderUuid, ContentsType contentsType, String text, boolean isChecked) {
        // -1 keeps the id assigned by the database
        if (id != -1) {
            this.mId = id;
        }
        this.mContentsType = contentsType;
        this.mReminderUuid = reminderUuid;
        this.mText = text;
        this.mIsChecked = isChecked;
    }

    public ContentsType getContentsType() {
        return mContentsType;
    }

    public int getId() {
        return mId;
    }

    public String getReminderUuid() {
        return mReminderUuid;
    }

    public String getText() {
        return mText;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setContentsType(ContentsType contentsType) {
        this.mContentsType = contentsType;
    }

    /**
     * Stores any value, with no -1 check, unlike the full constructor, which keeps the current id
     * when it is given -1.
     */
    public void setId(int id) {
        this.mId = id;
    }

    public void setIsChecked(boolean isChecked) {
        this.mIsChecked = isChecked;
    }

    public void setReminderUuid(String reminderUuid) {
        this.mReminderUuid = reminderUuid;
    }

    public void setText(String text) {
        this.mText = text;
    }

    private int mId = 0;

    private ContentsType mContentsType = ContentsType.TEXT;

    /**
     * UUID of Reminders
     *
     */
    private String mReminderUuid;

    private String  mText;

    private boolean mIsChecked;

}
