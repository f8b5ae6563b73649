/*
 * Forwards every adapter notification to the mediator's populateTabs, whatever its range or
 * payload, so the tabs are rebuilt in full rather than patched.
 */
package app.beldevo;

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

// Any change in the adapter's data rebuilds the tabs.
public final class TabDataObserver extends AdapterDataObserver {
    /**
     * The mediator whose tabs are rebuilt; set once in the constructor.
     */
    public final TabLayoutMediator mediator;

    public TabDataObserver(TabLayoutMediator tabLayoutMediator) {
        this.mediator = tabLayoutMediator;
    }

    @Override
    public final void onChanged() {
        this.mediator.populateTabs();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        this.mediator.populateTabs();
    }

    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        this.mediator.populateTabs();
    }

    @Override
    public final void onItemRangeChanged(int i, int i2) {
        this.mediator.populateTabs();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        this.mediator.populateTabs();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        this.mediator.populateTabs();
    }
}
