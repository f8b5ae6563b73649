/*
 * Supplies a new, empty raw ArrayList on every call to get.
 */
package app.space.sync;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class ArrayListSupplier2 implements Supplier {
    @Override
    public final Object get() {
        return new ArrayList();
    }
}
