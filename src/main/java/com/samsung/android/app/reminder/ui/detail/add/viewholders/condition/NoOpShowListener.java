/*
 * Show listener that does nothing; DialogShowListener installs it to replace itself after the
 * first show.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.content.DialogInterface;

public final class NoOpShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
    }
}
