/*
 * Reports, as a Boolean, whether a fixed character offset of the bound text view lies on its last
 * laid-out line. It returns false while the view has no layout yet.
 */
package com.samsung.android.app.reminder.ui.predict;

import android.text.Layout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class LastLineCheck implements Function0 {
    public final SuggestionTextManager binder;
    public final int offset;

    public LastLineCheck(SuggestionTextManager suggestionTextManager, int offset) {
        this.binder = suggestionTextManager;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        SuggestionTextManager suggestionTextManager = this.binder;
        TextView textView = suggestionTextManager.textView;
        Layout layout = textView.getLayout();
        // Example: with 3 laid-out lines, the result is true only when the offset maps to line
        // index 2.
        return Boolean.valueOf((layout == null || textView.getLayout().getLineForOffset(this.offset) != layout.getLineCount() - 1) ? false : true);
    }
}
