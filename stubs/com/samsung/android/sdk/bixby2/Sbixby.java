// Stand-in for the Bixby 2.0 SDK's com.samsung.android.sdk.bixby2.Sbixby: the app initializes it at
// start and registers its action handlers by action id. No Bixby service runs here, so the handlers
// are only kept, as on a device without Bixby.
package com.samsung.android.sdk.bixby2;

import android.content.Context;

import com.samsung.android.sdk.bixby2.action.ActionHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Sbixby {
    private static Sbixby instance;

    private final Context context;
    private final Map<String, ActionHandler> handlers = new ConcurrentHashMap<>();

    private Sbixby(Context context) {
        this.context = context;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new Sbixby(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    /** Throws IllegalStateException before initialize, as the SDK does. */
    public static synchronized Sbixby getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Sbixby is not initialized");
        }
        return instance;
    }

    /** A later handler for the same action id replaces the earlier one. */
    public void addActionHandler(String actionId, ActionHandler handler) {
        if (actionId == null || handler == null) {
            throw new IllegalArgumentException("actionId and handler must not be null");
        }
        handlers.put(actionId, handler);
    }

    /** The handler registered for an action id (null if none): the one the assistant's call for that action reaches. */
    public ActionHandler getActionHandler(String actionId) {
        return handlers.get(actionId);
    }
}
