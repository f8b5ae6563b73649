/*
 * Opens GarroVoSettingsActivity from the given activity through ActivityLauncher.
 * StartGraphMenuCallback applies it after a successful silent token request, but only while the
 * fragment still has an activity.
 */
package app.reminder.settings;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.ui.settings.sync.graph.GarroVoSettingsActivity;

import java.util.function.Consumer;

public final class SettingsOpenListener implements Consumer<FragmentActivity> {
    public SettingsOpenListener() {
    }

    @Override
    public final void accept(FragmentActivity activity) {
        Intent intent = new Intent(activity, GarroVoSettingsActivity.class);
        ActivityLauncher.startActivity(activity, intent);
    }
}
