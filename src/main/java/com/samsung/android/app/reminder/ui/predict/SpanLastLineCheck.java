/*
 * Boolean check of whether a span's position lies on the bound text view's last line. The position
 * is the pair's first value added to the span start. It returns false when no layout exists.
 */
package com.samsung.android.app.reminder.ui.predict;

import android.text.Layout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.Pair;

public final class SpanLastLineCheck implements Function0 {
    public final SuggestionTextManager binder;
    public final Pair what;
    public final PredictionSpan span;

    public SpanLastLineCheck(SuggestionTextManager suggestionTextManager, Pair pair, PredictionSpan predictionSpan) {
        this.binder = suggestionTextManager;
        this.what = pair;
        this.span = predictionSpan;
    }

    @Override
    public final Object invoke() {
        // The offset is relative to the span: a pair first of 4 and a span start of 10 give
        // character offset 14.
        int offset = ((Number) this.what.getFirst()).intValue() + this.span.start;
        SuggestionTextManager suggestionTextManager = this.binder;
        TextView textView = suggestionTextManager.textView;
        Layout layout = textView.getLayout();
        return Boolean.valueOf((layout == null || textView.getLayout().getLineForOffset(offset) != layout.getLineCount() - 1) ? false : true);
    }
}
