/*
 * Binds one reminder row of a list and drives its states: normal, edit-mode selection, dragging
 * and completion toggling. bindContent calls setBinding, which calls bindReminder to fill the
 * title, the contents rows, the attachment thumbnail, the cards and the date and alarm texts, and
 * then builds the row's spoken description from whatever ended up visible. The background shape
 * lives in currentBackground and previousBackground: a drag parks MOVING on top and puts the saved
 * shape back afterwards. updateBackground turns the current value into a layer drawable whose
 * selection layer serves as the highlight. setHighlighted and setSelectable swap which checkbox is
 * shown and disable or enable the cards, contents and drag handle, optionally animated by a
 * delayed transition.
 */
package app.list.category

import semcompat.semSetHoverPopupType
import app.accessibility.RoleAccessibilityDelegate as AccessibilityBuilder
import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Barrier
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils
import com.samsung.android.app.reminder.base.utils.ReminderTitleUtils
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.common.utils.CardDataUtils as CardUtils
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils as LayoutUpdater
import com.samsung.android.app.reminder.ui.common.utils.WebCardPopupFactory
import com.samsung.android.app.reminder.ui.common.utils.WebCardPopupHelper
import com.samsung.android.app.reminder.ui.list.BackgroundType
import com.samsung.android.app.reminder.ui.list.main.CustomTextView
import com.samsung.android.app.reminder.ui.list.main.ReorderAction
import com.samsung.android.app.reminder.ui.list.search.SearchListFragment
import com.samsung.android.app.reminder.ui.list.viewholders.ReminderTitleView
import com.samsung.android.app.reminder.ui.utils.RunIfNotCancelledListener as EndActionListener
import com.samsung.android.app.reminder.ui.utils.PreDrawStartListener
import com.samsung.android.app.reminder.ui.utils.ScaleResetListener as ScaleStateListener
import com.samsung.android.app.reminder.ui.utils.ScaleUpdateListener
import androidx.core.content.ContextCompat as ContextPermissions
import app.reminder.subtitle.ReminderDisplayUtils as DateTimeUtils
import app.calendar.notify.DateNotifyUtils
import app.log2.DesktopModeUtils
import app.subtitle.SubtitleFactory as DateFormatterFactory
import logging.Logger as Log
import app.permission.PermissionRequester as PermissionRequest
import app.reminder.attachment.TrashItem as TrashReminder
import app.keyguard.ViewVisibility
import app.list.category.ViewAnimationUtils as ListItemViews
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

open class ReminderViewHolder : ListItemViewHolder, CheckableItem, ElevatedHolder, View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, TextLineCallback {

    /**
     * Selection layer of the current background drawable. It is replaced on every
     * updateBackground, and setHighlightVisible shows or hides it by alpha.
     */
    @JvmField var highlightDrawable: Drawable? = null
    @JvmField var titleView: ReminderTitleView? = null
    @JvmField var contentsContainer: LinearLayout? = null
    @JvmField var primaryText: TextView? = null
    @JvmField var secondaryText: TextView? = null
    @JvmField var tertiaryText: TextView? = null
    @JvmField var alarmText: TextView? = null
    @JvmField var completedText: TextView? = null

    @JvmField var checkBox: CheckBox? = null
    @JvmField var selectCheckBox: CheckBox? = null
    @JvmField var divider: View? = null
    @JvmField var dragHandle: ImageView? = null
    @JvmField var localCardView: View? = null
    @JvmField var webCardView: View? = null
    @JvmField var cardFlow: Flow? = null
    @JvmField var attachmentContainer: View? = null
    @JvmField var attachmentImage: ImageView? = null
    @JvmField var attachmentCount: TextView? = null
    @JvmField var favoriteBadge: View? = null
    @JvmField var prefixView: View? = null
    @JvmField var popupHelper: WebCardPopupHelper? = null

    /**
     * Rebuilt on each bind with one entry per contents item of types 2 and 5, in list order. This
     * covers every item, including those beyond the five visible slots.
     */
    @JvmField var checkedStates: ArrayList<Boolean>? = null
    @JvmField var reminderUuid: String? = null
    /**
     * Both flags are set from the reminder on every bindReminder, before anything that reads them
     * runs.
     */
    @JvmField var isCompleted: Boolean = false
    @JvmField var isTrash: Boolean = false
    @JvmField var favorite = false
    /**
     * While true, bindReminder leaves the favorite badge's scale, alpha and visibility untouched
     * and then clears the flag. setSelectable also consumes it by toggling the favorite indicator.
     */
    @JvmField var pendingReset = false
    /**
     * Set by bindDateAndAlarm from the bound reminder.
     */
    @JvmField var alarm: Alarm? = null

    /**
     * Shape used by updateBackground. During a drag it holds MOVING, and previousBackground keeps
     * the shape to return to.
     */
    @JvmField var currentBackground: BackgroundType = BackgroundType.INDIVIDUAL
    @JvmField var previousBackground: BackgroundType = currentBackground

    /**
     * Pop animation started by setBinding. It is cancelled when a different reminder is bound so a
     * recycled row stops scaling.
     */
    @JvmField var bindAnimator: ValueAnimator? = null
    /**
     * The two completion fades animateCompletion uses, one per direction. Starting one direction
     * cancels the other, and onViewAttached cancels and clears both.
     */
    @JvmField var trashAnimator: ValueAnimator? = null
    @JvmField var restoreAnimator: ValueAnimator? = null

    constructor(parent: ViewGroup, layoutId: Int, callback: ListActionCallback) : super(
        parent,
        layoutId,
        callback
    )

    constructor(itemView: View, callback: ListActionCallback) : super(itemView, callback)

    /**
     * Saves the current shape, switches to MOVING and lifts the row by translationZ 5. onDragEnd
     * undoes this, and bindNeighbor writes into previousBackground while MOVING so a rebind during
     * the drag changes the shape restored at the end.
     */
    final override fun onDragStart() {
        previousBackground = currentBackground
        currentBackground = BackgroundType.MOVING
        itemView.translationZ = 5f
        updateBackground()
    }

