/*
 * Given an AlertDialog, installs a show listener that enables or disables its positive button
 * based on whether the reminder is empty when the dialog appears.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import java.util.function.Consumer;

import androidx.appcompat.app.AlertDialog;

public final class SetShowListenerConsumer implements Consumer {
    public final AddFragment fragment;

    public SetShowListenerConsumer(AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        AlertDialog dialog = (AlertDialog) obj;
        dialog.setOnShowListener(new ButtonEnableOnShowListener(fragment, dialog));
    }
}
