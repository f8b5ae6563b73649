/*
 * Abstract Binder implementing RpcInterface, with a static DEFAULT_VALUE of 0.
 */
package app.remote;

import android.os.Binder;

public abstract class RpcConstants extends Binder implements RpcInterface {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
