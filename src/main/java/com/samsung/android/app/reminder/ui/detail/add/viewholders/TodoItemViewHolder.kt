/*
 * A RecyclerView view holder for one checklist item: a check box, a click area that toggles it,
 * and an editable text field. bindContents connects the holder to a Contents entry and applies
 * check state, colours, padding and accessibility; bindContent, bindDisabled and bindPending set
 * up the edit mode. The holder is its own TextWatcher and check-change listener, so typing updates
 * the bound Contents and the presenter's empty state, and typing a line break at the cursor splits
 * the item in two through the adapter. When the check state changes, the holder logs an analytics
 * event, updates the strike-through, and in view mode 1 writes the new state through the
 * presenter's model.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import app.accessibility.RoleAccessibilityDelegate
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl
import app.log2.Logger2
import appcontext.AppContextHolder
import repository.ReminderRepository
import androidx.core.graphics.ColorUtils as ColorConverter
import app.list.category.ShowKeyboardRunnable
import app.list.category.ViewAnimationUtils as StrikeThroughHelper
import app.util.removeUrlSpans
import java.util.Optional

@Suppress("unused")
class TodoItemViewHolder(view: View) :
    ContentsEditViewHolder(view),
    TextWatcher,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Tracks whether the text field is empty; it starts true and changes only when onTextChanged
     * sees the text go from empty to non-empty or back.
     */
    var emptyText: Boolean
    @JvmField
    val keyListener = NewlineInputFilter(this)
    @JvmField
    var context: Context
    val container: LinearLayout
    @JvmField
    val clickArea: FrameLayout
    @JvmField
    val checkBox: CheckBox

    /**
     * Each findViewById is non-null asserted, so the layout must contain all four ids or
     * construction throws.
     */
    init {
        this.emptyText = true
        val root = this.itemView
        context = root.context
        this.container = root.findViewById<LinearLayout>(0x7f0a00a6)!!
        this.clickArea = root.findViewById<FrameLayout>(0x7f0a00a5)!!
        this.checkBox = root.findViewById<CheckBox>(0x7f0a00a4)!!
        textView = root.findViewById<AddSubContentsEditText>(0x7f0a00c2)!!
        actionContainer = root.findViewById<FrameLayout>(0x7f0a00bb)
        // Registering this holder means every edit, including the setText calls inside this class,
        // comes back through onTextChanged.
        textView.addTextChangedListener(this)
    }

    /**
     * Updates accessibility after each edit so the spoken state includes the current text.
     */
    override fun afterTextChanged(s: Editable) {
        updateAccessibility()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Refreshes context from the bound itemView, makes the text editable, lets the click area
     * toggle the item, and strips URL spans from the text.
     */
    override fun bindContent(reminder: Reminder) {
        this.context = itemView.getContext()
        ContentsEditViewHolder.setEditableState(textView, true, ReminderViewRunnable(this, reminder))
        val clickListener = ToggleClickListener(this)
        clickArea.setOnClickListener(clickListener)
        groupType = reminder.groupType
        textView.removeUrlSpans()
    }

    /** The item can be checked unless it was bound disabled. */
    override fun isCheckable(): Boolean = textView.isEnabled

    /**
     * Turning the field off also makes isCheckable return false for this holder.
     */
    override fun bindDisabled(reminder: Reminder) {
        clickArea.setClickable(false)
        ContentsEditViewHolder.setEditableState(textView, false, SetNotClickableRunnable(this))
        textView.setEnabled(false)
    }

    /**
     * Both the click area and the whole container toggle the item, while the text stays read-only.
     */
    override fun bindPending(reminder: Reminder) {
        val clickListener = ToggleClickListener(this)
        clickArea.setOnClickListener(clickListener)
        val containerClickListener = ToggleClickListener(this)
        container.setOnClickListener(containerClickListener)
        ContentsEditViewHolder.setEditableState(textView, false, ViewSetupRunnable(this))
    }

    /**
     * The keyboard is requested 500 ms later, and only when the item is in edit mode and has
     * focus.
     */
    override fun onEditModeChanged(isEditMode: Boolean, hasFocus: Boolean) {
        if (isEditMode && hasFocus) {
            val runnable = ShowKeyboardRunnable(this, 1)
            textView.postDelayed(runnable, 500)
        }
    }

    /**
     * Runs only after bindContents has attached this listener, so contents is set when it is
     * reached.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val parentHolder = adapter.adapterCallback.addView
        val parentView = parentHolder.viewCallback
        // Clears the add view's dirty flag before the item state is touched.
        parentHolder.isDirty = false
        // Modes 0 and 3 log to one event, mode 1 logs to another, and other modes log nothing; the
        // value is 1 for checked and 0 for unchecked.
        when (viewMode) {
            0, 3 -> {
                AnalyticsHelper.logEventWithValue(
                    AppContextHolder.getContext(), 2131953221, 2131952135,
                    (if (isChecked) 1 else 0).toLong()
                )
            }
            1 -> {
                AnalyticsHelper.logEventWithValue(
                    AppContextHolder.getContext(), 2131953270, 2131952404,
                    (if (isChecked) 1 else 0).toLong()
                )
            }
        }
        val item = contents!!
        item.isChecked = isChecked
        StrikeThroughHelper.setStrikeThrough(textView, isChecked)
        val currentType = viewMode
        // Only view mode 1 writes the new state through the presenter's model.
        if (currentType == 1) {
            val viewHolder = adapter.adapterCallback.addView
            val callback = viewHolder.presenter
            if (callback != null) {
                // The presenter must be an AddPresenterImpl, or this cast throws.
                val addPresenter = callback as AddPresenterImpl
                val addModel = addPresenter.model
                val reminder = addModel.reminder
                // Passes the item id, the reminder's group type and the new checked state to the
                // repository.
                if (reminder != null) {
                    val reminderGroupType = reminder.groupType
                    val reminderRepository = addModel.reminderRepo
                    val itemId = item.id
                    (reminderRepository as ReminderRepository).loadRemindersForType(itemId, reminderGroupType, item.isChecked)
                }
                // Every entry in originalReminder with the same id gets the same checked state, so
                // both model copies agree on the check state.
                val originalReminder = addModel.originalReminder
                if (originalReminder != null) {
                    val contentsList = originalReminder.contents
                    if (contentsList != null) {
                        val matchingContents = ArrayList<Contents>()
                        for (entry in contentsList) {
                            if (entry.id == item.id) {
                                matchingContents.add(entry)
                            }
                        }
                        for (entry in matchingContents) {
                            entry.isChecked = item.isChecked
                        }
                    }
                }
            }
        }
        // The follow-up runnable is posted to the item view, so it runs after this callback
        // returns.
        val delayedRunnable = DelegateRunnable(this, 0)
        itemView.post(delayedRunnable)
    }

    /**
     * Handles each edit: syncs the bound Contents, updates the empty flag and the presenter,
     * limits length, splits the item when a line break is typed, and then posts a text-align pass.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Both consumers run only while contents is bound; before that, edits change only the
        // view.
        val contentOpt = Optional.ofNullable(contents)
        val textChangeRunnable = TextChangeConsumer(this, s)
        contentOpt.ifPresent(textChangeRunnable)
        val actionContainerView = actionContainer
        // The action container is updated only when it is currently visible.
        if (actionContainerView != null && actionContainerView.getVisibility() == 0) {
            setActionContainerVisibility(true, false)
        }
        val text = s.toString()
        val setTextOpt = Optional.ofNullable(contents)
        val setTextRunnable = SetTextConsumer(s)
        setTextOpt.ifPresent(setTextRunnable)
        // The flag flips only on empty/non-empty transitions, so repeated edits of the same kind
        // leave it unchanged.
        if (emptyText && !text.isEmpty()) {
            emptyText = false
        } else if (!emptyText && text.isEmpty()) {
            emptyText = true
        }
        val contentsViewHolder = presenter
        // The presenter must be an AddPresenterImpl, or this cast throws.
        val addPresenter = contentsViewHolder as AddPresenterImpl
        addPresenter.updateEmptyState()
        limitInputLength(start, count, s)
        // Checking that start differs from the length keeps isLineBreakAt inside the text, because
        // it indexes the character at start.
        if (s.isNotEmpty() && s.length != start && s.length != before && isLineBreakAt(start, s)) {
            var poseChecker = true
            if (isLineBreakAt(start, s)) {
                // Splitting continues only when the break is the last character or was inserted
                // without replacing text (before == 0).
                poseChecker = start == s.length - 1 || before == 0
            }
            if (poseChecker) {
                val selectionEnd = textView.getSelectionEnd()
                // A break typed at the very start, with the cursor also at 0, does not split.
                if (!(start == 0 && selectionEnd == 0)) {
                    val textInsets = textView.getText()
                    // Only a single inserted character counts; a pasted block that contains a
                    // break does not split.
                    if (count == 1 && isLineBreakAt(start, s)) {
                        splitItem(start, selectionEnd)
                        // Keeps the text before the cursor, minus the typed break, and removes any
                        // remaining runs of newlines or tabs; for "ab\n" with the cursor at 3,
                        // prefixEnd is 2 and the field becomes "ab".
                        val prefixEnd = Math.max(selectionEnd - 1, 0)
                        val textSequence = textInsets.subSequence(0, prefixEnd)
                        val splitText = textSequence.toString().replace(Regex("[\n\t]+"), "")
                        textView.setText(splitText)
                    }
                    // The cursor is moved to the end of the remaining text.
                    textView.setSelection(textView.length())
                }
            }
        }
        val textTouchTarget = textView
        val alignRunnable = TextAlignRunnable(this)
        textTouchTarget.post(alignRunnable)
    }

    /**
     * Binds one Contents entry at adapter position pos and redraws the whole row for the adapter's
     * current editing state.
     */
    override fun bindContents(item: Contents, pos: Int, preset: String?) {
        // contents is assigned before any setText call, because setText runs onTextChanged, which
        // reads contents.
        contents = item
        val empty = TextUtils.isEmpty(preset)
        // A non-empty preset is shown only as a hint, and only while the field is empty.
        if (!empty) {
            val hint = preset ?: ""
            if (TextUtils.isEmpty(textView.getText())) {
                textView.setText("")
                textView.setHint(hint)
            }
        } else {
            // setText runs only when the text differs, which avoids an extra onTextChanged pass
            // and a cursor reset.
            val textEqual = TextUtils.equals(item.text, textView.getText())
            if (!textEqual) {
                val nonNullText = item.text ?: ""
                textView.setText(nonNullText)
            }
        }
        contentsPosition = pos
        val contentsViewHolder = textView
        val editFocusListener = FocusChangeListener(this, pos)
        contentsViewHolder.setOnFocusChangeListener(editFocusListener)
        val viewHolder = adapter.adapterCallback
        val isEditMode = adapter.isEditing
        // The touch listener is set only outside edit mode; in edit mode any listener set by an
        // earlier bind is left in place.
        if (!isEditMode) {
            val touchGuard = TouchListener(this)
            textView.setOnTouchListener(touchGuard)
        }
        // The listener is removed before setChecked so that binding does not run onCheckedChanged
        // with its analytics and repository writes; it is attached again below.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.setChecked(item.isChecked)
        StrikeThroughHelper.setStrikeThrough(textView, item.isChecked)
        val adapterViewHolder = adapter.adapterCallback
        val isEdit = adapter.isEditing
        setContainerBackground(clickArea, isEdit)
        val checkColor = context.getResources().getColor(2131101344, null)
        // With a theme applied the colour is used as is; otherwise its alpha is set to 204 of 255,
        // about 80% opacity.
        val effectiveColor = if (FeatureUtils2.isThemeApplied(itemView.getContext())) {
            checkColor
        } else {
            ColorConverter.setAlphaComponent(checkColor, 204)
        }
        val tintColorList = ColorStateList.valueOf(effectiveColor)
        checkBox.setButtonTintList(tintColorList)
        val adapterViewHolder2 = adapter.adapterCallback
        val isEditionMode = adapter.isEditing
        // The container background depends on the adapter's editing state, so this row must be
        // rebound when that state changes.
        if (isEditionMode) {
            val backgroundResource = 2131102510
            container.setBackground(itemView.getContext().getDrawable(backgroundResource))
        } else {
            val backgroundResource = 2131101450
            container.setBackground(itemView.getContext().getDrawable(backgroundResource))
        }
        checkBox.setOnCheckedChangeListener(this)
        val minHeight: Int
        val paddingTop: Int
        // The first item gets a taller minimum height and a top padding
        if (pos == 1) {
            minHeight = itemView.getContext().getResources().getDimensionPixelSize(0x7f0700e3)
            paddingTop = itemView.getContext().getResources().getDimensionPixelSize(0x7f0700c6)
        } else {
            minHeight = itemView.getContext().getResources().getDimensionPixelSize(0x7f0700e2)
            paddingTop = 0
        }
        val horizontalPadding = getHorizontalPadding()
        // The same horizontal padding is used for start and end, and the bottom padding is always
        // 0.
        itemView.setPaddingRelative(horizontalPadding, paddingTop, horizontalPadding, 0)
        itemView.setMinimumHeight(minHeight)
        updateAccessibility()
        val cursorHelper = textView
        val cursorVisibility = FocusUpdateRunnable(this)
        // The focus update is posted, so it runs after the bind and layout have been queued.
        cursorHelper.post(cursorVisibility)
    }

    /**
     * Splits this item at a line break: the text before position stays here and the text from
     * oldPosition on moves into a new item inserted right after this one; for "ab\ncd" with
     * position 2 and oldPosition 3, this item keeps "ab" and the new one gets "cd".
     */
    fun splitItem(position: Int, oldPosition: Int) {
        // An item whose text is only newlines is removed instead of split.
        if (!removeEmptyItem()) {
            val contentText = contents!!.text
            val lineTag = if (!TextUtils.isEmpty(contentText)) {
                // A position of -1 leaves this item's text unchanged and gives the new item an
                // empty text.
                if (position != -1) {
                    contentText!!.substring(oldPosition).also {
                        val updatedText = contentText!!.substring(0, position)
                        contents!!.text = updatedText
                    }
                } else {
                    ""
                }
            } else {
                ""
            }
            val adapterList = adapter.contentsList!!
            // The new item's index is taken from the adapter's list, so contents must be an entry
            // in that list.
            val currentIndex = adapterList.indexOf(contents)
            val addPresenter = presenter
            val presenter = addPresenter as AddPresenterImpl
            val model = presenter.model
            val modelOwner = model.uuid
            // Without the reminder's uuid no new item is created, but this item's text has already been
            // cut.
            if (modelOwner != null) {
                // The new entry belongs to the same reminder uuid and is created with type 2.
                val newContents = Contents(modelOwner, 2)
                newContents.text = lineTag
                // Resets the model's lastPosition to -1 before the adapter adds the new item.
                model.lastPosition = -1
                val addView = presenter.addView
                val insertIndex = currentIndex + 1
                val view = addView as AddViewImpl
                val viewAdapter = view.adapter
                // With no adapter on the view nothing is inserted, and the text removed above is
                // not placed in a new item.
                if (viewAdapter != null) {
                    viewAdapter.addNewItem(insertIndex, newContents)
                }
            }
        }
    }

    /**
     * Builds the spoken description as the check-state label, then a fixed label, then the item
     * text, joined by " ,".
     */
    fun buildAccessibilityText(context: Context): String {
        val checkState = checkBox.isChecked
        val textSegment = textView.text.toString()
        val builder = StringBuilder()
        val stateResource = if (checkState) 2131953977 else 2131953979
        val stateLabel = context.getString(stateResource)
        builder.append(stateLabel).append(" ,")
        val clickableResource = 2131951942
        val clickableLabel = context.getString(clickableResource)
        builder.append(clickableLabel).append(" ,")
        builder.append(textSegment)
        return builder.toString()
    }

    /**
     * Returns true and clears the item when its text is empty once newlines are removed; null text
     * returns false, so a null item is never removed here.
     */
    fun removeEmptyItem(): Boolean {
        val text = contents!!.text
        return if (text != null && TextUtils.isEmpty(text.replace("\n", ""))) {
            contents!!.text = ""
            // Passes the row's current height so the adapter can update the item list after the
            // edit.
            adapter.updateContentsAfterEdit(contents!!, itemView.getHeight(), true)
            true
        } else {
            false
        }
    }

    /**
     * The container and the click area get separate delegates: the container's state includes the
     * full item text, while the click area's state gives only checked or not checked.
     */
    fun updateAccessibility() {
        val containerAccess = RoleAccessibilityDelegate().apply {
            roleDescription = context.getString(0x7f13077d)
            stateDescription = buildAccessibilityText(context)
        }
        val containerView = container
        if (containerView == null) {
            Logger2.logError("AccessibilityUtils\$Builder", "cannot set accessibility")
        } else {
            ViewCompat.setAccessibilityDelegate(containerView, containerAccess)
        }

        val checkAccess = RoleAccessibilityDelegate().apply {
            roleDescription = context.getString(0x7f13077d)
            stateDescription = context.getString(
                if (checkBox.isChecked()) 0x7f130939 else 0x7f13093b
            )
        }
        val clickAreaView = clickArea
        if (clickAreaView == null) {
            Logger2.logError("AccessibilityUtils\$Builder", "cannot set accessibility")
        } else {
            ViewCompat.setAccessibilityDelegate(clickAreaView, checkAccess)
        }
        // The text field's content description is a fixed string, separate from the delegates set
        // above.
        textView.setContentDescription(itemView.getContext().getString(0x7f130146))
    }

    companion object {
        @JvmStatic
        fun isLineBreakAt(position: Int, text: CharSequence): Boolean {
            return text[position] == '\n' || text[position] == '\t'
        }
    }
}
