package app.network;

import java.io.Closeable;

/**
 * Closes a resource after a block that may have failed: a failure while closing is added to the
 * block's own failure as a suppressed one, so the original error is the one that is rethrown.
 */
public final class CloseableUtils {

    private CloseableUtils() {
    }

    /**
     * A null resource is left alone. With no cause, a failure while closing is rethrown (unchecked
     * as it is, checked wrapped in a RuntimeException).
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    /** The same as closeFinally (the name the migration code uses). */
    public static void close(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }
}
