/*
 * Handles the reply bundle of a local sync request. It merges the two content id lists and tells a
 * SyncResultCallback whether two particular ids appear, along with the force flag given at
 * construction.
 */
package app.cloudsync;

import app.log2.AppLogger;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class LocalSyncConsumer implements Consumer<Bundle> {

    public final SyncResultCallback callback;

    public final boolean forceSync;

    public LocalSyncConsumer(SyncResultCallback callback, boolean forceSync) {
        this.callback = callback;
        this.forceSync = forceSync;
    }

    @Override
    public void accept(Bundle response) {
        AppLogger.Logger2.logInfo("SamsungCloudRPCSettingHelperV2", "requestLocalSync execute consumer");
        ArrayList<String> contentList = response.getStringArrayList("content_ids");
        ArrayList<String> extraContentList = response.getStringArrayList("extra_content_ids");
        ArrayList<String> syncedList = new ArrayList<>();
        // Either list may be absent from the bundle; an absent list adds nothing.
        if (contentList != null) {
            syncedList.addAll(contentList);
        }
        if (extraContentList != null) {
            syncedList.addAll(extraContentList);
        }
        // Example: content_ids holding only kRDlpo6Brb and no extra list gives accept(forceSync,
        // true, false). When both lists are empty or absent, only an error is logged and the
        // callback is never called.
        if (!syncedList.isEmpty()) {
            boolean dataSetChanged = syncedList.contains("kRDlpo6Brb");
            boolean groupDataChanged = syncedList.contains("rMqDr2v4vc");
            callback.accept(forceSync, dataSetChanged, groupDataChanged);
        } else {
            AppLogger.Logger2.logError("SamsungCloudRPCSettingHelperV2", "requestLocalSyncTest contentList and extraContentList are both null or empty");
        }
    }
}
