/*
 * Long-click listener that returns true, consuming every long click without doing anything.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.view.View;

public final class EmptyLongClickListener implements android.view.View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
