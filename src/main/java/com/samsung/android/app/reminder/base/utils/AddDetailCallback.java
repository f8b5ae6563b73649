/*
 * Wraps one payload for two unrelated callbacks. As a list callback the payload must be an
 * AddViewImpl. As a fault-barrier supplier it is passed to SCHashMap.a. The cast depends on which
 * interface the caller invokes, so a payload of the wrong type throws ClassCastException.
 */
package com.samsung.android.app.reminder.base.utils;

import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.api.SCHashMap;

import java.util.ArrayList;

import app.permission.ReminderListCallback;
import ui.addreminder.AddReminderListener;

public final class AddDetailCallback implements ReminderListCallback, FaultBarrier.ThrowableSupplier {
    public final Object payload;

    public AddDetailCallback(Object obj) {
        this.payload = obj;
    }

    @Override
    public void onResult(ArrayList arrayList) {
        AddViewImpl addViewImpl = (AddViewImpl) this.payload;
        AddReminderListener reminderAddModel = addViewImpl.presenter;
        addViewImpl.openLocationPicker(reminderAddModel != null ? ((AddPresenterImpl) reminderAddModel).model.reminder : null);
    }

    @Override
    public Object get() {
        return SCHashMap.a(this.payload);
    }
}
