package app.beldevo;

import androidx.recyclerview.widget.A0_2;

// Any change in the adapter's data rebuilds the tabs.
public final class TabDataObserver extends A0_2 {
    public final TabLayoutMediator mediator;

    public TabDataObserver(TabLayoutMediator tabLayoutMediator) {
        this.mediator = tabLayoutMediator;
    }

    /**
     * All six overrides ignore their arguments and rebuild every tab, so each change costs work in
     * proportion to the item count.
     */
    @Override
    public final void a() {
        this.mediator.populateTabs();
    }

    @Override
    public final void b() {
        this.mediator.populateTabs();
    }

    @Override
    public final void c(int i, int i2, Object obj) {
        this.mediator.populateTabs();
    }

    @Override
    public final void d(int i, int i2) {
        this.mediator.populateTabs();
    }

    @Override
    public final void e(int i, int i2) {
        this.mediator.populateTabs();
    }

    @Override
    public final void f(int i, int i2) {
        this.mediator.populateTabs();
    }
}
