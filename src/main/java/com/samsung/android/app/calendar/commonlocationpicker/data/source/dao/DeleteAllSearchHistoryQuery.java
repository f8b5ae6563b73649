/*
 * Room shared statement that deletes the search_history rows of a single type, not the whole
 * table. Room compiles it once and reuses it, and the caller binds the type ordinal to the one
 * placeholder.
 */
package com.samsung.android.app.calendar.commonlocationpicker.data.source.dao;

import androidx.room.SharedSQLiteStatement;

import com.samsung.android.app.calendar.commonlocationpicker.data.source.LocationPickerDataBase;

public final class DeleteAllSearchHistoryQuery extends SharedSQLiteStatement {
  public DeleteAllSearchHistoryQuery(LocationPickerDataBase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM search_history WHERE type = ?";
    return query;
  }
}
