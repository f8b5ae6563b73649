/*
 * Describes one file attached to a reminder, kept in the attached_file table and linked to its
 * reminder by UUID. Only the file name is held; getAbsoluteImagePath builds the full path from the
 * app's private files directory each time it is called, so the object stores no absolute path.
 */
package com.samsung.android.app.reminder.model.type.v9;

import android.content.Context;

public class AttachedFile implements Columns.AttachedFile {

    public static final String TABLE_NAME = "attached_file";

    /**
     * Stays 0 until a real id arrives; the constructor and setId both ignore -1 and keep the
     * current value.
     */
    private int mId;

    private String mReminderUuid;

    public AttachedFile() {
    }

    public AttachedFile(int id, String reminderUuid, String fileName, boolean isResized, String resizeImageHash,
            int cloudPosition, int localPosition) {
        // -1 keeps the id assigned by the database
        if (id != -1) {
            this.mId = id;
        }
        this.mReminderUuid = reminderUuid;
        this.mFileName = fileName;
        this.mIsResized = isResized;
        this.mResizeImageHash = resizeImageHash;
        this.mCloudPosition = cloudPosition;
        this.mLocalPosition = localPosition;
    }

    /**
     * Joins Context.getFilesDir() and the name with a slash, e.g. files dir /data/x/files and name
     * a.jpg give /data/x/files/a.jpg; a null name gives a path ending in null.
     */
    public String getAbsoluteImagePath(Context context) {
        return context.getFilesDir() + "/" + mFileName;
    }

    public int getCloudPosition() {
        return mCloudPosition;
    }

    public String getFileName() {
        return mFileName;
    }

    public int getId() {
        return mId;
    }

    public boolean getIsResized() {
        return mIsResized;
    }

    public int getLocalPosition() {
        return mLocalPosition;
    }

    public String getReminderUuid() {
        return mReminderUuid;
    }

    public String getResizeImageHash() {
        return mResizeImageHash;
    }

    public void setCloudPosition(int mCloudPosition) {
        this.mCloudPosition = mCloudPosition;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public void setId(int id) {
        if ( id != -1 ) this.mId = id;
    }

    public void setIsResized(boolean mIsResized) {
        this.mIsResized = mIsResized;
    }

    public void setLocalPosition(int mLocalPosition) {
        this.mLocalPosition = mLocalPosition;
    }

    public void setReminderUuid(String mReminderUuid) {
        this.mReminderUuid = mReminderUuid;
    }

    public void setResizeImageHash(String mResizedHash) {
        this.mResizeImageHash = mResizedHash;
    }

    private String mFileName;

    /**
     * New attachments count as resized and start with both positions at 8 until they are set
     * otherwise.
     */
    private boolean mIsResized = true;

    private String mResizeImageHash;

    private int mCloudPosition = 8;

    private int mLocalPosition = 8;

}
