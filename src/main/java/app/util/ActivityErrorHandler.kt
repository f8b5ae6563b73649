package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.samsung.android.app.reminder.R

/**
 * Tells the user that no app could open what they tapped (a missing activity or a malformed
 * intent URI). Callers may run off the main thread, so the toast is posted to the main looper.
 */
object ActivityErrorHandler {
    @JvmStatic
    fun onActivityNotFound(context: Context?) {
        val appContext = context?.applicationContext ?: return
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(appContext, R.string.no_application_available, Toast.LENGTH_SHORT).show()
        }
    }
}
