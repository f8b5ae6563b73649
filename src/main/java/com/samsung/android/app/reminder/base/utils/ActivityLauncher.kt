/*
 * Starts app screens as pop-over windows and manages window state around them. Each start method
 * builds a PopOverPosition and writes it into the intent, along with the caller's "activity_depth"
 * plus one. It then starts the activity plainly if the caller is already in a pop-over, or with an
 * options bundle from makePopOverOptions otherwise. isRootPopOver later reads that depth to tell
 * the first pop-over screen from deeper ones. The object also records which activities show
 * dialogs, dims the area behind windows, anchors dialogs to views and delays starts until the
 * keyguard is unlocked.
 */
package com.samsung.android.app.reminder.base.utils

import android.app.Activity
import android.app.ActivityOptions
import android.app.Dialog
import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.AppLogger
import ui.popover.PopOverUtils
import text.highlight.CommonUiUtils
import semcompat.semSetAnchor
import semcompat.semSetPendingIntentAfterUnlock
import semcompat.semSetPopOverOptions

object ActivityLauncher {

    /** Activities that currently show one of the app's dialogs or popups (weakly held). */
    private val dialogShowing = java.util.WeakHashMap<Activity, Boolean>()

    /**
     * Marks that a dialog or popup of the app is showing over the activity behind context (false
     * when it is dismissed). Contexts without an activity are ignored.
     */
    @JvmStatic
    fun setDialogShowing(context: Context?, showing: Boolean) {
        val activity = app.log2.ActivityUtils2.findActivity(context) ?: return
        synchronized(dialogShowing) {
            if (showing) dialogShowing[activity] = true else dialogShowing.remove(activity)
        }
    }

    /**
     * Reads the flag stored by setDialogShowing. Activities that were never marked, or that have
     * been collected, report false.
     */
    @JvmStatic
    fun isDialogShowing(context: Context?): Boolean {
        val activity = app.log2.ActivityUtils2.findActivity(context) ?: return false
        return synchronized(dialogShowing) { dialogShowing[activity] == true }
    }

    /**
     * Returns the intent untouched unless pop-over is forced, or unless none of the isFromWidget,
     * viewDetailFromNowBrief and launchFromEdge extras is set and CommonUiUtils allows a pop-over.
     * In the other cases the intent is wrapped, as a URI string under "popover_intent", inside a
     * launcher intent, so the caller must start the returned intent.
     */
    @JvmStatic
    fun toPopOverIntent(context: Context?, intent: Intent): Intent {
        val isFromWidget = intent.getBooleanExtra("isFromWidget", false)
        val viewDetailFromNowBrief = intent.getBooleanExtra("viewDetailFromNowBrief", false)
        val launchFromEdge = intent.getBooleanExtra("launchFromEdge", false)

        if (!FeatureUtils2.isPopOverForced(context) && (isFromWidget || viewDetailFromNowBrief || launchFromEdge || !CommonUiUtils.canShowPopOver(context))) {
            return intent
        }

        // The flag bits are removed before toUri, so the wrapped copy no longer carries them.
        intent.removeFlags(268992512)
        val launcherIntent = LauncherIntentFactory.createLauncherIntent(context)
        launcherIntent.putExtra("popover_intent", intent.toUri(Intent.URI_INTENT_SCHEME))
        return launcherIntent
    }

