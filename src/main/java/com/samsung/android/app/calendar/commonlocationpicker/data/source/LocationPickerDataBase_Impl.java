/*
 * Concrete Room database for the picker. Its open delegate creates and validates the
 * search_history schema, and its invalidation tracker watches that one table. Clearing, type
 * converters and migration lookups all cover only that table or nothing at all. The DAO is created
 * lazily once and then reused.
 */
package com.samsung.android.app.calendar.commonlocationpicker.data.source;

import androidx.sqlite.SQLiteConnection;
import androidx.room.RoomOpenDelegate;
import androidx.room.InvalidationTracker;

import com.samsung.android.app.calendar.commonlocationpicker.SearchHistoryDao;
import com.samsung.android.app.calendar.commonlocationpicker.SearchHistoryDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationPickerDataBase_Impl extends LocationPickerDataBase {
    public volatile SearchHistoryDaoImpl _searchHistoryDao;

    // Called from the open delegate's onOpen so the invalidation tracker is set up on the
    // connection just opened.
    public static void initTracker(LocationPickerDataBase_Impl database, SQLiteConnection connection) {
        database.internalInitInvalidationTracker(connection);
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        final RoomOpenDelegate _openDelegate = new LocationPickerDbOpenDelegate(this);
        return _openDelegate;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views are involved; search_history is the only table the tracker
        // observes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history");
    }

    @Override
    public void clearAllTables() {
        // Deletes rows only from search_history, the only table this database defines.
        super.performClear(false, "search_history");
    }

    @Override
    public Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap();
        // The DAO needs no type converters, so it maps to an empty list.
        _typeConvertersMap.put(SearchHistoryDao.class, Collections.EMPTY_LIST);
        return _typeConvertersMap;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List getAutoMigrations(final Map specs) {
        final List _autoMigrations = new ArrayList();
        return _autoMigrations;
    }

    @Override
    public SearchHistoryDao locationDao() {
        // Double-checked creation: the volatile field lets this unlocked read see a fully built
        // DAO. The second check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            synchronized(this) {
                if(_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return _searchHistoryDao;
            }
        }
    }
}
