/*
 * On failure to fetch a reminder for the card, logs the event and pushes an empty "NO_CONTENTS"
 * card through CardContentManager. Any exception from the update is logged rather than rethrown.
 */
package com.samsung.android.app.reminder.data.provider;

import app.log2.Logger2;

import app.util4.ExceptionLog;

import card.CardBundle;

import card.CardContentManager;

import android.content.Context;

public final class ReminderCardFailureCallback implements com.samsung.android.app.reminder.model.repository.ActionCallback {
    public final CardContentManager cardUpdater;
    public final Context context;

    public ReminderCardFailureCallback(CardContentManager cardUpdater, Context context) {
        this.cardUpdater = cardUpdater;
        this.context = context;
    }

    @Override
    public final void onComplete() {
        CardContentManager cardContentManager = this.cardUpdater;
        Context context = this.context;
        // Reading the field initializes ReminderCardProvider; the value is unused.
        int providerState = ReminderCardProvider.DEFAULT_CODE;
        Logger2.logInfo("ReminderCardProvider", "getReminderForCard onFailed: update empty card");
        // A bundle whose type is "NO_CONTENTS" and that has no other fields set stands for the
        // empty card.
        CardBundle cardBundle = new CardBundle();
        cardBundle.setType("NO_CONTENTS");
        try {
            // getClass() throws NullPointerException when the manager is null, and the catch below
            // logs it. updateCard itself is static and never touches the instance.
            cardContentManager.getClass();
            CardContentManager.updateCard(context, cardBundle);
        } catch (Exception e) {
            ExceptionLog.logException(e, "updateReminderCard - getReminderForCard onFailed ", "ReminderCardProvider");
        }
    }
}
