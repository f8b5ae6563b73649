/*
 * Binds a SearchHistory into the insert statement that Room's EntityInsertAdapter runs for
 * search_history. The values fill the parameters in column order: id, type ordinal, keyword or
 * NULL, and update time as epoch milliseconds or NULL.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;

import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory;

import androidx.sqlite.SQLiteStatement;

public final class SearchHistoryInsertAdapter extends EntityInsertAdapter<SearchHistory> {
    @Override
    public void bind(@NonNull SQLiteStatement statement, SearchHistory value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getType().ordinal());
        if (value.getKeyword() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, value.getKeyword());
        }
        final Long _tmp;
        final java.util.Date _tmp_1 = value.getUpdateTime();
        if (_tmp_1 != null) {
            _tmp = _tmp_1.getTime();
        } else {
            _tmp = null;
        }
        if (_tmp == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, _tmp);
        }
    }

    @Override
    @NonNull
    public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so that SQLite assigns a fresh id; a non-zero id
        // combined with OR REPLACE overwrites that row, so id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `search_history` (`_id`,`type`,`keyword`,`update_time`) VALUES (nullif(?, 0),?,?,?)";
    }
}
