package app.list.category;

import app.function.Callback2;

/**
 * Defers the premium check until invoke is called.
 */
public final class LazyValueSupplier implements Callback2 {
    public final ListControllerState holder;

    public LazyValueSupplier(ListControllerState listControllerState) {
        this.holder = listControllerState;
    }

    @Override
    public final Object invoke() {
        return this.holder.controller.isPremium();
    }
}
