/*
 * Dialog key listener that returns false for every key, so the event counts as unhandled and the
 * dialog's own key handling still runs.
 */
package com.samsung.android.app.reminder.ui.detail.add.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class IgnoreKeyListener implements DialogInterface.OnKeyListener {
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return false;
    }
}
