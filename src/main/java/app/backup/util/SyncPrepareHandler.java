/*
 * Handles the sync-prepare action by logging it and returning the store's prepare result, called
 * with "Sync", as the reply bundle, without reading the arguments.
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;
import handler.ActionHandler;
import app.dataloader.ImportDataHandler;
import app.log2.Logger2;

public final class SyncPrepareHandler implements ActionHandler {
    public final ImportDataHandler store;

    public SyncPrepareHandler(ImportDataHandler importDataHandler) {
        this.store = importDataHandler;
    }

    @Override
    public final Bundle handle(Context context, Object caller, String action, Bundle args) {
        Logger2.info("D", "[" + action + "] Sync Prepare");
        return this.store.prepare(context, "Sync");
    }
}
