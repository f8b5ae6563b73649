/*
 * Long-click handler that turns the last recorded touch point into a character offset. If that
 * offset lies inside one of the selected prediction spans, it clears the highlight, passing that
 * span's removable flag, and consumes the event.
 */
package com.samsung.android.app.reminder.ui.predict;

import android.text.Layout;
import android.view.View;

import java.util.ArrayList;

public final class SpanLongClickListener implements View.OnLongClickListener {
    public final SuggestionTextManager binder;

    public SpanLongClickListener(SuggestionTextManager suggestionTextManager) {
        this.binder = suggestionTextManager;
    }

    @Override
    public final boolean onLongClick(View view) {
        int offset;
        for (PredictionSpan predictionSpan : (ArrayList<PredictionSpan>) SuggestionTextManager.selectedRanges(this.binder)) {
            float touchX = this.binder.touchDownX;
            float touchY = this.binder.touchDownY;
            Layout layout = this.binder.textView.getLayout();
            if (layout == null) {
                offset = -1;
            } else {
                // The touch point comes from TouchPositionListener: the line is found from Y, then
                // the offset along that line from X.
                offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) touchY), touchX);
            }
            // Both bounds are inclusive, so a span from 5 to 9 matches offsets 5 through 9. The
            // first matching span wins.
            if (predictionSpan.start <= offset) {
                int end = predictionSpan.end;
                if (offset <= end) {
                    SuggestionTextManager suggestionTextManager = this.binder;
                    boolean removable = predictionSpan.removable;
                    suggestionTextManager.clearHighlight(Boolean.TRUE, removable);
                    return true;
                }
            }
        }
        // When no span is hit, returning false leaves the long click unconsumed.
        return false;
    }
}
