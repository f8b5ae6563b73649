/*
 * Abstract Binder base for SaServiceInterface implementations, with a DEFAULT_FLAGS constant of 0.
 */
package ipc;

import android.os.Binder;

public abstract class SaServiceStub extends Binder implements SaServiceInterface {
    public static final int DEFAULT_FLAGS = 0;

}
