package app.log2

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.util.Locale

object ActivityUtils2 {

    @JvmStatic
    fun showToastMessage(context: Context?, msg: String) {
        if (context != null) {
            // The reference is cleared before the cancel call, so the previous toast is never
            // cancelled here.
            ToastUtils.currentToast = null
            var i = Toast.LENGTH_SHORT
            if (msg.length > 45) {
                i = Toast.LENGTH_LONG
            }
            ToastUtils.currentToast?.cancel()
            ToastUtils.currentToast = Toast.makeText(context as Context?, msg, i)
            Handler().post(ShowToastRunnable())
        }
    }

    @JvmStatic
    fun isInMultiWindow(activity: Context?): Boolean {
        return activity is Activity &&
                activity.isInMultiWindowMode
    }

    @JvmStatic
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, i: Int) {
        val a_ = BackStackRecord(
            fragmentManager
        )
        // The fragment is added to container i, and the transaction is committed by the next call.
        a_.j(i, fragment, null)
        a_.f(true, true)
    }

    @JvmStatic
    fun showToastFromResource(s: Int, context: Context?) {
        if (context != null) {
            var mes : String = context.getString(s)
            ToastUtils.showToast(context, mes)
        }
    }

    @JvmStatic
    fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment, i: Int) {
        val a_ = BackStackRecord(
            fragmentManager
        )
        a_.g(i, fragment, null, 1)
        a_.e()
    }

    @JvmStatic
    fun isRtlLanguage(): Boolean {

        val currentLanguage = Locale.getDefault().language

        // The check is based on the language code only, so the layout direction is not consulted.
        return "ar" == currentLanguage ||
                "fa" == currentLanguage ||
                "ur" == currentLanguage ||
                "my" == currentLanguage
    }

    // 1 is the right-to-left layout direction
    @JvmStatic
    fun isRtlLayout(): Boolean {
        return 1 == TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
    }

    @JvmStatic
    fun navigateUp(activity: FragmentActivity, intent: Intent?) {
        Logger2.logDebug("ActivityUtils", "navigateUp for $activity $intent")
        if (intent == null) {
            // With no parent intent, the activity just closes.
            activity.finish()
        } else if (activity.shouldUpRecreateTask(intent) || activity.isTaskRoot) {
            Logger2.logDebug("ActivityUtils", "create StackBuilder")
            TaskStackBuilder.create(activity).addNextIntentWithParentStack(intent).startActivities()
        } else {
            activity.navigateUpTo(intent)
        }
    }
}
