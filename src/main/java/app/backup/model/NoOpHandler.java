/*
 * Handles an action without reading the request bundle, logging anything or touching shared
 * session state.
 */
package app.backup.model;

import android.content.Context;
import android.os.Bundle;

import handler.ActionHandler;

public final class NoOpHandler implements ActionHandler {
    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        new Bundle();
        obj.getClass();
        throw new ClassCastException();
    }
}
