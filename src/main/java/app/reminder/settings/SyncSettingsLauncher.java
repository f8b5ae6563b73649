/*
 * Opens GarroVoSettingsActivity through ActivityLauncher from whichever FragmentActivity is passed
 * to accept. It keeps no state of its own, so one instance can be reused.
 */
package app.reminder.settings;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.ui.settings.sync.graph.GarroVoSettingsActivity;

import java.util.function.Consumer;

public final class SyncSettingsLauncher implements Consumer<FragmentActivity> {
    public SyncSettingsLauncher() {
    }

    @Override
    public final void accept(FragmentActivity activity) {
        Intent intent = new Intent(activity, GarroVoSettingsActivity.class);
        ActivityLauncher.startActivity(activity, intent);
    }
}
