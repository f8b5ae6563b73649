/*
 * A ContentProvider that answers every request with nothing: query, getType and insert return
 * null, while delete and update report zero rows. Each call only writes a debug log line. onCreate
 * returns true so the provider counts as loaded.
 */
package com.samsung.android.app.reminder.data.sync.libprovider

import app.log2.Logger2

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class SCloudSyncProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        Logger2.logDebug(TAG, "onCreate() called")
        return true
    }

    /**
     * No rows are ever produced, so callers must cope with a null cursor.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Logs only the size of the projection, 0 when it is null, not its column names.
        Logger2.logDebug(TAG, "query() called - uri: $uri, projection size: ${projection?.size ?: 0}, selection: $selection")
        return null
    }

    override fun getType(uri: Uri): String? {
        Logger2.logDebug(TAG, "getType() called - uri: $uri")
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        Logger2.logDebug(TAG, "insert() called - uri: $uri, values: $values")
        return null
    }

    /**
     * Returning 0 tells the caller that no rows were affected, whatever the selection.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        Logger2.logDebug(TAG, "delete() called - uri: $uri, selection: $selection")
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        Logger2.logDebug(TAG, "update() called - uri: $uri, values: $values, selection: $selection")
        return 0
    }

    companion object {
        private const val TAG = "Sync-SCloudSyncProvider"
    }
}
