/*
 * Room insertion adapter for SearchHistory entities. It supplies the INSERT OR REPLACE SQL and
 * binds an entity's fields to its four placeholders in column order. The id, type ordinal, keyword
 * and epoch-millisecond time occupy positions 1 to 4.
 */
package com.samsung.android.app.calendar.commonlocationpicker.data.source.dao;

import androidx.room.EntityInsertionAdapter;

import com.samsung.android.app.calendar.commonlocationpicker.data.model.DateConverter;
import com.samsung.android.app.calendar.commonlocationpicker.data.model.HistoryConverter;
import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory;
import com.samsung.android.app.calendar.commonlocationpicker.data.source.LocationPickerDataBase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchHistoryInsertionAdapter extends EntityInsertionAdapter<SearchHistory> {
  public SearchHistoryInsertionAdapter(LocationPickerDataBase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    // The nullif(?, 0) call turns an id of 0 into NULL, so unsaved entities get an id from the
    // database. A nonzero id replaces the row with that id.
    return "INSERT OR REPLACE INTO `search_history` (`_id`,`type`,`keyword`,`update_time`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, SearchHistory entity) {
    // The bind positions must stay in step with the column list above. Swapping two of them would
    // store values in the wrong columns.
    statement.bindLong(1, entity.getId());
    final int _tmp;
    _tmp = HistoryConverter.toInteger(entity.getType());
    statement.bindLong(2, _tmp);
    // A null keyword is stored as SQL NULL rather than an empty string.
    if (entity.getKeyword() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getKeyword());
    }
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(entity.getUpdateTime());
    if (_tmp_1 == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp_1);
    }
  }
}