    /**
     * Enters edit-mode selection: the row's own checkbox and drag handle appear, the completion
     * checkbox hides, and cards, attachment and contents stop taking taps so a tap selects the
     * row.
     */
    final override fun setHighlighted(isOnEditMode: Boolean) {
        //to avoid layout size change.
        val lineCount = min(titleView!!.lineCount, titleView!!.maxLines)
        // A lineCount of 0 (not laid out yet) leaves both limits alone. Example: a title laid out
        // on 1 line with maxLines 2 gets min and max 1. bindReminder later resets them to 0 and 2.
        if (lineCount > 0) {
            titleView!!.minLines = lineCount
            titleView!!.maxLines = lineCount
        }

        // The checkbox is only written when it differs from the callback's selection, and
        // jumpDrawablesToCurrentState skips the check animation so a rebind does not replay it.
        val checked = callback.isItemSelectable(item)
        if (checkBox!!.isChecked != checked) {
            checkBox!!.isChecked = checked
            checkBox!!.jumpDrawablesToCurrentState()
            itemView.isSelected = checked
        }

        setHighlightVisible(highlightDrawable, checked)

        // The animated swap is described to TransitionBuilder and passed to beginDelayedTransition
        // before the visibility changes below. That order lets the transition capture the old
        // state and animate to the new one.
        if (isOnEditMode) {
            val parent = itemView as ViewGroup
            TransitionBuilder().apply {
                createAnimator(checkBox, dragHandle)
                gone(selectCheckBox)
                createFadeAnimator(checkBox, dragHandle)
                createChangeAnimator(
                    checkBox,
                    selectCheckBox,
                    titleView,
                    primaryText,
                    contentsContainer,
                    attachmentContainer,
                    dragHandle
                )
                // The date container joins the flow ids so its moves are part of the transition.
                flowIds.addAll(intArrayOf(R.id.reminder_item_date_container).asList())
                val transition = build()
                TransitionManager.beginDelayedTransition(parent, transition)
            }
        }
        ViewVisibility.setVisible(checkBox, true)
        ViewVisibility.setVisible(selectCheckBox, false)
        // With false, the completion checkbox becomes disabled, not focusable, not clickable and
        // loses its ripple background.
        updateCheckBoxState(false) // checkBox
        updateBarrier() // checkBox

        // Clears any pressed state left from the long press that started edit mode.
        itemView.isPressed = false
        localCardView!!.isEnabled = false
        webCardView!!.isEnabled = false
        attachmentContainer!!.isEnabled = false

        ListItemViews.setContentsEnabled(contentsContainer, false)

        // The drag handle shows only for rows not in trash and only when callback.lastItemClicked
        // returns true for this position.
        val isDragHandleEnabled = !isTrash && callback.lastItemClicked(bindingAdapterPosition)
        ViewVisibility.setVisible(dragHandle, isDragHandleEnabled)

        // The row announces a select action and its selected state. setChecked installs the same
        // kind of delegate, and setSelectable clears it.
        val builder = AccessibilityBuilder()
        builder.actionLabel = itemView.context.getString(R.string.select)
        builder.stateDescriptionRequired = true
        builder.selected = checkBox!!.isChecked
        val target: View? = itemView
        if (target == null) {
            Log.e("AccessibilityUtils\$Builder", "cannot set accessibility")
        } else {
            ViewCompat.setAccessibilityDelegate(target, builder)
        }
    }

    /** Binds the row (setBinding). */
    override fun bindContent() {
        setBinding()
    }

    /** Margins as every row, then the background shape and divider follow the neighbouring rows. */
    override fun applyItemSpacing(previousType: Int, nextType: Int) {
        super.applyItemSpacing(previousType, nextType)
        bindNeighbor(previousType, nextType)
    }

    /** The title's line layout changed (with its icon width): the prefix follows the title. */
    override fun updateLine(i: Int, textView: TextView?) {
        translateHeader(i, textView)
    }

    /**
     * Binds the row when the item has listType 1 and then restores the pressed state. Any other
     * item is only logged, and its views keep what an earlier bind set.
     */
    fun setBinding() {
        val item = this.item
        // The row's touch listener is set on every bind. onTouch forwards events to the callback.
        itemView.setOnTouchListener(this)
        val callback = this.callback
        if (item != null && item.listType == 1) {
            itemView.alpha = 1f
            val reminder = item as Reminder
            // bind data
            bindReminder(reminder)
            // showAnimation returns the uuid of a row to pop, and consumeAnimation clears it, so
            // the pop plays for one bind only.
            if (callback.showAnimation().equals(reminder.uuid)) {
                callback.consumeAnimation()
                val animator = bindAnimator
                // A pop already running is left alone. Note that this return also skips the
                // pressed-state update at the end.
                if (animator != null && animator.isStarted) {
                    return
                }
                val view = itemView
                val endAction = EndAction(this, 0)
                // Scale goes from 1.07 to 1.0 after a 300 ms delay over 300 ms. The curve's second
                // control point has y 1.275, which is above 1, so the scale passes below 1.0
                // before settling.
                val scaleAnimator = ValueAnimator.ofFloat(1.07f, 1.0f)
                // A shared flag is handed to both state listeners. The animator is started by
                // PreDrawStartListener on the next pre-draw, once the row is about to be drawn.
                val ended = Ref.BooleanRef()
                scaleAnimator.startDelay = 300L
                scaleAnimator.duration = 300L
                scaleAnimator.interpolator = PathInterpolator(0.175f, 0.885f, 0.32f, 1.275f)
                scaleAnimator.addUpdateListener(ScaleUpdateListener(view))
                scaleAnimator.addListener(ScaleStateListener(view, ended))
                scaleAnimator.addListener(EndActionListener(ended, endAction))
                view.viewTreeObserver.addOnPreDrawListener(PreDrawStartListener(view, scaleAnimator))
                bindAnimator = scaleAnimator
            } else {
                bindAnimator?.cancel()
            }
        } else {
            Log.e(TAG, "bind error from $this with $item")
        }
        // In more-action mode the pressed look mirrors selection. Otherwise only the row at the
        // long-pressed position stays pressed.
        if (callback != null && callback.showPressed()) {
            if (callback.isMoreAction()) {
                itemView.isPressed = callback.isItemSelected(bindingAdapterPosition)
                return
            }
            itemView.isPressed = callback.getLongPressedPosition() == bindingAdapterPosition
        }
    }

    /**
     * Chooses the row's rounded background from the neighbours' view types and then sets the
     * margins.
     */
    fun bindNeighbor(previousType: Int, nextType: Int) {
        Log.i(TAG, "bindNeighbor - mIsTrash $isTrash")
        // trashed or completed items follow their neighbours' shape unless shown in search results
        val isSingleBackground = if (isTrash || isCompleted) {
            callback is SearchListFragment
        } else {
            true
        }
        if (!isSingleBackground) {
            // Example: previousType 1 with nextType 5 gives getRounded(false, true). A
            // previousType of 16 counts like 1 for the top, and a nextType of 17 counts like 1 for
            // the bottom.
            val background = BackgroundType.getRounded(
                previousType != 1 && previousType != 16,
                nextType != 1 && nextType != 17
            )
            // While dragging, the new shape goes to previousBackground so MOVING stays until
            // onDragEnd.
            if (currentBackground == BackgroundType.MOVING) {
                previousBackground = background
            } else {
                currentBackground = background
            }
            updateBackground()
        } else {
            val individual = BackgroundType.getIndividualRounded()
            if (currentBackground == BackgroundType.MOVING) {
                previousBackground = individual
            } else {
                currentBackground = individual
            }
            updateBackground()
        }
        // Margins are worked out by MarginParamsConsumer from both neighbour types and the
        // single-background flag.
        LayoutUpdater.updateLayoutParams(itemView, MarginParamsConsumer(this, previousType, isSingleBackground, nextType))
    }

