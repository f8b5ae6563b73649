/*
 * Room shared statement that deletes a single search_history row by its _id. Room compiles it once
 * and reuses it, and the caller binds the id value to the one placeholder.
 */
package com.samsung.android.app.calendar.commonlocationpicker.data.source.dao;

import androidx.room.SharedSQLiteStatement;

import com.samsung.android.app.calendar.commonlocationpicker.data.source.LocationPickerDataBase;

public final class DeleteSearchHistoryByIdQuery extends SharedSQLiteStatement {
  public DeleteSearchHistoryByIdQuery(LocationPickerDataBase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM search_history WHERE _id = ?";
    return query;
  }
}
