/*
 * Consumer form of dismissPopup for a ConditionDialogController.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import java.util.function.Consumer;

public final class DismissConsumer implements Consumer {
    @Override
    public final void accept(final Object obj) {
        final ConditionDialogController conditionDialogController = (ConditionDialogController) obj;
        // A null argument is ignored. Any argument of another type fails the cast with
        // ClassCastException.
        if (conditionDialogController != null) {
            conditionDialogController.dismissPopup();
        }
    }
}
