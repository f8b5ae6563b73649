/*
 * Forwards each RecyclerView scroll to the OnScrollOffsetListeners held by a ReminderListCallback,
 * passing the vertical delta dy and ignoring dx. While the callback's muted flag is set, scrolls
 * are dropped.
 */
package ui.scroll;

import app.scroll.OnScrollOffsetListener;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecyclerScrollListener extends OnScrollListener {
    public final ReminderListCallback delegate;

    public RecyclerScrollListener(ReminderListCallback reminderListCallback) {
        this.delegate = reminderListCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.delegate.muted) {
            return;
        }
        // listeners must be an ArrayList for this cast. Adding or removing listeners from inside
        // onScrollOffset would make this iterator throw.
        Iterator it = ((ArrayList) this.delegate.listeners).iterator();
        while (it.hasNext()) {
            ((OnScrollOffsetListener) it.next()).onScrollOffset(dy);
        }
    }
}
