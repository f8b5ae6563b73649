/*
 * Reacts to each change in the category name field. It logs the first user edit and enables
 * actions only when the name has a visible character. It sets the length and duplicate error
 * states, refreshes the content description and scrolls the field into view. The watcher shares
 * state with the fragment: scrollState steps 0→1→2 to tell the initial text from the user's edit,
 * textInputState records which error is shown, and mode keeps the previous length.
 * NameLengthFilter sets textInputState to 1 when input is cut, and this watcher clears it once the
 * text falls below the limit.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import com.samsung.android.app.reminder.R
import app.log2.DisplayUtils

class CategoryTextWatcher(val fragment: AddCategoryFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        // The first change is the initial text; the next one is the user's edit and is logged once.
        val scrollState = fragment.scrollState
        if (scrollState != 0) {
            // Once scrollState reaches 2, no further edit events are logged.
            if (scrollState == 1) {
                fragment.scrollState = 2
                AnalyticsHelper.logEventInternal(
                    fragment.context,
                    R.string.screen_category_detail,
                    R.string.event_share_category_name_edit,
                    null,
                    null
                )
            }
        } else {
            fragment.scrollState = 1
        }
        val strObj = s.toString()
        val activityCallback = fragment.activityCallback
        if (activityCallback != null) {
            // Line breaks, tabs and Unicode separators are stripped before the check. So text made
            // only of spaces and newlines keeps actions disabled, while a text with at least one
            // other character enables them.
            val hasName = strObj.length > 0 &&
                Regex("(\r\n|\r|\n|\n\r|\\p{Z}|\\t)").replace(strObj, "") != ""
            (activityCallback as AddCategoryActivity).setActionsEnabled(hasName)
        }
        // Clears the error below 30 characters, or at exactly 30 when the previous length was not
        // 30. For example, going from 29 to 30 clears it, but staying at 30 with mode already 30
        // keeps the state 1 that the filter set.
        if ((strObj.length < 30 || strObj.length == 30 && fragment.mode != 30) && fragment.textInputState != 0) {
            fragment.textInputState = 0
            fragment.updateInputState(0)
        }
        // Runs after the enable step so that a duplicate title wins: state 2 is shown and actions
        // are disabled even for a non-blank name.
        if (fragment.viewModel.checkDuplicateTitle(strObj) == 1) {
            fragment.textInputState = 2
            fragment.updateInputState(2)
            val activityCallback2 = fragment.activityCallback
            if (activityCallback2 != null) {
                (activityCallback2 as AddCategoryActivity).setActionsEnabled(false)
            }
        }
        val binding = fragment.binding
        if (binding != null) {
            val editText = binding.nameInput
            if (editText != null) {
                val resources = fragment.activity?.resources
                var description = ""
                if (resources != null) {
                    description = fragment.binding?.nameInput?.text.toString()
                    // A blank field falls back to the category_desc string so the field still has
                    // a spoken label.
                    if (description.isEmpty()) {
                        description = resources.getString(R.string.category_desc)
                    }
                }
                editText.contentDescription = description
            }
        }
        // Saved only after the checks above, so during each call mode still holds the previous
        // length.
        fragment.mode = strObj.length
        val binding2 = fragment.binding
        if (binding2 != null) {
            val scrollView = binding2.scrollView
            val editText2 = binding2.nameInput
            // Scrolls only when the focused field is laid out and not fully visible; the target
            // leaves the field's top 20dp below the scroll view's top.
            if (editText2.hasFocus() && editText2.height > 0 &&
                !AddCategoryFragment.isChildFullyVisible(scrollView, editText2)
            ) {
                val rect = Rect()
                editText2.getDrawingRect(rect)
                // Converts the field's rect into scroll view coordinates, which smoothScrollTo
                // expects.
                scrollView.offsetDescendantRectToMyCoords(editText2, rect)
                scrollView.smoothScrollTo(0, rect.top - DisplayUtils.dpToPx(20))
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