    fun refreshBackground() {
        updateBackground()
    }

    /**
     * Reports the edit-mode checkbox, not the completion checkbox.
     */
    final override fun isChecked(): Boolean {
        return checkBox!!.isChecked
    }

    override fun getAnchorView(): View? = itemView

    /**
     * Only acts while MOVING, so a call without a preceding onDragStart changes nothing.
     */
    final override fun onDragEnd() {
        if (currentBackground == BackgroundType.MOVING) {
            currentBackground = previousBackground
            itemView.translationZ = 0f
            updateBackground()
        }
    }

    /**
     * Looks up every child view once and wires the click, long-click and touch listeners. Bind
     * methods later dereference these fields with !!.
     */
    override fun initViews() {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
        selectCheckBox = itemView.findViewById(R.id.list_checkbox_select)
        selectCheckBox!!.setOnClickListener(this)
        titleView = itemView.findViewById(R.id.reminder_title)
        titleView!!.setOnTitleViewUpdateListener(this)
        prefixView = itemView.findViewById(R.id.reminder_prefix_title)
        contentsContainer = itemView.findViewById(R.id.reminder_item_contents_container)
        cardFlow = itemView.findViewById(R.id.reminder_item_card_flow)
        localCardView = itemView.findViewById(R.id.reminder_item_card)
        localCardView!!.setOnClickListener(this)
        webCardView = itemView.findViewById(R.id.reminder_item_web_card)
        webCardView!!.setOnClickListener(this)
        primaryText = itemView.findViewById(R.id.reminder_item_date_1)
        secondaryText = itemView.findViewById(R.id.reminder_item_date_2)
        tertiaryText = itemView.findViewById(R.id.reminder_item_date_3)
        alarmText = itemView.findViewById(R.id.reminder_item_alarm_date)
        completedText = itemView.findViewById(R.id.reminder_item_completed_date)
        checkBox = itemView.findViewById(R.id.reminder_checkbox)
        attachmentContainer = itemView.findViewById(R.id.reminder_item_attach_container)
        attachmentImage = itemView.findViewById(R.id.reminder_item_attach_image)
        // Taps on the attachment thumbnail go to ReminderClickHandler, not to onClick.
        attachmentContainer!!.setOnClickListener(ReminderClickHandler(this))
        attachmentCount = itemView.findViewById(R.id.reminder_item_attach_count)
        favoriteBadge = itemView.findViewById(R.id.reminder_item_favorite)
        divider = itemView.findViewById(R.id.reminder_divider)
        val handle: ImageView? = itemView.findViewById(R.id.drag_handle)
        dragHandle = handle
        // Tooltip, accessibility actions and touch handling are only wired when a drag handle was
        // found.
        if (handle != null) {
            TooltipCompat.setTooltipText(
                handle,
                itemView.resources.getString(R.string.reorder_action_label_move_the_reminder)
            )
            val contentDescription: String =
                itemView.resources.getString(R.string.reorder_action_label_move_the_reminder)
            val builder = AccessibilityBuilder()
            builder.contentDescription = contentDescription
            builder.clickable = false
            builder.titleDescription = contentDescription
            builder.actionLabel =
                itemView.resources.getString(R.string.reminder_detail_view_long_click_action_view)
            // Adds one label supplier per ReorderAction entry, creating the actions list on first
            // use. ReorderMapper receives the performed action.
            for (action in ReorderAction.entries) {
                val handler = ReorderLabelSupplier(this, action)
                if (builder.actions == null) {
                    builder.actions = ArrayList()
                }
                builder.actions!!.add(handler as java.util.function.Supplier<Pair<Int, CharSequence>?>)
            }
            builder.onActionsPerformed = ReorderMapper(this, 0) as java.util.function.Function<Int, Boolean?>
            val target: View? = dragHandle
            if (target == null) {
                Log.e("AccessibilityUtils\$Builder", "cannot set accessibility")
            } else {
                ViewCompat.setAccessibilityDelegate(target, builder)
            }

            // Touches on the handle go to TouchHandler, separate from the row's onTouch.
            dragHandle!!.setOnTouchListener(TouchHandler(this))
        }

        selectCheckBox?.semSetHoverPopupType(1)
        checkBox?.semSetHoverPopupType(1)
    }

    /**
     * Closes any web card popup window and cancels both completion fades. The fields are nulled so
     * the next animateCompletion starts fresh instead of treating a stale animator as running.
     */
    final override fun onViewAttached() {
        val helper = popupHelper
        if (helper != null) {
            Log.i("WebCardPopupHelper", "dismiss")
            helper.window?.dismiss()
        }
        trashAnimator?.let {
            it.cancel()
            trashAnimator = null
        }
        restoreAnimator?.let {
            it.cancel()
            restoreAnimator = null
        }
    }

    /**
     * Checks in order: action mode with pressed display, manage mode, a tap on the completion
     * checkbox, and otherwise a plain item click. A negative position means the holder is not
     * bound and is ignored.
     */
    final override fun onClick(v: View) {
        Log.i(TAG, "onClick $bindingAdapterPosition $v")
        if (bindingAdapterPosition >= 0) {
            val callback = this.callback
            if (callback != null) {
                if (callback.showPressed()) {
                    if (callback.isMoreAction()) {
                        callback.toggleSelection(bindingAdapterPosition)
                        return
                    }
                    callback.onActionModeItemClicked(bindingAdapterPosition)
                    return
                }
                if (callback.isManageMode()) {
                    val select = !callback.isItemSelectable(item)
                    callback.setManagementAction(item, this, select)
                    return
                }
                // the selection checkbox of a completed item only works in the completed category
                val isStartSelectionInternally = if (v.id == R.id.list_checkbox_select) {
                    // Trace: category 6 with isCompleted false gives false, so the tap falls
                    // through to onItemClicked.
                    if (callback.getCategory() == 6) isCompleted else true
                } else {
                    false
                }
                if (isStartSelectionInternally) {
                    val item = this.item
                    // Rows with cardType 4 need READ_CALL_LOG before completing. A result of 0
                    // from checkSelfPermission is PERMISSION_GRANTED.
                    if (item is Reminder && item.cardType == 4) {
                        val context: Context? = v.context
                        val hasPermission = context != null &&
                            ContextPermissions.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == 0
                        if (!hasPermission) {
                            // The grant and denial callbacks are attached to the request, and no
                            // completion animation starts on this tap.
                            val requestBuilder = PermissionRequest.create(v.context)
                            requestBuilder.addPendingPermission(Manifest.permission.READ_CALL_LOG)
                            val onGranted = GroupShareUpsertCallback(this, v)
                            val request = requestBuilder.target as PermissionRequest
                            request.resultCallback = onGranted
                            request.resultHandler = CallLogPermissionDeniedCallback(v)
                            requestBuilder.requestPermissions()
                            return
                        }
                    }
                    // Starts the fade that completes or restores the reminder.
                    animateCompletion(v)
                    return
                }
                callback.onItemClicked(item, v)
            }
        }
    }

