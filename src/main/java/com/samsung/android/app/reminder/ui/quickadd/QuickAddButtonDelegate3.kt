/*
 * Watches the quick-add expand transition for a button delegate. onStartExpand saves the
 * presenter's state into a Bundle, makes sure an add controller exists, and passes it an add
 * intent. That intent carries the saved state, the quick-to-full flag and the list space id. It
 * then makes the add container visible at zero alpha. When the sheet did not end collapsed,
 * onFinishExpand hides that container, detaches and drops the controller, and removes the template
 * fragment. In every case it then redraws the bottom-menu divider, turns content accessibility
 * back on and dismisses the host sheet.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context
import android.os.Bundle
import android.view.View
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import app.log2.Logger2 as AppLog
import ui.list.util.BaseListUtils

class QuickAddButtonDelegate3(
    @JvmField val host: QuickAddBottomSheetFragment?,
    @JvmField val controller: QuickAddButtonDelegate,
) : QuickAddObserver {

    override fun onFinishExpand(isCollapsed: Boolean) {
        val listActivity = controller.activity
        ListBuilderHelper.logFlag("onFinishExpand, ", "QuickAddButtonDelegate", isCollapsed)
        // Teardown runs only when the sheet did not end collapsed; a collapsed finish keeps the
        // controller and the template fragment.
        if (!isCollapsed) {
            controller.addViewContainer.visibility = View.GONE
            val addDelegate = controller.addController
            if (addDelegate != null) {
                addDelegate.detach(true)
            }
            // The reference is cleared after detach, so no later call reuses the detached
            // controller.
            controller.addController = null
            val fragmentManager = controller.activity.supportFragmentManager
            val addFragment = controller.getTemplateFragment()
            if (addFragment != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.remove(addFragment)
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state, but that removal is then left out of the saved state.
                fragmentTransaction.commitAllowingStateLoss()
            }
            listActivity.clearAddViewDelayed(true)
            listActivity.setContentAccessibility(false)
        }
        val addFragment2 = controller.getTemplateFragment()
        if (addFragment2 != null && addFragment2.isAdded()) {
            val bottomMenu = addFragment2.bottomMenu
            if (bottomMenu != null && bottomMenu.menuEnabled) {
                bottomMenu.dividerButtonLayout.invalidate()
            }
        }
        listActivity.setContentAccessibility(true)
        if (host != null) {
            host.dismiss(false)
        }
    }

    override fun onStartExpand() {
        val expandView = controller.addViewContainer
        AppLog.i("QuickAddButtonDelegate", "onStartExpand")
        val hostFragment = host
        if (hostFragment != null) {
            val context = hostFragment.getContext()
            // The list text is refreshed only when a context exists and a boolean preference in
            // the named private preferences file is true; it defaults to false.
            if (context != null && context
                    .getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
                    .getBoolean("settings_quick_add_remove_times_from_reminder", false)
            ) {
                hostFragment.addListAdapter.refreshContentsText()
            }
        }
        val outState = Bundle()
        val presenter = controller.presenter
        if (presenter != null) {
            presenter.onSaveInstanceState(outState)
        }
        // This runs before addController is read below, so the intent has a controller to go to.
        controller.ensureAddController()
        val activity = controller.activity
        val intent = BaseListUtils.createAddIntentWithDefaults(
            activity, null, null, null, null, null
        )
        intent.putExtras(outState)
        intent.putExtra("isFromQuickAddToFull", true)
        intent.putExtra("list_space_id", controller.listSpaceId)
        val addDelegate = controller.addController
        if (addDelegate != null) {
            addDelegate.updateFromIntent(intent, false)
        }
        // At alpha 0 the container is laid out and visible but cannot be seen until something
        // raises its alpha.
        expandView.alpha = 0.0f
        expandView.visibility = View.VISIBLE
    }
}
