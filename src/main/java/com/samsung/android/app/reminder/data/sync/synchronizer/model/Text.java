/*
 * Holds one text entry of a reminder for sync: the owning reminder's uuid, the text itself, a
 * checked flag and a ContentsType. The two constructors differ only in how the type arrives: as an
 * int decoded through TextTypeConverter, or as the enum directly. Every field stays mutable
 * through its setter after construction.
 */
package com.samsung.android.app.reminder.data.sync.synchronizer.model;

import c.c.c.u.c_2;

import e.f.a.e_2;

public final class Text implements Columns.Text{
    @c_2("contentsType")
    public ContentsType mContentsType;
    @c_2("isChecked")
    public boolean mIsChecked;
    @c_2("reminder_uuid")
    public String mReminderUuid;
    @c_2("text")
    public String mText;

    /**
     * Declaration order matters, because TextTypeConverter maps ints to and from these constants
     * by ordinal, so reordering or inserting a constant changes the meaning of every stored
     * integer.
     */
    public enum ContentsType {
        NOT_SET,
        TEXT,
        CHECK,
        UTTERANCE,
        TITLE
    }

    /**
     * The type is taken as an ordinal, so 0 gives NOT_SET and 2 gives CHECK, while a value outside
     * 0 to 4 makes the conversion throw ArrayIndexOutOfBoundsException.
     */
    public Text(String uuid, int type, String value, boolean isChecked) {
        e_2.d(uuid, "reminderUuid");
        e_2.d(value, "text");
        this.mContentsType = ContentsType.NOT_SET;
        this.mReminderUuid = uuid;
        this.mContentsType = TextTypeConverter.INSTANCE.toContentsType(type);
        this.mText = value;
        this.mIsChecked = isChecked;
    }

    public final ContentsType getMContentsType() {
        return this.mContentsType;
    }

    public final boolean getMIsChecked() {
        return this.mIsChecked;
    }

    public final String getMReminderUuid() {
        return this.mReminderUuid;
    }

    public final String getMText() {
        return this.mText;
    }

    public final void setMContentsType(ContentsType contentsType) {
        e_2.d(contentsType, "<set-?>");
        this.mContentsType = contentsType;
    }

    public final void setMIsChecked(boolean isChecked) {
        this.mIsChecked = isChecked;
    }

    public final void setMReminderUuid(String reminderUuid) {
        this.mReminderUuid = reminderUuid;
    }

    public final void setMText(String text) {
        e_2.d(text, "<set-?>");
        this.mText = text;
    }

    public Text(String reminderUuid, ContentsType contentsType, String text, boolean isChecked) {
        e_2.d(reminderUuid, "reminderUuid");
        e_2.d(contentsType, "contentsType");
        e_2.d(text, "text");
        this.mContentsType = ContentsType.NOT_SET;
        this.mReminderUuid = reminderUuid;
        this.mContentsType = contentsType;
        this.mText = text;
        this.mIsChecked = isChecked;
    }
}
