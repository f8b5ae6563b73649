package com.samsung.android.app.reminder.ui.settings.search;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.SearchIndexablesContract;
import android.provider.SearchIndexablesProvider;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

import java.util.ArrayList;
import java.util.List;

import app.log2.Logger2;
import settings.search.NonIndexableKeyConsumer;
import settings.search.RawDataConsumer;
import settings.search.SearchKeyIndex;
import signin.SignInHelper;

/**
 * Hands the system settings search the app's settings: one raw row per setting that has a title
 * (SearchKeyIndex), each opening SettingsActivity with its key, and the keys this device hides.
 */
public class SettingSearchProvider extends SearchIndexablesProvider {
    /** The package whose SettingsActivity the search results open. */
    public String targetPackage;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        targetPackage = context != null ? context.getPackageName() : null;
        return true;
    }

    @Override
    public Cursor queryXmlResources(String[] projection) {
        Logger2.logInfo("SettingSearchProvider", "queryXmlResources");
        return new MatrixCursor(SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS);
    }

    @Override
    public Cursor queryRawData(String[] projection) {
        MatrixCursor cursor = new MatrixCursor(SearchIndexablesContract.INDEXABLES_RAW_COLUMNS);
        Context context = getContext();
        if (context == null) {
            return cursor;
        }
        new SearchKeyIndex(context).entries.forEach(new RawDataConsumer(this, cursor));
        return cursor;
    }

    @Override
    public Cursor queryNonIndexableKeys(String[] projection) {
        MatrixCursor cursor = new MatrixCursor(SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS);
        // The settings that SearchKeyIndex leaves out on this device.
        List<String> keys = new ArrayList<>();
        if (SignInHelper.INSTANCE.isRestricted()) {
            keys.add("settings_reminder_trash_enable");
        }
        if (!FeatureUtils2.isSemVersionAtLeast3501()) {
            keys.add("delete_old_completed_enable");
        }
        keys.forEach(new NonIndexableKeyConsumer(this, cursor));
        return cursor;
    }
}
