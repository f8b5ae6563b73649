/*
 * A Runnable that asks the held week-button view for a new layout pass when run, so the request
 * can be handed to any code that takes a Runnable.
 */
package app.repeat.holder;

import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatWeeksButtonView;

public final class RequestLayoutRunnable implements Runnable {
    public final RepeatWeeksButtonView view;

    public RequestLayoutRunnable(RepeatWeeksButtonView repeatWeeksButtonView) {
        this.view = repeatWeeksButtonView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = 0; // RepeatWeeksButtonView.DEFAULT_START, private to the view
        this.view.requestLayout();
    }
}
