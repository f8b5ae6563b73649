/*
 * Indexed consumer that checks a radio button when its index equals the sort dialog's sortIndex
 * and unchecks it otherwise.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.widget.RadioButton;

import java.util.function.ObjIntConsumer;

public final class RadioCheckConsumer implements ObjIntConsumer<Object> {
    public final SortDialogFragment presenter;

    public RadioCheckConsumer(SortDialogFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj, int i) {
        ((RadioButton) obj).setChecked(i == this.presenter.sortIndex);
    }
}