    /**
     * The long click is consumed only when the callback's canSwipe returns true.
     */
    final override fun onLongClick(v: View): Boolean {
        Log.i(TAG, "onLongClick $bindingAdapterPosition $v")
        if (bindingAdapterPosition >= 0) {
            val callback = this.callback
            if (callback != null) {
                return callback.canSwipe(this, item)
            }
        }
        return false
    }

    final override fun onTouch(v: View, event: MotionEvent): Boolean {
        callback?.let {
            // Outside action mode the callback gets a copy of the event turned into ACTION_CANCEL,
            // so it sees no gesture start; the view keeps its own event (returning false) and
            // handles its click and long click.
            val forwarded = MotionEvent.obtain(event)
            if (!it.isActionMode()) {
                // cancel if not on action mode.
                forwarded.action = MotionEvent.ACTION_CANCEL
            }
            it.onTouchEvent(forwarded)
            // Only the copy is recycled. The original event stays with the framework.
            forwarded.recycle()
        }
        return false
    }

    /**
     * Fills every part of the row from the reminder, then rebuilds the accessibility texts. It
     * also resets per-row state that recycling would otherwise carry over from the previous
     * reminder.
     */
    fun bindReminder(reminder: Reminder) {
        val context = itemView.context
        reminderUuid = reminder.uuid
        isTrash = reminder is TrashReminder
        isCompleted = reminder.isCompleted
        Log.i(TAG, "bindReminder $isTrash $isCompleted $bindingAdapterPosition")
        favorite = reminder.favorite == 1

        // Unless a reset is pending, the badge's scale and alpha are put back to 1 in case an
        // indicator animation left them changed. Each property is only written when it differs.
        if (!pendingReset) {
            val badge = favoriteBadge
            if (badge != null) {
                if (badge.alpha != 1f) {
                    badge.alpha = 1f
                }
                if (badge.scaleX != 1f) {
                    badge.scaleX = 1f
                }
                if (badge.scaleY != 1f) {
                    badge.scaleY = 1f
                }
            }
            // The badge shows only for favorites that are not in trash.
            val badgeVisibility = if (favorite && !isTrash) View.VISIBLE else View.GONE
            if (favoriteBadge!!.visibility != badgeVisibility) {
                favoriteBadge!!.visibility = badgeVisibility
            }
        }
        pendingReset = false

        updateBackground()
        bindCompleted(reminder.modifiedTime)

        // The prefix view shows only when itemStatus is 0.
        ViewVisibility.setVisible(prefixView, reminder.itemStatus == 0)

        val maxLine = 2
        // Icon flag bit 2 is set when contents of type 2 exist, and bit 1 for groupType 1 when the
        // group is not synced.
        titleView!!.apply {
            iconWidth = 0
            val prevFlags = iconFlags
            val prevTitle = titleText
            iconFlags = 0
            if (reminder.getContentsByType(2) != null) {
                iconFlags = iconFlags or 2
            }
            if (maxLine != maxLines) {
                maxLines = maxLine
            }
            if (minLines != 0) {
                minLines = 0
            }
            if (reminder.groupType == 1 && !reminder.isGroupSynced()) {
                iconFlags = iconFlags or 1
            }
            val baseTitle = ReminderTitleUtils.getBaseTitle(context, reminder)
            // The title is cut to 200 characters when bit 2 is set, else to 600. Example: a
            // 1000-character title with bit 2 keeps 200.
            val limitedTitle = baseTitle.take(if ((iconFlags and 2) == 2) 200 else 600)
            titleText = limitedTitle
            // refreshTitle runs only when the flags or the text changed, so an unchanged rebind
            // skips the title relayout.
            if (prevFlags != iconFlags || !TextUtils.equals(prevTitle, limitedTitle)) {
                refreshTitle()
            }
        }

        val contents = Contents.getContentsListByTypes(reminder.contents, 2, 5)
        if (contents != null) {
            // A new list is built on every bind, so states from the previous reminder never leak
            // in.
            checkedStates = ArrayList()
            for (i in contents.indices) {
                checkedStates!!.add(contents[i].isChecked)
            }
            val contentsCount = contents.size
            val hasContents = contentsCount > 0
            ViewVisibility.setVisible(contentsContainer, hasContents)
            if (hasContents) {
                // bind children
                val maxSlotCount = 5
                // At most five rows are bound. Example: 7 contents bind 5 rows and show the more
                // button.
                val bindCount = min(contentsCount, maxSlotCount)
                ListItemViews.setVisibleChildCount(contentsContainer, bindCount)
                for (i in 0 until bindCount) {
                    val child = contentsContainer!!.getChildAt(i)
                    bindContentsItem(child, CollectionUtils.getOrNull(i, contents) as Contents?, isCompleted)
                }

                // supports more button
                val hasMoreButton = contentsCount > maxSlotCount
                val container = contentsContainer!!
                var moreButton: View? = container.findViewById(R.id.image_view_contents_item_more)
                if (moreButton != null && moreButton.parent === container) {
                    // keep the more button only as the last child
                    if (container.getChildAt(container.childCount - 1) !== moreButton) {
                        container.removeView(moreButton)
                    }
                }
                // The more button is inflated on first need and appended at the end of the
                // container, so it stays the last child.
                if (hasMoreButton) {
                    if (moreButton == null) {
                        moreButton = View.inflate(
                            container.context,
                            R.layout.item_contents_more,
                            null
                        )
                    }
                    if (moreButton!!.parent == null) {
                        container.addView(moreButton)
                    }
                }
                // Hidden again when five or fewer contents remain.
                ViewVisibility.setVisible(moreButton, hasMoreButton)
            }
        }

        val fileList = reminder.attachedFileList
        // Only the first file is shown as a thumbnail. A null or empty list hides the attachment
        // container.
        val attachedFile = CollectionUtils.getOrNull(0, fileList) as AttachedFile?
        val hasAttachedImage = attachedFile != null
        ViewVisibility.setVisible(attachmentContainer, hasAttachedImage)
        if (hasAttachedImage) {
            // Glide loads the image from the file's absolute path into the view.
            attachmentImage!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            Glide.with(attachmentImage!!)
                .load(attachedFile!!.getAbsoluteImagePath(itemView.context))
                .into(attachmentImage!!)
            val attachedSize = CollectionUtils.sizeOrZero(fileList)
            // The count badge appears for more than one file. Example: 3 files show "3", and 1
            // file hides it.
            val hasAttachedCount = attachedSize > 1
            ViewVisibility.setVisible(attachmentCount, hasAttachedCount)
            if (hasAttachedCount) {
                attachmentCount!!.text = String.format(Locale.getDefault(), "%d", attachedSize)
            }
            val builder = AccessibilityBuilder()
            // The spoken description uses the plural resource with the file count.
            builder.contentDescription = context.resources.getQuantityString(
                R.plurals.number_of_attached,
                attachedSize,
                attachedSize
            )
            builder.actionLabel = context.getString(R.string.reminder_detail_view_long_click_action_view)
            val target: View? = attachmentContainer
            if (target == null) {
                Log.e("AccessibilityUtils\$Builder", "cannot set accessibility")
            } else {
                ViewCompat.setAccessibilityDelegate(target, builder)
            }
        }

        val localData = reminder.cardData
        val webData = reminder.webCardData
        // Local card data wins over web data. The type falls back to 5 when neither exists, but it
        // is only read when local data exists.
        val cardData = if (localData != null) localData else webData
        val cardType = cardData?.cardType ?: 5

        val hasLocalCard = localData != null
        val hasWebCard = webData != null
        if (hasLocalCard) {
            val cardImageView = localCardView!!.requireViewById<ImageView>(R.id.card_image)
            cardImageView.clipToOutline = true
            cardImageView.setImageDrawable(CardUtils.getCardIconDrawable(cardType, context))
            val cardTextView: TextView = localCardView!!.findViewById(R.id.card_text)
            val cardText = CardUtils.getCardDisplayText(context, localData)
            cardTextView.text = cardText
            // Screen-reader text is the card text followed by a phrase for the type. Type 4
            // formats the text into its own string instead.
            when (cardType) {
                1 -> {
                    localCardView!!.contentDescription =
                        "$cardText, ${itemView.context.getString(R.string.card_view_screen_reader_description_type_location)}"
                }
                3 -> {
                    localCardView!!.contentDescription =
                        "$cardText, ${itemView.context.getString(R.string.card_view_screen_reader_description_type_file)}"
                }
                4 -> {
                    localCardView!!.contentDescription =
                        itemView.context.getString(R.string.call_card_screen_reader_description_content, cardText)
                }
                5 -> {
                    // Type 5 uses a different phrase in desktop mode.
                    val desc = if (DesktopModeUtils.isInDesktopMode(itemView.context)) {
                        itemView.context.getString(R.string.card_view_screen_reader_description_type_pay_dex)
                    } else {
                        itemView.context.getString(R.string.card_view_screen_reader_description_type_pay_samsung_pay)
                    }
                    localCardView!!.contentDescription = "$cardText, $desc"
                }
                6 -> {
                    localCardView!!.contentDescription =
                        "$cardText, ${itemView.context.getString(R.string.card_view_screen_reader_description_type_document)}"
                }
                else -> {
                    Log.w(TAG, "Unknown cardType: $cardType")
                    localCardView!!.contentDescription = cardText
                }
            }
            val builder = AccessibilityBuilder()
            builder.actionLabel = context.getString(R.string.reminder_detail_view_long_click_action_view)
            val target: View? = localCardView
            if (target == null) {
                Log.e("AccessibilityUtils\$Builder", "cannot set accessibility")
            } else {
                ViewCompat.setAccessibilityDelegate(target, builder)
            }
        }
        // The web card gets a cropped thumbnail, its primary text, a web clip description and a
        // popup that replaces the previous popupHelper. onViewAttached dismisses that popup's
        // window.
        if (hasWebCard) {
            val cardImageView = webCardView!!.requireViewById<ImageView>(R.id.card_image)
            cardImageView.clipToOutline = true
            cardImageView.setBackgroundResource(R.drawable.list_item_card_image_background)
            cardImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            CardUtils.loadCardThumbnail(context, webData, cardImageView)
            val cardTextView: TextView = webCardView!!.findViewById(R.id.card_text)
            val cardText = CardUtils.getCardPrimaryText(webData)
            cardTextView.text = cardText
            val webCardTalkBackMsg: String = "$cardText, ${
                itemView.context.getString(
                    R.string.card_view_screen_reader_description_type_web_clip
                )
            }"
            webCardView!!.contentDescription = webCardTalkBackMsg
            val builder = AccessibilityBuilder()
            builder.actionLabel = context.getString(R.string.reminder_detail_view_long_click_action_view)
            val target: View? = webCardView
            if (target == null) {
                Log.e("AccessibilityUtils\$Builder", "cannot set accessibility")
            } else {
                ViewCompat.setAccessibilityDelegate(target, builder)
            }

            // set popup menu
            popupHelper = WebCardPopupFactory.createPopup(
                webCardView,
                reminder,
                webData,
                ClickRunnable(this),
                DeferredRunnable(this, 0)
            )
            // Long clicks on the web card go to LongClickHandler.
            webCardView!!.setOnLongClickListener(LongClickHandler(this))
        }
        // The card flow shows whenever at least one card is present.
        ViewVisibility.setVisible(cardFlow, hasLocalCard || hasWebCard)
        ViewVisibility.setVisible(localCardView, hasLocalCard)
        ViewVisibility.setVisible(webCardView, hasWebCard)