    /**
     * Returns a plain ActivityOptions bundle when pop-over isn't supported or context is null.
     * Positions and anchors come in pairs, with index 0 for landscape and index 1 for portrait.
     * Every call in this object passes isSmall as false.
     */
    @JvmStatic
    fun makePopOverOptions(context: Context?, pos: PopOverPosition, isSmall: Boolean): Bundle {
        var i: Int
        val makeBasic = ActivityOptions.makeBasic()
        if (!FeatureUtils2.isPopOverSupported() || context == null) {
            return makeBasic.toBundle()
        }
        // The first size is always 400 by 400. The second is 360 by 360 for a small pop-over;
        // otherwise it is 731 high and 731 or 574 wide, depending on whether the device or screen
        // is large.
        val size = intArrayOf(400, 400)
        val altSize = if (isSmall) {
            intArrayOf(360, 360)
        } else {
            val isEdgeDefault = FeatureUtils2.isLargeDevice() || FeatureUtils2.isLargeScreen(context)
            val w = if (isEdgeDefault) 731 else 574
            intArrayOf(w, 731)
        }

        val position = arrayOf(Point(), Point())

        // A small pop-over shifts each Y by an offset chosen from the resolved vertical gravity,
        // taking pos.reserved as the screen height.
        if (isSmall) {
            val gravity = pos.gravity
            val screenHeight = pos.reserved

            val dialogHeights = intArrayOf(
                if (FeatureUtils2.isLargeDevice() || FeatureUtils2.isLargeScreen(context)) 731 else 574,
                731
            )

            val resolvedGravity = Gravity.getAbsoluteGravity(gravity, context.resources.configuration.layoutDirection)
            val offsets = intArrayOf(0, 0)

            // Bit 48 is top gravity, where the offset is the dialog height minus 360, for example
            // 574 - 360 = 214 and 731 - 360 = 371. Bottom gravity keeps both offsets at 0.
            if ((resolvedGravity and 48) == 48) {
                offsets[0] = dialogHeights[0] - 360
                offsets[1] = dialogHeights[1] - 360
            } else if ((resolvedGravity and 80) != 80) {
                // Centered vertically: leave room for the status bar
                val resources = context.resources
                val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight = if (resId > 0) resources.getDimensionPixelSize(resId) else 0

                // Centres the leftover space and never goes below 0. With reserved 2000, height
                // 731 and a status bar of 80, the offset is (2000 - 731 - 80) / 2 = 594.
                offsets[0] = Math.max((screenHeight - dialogHeights[0] - statusBarHeight) / 2, 0)
                offsets[1] = Math.max((screenHeight - dialogHeights[1] - statusBarHeight) / 2, 0)
            }

            position[0] = Point(pos.landscapeX, pos.landscapeY + offsets[0])
            position[1] = Point(pos.portraitX, pos.portraitY + offsets[1])
        } else {
            position[0] = Point(pos.landscapeX, pos.landscapeY)
            position[1] = Point(pos.portraitX, pos.portraitY)
        }

        val anchor = intArrayOf(0, 0)
        // Gravity 0 falls back to a default only here for the anchor. The offset step above
        // resolved 0 as neither top nor bottom.
        var g = pos.gravity
        if (g == 0) {
            g = 8388661
        }
        val layoutDir = context.resources?.configuration?.layoutDirection ?: 0
        val resolvedG = Gravity.getAbsoluteGravity(g, layoutDir)

        // The vertical part of the anchor is 1 for top, 4 for a centred normal pop-over, and 2 for
        // bottom or a centred small one. Then 16, 32 or 64 is added for left, right or any other
        // horizontal gravity. For example, gravity 48 | 5 gives 1 or 32 = 33 for both
        // orientations.
        i = if ((resolvedG and 48) == 48) {
            1
        } else if ((resolvedG and 80) != 80 && !isSmall) {
            4
        } else {
            2
        }

        anchor[1] = if ((resolvedG and 3) == 3) {
            i or 16
        } else if ((resolvedG and 5) == 5) {
            i or 32
        } else {
            i or 64
        }
        anchor[0] = anchor[1]

        makeBasic.semSetPopOverOptions(size, altSize, position, anchor)
        return makeBasic.toBundle()
    }

    /**
     * True only for an activity in a pop-over whose "activity_depth" extra is 1, which is what the
     * start methods write when launching from a caller of depth 0.
     */
    @JvmStatic
    fun isRootPopOver(activity: FragmentActivity?): Boolean {
        if (PopOverUtils.isActivityInPopOver(activity)) {
            val depth = activity?.intent?.getIntExtra("activity_depth", 0) ?: 0
            return depth == 1
        }
        return false
    }

    /**
     * Dims only when the configuration reports pop-over mode. isHeroMotion is passed on as the dim
     * switch, so false clears the dimming.
     */
    @JvmStatic
    fun applyActivityDimAmount(activity: Activity?, isHeroMotion: Boolean) {
        val isPopOver = PopOverUtils.isInPopOver(activity?.resources?.configuration)

        AppLogger.info("PopOverUtils", "setActivityDimBehind $isPopOver $activity")
        if (isPopOver) {
            setDimBehind(activity, isHeroMotion)
        }
    }

