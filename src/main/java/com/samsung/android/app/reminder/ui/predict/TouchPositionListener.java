/*
 * Records the coordinates of every down and up touch into the manager's touchDown fields for later
 * long-click hit testing. It returns false so the event still reaches the view.
 */
package com.samsung.android.app.reminder.ui.predict;

import android.view.MotionEvent;
import android.view.View;

public final class TouchPositionListener implements View.OnTouchListener {
    public final SuggestionTextManager span;

    public TouchPositionListener(SuggestionTextManager suggestionTextManager) {
        this.span = suggestionTextManager;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.span.touchDownX = motionEvent.getX();
            this.span.touchDownY = motionEvent.getY();
        }
        return false;
    }
}