        // The dates, the checkbox state and the barrier are handled after the attachment is bound,
        // because updateBarrier reads the attachment image visibility.
        bindDateAndAlarm(context, reminder)
        updateCheckBoxState(true)
        updateBarrier()

        val dateFlow = itemView.findViewById<Flow>(R.id.reminder_item_date_flow)
        if (dateFlow != null) {
            // bottom margin only while one of the referenced views is shown
            var bottomMargin = 0
            // Example: when every referenced view is GONE, the margin stays 0. The first visible
            // one sets the dimension value and stops the scan.
            for (id in dateFlow.referencedIds) {
                val view = itemView.findViewById<View>(id)
                if (view != null && View.VISIBLE == view.visibility) {
                    bottomMargin = itemView.resources.getDimensionPixelOffset(R.dimen.date_flow_bottom_margin)
                    break
                }
            }
            LayoutUpdater.updateLayoutParams(dateFlow, FlowMarginUpdater(bottomMargin))
        }

        // Joins the title with each visible text, separated by the localized comma and a space.
        // The primary line contributes its content description, which holds the formatter's full
        // text, and the alarm text has its weekday names localized first.
        val textsDescription = StringBuilder().apply {
            append(buildTitleDescription())
            val delimiter = "${itemView.resources.getString(R.string.comma)} "
            if (primaryText!!.visibility == View.VISIBLE) {
                append(delimiter)
                append(primaryText!!.contentDescription)
            }
            if (secondaryText!!.visibility == View.VISIBLE) {
                append(delimiter)
                append(secondaryText!!.text)
            }
            if (tertiaryText!!.visibility == View.VISIBLE) {
                append(delimiter)
                append(tertiaryText!!.text)
            }
            if (alarmText!!.visibility == View.VISIBLE) {
                val alarmDescription = DateTimeUtils.localizeWeekdayNames(alarmText!!.text)
                append(delimiter)
                append(alarmDescription)
            }
            if (completedText!!.visibility == View.VISIBLE) {
                append(delimiter)
                append(completedText!!.text)
            }
            if (favoriteBadge!!.visibility == View.VISIBLE) {
                append(delimiter)
                append(favoriteBadge!!.contentDescription)
            }
        }.toString()
        // The completion checkbox speaks only the title part.
        selectCheckBox!!.contentDescription = buildTitleDescription()
        itemView.contentDescription = textsDescription

