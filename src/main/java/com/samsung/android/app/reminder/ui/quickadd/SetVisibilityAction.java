/*
 * Shows or hides the fragment's template view from a Boolean argument, reaching the fragment
 * through the template adapter's item listener.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SetVisibilityAction implements Function1 {

    public final TemplateItemAdapter holder;

    public SetVisibilityAction(TemplateItemAdapter holder) {
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        QuickAddBottomSheetFragment quickAddBottomSheetFragment = this.holder.itemListener.binder;

        View findViewById = quickAddBottomSheetFragment.templateView;
        if (findViewById != null) {
            // true makes the view VISIBLE and false makes it GONE. A null template view is
            // skipped, and a non-Boolean argument throws on the cast.
            findViewById.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        }

        return Unit.INSTANCE;
    }
}