    /**
     * Only a context that is itself an Activity is handled. Any other context, wrappers included,
     * just logs an error.
     */
    @JvmStatic
    fun applyDimAmount(context: Context?, isHeroMotion: Boolean) {
        if (context is Activity) {
            applyActivityDimAmount(context as Activity, isHeroMotion)
        } else {
            AppLogger.error("PopOverUtils", "unable to applyDimAmount : context is not activity")
        }
    }

    /**
     * Returns true only after anchoring. That needs pop-over support, two non-null arguments and
     * an anchor view that has been laid out.
     */
    @JvmStatic
    fun setDialogAnchor(dialog: Dialog?, anchor: View?): Boolean {
        if (FeatureUtils2.isPopOverSupported() && dialog != null && anchor != null && anchor.isLaidOut) {
            dialog.semSetAnchor(anchor)
            return true
        }
        return false
    }

    /**
     * Dimming sets flag bit 2 with an amount of 0.65 in night mode or 0.18 otherwise. Undimming
     * clears that bit with "and -3" and sets the amount to 0. The attributes are written back only
     * when the flags or the amount change.
     */
    @JvmStatic
    fun setDimBehind(activity: Activity?, dim: Boolean) {
        if (activity == null) return
        val win = activity.window ?: return
        val lp = win.attributes
        var flags = lp.flags
        var amount = 0.0f

        if (dim) {
            flags = flags or 2
            amount = if (ActivityUtils.isNightMode(activity)) {
                0.65f
            } else {
                0.18f
            }
        } else {
            flags = flags and -3
        }

        if (flags != lp.flags || amount != lp.dimAmount) {
            lp.flags = flags
            lp.dimAmount = amount
            win.attributes = lp
        }
    }

