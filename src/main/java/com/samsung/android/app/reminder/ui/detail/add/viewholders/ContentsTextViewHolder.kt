/*
 * Concrete text row for a reminder's contents. It acts as the field's TextWatcher and as the
 * container's click listener. bind sets padding, background and the watcher. bindContent,
 * bindDisabled and bindPending switch the row between editable, disabled and
 * read-only-but-clickable states. Each text change is copied into the bound Contents, refreshes
 * the presenter's empty state and is then checked against the length cap.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.list.category.ShowKeyboardRunnable
import ui.addreminder.AddReminderListener as AddPresenter
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.common.view.RoundedFrameLayout
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.ViewModeChangeListener

class ContentsTextViewHolder : ContentsEditViewHolder, TextWatcher, View.OnClickListener {

    lateinit var containerLayout: RoundedFrameLayout

    constructor(view: View) : super(view)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // The model is updated in onTextChanged; nothing more is needed here.
    }

    override fun bind(reminder: Reminder, position: Int, presenter: AddPresenter,
                      callback: ViewModeChangeListener, adapter: AddListAdapter) {
        super.bind(reminder, position, presenter, callback, adapter)
        val hOffset = getHorizontalPadding()
        val vOffset = itemView.resources.getDimensionPixelSize(R.dimen.add_page_vertical_margin)
        containerLayout.setPaddingRelative(hOffset, vOffset, hOffset, vOffset)
        setContainerBackground(containerLayout, adapter.isEditing)
        textView.visibility = View.VISIBLE
        // Any earlier registration is removed first, so this holder is added as a TextWatcher once.
        textView.removeTextChangedListener(this)
        textView.addTextChangedListener(this)
    }

    override fun bindContent(reminder: Reminder?) {
        containerLayout.isClickable = true
        containerLayout.setOnClickListener(this)
        setEditableState(textView, true,
                KeyListenerRunnable(this, 0))
        if (reminder != null) {
            groupType = reminder.groupType
        }
    }

    override fun bindDisabled(reminder: Reminder?) {
        containerLayout.isClickable = false
        setEditableState(textView, false,
                DispatchRunnable(this, 0))
    }

    /**
     * Unlike in bindDisabled, the row stays clickable, so isCheckable still reports true.
     */
    override fun bindPending(reminder: Reminder?) {
        containerLayout.isClickable = true
        setEditableState(textView, false,
                ClickListenerRunnable(this, 0))
    }

    /** The row takes clicks unless it was bound disabled. */
    override fun isCheckable(): Boolean = containerLayout.isClickable

    override fun onEditModeChanged(state: Boolean, needAnim: Boolean) {
        if(state) {
            // Shows the keyboard after a 500 ms delay. Leaving edit mode schedules nothing.
            textView.postDelayed(ShowKeyboardRunnable(this, 1), 500)
        }
    }

    override fun onClick(v: View?) {
        // For group types 1 and 2, a click on the container requests view mode 12. Other group
        // types ignore clicks.
        if (conditionType == 1 || conditionType == 2) {
            viewModeListener.onViewModeChanged(12)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The stored text is compared before it is overwritten. For group type 1, only a real
        // change to a non-null text requests view mode 12.
        val text = contents?.text
        if (text != null && conditionType == 1
                && text != s.toString()) {
            viewModeListener.onViewModeChanged(12)
        }

        contents?.text = s.toString()

        (presenter as AddPresenterImpl).updateEmptyState()

        // Runs last, on the text already stored. If it trims the field, the setText inside it
        // fires this method again with the shorter text.
        limitInputLength(start, count, s)
    }

    override fun bindContents(item: Contents, position: Int, query: String?) {
        contents = item
        // Position 1, one past DEFAULT_VALUE, is the first line. It gets the taller minimum height
        // and extra top padding, while other positions get no top padding.
        val isFirstLine = if (position == DEFAULT_VALUE + 1) true else false
        var minHeight =
                itemView.context.resources.getDimensionPixelSize(R.dimen.add_sub_item_input_height)
        var paddingTop = 0
        if (isFirstLine) {
            minHeight =
                    itemView.context.resources.getDimensionPixelSize(
                            R.dimen.add_sub_item_input_height_when_header_present)
            paddingTop = itemView.context.resources
                    .getDimensionPixelSize(R.dimen.need_header_item_padding_top)
        }
        val hOffset = getHorizontalPadding()
        itemView.setPaddingRelative(hOffset, paddingTop, hOffset, 0)
        itemView.minimumHeight = minHeight
        // Skipping setText when the text already matches avoids firing onTextChanged while this
        // holder is a registered watcher.
        if (!TextUtils.equals(item.text, textView.text))
            textView.setText(item.text)
        this.contentsPosition = position
        // The focus listener is rebuilt with the current position on every bind.
        textView.onFocusChangeListener = FocusChangeListener(this, position)
        // The field gets a TouchListener only when the adapter is not editing.
        if (!adapter.isEditing) {
            textView.setOnTouchListener(TouchListener(this))
        }
    }


}
