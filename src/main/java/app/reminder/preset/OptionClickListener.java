/*
 * Forwards a click to the adapter's pending RepeatSelectionHandler, along with the position
 * captured when the listener was created.
 */
package app.reminder.preset;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final TimePresetAdapter adapter;
    public final int position;

    public OptionClickListener(TimePresetAdapter timePresetAdapter, int i) {
        this.adapter = timePresetAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The handler is read at click time, so one set after this listener was created still gets
        // the click. A null handler drops the click.
        RepeatSelectionHandler repeatSelectionHandler = this.adapter.pendingHolder;
        if (repeatSelectionHandler != null) {
            repeatSelectionHandler.onValueSelected(this.position);
        }
    }
}
