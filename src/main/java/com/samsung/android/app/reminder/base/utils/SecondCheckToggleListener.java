/*
 * Mirror of FirstCheckToggleListener. It toggles the second call-log checkbox and copies its new
 * state to the first checkbox, if that one exists.
 */
package com.samsung.android.app.reminder.base.utils;

import android.view.View;
import android.widget.CheckedTextView;

public final class SecondCheckToggleListener implements View.OnClickListener {
    public final PermissionCheckboxHolder holder;

    public SecondCheckToggleListener(PermissionCheckboxHolder permissionCheckboxHolder) {
        this.holder = permissionCheckboxHolder;
    }

    @Override
    public final void onClick(View view) {
        PermissionCheckboxHolder permissionCheckboxHolder = this.holder;
        // The second box must exist whenever this listener is attached, or the click throws
        // NullPointerException.
        permissionCheckboxHolder.callLogCheckTwo.toggle();
        CheckedTextView phoneCheck = permissionCheckboxHolder.callLogCheck;
        if (phoneCheck != null) {
            phoneCheck.setChecked(permissionCheckboxHolder.callLogCheckTwo.isChecked());
        }
    }
}
