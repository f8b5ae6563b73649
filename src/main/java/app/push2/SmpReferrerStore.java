/*
 * Reads one app referrer value by key from the marketing database.
 */
package app.push2;

import app.log.DebugLog;

import android.content.Context;

import androidx.core.util.Pair;

import app.storage.MarketingDatabase;

import com.samsung.android.sdk.smp.SmpException$DBException;
import com.samsung.android.sdk.smp.SmpException$IllegalStateException;
import com.samsung.android.sdk.smp.SmpException$NullArgumentException;

public abstract class SmpReferrerStore {
    public static String getAppReferrer(Context context, String key)
            throws SmpException$DBException, SmpException$IllegalStateException, SmpException$NullArgumentException {
        DebugLog.checkNotNull(new Pair("context", context), new Pair("key", key));
        MarketingDatabase database = androidx.glance.semantics.SmpClientsUploader.openDatabase(context, "getAppReferrerData");
        String referrer;
        try {
            // Locking the database object keeps the query from interleaving with other code that
            // locks the same instance.
            synchronized (database) {
                // Queries the value column of table appreferrer for the row whose key equals the
                // argument.
                referrer = database.queryString("appreferrer", "value", "key=?", key, "value", "get app referrer error.");
            }
        } finally {
            // This close runs even if the query throws.
            database.close();
        }
        return referrer;
    }
}
