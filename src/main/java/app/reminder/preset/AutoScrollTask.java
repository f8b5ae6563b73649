/*
 * Walks the children currently attached to a RecyclerView and finds each view holder that
 * implements ScrollRequestable and reports that it needs a scroll. For each one, it first runs the
 * holder's own pending-scroll step and then smooth-scrolls the list toward that holder. Because it
 * is a Runnable, it can be posted to run after the list has laid out its children.
 */
package app.reminder.preset;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity;

public final class AutoScrollTask implements Runnable {
    public final RecyclerView recyclerView;

    public AutoScrollTask(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = CreateTimePresetActivity.sClassInit;
        RecyclerView recyclerView = this.recyclerView;
        // Only attached children are visited, so holders that are scrolled out of view are never
        // asked.
        int childCount = recyclerView.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = recyclerView.getChildAt(i2);
            if (childAt != null) {
                // findContainingViewHolder may return null; the instanceof check below is then
                // false and the child is skipped.
                RecyclerView.ViewHolder propertyHolderSafe = recyclerView.findContainingViewHolder(childAt);
                if (propertyHolderSafe instanceof ScrollRequestable) {
                    ScrollRequestable scrollRequestable = (ScrollRequestable) propertyHolderSafe;
                    if (scrollRequestable.needsScroll()) {
                        // The holder's hook runs before the scroll starts.
                        scrollRequestable.performPendingScroll();
                        // Scroll to the layout position of the holder that requested it.
                        recyclerView.smoothScrollToPosition(propertyHolderSafe.getLayoutPosition());
                    }
                }
            }
        }
    }
}
