/*
 * Writes app filter key-value pairs into the marketing database: either one device id under
 * p_deviceId, or every entry of a map. Each call opens the database once, writes through
 * SmpClientsUploader.setAppFilterData, and closes it in a finally block, so a failed write still
 * releases it.
 */
package app.push2;

import app.log.DebugLog;

import android.content.Context;

import androidx.core.util.Pair;

import app.storage.MarketingDatabase;

import com.samsung.android.sdk.smp.SmpException$DBException;
import com.samsung.android.sdk.smp.SmpException$IllegalStateException;
import com.samsung.android.sdk.smp.SmpException$NullArgumentException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class SmpDeviceStore {
    public static void setDeviceId(Context context, String deviceId) throws SmpException$DBException, SmpException$IllegalStateException, SmpException$NullArgumentException {
        Pair small = new Pair("context", context);
        Pair small2 = new Pair("key", "p_deviceId");
        DebugLog.checkNotNull(small, small2);
        // A null device id is stored as an empty string instead of being passed on as null.
        if (deviceId == null) {
            deviceId = "";
        }
        MarketingDatabase openDatabase = androidx.glance.semantics.SmpClientsUploader.openDatabase(context, "setAppFilterData");
        try {
            androidx.glance.semantics.SmpClientsUploader.setAppFilterData(context, openDatabase, "p_deviceId", deviceId);
        } finally {
            openDatabase.close();
        }
    }

    public static void setAppFilterData(Context context, HashMap data) throws SmpException$DBException, SmpException$IllegalStateException, SmpException$NullArgumentException {
        Pair small = new Pair("context", context);
        Pair small2 = new Pair("data", data);
        DebugLog.checkNotNull(small, small2);
        MarketingDatabase openDatabase = androidx.glance.semantics.SmpClientsUploader.openDatabase(context, "setAppFilterData");
        try {
            // Keys and values must be Strings, or the casts throw ClassCastException. Entries are
            // written in the HashMap's unspecified order, and an empty map opens and closes the
            // database without writing.
            for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                androidx.glance.semantics.SmpClientsUploader.setAppFilterData(context, openDatabase, (String) entry.getKey(), (String) entry.getValue());
            }
        } finally {
            openDatabase.close();
        }
    }
}
