/*
 * Holds a fixed int and hands it out, autoboxed as an Integer, from get.
 */
package app.insets;

import java.util.function.Supplier;

public final class BoxedIntSupplier implements Supplier {

    public final int value;

    public BoxedIntSupplier(int value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
