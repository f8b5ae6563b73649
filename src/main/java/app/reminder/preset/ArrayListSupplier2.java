/*
 * Hands out a new, empty raw ArrayList on every get call, so no two callers share a list.
 */
package app.reminder.preset;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class ArrayListSupplier2 implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return new ArrayList();
    }
}
