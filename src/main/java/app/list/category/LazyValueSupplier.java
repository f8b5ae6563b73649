/*
 * Kotlin Function0 that returns the controller state's callback isPremium result each time it is
 * invoked, so the value is read at call time rather than at construction.
 */
package app.list.category;

import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0<Boolean> {
    public final ListControllerState holder;

    public LazyValueSupplier(ListControllerState listControllerState) {
        this.holder = listControllerState;
    }

    @Override
    public final Boolean invoke() {
        return this.holder.callback.isPremium();
    }
}
