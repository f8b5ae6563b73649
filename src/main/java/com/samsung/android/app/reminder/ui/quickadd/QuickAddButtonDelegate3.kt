package com.samsung.android.app.reminder.ui.quickadd

import android.os.Bundle
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import app.log2.Logger2 as AppLog
import ui.list.util.BaseListUtils

/**
 * Observer that swaps quick add for the full add screen when the expand animation starts and
 * finishes.
 */
class QuickAddButtonDelegate3(
    private val host: QuickAddBottomSheetFragment?,
    private val controller: QuickAddButtonDelegate,
) : QuickAddObserver {

    override fun onFinishExpand(isCollapsed: Boolean) {
        val listActivity = controller.getListActivity()
        ListBuilderHelper.logFlag("onFinishExpand, ", "QuickAddButtonDelegate", isCollapsed)
        // A false flag means the expansion completed: the expand view is hidden, the add delegate
        // detached and cleared, and the add fragment removed.
        if (!isCollapsed) {
            controller.getExpandView().visibility = 8
            val addDelegate = controller.getAddDelegate()
            if (addDelegate != null) {
                addDelegate.detach(true)
            }
            controller.setAddDelegate(null)
            val fragmentManager = controller.getActivity().supportFragmentManager
            val addFragment = controller.findAddFragment()
            if (addFragment != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.remove(addFragment)
                fragmentTransaction.commitAllowingStateLoss()
            }
            listActivity.clearAddViewDelayed(true)
            listActivity.setContentAccessibility(false)
        }
        // Looked up again because the fragment may have been removed just above; the bottom menu
        // is only redrawn while still added.
        val addFragment2 = controller.findAddFragment()
        if (addFragment2 != null && addFragment2.isAdded()) {
            val bottomMenu = addFragment2.getBottomMenu()
            if (bottomMenu != null && bottomMenu.getMenuEnabled()) {
                bottomMenu.getDividerButtonLayout().invalidate()
            }
        }
        // Accessibility is always re-enabled here, so the false set above holds only until this
        // line.
        listActivity.setContentAccessibility(true)
        if (host != null) {
            host.dismiss(false)
        }
    }

    override fun onStartExpand() {
        val expandView = controller.getExpandView()
        AppLog.i("QuickAddButtonDelegate", "onStartExpand")
        val hostFragment = host
        if (hostFragment != null) {
            val context = hostFragment.getContext()
            if (context != null && context
                    .getSharedPreferences("com.samsung.android.app.reminder_preferences", 0)
                    .getBoolean("settings_quick_add_remove_times_from_reminder", false)
            ) {
                hostFragment.getAddListAdapter().refreshContentsText()
            }
        }
        // Presenter state is saved into the bundle before the intent is built, so the full screen
        // receives the typed input.
        val outState = Bundle()
        val presenter = controller.getAddPresenter()
        if (presenter != null) {
            presenter.saveState(outState)
        }
        controller.prepareTransition()
        val activity = controller.getActivity()
        val intent = BaseListUtils.createAddIntentWithDefaults(
            activity, null, null, null, null, null
        )
        intent.putExtras(outState)
        intent.putExtra("isFromQuickAddToFull", true)
        intent.putExtra("list_space_id", controller.getListSpaceId())
        val addDelegate = controller.getAddDelegate()
        if (addDelegate != null) {
            addDelegate.updateFromIntent(intent, false)
        }
        // The expand view is made visible at zero alpha so it can be faded in without a pop.
        expandView.alpha = 0.0f
        expandView.visibility = 0
    }
}
