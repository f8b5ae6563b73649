/*
 * Consumer that registers the fragment's restore receiver on the given Context for the progress
 * and response restore actions, through the local receiver helper.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;
import android.content.IntentFilter;

import com.samsung.android.app.reminder.base.utils.AlarmUtils;

import java.util.function.Consumer;

public final class RegisterReceiverConsumer implements Consumer<Object> {
    public final MainListFragment fragment;

    public RegisterReceiverConsumer(MainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        Context context = (Context) obj;
        RestoreProgressReceiver receiver = fragment.getRestoreReceiver();
        // Both actions must be in the filter because RestoreProgressReceiver handles each one
        // separately. Dropping either action silently stops that kind of update from reaching the
        // list.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.android.intent.action.PROGRESS_RESTORE_SMARTREMINDER");
        filter.addAction("com.samsung.android.intent.action.RESPONSE_RESTORE_SMARTREMINDER");
        AlarmUtils.registerLocalReceiver(context, receiver, filter);
    }
}
