/*
 * Binder base for the ContextEngine interface; it declares only DESCRIPTOR_CODE as 0.
 */
package contextengine2;

import android.os.Binder;

public abstract class ContextEngineStub extends Binder implements ContextEngine {
    public static final int DESCRIPTOR_CODE = 0;
}
