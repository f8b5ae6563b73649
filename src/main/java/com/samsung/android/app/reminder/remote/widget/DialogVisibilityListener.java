/*
 * Serves two callback roles and reads its single target differently in each. As a reactive
 * Consumer it forwards each value to a WidgetUpdateAction. As a time-picker edit-text mode
 * listener it treats the target as a DateTimeDialogState. In that role it notifies the state's
 * listener, hides or shows one dialog view, adds or removes a back callback on the dialog, and
 * posts a runnable to the dialog's decor view. The back callback is kept in a field so that a
 * later call can unregister the same instance.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.BackPressCallback;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.DateTimeDialogState;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.DialogShowRunnable;

import io.reactivex.functions.Consumer;
import dialog.PickerDialog;

public final class DialogVisibilityListener implements Consumer, androidx.picker.widget.SeslTimePicker.OnEditTextModeChangedListener {
    /**
     * Must be a WidgetUpdateAction when used as a Consumer and a DateTimeDialogState when used as
     * a picker listener; any other type throws ClassCastException.
     */
    public final Object target;
    /**
     * Non-null only between entering and leaving edit-text mode. This guards against registering
     * the callback twice, or unregistering when nothing was registered.
     */
    private BackPressCallback backCallback;

    public DialogVisibilityListener(Object obj) {
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object p02) {
        ((WidgetUpdateAction) this.target).invoke(p02);
    }

    @Override // androidx.picker.widget.z0_2
    public void onEditTextModeChanged(boolean z10) {
        DateTimeDialogState state = (DateTimeDialogState) this.target;
        state.listener.onPickerVisibilityChanged(state.item, z10);
        PickerDialog pickerDialog = state.dialog;
        if (pickerDialog != null) {
            View view = pickerDialog.findViewById(2131362140);
            if (view != null) {
                // 8 is View.GONE and 0 is View.VISIBLE, so the view drops out of the layout while
                // edit-text mode is on.
                view.setVisibility(z10 ? 8 : 0);
            }
        }
        // While the picker is shown, back presses are handled by the dialog state.
        Dialog backDialog = state.dialog;
        if (backDialog != null) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = backDialog.getOnBackInvokedDispatcher();
            if (onBackInvokedDispatcher != null) {
                if (z10) {
                    if (backCallback == null) {
                        backCallback = new BackPressCallback(state);
                        // A priority above the default of 0 makes this callback run ahead of
                        // default-priority back handlers.
                        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallback);
                    }
                } else if (backCallback != null) {
                    onBackInvokedDispatcher.unregisterOnBackInvokedCallback(backCallback);
                    backCallback = null;
                }
            }
        }
        PickerDialog shownDialog = state.dialog;
        if (shownDialog != null) {
            Window window = shownDialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // Posted rather than run at once, so the runnable executes after this callback
                    // returns and the visibility change above has been applied.
                    decorView.post(new DialogShowRunnable(state, shownDialog));
                }
            }
        }
    }
}
