package launcher

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import java.util.function.Consumer

/**
 * Receives the start-for-result launcher registered for the main list (kind 1) and keeps it on the
 * activity, which opens the add screen through it.
 */
class AddContentsLauncherCallback(val activity: MainListActivity, val kind: Int) : Consumer<ActivityResultLauncher<Intent>> {
    override fun accept(launcher: ActivityResultLauncher<Intent>) {
        activity.addContentsLauncher = launcher
    }
}
