/*
 * Runs when the quick-add sheet is submitted or restored. It clears QuickAddFlags.enabled, can
 * restore the quick-add button and reapplies the divider constraints. It then builds an Intent of
 * quick-add extras from the owner's text, the activity title, the pending date text, and the list
 * presenter's condition type and space category. AddUtils turns that Intent into a reminder. Its
 * group, space, favorite, alarm and dates are copied into the editor's model reminder, which is
 * then rebound. Last, it rebuilds the host's QuickAddTransitionAnimator and picks an enter path
 * from showLayout and from whether the soft keyboard should show.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.AnimatorSet
import android.content.Intent
import android.view.View
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils

class QuickAddSubmitAction(
    private val host: QuickAddBottomSheetFragment,
    private val showLayout: Boolean,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // The flag is cleared before any delegate work, so it is off even when the host has no
        // button delegate.
        QuickAddFlags.enabled = false
        val delegate2 = host.buttonDelegate
        val showLayoutFlag = showLayout
        if (delegate2 != null) {
            val owner = delegate2.owner
            // Only when showLayout is set does the button become clickable, focusable, fully
            // opaque and visible again.
            if (showLayoutFlag) {
                val quickAddButton = owner.quickAddLayout
                quickAddButton.isClickable = true
                quickAddButton.isFocusable = true
                quickAddButton.alpha = 1.0f
                quickAddButton.visibility = View.VISIBLE
            }
            val divider = owner.activity.findViewById<View>(R.id.divider_2_line)
            if (divider != null) {
                LayoutParamsUtils.applyConstraintParams(divider, QuickAddInsetsApplier(owner))
            }
            val fragment = owner.quickAddFragment
            if (fragment != null) {
                val result = Intent()
                val textInput = owner.editText
                // This defaults to an empty string, so the extra is never null when there is no
                // edit text or its text is null.
                var inputText = ""
                if (textInput != null) {
                    val textValue = textInput.text?.toString() ?: ""
                    inputText = textValue
                }
                result.putExtra("quick_add_text", inputText)
                val listActivity = owner.activity
                result.putExtra("quick_add_label", listActivity.getTitle())
                    .putExtra("quick_add_date_text", owner.pendingText)
                    .putExtra("quick_add_place_text", null as String?)
                    .putExtra("quick_add_is_car_alarm", false)
                    .putExtra("list_condition_type", listActivity.presenter!!.conditionType)
                val conditionType = listActivity.presenter!!.conditionType
                // Condition type 1 or 2 asks for a default time, 4 asks for a place and 3 marks
                // the reminder important. For example, type 4 sets only the place flag to true.
                result.putExtra(
                    "add_reminder_need_to_set_default_time",
                    conditionType == 1 || conditionType == 2
                )
                    .putExtra(
                        "add_reminder_need_to_set_place",
                        listActivity.presenter!!.conditionType == 4
                    )
                    .putExtra(
                        "add_reminder_category_important",
                        listActivity.presenter!!.conditionType == 3
                    )
                    .putExtra("quick_add_is_support_repetition", owner.validateRepeat(false))
                val selectedCategory = listActivity.presenter!!.spaceCategory
                if (selectedCategory != null) {
                    result.putExtra("spaceId", selectedCategory.spaceId)
                    result.putExtra("groupId", selectedCategory.groupId)
                    // The group type is stored on the owner as well as in the intent.
                    owner.groupType = selectedCategory.type
                    result.putExtra("groupType", selectedCategory.type)
                }
                val quickFragment = fragment
                val isVoiceMode = quickFragment.isVoiceMode()
                // The place condition opens only outside voice mode, and only when consumeBackKey
                // returns false; in that case the option area is updated before the place picker
                // opens.
                if (!isVoiceMode && result.getBooleanExtra("add_reminder_need_to_set_place", false)) {
                    val addListAdapter = quickFragment.addListAdapter
                    addListAdapter.entryPoint = 10
                    if (!quickFragment.consumeBackKey()) {
                        QuickAddBottomSheetFragment.updateOptionArea(
                            2, 4,
                            quickFragment, false
                        )
                        quickFragment.viewImpl.openPlaceCondition()
                    }
                }
                // The intent built above is read back here; a null result leaves the editor's
                // reminder unchanged.
                val addReminder = AddUtils.createReminderFromIntent(
                    quickFragment.context,
                    result
                )
                if (addReminder != null) {
                    val presenter = quickFragment.viewImpl.presenter
                    if (presenter != null) {
                        val reminder = (presenter as AddPresenterImpl).model.reminder
                        if (reminder != null) {
                            val groupType = reminder.groupType
                            // A nonzero group type already on the editor reminder is kept, and
                            // only 0 is overwritten. Group, space, favorite, alarm and dates are
                            // always replaced.
                            if (groupType == 0) {
                                reminder.groupType = addReminder.groupType
                            }
                            reminder.groupId = addReminder.groupId
                            reminder.spaceId = addReminder.spaceId
                            reminder.favorite = addReminder.favorite
                            reminder.setAlarmTime(addReminder.alarmTime)
                            reminder.setDates(addReminder.dates)
                            if (reminder.groupType == 2) {
                                quickFragment.updateAccessibilityStates(2)
                            }
                            // Either an alarm time or dates is enough to switch the editor to the
                            // TIME condition.
                            if (reminder.alarmTime != null || reminder.dates != null) {
                                quickFragment.viewImpl.setConditionType(
                                    AddContract.ConditionType.TIME
                                )
                            }
                            quickFragment.bindReminderToEditor()
                        }
                    }
                }
            }
        }
        // This is computed before the animator is built because the branches below depend on it.
        host.sipShown = host.shouldShowSip()
        val bottomSheetRoot = host.rootView
        val animator = QuickAddTransitionAnimator()
        animator.contentView = bottomSheetRoot.findViewById(R.id.root)!!
        animator.frameView = bottomSheetRoot.findViewById(R.id.bottom_sheet_content)!!
        animator.toolbarView = bottomSheetRoot.findViewById(R.id.bottom_sheet_content)!!
        // The eight floats are the x/y radius pairs of four corners, as GradientDrawable expects;
        // all zeros means square corners until real radii are resolved.
        animator.startRadii = FloatArray(8) { 0.0f }
        animator.endRadii = FloatArray(8) { 0.0f }
        animator.reversed = true
        animator.animatorSet = AnimatorSet()
        animator.reset()
        host.transitionAnimator = animator
        // Without the keyboard, the view layouts are reset at once.
        if (!host.sipShown) {
            animator.resetViewLayouts()
        }
        // There are three paths. With showLayout, it sets up the enter transition, resets layouts,
        // requests focus and returns the result of posting the fading update. Otherwise, if the
        // keyboard is shown, it starts the transition animation on the root. Otherwise it only
        // sets up the enter transition.
        if (showLayoutFlag) {
            host.setupEnterTransition()
            host.transitionAnimator?.resetViewLayouts()
            host.addListAdapter.isFocusRequested = true
            val scrollContainer = host.editorAreaTextScrollView
            // This returns post's Boolean rather than Unit; setEditorScrollFading runs later from
            // the scroll view's message queue.
            return scrollContainer.post { host.setEditorScrollFading() }
        } else if (host.sipShown) {
            host.rootView.startAnimation(host.createTransitionAnimation(true))
        } else {
            host.setupEnterTransition()
        }
        return Unit
    }
}
