/*
 * Deferred task that attaches the autocomplete adapter for the given session to the holder's edit
 * text. It then clears the holder's pending-init reference.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import java.util.Optional;

import app.autocomplete.RequestSession;

public final class PendingAdapterRunnable implements Runnable {
    public final ReminderTextViewHolder holder;
    public final RequestSession session;


    public PendingAdapterRunnable(ReminderTextViewHolder vh, RequestSession session) {
        this.holder = vh;
        this.session = session;
    }

    @Override
    public final void run() {
        ReminderTextViewHolder holder = this.holder;
        // A null edit text skips adapter setup, but pendingAdapterInit is still cleared
        // afterwards.
        Optional.ofNullable(holder.editText).ifPresent(new AutoCompleteAdapterSetter(holder, this.session));
        holder.pendingAdapterInit = null;
    }
}