    /**
     * Null arguments only log an error. A non-activity context needs FLAG_ACTIVITY_NEW_TASK to
     * start an activity. While the keyguard is locked, the intent is wrapped in an immutable
     * PendingIntent with request code 10002 and set to run after unlock; FLAG_UPDATE_CURRENT makes
     * a later call replace its extras. If setting that up throws, the activity is started at once.
     */
    @JvmStatic
    fun startActivityFromSubScreen(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            AppLogger.error("PopOverUtils", "failed to startActivityFromSubScreen")
            return
        }
        if (!(context is Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val keyguard = context.getSystemService("keyguard") as KeyguardManager
        if (keyguard.isKeyguardLocked) {
            val pending = PendingIntent.getActivity(context, 10002, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val afterIntent = Intent()
            afterIntent.putExtra("showCoverToast", true)
            afterIntent.putExtra("ignoreKeyguardState", true)
            afterIntent.putExtra("afterKeyguardGone", true)
            try {
                keyguard.semSetPendingIntentAfterUnlock(pending, afterIntent)
            } catch (e: Exception) {
                AppLogger.error("PopOverUtils", "failed to semSetPendingIntentAfterUnlock in startActivityFromSubScreen $e")
                context.startActivity(intent)
            }
        } else {
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun startPopOver(activity: Activity, intent: Intent) {
        val pos = PopOverPosition.fromActivity(activity)
        startPopOverActivity(activity, intent, pos)
    }

    @JvmStatic
    fun startPopOverWithGravity(activity: Activity, intent: Intent, gravity: Int) {
        val pos = PopOverPosition()
        pos.gravity = if (gravity != 0) gravity else 8388661
        // Y is 4 for top gravity and 10 otherwise; X is not set here.
        val isTop = (pos.gravity and 48).toLong() == 48L
        pos.portraitY = if (isTop) 4 else 10
        pos.landscapeY = if (isTop) 4 else 10
        startPopOverActivity(activity, intent, pos)
    }

    /**
     * An activity supplies its own position. Any other context gets a fresh PopOverPosition, and
     * startPopOverActivity adds no depth extra for it.
     */
    @JvmStatic
    fun startPopOverFromContext(context: Context, intent: Intent) {
        if (context is Activity) {
            val activity = context as Activity
            val pos = PopOverPosition.fromActivity(activity)
            startPopOverActivity(activity, intent, pos)
        } else {
            val pos = PopOverPosition()
            startPopOverActivity(context, intent, pos)
        }
    }

    /** Starts the screen as a pop-over where the device supports it, placed from the context. */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent) = startPopOverFromContext(context, intent)

    @JvmStatic
    fun startActivity(fragment: Fragment, intent: Intent) = startPopOverFromFragment(fragment, intent)

    /**
     * The position and depth are written into the intent before the start. A missing caller depth
     * counts as 0, so the new screen gets depth 1. A caller whose configuration is already in
     * pop-over mode starts the screen without options.
     */
    fun startPopOverActivity(context: Context, intent: Intent, pos: PopOverPosition) {
        AppLogger.info("PopOverUtils", "startPopOverActivity $context $pos")
        pos.writeToIntent(intent)

        if (context is Activity) {
            val activity = context as Activity
            var depth = activity.intent?.getIntExtra("activity_depth", 0) ?: 0
            depth++
            intent.putExtra("activity_depth", depth)
        }

        if (PopOverUtils.isInPopOver(context.resources.configuration)) {
            context.startActivity(intent)
        } else {
            val options = makePopOverOptions(context, pos, false)
            context.startActivity(intent, options)
        }
    }

    /**
     * Takes the same steps as startPopOverActivity, except that options are always built with no
     * pop-over check. A null fragment context yields a plain bundle.
     */
    @JvmStatic
    fun startPopOverFromFragment(fragment: Fragment, intent: Intent) {
        val activity = fragment.activity
        val pos = PopOverPosition.fromActivity(activity)
        AppLogger.info("PopOverUtils", "startPopOverActivity $fragment $pos")
        pos.writeToIntent(intent)

        if (activity != null) {
            var depth = activity.intent?.getIntExtra("activity_depth", 0) ?: 0
            depth++
            intent.putExtra("activity_depth", depth)
        }

        val options = makePopOverOptions(fragment.context, pos, false)
        fragment.startActivity(intent, options)
    }

    @JvmStatic
    fun startPopOverForResult(activity: Activity, intent: Intent, requestCode: Int) {
        val pos = PopOverPosition.fromActivity(activity)
        startPopOverActivityForResult(activity, intent, requestCode, pos)
    }

    /**
     * Uses the same gravity defaulting as startPopOverWithGravity, then starts for a result.
     */
    @JvmStatic
    fun startPopOverForResultWithGravity(activity: Activity, intent: Intent, requestCode: Int, gravity: Int) {
        val pos = PopOverPosition()
        pos.gravity = if (gravity != 0) gravity else 8388661
        val isTop = (pos.gravity and 48).toLong() == 48L
        pos.portraitY = if (isTop) 4 else 10
        pos.landscapeY = if (isTop) 4 else 10
        startPopOverActivityForResult(activity, intent, requestCode, pos)
    }

    /**
     * The pop-over check here uses isActivityInPopOver on the activity rather than the
     * configuration.
     */
    fun startPopOverActivityForResult(activity: Activity, intent: Intent, requestCode: Int, pos: PopOverPosition) {
        AppLogger.info("PopOverUtils", "startPopOverActivityForResult $activity $requestCode $pos")
        pos.writeToIntent(intent)

        var depth = activity.intent?.getIntExtra("activity_depth", 0) ?: 0
        depth++
        intent.putExtra("activity_depth", depth)

        if (PopOverUtils.isActivityInPopOver(activity)) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            val options = makePopOverOptions(activity, pos, false)
            activity.startActivityForResult(intent, requestCode, options)
        }
    }

    /**
     * When the fragment has no activity, no depth extra is added. A null context gives plain
     * options.
     */
    @JvmStatic
    fun startPopOverFragmentForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
        val activity = fragment.activity
        val pos = PopOverPosition.fromActivity(activity)
        AppLogger.info("PopOverUtils", "startPopOverActivityForResult $fragment $requestCode $pos")
        pos.writeToIntent(intent)

        if (activity != null) {
            var depth = activity.intent?.getIntExtra("activity_depth", 0) ?: 0
            depth++
            intent.putExtra("activity_depth", depth)
        }

        pos.writeToIntent(intent)
        if (PopOverUtils.isActivityInPopOver(fragment.activity)) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            val options = makePopOverOptions(fragment.context, pos, false)
            fragment.startActivityForResult(intent, requestCode, options)
        }
    }
}
