package savedstate

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Kept by the retained view model of an activity: the view-model creation extras of the activity
 * instance currently alive (set in onCreate when none are held, cleared in onDestroy).
 */
class ActivityLifecycleHolder {
    var extras: CreationExtras? = null
}
