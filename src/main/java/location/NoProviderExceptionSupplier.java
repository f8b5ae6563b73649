package location;

import java.util.function.Supplier;

/**
 * Supplies the error used when no location provider is available.
 */
public final class NoProviderExceptionSupplier implements Supplier {
    @Override
    public final Object get() {
        return new IllegalStateException("No Available Provider");
    }
}
