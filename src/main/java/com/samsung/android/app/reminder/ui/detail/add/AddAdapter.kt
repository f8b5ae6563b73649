package com.samsung.android.app.reminder.ui.detail.add

import android.content.Context
import app.log2.Logger2
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.InputDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import app.alarm.DeferredAction
import app.util4.AlarmUtils
import continuity.SessionUtils
import app.reminder.holders.ReminderCardHolder
import cards.WebCardCallback
import app.reminder.holders.WebCardViewHolder
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.base.webcard.crawlUrl
import com.samsung.android.app.reminder.data.sync.SyncLog
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.common.utils.ViewStyleUtils
import com.samsung.android.app.reminder.ui.common.view.RoundedFrameLayout
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract.ConditionType
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.detail.add.viewholders.AddAdapterHost
import com.samsung.android.app.reminder.ui.detail.add.viewholders.AddSubContentsEditText
import com.samsung.android.app.reminder.ui.detail.add.viewholders.AddTipCardViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.CardViewHolder as AppCardViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ContentsEditViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ContentsTextViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderDateViewHolder as HeaderViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.HeightAnimatorListener
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderTextViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderTextViewHolder2
import com.samsung.android.app.reminder.ui.quickadd.QuickAddUtils
import com.samsung.android.app.reminder.ui.detail.add.viewholders.RepeatViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.TemplateDataQuery
import com.samsung.android.app.reminder.ui.detail.add.viewholders.TodoItemViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.TrashDateViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ViewHeightResetListener
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ViewResetListener
import com.samsung.android.app.reminder.ui.detail.add.viewholders.components.AddButtonViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.components.AddImageViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.components.AttachedImageAdapter
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionPanel
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionViewFragment
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.DueDateViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ShowAlarmConsumer
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.SpaceCategoryViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.TimeConditionViewHolder
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryActivity
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryParams
import com.samsung.android.app.reminder.ui.utils.createObjectAnimator
import com.samsung.android.app.reminder.ui.utils.createScaleAnimatorSet
import com.samsung.android.libcalendar.libautocomplete.helper.RepetitionType
import app.log2.ActivityUtils2 as ActivityUtils
import common.LayoutUtils
import logging.Logger
import app.prefs2.DebugLog
import item.ItemEntry
import app.list.category.ViewAnimationUtils
import merge.MergeUtils
import ui.addreminder.AddReminderListener as AddPresenter
import ui.transition.AnimationUtils2
import transition.HeightAnimationRunnable
import transition.TransitionTracker
import app.keyguard.ViewVisibility

import java.lang.ref.WeakReference
import java.util.Optional

import kotlin.jvm.internal.Ref

/**
 * Implements AddAdapterHost so holders receive this adapter in bind. activity supplies resources,
 * settings and launches, and adapterCallback gives the add view, its RecyclerView, findViewHolder
 * and hasNoToolbar, which switches between the full layout with condition rows and the reduced
 * one.
 */
