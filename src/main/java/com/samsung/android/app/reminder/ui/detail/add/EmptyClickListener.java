/*
 * Click listener whose onClick does nothing at all.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.view.View;

public final class EmptyClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
