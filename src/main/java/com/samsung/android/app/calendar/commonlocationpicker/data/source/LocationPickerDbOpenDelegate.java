package com.samsung.android.app.calendar.commonlocationpicker.data.source;

import androidx.sqlite.SQLiteConnection;
import db.SqlHelper;

import androidx.room.Q_2;
import androidx.room.S_2;
import androidx.room.util.i_2;
import androidx.room.util.l_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema version 1; the identity hash must match the one written to room_master_table, or opening
 * an existing file fails validation.
 */
public final class LocationPickerDbOpenDelegate extends S_2 {
    public final LocationPickerDataBase_Impl database;
    private static final String identityHash = "8f3bdee050f6efafe3339751aa9e0cf6";
    private static final String legacyHash = "40df78299409709e4f4df6ae206ace8a";

    public LocationPickerDbOpenDelegate(LocationPickerDataBase_Impl db) {
        super(1, identityHash, legacyHash);
        this.database = db;
    }

    @Override
    public void createAllTables(SQLiteConnection _connection) {
        // _id is AUTOINCREMENT, so ids of deleted rows are never reused; keyword and update_time
        // may be null.
        SqlHelper.execute(_connection, "CREATE TABLE IF NOT EXISTS `search_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `keyword` TEXT, `update_time` INTEGER)");
        SqlHelper.execute(_connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the stored identity hash; it must equal identityHash.
        SqlHelper.execute(_connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f3bdee050f6efafe3339751aa9e0cf6')");
    }

    @Override
    public void dropAllTables(SQLiteConnection _connection) {
        SqlHelper.execute(_connection, "DROP TABLE IF EXISTS `search_history`");
    }

    @Override
    public void onCreate(SQLiteConnection _connection) {
    }

    @Override
    public void onOpen(SQLiteConnection _connection) {
        // Starts invalidation tracking on every open, so observers see search_history changes.
        LocationPickerDataBase_Impl.initTracker(this.database, _connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection _connection) {
        androidx.room.util.b_2.a(_connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection _connection) {
    }

    /**
     * Compares the expected columns with the table on disk; any difference in name, type,
     * nullability or primary key position fails the open with both layouts in the message.
     */
    @Override
    public Q_2 onValidateSchema(
            final SQLiteConnection _connection) {
        final HashMap<String, i_2> _columnsSearchHistory = new HashMap<String, i_2>(4);
        // The 1 marks _id as primary-key position 1; the other columns use 0.
        _columnsSearchHistory.put("_id", new i_2(1, "_id", "INTEGER", true, null, 1));
        _columnsSearchHistory.put("type", new i_2(0, "type", "INTEGER", true, null, 1));
        _columnsSearchHistory.put("keyword", new i_2(0, "keyword", "TEXT", false, null, 1));
        _columnsSearchHistory.put("update_time", new i_2(0, "update_time", "INTEGER", false, null, 1));
        final HashSet _foreignKeysSearchHistory = new HashSet(0);
        final HashSet _indicesSearchHistory = new HashSet(0);
        final l_2 _infoSearchHistory = new l_2("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final l_2 _existingSearchHistory = javax.xml.bind.a_2.b(_connection, "search_history");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
            return new Q_2(false, "search_history(com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
        }
        return new Q_2(true, null);
    }
}
