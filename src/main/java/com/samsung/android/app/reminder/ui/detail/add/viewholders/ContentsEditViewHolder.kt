/*
 * Shared base for reminder rows whose contents are edited in an AddSubContentsEditText. Subclasses
 * bind a Contents item and react to edit-mode changes. This class handles caret placement, hint
 * and link setup, backgrounds, padding and a length cap. Whether a group is restricted comes from
 * conditionType, which is read live from the presenter's model and not from the stored groupType.
 * The action container is shown only for restricted groups in edit mode, and the follow-up work
 * for that change is posted through runnables.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import com.samsung.android.app.reminder.ui.detail.add.utils.SelectionFocusUtils

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.TooltipCompat
import app.linkify.EntityExtractors
import app.log2.ActivityUtils2
import app.text.locale.LocaleUtils
import app.reminder.settings.PresenterRunnable
import alarm.subscreen.ViewHolderClickListener
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.KeyboardUtils
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.ui.common.utils.EditTextUtils
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.OnSelectionChangedListener
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils

abstract class ContentsEditViewHolder : BaseReminderViewHolder {

    var actionContainer: FrameLayout? = null
    lateinit var textView: AddSubContentsEditText

    var mode: Int = 0
    @JvmField
    var contents: Contents? = null

    /**
     * Caret offset waiting to be used by requestCursorFocus. -1 means there is none, and the value
     * is reset to -1 once it is used.
     */
    @JvmField var pendingSelection = -1
    var contentsPosition: Int = -1

    /** Group type of the reminder the row was last bound with. */
    var groupType: Int = 0

    /** The reminder's group type: restricted (group type 2) contents have a length limit and no hint. */
    val conditionType: Int
        get() = (presenter as? AddPresenterImpl)?.model?.groupType ?: 0

    override fun restoreSelection() {
        if (this::textView.isInitialized) {
            SelectionFocusUtils.saveSelectionAndClearFocus(textView, contentsPosition, presenter)
        }
    }

    override fun setSelectionChangedListener(listener: OnSelectionChangedListener?) {
        textView.setOnSelectionChangedListener(listener)
    }

    constructor(initView : View) : super(initView)

    abstract fun bindContents(item: Contents, position: Int, query: String?)

    abstract fun onEditModeChanged(state: Boolean, needAnim: Boolean)

    /**
     * Only applies to restricted groups outside mode 2. A single inserted newline or tab always
     * passes, and an empty field is never trimmed. Once the total of all contents reaches the
     * resource limit, the field keeps maxCount - total + curCount - 1 characters. For example,
     * with a limit of 100, a total of 103 and 10 characters here, 100 - 103 + 10 - 1 = 6, so the
     * first 6 characters stay and the caret moves to the end. If the result is negative, only the
     * toast appears.
     */
    fun limitInputLength(start: Int, count: Int, s: CharSequence) {
        if (mode != 2 && AddUtils.isRestrictedType(conditionType)) {
            val maxCount = itemView.context.resources.getInteger(R.integer.maximum_number_of_input_text_character_length)

            val total = AddUtils.getTotalLength(adapter.contentsList)
            val curCount = textView.length()

            val isKeypadInputs: Boolean = count == 1 && (
                            s[start] == '\n' || s[start] == '\t' )

            if (!isKeypadInputs && total >= maxCount && curCount != 0) {
                ActivityUtils2.showToastFromResource(R.string.limit_characters_msg,
                        itemView.context.applicationContext)
                val exceededCount = (maxCount - total) + curCount - 1

                if (exceededCount >= 0) {
                    val limited = s.subSequence(0, exceededCount)
                    textView.setText(limited)
                    textView.setSelection(textView.length())
                }
            }
        }
    }

    /**
     * Returns no padding while the adapter is editing with the group header shown. Otherwise it
     * returns the add-page horizontal margin.
     */
    fun getHorizontalPadding(): Int {
        return if (adapter.isEditing && !adapter.isGroupHeaderHidden) DEFAULT_VALUE else
            itemView.resources.getDimensionPixelSize(R.dimen.add_page_horizontal_margin)
    }

    /**
     * Passing -1 uses pendingSelection if it lies within 0..length, or else the end of the text.
     * Any other negative value does nothing. If isFirstLine is true, the caret goes to 0 anyway.
     * For example, with pendingSelection 3 and 5 characters, requestCursorFocus(-1, false) puts
     * the caret at 3.
     */
    fun requestCursorFocus(newPos2: Int, isFirstLine: Boolean) {
        var newPos = newPos2
        if (newPos == -1) {
            newPos = if (pendingSelection > -1 && pendingSelection <= textView.length())
                // apply returns the old value while its block clears the field, so the pending
                // offset is used only once.
                pendingSelection.apply { pendingSelection = -1 } else textView.length()
        }
        if (newPos >= 0) {
            var position = 0
            if (!isFirstLine) {
                position = newPos
            }
            textView.requestFocus()
            textView.setSelection(position)
            textView.onSelectionChanged(textView.selectionStart, textView.selectionEnd)
            KeyboardUtils.showKeyboard(textView)
        }
    }

    fun setContainerBackground(v: View, isEdit: Boolean) {
        if (isEdit) {
            v.background = itemView.context.getDrawable(R.drawable.bg_input_box)
        } else {
            v.background = itemView.context
                    .getDrawable(R.drawable.ftr_detail_page_add_note_bg_not_edit_mode)
        }
    }

    /**
     * Restricted groups get no hint and no link setup. For other groups, the field is passed to
     * EntityExtractors when it has a context, and the hint is set only when hintText is not empty,
     * so a null or empty hint leaves the current hint in place.
     */
    fun setPlaceholderText(hintText: String?, isEditState: Boolean) {
        if (AddUtils.isRestrictedType(conditionType)) {
            EditTextUtils.clearHint(textView)
        } else {
            val display = textView
            val callback = TextViewLayoutRefresher()
            val context = display.context
            if (context != null) {
                EntityExtractors.from(context, true).linkify(display, callback)
            }
            if (hintText != null && hintText.isNotEmpty()) {
                EditTextUtils.setHintText(textView, isEditState, hintText, true)
            }
        }
    }

    /**
     * Returns true only when the container exists and its visibility actually changes. When
     * canCreate is set, onEnabledChanged(false) is sent before the change. A shown container gets
     * a click listener, a tooltip and a ReminderListCallback posted on its parent. A hidden
     * container loses its click listener. A PresenterRunnable is posted in both cases.
     */
    fun setActionContainerVisibility(canCreate: Boolean, isInEditMode: Boolean): Boolean {
        return actionContainer?.let {
            val visibility = if (AddUtils.isRestrictedType(conditionType) && isInEditMode) View.VISIBLE else View.GONE
            if (it.visibility != visibility) {
                if (canCreate) {
                    adapter.adapterCallback.addView.addViewCallback.onEnabledChanged(false)
                }
                it.visibility = visibility
                if (it.visibility == View.VISIBLE) {
                    it.setOnClickListener(ViewHolderClickListener(this, 1))
                    val p = (it.parent as View)
                    p.post(ReminderListCallback(p, this, it))
                    TooltipCompat.setTooltipText(it,
                            itemView.context.getString(R.string.emoji_view_button))
                } else {
                    it.setOnClickListener(null)
                }

                val runnable = PresenterRunnable(this, 1)
                it.post(runnable)
                true
            } else false
        } ?: false
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The runnable runs synchronously after the four flags are set, so it already sees the new
         * editable state.
         */
        @JvmStatic
        fun setEditableState(editText : AddSubContentsEditText, editable: Boolean, runnable: Runnable) {
            editText.isFocusableInTouchMode = editable
            editText.isFocusable = editable
            editText.isCursorVisible = editable
            editText.setShowSoftInputOnFocus(editable)
            runnable.run()
        }
    }
}