        // Posted so the touch delegate is computed after the new layout pass.
        itemView.post(TouchDelegateUpdater(this))
        // disable elevation when using search list
        if (callback is SearchListFragment) {
            itemView.elevation = 0f
        } else {
            itemView.elevation = itemView.context.resources.getDimension(R.dimen.reminder_list_item_elevation)
        }
    }

    /**
     * Returns null for a null item, and otherwise a new Reminder built from it by its constructor.
     * An item that is not a Reminder fails the cast.
     */
    open fun getReminder(item: ListItem?): Reminder? {
        val ref = item as Reminder?
        return ref?.let { Reminder(it) }
    }

    /**
     * Runs the completion or restore fade, or reverses one already in progress.
     */
    fun animateCompletion(view: View) {
        // The direction is completing when the category is not 6 and the row is not completed.
        // That fade is kept in trashAnimator and the reverse one in restoreAnimator.
        val isComplete = callback.getCategory() != 6 && !isCompleted
        val animator = if (isComplete) {
            restoreAnimator?.cancel()
            trashAnimator
        } else {
            trashAnimator?.cancel()
            restoreAnimator
        }
        val reminder = getReminder(this.item)
        val alphaUpdater = AlphaUpdater(this, reminder)

        // A tap while the fade runs reverses it. Listeners are removed before cancel so the cancel
        // does not trigger CompletionAction.
        if (animator != null && animator.isRunning) {
            animator.apply { removeAllListeners(); removeAllUpdateListeners(); cancel() }
            if (isComplete) {
                val title = titleView!!
                title.progressAnimator?.cancel()
                title.expandAnimator?.cancel()
                title.collapseAnimator?.cancel()
                title.setCompletedProgress(0f)
                title.alpha = 1f
            } else {
                titleView!!.startAnimations()
            }
            // Alpha returns from its current value to 1 over 200 ms. Example: alpha 0.4 animates
            // 0.4 to 1. The max clamps any negative value to 0.
            val restore = ValueAnimator.ofFloat(max(0f, itemView.alpha), 1f)
            restore.duration = 200L
            restore.addUpdateListener(AlphaUpdateListener2(alphaUpdater, null))
            restore.start()
            // The reversal is stored in the opposite field, so the next tap sees no running fade
            // in its own field and starts over.
            if (isComplete) restoreAnimator = restore else trashAnimator = restore
            return
        }
        // A finished or absent fade is cleared, then the title starts its completion animations or
        // is reset to uncompleted.
        animator?.apply { removeAllListeners(); removeAllUpdateListeners(); cancel() }
        if (isComplete) {
            titleView!!.startAnimations()
        } else {
            val title = titleView!!
            title.progressAnimator?.cancel()
            title.expandAnimator?.cancel()
            title.collapseAnimator?.cancel()
            title.setCompletedProgress(0f)
            title.alpha = 1f
        }
        val endCallback = CheckUpdater(this, isComplete)
        val progressCallback = CheckedStateRunnable(this, isComplete, 0)
        val completionAction = CompletionAction(this, reminder, view)
        // Fades from 1 to 0 over 1700 ms. Each update goes through AlphaUpdater and
        // CheckedStateRunnable. Both end and cancel run CompletionAction with the reminder and
        // view, and CheckUpdater.
        val fade = ValueAnimator.ofFloat(1f, 0f)
        fade.duration = 1700L
        fade.addUpdateListener(AlphaUpdateListener2(alphaUpdater, progressCallback))
        fade.addListener(CancelOrEndAnimatorListener(completionAction, endCallback))
        fade.start()

        if (isComplete) trashAnimator = fade else restoreAnimator = fade
    }

    /**
     * Returns to the normal list mode: the completion checkbox shows, the edit-mode checkbox and
     * drag handle hide, and cards and attachment take taps again.
     */
    final override fun setSelectable(withAnimation: Boolean) {
        if (withAnimation) {
            val parent = itemView as ViewGroup
            TransitionBuilder().apply {
                createAnimator(selectCheckBox)
                gone(checkBox, dragHandle)
                createFadeAnimator(selectCheckBox)
                createChangeAnimator(
                    checkBox,
                    selectCheckBox,
                    titleView,
                    primaryText,
                    contentsContainer,
                    attachmentContainer,
                    dragHandle
                )
                flowIds.addAll(intArrayOf(R.id.reminder_item_date_container).asList())
                TransitionManager.beginDelayedTransition(parent, build())
            }
        }
        ViewVisibility.setVisible(checkBox, false)
        ViewVisibility.setVisible(selectCheckBox, true)

        // Only the first match applies. Trash hides the badge, a pending reset toggles the
        // indicator and clears the flag, and a favorite shows the badge. A non-favorite under
        // animation keeps its badge state.
        when {
            isTrash -> {
                ViewVisibility.setVisible(favoriteBadge, false)
            }
            pendingReset -> {
                ListItemViews.toggleFavoriteIndicator(favoriteBadge, favorite)
                pendingReset = false
            }
            favorite -> {
                ViewVisibility.setVisible(favoriteBadge, true)
            }
            !withAnimation -> {
                ViewVisibility.setVisible(favoriteBadge, false)
            }
        }

        ViewVisibility.setVisible(dragHandle, false)
        updateCheckBoxState(true) // selectCheckBox
        updateBarrier() // selectCheckBox

        itemView.isSelected = false
        // The completion checkbox mirrors completion without animating.
        selectCheckBox!!.isChecked = isCompleted
        selectCheckBox!!.jumpDrawablesToCurrentState()
        // Contents checkboxes take input only for rows that are neither trashed nor completed.
        ListItemViews.setContentsEnabled(contentsContainer, !isTrash && !isCompleted)
        checkBox!!.jumpDrawablesToCurrentState()
        localCardView!!.isEnabled = true
        webCardView!!.isEnabled = true
        attachmentContainer!!.isEnabled = true
        updateBackground()

        // Removes the select delegate set by setHighlighted or setChecked.
        val target: View? = itemView
        if (target == null) {
            Log.w("AccessibilityUtils", "Target view is null for clearAccessibilityDelegate")
            return
        }
        try {
            ViewCompat.setAccessibilityDelegate(target, null)
        } catch (e: Exception) {
            Log.e("AccessibilityUtils", "Error clearing accessibility delegate: ${e.message}")
        }
    }

    /**
     * Prepends the suggestion title string and a comma when the prefix view is visible, then adds
     * the title's description.
     */
    fun buildTitleDescription(): String =
        with(StringBuilder()) {
            val delimiter = itemView.resources.getString(R.string.comma)
            if (prefixView!!.visibility == View.VISIBLE) {
                append(itemView.resources.getString(R.string.overlay_reminder_suggestions_view_title))
                append(delimiter)
            }
            append(titleView!!.titleDescription)
            toString()
        }

    /**
     * Shows the row's checked state from the list's selection, after a group of rows (a callback
     * thread) was selected or unselected at once.
     */
    fun updateSelection() {
        val listItem = item ?: return
        val fragment = callback as? com.samsung.android.app.reminder.ui.list.ListFragment ?: return
        setChecked(fragment.multiSelectHelper.isSelected(listItem))
    }

    /**
     * Sets the edit-mode checkbox, the highlight layer and the row's selected flag together. It
     * then installs a delegate announcing the new selected state.
     */
    final override fun setChecked(checked: Boolean) {
        checkBox!!.isChecked = checked
        setHighlightVisible(highlightDrawable, checked)
        itemView.isSelected = checked

        val builder = AccessibilityBuilder()
        builder.actionLabel = itemView.context.getString(R.string.select)
        builder.stateDescriptionRequired = true
        builder.selected = checked
        val target: View? = itemView
        if (target == null) {
            Log.e("AccessibilityUtils\$Builder", "cannot set accessibility")
        } else {
            ViewCompat.setAccessibilityDelegate(target, builder)
        }
    }

    /**
     * A resource that is not a LayerDrawable is logged and the old background stays. Otherwise its
     * selection layer is tinted and shown as the callback's selection says.
     */
    fun updateBackground() {
        val drawable = itemView.context.getDrawable(currentBackground.resId)
        if (drawable !is LayerDrawable) {
            Log.e(TAG, "cannot load backgroundDrawable $currentBackground $bindingAdapterPosition")
            return
        }
        highlightDrawable = drawable.findDrawableByLayerId(R.id.selection)
        highlightDrawable?.let {
            val color = itemView.context.getColor(R.color.background_highlight)
            it.setTint(color)
        }
        itemView.background = drawable
        // Clips children to the background's outline.
        itemView.clipToOutline = true
        val selected = callback.isItemSelectable(item)
        setHighlightVisible(highlightDrawable, selected)
        // The divider shows when the background type asks for it and is brought in front of
        // siblings so the row content does not cover it.
        ViewVisibility.setVisible(divider, currentBackground.showDivider)
        if (currentBackground.showDivider) {
            divider!!.bringToFront()
        }
    }

    /**
     * Flips the edit-mode checkbox through setChecked, so the highlight and accessibility follow.
     */
    override fun toggle() {
        setChecked(!checkBox!!.isChecked)
    }

    /**
     * Shifts the prefix left by the given amount while it is visible. Example: 24 gives
     * translationX -24. A hidden prefix keeps whatever translation it had.
     */
    open fun translateHeader(translationX: Int, headerView: TextView?) {
        if (prefixView!!.visibility == View.VISIBLE) {
            prefixView!!.translationX = -translationX.toFloat()
        }
    }

    /**
     * Fills the three date lines and the alarm line and sets their colors, icons and spoken
     * descriptions.
     */
    fun bindDateAndAlarm(context: Context, reminder: Reminder) {
        this.alarm = reminder.alarm
        val dates: Dates? = reminder.dates
        // Dates are hidden only when there is no alarm, no dates and eventType is 6 or less.
        // Example: eventType 7 with neither still shows the date lines.
        val showDate = !(alarm == null && dates == null && reminder.eventType <= 6)
        val currentAlarm = alarm
        val showRepeat = currentAlarm != null && currentAlarm.repeatType != 0 ||
            dates != null && !TextUtils.isEmpty(dates.rrule)

        // The place's time window takes priority. A place without a valid window gives an empty
        // string even if an occasion has one.
        val occasionTime = if (reminder.alarmPlace != null) {
            if (DateTimeUtils.hasValidDuringOption(reminder.alarmPlace))
                DateTimeUtils.getDayPeriodText(
                    context,
                    reminder.alarmPlace!!.duringOptionStartTime,
                    reminder.alarmPlace!!.duringOptionEndTime
                )
            else ""
        } else if (reminder.alarmOccasion != null && DateTimeUtils.hasValidDuringOption(reminder.alarmOccasion)) {
            DateTimeUtils.getDayPeriodText(
                context,
                reminder.alarmOccasion!!.duringOptionStartTime,
                reminder.alarmOccasion!!.duringOptionEndTime
            )
        } else ""

        var alarmContentDescription: String? = null
        if (showDate) {
            // Overdue reminders use the warning color for the primary line.
            val dateColor = when {
                DateTimeUtils.isReminderOverdue(reminder) ->
                    R.color.warning_light
                else -> R.color.reminder_list_item_date_text_done
            }
            primaryText!!.setTextColor(context.getColor(dateColor))
            tertiaryText!!.setTextColor(context.getColor(R.color.reminder_list_item_date_text_done))

            val pendingDrawable = when {
                FeatureUtils.useTodoIcon() ->
                    context.getDrawable(R.drawable.ic_order_pending_todo)
                else -> context.getDrawable(R.drawable.ic_order_pending)
            }
            val allowRepeat = !reminder.isCompleted
            val formatter = DateFormatterFactory.createSubtitleFor(context, reminder, false)
            // The formatter returns three display strings. A line with an empty string is hidden,
            // and the secondary line gets the pending icon at its start.
            val (primary, secondary, tertiary) = formatter.getDisplayText(occasionTime, allowRepeat, false)
            primaryText!!.text = primary
            primaryText!!.contentDescription = formatter.getDisplayText()
            primaryText!!.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(secondary)) {
                secondaryText!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    pendingDrawable,
                    null,
                    null,
                    null
                )
                secondaryText!!.text = secondary
                secondaryText!!.visibility = View.VISIBLE
            } else {
                secondaryText!!.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(tertiary)) {
                tertiaryText!!.text = tertiary
                tertiaryText!!.visibility = View.VISIBLE
            } else {
                tertiaryText!!.visibility = View.GONE
            }
        } else {
            primaryText!!.visibility = View.GONE
            secondaryText!!.visibility = View.GONE
            tertiaryText!!.visibility = View.GONE
        }
        if (showRepeat) {
            val alarmTime = DateTimeUtils.getReminderRepeatText(context, reminder)
            val repeatDates = reminder.dates
            if (repeatDates != null) {
                val rrule = repeatDates.rrule
                if (rrule != null && rrule.length != 0) {
                    // TimeZone.getRawOffset excludes daylight saving. Example: at UTC+9,
                    // 32,400,000 ms is subtracted from the start time.
                    val startMillis = repeatDates.startTime - TimeZone.getDefault().rawOffset
                    alarmContentDescription = DateTimeUtils.getRRuleText(context, repeatDates.rrule, startMillis)
                }
            } else {
                val repeatAlarm = reminder.alarm
                if (repeatAlarm != null) {
                    val alarmType = repeatAlarm.alarmType
                    // Alarm types other than 1, 4 and 7 are described with time 0 and an empty
                    // rule. Those three types are only described when repeatType is above 0, using
                    // the AlarmTime's alert time and rule.
                    if (alarmType != 1 && alarmType != 4 && alarmType != 7) {
                        alarmContentDescription =
                            DateTimeUtils.getRepeatDescription(repeatAlarm.repeatType, 0L, context, "")
                    } else if (repeatAlarm.repeatType > 0) {
                        val time = repeatAlarm as AlarmTime
                        alarmContentDescription = DateTimeUtils.getRepeatDescription(
                            repeatAlarm.repeatType,
                            time.alertTime,
                            context,
                            time.rrule
                        )
                    }
                }
            }
            // With empty repeat text the alarm line is hidden, even if a description was built.
            if (TextUtils.isEmpty(alarmTime)) {
                alarmText!!.visibility = View.GONE
            } else {
                alarmText!!.text = alarmTime
                alarmText!!.contentDescription = alarmContentDescription
                alarmText!!.visibility = View.VISIBLE
            }
        } else {
            alarmText!!.visibility = View.GONE
        }
    }

    /**
     * Binds one contents slot. Its checkbox is editable only when the reminder is neither
     * finishing nor in trash.
     */
    fun bindContentsItem(container: View, contents: Contents?, isFinishing: Boolean) {
        val box = container.findViewById<CheckBox>(R.id.checkbox_contents)
        if (box != null && contents != null) {
            val isEditable = !isFinishing && !isTrash
            box.isChecked = contents.isChecked
            box.jumpDrawablesToCurrentState()
            box.isEnabled = isEditable
            val isTodo = contents.contentsType == 2
            val context = container.context

            box.buttonTintList = ColorStateList.valueOf(
                context.resources.getColor(
                    R.color.ticket_check_box_tint, null
                )
            )

            // Trash rows hide the checkbox from accessibility.
            box.importantForAccessibility = when (isTrash) {
                true -> View.IMPORTANT_FOR_ACCESSIBILITY_NO
                else -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }

            val contentText = contents.text
            val text = container.requireViewById<CustomTextView>(R.id.textview_contents)
            // Text is written only when it changed, cut to 200 characters, and the same text
            // becomes the checkbox's description. Null text leaves the view as it was.
            if (contentText != null && !TextUtils.equals(text.text, contentText)) {
                val description = contentText.take(200)
                text.text = description
                box.contentDescription = description
            }
            LayoutUpdater.updateLayoutParams(text, StartMarginConsumer(container, isTodo))
            box.visibility = if (isTodo) View.VISIBLE else View.GONE
            val textStyle = when (isTodo) {
                true -> R.style.ListItemContentsTicketText
                else -> R.style.ListItemContentsText
            }

            text.setTextAppearance(textStyle)
            // Finishing or checked items use the checked color, all others black_95.
            if (isFinishing || contents.isChecked) {
                text.setTextColor(context.getColor(R.color.list_checked_contents_text_color))
            } else {
                text.setTextColor(context.getColor(R.color.black_95))
            }

            text.updateProgress(contents.id, contents.isChecked)
            ListItemViews.applyCompletedState(box, isFinishing)
            if (isTodo) {
                // Posted so ContentsCheckBoxLayoutRunnable runs after the slot is laid out.
                container.post(ContentsCheckBoxLayoutRunnable(this, 0, box, container))
            }
            if (isEditable && isTodo) {
                box.setOnClickListener(ExpandClickListener(this, box, contents, text))
                return
            }
            box.setOnClickListener(null)
        }
    }

    /**
     * The completion checkbox can be enabled and yet not clickable in trash. Clickable ones get
     * the theme's borderless ripple, others resource 0, which removes the background.
     */
    fun updateCheckBoxState(enabled: Boolean) {
        val clickable = enabled && !isTrash
        selectCheckBox!!.isFocusable = clickable
        selectCheckBox!!.isEnabled = enabled
        selectCheckBox!!.isClickable = clickable
        var backgroundResId = 0
        if (clickable) {
            val value = TypedValue()
            contentsContainer!!.context.theme.resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless,
                value,
                true
            )
            backgroundResId = value.resourceId
        }
        selectCheckBox!!.setBackgroundResource(backgroundResId)
    }

    /**
     * Title animators are cancelled first so a running one cannot overwrite the progress set here:
     * 1 when completed, 0 otherwise.
     */
    fun bindCompleted(modifiedTime: Long) {
        selectCheckBox!!.isChecked = isCompleted
        val title = titleView!!
        title.progressAnimator?.cancel()
        title.expandAnimator?.cancel()
        title.collapseAnimator?.cancel()
        titleView!!.setCompletedProgress(if (isCompleted) 1f else 0f)
        ListItemViews.applyCompletedState(titleView, isCompleted)
        ListItemViews.applyCompletedTextColor(primaryText, isCompleted)
        ListItemViews.applyCompletedTextColor(secondaryText, isCompleted)
        ListItemViews.applyCompletedTextColor(tertiaryText, isCompleted)
        ListItemViews.applyCompletedTextColor(alarmText, isCompleted)
        ViewVisibility.setVisible(completedText, isCompleted)
        // Completed rows show the modification time formatted in the default locale.
        if (isCompleted) {
            val context = itemView.context
            completedText!!.text =
                context.getString(R.string.no_briefing_message, DateNotifyUtils.formatDateTime(context, Locale.getDefault(), modifiedTime))
        }
    }

    /**
     * The barrier gets the flow margin when the date container, the attachment image or the drag
     * handle is visible, otherwise 0.
     */
    fun updateBarrier() {
        val barrier = itemView.findViewById<Barrier>(R.id.reminder_checkbox_barrier)
        if (barrier != null) {
            val dateContainer = itemView.findViewById<View>(R.id.reminder_item_date_container)
            val isDateContainerVisible = dateContainer != null && dateContainer.visibility == View.VISIBLE
            val margin = when {
                isDateContainerVisible || attachmentImage!!.visibility == View.VISIBLE || dragHandle!!.visibility == View.VISIBLE
                -> itemView.resources.getDimensionPixelOffset(R.dimen.reminder_checkbox_barrier_margin_on_flow)
                else -> 0
            }
            barrier.margin = margin
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val TAG = "ReminderViewHolder"

        @JvmStatic
        fun setHighlightVisible(drawable: Drawable?, visible: Boolean) {
            if (drawable != null) {
                drawable.alpha = if (visible) 255 else 0
            }
        }
    }
}
