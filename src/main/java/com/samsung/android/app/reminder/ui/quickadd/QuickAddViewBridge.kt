/*
 * Connects the shared group and condition UI logic of GroupShareUtils to the quick-add bottom
 * sheet. Every override reads or changes the fragment's state: the add button, voice mode, input
 * dialog, scroll views, list adapter and the presenter's reminder. Scroll requests go through
 * post, so they run on a later pass of the UI loop. On pause it passes the new reminder's uuid to
 * the list screen for highlighting.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.text.TextUtils
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.list.AppBarListActivity
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType
import app.groupshare.GroupShareUtils
import app.util4.BooleanLog
import app.util4.IntLog

class QuickAddViewBridge(
    val fragment: QuickAddBottomSheetFragment
) : GroupShareUtils() {

    override fun getMaxCount(): Int {
        // A null or non-Int maxCount value becomes 0.
        return fragment.maxCount.value as Int? ?: 0
    }

    /**
     * True only when the presenter's reminder has group type 2. A missing presenter or reminder
     * gives false.
     */
    override fun isLoading(): Boolean {
        val d = fragment.viewImpl.presenter
        if (d != null) {
            val reminder = (d as AddPresenterImpl).model.reminder
            if (reminder != null && reminder.groupType == 2) {
                return true
            }
        }
        return false
    }

    override fun isCompact(): Boolean {
        val dialog = fragment.inputMethodDialog
        return dialog != null && dialog.isShowing()
    }

    /**
     * Voice mode counts as ready even when the add button is missing or disabled.
     */
    override fun isReady(): Boolean {
        val addButton = fragment.addButton
        return (addButton != null && addButton.isEnabled()!!) || fragment.isVoiceMode()
    }

    override fun isEditable(): Boolean {
        return fragment.isVoiceMode()
    }

    /**
     * In voice mode the button state is left alone. Otherwise it is only set when it differs from
     * the requested state.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        if (fragment.isVoiceMode()) return
        val addButton = fragment.addButton
        if (addButton == null || addButton.isEnabled()!! != enabled) {
            val addButton2 = fragment.addButton
            if (addButton2 != null) {
                addButton2.setEnabled(enabled)
            }
        }
    }

    /**
     * Both listeners go through DebouncedClickListener. The primary one uses id 1 with
     * DateTimeConditionAction, the secondary one id 2 with ResetSheetAction.
     */
    override fun createPrimaryClickListener(): android.view.View.OnClickListener {
        val clickAction = DateTimeConditionAction(fragment)
        return DebouncedClickListener(fragment, 1, clickAction)
    }

    override fun createSecondaryClickListener(): android.view.View.OnClickListener {
        val clickAction = ResetSheetAction(fragment)
        return DebouncedClickListener(fragment, 2, clickAction)
    }

    /**
     * A null scroll view skips the scroll.
     */
    override fun onViewAttached(targetView: android.view.View?) {
        fragment.editorAreaTextScrollView?.post(
            ScrollToViewRunnable(targetView, fragment)
        )
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        fragment.bottomVisible = isVisible
    }

    override fun isVisible(): Boolean = fragment.bottomVisible

    /** Nothing restarts with the host: the sheet keeps its state while the activity is paused. */
    override fun onResume() {
    }

    /**
     * Resets by selecting an empty template with an empty item list.
     */
    override fun onReset() {
        val listener = fragment.templateListener
        if (listener != null) {
            listener.onTemplateSelected("", java.util.ArrayList<Any>())
        }
    }

    /**
     * Acts only for a reminder that has a uuid and when the button delegate and list fragment
     * exist.
     */
    override fun onPause() {
        val d = fragment.viewImpl.presenter
        val reminder = if (d != null) {
            (d as AddPresenterImpl).model.reminder
        } else null

        val buttonDelegate = fragment.buttonDelegate
        if (buttonDelegate != null) {
            val listActivity = buttonDelegate.owner.activity
            if (reminder != null && !TextUtils.isEmpty(reminder.uuid)) {
                // Without a list fragment there is nothing to highlight, so the method returns.
                val listFragment = listActivity.listFragment ?: return
                val uuid = reminder.uuid
                // Leave selection mode before highlighting the newly added reminder
                if (!TextUtils.isEmpty(uuid) && listFragment.multiSelectHelper.isSelectionMode) {
                    listFragment.multiSelectHelper.stop()
                }
                listFragment.newReminderUuid = uuid
                listFragment.recyclerView?.setNewReminderAnimated(!TextUtils.isEmpty(uuid))
            }
        }
    }

    override fun onModeChanged(mode: Int) {
        fragment.updateAccessibilityStates(mode)
    }

    override fun onFocusChanged(isFocused: Boolean) {
        fragment.editorAreaTextScrollView.scrollingEnabled = isFocused
    }

    /**
     * Scrolls the option area vertically by dy pixels; positive moves content up.
     */
    override fun onPageSelected(dy: Int) {
        IntLog.logInt(dy, "scrollOptionCondition: ", "QuickAddBottomSheetFragment")
        fragment.optionAreaScrollView.smoothScrollBy(0, dy)
    }

    override fun onRelease() {
        fragment.editorAreaTextScrollView?.post(
            ScrollToBottomRunnable(fragment)
        )
    }

    /**
     * Date-time entities toggle the time widget (first argument true). Map addresses and in/out
     * suggestions toggle the place widget (false). Other types change nothing.
     */
    override fun onEntityChanged(type: EntityType?, enabled: Boolean) {
        if (type != null) {
            when (type) {
                EntityType.DATE_TIME -> {
                    BooleanLog.logBoolean("updateConditionView, set dateTimeCondition: ", "QuickAddBottomSheetFragment", enabled)
                    fragment.addListAdapter.updateWidgetState(true, enabled)
                }
                EntityType.MAP_ADDRESS,
                EntityType.REMINDER_IN_OUT_SUGGESTION -> {
                    BooleanLog.logBoolean("updateConditionView, set placeCondition: ", "QuickAddBottomSheetFragment", enabled)
                    fragment.addListAdapter.updateWidgetState(false, enabled)
                }
                else -> {}
            }
        }
    }

    /**
     * Selecting stops any auto-save progress and makes sure the add button is enabled. Deselecting
     * does nothing.
     */
    override fun onSelectionChanged(selected: Boolean) {
        if (selected) {
            fragment.stopAutoSaveProgress()
            val addButton = fragment.addButton
            if (addButton == null || !addButton.isEnabled()!!) {
                val addButton2 = fragment.addButton
                if (addButton2 != null) {
                    addButton2.setEnabled(true)
                }
            }
        }
    }
}
