/*
 * Fills a settings search cursor: each key it is given is logged and added as a one-column row.
 */
package settings.search;

import app.log2.Logger2;

import android.database.MatrixCursor;

import com.samsung.android.app.reminder.ui.settings.search.SettingSearchProvider;

import java.util.function.Consumer;

public final class NonIndexableKeyConsumer implements Consumer {
    public final MatrixCursor cursor;
    public final SettingSearchProvider provider;

    public NonIndexableKeyConsumer(SettingSearchProvider provider, MatrixCursor cursor) {
        this.provider = provider;
        this.cursor = cursor;
    }

    @Override
    public void accept(Object o) {
        // Every element must be a String; anything else throws a ClassCastException.
        String key = (String) o;
        Logger2.logInfo("SettingSearchProvider", "queryNonIndexableKeys : key = " + key);
        cursor.addRow(new Object[]{key});
    }
}
