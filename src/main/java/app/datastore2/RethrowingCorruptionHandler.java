/*
 * Corruption handler that rethrows the CorruptionException unchanged instead of producing a
 * replacement value.
 */
package app.datastore2;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.c_2;

public final class RethrowingCorruptionHandler implements c_2 {
	public RethrowingCorruptionHandler() {
		super();
	}

	public final Object a(CorruptionException cor) {
		// sneakyThrow never returns; the outer throw is there only to satisfy the compiler's need
		// for a return or a throw.
		throw sneakyThrow(cor);
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
