package app.log2

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.util.Locale
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import ui.popover.PopOverUtils

object ActivityUtils2 {

    @JvmStatic
    fun showToastMessage(context: Context?, msg: String) {
        if (context != null) {
            // The previous toast is cancelled before the reference is cleared.
            ToastUtils.currentToast?.cancel()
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
        val a_ = fragmentManager.beginTransaction()
        // The fragment is added to container i, and the transaction is committed by the next call.
        a_.add(i, fragment, null)
        a_.commitAllowingStateLoss()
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
        val a_ = fragmentManager.beginTransaction()
        a_.replace(i, fragment, null)
        a_.commit()
    }

    @JvmStatic
    fun isRtlLanguage(): Boolean {

        val currentLanguage = Locale.getDefault().language

        // The check is based on the language code only, so the layout direction is not consulted.
        return "ar" == currentLanguage ||
                "fa" == currentLanguage ||
                "ur" == currentLanguage ||
                "iw" == currentLanguage ||
                "he" == currentLanguage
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

    // The names the ActivityUtils callers use (app.log2/common/util/base.utils/ui.common.utils.ActivityUtils
    // are this class).

    @JvmStatic
    fun showToast(context: Context?, msg: String?) {
        ToastUtils.showToast(context, msg)
    }

    @JvmStatic
    fun showToast(s: Int, context: Context?) {
        showToastFromResource(s, context)
    }

    /** Right-to-left by the default locale's layout direction. */
    @JvmStatic
    fun isRtl(): Boolean = isRtlLayout()

    /** The all-day reminder time chosen in settings (minutes from midnight, -540 when never set). */
    @JvmStatic
    fun getAllDaySetting(context: Context?): Int {
        if (context == null) return -540
        return PreferenceUtils.getPreferences(context).getInt("all_day_value", -540)
    }

    /** The activity behind a (wrapped) context, or null. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            c = if (c is ContextWrapper) c.baseContext else null
        }
        return null
    }

    /** False only for a context whose activity is finishing or already destroyed. */
    @JvmStatic
    fun isActivityAvailable(context: Context?): Boolean {
        if (context == null) return false
        val activity = findActivity(context) ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    fun isMultiWindowActive(context: Context?): Boolean = isInMultiWindow(findActivity(context) ?: context)

    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        context != null && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isTablet(context: Context?): Boolean = FeatureUtils2.isTabletUi(context)

    /** The tablet layout: tablet UI in a full window (a multi-window pane lays out as a phone). */
    @JvmStatic
    fun isTabletLayout(context: Context?): Boolean = isTablet(context) && !isMultiWindowActive(context)

    /** A screen whose smallest side is at least 600dp. */
    @JvmStatic
    fun isLargeScreen(context: Context?): Boolean =
        context != null && context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isLargeDisplay(context: Context?): Boolean = isLargeScreen(context)

    /** A compact-height window (under 480dp tall, such as a phone in landscape). */
    @JvmStatic
    fun isLayoutCompact(context: Context?): Boolean =
        context != null && context.resources.configuration.screenHeightDp < 480

    @JvmStatic
    fun isNightMode(context: Context?): Boolean =
        context != null && (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isDarkTheme(context: Context?): Boolean = isNightMode(context)

    /** Gesture navigation (Settings.Secure navigation_mode 2) instead of the button bar. */
    @JvmStatic
    fun isGestureNavigationMode(context: Context?): Boolean {
        if (context == null) return false
        return try {
            Settings.Secure.getInt(context.contentResolver, "navigation_mode", 0) == 2
        } catch (e: Exception) {
            false
        }
    }

    /** A device with a hinge. */
    @JvmStatic
    fun isFoldable(context: Context?): Boolean =
        context != null && context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)

    /** Icons drawn over images need the tint when a theme may have recoloured them. */
    @JvmStatic
    fun isButtonTintRequired(context: Context?): Boolean =
        context != null && (FeatureUtils2.isThemeApplied(context) || FeatureUtils2.isHighContrastTheme(context))

    /** Phones hide the status bar in landscape; tablets keep it. */
    @JvmStatic
    fun shouldHideStatusBar(activity: Activity?): Boolean =
        activity != null && isLandscape(activity) && !FeatureUtils2.isTabletUi(activity)

    /** Screens opened from a pop-over go to a task of their own. */
    @JvmStatic
    fun needsNewTask(activity: Activity?): Boolean = PopOverUtils.isActivityInPopOver(activity)

    /** The screen is pinned (lock task mode): leaving the app is not allowed. */
    @JvmStatic
    fun isRestricted(context: Context?): Boolean {
        if (context == null) return false
        val am = context.getSystemService(ActivityManager::class.java) ?: return false
        return am.lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE
    }

    /** Callers show a warning instead of the consent dialog while this holds (pinned screen). */
    @JvmStatic
    fun canShowDialog(activity: Activity?): Boolean = isRestricted(activity)

    @JvmStatic
    fun startActivity(context: Context?, intent: Intent) {
        if (context == null) {
            Logger2.logError("ActivityUtils", "startActivity: no context for $intent")
            return
        }
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun startActivityForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
        try {
            fragment.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            Logger2.logError("ActivityUtils", "startActivityForResult: $e")
        } catch (e: IllegalStateException) {
            // Not attached to an activity any more.
            Logger2.logError("ActivityUtils", "startActivityForResult: $e")
        }
    }

    @JvmStatic
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            Logger2.logError("ActivityUtils", "startActivityForResult: $e")
        }
    }

    /** Runs the action on the main thread after delay, unless the activity is gone by then. */
    @JvmStatic
    fun postDelayed(activity: Activity?, delay: Long, action: Runnable) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (activity == null || isActivityAvailable(activity)) action.run()
        }, delay)
    }

    /** After delay, waits until the main thread is idle, then runs the action if the activity is still there. */
    @JvmStatic
    fun postDelayedWhenIdle(activity: Activity?, delay: Long, action: Runnable) {
        Handler(Looper.getMainLooper()).postDelayed({
            Looper.myQueue().addIdleHandler {
                if (activity == null || isActivityAvailable(activity)) action.run()
                false
            }
        }, delay)
    }

    /** Runs the action now if the activity is resumed, else once on its next resume. */
    @JvmStatic
    fun runWhenResumed(owner: LifecycleOwner, action: Runnable) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            action.run()
            return
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                action.run()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * Registers a start-for-result launcher on the activity (before it is started) and hands it to
     * launcherConsumer; results go to resultCallback.
     */
    @JvmStatic
    fun registerActivityResults(
        activity: ComponentActivity,
        resultCallback: ActivityResultCallback<ActivityResult>,
        launcherConsumer: java.util.function.Consumer<ActivityResultLauncher<Intent>>,
    ) {
        val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback)
        launcherConsumer.accept(launcher)
    }

    /** Opens intent as a pop-over from activity, then tells onStarted. */
    @JvmStatic
    fun launchPopOver(activity: Activity, intent: Intent, onStarted: Runnable?) {
        try {
            ActivityLauncher.startPopOver(activity, intent)
        } catch (e: ActivityNotFoundException) {
            Logger2.logError("ActivityUtils", "launchPopOver: $e")
            return
        }
        onStarted?.run()
    }
}
