/*
 * Keeps one process-wide ContextHolder, created lazily on the first obtain call and returned to
 * every later caller. Creation and reads both happen while holding the INSTANCE monitor, so
 * concurrent first calls build only one holder. The stored context is the application context when
 * that is non-null, otherwise the caller's own context. Contexts passed after the first call are
 * ignored.
 */
package app.holder2;

import android.content.Context;

public final class ContextHolderManager {
    public static final ContextHolderManager INSTANCE;
    public ContextHolder holder;

    static {
        ContextHolderManager manager = new ContextHolderManager();
        manager.holder = null;
        INSTANCE = manager;
    }

    public static ContextHolder obtain(Context context) {
        ContextHolder contextHolder;
        ContextHolderManager contextHolderManager = INSTANCE;
        synchronized (contextHolderManager) {
            if (contextHolderManager.holder == null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                contextHolderManager.holder = new ContextHolder(context);
            }
            contextHolder = contextHolderManager.holder;
        }
        return contextHolder;
    }
}
