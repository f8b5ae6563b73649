package statestore;

import android.content.Context;

import statehandler.AppStateHandler;

/**
 * Holds the handler that builds the current app state; without one the state is empty.
 */
public final class AppStateStore {
    private static AppStateStore instance;

    private AppStateHandler handler;

    public static synchronized AppStateStore getInstance() {
        if (instance == null) {
            instance = new AppStateStore();
        }
        return instance;
    }

    public synchronized void setAppStateHandler(AppStateHandler handler) {
        this.handler = handler;
    }

    public synchronized String getAppState(Context context) {
        AppStateHandler current = this.handler;
        if (context == null || current == null) {
            return "";
        }
        String state = current.getAppState();
        return state == null ? "" : state;
    }
}
