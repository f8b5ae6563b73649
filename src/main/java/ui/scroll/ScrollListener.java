/*
 * Forwards NestedScrollView scroll changes to the host's OnScrollOffsetListeners as a vertical
 * delta. Unlike the RecyclerView listener, it has no muted check.
 */
package ui.scroll;

import app.scroll.OnScrollOffsetListener;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final AddLayoutHelper host;

    public ScrollListener(AddLayoutHelper addLayoutHelper) {
        this.host = addLayoutHelper;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int position, int oldScrollX, int oldPosition) {
        // A scroll from y 120 to 150 sends 30, and 150 back to 120 sends -30. The host's listeners
        // must be an ArrayList for this cast.
        Iterator it = ((ArrayList) this.host.listeners).iterator();
        while (it.hasNext()) {
            ((OnScrollOffsetListener) it.next()).onScrollOffset(position - oldPosition);
        }
    }
}
