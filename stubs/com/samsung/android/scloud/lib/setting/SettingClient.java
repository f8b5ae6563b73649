// Stand-in for the maker's Samsung Cloud setting library client (com.samsung.android.scloud.lib.setting,
// "scsettingv2"), which the app calls under the names SettingClient and the shrunk C_2. The Samsung Cloud
// app behind it is a device service: every call goes to its settings provider through the
// ContentResolver when that provider is installed, and does nothing (no profile) when it is not.
package com.samsung.android.scloud.lib.setting;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.function.Consumer;

public class SettingClient {
    public static final String logTag = "SCSettingClient";
    public static final long LIBRARY_VERSION = 20170L;

    public final Context context;
    /** The cloud app's setting provider (SyncRpcContract.rpcUri). */
    public final Uri uri;
    /** The app's own authority the cloud app reports back to (content://clientId/...). */
    public final String clientId;
    /** The authority of the app's sync setting provider. */
    public final String authority;
    public final String version;

    public SettingClient(Context context, Uri uri, String clientId, String authority, String version) {
        this.context = context;
        this.uri = uri;
        this.clientId = clientId;
        this.authority = authority;
        this.version = version;
    }

    /** True when the cloud app's setting provider is installed on this device. */
    public boolean isAvailable() {
        ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
        if (client == null) {
            return false;
        }
        client.close();
        return true;
    }

    private Bundle call(String method, Bundle extras) {
        if (!isAvailable()) {
            Log.i(logTag, method + ": cloud setting provider not installed");
            return null;
        }
        extras.putString("authority", authority);
        extras.putLong("library_version", LIBRARY_VERSION);
        try {
            return context.getContentResolver().call(uri, method, null, extras);
        } catch (Exception e) {
            Log.e(logTag, method + " failed: " + e);
            return null;
        }
    }

    /** The account/precondition profile of the cloud app (key "precondition"); null when it cannot be read. */
    public Bundle getProfile() {
        return call("get_profile", new Bundle());
    }

    /** Opens the cloud app's sync setting screen for this authority; nothing when the cloud app is absent. */
    public void showSetting(Activity activity) {
        Bundle result = call("get_setting_intent", new Bundle());
        android.content.Intent intent = result == null ? null : result.getParcelable("intent");
        if (intent != null && activity != null) {
            activity.startActivity(intent);
        }
    }

    public void setAutoSync(boolean enabled) {
        Bundle extras = new Bundle();
        extras.putBoolean("auto_sync", enabled);
        call("set_auto_sync", extras);
    }

    /** Asks the cloud app for a local sync of the given content ids; the consumer gets its answer bundle. */
    public void requestLocalSync(Uri dataUri, Consumer<Bundle> consumer, ArrayList<String> contentIds) {
        Bundle extras = new Bundle();
        extras.putParcelable("data_uri", dataUri);
        extras.putStringArrayList("content_ids", contentIds);
        Bundle result = call("request_local_sync", extras);
        if (result != null && consumer != null) {
            consumer.accept(result);
        }
    }
}
