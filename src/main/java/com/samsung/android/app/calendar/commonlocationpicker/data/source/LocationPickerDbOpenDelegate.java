/*
 * Room open callbacks for schema version 1 of this database. On first creation it builds
 * search_history and a master table that stores the schema's identity hash. Destructive migration
 * drops only search_history. Each open initialises the invalidation tracker. Validation compares
 * the live table with the expected column set and fails with an expected-versus-found report when
 * they differ.
 */
package com.samsung.android.app.calendar.commonlocationpicker.data.source;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public final class LocationPickerDbOpenDelegate extends RoomOpenDelegate {
    public final LocationPickerDataBase_Impl database;
    private static final String identityHash = "8f3bdee050f6efafe3339751aa9e0cf6";
    private static final String legacyHash = "40df78299409709e4f4df6ae206ace8a";

    public LocationPickerDbOpenDelegate(LocationPickerDataBase_Impl db) {
        // Version 1 plus the identity hash, which must equal the hash written into
        // room_master_table in createAllTables, otherwise Room treats the stored schema as
        // different.
        super(1, identityHash, legacyHash);
        this.database = db;
    }

    @Override
    public void createAllTables(SQLiteConnection _connection) {
        // _id is assigned by AUTOINCREMENT and type may not be null; keyword and update_time may
        // be null.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `search_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `keyword` TEXT, `update_time` INTEGER)");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row with this id, so running it again still
        // leaves one hash row.
        SQLite.execSQL(_connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f3bdee050f6efafe3339751aa9e0cf6')");
    }

    @Override
    public void dropAllTables(SQLiteConnection _connection) {
        // Only the user table is dropped; room_master_table is left in place.
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `search_history`");
    }

    @Override
    public void onCreate(SQLiteConnection _connection) {
    }

    @Override
    public void onOpen(SQLiteConnection _connection) {
        // The invalidation tracker needs the open connection, so it is initialised here rather
        // than in the constructor.
        LocationPickerDataBase_Impl.initTracker(this.database, _connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection _connection) {
        // Standard Room step before migrating: removes FTS sync triggers.
        DBUtil.dropFtsSyncTriggers(_connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection _connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(
            final SQLiteConnection _connection) {
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
        // _id is not null and is position 1 of the primary key; the other columns use 0, meaning
        // they are not part of the key.
        _columnsSearchHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSearchHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysSearchHistory = new HashSet(0);
        final HashSet _indicesSearchHistory = new HashSet(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_connection, "search_history");
        // Any difference in columns, foreign keys or indices fails validation and puts both table
        // descriptions in the message.
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
            return new RoomOpenDelegate.ValidationResult(false, "search_history(com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
