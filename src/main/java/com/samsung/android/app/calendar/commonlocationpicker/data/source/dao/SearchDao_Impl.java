/*
 * Room-style data access for the search_history table. It builds one insertion adapter and two
 * reusable delete statements over the same database. Insert first looks up an existing row with
 * the same type and keyword, then writes through the adapter inside a transaction. Reads map each
 * cursor row back into a SearchHistory through the type and date converters.
 */
package com.samsung.android.app.calendar.commonlocationpicker.data.source.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import com.samsung.android.app.calendar.commonlocationpicker.data.model.DateConverter;
import com.samsung.android.app.calendar.commonlocationpicker.data.model.HistoryConverter;
import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory;
import com.samsung.android.app.calendar.commonlocationpicker.data.source.LocationPickerDataBase;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;

public final class SearchDao_Impl extends SearchDao {
  public final RoomDatabase __db;

  public final SearchHistoryInsertionAdapter __insertionAdapterOfSearchHistory;

  public final DeleteSearchHistoryByIdQuery __preparedStmtOfDeleteSearchHistoryById;

  public final DeleteAllSearchHistoryQuery __preparedStmtOfDeleteAllSearchHistory;

  public SearchDao_Impl(LocationPickerDataBase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new SearchHistoryInsertionAdapter(__db);
    this.__preparedStmtOfDeleteSearchHistoryById = new DeleteSearchHistoryByIdQuery(__db);
    this.__preparedStmtOfDeleteAllSearchHistory = new DeleteAllSearchHistoryQuery(__db);
  }

  // Reuses the id of an entry with the same type and keyword, so the insert replaces it.
  public static int insertOrReplaceSearchHistory(SearchDao_Impl dao, SearchHistory history) {
    final SearchHistory.HistoryType type = history.getType();
    final String keyword = history.getKeyword();
    // COLLATE NOCASE applies to the keyword comparison, so "Cafe" and "cafe" match. SQLite folds
    // case only for ASCII letters.
    final String sql = "SELECT _id FROM search_history WHERE type = ? AND keyword = ?  COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    _statement.bindLong(1, HistoryConverter.toInteger(type));
    if (keyword == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, keyword);
    }
    dao.__db.assertNotSuspendingTransaction();
    // Runs outside the insert transaction, as a separate read.
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false);
    final int _tmpId;
    try {
      // With no match the id is 0, which the adapter's nullif turns into NULL so the database
      // picks the id. With several matches, only the first row's id is used.
      _tmpId = _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
    // Mutates the caller's object, which then carries the reused id, or 0 if nothing matched.
    history.setId(_tmpId);
    dao.__db.assertNotSuspendingTransaction();
    dao.__db.beginTransaction();
    final long _insertedId;
    try {
      // INSERT OR REPLACE with a matching _id removes the old row and writes the new one. The
      // result is the row id of the inserted row.
      _insertedId = dao.__insertionAdapterOfSearchHistory.insertAndReturnId(history);
      dao.__db.setTransactionSuccessful();
    } finally {
      dao.__db.endTransaction();
    }
    // Narrowing to int drops the high bits of a row id above Integer.MAX_VALUE.
    return (int) _insertedId;
  }

  @Override
  public final ArrayList<SearchHistory> getSearchHistoryByType(SearchHistory.HistoryType type) {
    // Newest entries come first because of the descending update_time order.
    final String sql = "SELECT * FROM search_history WHERE type = ? ORDER BY update_time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, HistoryConverter.toInteger(type));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndex(_cursor, "keyword");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "update_time");
      // Capacity is sized to the row count, so the list never grows while it is filled.
      final ArrayList<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final SearchHistory.HistoryType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        // A stored type outside the enum's ordinal range throws here, in the middle of the loop.
        // The finally block still closes the cursor.
        _tmpType = HistoryConverter.toHistoryType(_tmp);
        final String _tmpKeyword;
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null;
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        }
        final Date _tmpUpdateTime;
        final Long _tmp_1;
        // A NULL update_time becomes a null Date rather than the epoch.
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverter.toDate(_tmp_1);
        _item = new SearchHistory(_tmpId,_tmpType,_tmpKeyword,_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