class AddListAdapter(
    @JvmField
    val activity: FragmentActivity,
    val adapterCallback: AddViewController,
    val lifecycleOwner: LifecycleCoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AddAdapterHost {

    /**
     * Holds the item view of the most recently created type 17 holder; onCreateViewHolder sets it
     * and nothing in this class clears it.
     */
    var conditionItemView: View? = null
    /**
     * Set by addNewItem when the call removed or trimmed a row instead of only inserting one, and
     * when an explicit position comes with type 5 contents. animateNewItem then skips the deferred
     * first-row focus and the height animation, and the type 15 bind passes it to
     * requestCursorFocus.
     */
    @JvmField
    var itemRemoved: Boolean = false
    /**
     * setConditionFocusPending keeps this flag and isPlaceFocusPending exclusive: it sets one,
     * clears the other and refreshes the matching condition row, 10 or 11.
     */
    var isTimeFocusPending: Boolean = false
    /**
     * This flag alone is enough to make shouldShowDateSetup true.
     */
    var isPlaceFocusPending: Boolean = false
    /**
     * Makes the type 11 bind call updateCarState for an occasion condition only on the first such
     * bind; for other conditions the call happens on every bind.
     */
    var hasShownCondition: Boolean = false
    var isFocusRequested: Boolean = false
    /**
     * Given as collapsedHeight to the bound holder of rows 13, 14 and 18 when it is a
     * ReminderCardHolder, followed by updateCardHeight.
     */
    var footerHeight: Int = 0
    var isScrollLocked: Boolean = false
    /**
     * In the no-toolbar layout, type 2 and 3 holders get this as autoCompleteState only when the
     * layout isn't compact (or updateTabletState is true) and their focusMode is 0; otherwise
     * their state is set to null.
     */
    var conditionCallback: TemplateDataQuery? = null

    /**
     * Set by setState and handed to the type 2 and 3 holders through setEditMode on each bind.
     */
    var viewMode: Int = 0
    var presenter: AddPresenterImpl? = null
    /**
     * Title contents of a group reminder; bound to the type 2 row and chosen over plainContents
     * wherever isGroupReminder is true.
     */
    @JvmField
    var groupContents: Contents? = null
    /**
     * Title contents for the type 3 row; also the merge target when the first contents row is
     * folded into the title by mergeWithNeighbor.
     */
    @JvmField
    var plainContents: Contents? = null
    /**
     * Ordered contents; organizeIndex makes a type 4 row for contentsType 2 and a type 15 row for
     * contentsType 5 and skips other types. Rows 4 and 15 read the entry at position minus
     * getHeaderCount(), so list order and row order must match; each change is pushed into the
     * reminder with setContents.
     */
    var contentsList: MutableList<Contents> = ArrayList<Contents>()
    /**
     * A non-empty list adds one type 5 row for non-group reminders; the type 8 button row turns
     * off once it holds 8 files or any file named loading.
     */
    var attachedFiles: MutableList<AttachedFile> = ArrayList<AttachedFile>()
    /**
     * Mirrored into the reminder by applyAlarmPlace, and its setter is exposed to Java as
     * storeAlarmPlace. The type 11 bind reads this field, not the reminder's place.
     */
    @set:JvmName("storeAlarmPlace")
    var alarmPlace: AlarmPlace? = null
    /**
     * Mirrored into the reminder by applyAlarmOccasion and read by the type 11 bind;
     * openCategorySelect reports whether it is set.
     */
    var alarmOccasion: AlarmOccasion? = null
    /**
     * Time-side condition (TIME, DATES or NO_ALERT), written by applyAlarmTime, setDates,
     * onConditionTypeChanged with flag 10 and updateConditionType; it decides whether row 10 is
     * visible and its panel enabled.
     */
    var alertConditionType: ConditionType? = ConditionType.NO_ALERT
    /**
     * When true, organizeIndex emits a single title row (2 for group reminders, else 3); when
     * false, a group reminder gets both 2 and 3. The type 3 bind schedules title focus only while
     * this is false.
     */
    var isGroupHeaderHidden: Boolean = false
    /**
     * Place-side condition (PLACE, OCCASION or NO_ALERT), written by the place and occasion
     * setters, onConditionTypeChanged with flag 11 and updateConditionType; the type 11 bind picks
     * what to show from it.
     */
    @JvmField
    var conditionType: ConditionType? = ConditionType.NO_ALERT
    /**
     * organizeIndex adds one type 7 row per entry. With exactly one URL the row shows the
     * reminder's webCardData; with more, each row crawls its own URL.
     */
    val webUrls = ArrayList<String?>()
    val contentTextMap = HashMap<Contents?, String?>()
    var isCategoryLoaded = false
    /**
     * While true, isFocusTarget returns false for every position, so no title focus is scheduled
     * and the enter-animation flag stays off.
     */
    var isSelectionLocked: Boolean = false

    // Entry point of the screen (logged as mEntryPoint)
    @JvmField
    var entryPoint: Int = 1
    /**
     * Cleared by updateConditionType after it applies a mode.
     */
    @JvmField
    var isConditionUpdatePending: Boolean = false

    /** The time condition was edited in this session (the time row's checked state). */
    var isChanged: Boolean = false

    /** A reset of the time condition waits for the row's next bind, with or without animation. */
    var isResetPending: Boolean = false
    var isResetAnimated: Boolean = false

    /** View type of the item the screen was opened for (7: the time item). */
    var initialType: Int = 0

    /** The time alarm and the dates of the reminder being edited. */
    val alarm: AlarmTime?
        get() = presenter?.model?.reminder?.alarmTime
    val dates: Dates?
        get() = presenter?.model?.reminder?.dates

    /**
     * onCreateViewHolder adds every created holder's item view to views; this class only adds to
     * the list. The PathInterpolator sets the tracker's easing curve.
     */
    val viewTracker: TransitionTracker = TransitionTracker().apply {
        interpolator = PathInterpolator(0.4f, 0.6f, 0.0f, 1.0f)
        views = ArrayList()
        extraViews = ArrayList()
    }

    /**
     * Hint for the type 3 title in the no-toolbar layout when the holder is neither in focusMode 1
     * nor expanded.
     */
    val defaultHint: String = activity.getString(R.string.add_contents_edit_view_hint)

    /**
     * setPresetMap replaces its content; getPresetValue reads the settings_time_preset,
     * settings_allday_preset and settings_place_preset keys and maps a missing key to -1.
     */
    @JvmField
    val presetMap = HashMap<String?, Int?>()
    /**
     * Adapter position to ItemEntry; organizeIndex builds a new map and swaps it in at the end,
     * and getItemCount is its size.
     */
    var itemsByPosition = HashMap<Int?, ItemEntry?>()
    /**
     * First adapter position of each view type. putPositionEntry records a type only the first
     * time, so for repeated types (4, 7, 15) this is the top row of the run.
     */
    val positionByType = SparseIntArray()
    /**
     * Main-thread handler for the delayed focus, scroll and cursor tasks posted by scheduleFocus,
     * animateNewItem and the type 15 bind.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * getNotificationType's result is not kept. Stable ids mean getItemId must give the same value
     * for the same row across organizeIndex runs, which is why ids combine the view type with the
     * contents id.
     */
    init {
        AlarmUtils.getNotificationType(activity)
        setHasStableIds(true)
    }

    /**
     * Reads the presenter from the add view rather than the presenter field; most callers cast it
     * to AddPresenterImpl to reach the model's lastIndex, lastPosition and flags.
     */
    val currentPresenter: AddPresenter?
        get() = this.adapterCallback.addView.presenter

    /**
     * True when the reminder returns non-null contents for type 2 or has at least one attached
     * file; with no presenter, model or reminder, both tests fail and it returns false.
     */
    fun hasAttachments(): Boolean {
        val contentsByType = this.presenter?.model?.reminder?.getContentsByType(2)
        val attachedFileCount = this.presenter?.model?.reminder?.getAttachedFileList()?.size ?: 0
        return (contentsByType != null) || (attachedFileCount > 0)
    }

    /** Group type 2 reminders are saved without attachments (see AddViewImpl's save path). */
    fun isAttachmentDisabled(): Boolean = AddUtils.isRestrictedType(this.presenter?.model?.groupType ?: 0)

    /** Rebinds every row for the screen's view mode [state]. */
    fun setState(state: Int) {
        this.viewMode = state
        notifyDataSetChanged()
    }

    /** Outcome of the last contents result the view received: 2 succeeded, 3 failed, 0 none. */
    var resultType: Int = 0

    /**
     * Quick add's "remove times from reminder" setting at save: the recognised date/time words still
     * in the title are taken out of it, as the title row does when it applies them; the time they set
     * stays.
     */
    fun removeTimeConditions() {
        // Uses the title row for the reminder kind, 2 for group reminders and 3 otherwise; returns
        // unchanged when that row isn't bound, has no prediction result, or the chosen contents or
        // its text is null.
        val holder = this.adapterCallback.findViewHolder(this.getPositionForType(if (this.isGroupReminder) 2 else 3)) as? ReminderTextViewHolder
        val prediction = holder?.predictionDropDown?.predictionResult ?: return
        val contents = (if (this.isGroupReminder) this.groupContents else this.plainContents) ?: return
        val text = contents.text ?: return
        contents.text = QuickAddUtils.removeDateText(holder.itemView.context, prediction, text)
    }

    /** The time condition row (type 10) counts as collapsed unless its holder shows a selection panel. */
    val isConditionCollapsed: Boolean
        get() {
            // An unbound row, off screen or absent, also counts as collapsed.
            val timeHolder = this.adapterCallback.findViewHolder(this.getPositionForType(10)) as? TimeConditionViewHolder
            return timeHolder == null || timeHolder.selectionMode == 0
        }

    /** Turns the place/occasion controls of the condition row (type 11) on or off, if it is bound. */
    fun setPlaceEnabled(enabled: Boolean) {
        // Does nothing when the type 11 row isn't bound or its holder isn't a
        // ConditionViewFragment.
        val fragment = this.adapterCallback.findViewHolder(this.getPositionForType(11)) as? ConditionViewFragment
        fragment?.setConditionEnabled(enabled)
    }

    /**
     * True when the reminder has dates or a place, or hasAttachments is true; false without a
     * reminder.
     */
    fun hasAnyCondition(): Boolean {
        val reminder = this.presenter?.model?.reminder
        return (reminder != null && reminder.hasDates()) || (reminder != null && reminder.hasPlace()) || this.hasAttachments()
    }

    /**
     * Reads the reminder, not the alarmPlace and alarmOccasion fields; the apply methods keep both
     * in step.
     */
    fun hasLocationCondition(): Boolean {
        return this.presenter?.model?.reminder?.getAlarmPlace() != null || this.presenter?.model?.reminder?.getAlarmOccasion() != null
    }

    /**
     * Dates alone count, so an all-day date with no alarm time still returns true.
     */
    fun hasTimeCondition(): Boolean {
        return this.presenter?.model?.reminder?.getAlarmTime() != null || this.presenter?.model?.reminder?.getDates() != null
    }

    /**
     * Returns the model's isFavorite flag from the add view's presenter, false when there is none.
     */
    val isEditing: Boolean
        get() {
            val addPresenter = this.adapterCallback.addView.presenter
            return addPresenter != null && (addPresenter as AddPresenterImpl).model.isFavorite
        }

    /**
     * Same test as isGroupReminder: groupType 2.
     */
    val isGroupType: Boolean
        get() = this.presenter?.model?.reminder?.groupType == 2

    /**
     * A position is a focus target only when matchType is true, selection isn't locked and the
     * model's lastIndex equals the position or is -1. Example: lastIndex 3 matches only position
     * 3, -1 matches any position, and a null lastIndex matches none.
     */
    fun isFocusTarget(position: Int, matchType: Boolean): Boolean {
        if (matchType && !this.isSelectionLocked) {
            val addPresenter = this.currentPresenter
            val index = if (addPresenter != null) (addPresenter as AddPresenterImpl).model.lastIndex else null
            if ((index != null && index == position) || (index != null && index == -1)) {
                return true
            }
        }
        return false
    }

    val isGroupReminder: Boolean
        get() = this.presenter?.model?.reminder?.groupType == 2

    /**
     * True while a place focus is pending, or for a group reminder opened from an entry point
     * other than 10 that already has an alarm time or dates.
     */
    val shouldShowDateSetup: Boolean
        get() {
            var reminderFlag = false
            if (this.isGroupType) {
                val reminder = this.presenter?.model?.reminder
                if ((reminder != null) && this.entryPoint != 10) {
                    reminderFlag = (reminder.getAlarmTime() != null) || (this.presenter?.model?.reminder?.getDates() != null)
                }
            }
            return this.isPlaceFocusPending || reminderFlag
        }

    /**
     * -1 is what getPositionForType returns for an absent type, so such calls only log. While the
     * RecyclerView computes layout, or when it is null, the change is dropped rather than
     * deferred, since RecyclerView throws on notifications during layout.
     */
    fun notifyItemChangedSafely(position: Int) {
        if (position == -1 || position >= itemCount) {
            DebugLog.d(position, "notifyItemChangedIfPossible: ", "AddListAdapter")
        } else {
            val recyclerView: RecyclerView? = this.adapterCallback.addView.recyclerView
            if (recyclerView != null && !recyclerView.isComputingLayout) {
                this.notifyItemChanged(position)
            }
        }
    }

    /**
     * flag names the reporting row: 10 updates alertConditionType, 11 updates conditionType, any
     * other value updates neither but still runs the rest.
     */
    fun onConditionTypeChanged(flag: Int, condition: ConditionType?) {
        if (condition == ConditionType.NO_ALERT) {
            val addView = this.adapterCallback.addView
            val recyclerView = addView.recyclerView
            if (recyclerView != null) {
                // For NO_ALERT, a DeferredAction for the add view's adapterListener is posted to
                // the RecyclerView, so it runs later on the main thread and not inside this call.
                recyclerView.post(DeferredAction(addView.adapterListener, recyclerView, 1))
            }
        }
        // Choosing a place or occasion on row 11 calls animateHide(false) on the time row when its
        // selectionMode isn't 0.
        if (flag == 11 && ((condition == ConditionType.PLACE) || (condition == ConditionType.OCCASION))) {
            val viewHolder = this.adapterCallback.findViewHolder(this.getPositionForType(10))
            val timeHolder = viewHolder as? TimeConditionViewHolder
            if (timeHolder != null && timeHolder.selectionMode != 0) {
                timeHolder.animateHide(false)
            }
        }
        if (flag != 10) {
            if (flag == 11) {
                this.conditionType = condition
            }
        } else {
            this.alertConditionType = condition
        }
        // Entry points 7 and 10 drop to 0 once their side's condition becomes NO_ALERT, so later
        // entryPoint checks such as homeFlag and shouldShowDateSetup stop applying; then all
        // condition rows are refreshed.
        if (this.entryPoint == 7 && (this.alertConditionType == ConditionType.NO_ALERT)) {
            this.entryPoint = 0
        } else if (this.entryPoint == 10 && (this.conditionType == ConditionType.NO_ALERT)) {
            this.entryPoint = 0
        }
        this.refreshConditionItems()
    }

    /**
     * Looks up the focused view through FocusedViewGetter. If the add view's group type passes
     * hasFlag and that view is an EditText, nothing scrolls; otherwise the callback gets the type
     * 11 position and the multi-window state through sendDelayedMessage.
     */
    fun finishConditionAnimation() {
        val position = this.getPositionForType(11)
        val activity = this.activity
        val isMultiWindow = ActivityUtils.isInMultiWindow(activity)
        val adapterCallback = this.adapterCallback
        val view = Optional.ofNullable<FragmentActivity>(activity).map(FocusedViewGetter()::invoke).orElse(null)
        if (AddUtils.hasFlag(adapterCallback.addView.groupType) && (view is EditText)) {
            Logger.i("AddAdapterCallback", "finishConditionAnimation : focus already moved to edittext")
            return
        }
        Logger.i("AddAdapterCallback", "finishConditionAnimation : scrollToViewHolder")
        adapterCallback.sendDelayedMessage(position, isMultiWindow)
    }

    /**
     * Contents of type 2 or 5 are folded into a neighbour with checkNextContents false, that is
     * into the previous entry or the title. For an existing item, the add view then scrolls with
     * the position negated.
     */
    fun updateContentsAfterEdit(contents: Contents, position: Int, isNewItem: Boolean) {
        val contentsType = contents.contentsType
        if ((contentsType == 2) || (contentsType == 5)) {
            this.mergeWithNeighbor(contents, false)
        }

        if (!isNewItem) {
            val addPresenter = this.currentPresenter
            if (addPresenter != null) {
                ((addPresenter as AddPresenterImpl).addView as AddViewImpl).scrollToAddedItem(-position, 101, false)
            }
        }
    }

    /**
     * Builds CategoryParams for SelectCategoryActivity from the current model: recurrence,
     * attached files, an occasion, a photo limit category, the group type and the space id.
     * Returns early without a presenter.
     */
    fun openCategorySelect() {
        val adapterCallback = this.adapterCallback
        val addView = adapterCallback.addView
        val activity = this.activity
        val presenter = addView.presenter ?: return
        addView.recyclerView?.clearFocus()
        val intent = Intent(activity, SelectCategoryActivity::class.java)
        val model = (presenter as AddPresenterImpl).model
        val reminder = model.reminder
        val hasRecurrence: Boolean
        // Recurrence comes from the alarm time's rrule whenever there is an alarm time; the dates'
        // rrule is used only without one.
        if (reminder != null) {
            val alarmTime = reminder.getAlarmTime()
            if (alarmTime != null) {
                hasRecurrence = !TextUtils.isEmpty(alarmTime.rrule)
            } else {
                val dates = reminder.getDates()
                hasRecurrence = if ((dates == null)) false else !TextUtils.isEmpty(
                    dates.rrule
                )
            }
        } else {
            hasRecurrence = false
        }
        val addAdapter = addView.adapter
        val hasAttachments = if ((addAdapter != null)) !addAdapter.attachedFiles.isEmpty() else false
        val adapter = addView.adapter
        val hasAlarmOccasion = (adapter?.alarmOccasion != null)
        // 0 means no limit hit. Non-group: 1 when any type 2 text is longer than
        // max_input_length_image_attachment. Group (groupType 2): 2 when the summed type 2 lengths
        // exceed max_input_length_group_contents; for example, texts of 300 and 250 against a
        // limit of 500 sum to 550 and give 2.
        var photoLimitCategory = 0
        if (((adapter != null) && !adapter.contentsList.isEmpty())) {
            val addPresenterImpl = addView.presenter as AddPresenterImpl
            val context = addPresenterImpl.context
            val contentsList = (addPresenterImpl.addView as AddViewImpl).adapter?.contentsList
            val todoContents = contentsList?.filter { it!!.contentsType == 2 } ?: emptyList<Contents?>()
            if (!todoContents.isEmpty()) {
                if (addPresenterImpl.model.groupType != 2) {
                    val maxLength: Int = context.resources.getInteger(R.integer.max_input_length_image_attachment)
                    if (todoContents.any { (it!!.text?.length ?: 0) > maxLength }) {
                        photoLimitCategory = 1
                    }
                } else {
                    val maxLength: Int = context.resources.getInteger(R.integer.max_input_length_group_contents)
                    var contentsLength = 0
                    for (contents in todoContents) {
                        contentsLength += contents!!.text?.length ?: 0
                    }
                    if (contentsLength > maxLength) {
                        photoLimitCategory = 2
                    }
                }
            }
        }
        val groupType = model.groupType
        intent.putExtra(
            "categoryParams",
            CategoryParams(
                true,
                hasRecurrence,
                hasAttachments,
                hasAlarmOccasion,
                photoLimitCategory,
                groupType,
                model.spaceId
            )
        )
        // With a toolbar and no favorite flag on the model, the screen opens as a normal activity
        // with request code 200; in the no-toolbar layout or for a favorite model it opens as a
        // pop-over with the same code.
        if (!adapterCallback.hasNoToolbar) {
            val current = addView.presenter
            if (current == null || !(current as AddPresenterImpl).model.isFavorite) {
                activity.startActivityForResult(intent, 200)
                return
            }
        }
        ActivityLauncher.startPopOverForResult(activity, intent, 200)
    }

    /**
     * Runs the title text through the suggestion manager twice, forward and then backward, on the
     * bound title row; nothing happens when that row isn't bound.
     */
    fun refreshContentsText() {
        val position = this.getPositionForType(if (this.isGroupReminder) 2 else 3)
        val viewHolder = this.adapterCallback.findViewHolder(position)
        val textViewHolder = viewHolder as ReminderTextViewHolder?
        if (textViewHolder != null) {
            this.updateContentsText(textViewHolder, true)
            this.updateContentsText(textViewHolder, false)
        }
    }

    /**
     * Removing a content row removes one row from the notification. organizeIndex has
     * already run, so the new map matches the shorter list.
     */
    fun removeContentsAt(position: Int, contents: Contents?) {
        this.contentsList.remove(contents)
        this.presenter?.model?.reminder?.setContents(this.contentsList)
        this.organizeIndex()

        // position is an adapter position, so callers pass lastIndex or the header count plus the
        // list index, not the list index itself.
        notifyItemRangeRemoved(position, 1)
    }

    /**
     * Focus item with a delay.
     */
    fun scheduleFocus(contactcardTextViewHolder: ReminderTextViewHolder?, position: Int, scrollAndShowInput: Boolean): Boolean {
        // The resolved position sits in an IntRef so TitleFocusTask, which runs later, reads the
        // position chosen here; without a holder argument, the bound title row and its position
        // are used.
        val ref = Ref.IntRef()
        ref.element = position
        var viewHolder: ReminderTextViewHolder? = contactcardTextViewHolder
        if (viewHolder == null) {
            ref.element = this.getPositionForType(if (this.isGroupReminder) 2 else 3)
            val fetchedViewHolder = this.adapterCallback.findViewHolder(ref.element)
            viewHolder = fetchedViewHolder as ReminderTextViewHolder?
        }
        // Returns false without scheduling when no title row is bound or the position isn't a
        // focus target. On success, the model's lastIndex is set to the position before the task
        // runs getAnimationDelay milliseconds later.
        if (viewHolder == null) {
            return false
        }
        val contents = if (this.isGroupReminder) this.groupContents else this.plainContents

        if (!this.isFocusTarget(ref.element, true)) {
            return false
        }
        val task = TitleFocusTask(this, ref, contents, scrollAndShowInput, viewHolder)
        val delayMs = this.getAnimationDelay()
        this.handler.postDelayed(task, delayMs)
        val addPresenter = this.currentPresenter
        if (addPresenter != null) {
            (addPresenter as AddPresenterImpl).model.lastIndex = ref.element
        }
        return true
    }

    fun scheduleFocusForNewContents(contactcardTextViewHolder: ReminderTextViewHolder?, contents: Contents?, position: Int, isGroupReminder: Boolean) {
        // Needs non-null contents, presenter flags that pass hasFlag, the group argument and
        // entryPoint 1. After a successful schedule, entryPoint drops to 0, so later binds don't
        // schedule title focus again.
        val isDefaultEntry = this.entryPoint == 1
        if (contents != null && AddUtils.hasFlag(this.presenterFlags) && isGroupReminder && isDefaultEntry &&
            this.scheduleFocus(contactcardTextViewHolder, position, true)
        ) {
            this.entryPoint = 0
        }
    }

    /**
     * Runs only for the row the model's lastIndex points at.
     */
    fun animateNewItem(position: Int, holder: TodoItemViewHolder) {
        val addPresenter = this.currentPresenter
        if (addPresenter == null || (addPresenter as AddPresenterImpl).model.lastIndex != position) {
            return
        }
        var lastPosition = -1
        // With isFocusRequested, the first contents row right after the headers gets
        // AddDeferredRunnable 100 ms later unless a row was just removed. Other rows scroll to the
        // selection while the list is settling (scrollState 2 is SCROLL_STATE_SETTLING), or
        // otherwise take cursor focus at the model's lastPosition at once.
        if (this.isFocusRequested) {
            if ((position - this.getHeaderCount() == 0) && !this.itemRemoved) {
                val deferredTask = AddDeferredRunnable(holder, this, 0)
                this.handler.postDelayed(deferredTask, 100L)
            } else {
                val recyclerView = this.adapterCallback.addView.recyclerView
                if (recyclerView != null && recyclerView.scrollState == 2) {
                    this.handler.post(ScrollToSelectedRunnable(holder, this))
                } else {
                    val current = this.currentPresenter
                    holder.requestCursorFocus(if (current != null) (current as AddPresenterImpl).model.lastPosition else lastPosition, false)
                }
            }
            // In the no-toolbar layout, a focused last row also grows from 10 px to its measured
            // height in 200 ms while its checkbox fades in, slides up by its own height and scales
            // 1.0 to 1.2 to 0.8 to 1.0 over 50 + 100 + 50 ms, so both parts end at 200 ms.
            if (this.adapterCallback.hasNoToolbar && this.isFocusRequested && (position == (this.itemCount - 1))) {
                val current = this.currentPresenter
                if ((current != null) && ((current as AddPresenterImpl).model.lastIndex == position) && !this.itemRemoved) {
                    val container = holder.container
                    // Two UNSPECIFIED measure specs (mode 0, size 0) give the container's natural
                    // height, which becomes the end value of the height animation.
                    container.measure(
                        View.MeasureSpec.makeMeasureSpec(0, 0),
                        View.MeasureSpec.makeMeasureSpec(0, 0)
                    )
                    val height = container.measuredHeight

                    // SessionUtils keeps one height animator and one animator set for the session;
                    // a running one's reference is replaced by the new one.
                    val playingAnimator = SessionUtils.animator
                    if ((playingAnimator != null) && playingAnimator.isRunning) {
                        SessionUtils.animator = null
                    }
                    val animator = ValueAnimator.ofInt(10, height)
                    animator.setDuration(200L)
                    animator.setInterpolator(PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f))
                    val heightUpdateListener = HeightAnimatorListener(container)
                    animator.addUpdateListener(heightUpdateListener)
                    animator.addListener(ViewHeightResetListener(container, height))
                    animator.start()
                    SessionUtils.animator = animator

                    // If the checkbox view is already gone, the height animation still runs but
                    // the checkbox animation is skipped.
                    val checkBoxRef = WeakReference<View>(holder.checkBox)
                    if (checkBoxRef.get() == null) {
                        return
                    }
                    val currentSet = SessionUtils.animatorSet
                    if ((currentSet != null) && currentSet.isRunning) {
                        SessionUtils.animatorSet = null
                    }
                    SessionUtils.animatorSet = AnimatorSet()
                    val playTogether = AnimatorSet()
                    val checkboxAnimator = createObjectAnimator(
                        checkBoxRef.get()!!, View.ALPHA, 0.0f, 1.0f, 200L, LinearInterpolator()
                    )
                    val translationAnimator = createObjectAnimator(
                        checkBoxRef.get()!!, View.TRANSLATION_Y,
                        checkBoxRef.get()!!.measuredHeight.toFloat(), 0.0f, 200L, LinearInterpolator()
                    )
                    playTogether.playTogether(checkboxAnimator, translationAnimator)
                    val squeezePlayTogether = AnimatorSet()
                    val buttonInterpolator = PathInterpolator(0.25f, 0.0f, 0.25f, 1.0f)
                    val squeezeup = createScaleAnimatorSet(checkBoxRef.get()!!, 1.0f, 1.2f, 50L, buttonInterpolator)
                    val squeezedown = createScaleAnimatorSet(checkBoxRef.get()!!, 1.2f, 0.8f, 100L, buttonInterpolator)
                    val springback = createScaleAnimatorSet(checkBoxRef.get()!!, 0.8f, 1.0f, 50L, buttonInterpolator)
                    squeezePlayTogether.playSequentially(squeezeup, squeezedown, springback)

                    SessionUtils.animatorSet?.addListener(ViewResetListener(checkBoxRef))
                    SessionUtils.animatorSet?.playTogether(playTogether, squeezePlayTogether)
                    SessionUtils.animatorSet?.start()
                }
            }
        } else {
            // Without isFocusRequested, the cursor goes to the model's lastPosition, or -1 without
            // a presenter; in the no-toolbar layout this is posted to run after the current bind.
            val current = this.currentPresenter
            if (current != null) {
                lastPosition = (current as AddPresenterImpl).model.lastPosition
            }
            if (this.adapterCallback.hasNoToolbar) {
                this.handler.post(PositionRunnable(lastPosition, holder))
                return
            }
            holder.requestCursorFocus(lastPosition, false)
        }
    }

    /**
     * The notify flag is an identity test (!==), so passing the same object skips the row refresh,
     * while an equal but different object still triggers it.
     */
    fun setOccasion(occasion: AlarmOccasion?) {
        ListBuilderHelper.logFlag("setAlarmOccasion ", "AddListAdapter", (occasion != null))
        val shouldNotify = this.presenter?.model?.reminder?.getAlarmOccasion() !== occasion
        this.applyAlarmOccasion(occasion, shouldNotify)
    }

    /**
     * A non-null occasion sets conditionType to OCCASION and ends the edit; null clears the
     * occasion but leaves conditionType as it was. Rows 11 and 17 refresh only when shouldNotify
     * is true.
     */
    fun applyAlarmOccasion(occasion: AlarmOccasion?, shouldNotify: Boolean) {
        this.alarmOccasion = occasion
        val reminder = this.presenter?.model?.reminder
        reminder?.setAlarmOccasion(occasion)

        if (occasion != null) {
            this.conditionType = ConditionType.OCCASION
            this.adapterCallback.finishEdit()
        }
        if (shouldNotify) {
            this.notifyItemChangedSafely(this.getPositionForType(11))
            this.notifyItemChangedSafely(this.getPositionForType(17))
        }
    }

    /**
     * Same identity test as setOccasion, against the reminder's current place.
     */
    fun setAlarmPlace(place: AlarmPlace?) {
        ListBuilderHelper.logFlag("setAlarmPlace ", "AddListAdapter", (place != null))
        val shouldNotify = this.presenter?.model?.reminder?.getAlarmPlace() !== place
        this.applyAlarmPlace(place, shouldNotify)
    }

    /**
     * Mirrors applyAlarmOccasion for places: non-null sets PLACE and ends the edit, while null
     * only clears the stored place.
     */
    fun applyAlarmPlace(place: AlarmPlace?, shouldNotify: Boolean) {
        this.alarmPlace = place
        this.presenter?.model?.reminder?.setAlarmPlace(place)
        if (place != null) {
            this.conditionType = ConditionType.PLACE
            this.adapterCallback.finishEdit()
        }
        if (shouldNotify) {
            this.notifyItemChangedSafely(this.getPositionForType(11))
            this.notifyItemChangedSafely(this.getPositionForType(17))
        }
    }

    fun setAlarmTime(time: AlarmTime?) {
        // The notify flag passed on is "!equal", so rows refresh only when the old and new times
        // differ.
        val equal = Alarm.isEqual(this.presenter?.model?.reminder?.getAlarmTime(), time)
        SyncLog.logSyncRequest("setAlarmTime ", time != null, " ", equal, "AddListAdapter")
        this.applyAlarmTime(time, !equal)
    }

    /**
     * Unlike places and occasions, a null time resets alertConditionType to NO_ALERT. Rows 10 and
     * 17 refresh only when shouldNotify is true.
     */
    fun applyAlarmTime(time: AlarmTime?, shouldNotify: Boolean) {
        this.presenter?.model?.reminder?.setAlarmTime(time)
        if (time != null) {
            this.alertConditionType = ConditionType.TIME
            this.adapterCallback.finishEdit()
        } else {
            this.alertConditionType = ConditionType.NO_ALERT
        }
        if (shouldNotify) {
            this.notifyItemChangedSafely(this.getPositionForType(10))
            this.notifyItemChangedSafely(this.getPositionForType(17))
        }
    }

    /**
     * Replaces all presets; keys absent from the new map then read as -1 through getPresetValue.
     */
    fun setPresetMap(presetMap: Map<String?, Int?>) {
        this.presetMap.clear()
        this.presetMap.putAll(presetMap)
    }

    /**
     * Null dates clear the reminder's dates but leave alertConditionType unchanged; only row 17
     * refreshes, and only when timeFormatChangeFlag is set.
     */
    fun setDates(dates: Dates?, timeFormatChangeFlag: Boolean) {
        SyncLog.logSyncRequest("setDates ", dates != null, " ", timeFormatChangeFlag, "AddListAdapter")
        this.presenter?.model?.reminder?.setDates(dates)
        if (dates != null) {
            this.alertConditionType = ConditionType.DATES
            this.adapterCallback.finishEdit()
        }
        if (timeFormatChangeFlag) {
            this.notifyItemChangedSafely(this.getPositionForType(17))
        }
    }

    /**
     * A holder gets an OnSelectionChangedListener tied to this adapter only in the toolbar layout
     * and when presenterFlags passes hasFlag; otherwise this call leaves the holder's listener
     * untouched.
     */
    fun registerHolderCallback(addViewHolder: BaseReminderViewHolder) {
        if (!this.adapterCallback.hasNoToolbar && AddUtils.hasFlag(this.presenterFlags)) {
            addViewHolder.setSelectionChangedListener(OnSelectionChangedListener(this))
        }
    }

    /**
     * Hiding sets the view to GONE at once and posts HeightAnimationRunnable 100 ms later, with
     * AfterLeaveRunnable wrapping endAction. Showing delegates to AnimationUtils2.collapse with
     * AfterEnterRunnable. A null view returns null and runs neither action.
     */
    fun animateViewVisibility(view: View?, isHiding: Boolean, startAction: Runnable?, endAction: Runnable?): ValueAnimator? {
        if (view == null) {
            return null
        }
        if (isHiding) {
            val afterLeave = AfterLeaveRunnable(this, endAction)
            val interpolator = AnimationUtils2.interpolator
            val animatorRef = Ref.ObjectRef<ValueAnimator?>()
            view.setVisibility(View.GONE)
            view.postDelayed(HeightAnimationRunnable(view, afterLeave, animatorRef, startAction), 100L)
            return animatorRef.element
        }
        return AnimationUtils2.collapse(view, startAction, AfterEnterRunnable(this, endAction))
    }

    /**
     * Rows 10, 11, 13 and 17 exist only in the toolbar layout (see organizeIndex), so in the
     * no-toolbar case this does nothing.
     */
    fun refreshConditionItems() {
        if (!this.adapterCallback.hasNoToolbar) {
            this.notifyItemChangedSafely(this.getPositionForType(10))
            this.notifyItemChangedSafely(this.getPositionForType(11))
            this.notifyItemChangedSafely(this.getPositionForType(13))
            this.notifyItemChangedSafely(this.getPositionForType(17))
        }
    }

    /**
     * TIME and DATES go to alertConditionType, and PLACE and OCCASION to conditionType, leaving
     * the other side as it was; any other value, null included, resets both to NO_ALERT.
     */
    fun updateConditionType(mode: ConditionType?) {
        Logger.i("AddListAdapter", "updateConditionType " + mode)
        when (mode) {
            ConditionType.TIME, ConditionType.DATES -> this.alertConditionType = mode
            ConditionType.PLACE, ConditionType.OCCASION -> this.conditionType = mode
            else -> {
                this.alertConditionType = ConditionType.NO_ALERT
                this.conditionType = ConditionType.NO_ALERT
            }
        }
        isConditionUpdatePending = false
    }

    /**
     * organizeIndex must run before notifyDataSetChanged, so that counts and view types are read
     * from the new map.
     */
    fun reloadAll() {
        this.organizeIndex()
        notifyDataSetChanged()
    }

    /**
     * Replaces the title text with the suggestion manager's result for the given direction; null
     * contents or a null text are left unchanged.
     */
    fun updateContentsText(viewHolder: ReminderTextViewHolder, isForward: Boolean) {
        val contents = if (this.isGroupReminder) this.groupContents else this.plainContents
        if (contents != null) {
            val text = contents.text
            if (text != null) {
                contents.text = viewHolder.predictionDropDown.suggestionManager.process(viewHolder.itemView.context, text, isForward)
            }
        }
    }

    /**
     * Returns 0 without a reminder even if an earlier map is still held, so no row binds against
     * missing data.
     */
    override fun getItemCount(): Int {
        if (this.presenter?.model?.reminder == null) {
            return 0
        }
        return this.itemsByPosition.size
    }

    /**
     * The id is viewType times 1,000,000 plus the entry id; for example, type 4 with contents id
     * 37 gives 4,000,037, and single rows use id 0, so type 10 gives 10,000,000. A position with
     * no entry gets position minus 1,000,000, such as -999,997 for position 3.
     */
    override fun getItemId(position: Int): Long {
        val itemEntry = this.itemsByPosition.get(position)
            ?: return position - 1000000L
        return itemEntry.viewType * 1000000L + itemEntry.id
    }

    /**
     * Gives -1 for a position with no entry; onCreateViewHolder treats that as an unsupported
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        val itemEntry = this.itemsByPosition.get(position)
        return if (itemEntry != null) itemEntry.viewType else -1
    }

    /**
     * When the add view can handle back in that direction, highlights are restored and nothing
     * else happens. Otherwise, with shouldRefresh, the text is reprocessed and the title row
     * refreshed only if checkRequestType agrees, and highlights are then cleared in both
     * directions.
     */
    fun updateWidgetState(isForward: Boolean, shouldRefresh: Boolean) {
        val index = this.getPositionForType(if (this.isGroupReminder) 2 else 3)
        val holder = this.adapterCallback.findViewHolder(index)
        val textViewHolder = holder as? ReminderTextViewHolder
        if (textViewHolder == null) {
            return
        }
        if (textViewHolder.adapter.adapterCallback.addView.canHandleBack(isForward)) {
            textViewHolder.predictionDropDown.suggestionManager.restoreHighlight(isForward)
            return
        }
        if (shouldRefresh) {
            if (textViewHolder.predictionDropDown.suggestionManager.checkRequestType(isForward)) {
                this.updateContentsText(textViewHolder, isForward)
                this.notifyItemChanged(index)
            }
            val suggestionManager = textViewHolder.predictionDropDown.suggestionManager
            suggestionManager.clearHighlight(false, isForward)
            textViewHolder.predictionDropDown.suggestionManager.clearHighlight(false, !isForward)
        }
    }

    /**
     * Add new item
     */
    fun addNewItem(addPosition: Int, contents: Contents?) {
        // addPosition is an index into contentsList, not an adapter position. -1 means insert
        // after the row the model's lastIndex points at; for example, with two header rows and
        // lastIndex 4, the focused entry is index 2 and the default insert index is 3.
        var addPosition = addPosition
        this.itemRemoved = false
        val adapterCallback = this.adapterCallback

        if (addPosition == -1) {
            val addPresenter = this.currentPresenter
            if (addPresenter != null) {
                val model = (addPresenter as AddPresenterImpl).model
                // lastIndex must be non-null here; the !! throws otherwise.
                addPosition = model.lastIndex!! - this.getHeaderCount()
                val nextPosition = addPosition + 1
                val itemViewType = this.getItemViewType(model.lastIndex!!)
                if (itemViewType == 4) {
                    val todoHolder = adapterCallback.findViewHolder(model.lastIndex!!) as TodoItemViewHolder?
                    if ((todoHolder != null) && todoHolder.removeEmptyItem()) {
                        this.itemRemoved = true
                        return
                    }
                    addPosition = nextPosition
                } else if (itemViewType == 15) {
                    // For a contents-text row whose whole text is empty, that row is removed and
                    // the new contents go in at the same index.
                    val contentHolder = adapterCallback.findViewHolder(model.lastIndex!!) as ContentsTextViewHolder?
                    if (contentHolder != null) {
                        val textView = contentHolder.textView
                        if (textView.text.length == 0) {
                            // If entire contents are empty, pop it from the list
                            val removeItem = this.contentsList[addPosition]
                            this.removeContentsAt(model.lastIndex!!, removeItem)
                            this.itemRemoved = true
                        } else {
                            // lineStart is one before the cursor, or 0 at the start. If the rest
                            // of the text from there is exactly one newline, it is deleted; for
                            // example, ab followed by a newline with the cursor at 3 gives
                            // lineStart 2 and removes the newline. If the rest is several
                            // newlines, all of them are removed.
                            val lineStart = if (textView.selectionStart == 0) 0 else textView.selectionStart - 1
                            val length = textView.length()
                            if (lineStart >= 0 && lineStart < length) {
                                val text = textView.text
                                if (text != null) {
                                    val trailing = text.subSequence(lineStart, length)
                                    if (trailing.length == 1 && trailing[0] == '\n') {
                                        text.delete(lineStart, lineStart + 1)
                                        DebugLog.d(nextPosition, "trimIfSelectionLineEmpty, addPosition: ", "AddListAdapter")
                                        this.itemRemoved = true
                                    } else if (trailing.all { it == '\n' } && trailing.length > 0) {
                                        // Trailing text holds only line breaks
                                        text.delete(lineStart, length)
                                        DebugLog.d(nextPosition, "trimIfSelectionLineEmpty, addPosition: ", "AddListAdapter")
                                        this.itemRemoved = true
                                    }
                                }
                            }
                            addPosition = nextPosition
                        }

                        // If nothing was trimmed, an empty line at the cursor splits the row: the
                        // text after that line, with one leading newline dropped, becomes
                        // residual, and everything from lineStart on is deleted from the row.
                        if (!this.itemRemoved) {
                            val lineStart = if (textView.selectionStart == 0) 0 else textView.selectionStart - 1
                            val length = textView.length()
                            var residual = ""
                            if (lineStart >= 0 && lineStart < textView.length()) {
                                val text = textView.text
                                if (text != null) {
                                    val lineEnd = text.indexOf('\n', lineStart)
                                    // endPosition is one past the newline that ends the line, or
                                    // the text length when no newline follows.
                                    val endPosition = (if (lineEnd == -1) text.length - 1 else lineEnd) + 1
                                    val lineString = text.subSequence(lineStart, endPosition)

                                    // Check if line is empty (only contains newline)
                                    if (lineString.length == 1 && lineString[0] == '\n') {
                                        val remainingString = text.subSequence(endPosition, length)
                                        val residualContents = if (remainingString.startsWith("\n"))
                                            remainingString.subSequence(1, remainingString.length)
                                        else
                                            remainingString.subSequence(0, remainingString.length)
                                        text.delete(lineStart, length)
                                        residual = residualContents.toString()
                                    }
                                }
                            }

                            // Residual text becomes new type 5 contents at addPosition; the
                            // inserted contents later go in at the same index, so the residual
                            // ends up just after them. If the split left the row empty, that row
                            // (index addPosition - 1) is removed first and addPosition moves back
                            // to its place.
                            if (!TextUtils.isEmpty(residual)) {
                                Logger.i(
                                    "AddListAdapter",
                                    "isIfSelectionLineEmpty is true, addPosition: $addPosition"
                                )

                                // If entire contents are empty, pop it from the list
                                if (textView.text.length == 0) {
                                    addPosition = addPosition - 1
                                    this.removeContentsAt(
                                        model.lastIndex!!,
                                        this.contentsList[addPosition]
                                    )
                                    this.itemRemoved = true
                                }
                                val addPresenterImpl = this.presenter
                                if (addPresenterImpl != null) {
                                    val reminder = addPresenterImpl.model.reminder
                                    if (reminder != null) {
                                        val newContents = Contents(reminder.uuid, 5)
                                        newContents.text = residual
                                        this.contentsList.add(addPosition, newContents)
                                    }
                                }
                            }
                        }
                    } else {
                        addPosition = nextPosition
                    }
                } else {
                    addPosition = nextPosition
                }
            }
        } else if (contents!!.contentsType == 5) {
            // With an explicit position, contents must be non-null; type 5 contents mark
            // itemRemoved.
            this.itemRemoved = true
        }
        // If position is out of range, add to the end
        if ((addPosition < 0) || addPosition >= this.contentsList.size) {
            // Out-of-range indexes, including negative ones, append at the end.
            addPosition = this.contentsList.size
        }

        Logger.i("AddListAdapter", "addNewItem, addPosition: $addPosition")

        // finishEdit runs before the list changes; contents must be non-null on every path that
        // reaches here.
        adapterCallback.finishEdit()
        this.contentsList.add(addPosition, contents!!)
        // Set contents list
        this.presenter?.model?.reminder?.setContents(this.contentsList)
        // reloadAll re-indexes and rebinds every row; the scroll target is the header count plus
        // the list index.
        this.reloadAll()
        val addPresenter = this.currentPresenter
        if (addPresenter != null) {
            // Scroll to added item
            val pos = this.getHeaderCount() + addPosition
            (addPresenter as AddPresenterImpl).scrollToPosition(pos)
        }
    }

    /**
     * Does nothing in the no-toolbar layout; otherwise sets the top padding to
     * add_editor_item_top_margin or 0 and keeps the other three sides.
     */
    fun setItemTopPadding(holder: BaseReminderViewHolder, hasPadding: Boolean) {
        if (this.adapterCallback.hasNoToolbar) {
            return
        }
        if (hasPadding) {
            val padding = holder.itemView.resources.getDimensionPixelOffset(
                R.dimen.add_editor_item_top_margin
            )
            val view = holder.itemView
            view.setPadding(view.paddingLeft, padding, view.paddingRight, view.paddingBottom)
            return
        }
        val view = holder.itemView
        view.setPadding(view.paddingLeft, 0, view.paddingRight, view.paddingBottom)
    }

    /**
     * Zeroes only the bottom handwriting-bounds offset of the bound row just above position and
     * keeps its other three offsets. A position of 0 or less has no row above, and holders of
     * other classes are left alone.
     */
    fun clearHandwritingBottomOffset(position: Int) {
        if (position <= 0) {
            return
        }
        val viewHolder = this.adapterCallback.findViewHolder(position - 1)
        if (viewHolder is ReminderTextViewHolder) {
            val editText: View = viewHolder.editText
            editText.setHandwritingBoundsOffsets(
                editText.handwritingBoundsOffsetLeft,
                editText.handwritingBoundsOffsetTop,
                editText.handwritingBoundsOffsetRight,
                0.0f
            )
        } else if (viewHolder is ContentsEditViewHolder) {
            val textView = viewHolder.textView
            textView.setHandwritingBoundsOffsets(
                textView.handwritingBoundsOffsetLeft,
                textView.handwritingBoundsOffsetTop,
                textView.handwritingBoundsOffsetRight,
                0.0f
            )
        }
    }

    fun notifyItemTypeRangeChanged(viewType: Int) {
        if (this.presenter?.model?.reminder != null) {
            val startPosition = this.getPositionForType(viewType)
            val lastPosition = this.itemCount
            var itemCount = 1
            for (index in (startPosition + 1) until lastPosition) {
                if (this.getItemViewType(index) == viewType) {
                    itemCount++
                }
            }
            this.notifyItemRangeChanged(startPosition, itemCount)
        }
    }

    /**
     * Only the first position of a type enters positionByType; every row still gets its own
     * ItemEntry.
     */
    fun putPositionEntry(map: HashMap<Int?, ItemEntry?>, viewType: Int, position: Int, id: Int) {
        if (positionByType.indexOfKey(viewType) < 0) {
            positionByType.append(viewType, position)
        }
        map.put(position, ItemEntry(viewType, id))
    }

    fun organizeIndex() {
        var position = 0
        if (this.presenter?.model?.reminder == null) {
            Logger.e("AddListAdapter", "cannot organizeIndex")
            return
        }
        val newItemsByPosition = HashMap<Int?, ItemEntry?>()
        positionByType.clear()
        var shouldShowDetailOnDeviceAiTipCard = false
        // Show Detail on-device ai tip card
        val addFlags = this.presenterFlags
        // The tip card needs presenterFlags 0, an activity that resolves the settings action,
        // content_capture_enabled set to something other than 1 (a missing value reads as 1), and
        // the preference key_show_detail_on_device_ai_tip_card, which defaults to true.
        if (addFlags == 0) {
            val context = this.activity
            val pm = context.packageManager
            val intent = Intent("com.samsung.settings.PERSONALIZATION_SERVICES_SETTINGS")
            val flags = PackageManager.MATCH_DEFAULT_ONLY
            val isEmpty = pm.queryIntentActivities(intent, flags).isEmpty()
            val isContentCaptureEnabled = Settings.Secure.getInt(
                context.getContentResolver(),
                "content_capture_enabled",
                1
            ) == 1

            if (!isEmpty && !isContentCaptureEnabled) {
                val prefs = context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
                shouldShowDetailOnDeviceAiTipCard = prefs.getBoolean("key_show_detail_on_device_ai_tip_card", true)
            }
        }
        if (shouldShowDetailOnDeviceAiTipCard) {
            this.putPositionEntry(newItemsByPosition, 1, position, 0)
            position++
        }

        // Group/Plain text
        if (this.isGroupHeaderHidden) {
            // With the header hidden there is one title row, type 2 or 3. With it shown, a group
            // reminder gets 2 then 3 and others get only 3; the increment below then moves past
            // the last title row.
            if (this.isGroupType) {
                this.putPositionEntry(newItemsByPosition, 2, position, 0)
            } else {
                this.putPositionEntry(newItemsByPosition, 3, position, 0)
            }
        } else {
            if (this.isGroupType) {
                this.putPositionEntry(newItemsByPosition, 2, position, 0)
                position++
            }
            this.putPositionEntry(newItemsByPosition, 3, position, 0)
        }
        position++

        // Check todo list
        if (!this.contentsList.isEmpty()) {
            for (contents in this.contentsList) {
                // Contents with id 0 use hashCode instead, so such an id stays stable only while
                // that hash does.
                if (contents!!.contentsType == 2) {
                    val id =
                        if (contents.id != 0) contents.id else contents.hashCode()
                    this.putPositionEntry(newItemsByPosition, 4, position, id)
                } else if (contents.contentsType == 5) {
                    val id =
                        if (contents.id != 0) contents.id else contents.hashCode()
                    this.putPositionEntry(newItemsByPosition, 15, position, id)
                } else {
                    // Other contents types get no row and don't advance position.
                    continue
                }
                position++
            }
        }

        // Cards
        if (this.hasCardData()) {
            this.putPositionEntry(newItemsByPosition, 6, position, 0)
            position++
        }
        // Web contents
        val webCardsCount = this.webUrls.size
        if (webCardsCount > 0) {
            for (i in 0 until webCardsCount) {
                this.putPositionEntry(newItemsByPosition, 7, position, i)
                position++
            }
        }
        if (!this.isGroupType) {
            if (!this.attachedFiles.isEmpty()) {
                this.putPositionEntry(newItemsByPosition, 5, position, 0)
                position++
            }
        }

        // These eight rows exist only in the toolbar layout; row 14 comes last, so position isn't
        // advanced after it.
        if (!this.adapterCallback.hasNoToolbar) {
            this.putPositionEntry(newItemsByPosition, 8, position, 0)
            position++
            this.putPositionEntry(newItemsByPosition, 10, position, 0)
            position++
            this.putPositionEntry(newItemsByPosition, 11, position, 0)
            position++
            this.putPositionEntry(newItemsByPosition, 17, position, 0)
            position++
            this.putPositionEntry(newItemsByPosition, 12, position, 0)
            position++
            this.putPositionEntry(newItemsByPosition, 13, position, 0)
            position++
            this.putPositionEntry(newItemsByPosition, 18, position, 0)
            position++
            this.putPositionEntry(newItemsByPosition, 14, position, 0)
        }
        // The new map replaces the old one in a single assignment at the end, after positionByType
        // has already been rebuilt.
        this.itemsByPosition = newItemsByPosition
    }

    /**
     * Cancels any runnable left in the view's Action_Pending tag, stores a new ShowSipRunnable
     * there and posts it after getAnimationDelay, so at most one such runnable waits per view and
     * onViewRecycled can cancel it.
     */
    fun scheduleTextClear(view: TextView?) {
        if (view != null) {
            clearPendingAction(view)
            val runnable = ShowSipRunnable(view)
            view.setTag(R.id.Action_Pending, runnable)
            view.postDelayed(runnable, this.getAnimationDelay())
        }
    }

    /**
     * isTime picks row 10 and the time flag; otherwise row 11 and the place flag.
     */
    fun setConditionFocusPending(isTime: Boolean) {
        if (isTime) {
            this.isTimeFocusPending = true
            this.isPlaceFocusPending = false
            this.notifyItemChangedSafely(this.getPositionForType(10))
            return
        }
        this.isPlaceFocusPending = true
        this.isTimeFocusPending = false
        this.notifyItemChangedSafely(this.getPositionForType(11))
    }

    /**
     * Common animation delay
     */
    fun getAnimationDelay(): Long {
        // Toolbar layout: 500 ms. No-toolbar layout: 200 ms when any external device reports all
        // SOURCE_KEYBOARD bits; otherwise, on a tablet UI, 300 ms in multi-window and 50 ms in a
        // compact layout; otherwise 0.
        if (this.adapterCallback.hasNoToolbar) {
            val deviceIds = InputDevice.getDeviceIds()

            for (id in deviceIds) {
                val device = InputDevice.getDevice(id)
                if ((device != null) && (device.sources and InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD && device.isExternal()) {
                    return 200L
                }
            }
            val activity = this.activity
            if (FeatureUtils2.isTabletUi(activity)) {
                if (ActivityUtils.isInMultiWindow(activity)) {
                    return 300L
                }
                if (LayoutUtils.isCompactLayout(activity)) {
                    return 50L
                }
            }
            return 0L
        }
        return 500L
    }

    fun getPresetValue(presetKey: String?): Int {
        // A key mapped to null passes getOrDefault and then fails the !!.
        return presetMap.getOrDefault(presetKey, -1)!!
    }

    /**
     * Counts the type 3 row, the tip card and the group header, each only when its row exists.
     */
    fun getHeaderCount(): Int {
        // Example: a group reminder with the header shown and a tip card has rows 1, 2 and 3,
        // giving 3, so the first contents row at position 3 reads list index 0.
        var headerCount = 0
        if (this.getPositionForType(3) != -1) headerCount++
        if (this.getPositionForType(1) != -1) headerCount++
        if (this.getPositionForType(2) != -1) headerCount++
        return headerCount
    }

    fun getSpanSize(): Int {
        // Looks at the view type of the model's lastIndex row, which must be non-null, and maps it
        // to a span number; the listed types (including -1 for no row) and any unlisted type give
        // 1.
        val addPresenter = this.currentPresenter
        if (addPresenter != null) {
            when (getItemViewType((addPresenter as AddPresenterImpl).model.lastIndex!!)) {
                -1, 1, 2, 3, 6, 7, 13, 14 -> {}
                4 -> return 3
                5, 8 -> return 4
                10 -> return 7
                11 -> return 10
                12, 16 -> return 11
                15 -> return 12
                17 -> return 14
                else -> return 1
            }
        }
        return 1
    }

    val presenterFlags: Int
        get() {
            val addPresenter = this.currentPresenter
            if (addPresenter != null) {
                return (addPresenter as AddPresenterImpl).getViewMode()
            }
            return 0
        }

    fun getPositionForType(viewType: Int): Int {
        // SparseIntArray.get returns -1 for a type that organizeIndex didn't place.
        try {
            return positionByType.get(viewType, -1)
        } catch (e: IndexOutOfBoundsException) {
            Logger.e("AddListAdapter", "getPosition $e")
            return -1
        }
    }

    /**
     * DATES checks for dates or an alarm time, and PLACE checks for a place or an occasion; TIME,
     * OCCASION, NO_ALERT and null give false.
     */
    fun hasConditionValue(conditionType: ConditionType?): Boolean {
        if (conditionType === ConditionType.DATES) {
            return this.presenter?.model?.reminder?.getDates() != null || this.presenter?.model?.reminder?.getAlarmTime() != null
        } else if (conditionType === ConditionType.PLACE) {
            return this.presenter?.model?.reminder?.getAlarmPlace() != null || this.presenter?.model?.reminder?.getAlarmOccasion() != null
        } else {
            return false
        }
    }

    fun hasCardData(): Boolean {
        return this.presenter?.model?.reminder?.getCardData() != null
    }

    /**
     * Each type gets its own layout and holder; the type 11, 15, 17 and 13 holders also have their
     * child views wired here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.i("AddListAdapter", "onCreateViewHolder viewType : " + viewType)
        val layoutInflator = LayoutInflater.from(parent.getContext())
        val holder: BaseReminderViewHolder
        val view: View
        when (viewType) {
            1 -> {
                view = layoutInflator.inflate(R.layout.item_comparsion_explain, parent, false)
                holder = AddTipCardViewHolder(view)
            }

            2 -> {
                view = layoutInflator.inflate(R.layout.item_reminder_text2, parent, false)
                holder = ReminderTextViewHolder2(view)
            }

            3 -> {
                view = layoutInflator.inflate(R.layout.item_repeat, parent, false)
                val repeatHolder = RepeatViewHolder(view)
                repeatHolder.placeholderMode = 0
                holder = repeatHolder
            }

            4 -> {
                view = layoutInflator.inflate(R.layout.item_todo, parent, false)
                holder = TodoItemViewHolder(view)
            }

            5 -> {
                view = layoutInflator.inflate(R.layout.item_add_image, parent, false)
                holder = AddImageViewHolder(view)
            }

            6 -> {
                view = layoutInflator.inflate(R.layout.item_ics_card_v2, parent, false)
                holder = AppCardViewHolder(view)
            }

            7 -> {
                view = layoutInflator.inflate(R.layout.item_onedepth_webcard, parent, false)
                holder = WebCardViewHolder(view)
            }

            8 -> {
                view = layoutInflator.inflate(R.layout.add_atachment_button_layout, parent, false)
                holder = AddButtonViewHolder(view)
            }

            10 -> {
                view = layoutInflator.inflate(R.layout.condition_alert_time_layout, parent, false)
                holder = TimeConditionViewHolder(view)
            }

            11 -> {
                view = layoutInflator.inflate(R.layout.condition_layout, parent, false)
                val fragment = ConditionViewFragment(view)
                fragment.headerText = fragment.itemView.findViewById(R.id.condition_header_text)
                fragment.summaryText = fragment.itemView.findViewById(R.id.condition_summary_text)
                fragment.toggleLayout =
                    fragment.itemView.findViewById(R.id.condition_toggle_layout)
                fragment.optionsContainer =
                    fragment.itemView.findViewById(R.id.condition_options_container)
                fragment.collapsibleLayout =
                    fragment.itemView.findViewById(R.id.condition_collapsible_layout)
                fragment.permissionLayout =
                    fragment.itemView.findViewById(R.id.permission_panel_container)
                // The type 11 bind applies the location default only while pendingPlaceInit is
                // true, so a new fragment starts without it.
                fragment.pendingPlaceInit = false
                fragment.adapter = this // initialize() already reads the adapter (its listAdapter)
                fragment.conditionHolder = ConditionViewHolder(
                    fragment.context,
                    fragment.itemView,
                    fragment
                )
                fragment.initialize()
                holder = fragment
            }

            17 -> {
                view = layoutInflator.inflate(R.layout.item_due_date, parent, false)
                val dueHolder = DueDateViewHolder(view)
                dueHolder.rootView = view.findViewById(R.id.due_date)
                dueHolder.leftContainer = view.findViewById(R.id.due_date_left_container)
                dueHolder.rightContainer = view.findViewById(R.id.due_date_right_container)
                dueHolder.labelText = view.findViewById(R.id.due_date_text)
                val alarmIcon = view.findViewById<ImageView?>(R.id.due_alarm_icon)
                holder = dueHolder
            }

            12 -> {
                view = layoutInflator.inflate(R.layout.item_space_category, parent, false)
                holder = SpaceCategoryViewHolder(view)
            }

            15 -> {
                view = layoutInflator.inflate(R.layout.item_contents_text, parent, false)
                val contentsHolder = ContentsTextViewHolder(view)
                contentsHolder.containerLayout =
                    view.findViewById<RoundedFrameLayout>(R.id.contents_text_container_layout)!!
                contentsHolder.textView =
                    view.findViewById<AddSubContentsEditText>(
                        R.id.item_search_input
                    )!!
                contentsHolder.textView.setHint(" ")
                holder = contentsHolder
            }

            13 -> {
                view = layoutInflator.inflate(R.layout.item_date_header, parent, false)
                val headerHolder = HeaderViewHolder(view)
                headerHolder.dateText = headerHolder.itemView.findViewById(R.id.reminder_add_date)
                holder = headerHolder
            }

            18 -> {
                view = layoutInflator.inflate(R.layout.item_trash_date, parent, false)
                holder = TrashDateViewHolder(view)
            }

            14 -> {
                view = layoutInflator.inflate(R.layout.item_mark_as_done, parent, false)
                holder = ReminderCardHolder(view)
            }

            else -> {
                // An unknown type, including -1, is logged and falls back to the type 14 layout,
                // so a holder is still returned.
                Logger.e("AddViewHolderFactory", "unsupported type $viewType")
                view = layoutInflator.inflate(R.layout.item_mark_as_done, parent, false)
                holder = ReminderCardHolder(view)
            }
        }
        // Every created holder view is tracked; the type 17 view is also kept as
        // conditionItemView.
        val viewTracker: TransitionTracker = this.viewTracker
        viewTracker.views.add(holder.itemView)
        if (viewType == 17) {
            this.conditionItemView = holder.itemView
        }
        return holder
    }

    /**
     * Detaching also clears the view's animation and runs the holder's own onViewRecycled, not
     * this adapter's. The cast holds because onCreateViewHolder only creates
     * BaseReminderViewHolder subclasses.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as BaseReminderViewHolder
        super.onViewDetachedFromWindow(viewHolder)
        viewHolder.itemView.clearAnimation()
        viewHolder.onViewRecycled()
    }

    /**
     * Cancels the pending runnable on the text field of title rows and contents rows; other
     * holders are left as they are.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as BaseReminderViewHolder
        super.onViewRecycled(viewHolder)
        if (viewHolder is ReminderTextViewHolder) {
            clearPendingAction(viewHolder.editText)
            return
        }
        if (viewHolder is ContentsEditViewHolder) {
            clearPendingAction(viewHolder.textView)
        }
    }

    /**
     * Folds contents into a neighbour among the type 2 and 5 entries. checkNextContents true
     * merges into the next entry when there is one; otherwise the contents go into the previous
     * entry, or into the title when they are the first entry.
     */
    fun mergeWithNeighbor(contents: Contents, checkNextContents: Boolean) {
        val contentsListFiltered: MutableList<Contents> = this.contentsList.filter { item ->
            item!!.contentsType == 2 || item.contentsType == 5
        }.toMutableList()
        // actualPosition assumes the type 2 and 5 entries are the rows directly after the headers;
        // contents not found give index -1.
        val contentsIndex: Int = contentsListFiltered.indexOf(contents)
        // Calculate actual position in full list
        val actualPosition = this.getHeaderCount() + contentsIndex

        val hasNextContents = (contentsIndex >= 0) && checkNextContents && (contentsIndex + 1 < contentsListFiltered.size)
        val mergeAction: Int
        val nextPosition: Int
        val selectedContentsIndex: Int
        val selectedContents: Contents?

        if ((contentsIndex == 0) && contents.text != null && !hasNextContents) {
            // First entry with text and no next entry: merge into plainContents on row 3 with
            // action 0, and the cursor index comes from adjustLength when merging backward or from
            // the title length when merging forward; a null title gives index 0.
            val firstContents = this.plainContents
            if (firstContents != null) {
                val firstContentsTextLength = firstContents.text?.length ?: 0
                selectedContentsIndex = if (!checkNextContents)
                    MergeUtils.adjustLength(contents, firstContents, firstContentsTextLength)
                else firstContentsTextLength
            } else {
                selectedContentsIndex = 0
            }
            selectedContents = firstContents
            nextPosition = this.getPositionForType(3)
            mergeAction = 0
        } else if (contentsIndex <= 0 && !hasNextContents) {
            // Not found (-1), or a first entry with null text, with no next entry: action -1 with
            // no target, so the method returns below without any change.
            mergeAction = -1
            nextPosition = 0
            selectedContents = null
            selectedContentsIndex = 0
        } else {
            // Example with entries A then B and one header row: merging B backward gives index 1,
            // actualPosition 2, target A at position 1, action 1 and a cursor from adjustLength;
            // merging A forward targets B at position 2 with the cursor at the end of B's text.
            if (hasNextContents) {
                selectedContents = contentsListFiltered.get(contentsIndex + 1)
                selectedContentsIndex = selectedContents!!.text?.length ?: 0
                nextPosition = actualPosition + 1
            } else {
                selectedContents = contentsListFiltered.get(contentsIndex - 1)
                val secondContentsTextLength = selectedContents!!.text?.length ?: 0
                nextPosition = actualPosition - 1
                selectedContentsIndex = if (!checkNextContents) {
                    MergeUtils.adjustLength(
                        contents,
                        selectedContents,
                        secondContentsTextLength
                    )
                } else {
                    secondContentsTextLength
                }
            }
            mergeAction = 1
        }

        // if no next or previous element present to merge
        if ((selectedContents == null) && mergeAction != 0) {
            return
        }

        // The payload is [action, cursor index, focus flag], which the partial onBindViewHolder
        // reads. The change is posted before the removal, so nextPosition uses the old positions,
        // and RecyclerView applies both updates in order. The flag is 1 only for a backward merge
        // of non-type-5 contents in a non-group reminder.
        this.notifyItemChanged(
            nextPosition,
            intArrayOf(
                mergeAction,
                selectedContentsIndex,
                if (!checkNextContents && !isGroupType && (contents.contentsType != 5)) 1 else 0
            )
        )
        this.notifyItemChangedSafely(this.getPositionForType(12))

        this.removeContentsAt(actualPosition, contents)

        // In that backward case, new type 5 contents owned by the model's uuid are added through
        // addNewItem at the same list index, carrying the merged text for type 2 contents and
        // empty text otherwise; a missing presenter or uuid stops before that.
        if (!checkNextContents && !isGroupType && contents.contentsType != 5) {
            val newName: String? = if (contents.contentsType == 2) {
                contents.text
            } else {
                ""
            }
            val addPresenter = this.currentPresenter
            if (addPresenter == null) {
                return
            }
            val presenterImpl = addPresenter as AddPresenterImpl
            val ownerName = presenterImpl.model.uuid
            if (ownerName == null) {
                return
            }
            val newContents = Contents(ownerName, 5)
            newContents.text = newName
            val addView = presenterImpl.addView as AddViewImpl
            addView.adapter?.addNewItem(contentsIndex, newContents)
        }
    }

    /**
     * Full bind: every holder first gets the reminder, flags, presenter and a
     * ViewModeChangeListener through bind, then type-specific work runs, and finally the row
     * height and bottom inset are set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BaseReminderViewHolder
        // If reminder data is null, it cannot bind
        if (this.presenter?.model?.reminder == null) {
            Logger2.logError("AddListAdapter", "cannot onBindViewHolder $position")
            return
        }
        val viewType = this.getItemViewType(position)
        ConfigLogHelper.appendAndLog(
            StringBuilder("onBindViewHolder - position: ").append(position).append(" / getItemViewType(): ").append(viewType).append(" / mEntryPoint = "),
            this.entryPoint,
            "AddListAdapter"
        )
        val reminder = this.presenter?.model?.reminder
        // Common binding for view holders
        val flags = this.presenterFlags
        val holderEntryPoint = this.entryPoint
        val addPresenter = this.currentPresenter
        val viewModeChangeListener = ViewModeChangeListener(this)
        val noToolbar = this.adapterCallback.hasNoToolbar
        holder.entryPoint = holderEntryPoint
        holder.hasNoToolbar = noToolbar
        holder.bind(
            reminder,
            flags,
            addPresenter,
            viewModeChangeListener,
            this
        )

        // In the toolbar layout, the first row after any tip card gets the rounded first-item
        // background and every other row the default colour; the tip card row itself is untouched.
        if (!this.adapterCallback.hasNoToolbar && (this.getItemViewType(position) != 1)) {
            if ((position == (if (this.getPositionForType(1) != -1) 1 else 0))) {
                val backgroundRes = holder.itemView
                ViewStyleUtils.applyBackground(
                    backgroundRes,
                    R.drawable.contact_group_first_item_background
                )
            } else {
                val defaultColor = holder.itemView
                defaultColor.setBackgroundColor(
                    defaultColor.getContext().getColor(R.color.item_default_color)
                )
            }
        }

        when (this.getItemViewType(position)) {
            2 -> {
                val contactcardTextViewHolder = holder as ReminderTextViewHolder2
                val editText = contactcardTextViewHolder.editText

                contactcardTextViewHolder.setEditMode(viewMode)
                val activity = this.activity
                val callback = conditionCallback
                val isExpanded = this.presenter?.model?.reminder?.groupType == 2
                contactcardTextViewHolder.expanded = isExpanded
                // Strips line breaks, Unicode separator characters and tabs; if nothing remains,
                // the holder is marked textSynced.
                if (TextUtils.isEmpty(
                        contactcardTextViewHolder.editText.getText().toString().replace(
                            "(\r\n|\r|\n|\n\r|\\p{Z}|\\t)".toRegex(),
                            ""
                        )
                    )
                ) {
                    contactcardTextViewHolder.textSynced = true
                }
                // The edit text shows when groupType is 2. In the no-toolbar layout, autocomplete
                // follows conditionCallback; otherwise an autocomplete adapter of type REMINDER_MS
                // is set up.
                if (isExpanded) {
                    editText.setVisibility(View.VISIBLE)
                    if (contactcardTextViewHolder.adapter.adapterCallback.hasNoToolbar) {
                        if (callback != null) {
                            contactcardTextViewHolder.autoCompleteState = null
                            if (((!LayoutUtils.isCompactLayout(activity)) || FeatureUtils2.updateTabletState(activity)) && (contactcardTextViewHolder.focusMode == 0)) {
                                contactcardTextViewHolder.autoCompleteState = callback
                            }
                        }
                    } else {
                        contactcardTextViewHolder.initAutoCompleteAdapter(
                            contactcardTextViewHolder.buildAutoCompleteTypes(),
                            RepetitionType.REMINDER_MS
                        )
                    }
                    if (contactcardTextViewHolder.adapter.adapterCallback.hasNoToolbar) {
                        contactcardTextViewHolder.container
                            .setBackground(contactcardTextViewHolder.itemView.context.getDrawable(R.color.contact_group_item_background))
                    }
                } else {
                    editText.setVisibility(View.GONE)
                }
                contactcardTextViewHolder.applyPadding(!adapterCallback.hasNoToolbar && (position == 0))
                val contents = this.groupContents
                val cardData = this.presenter?.model?.reminder?.getCardData()
                // The enter animation plays when entryPoint is 1, the row is the focus target and
                // the model is marked favorite.
                val takeEnterAnimation = this.isFocusTarget(position, this.entryPoint == 1) &&
                    this.currentPresenter.let { it != null && (it as AddPresenterImpl).model.isFavorite }
                contactcardTextViewHolder.bindContents(contents, cardData, takeEnterAnimation)
                contactcardTextViewHolder.insertText(adapterCallback.currentTag)
                if (contactcardTextViewHolder.focusMode == 1) {
                    editText.setHint(contactcardTextViewHolder.itemView.context.getText(R.string.contact_card_date_edit_view_hint))
                    editText.setHintTextColor(contactcardTextViewHolder.itemView.context.getColor(R.color.contact_card_hint_text_color_en))
                    editText.hintAnimator.start()
                } else {
                    editText.setHint(contactcardTextViewHolder.itemView.context.getText(R.string.contact_card_edit_view_hint))
                    editText.setHintTextColor(contactcardTextViewHolder.itemView.context.getColor(R.color.contact_card_hint_text_color))
                }
                // Title focus for a new group reminder is scheduled at most once; see
                // scheduleFocusForNewContents.
                this.scheduleFocusForNewContents(
                    contactcardTextViewHolder,
                    this.groupContents,
                    position,
                    this.isGroupReminder
                )
            }

            3 -> {
                val placePresenter = this.currentPresenter
                // placeEnabled follows the presenter's hasPlaceCondition, and is false without a
                // presenter.
                val isEnabled = placePresenter != null && (placePresenter as AddPresenterImpl).hasPlaceCondition()
                val instance = adapterCallback
                val viewHolder1 = holder as RepeatViewHolder
                val editText = viewHolder1.editText
                viewHolder1.setEditMode(viewMode)
                val context = activity
                val callback = conditionCallback
                if (viewHolder1.adapter.adapterCallback.hasNoToolbar) {
                    viewHolder1.placeEnabled = isEnabled
                    if (callback != null) {
                        viewHolder1.autoCompleteState = null
                        if (((!LayoutUtils.isCompactLayout(context)) || FeatureUtils2.updateTabletState(context)) && (viewHolder1.focusMode == 0)) {
                            viewHolder1.autoCompleteState = callback
                        }
                    }
                } else {
                    viewHolder1.repetitionType = viewHolder1.repetitionType
                    viewHolder1.placeEnabled = isEnabled
                    // The toolbar layout builds the REMINDER_NORMAL autocomplete only for holders
                    // that aren't expanded.
                    if (!viewHolder1.expanded) {
                        viewHolder1.initAutoCompleteAdapter(
                            viewHolder1.buildAutoCompleteTypes(),
                            RepetitionType.REMINDER_NORMAL
                        )
                    }
                }
                viewHolder1.applyPadding(!instance.hasNoToolbar && (position == 0))
                val reminderRepeat = plainContents
                val cardData = this.presenter?.model?.reminder?.getCardData()
                val takeEntAnimation = this.isFocusTarget(position, entryPoint == 1) &&
                    this.currentPresenter.let { it != null && (it as AddPresenterImpl).model.isFavorite }

                viewHolder1.bindContents(reminderRepeat, cardData, takeEntAnimation)
                viewHolder1.insertText(adapterCallback.currentTag)
                // Passes true for the group argument, so scheduling here depends only on the
                // contents, the flags and entryPoint.
                if (!this.isGroupHeaderHidden) {
                    this.scheduleFocusForNewContents(viewHolder1, this.plainContents, position, true)
                }
                val text = defaultHint
                // Hints are chosen in this order: focusMode 1 (date hint, plays hintAnimator),
                // expanded (schedule hint), no-toolbar layout (defaultHint), otherwise the edit
                // hint.
                if (viewHolder1.focusMode == 1) {
                    editText.setHint(viewHolder1.itemView.context.getText(R.string.contact_card_date_edit_view_hint))
                    editText.setHintTextColor(viewHolder1.itemView.context.getColor(R.color.contact_card_hint_text_color_en))
                    editText.hintAnimator.start()
                } else if (viewHolder1.expanded) {
                    editText.setHint(viewHolder1.itemView.context.getText(R.string.contact_card_add_schedule_edit_view_hint))
                    editText.setHintTextColor(viewHolder1.itemView.context.getColor(R.color.contact_card_hint_text_color_en))
                } else if (viewHolder1.adapter.adapterCallback.hasNoToolbar) {
                    editText.setHint(text)
                    editText.setHintTextColor(viewHolder1.itemView.context.getColor(R.color.contact_card_hint_text_color_en))
                } else {
                    editText.setHint(viewHolder1.itemView.context.getText(R.string.contact_card_edit_view_hint))
                    editText.setHintTextColor(viewHolder1.itemView.context.getColor(R.color.contact_card_hint_text_color))
                }
                val condition = this.currentPresenter
                // When the model has a location and the holder's viewType is 4, the title becomes
                // selectable but can't be edited.
                if ((condition != null) && (condition as AddPresenterImpl).model.hasLocation && (viewHolder1.viewType == 4)) {
                    editText.setKeyListener(null)
                    editText.setTextIsSelectable(true)
                }
            }

            4 -> try {
                val actionContents = holder as TodoItemViewHolder
                val indexContents = this.contentsList.get(position - this.getHeaderCount())
                actionContents.bindContents(indexContents, position, contentTextMap.get(indexContents))
                actionContents.setPlaceholderText(adapterCallback.currentTag, actionContents.checkBox.isChecked)
                this.registerHolderCallback(actionContents)
                this.animateNewItem(position, actionContents)
                val hasLocation = this.currentPresenter
                // Same read-only rule as the title for a location model in view mode 4, and the
                // click area also stops taking clicks.
                if ((hasLocation != null) && (hasLocation as AddPresenterImpl).model.hasLocation && (actionContents.viewMode == 4)) {
                    actionContents.textView.setKeyListener(null)
                    actionContents.textView.setTextIsSelectable(true)
                    actionContents.clickArea.setClickable(false)
                }
            } catch (e: IndexOutOfBoundsException) {
                Logger.i("AddListAdapter", "bind to do fail : $e")
            }

            5 -> {
                val imageHolder = holder as AddImageViewHolder
                val files = this.attachedFiles
                // Each bind builds a new AttachedImageAdapter over the shared attachedFiles list
                // and sets the grid's column width from add_view_file_explorer_image_size, all
                // while holding the holder's lock.
                synchronized(imageHolder) {
                    val imagePresenter = imageHolder.presenter
                    val holderViewType = imageHolder.viewMode
                    val imageAdapter = AttachedImageAdapter(files, imagePresenter, holderViewType)
                    imageHolder.imageGrid.adapter = imageAdapter
                    val imageSize = imageHolder.imageGrid.resources.getDimensionPixelSize(
                        R.dimen.add_view_file_explorer_image_size
                    )
                    imageHolder.imageGrid.setColumnWidth(imageSize)
                }
                this.clearHandwritingBottomOffset(position)
            }

            6 -> {
                val cardViewHolder = holder as AppCardViewHolder
                val cardData = this.presenter?.model?.reminder?.cardData
                val cardContainer = cardViewHolder.cardView
                cardViewHolder.cardData = cardData
                val appCardView = cardViewHolder.cardView
                if (appCardView.bindCardData(cardData)) {
                    cardContainer.setVisibility(View.VISIBLE)
                    appCardView.setEnabled(cardViewHolder.isCheckable())
                    if (AccessibilityUtils2.isScreenReaderOn(appCardView.context)) {
                        cardContainer.setContentDescription(cardViewHolder.buildDescription(false))
                    } else {
                        TooltipCompat.setTooltipText(cardContainer, cardViewHolder.buildDescription(true))
                    }
                } else {
                    cardContainer.setVisibility(View.GONE)
                }
            }

            7 -> {
                val addPresenterImpl = this.presenter
                val list = this.webUrls
                // Web cards bind only when presenterFlags fails hasFlag.
                if (!AddUtils.hasFlag(this.presenterFlags)) {
                    if (list.size == 1) {
                        val webCardHolder = holder as WebCardViewHolder
                        val cardData = addPresenterImpl?.model?.reminder?.webCardData
                        webCardHolder.cardData = cardData
                        val appCardView = webCardHolder.cardView
                        appCardView.setVisibility(View.VISIBLE)
                        appCardView.bindCardData(cardData)
                        appCardView.setEnabled(webCardHolder.isCheckable())
                    } else {
                        // urlIndex is the row's offset from the first type 7 row; for example, a
                        // first web row at 5 and a bind at 6 gives URL 1. Crawling starts only
                        // when the holder's view mode fails hasFlag and its cardId differs from
                        // the URL, so rebinding the same card doesn't crawl again.
                        val urlIndex = position - this.getPositionForType(7)
                        if (urlIndex < list.size) {
                            val webCardHolder = holder as WebCardViewHolder
                            val url = list.get(urlIndex)
                            if (!AddUtils.hasFlag(webCardHolder.viewMode) && !TextUtils.equals(webCardHolder.cardId, url)) {
                                val urls = ArrayList<String?>()
                                urls.add(url)
                                webCardHolder.cardView.setVisibility(View.VISIBLE)
                                val context = webCardHolder.itemView.context
                                crawlUrl(context, null, urls.filterNotNull(), WebCardCallback(webCardHolder, url))
                            }
                        }
                    }
                }
            }

            8 -> {
                val actionHolder = holder as AddButtonViewHolder
                // Check if a "loading" file exists
                val isEnabled = attachedFiles.size < 8 &&
                    attachedFiles.none { TextUtils.equals("loading", it!!.fileName) }
                // Both the label and the button turn off at 8 files or while any file is named
                // loading; for example, 7 files with none loading keep them on.
                actionHolder.addLabel.isEnabled = isEnabled
                actionHolder.addButton.isEnabled = isEnabled

                this.clearHandwritingBottomOffset(position)
            }

            10 -> {
                val timeHolder = holder as TimeConditionViewHolder
                val conditionState = timeHolder.state
                val conditionType = this.alertConditionType
                // Row 10 shows when presenterFlags passes hasFlag or the time side is TIME or
                // DATES, and the item view is hidden along with it. When hidden with neither time
                // nor dates, the holder's views are reset.
                val isVisible = AddUtils.hasFlag(this.presenterFlags) ||
                    conditionType == ConditionType.TIME || conditionType == ConditionType.DATES
                ViewVisibility.setVisibleOrGone(timeHolder.timeLayout, isVisible)
                timeHolder.itemView.visibility = if (isVisible) View.VISIBLE else View.GONE
                if (!isVisible) {
                    if (this.presenter?.model?.reminder?.getAlarmTime() == null &&
                        this.presenter?.model?.reminder?.getDates() == null
                    ) {
                        timeHolder.initViews()
                    }
                } else {
                    // When visible, ShowAlarmConsumer gets the time and all-day presets (-1 when
                    // unset) and the state's alarm time, if a repeat panel exists. The panel is
                    // enabled only for TIME or DATES, so a flagged screen with NO_ALERT shows it
                    // disabled.
                    val time = this.getPresetValue("settings_time_preset")
                    val alldayPreset = this.getPresetValue("settings_allday_preset")
                    val alarmTime = conditionState.alarmTime
                    Optional.ofNullable(timeHolder.repeatPanel).ifPresent(
                        ShowAlarmConsumer(
                            timeHolder,
                            time,
                            alldayPreset,
                            alarmTime
                        )
                    )
                    val currentType = alertConditionType
                    val isConditionEnabled = (currentType == ConditionType.TIME) || (currentType == ConditionType.DATES)
                    (conditionState.callback as ConditionPanel).setEnabled(isConditionEnabled)
                    timeHolder.updatePresetState()
                }
            }

            11 -> {
                val context = this.activity
                val fragment = holder as ConditionViewFragment
                val conditionHolder = fragment.conditionHolder
                // With the flag, the place panel shows unless FeatureUtils2 reports the service
                // unavailable; without it, only for PLACE or OCCASION. A permission level of 0
                // counts as denied.
                val isPermissionPanelVisible: Boolean = if (AddUtils.hasFlag(this.presenterFlags)) {
                    !(FeatureUtils2.isGoogleServiceUnavailable(context))
                } else {
                    val conditionType = this.conditionType
                    (conditionType === ConditionType.PLACE) || (conditionType === ConditionType.OCCASION)
                }
                val isLocationPermissionDenied: Boolean =
                    PermissionUtil.getLocationPermissionLevel(context) == 0
                // homeFlag (flag set, entry point 10, permission not denied) disables the place or
                // occasion controls.
                val homeFlag = AddUtils.hasFlag(this.presenterFlags) && (entryPoint == 10) && !isLocationPermissionDenied
                fragment.applyVisibility(isPermissionPanelVisible)
                // When the panel is hidden and neither a place nor an occasion is stored, the
                // fragment is reset and initialized again.
                if (!isPermissionPanelVisible) {
                    if ((alarmPlace == null) && (alarmOccasion == null)) {
                        fragment.resetCondition()
                        fragment.initialize()
                    }
                } else {
                    conditionHolder.updatePlaceData(this.getPresetValue("settings_place_preset"))
                    val locationPermissionLevel =
                        PermissionUtil.getLocationPermissionLevel(fragment.context)
                    // A pending place init on a flagged fragment with permission level 0 marks the
                    // holder active, applies the location default once and clears the pending
                    // flag.
                    if (fragment.pendingPlaceInit && AddUtils.hasFlag(fragment.viewType) && locationPermissionLevel == 0) {
                        conditionHolder.active = true
                        fragment.applyLocationDefault()
                        fragment.pendingPlaceInit = false
                    }
                    var hasOccasionFlag: Boolean
                    // PLACE and OCCASION load the stored value and enable the controls unless
                    // homeFlag is set; any other type disables them.
                    when (this.conditionType) {
                        ConditionType.PLACE -> {
                            val place = alarmPlace
                            fragment.conditionHolder.setPlace(place)
                            fragment.setEnabled(!homeFlag)
                            hasOccasionFlag = false
                        }

                        ConditionType.OCCASION -> {
                            val occasion = alarmOccasion
                            fragment.conditionHolder.setOccasion(occasion)
                            fragment.setEnabled(!homeFlag)
                            hasOccasionFlag = true
                        }

                        else -> {
                            fragment.setEnabled(false)
                            hasOccasionFlag = false
                        }
                    }
                    val groupReminder = this.presenter?.model?.reminder
                    // A groupType 1 reminder with NO_ALERT clears the occasion and resets the
                    // fragment.
                    if (groupReminder != null && groupReminder.groupType == 1 && this.conditionType == ConditionType.NO_ALERT) {
                        fragment.conditionHolder.setOccasion(null)
                        fragment.resetCondition()
                        hasOccasionFlag = false
                    }
                    conditionHolder.hideOptions()
                    // updateCarState runs on every bind except for an occasion, where it runs only
                    // the first time, tracked by hasShownCondition.
                    if (!hasOccasionFlag) {
                        fragment.conditionHolder.updateCarState()
                    } else if (!hasShownCondition) {
                        hasShownCondition = true
                        fragment.conditionHolder.updateCarState()
                    }
                }
                // Top padding is added only without the flag and without a time condition.
                val hasPadding =
                    !AddUtils.hasFlag(this.presenterFlags) && !this.hasTimeCondition()
                this.setItemTopPadding(holder, hasPadding)
            }

            // These rows drop their background, and ReminderCardHolder rows get footerHeight as
            // their collapsed height.
            13, 14, 18 -> {
                holder.itemView.setBackground(null)
                if (holder is ReminderCardHolder) {
                    holder.collapsedHeight = this.footerHeight
                    holder.updateCardHeight()
                }
            }

            12 -> {
                val spaceCatHolder = holder as SpaceCategoryViewHolder
                val spacePresenter = this.currentPresenter
                val category = if (spacePresenter != null) (spacePresenter as AddPresenterImpl).model.spaceCategory else null
                val context = spaceCatHolder.context
                val spaceIconView = spaceCatHolder.icon
                val spaceCategoryLabel = spaceCatHolder.label
                // With a space category, the label and tinted icon are shown with accessibility
                // text and a button role; without one, both are hidden.
                if (category != null) {
                    val fullSpaceLabel = SpaceUtils.getCategoryTitle(
                        category.type,
                        spaceCatHolder.itemView.context,
                        category.spaceId,
                        category.name,
                        category.groupId
                    )
                    spaceCategoryLabel.text = fullSpaceLabel
                    spaceCategoryLabel.contentDescription = context.getString(R.string.talkback_add_space_category) + ", " + fullSpaceLabel
                    AccessibilityUtils2.setRoleDescription(spaceCategoryLabel, context.getString(R.string.talkback_button_role_description))
                    val iconIndex = category.iconIndex
                    val colorIndex = category.categoryColor
                    spaceIconView.setImageDrawable(
                        SpaceUtils.getTintedCategoryIcon(
                            spaceCatHolder.itemView.context,
                            iconIndex,
                            colorIndex
                        )
                    )
                    ViewVisibility.setVisibleOrGone(spaceCategoryLabel, true)
                    ViewVisibility.setVisibleOrGone(spaceIconView, true)
                } else {
                    Logger.i("AddSpaceCategoryViewHolder", "spaceCategory is empty")
                    ViewVisibility.setVisibleOrGone(spaceCategoryLabel, false)
                    ViewVisibility.setVisibleOrGone(spaceIconView, false)
                }
                if (!this.adapterCallback.hasNoToolbar) {
                    ViewStyleUtils.applyBackground(
                        holder.itemView,
                        R.drawable.contact_row_bg
                    )
                    // Top padding is added only when there is no flag and neither a time nor a
                    // location condition.
                    val emptySpaceCategory = !AddUtils.hasFlag(this.presenterFlags) && !this.hasTimeCondition() && !this.hasLocationCondition()
                    this.setItemTopPadding(holder, emptySpaceCategory)
                }
            }

            15 -> {
                val callbackTag = adapterCallback
                try {
                    // Binds the contents at position minus the header count with empty map text.
                    // The row at lastIndex gets focus: posted through ViewHolderBindRunnable in
                    // the no-toolbar layout without isFocusRequested, otherwise requested at once
                    // at lastPosition (-1 without a presenter).
                    val contentsHolder = holder as ContentsTextViewHolder
                    contentsHolder.bindContents(
                        this.contentsList.get(position - this.getHeaderCount()),
                        position,
                        ""
                    )
                    contentsHolder.setPlaceholderText(callbackTag.currentTag, false)
                    this.registerHolderCallback(contentsHolder)
                    val focusPresenter = this.currentPresenter
                    if ((focusPresenter != null) && ((focusPresenter as AddPresenterImpl).model.lastIndex == position)) {
                        if (!this.isFocusRequested && callbackTag.hasNoToolbar) {
                            this.handler.post(ViewHolderBindRunnable(contentsHolder, this))
                        } else {
                            val current = this.currentPresenter
                            contentsHolder.requestCursorFocus(
                                if (current != null) (current as AddPresenterImpl).model.lastPosition else -1,
                                this.itemRemoved
                            )
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    Logger.i("AddListAdapter", "bind to do fail : $e")
                }
            }

            17 -> {
                try {
                    val dueHolder = holder as DueDateViewHolder
                    val dates = this.presenter?.model?.reminder?.getDates()
                    // The alarm icon always shows in the no-toolbar layout; otherwise it shows for
                    // a time condition without all-day dates, or for a location condition. For
                    // example, all-day dates with no alarm time and no place hide it.
                    val showAlarm = (this.hasTimeCondition() && (dates == null || !dates.allDay)) ||
                        this.hasLocationCondition()
                    dueHolder.setAlarmVisibility(this.adapterCallback.hasNoToolbar || showAlarm)
                } catch (e: IndexOutOfBoundsException) {
                    Logger.i("AddListAdapter", "bind to do fail : $e")
                }
            }

            else -> {}
        }

        // In the toolbar layout, rows left not VISIBLE by their bind (row 10 hides itself) get
        // height 0, and visible rows go back to WRAP_CONTENT, so a recycled holder doesn't keep a
        // height of 0.
        if (!this.adapterCallback.hasNoToolbar) {
            if (holder.itemView.getVisibility() != View.VISIBLE) {
                holder.itemView.getLayoutParams().height = 0
            } else {
                holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Bottom system bar inset for the last item
        if ((!this.adapterCallback.hasNoToolbar) && (position == (this.itemCount - 1))) {
            // The last row gets the system bars' bottom inset as its bottom margin, or 0 inside a
            // pop-over.
            val bottomIndent = if (ui.popover.PopOverUtils.isInPopOver(holder.itemView.resources.configuration)) 0 else (holder.itemView.context.getSystemService(
                "window"
            ) as WindowManager).currentWindowMetrics.windowInsets.getInsets(
                WindowInsets.Type.systemBars()
            ).bottom
            ViewAnimationUtils.setBottomMargin(holder.itemView, bottomIndent)
        }
    }

    /**
     * Partial bind: an empty payload list falls through to the full bind; otherwise only the first
     * payload is read, as [action, cursor index, focus flag] in the shape mergeWithNeighbor
     * builds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as BaseReminderViewHolder
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads)
            return
        }
        val payloadsArray = payloads.get(0) as IntArray
        val updateAction = payloadsArray[0]
        val targetPosition = payloadsArray[1]
        val shouldBindFocus = payloadsArray[2] != 0

        DebugLog.d(updateAction, "onBindViewHolder - action: ", "AddListAdapter")
        when (updateAction) {
            // Action 0 (title merge): a RepeatViewHolder with focus flag 0 becomes lastIndex,
            // rebinds with the animation flag true and takes focus at the cursor index.
            0 -> if ((viewHolder is RepeatViewHolder) && !shouldBindFocus) {
                val addPresenter = this.currentPresenter
                if (addPresenter != null) {
                    (addPresenter as AddPresenterImpl).model.lastIndex = position
                }
                viewHolder.bindContents(
                    this.plainContents,
                    this.presenter?.model?.reminder?.cardData,
                    true
                )
                viewHolder.focusAndShowInput(targetPosition, null)
            }

            // Action 1 (contents merge): always rebinds the entry at position minus the header
            // count; with flag 0 it also moves lastIndex and the cursor there.
            1 -> if (viewHolder is ContentsEditViewHolder) {
                viewHolder.bindContents(this.contentsList.get(position - this.getHeaderCount()), position, "")
                if (!shouldBindFocus) {
                    val addPresenter = this.currentPresenter
                    if (addPresenter != null) {
                        (addPresenter as AddPresenterImpl).model.lastIndex = position
                    }
                    viewHolder.requestCursorFocus(targetPosition, false)
                }
            }

            // Action 2 records both lastIndex and lastPosition, then focuses the holder according
            // to its class and schedules the pending runnable on its text field; other holders
            // only get the records.
            2 -> {
                val addPresenter = this.currentPresenter
                if (addPresenter != null) {
                    (addPresenter as AddPresenterImpl).model.lastIndex = position
                }
                val updatedPresenter = this.currentPresenter
                if (updatedPresenter != null) {
                    (updatedPresenter as AddPresenterImpl).model.lastPosition = targetPosition
                }
                if (viewHolder is RepeatViewHolder) {
                    viewHolder.pendingSelection = targetPosition
                    this.scheduleTextClear(viewHolder.editText)
                } else if (viewHolder is ContentsEditViewHolder) {
                    viewHolder.requestCursorFocus(targetPosition, false)
                    this.scheduleTextClear(viewHolder.textView)
                } else if (viewHolder is ReminderTextViewHolder2) {
                    viewHolder.focusAndShowInput(targetPosition, null)
                    this.scheduleTextClear(viewHolder.editText)
                }
            }

            else -> {}
        }
    }

    companion object {

        /**
         * Shared by scheduleTextClear and onViewRecycled: removes the runnable stored under
         * Action_Pending from the view's queue and clears the tag; a view without one is left as
         * it is.
         */
        @JvmStatic
        fun clearPendingAction(view: TextView?) {
            if (view != null) {
                val runnable: Runnable? = view.getTag(R.id.Action_Pending) as? Runnable
                if (runnable != null) {
                    view.removeCallbacks(runnable)
                    view.setTag(R.id.Action_Pending, null)
                }
            }
        }
    }
}
