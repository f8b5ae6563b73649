/*
 * Copies each Contents passed to accept into the target list as a new Contents tied to the
 * captured reminder. The type, text and checked state are kept. Used as a Consumer, a forEach over
 * source contents fills the target list.
 */
package com.samsung.android.app.reminder.base.utils;

import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ContentsCopier implements Consumer {
    public final ArrayList target;

    public ContentsCopier(ArrayList arrayList, Reminder reminder) {
        this.target = arrayList;
        this.reminder = reminder;
    }

    public final Reminder reminder;

    @Override
    public final void accept(Object obj) {
        ArrayList arrayList = this.target;
        // The first Contents argument is -1 rather than anything taken from the source item, and
        // the uuid comes from the captured reminder rather than from the source.
        Contents contents = new Contents(-1, this.reminder.getUuid(), ((Contents) obj).getContentsType(), ((Contents) obj).getText(), ((Contents) obj).isChecked());
        arrayList.add(contents);
    }
}
