/*
 * Indexed consumer that checks a radio button when its index equals the dialog's orderIndex, then
 * sets the button's enabled state and opacity.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.text.TextUtils;
import android.widget.RadioButton;

import java.util.function.ObjIntConsumer;

public final class RadioStateConsumer implements ObjIntConsumer<Object> {
    public final SortDialogFragment presenter;

    public RadioStateConsumer(SortDialogFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj, int i) {
        RadioButton radiobutton = (RadioButton) obj;
        radiobutton.setChecked(i == this.presenter.orderIndex);

        // The button is disabled and dimmed to 0.4 alpha only when sortIndex is 4 and spaceId is
        // not equal to "", where a null spaceId counts as not equal. Every other case restores it
        // to enabled and full alpha.
        if (!TextUtils.equals(this.presenter.spaceId, "") &&
                4 == this.presenter.sortIndex) {
            radiobutton.setEnabled(false);
            radiobutton.setAlpha(0.4F);
        } else {
            radiobutton.setEnabled(true);
            radiobutton.setAlpha(1.0F);
        }
    }
}
