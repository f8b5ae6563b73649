// Stand-in for the maker's Samsung Cloud setting library provider that the cloud app notifies of sync
// setting changes (scsettingv2; shrunk to com.samsung.android.scloud.lib.setting.A_2 at its one subclass).
// The cloud app reaches it through ContentProvider.call: each method is dispatched by the name of the member
// it asks for, arguments come in extras ("contentId", "value"), and answers go in the Bundle under "result".
package com.samsung.android.scloud.lib.setting;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public abstract class SyncSettingNotifyProvider extends ContentProvider {
    public abstract boolean isSupported();

    public abstract void notifyContentSync(String contentId, boolean enabled);

    public abstract void notifyAutoSync(boolean sync);

    public abstract void notifyNetworkOption(int networkOption);

    public abstract void notifyEdpStateChanged(int edpState);

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if (method == null) {
            return result;
        }
        switch (method) {
            case "isSupported": result.putBoolean("result", isSupported()); break;
            case "notifyContentSync":
                notifyContentSync(extras != null ? extras.getString("contentId", arg) : arg, extras != null && extras.getBoolean("value"));
                break;
            case "notifyAutoSync": notifyAutoSync(extras != null && extras.getBoolean("value")); break;
            case "notifyNetworkOption": notifyNetworkOption(extras != null ? extras.getInt("value") : 0); break;
            case "notifyEdpStateChanged": notifyEdpStateChanged(extras != null ? extras.getInt("value") : 0); break;
            default: break;
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
