/*
 * Serves two roles for one component object. As an Rx mapper it treats the component as a function
 * and returns the stream it produces. As a navigation bar listener it treats the component as the
 * add screen's bottom menu. Bottom menu items log analytics by menu state, some disable a bottom
 * menu item against repeated taps, and then complete, save, switch group type, share, copy or open
 * the delete dialog through the fragment's presenter and view.
 */
package com.samsung.android.app.reminder.ui.detail.add

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.os.Bundle
import android.view.MenuItem
import app.ui.click.ClickGuard
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryUtils
import androidx.appcompat.app.AlertDialog
import app.log2.AppLogger
import io.reactivex.functions.Function as Mapper
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener as MenuItemSelectedListener
import io.reactivex.ObservableSource as StreamSource
import kotlin.jvm.functions.Function1 as TransformFunction
import app.reminder.attachment.TrashItem

/**
 * component is typed Any because each role casts it differently; a component of the wrong type
 * throws ClassCastException in the role it does not fit.
 */
class MenuItemSelectListener(
    @JvmField val component: Any
) : Mapper<Any, Any>, MenuItemSelectedListener {

    /**
     * The function's result must be an ObservableSource; anything else fails the cast.
     */
    override fun apply(input: Any): Any {
        @Suppress("UNCHECKED_CAST") val function = component as TransformFunction<Any, Any>
        return function.invoke(input) as StreamSource<*>
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val bottomMenu = component as AddBottomMenu
        val host = bottomMenu.fragment.getAddView()
        val context = bottomMenu.context
        // A second tap within 400 ms is ignored, and returning false leaves the item unselected in
        // the bar.
        if (ClickGuard.isDoubleClick(400L)) {
            AppLogger.error("AddBottomMenu", "not to handle doubleClick!!!")
            return false
        }
        val id = item.itemId
        // Default screen id for analytics. The delete branch overrides it for states 2 and 4, and
        // the repeat branch reads it unchanged.
        var screenId = 2131953270
        when (id) {
            2131363399 -> {
                AnalyticsHelper.logEventWithDetail(context, 2131953270, 2131952405, null, null)
                val completeItem = bottomMenu.dateItem
                if (completeItem != null) {
                    completeItem.isEnabled = false
                }
                // State 2 asks for confirmation: the positive button uses
                // DiscardDialogClickListener, and the negative one logs and dismisses through
                // DialogDismissListener2.
                if (bottomMenu.state == 2) {
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle(2131953880)
                    val message = context.getString(2131953878)
                    builder.setMessage(message)
                    builder.setPositiveButton(
                        2131953876,
                        DiscardDialogClickListener(bottomMenu)
                    )
                    builder.setNegativeButton(2131953578, DialogDismissListener2(bottomMenu))
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    // In other states the reminder is marked completed in the model and the
                    // repository at once. With no reminder only an error is logged, while dateItem
                    // stays disabled.
                    val fragment = host.fragment as AddFragment
                    val presenter = fragment.getAddView().presenter as AddPresenterImpl
                    val actionHandler = presenter.permissionHelper.value as AddDependencies
                    val reminder = presenter.model.reminder
                    if (reminder == null) {
                        AppLogger.error(
                            "ReminderActionHandler",
                            "reminder is null, hence return without complete item"
                        )
                    } else {
                        actionHandler.addModel.isCompleted = true
                        ReminderRepositoryUtils.completeReminder(actionHandler.reminderRepo, reminder)
                        val addView = actionHandler.addView as AddViewImpl
                        // The message is shown only while the view's fragment is attached to an
                        // activity.
                        if (addView.fragment.activity != null) {
                            AppLogger.info("AddViewImpl", "showCompleteMessage " + reminder.uuid)
                            addView.showCompleteMessage(false)
                        } else {
                            AppLogger.error("AddViewImpl", "failed to showCompleteMessage false")
                        }
                    }
                }
            }
            2131363411 -> {
                // Only the analytics event depends on state; saveReminder runs in every state.
                if (bottomMenu.state == 4) {
                    AnalyticsHelper.logEventWithDetail(context, 2131953267, 2131952427, null, null)
                } else {
                    AnalyticsHelper.logEventWithDetail(context, 2131953264, 2131952413, null, null)
                }
                val timeItem = bottomMenu.timeItem
                if (timeItem != null) {
                    timeItem.isEnabled = false
                }
                host.saveReminder()
            }
            2131363404 -> {
                AnalyticsHelper.logEventWithDetail(
                    context,
                    if (bottomMenu.state == 2) 2131953264 else screenId,
                    2131952407,
                    null,
                    null
                )
                val repeatItem = bottomMenu.repeatItem
                if (repeatItem != null) {
                    repeatItem.isEnabled = false
                }
                val fragment = host.fragment as AddFragment
                val presenter = fragment.getAddView().presenter as AddPresenterImpl
                val groupType = presenter.model.groupType
                val addView = fragment.getAddView()
                // Group type 2 switches the view to 3, and any other value to 0. The view callback
                // is told, and every adapter row is rebound so the change shows.
                val repeatSubGroupType = if (groupType == 2) 3 else 0
                addView.groupType = repeatSubGroupType
                addView.viewCallback.updateGroupType(repeatSubGroupType)
                val adapter = fragment.listAdapter
                adapter.isConditionUpdatePending = false
                adapter.notifyItemRangeChanged(
                    0,
                    adapter.itemCount
                )
            }
            2131363412 -> {
                val fragment = host.fragment as AddFragment
                val presenter = fragment.getAddView().presenter as AddPresenterImpl
                val model = presenter.model
                if (model.reminder == null) {
                    AppLogger.error(
                        "AddPresenter",
                        "reminder is null, hence return without shareReminder"
                    )
                } else {
                    // Sharing is posted on the presenter's main handler, 150 ms later for
                    // reminders opened from the calendar and at once otherwise; a missing reminder
                    // only logs.
                    val delayTime: Long = if (model.isFromCalendar) {
                        150L
                    } else {
                        0L
                    }
                    presenter.mainHandler.postDelayed(ShareReminderRunnable(presenter), delayTime)
                }
            }
            2131363400 -> {
                val state = bottomMenu.state
                if (state == 2) {
                    AnalyticsHelper.logEventWithDetail(context, 2131953264, 2131952313, null, null)
                } else if (state == 4) {
                    AnalyticsHelper.logEventWithDetail(context, 2131953267, 2131952424, null, null)
                }
                val fragment = host.fragment as AddFragment
                val presenter = fragment.getAddView().presenter as AddPresenterImpl
                val reminder = presenter.model.reminder
                if (reminder == null) {
                    AppLogger.error(
                        "AddPresenter",
                        "reminder is null, hence return without shareReminder"
                    )
                } else {
                    val addFragment = (presenter.addView as AddViewImpl).fragment
                    // The copy request goes to the parent fragment manager as a fragment result
                    // carrying action copy and whether the reminder is a TrashItem; a fragment
                    // that is not added sends nothing.
                    if (addFragment.isAdded && addFragment is AddFragment) {
                        val bundle = Bundle()
                        bundle.putString("action", "copy")
                        bundle.putBoolean("is_trash", reminder is TrashItem)
                        addFragment.parentFragmentManager.setFragmentResult("AddFragment", bundle)
                    }
                }
            }
            2131363401 -> {
                val state = bottomMenu.state
                val eventId: Int
                // State 2 and state 4 each pick their own event and screen id; every other state
                // keeps the default screen id.
                if (state != 2) {
                    if (state != 4) {
                        eventId = 2131952406
                    } else {
                        eventId = 2131952423
                        screenId = 2131953267
                    }
                } else {
                    eventId = 2131952083
                    screenId = 2131953264
                }
                AnalyticsHelper.logEventWithDetail(context, screenId, eventId, null, null)
                bottomMenu.showAnchorDeleteDialog()
            }
        }
        // Every id handled above reaches this point and returns false. Only these two ids go to
        // the fragment's onOptionsItemSelected and return true.
        if (id != 2131361876 && id != 2131361888) {
            return false
        }
        val fragment = host.fragment as AddFragment
        fragment.onOptionsItemSelected(item)
        return true
    }
}
