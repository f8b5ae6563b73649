/*
 * Click handler that toggles the first call-log checkbox and copies its new state into the second,
 * keeping the two views in step. SecondCheckToggleListener does the reverse.
 */
package com.samsung.android.app.reminder.base.utils;

import android.view.View;
import android.widget.CheckedTextView;

public final class FirstCheckToggleListener implements View.OnClickListener {
    public final PermissionCheckboxHolder holder;

    public FirstCheckToggleListener(PermissionCheckboxHolder permissionCheckboxHolder) {
        this.holder = permissionCheckboxHolder;
    }

    @Override
    public final void onClick(View view) {
        PermissionCheckboxHolder permissionCheckboxHolder = this.holder;
        // The first box must be non-null here. The second box is optional and is only synced when
        // it is present.
        permissionCheckboxHolder.callLogCheck.toggle();
        CheckedTextView callLogCheck = permissionCheckboxHolder.callLogCheckTwo;
        if (callLogCheck != null) {
            callLogCheck.setChecked(permissionCheckboxHolder.callLogCheck.isChecked());
        }
    }
}
