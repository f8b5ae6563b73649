/*
 * Implements SearchHistoryDao over the search_history table of a Room database, using raw SQLite
 * statements. Each public method runs through DBUtil.performBlocking on the calling thread: reads
 * use a read-only connection without a transaction, and writes run in a transaction. The static
 * helpers do the statement work on the connection they are given. HistoryType is stored as its
 * enum ordinal and update_time as epoch milliseconds, and nulls are kept when rows are mapped back
 * to SearchHistory. insertOrUpdate first looks up an existing id for the same type and keyword, so
 * the adapter's replace overwrites that row instead of adding a second one.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory;
import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory.HistoryType;
import com.samsung.android.app.calendar.commonlocationpicker.data.source.LocationPickerDataBase;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SearchHistoryDaoImpl extends SearchHistoryDao {
    public final RoomDatabase __db;
    public final SearchHistoryInsertAdapter __insertAdapterOfSearchHistory;

    public SearchHistoryDaoImpl(@NonNull final LocationPickerDataBase __db) {
        this.__db = __db;
        this.__insertAdapterOfSearchHistory = new SearchHistoryInsertAdapter();
    }
    public static List<SearchHistory> queryHistoryByKeyword(
        SearchHistory.HistoryType type, String keyword, SQLiteConnection connection) {
        // The keyword may appear anywhere, matched without case ("cafe" finds "Blue Cafe"), with
        // the newest rows first. A null keyword makes the pattern NULL, which matches no rows, and
        // % or _ inside the keyword act as wildcards.
        final String _sql = "SELECT * FROM search_history WHERE type = ? AND keyword LIKE '%' || ? || '%' COLLATE NOCASE ORDER BY update_time DESC ";
        final SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // The type is bound by ordinal and must agree with the ordinals written by
            // SearchHistoryInsertAdapter, so reordering HistoryType changes what stored rows mean.
            _stmt.bindLong(_argIndex, type.ordinal());
            _argIndex = 2;
            if (keyword == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, keyword);
            }
            // Columns are looked up by name once, so a missing column throws before any row is
            // read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfKeyword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyword");
            final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
            final List<SearchHistory> _result = new ArrayList<SearchHistory>();
            while (_stmt.step()) {
                final int _tmpId;
                _tmpId = (int)(_stmt.getLong(_columnIndexOfId));
                final HistoryType _tmpType;
                final int _tmp;
                _tmp = (int)(_stmt.getLong(_columnIndexOfType));
                // Maps the stored ordinal back to the enum; an ordinal outside values() throws
                // ArrayIndexOutOfBoundsException.
                _tmpType = SearchHistory.HistoryType.values()[_tmp];
                final String _tmpKeyword;
                if (_stmt.isNull(_columnIndexOfKeyword)) {
                    _tmpKeyword = null;
                } else {
                    _tmpKeyword = _stmt.getText(_columnIndexOfKeyword);
                }
                final Long _tmp_1;
                if (_stmt.isNull(_columnIndexOfUpdateTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfUpdateTime);
                }
                final java.util.Date _tmpUpdateTime;
                // update_time holds epoch milliseconds, and a NULL column gives a null Date.
                if (_tmp_1 != null) {
                    _tmpUpdateTime = new java.util.Date(_tmp_1);
                } else {
                    _tmpUpdateTime = null;
                }
                final SearchHistory _item = new SearchHistory(_tmpId,_tmpType,_tmpKeyword,_tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally block closes the statement even when binding, stepping or mapping
            // throws.
            _stmt.close();
        }
    }

    public static List<SearchHistory> queryHistoryByType(HistoryType type, SQLiteConnection connection) {
        // Returns all rows of one type, newest first, mapped the same way as the keyword query.
        final String _sql = "SELECT * FROM search_history WHERE type = ? ORDER BY update_time DESC ";
        final SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, type.ordinal());
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfKeyword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyword");
            final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
            final List<SearchHistory> _result = new ArrayList<SearchHistory>();
            while (_stmt.step()) {
                final int _tmpId;
                _tmpId = (int)(_stmt.getLong(_columnIndexOfId));
                final HistoryType _tmpType;
                final int _tmp;
                _tmp = (int)(_stmt.getLong(_columnIndexOfType));
                _tmpType = SearchHistory.HistoryType.values()[_tmp];
                final String _tmpKeyword;
                if (_stmt.isNull(_columnIndexOfKeyword)) {
                    _tmpKeyword = null;
                } else {
                    _tmpKeyword = _stmt.getText(_columnIndexOfKeyword);
                }
                final Long _tmp_1;
                if (_stmt.isNull(_columnIndexOfUpdateTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfUpdateTime);
                }
                final java.util.Date _tmpUpdateTime;
                if (_tmp_1 != null) {
                    _tmpUpdateTime = new java.util.Date(_tmp_1);
                } else {
                    _tmpUpdateTime = null;
                }
                final SearchHistory _item = new SearchHistory(_tmpId,_tmpType,_tmpKeyword,_tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    public static Integer queryIdByKeyword(HistoryType type, String keyword, SQLiteConnection _connection) {
        // An exact match ignoring case, so "Home" finds a row stored as "home"; when several rows
        // match, only the first id is read.
        final String _sql = "SELECT _id FROM search_history WHERE type = ? AND keyword = ?  COLLATE NOCASE";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, type.ordinal());
            _argIndex = 2;
            if (keyword == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, keyword);
            }
            final Integer _result;
            if (_stmt.step()) {
                final Integer _tmp;
                _tmp = (int)(_stmt.getLong(0));
                _result = _tmp;
            } else {
                // With no match the result is 0, which the adapter's nullif(?, 0) turns into NULL
                // so that SQLite assigns a new id.
                _result = 0;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    public static Object deleteByTypeInTransaction(HistoryType type, SQLiteConnection _connection) {
        final String _sql = "DELETE FROM search_history WHERE type = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, type.ordinal());
            _stmt.step();
        } finally {
            _stmt.close();
        }
        // Returns null only because performBlocking's block must produce a value.
        return null;
    }

    @Override
    public int insertOrUpdate(final SearchHistory history) {
        return (Integer) DBUtil.performBlocking(__db,false,true,_connection -> {
            // The caller's object is changed in place. If row 7 already holds this type and
            // keyword, the id becomes 7, INSERT OR REPLACE overwrites row 7, and 7 is returned;
            // with no match, id 0 yields a new row id.
            history.setId(findIdByKeyword(history.getType(), history.getKeyword()));
            return Integer.valueOf((int)insertHistory(history));
        });
    }

    @Override
    public List<SearchHistory> getHistoryByKeyword(final HistoryType type, final String keyword) {
        return (List) DBUtil.performBlocking(__db,true,false,_connection -> queryHistoryByKeyword(type, keyword, (SQLiteConnection) _connection));
    }

    public long insertHistory(final SearchHistory history) {
        return (Long) DBUtil.performBlocking(__db,false,true,_connection -> {
            // The adapter binds the entity into its INSERT OR REPLACE and returns the row id of
            // the written row.
            return __insertAdapterOfSearchHistory.insertAndReturnId((SQLiteConnection) _connection, history);
        });
    }

    public int findIdByKeyword(final HistoryType type, final String keyword) {
        // Returns 0 when no row has this type and keyword.
        return (Integer) DBUtil.performBlocking(__db,true,false,_connection -> queryIdByKeyword(type, keyword, (SQLiteConnection) _connection));
    }

    @Override
    public List<SearchHistory> getHistoryByType(final HistoryType type) {
        return (List) DBUtil.performBlocking(__db,true,false,_connection -> queryHistoryByType(type, (SQLiteConnection) _connection));
    }

    @Override
    public void deleteById(final int id) {
        DBUtil.performBlocking(__db,false,true,_connection -> {
            // Deleting an id that has no row changes nothing and raises no error.
            final String _sql = "DELETE FROM search_history WHERE _id = ?";
            final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    @Override
    public void deleteByType(final HistoryType type) {
        // Removes every row of the given type in one write transaction.
        DBUtil.performBlocking(__db,false,true,_connection -> deleteByTypeInTransaction(type, (SQLiteConnection) _connection));
    }
}
