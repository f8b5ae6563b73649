/*
 * Supplies a new IllegalStateException reporting that no location provider is available.
 */
package location;

import java.util.function.Supplier;

public final class NoProviderExceptionSupplier implements Supplier<IllegalStateException> {
    @Override
    public final IllegalStateException get() {
        return new IllegalStateException("No Available Provider");
    }
}
