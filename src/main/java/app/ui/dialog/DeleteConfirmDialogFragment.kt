/*
 * Confirms deleting reminders, with wording based on the item count, the trash setting and whether
 * the dialog was opened from the trash screen. On tablet UI the dialog is anchored to a view in
 * the host activity, the bottom navigation by default, and a layout change listener on that view
 * stays attached until dismissal. The window's x, y and gravity, plus the screen size, are saved
 * with the instance state. On restart they are reapplied only if the screen size is unchanged.
 * After recreation in multi-window mode, the dialog is hidden and setup is deferred to a delayed
 * EndAction.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import signin.SignInHelper
import app.analytics.SamsungAnalyticsHelper
import app.list.category.EndAction
import app.log2.Logger2
import app.ui.click.ClickGuard
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.ui.common.utils.WindowMetricsHelper
import androidx.appcompat.app.AlertDialog
import semcompat.semSetAnchor

class DeleteConfirmDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun updateAnchorPosition(fragment: DeleteConfirmDialogFragment, view: View) {
            val dialog = fragment.dialog
            if (dialog != null) {
                if (fragment.activity == null || !dialog.isShowing || !fragment.dialog!!.isShowing) {
                    return
                }
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                val leftOfVisibleRect = rect.left
                fragment.dialog!!.semSetAnchor(
                    ((rect.right - leftOfVisibleRect) / 2) + leftOfVisibleRect,
                    rect.bottom
                )
            }
        }
    }

    /**
     * This id is overwritten from the "anchor" argument. onDismiss uses it to find the view whose
     * listener gets removed.
     */
    var anchorViewId = R.id.bottom_nav

    var screenId = 0
    /**
     * onDismiss clears every pending callback here, including the delayed EndAction posted in
     * onStart.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the bundle passed to onCreateDialog. onStart uses it to choose between deferred and
     * immediate window setup.
     */
    var savedState: Bundle? = null
    /**
     * A single instance is kept so onDismiss can remove exactly the listener that applyWindowState
     * added.
     */
    val layoutChangeListener = DateSnoozeAlarmScheduler(this)


    /**
     * Runs only on tablet UI with a dialog. It marks a dialog as showing and tries to anchor to
     * the view. If anchoring fails, it uses the saved x, y and gravity only when the saved width
     * and height equal the current ones. A rotation from 1600x2560 to 2560x1600 therefore logs
     * "not updated" and leaves the position alone.
     */
    fun applyWindowState(dialog: Dialog?, savedState: Bundle?) {
        val activity: Activity = requireActivity()
        if (FeatureUtils2.isSemTabletUi(activity) && dialog != null) {
            ActivityLauncher.setDialogShowing(activity, true)
            val view: View? = activity.findViewById(anchorViewId)
            val anchorView: Boolean = ActivityLauncher.setDialogAnchor(dialog, view)
            ListBuilderHelper.logFlag(
                "setAnchorViewForTabletUI ",
                "DeleteConfirmDialogFragment",
                anchorView
            )
            if (!anchorView) {
                val attributes = dialog.window?.attributes
                val savedState2 = savedState
                if (attributes != null && savedState2 != null) {
                    val device = WindowMetricsHelper(this.activity)
                    val point = Point(device.widthPx(), device.heightPx())
                    val i = savedState2.getInt("widthPixel")
                    val i2 = savedState2.getInt("heightPixel")
                    if (i != point.x || i2 != point.y) {
                        Logger2.logInfo(
                            "DeleteConfirmDialogFragment",
                            "setWlpFromSavedState not updated"
                        )
                    } else {
                        attributes.x = savedState2.getInt("anchor_x")
                        attributes.y = savedState2.getInt("anchor_y")
                        // 81 is used when the bundle has no gravity entry.
                        val gravity = savedState2.getInt("gravity", 81)
                        attributes.gravity = gravity
                        ConfigLogHelper.appendAndLog(
                            StringBuilder("setWlpFromSavedState ").append(attributes.x).append(" ").append(attributes.y).append(" "), gravity, "DeleteConfirmDialogFragment"
                        )
                    }
                } else {
                    Logger2.logInfo("DeleteConfirmDialogFragment", "setWlpFromSavedState false")
                }
            }
            // The layout listener is added whether or not anchoring succeeded.
            if (view != null) {
                view.addOnLayoutChangeListener(layoutChangeListener)
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        Logger2.logInfo("DeleteConfirmDialogFragment", "onConfigurationChanged")
        // Because null is passed, after a configuration change only anchoring is tried. The
        // fallback logs "setWlpFromSavedState false".
        applyWindowState(this.dialog, null)
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        SamsungAnalyticsHelper.logEventInternal(
            context,
            screenId,
            R.string.screen_calendar_daily_delete_popup_trash,
            null,
            null
        )
        Logger2.logInfo("DoubleClickUtils", "preventDoubleClick")
        // Cancelling records the current time in ClickGuard.lastClickTime, as the
        // preventDoubleClick log line marks.
        ClickGuard.lastClickTime = System.currentTimeMillis()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var size: Int
        val isTrashScreen: Boolean
        // Without arguments, size is -1, the trash screen flag is false and the default anchor is
        // used, while screenId keeps its current value.
        if (getArguments() != null) {
            size = requireArguments().getInt("size", -1)
            isTrashScreen = requireArguments().getBoolean("trashScreen", false)
            anchorViewId = requireArguments().getInt("anchor", R.id.bottom_nav)
            screenId = requireArguments().getInt("screenId", 0)
        } else {
            anchorViewId = R.id.bottom_nav
            size = -1
            isTrashScreen = false
        }

        val context = requireContext()
        // flag is 1 when sign-in is not restricted and the "settings_reminder_trash_enable"
        // preference in "common" is on. That preference defaults to true.
        val flag = if (!SignInHelper.isRestricted()
            && context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean(
                "settings_reminder_trash_enable",
                true
            )
        ) 1 else 0
        // Moving items to trash by default applies only outside the trash screen.
        val isDefaultTrashEnabled = flag == 1 && !isTrashScreen
        // size2 maps -1 to 1 for the plural lookups. The plain strings below use the raw size, so
        // both -1 and 1 give the short question.
        val size2 = if (size == -1) 1 else size

        // Example: size 3, trash on, not the trash screen gives the move_schedule_to_trash plural
        // with 3. Size 3 with trash off gives delete_schedule_question with 3.
        val str = if (isTrashScreen) {
             context.resources.getQuantityString(R.plurals.delete_reminders_from_trash, size2, size2)
        } else if (flag == 1) {
             context.resources.getQuantityString(R.plurals.move_schedule_to_trash, size2, size2)
        } else if (size > 1) {
             context.getString(R.string.delete_schedule_question, size)
        } else {
             context.getString(R.string.delete_schedule_question_short)
        }

        Logger2.logInfo("DeleteConfirmDialogFragment", "onCreateDialog ${parentFragmentManager} $size")

        val builder = AlertDialog.Builder(context)
        builder.setMessage(str)

        // The button label and InvitationListCallback both depend on isDefaultTrashEnabled. The
        // callback also receives the raw size, which may be -1.
        builder.setPositiveButton(
            if (isDefaultTrashEnabled) R.string.delete_schedule else R.string.delete,
            InvitationListCallback(this, context, size, isDefaultTrashEnabled)
        )
        builder.setNegativeButton(R.string.cancel, IndexKeyHolder(this))
        val dialog: AlertDialog = builder.create()

        // This condition is exactly the case where isDefaultTrashEnabled is false.
        if (flag == 0 || isTrashScreen) {
            dialog.setOnShowListener(DateAlarmScheduler(dialog, context))
        }

        // Stored so onStart can tell a recreated dialog from a new one.
        this.savedState = savedInstanceState
        return dialog
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // Clears the dialog-showing mark that applyWindowState set on tablet UI.
        ActivityLauncher.setDialogShowing(activity, false)
        handler.removeCallbacksAndMessages(null)

        val activity = activity
        if (activity != null) {
            activity.findViewById<View>(anchorViewId)?.run {
                removeOnLayoutChangeListener(layoutChangeListener)
            }
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        Logger2.logInfo("DeleteConfirmDialogFragment", "onSaveInstanceState")
        val layoutParams = dialog?.window?.attributes
        val layoutParams2 = layoutParams
        // Nothing is saved when the dialog has no window. Width and height are stored so
        // applyWindowState can detect a size change.
        if (layoutParams2 != null) {
            bundle.putInt("anchor_x", layoutParams2.x)
            bundle.putInt("anchor_y", layoutParams2.y)
            bundle.putInt("gravity", layoutParams2.gravity)
            val device = WindowMetricsHelper(activity)
            val point = Point(device.widthPx(), device.heightPx())
            bundle.putInt("widthPixel", point.x)
            bundle.putInt("heightPixel", point.y)
        }
    }

    override fun onStart() {
        super.onStart()
        // A recreated dialog in multi-window mode is hidden, and EndAction(this, 1) runs 500 ms
        // later. Otherwise window state is applied at once.
        if (savedState != null && requireActivity().isInMultiWindowMode) {
            dialog?.hide()
            handler.postDelayed(EndAction(this, 1), 500L)
        } else {
            applyWindowState(dialog, savedState)
        }
    }
}
