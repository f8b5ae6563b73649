package common

import android.app.Activity

/**
 * The main list activity currently alive; MainListActivity drops it in onDestroy.
 */
object CurrentActivity {
    @JvmField
    var instance: Activity? = null
}
