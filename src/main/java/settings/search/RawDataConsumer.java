/*
 * Turns each SearchEntry into a 16-column cursor row. It places the title, key, app label, intent
 * action, target package and settings activity class at fixed column positions. Columns it does
 * not set stay null.
 */
package settings.search;

import app.log2.Logger2;

import android.database.MatrixCursor;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.search.SettingSearchProvider;

import java.util.function.Consumer;

public final class RawDataConsumer implements Consumer {
    public final MatrixCursor cursor;
    public final SettingSearchProvider provider;

    public RawDataConsumer(SettingSearchProvider settingsProvider, MatrixCursor matrixCursor) {
        this.provider = settingsProvider;
        this.cursor = matrixCursor;
    }

    @Override
    public void accept(Object o) {
        SearchEntry indexable = (SearchEntry) o;
        Logger2.logInfo("SettingSearchProvider", "queryRawData : key = " + indexable.key);
        // These positions must line up with the columns the cursor was created with, or values
        // land under the wrong names.
        Object[] valueArr = new Object[16];
        valueArr[1] = indexable.value;
        valueArr[12] = indexable.key;
        // Without a context the app label column stays null instead of failing.
        if (provider.getContext() != null) {
            valueArr[6] = provider.getContext().getString(R.string.app_label_reminder);
        }
        valueArr[9] = "com.sec.android.intent.reminder.setting";
        valueArr[10] = provider.targetPackage;
        // The settings activity class name is written to both column 7 and column 11.
        valueArr[7] = SettingsActivity.class.getName();
        valueArr[11] = SettingsActivity.class.getName();
        cursor.addRow(valueArr);
    }
}
