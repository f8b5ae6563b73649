// Stand-in for the maker's Samsung Cloud setting library provider base (scsettingv2,
// com.samsung.android.scloud.lib.setting.SyncSettingsProvider). The Samsung Cloud app reaches an app's
// sync settings through ContentProvider.call; here each call method is dispatched by the name of the
// member it asks for, and the answer is put in the returned Bundle under "result".
package com.samsung.android.scloud.lib.setting;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class SyncSettingsProvider extends ContentProvider {

    public abstract void cancelSync();

    public abstract boolean getAutoSync();

    public abstract ArrayList<String> getDeniedPermissions();

    public abstract int getIsSyncable();

    public abstract long getLastSuccessTime();

    public abstract int getNetworkOption();

    public abstract boolean isPermissionGranted();

    public abstract boolean isSupported();

    public abstract boolean isSyncActive();

    public abstract boolean isSyncInEdpSupported();

    public abstract void notifyEdpStateChanged(int edpStatus);

    public abstract void requestSync(Bundle extras, SyncObserver observer);

    public abstract void requestSyncForDigitalLegacy(Bundle extras, SyncObserver observer);

    public abstract void setAutoSync(boolean sync);

    public abstract void setNetworkOption(int networkOption);

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if (method == null) {
            return result;
        }
        switch (method) {
            case "cancelSync": cancelSync(); break;
            case "getAutoSync": result.putBoolean("result", getAutoSync()); break;
            case "getDeniedPermissions": result.putStringArrayList("result", getDeniedPermissions()); break;
            case "getIsSyncable": result.putInt("result", getIsSyncable()); break;
            case "getLastSuccessTime": result.putLong("result", getLastSuccessTime()); break;
            case "getNetworkOption": result.putInt("result", getNetworkOption()); break;
            case "isPermissionGranted": result.putBoolean("result", isPermissionGranted()); break;
            case "isSupported": result.putBoolean("result", isSupported()); break;
            case "isSyncActive": result.putBoolean("result", isSyncActive()); break;
            case "isSyncInEdpSupported": result.putBoolean("result", isSyncInEdpSupported()); break;
            case "notifyEdpStateChanged": notifyEdpStateChanged(extras != null ? extras.getInt("value") : 0); break;
            // No cloud app is behind this stand-in, so there is no observer to hand on.
            case "requestSync": requestSync(extras, null); break;
            case "requestSyncForDigitalLegacy": requestSyncForDigitalLegacy(extras, null); break;
            case "setAutoSync": setAutoSync(extras != null && extras.getBoolean("value")); break;
            case "setNetworkOption": setNetworkOption(extras != null ? extras.getInt("value") : 0); break;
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
