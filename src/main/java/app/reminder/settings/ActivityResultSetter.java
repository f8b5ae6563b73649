/*
 * Marks the given activity's result as RESULT_OK with a "graph_login_complete" extra set to true,
 * so the component that started it can see that sign-in finished.
 */
package app.reminder.settings;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

public final class ActivityResultSetter implements Consumer<FragmentActivity> {
    public ActivityResultSetter() {
    }

    @Override
    public final void accept(FragmentActivity activity) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("graph_login_complete", true);
        activity.setResult(Activity.RESULT_OK, resultIntent);
    }
}
