/*
 * Mutable record of one prediction span: its start and end offsets, its selection and removable
 * flags, and its click and highlight spans.
 */
package com.samsung.android.app.reminder.ui.predict;

import com.samsung.android.app.reminder.ui.quickadd.HighlightSpan;

public final class PredictionSpan {
    public SuggestionClickSpan job;
    public boolean selected;
    public int start, end;
    public HighlightSpan listener;
    public boolean removable;

    public PredictionSpan(boolean removable) {
        this.removable = removable;
    }

}
