/*
 * Backs an editable text row of the reminder add/detail list. It switches the row between editable
 * and read-only states, fills it from the reminder's contents, and wires an autocomplete dropdown
 * whose sources (history, time prediction, arrive/leave places) depend on the presenter's model
 * and the adapter's conditions. Binding runs through bind, then bindContent or bindPending, then
 * bindContents. refreshAutoComplete and applyPadding decide whether initAutoCompleteAdapter
 * rebuilds the dropdown; that build may be posted with a delay, and onViewRecycled cancels it. A
 * picked suggestion reaches handleEntityBundle as a Bundle keyed by entity type, which writes time
 * or place data into the reminder through the presenter and can cut the matched words out of the
 * text.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import com.samsung.android.app.reminder.ui.detail.add.utils.SelectionFocusUtils

import seslcompat.seslSetViewHolderRecoilEffectEnabled
import android.content.Context
import android.location.Address
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import app.analytics.SamsungAnalyticsHelper
import app.list.category.ViewAnimationUtils
import appcontext.AppContextHolder
import app.autocomplete.RequestSession
import app.reminder.subtitle.AddressFormatter as BriefWidgetCallback
import com.samsung.android.app.reminder.ui.predict.PredictionCallback
import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.KeyboardUtils
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.common.utils.EditTextUtils
import com.samsung.android.app.reminder.ui.common.view.RoundedFrameLayout
import com.samsung.android.app.reminder.ui.detail.add.AddConstant
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl
import com.samsung.android.app.reminder.ui.detail.add.LoadBundleRunnable
import com.samsung.android.app.reminder.ui.detail.add.OnSelectionChangedListener
import com.samsung.android.app.reminder.ui.detail.add.ReminderInOutSuggestionTask
import com.samsung.android.app.reminder.ui.detail.add.TextViewUpdater
import com.samsung.android.app.reminder.ui.detail.add.ViewModeChangeListener
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.predict.AutoPredictionController
import com.samsung.android.libcalendar.libautocomplete.data.AddressEntityResult
import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult
import com.samsung.android.libcalendar.libautocomplete.data.ReminderSuggestedInOutResult
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType
import com.samsung.android.libcalendar.libautocomplete.helper.RepetitionType
import ui.addreminder.AddReminderListener as AddPresenter
import app.calendar.notify.DateNotifyUtils
import app.device.CountryCodeUtils
import reminder.autocomplete.history.ReminderHistoryAutoCompleteProvider
import app.linkify.EntityExtractors
import app.location.listeners.RunnableConsumer
import app.text.locale.LocaleUtils
import app.log2.AppLogger
import app.widget.category.PlaceUtils
import app.ui.base.MigrationPrefs
import app.util.removeUrlSpans
import app.speech.SpeechRecognitionHelper
import app.util4.AlarmUtils
import app.util4.ExceptionLog
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Optional

/**
 * Subclasses supply getViewType and may override setupEditMode, setupReadOnlyMode, bindContents
 * and the two padding getters; onClick serves both the container and the text field, since
 * setupEditMode and setupReadOnlyMode each register it on editText as well.
 */
abstract class ReminderTextViewHolder(view: View) : BaseReminderViewHolder(view), View.OnClickListener {
    /**
     * Types the current dropdown was built from, in order; initAutoCompleteAdapter compares a new
     * list against it to skip an identical rebuild.
     */
    val autoCompleteItems: ArrayList<AddConstant.AutoCompleteType> = ArrayList()
    /**
     * Weak reference; the address and in/out branches of handleEntityBundle log and return early
     * once it has been cleared.
     */
    @JvmField val contextRef: WeakReference<Context?> = WeakReference(view.context)
    /**
     * Created on the first dropdown build and handed to every later RequestSession as its view
     * holder binder.
     */
    var dropDownListener: HolderWeakRef? = null
    @JvmField val container: RoundedFrameLayout = view.findViewById<RoundedFrameLayout>(R.id.item_container)!!
    @JvmField var contents: Contents? = null
    @JvmField val editText: AddTextAutoCompleteTextView = view.findViewById<AddTextAutoCompleteTextView>(R.id.my_edit_text)!!
    /**
     * Last value given to setEditMode.
     */
    @JvmField var focusMode: Int = 0
    /** Set by the row container when a touch went down on a link in the text. */
    @JvmField var urlSpanTouched: Boolean = false
    var hasPendingFocus: Boolean = false
    var isFocusLocked: Boolean = false
    val predictionDropDown: AutoPredictionController
    @JvmField var suggestionController: ReminderHistoryAutoCompleteProvider? = null
    /** Set when a search-type (template type 2) history suggestion was chosen (AutoCompleteSelectionHandler). */
    @JvmField var searchSelected: Boolean = false
    /**
     * Set to false by bindContents whenever it replaces the shown text.
     */
    @JvmField var textSynced: Boolean = true
    var autoCompleteState: TemplateDataQuery? = null
    /**
     * One-shot flag that bindContents reads and clears: while it is set, the next text replacement
     * passes false as setText's second argument.
     */
    var skipNextReset: Boolean = false
    /**
     * Read by refreshAutoComplete and applyPadding to decide whether the dropdown is built.
     */
    @JvmField var expanded: Boolean = false
    /**
     * Cursor position to restore when text is next inserted or focused; -1 means none. onClick
     * sets it, and insertText and focusAndShowInput reset it to -1 after use.
     */
    @JvmField var pendingSelection: Int = -1
    /**
     * Remind time copied from the reminder's alarm in setupEditMode; it keeps its earlier value
     * when the reminder has no alarm.
     */
    @JvmField var alarmRemindTime: Long = 0
    @JvmField val textWatcher: DetailTextWatcher = DetailTextWatcher(HolderRef(this))
    /**
     * Repetition type the current dropdown was built with; part of the skip check in
     * initAutoCompleteAdapter.
     */
    @JvmField var repetitionType: RepetitionType? = null
    /**
     * One-shot: when set, the next refreshAutoComplete only clears it and does nothing else.
     */
    var skipRefresh: Boolean = false
    /**
     * Delayed adapter install posted by initAutoCompleteAdapter; it is removed from the queue on
     * rebuild and on recycle, so an old session is not installed later.
     */
    @JvmField var pendingAdapterInit: AutoCompleteRunnable? = null
    @JvmField
    var pendingText: String = ""

    /** Whether the row's reminder is of group type 1 (RepeatViewHolder.updateGroupState sets it). */
    @JvmField var groupFlag: Boolean = false

    /**
     * Whether the arrive/leave (in/out) suggestions are offered (with groupFlag off): the screen
     * sets it to its edit mode when the group changes, before the suggestion sources are rebuilt.
     */
    @JvmField var carEnabled: Boolean = false

    /** Whether the reminder has a place condition; the adapter sets it on each bind of the title row. */
    var placeEnabled: Boolean = false

    /** Placeholder style of the row; 0 (the default) is the plain hint. */
    var placeholderMode: Int = 0

    companion object {
        /**
         * Applies an entity value with the from-autocomplete flag set to false, so
         * handleEntityBundle passes priority false and leaves the text as it is. A null value
         * clears the presenter's suggestion for that type and turns the model's place flag off.
         * Any non-null value turns the flag on, even a date, and only DATE_TIME and
         * REMINDER_IN_OUT_SUGGESTION go on to the bundle.
         */
        fun handleEntityValue(
            holder: ReminderTextViewHolder,
            entityType: EntityType,
            value: Serializable?
        ) {
            if (value == null) {
                (holder.presenter as AddPresenterImpl).clearSuggestion(entityType, true)
                (holder.presenter as AddPresenterImpl).model.isPlaceEnabled = false
                return
            }

            val bundle = Bundle()
            bundle.putBoolean("from_auto_completed_selected", false)

            (holder.presenter as AddPresenterImpl).model.isPlaceEnabled = true
            when (entityType) {
                EntityType.DATE_TIME -> {
                    bundle.putSerializable("key_entity_type", EntityType.DATE_TIME)
                    bundle.putSerializable("key_date_time_info", value)
                    holder.handleEntityBundle(bundle)
                }
                EntityType.REMINDER_IN_OUT_SUGGESTION -> {
                    bundle.putSerializable("key_entity_type", EntityType.REMINDER_IN_OUT_SUGGESTION)
                    bundle.putSerializable("reminder_suggested_in_out", value)
                    holder.handleEntityBundle(bundle)
                }
                else -> { /* no-op */ }
            }
        }

        /**
         * With a toolbar, time can be edited only while the adapter has no condition. Without one,
         * the adapter must have no attachments and canHandleReceivedIntent must return true for
         * both true and false.
         */
        fun canEditTime(holder: ReminderTextViewHolder): Boolean {
            return if (!holder.adapter.adapterCallback.hasNoToolbar) {
                !holder.adapter.hasAnyCondition()
            } else {
                !holder.adapter.hasAttachments() &&
                    holder.adapter.adapterCallback.addView.canHandleReceivedIntent(true) &&
                    holder.adapter.adapterCallback.addView.canHandleReceivedIntent(false)
            }
        }
    }

    /**
     * Property initializers run first, so editText and container already exist when init() wires
     * the listeners; predictionDropDown is assigned afterwards, and init() does not read it.
     */
    init {
        init()
        predictionDropDown = AutoPredictionController(view.context, this.editText, AddPredictionCallback(this))
    }

    /**
     * Attaches click, touch-intercept, text, focus, long-click and selection-action handlers, each
     * given this holder; it is called only from the init block, so listeners are not stacked
     * across rebinds.
     */
    private fun init() {
        container.setOnClickListener(this)
        container.onInterceptTouchListener = AddItemWrapper(this)
        editText.addTextChangedListener(textWatcher)
        editText.onFocusChangeListener = AutoCompleteFocusListener(this)
        editText.setOnLongClickListener(TextLongClickListener(this))
        editText.customSelectionActionModeCallback = SelectionActionCallback(this)
        seslSetViewHolderRecoilEffectEnabled(false)
    }

    /**
     * Sizes the dropdown from dimension resources on every bind. The horizontal offset is
     * auto_complete_dropdown_margin minus card_padding, which goes negative when the padding is
     * the larger of the two.
     */
    override final fun bind(
        reminder: Reminder,
        position: Int,
        presenter: AddPresenter,
        modeListener: ViewModeChangeListener,
        adapter: AddListAdapter
    ) {
        super.bind(reminder, position, presenter, modeListener, adapter)
        val context = itemView.context
        val minWidth = context.resources.getDimensionPixelSize(R.dimen.card_min_width_for_dropdown)
        editText.dropDownWidth = minWidth
        editText.dropDownHeight =
            context.resources.getDimensionPixelSize(R.dimen.reminder_auto_complete_dropdown_height)
        editText.dropDownHorizontalOffset =
            context.resources.getDimensionPixelSize(R.dimen.auto_complete_dropdown_margin) - context.resources.getDimensionPixelSize(
                R.dimen.card_padding
            )
    }

    /**
     * A row can be checked only in the modes in which it is editable.
     */
    override fun isCheckable(): Boolean = isEditable()

    /** Edit and add modes: the text row takes input (subclasses add their own filters). */
    override fun bindContent(reminder: Reminder) {
        setupEditMode(reminder)
    }

    /** Other modes that still show the row: the text reads selectable, without the keyboard. */
    override fun bindPending(reminder: Reminder) {
        setupReadOnlyMode(reminder)
    }

    /**
     * False only for view modes 10 and 7; every other mode counts as editable.
     */
    fun isEditable(): Boolean {
        return (viewMode == 10 || viewMode == 7).not()
    }

    /**
     * Saves the selection and drops focus first, then cancels a delayed adapter install,
     * re-enables editing with mode 3, closes the dropdown and cancels any running history query,
     * so a reused holder starts with no pending work from its previous item.
     */
    override final fun onViewRecycled() {
        val type = getViewType()
        val add = presenter
        SelectionFocusUtils.saveSelectionAndClearFocus(editText, type, add)
        pendingAdapterInit?.let {
            editText.removeCallbacks(it)
            pendingAdapterInit = null
        }

        setEditMode(3)
        editText.dismissDropDown()
        suggestionController?.let {
            val query = it.templateQuery
            query.job?.cancel(null)
            query.job = null
            query.queryKeyword = null
        }
    }

    /**
     * Mode 3 makes the field and container fully interactive and ends the hint animation. Mode 0
     * only records the mode and changes nothing. Any other value turns focus, cursor, clicks and
     * long clicks off.
     */
    fun setEditMode(mode: Int) {
        focusMode = mode
        if (mode == 3) {
            editText.setFocusable(true)
            editText.setFocusableInTouchMode(true)
            editText.isCursorVisible = true
            editText.hintAnimator.end()
            editText.setClickable(true)
            editText.setLongClickable(true)
            container.setClickable(true)
        } else if (mode != 0) {
            editText.setFocusable(false)
            editText.setFocusableInTouchMode(false)
            editText.isCursorVisible = false
            editText.setClickable(false)
            editText.setLongClickable(false)
            container.setClickable(false)
            return
        }

    }

    override final fun setSelectionChangedListener(listener: OnSelectionChangedListener) {
        editText.setOnSelectionChangedListener(listener)
    }

    /**
     * Strikes the text through when the reminder is completed; the text stays selectable, but
     * focusing it does not open the soft keyboard, and clicks go to onClick.
     */
    open fun setupReadOnlyMode(reminder: Reminder) {
        val isCompleted = reminder.isCompleted
        ViewAnimationUtils.setStrikeThrough(editText, isCompleted)
        val params = editText.layoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        editText.layoutParams = params
        container.isClickable = true
        editText.isCursorVisible = false
        editText.setOnClickListener(this)
        editText.setTextIsSelectable(true)
        editText.setShowSoftInputOnFocus(false)
    }

    open fun setupEditMode(reminder: Reminder?) {
        // Full width in edit mode, unlike the wrap-content width used by setupReadOnlyMode.
        val lp = editText.layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        editText.layoutParams = lp
        container.isClickable = true
        editText.isCursorVisible = true
        editText.setOnClickListener(this)
        // Link spans that bindContents may have added are removed while editing.
        editText.removeUrlSpans()
        editText.showSoftInputOnFocus = true
        // DONE while the adapter's scroll is locked, otherwise the no-extract-UI flag.
        val imeOptions = if (adapter.isScrollLocked) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_FLAG_NO_EXTRACT_UI
        // restartInput runs only when the options actually change, since the input method reads
        // them when input starts.
        if (editText.imeOptions != imeOptions) {
            editText.imeOptions = imeOptions
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.restartInput(editText)
        }
        reminder?.let {
            if (it.alarmTime != null) {
                alarmRemindTime = it.alarmTime!!.remindTime
            }
        }
        // A completed reminder shows no strike-through while it is being edited.
        ViewAnimationUtils.setStrikeThrough(editText, false)
    }

    fun buildAutoCompleteTypes(): ArrayList<AddConstant.AutoCompleteType> {
        // The order is history, prediction, in/out; initAutoCompleteAdapter compares lists with
        // ArrayList equality, which is order-sensitive.
        val types = ArrayList<AddConstant.AutoCompleteType>()
        val currentPresenter = adapter.currentPresenter
        // History is offered when no presenter is current or the current one hides repeat, and
        // only while this presenter's model is not loaded, not refreshing and has no edited alarm
        // time. Example: a loaded model gives no EVENT_HISTORY even with repeat hidden.
        if (currentPresenter == null || (currentPresenter as AddPresenterImpl).model.isRepeatShown.not()) {
            val model = (presenter as AddPresenterImpl).model
            if (!model.isLoaded && !model.isRefreshing && !model.isAlarmTimeEdited) {
                types.add(AddConstant.AutoCompleteType.EVENT_HISTORY)
            }
        }
        // Time prediction is offered only while the reminder has no condition yet.
        if (!adapter.hasAnyCondition()) {
            types.add(AddConstant.AutoCompleteType.PREDICTION)
        }
        // In/out suggestions depend only on location being available, not on existing conditions.
        if (PlaceUtils.isLocationAvailable(itemView.context)) {
            types.add(AddConstant.AutoCompleteType.SUGGESTED_IN_OUT)
        }
        return types
    }

    open fun bindContents(contents: Contents?, cardData: CardData?, isFromGrid: Boolean) {
        this.contents = contents
        val newText = contents?.text

        // Only update when the given text differs from what is shown.
        if (!TextUtils.equals(newText, editText.text)) {
            textSynced = false
            // isNewBind holds when the new text is empty or the model has a sortOrder. With
            // skipNextReset unset, it decides setText's second argument, and skipNextReset is
            // cleared after this single use.
            val isNewBind = TextUtils.isEmpty(newText) ||
                ((presenter as AddPresenterImpl).model.sortOrder != null)

            editText.setText(newText, !skipNextReset && isNewBind)
            skipNextReset = false

            if (!TextUtils.isEmpty(newText)) {
                // The cursor goes to the end of the new text.
                editText.setSelection(editText.text.length)
                // Search-type rows keep plain text; other rows get entity links, filtered by
                // TelLinkStripper with the card data.
                if (!AddUtils.isSearchType(cardType)) {
                    val stripper = TelLinkStripper(this, cardData, editText)
                    val context = editText.context
                    if (context != null) {
                        EntityExtractors.createEntityExtractor(context, true)
                            .linkify(editText, stripper)
                    }
                }
            }
        }
    }

    final override fun onClick(v: View?) {
        // View modes 1 and 2 remember the cursor and ask the listener to switch to mode 1, so
        // insertText or focusAndShowInput can restore that position. Search-type rows in other
        // modes forget any saved cursor.
        when (cardType) {
            1, 2 -> {
                val selectionStart = editText.selectionStart
                pendingSelection = selectionStart
                viewModeListener.onViewModeChanged(1)
            }
            else -> {
                if (AddUtils.isSearchType(cardType)) {
                    pendingSelection = -1
                }
            }
        }
    }

    /**
     * key_entity_type picks one of three branches: DATE_TIME, MAP_ADDRESS or
     * REMINDER_IN_OUT_SUGGESTION; other types do nothing. In each branch, priority is true only
     * when from_auto_completed_selected is set and the screen has a toolbar.
     */
    fun handleEntityBundle(data: Bundle) {
        val entityType = data.getSerializable("key_entity_type", EntityType::class.java)
        if (entityType == null) {
            AppLogger.logWarn("TextViewHolder", "[handleEntityType] entityType is null")
            return
        }

        if (entityType == EntityType.DATE_TIME) {
            val dateTimeInfo = data.getSerializable("key_date_time_info", DateTimeEntityResult::class.java)
            if (dateTimeInfo == null) {
                AppLogger.logWarn("TextViewHolder", "dateTimeInfo is null")
                return
            }

            // Defaults to true, so only callers that put false, such as handleEntityValue, are
            // treated as not coming from the dropdown.
            val fromAutoCompleted = data.getBoolean("from_auto_completed_selected", true)
            AppLogger.logInfo("TextViewHolder", "predict time applied: $dateTimeInfo")
            val priority = fromAutoCompleted && !adapter.adapterCallback.hasNoToolbar

            val time = dateTimeInfo.period.start.timeInMillis
            // dateTimeType 1 stores a date with no alarm; any other value sets an alarm time and
            // clears the dates.
            val isDateType = dateTimeInfo.dateTimeType == 1
            val repeatData = dateTimeInfo.repeatData

            val timeHandler = (presenter as AddPresenterImpl).timeConditionHandler
            val view = timeHandler.addView
            val model = timeHandler.reminderState
            val reminder = model.reminder
            // With no reminder nothing is written, but the keyboard, category flag and text steps
            // below still run.
            if (reminder == null) {
                AppLogger.logError("TimeConditionHandler", "timeUpdated reminder is null")
            } else {
                // Capped at calendarMaxTime, so a later parsed time is stored as that maximum.
                val limitedTime = Math.min(time, AlarmTimeUtils.calendarMaxTime)
                if (isDateType) {
                    val dates = Dates()
                    dates.setDate(limitedTime)
                    dates.reminderUuid = reminder.uuid
                    reminder.dates = dates
                    reminder.alarmTime = null
                    // The start time is shifted by the GMT offset before isTimeChanged compares
                    // it; refreshItem(10) runs only when the time changed.
                    if (model.isTimeChanged(dates.startTime - DateNotifyUtils.getGmtOffset())) {
                        (view as AddViewImpl).refreshItem(10)
                    }
                    // Repeat data is applied only when the parsed text carried a repeat.
                    if (repeatData.hasRepeat) {
                        timeHandler.applyRepeatData(repeatData)
                    }
                    view.setDates(dates)
                    view.updateAlarmTime(null, priority)
                } else {
                    var alarmTime = reminder.alarmTime
                    // An existing alarm keeps its alert type and only gets the new time; a new one
                    // takes its notification type from AlarmUtils.
                    if (alarmTime == null) {
                        alarmTime = AlarmTime(reminder.uuid, limitedTime)
                        alarmTime.alertType = AlarmUtils.getNotificationType(timeHandler.context)
                    }
                    alarmTime.remindTime = limitedTime
                    reminder.alarmTime = alarmTime
                    reminder.dates = null
                    if (model.isTimeChanged(alarmTime.remindTime)) {
                        (view as AddViewImpl).refreshItem(10)
                    }
                    if (repeatData.hasRepeat) {
                        timeHandler.applyRepeatData(repeatData)
                    }
                    view.updateAlarmTime(alarmTime, priority)
                    view.setDates(null)
                }
                view.setConditionType(AddContract.ConditionType.TIME)
                (view as AddViewImpl).onEntityApplied(EntityType.DATE_TIME)
            }

            if (!adapter.adapterCallback.hasNoToolbar) {
                KeyboardUtils.hideKeyboard(itemView, false)
            }
            adapter.isCategoryLoaded = true
            // Only dropdown picks strip text and log the analytics event.
            if (fromAutoCompleted) {
                val datePart = dateTimeInfo.dateText
                val item = MigrationPrefs.getBoolean(
                    itemView.context,
                    "com.samsung.android.app.reminder_preferences",
                    "settings_quick_add_remove_times_from_reminder",
                    false
                )

                // With the quick-add setting to remove times turned on, the first occurrence of
                // dateText is cut out and the part after it is trimmed. Example: "Call mom
                // tomorrow at 5" with dateText "tomorrow at 5" gives index 9, first "Call mom "
                // and last "", so the text becomes "Call mom " with its trailing space kept.
                if (item) {
                    val originalText = editText.text.toString()
                    val index = originalText.indexOf(datePart)
                    // If the date words no longer appear in the text, nothing is removed.
                    if (index >= 0) {
                        val first = originalText.substring(0, index)
                        val last = originalText.substring(datePart.length + index).trim()
                        var updatedText = first + last
                        // Example: "Buy milk\ntomorrow" with dateText "tomorrow" leaves "Buy
                        // milk\n", and this step drops the newline to give "Buy milk".
                        if (updatedText.endsWith("\n")) {
                            updatedText = updatedText.substring(0, updatedText.length - 1)
                        }
                        editText.setText(updatedText, false)
                        editText.setSelection(editText.text.length)
                    }
                }

                SamsungAnalyticsHelper.logEvent(
                    AppContextHolder.getContext(),
                    R.string.sa_screen_detailview_add,
                    R.string.sa_event_detailview_add_time_suggest_applyed
                )
            }
        } else if (entityType == EntityType.MAP_ADDRESS) {
            val context = contextRef.get()
            if (context == null) {
                AppLogger.logWarn("TextViewHolder", "context is null")
                return
            }

            val addressInfo = data.getSerializable("key_map_address", AddressEntityResult::class.java)
            if (addressInfo == null) {
                AppLogger.logWarn("TextViewHolder", "addressInfo is null")
                return
            }

            // Geocoding runs synchronously here through blockingGet, and only its first result is
            // used.
            val addressModel = ModelFactory.provideAddressModel(context)
            addressModel.init("")
            val addressName = addressInfo.address
            try {
                val geocodingResult = addressModel.search(addressName)
                val addressList = geocodingResult.blockingGet() as List<*>
                // An empty result makes this index throw. Like any failure above, it ends in the
                // catch, which logs the error and shows address_not_found with the searched name.
                val address = addressList[0] as Address
                val addressDisplay = BriefWidgetCallback.formatAddress(address, address.getAddressLine(0))
                val addressBundle = Bundle()
                // Address type 1 maps to transition 1 and every other type to 2; the same value
                // picks the analytics detail string.
                val notifyType = if (addressInfo.type == 1) 1 else 2
                addressBundle.putInt("bundle_key_transition", notifyType)
                addressBundle.putDouble("bundle_key_latitude", address.latitude)
                addressBundle.putDouble("bundle_key_longitude", address.longitude)
                // Locality and thoroughfare are joined with no separator, and an empty one
                // contributes nothing.
                addressBundle.putString(
                    "bundle_key_locality",
                    (if (TextUtils.isEmpty(address.locality)) "" else address.locality) +
                        (if (TextUtils.isEmpty(address.thoroughfare)) "" else address.thoroughfare)
                )
                addressBundle.putString("bundle_key_address", addressDisplay)
                // Radius is 0 when the flag is set, otherwise 1.
                val radius = if (CountryCodeUtils.isChina) 0 else -1
                addressBundle.putDouble("bundle_key_radius", (-radius).toDouble())

                val fromAutoCompleted = data.getBoolean("from_auto_completed_selected", true)
                val priority = fromAutoCompleted && !adapter.adapterCallback.hasNoToolbar

                val presenterImpl = presenter as AddPresenterImpl
                // Posted to the presenter's main handler instead of applied inline, so the
                // location is loaded after this call returns.
                presenterImpl.mainHandler.post(LoadBundleRunnable(presenterImpl, addressBundle, priority))
                SamsungAnalyticsHelper.logEventWithDetail(
                    R.string.sa_screen_detailview_add,
                    R.string.sa_event_detailview_add_location_suggest_applyed,
                    AppContextHolder.getContext(),
                    if (notifyType == 1) "1" else "2"
                )

                if (!adapter.adapterCallback.hasNoToolbar) {
                    KeyboardUtils.hideKeyboard(itemView, false)
                }
            } catch (exception: Exception) {
                ExceptionLog.logException(exception, "Fail to get address from Address Entity: ", "TextViewHolder")
                val message = context.getString(R.string.address_not_found, addressName)
                android.widget.Toast.makeText(context.applicationContext, message, android.widget.Toast.LENGTH_SHORT).show()
            }
        } else if (entityType == EntityType.REMINDER_IN_OUT_SUGGESTION) {
            if (contextRef.get() == null) {
                AppLogger.logWarn("TextViewHolder", "context is null")
                return
            }

            val fromAutoCompleted = data.getBoolean("from_auto_completed_selected", true)
            val suggestedInOutInfo =
                data.getSerializable("reminder_suggested_in_out", ReminderSuggestedInOutResult::class.java)
            // The EMPTY result is treated like a missing one and only logged.
            if (suggestedInOutInfo == null || suggestedInOutInfo == ReminderSuggestedInOutResult.EMPTY) {
                AppLogger.logWarn("TextViewHolder", "suggestedInOutInfo is null")
            } else {
                // At the place-reminder limit, the presenter shows its message and nothing is
                // applied or logged.
                if ((presenter as AddPresenterImpl).isMaxPlaceReminderReached()) {
                    (presenter as AddPresenterImpl).showMaxPlaceMessage()
                    return
                }

                AppLogger.logInfo("TextViewHolder", "predict place applied: $suggestedInOutInfo")
                SamsungAnalyticsHelper.logEventWithDetail(
                    R.string.sa_screen_detailview_add,
                    R.string.sa_event_detailview_add_location_suggest_applyed,
                    AppContextHolder.getContext(),
                    if (suggestedInOutInfo.type == 1) "1" else "2"
                )

                val priority = fromAutoCompleted && !adapter.adapterCallback.hasNoToolbar
                val presenterImpl = presenter as AddPresenterImpl
                presenterImpl.mainHandler.post(ReminderInOutSuggestionTask(presenterImpl, suggestedInOutInfo, priority))

                // The text changes only for dropdown picks with the remove-times setting turned
                // on.
                if (!fromAutoCompleted || !MigrationPrefs.getBoolean(
                        itemView.context,
                        "com.samsung.android.app.reminder_preferences",
                        "settings_quick_add_remove_times_from_reminder",
                        false
                    )
                ) {
                    return
                }

                // Cuts the range from startIndex to endIndex out of the current text and trims
                // only what follows; unlike the date branch, no trailing newline is dropped and
                // the cursor is not moved.
                val currentText = editText.text.toString()
                val before = currentText.substring(0, suggestedInOutInfo.startIndex)
                val after = currentText.substring(suggestedInOutInfo.endIndex).trim()
                editText.setText(before + after, false)
            }
        }
    }

    fun insertText(text: String?) {
        // Null or empty text does nothing at all.
        if (!TextUtils.isEmpty(text)) {
            val searchType = AddUtils.isSearchType(cardType)
            // Non-search rows insert the text at the cursor; search rows only clear the selection
            // and insert nothing.
            if (!searchType) {
                EditTextUtils.insertText(editText, false, text, true)
            } else {
                EditTextUtils.clearSelection(editText)
            }

            // A positive saved cursor ends the method here and stays set, so neither the selection
            // nor the keyboard is touched.
            if (pendingSelection > 0) {
                return
            }

            val selectionStart = editText.selectionStart
            val textLength = editText.text.length
            // Here pendingSelection is -1 or not positive: -1 keeps the current cursor, and any
            // other value is used as is, so 0 puts the cursor at the start.
            val targetSelection = if (pendingSelection == -1 || pendingSelection > textLength) {
                selectionStart
            } else {
                pendingSelection
            }
            pendingSelection = -1
            editText.setSelection(targetSelection)

            // The keyboard is requested after 300 ms through ShowSoftInputRunnable.
            itemView.postDelayed(ShowSoftInputRunnable(this), 300L)
        }
    }

    abstract fun getViewType(): Int

    /** The view mode the row was bound in (1/2 detail, 4 trash), under the name the title code reads it by. */
    val cardType: Int
        get() = viewMode

    /**
     * Base padding used by applyPadding for expanded and toolbar-less rows; the top counterpart
     * below reads card_padding_top_bottom.
     */
    open fun getBottomPadding(): Int {
        return 0
    }

    open fun getTopPadding(): Int {
        return DimenUtils.getPixelSize(itemView, R.dimen.card_padding_top_bottom)
    }

    /**
     * Acts only on grid calls outside view mode 4, and a set skipRefresh is consumed without doing
     * anything. It records getViewType as the model's lastIndex; with the group header hidden,
     * Save is enabled exactly when the text is non-empty.
     */
    fun refreshAutoComplete(isFromGrid: Boolean) {
        if (skipRefresh) {
            skipRefresh = false
            return
        }
        if (isFromGrid) {
            if (cardType != 4) {
                (presenter as AddPresenterImpl).model.lastIndex = getViewType()
                val adapter = adapter
                val hasText = editText.text.toString().isNotEmpty()
                if (adapter.isGroupHeaderHidden) {
                    adapter.adapterCallback.addView.setSaveEnabled(hasText)
                }
                var shouldInit = false
                // RepeatViewHolder builds the dropdown when collapsed and ReminderTextViewHolder2
                // when expanded; other subclasses never build it here, and any build also needs
                // the adapter to have no condition.
                if (this is RepeatViewHolder) {
                    shouldInit = !expanded
                } else if (this is ReminderTextViewHolder2) {
                    shouldInit = expanded
                }
                if (shouldInit && !adapter.hasAnyCondition()) {
                    initAutoCompleteAdapter(buildAutoCompleteTypes(), repetitionType)
                }
            }
        }
    }

    fun initAutoCompleteAdapter(
        types: ArrayList<AddConstant.AutoCompleteType>,
        repetitionType: RepetitionType?
    ) {
        AppLogger.logInfo(
            "TextViewHolder",
            "[initAutoCompleteAdapter] viewType: ".plus(cardType)
                .plus(", whatMakeReminder: ")
                .plus((presenter as AddPresenterImpl).model.sortOrder)
        )

        // Non-search rows and screens without a toolbar get no dropdown: the adapter is set to
        // null.
        if (!AddUtils.isSearchType(cardType) || adapter.adapterCallback.hasNoToolbar) {
            editText.setAdapter<ArrayAdapter<String>>(null)
            return
        }

        // Skips the rebuild when an adapter is installed and both the type list and the repetition
        // type match the last build.
        if (editText.adapter != null && types == autoCompleteItems && this.repetitionType == repetitionType) {
            AppLogger.logInfo("TextViewHolder", "[initAutoCompleteAdapter] no need to init autoCompleteAdapter")
            return
        }

        // A delayed install from an earlier build is removed so it cannot replace the new session.
        pendingAdapterInit?.let {
            editText.removeCallbacks(it)
            pendingAdapterInit = null
        }

        this.autoCompleteItems.clear()
        this.autoCompleteItems.addAll(types)
        this.repetitionType = repetitionType

        val context = itemView.context
        val requestSession = RequestSession(context)

        if (dropDownListener == null) {
            dropDownListener = HolderWeakRef(this)
        }
        requestSession.viewHolderBinder = dropDownListener

        types.forEach { type ->
            when (type) {
                AddConstant.AutoCompleteType.EVENT_HISTORY -> {
                    // The history source gets the model's groupType, or 0 when the presenter or
                    // model is missing. It is kept in suggestionController so onViewRecycled can
                    // cancel its query.
                    suggestionController = ReminderHistoryAutoCompleteProvider(context, (presenter as AddPresenterImpl?)?.model?.groupType ?: 0, adapter).also { requestSession.addDataSource(it) }
                }
                AddConstant.AutoCompleteType.PREDICTION -> {
                    AutoCompleteTypeConsumer(this, context, repetitionType, requestSession).accept(type)
                }
                AddConstant.AutoCompleteType.SUGGESTED_IN_OUT -> {
                    AutoCompleteTypeConsumer(this, context, repetitionType, requestSession).accept(type)
                }
                else -> AppLogger.logInfo("TextViewHolder", "[initAutoCompleteAdapter] not supportedTypes about $type")
            }
        }

        // 1000 ms while the adapter is editing an editable row; otherwise 100 ms if the current
        // presenter shows repeat, and 0 with no current presenter or with repeat hidden. Example:
        // not editing with repeat hidden gives 0, so the session is installed at once.
        val inputDelay = if (adapter.isEditing && isEditable()) {
            1000L
        } else {
            val currentPresenter = adapter.currentPresenter
            if (currentPresenter == null || !(currentPresenter as AddPresenterImpl).model.isRepeatShown) 0L else 100L
        }

        if (inputDelay == 0L) {
            editText.setAdapter(requestSession)
        } else {
            val runnable = AutoCompleteRunnable(this, requestSession)
            pendingAdapterInit = runnable
            editText.postDelayed(runnable, inputDelay)
        }

        // The holder is registered and the session becomes the item-click listener right away,
        // even while the adapter install is still pending.
        adapter.registerHolderCallback(this)
        editText.onItemClickListener = requestSession
    }

    /**
     * Text is 18sp in every branch; only padding, background and the dropdown build differ. With
     * the group header hidden, start padding comes from list_content_margin_group_view, top and
     * bottom are 0, and the end is unchanged.
     */
    fun applyPadding(addLeftIcon: Boolean) {
        if (adapter.isGroupHeaderHidden) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

            container.setPaddingRelative(
                DimenUtils.getPixelSize(itemView, R.dimen.list_content_margin_group_view),
                0,
                container.paddingEnd,
                0
            )

            container.background = itemView.context.getDrawable(R.drawable.item_background_with_icon)
        } else if (adapter.adapterCallback.hasNoToolbar) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            container.setPaddingRelative(0, getTopPadding(), container.paddingEnd, getBottomPadding())
            container.background = itemView.context.getDrawable(R.drawable.item_background_with_icon)
            if (expanded) {
                initAutoCompleteAdapter(buildAutoCompleteTypes(), RepetitionType.REMINDER_MS)
            }
        } else {
            // Expanded rows use card padding on both sides with the subclass top and bottom
            // paddings and build the dropdown with REMINDER_MS. Collapsed rows get symmetric
            // padding whose top and bottom depend on addLeftIcon.
            if (expanded) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                val margin = DimenUtils.getPixelSize(itemView, R.dimen.card_padding)
                container.setPaddingRelative(margin, getTopPadding(), margin, getBottomPadding())
                initAutoCompleteAdapter(buildAutoCompleteTypes(), RepetitionType.REMINDER_MS)
            } else {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                val paddingTopBottom = if (addLeftIcon) {
                    R.dimen.card_left_icon_padding_top_bottom
                } else {
                    R.dimen.reminder_todo_card_padding_top_bottom
                }
                val topBottomPadding = DimenUtils.getPixelSize(itemView, paddingTopBottom)
                val leftRightPadding = DimenUtils.getPixelSize(itemView, R.dimen.card_padding)
                container.setPaddingRelative(
                    leftRightPadding,
                    topBottomPadding,
                    leftRightPadding,
                    topBottomPadding
                )
            }
        }
    }

    fun focusAndShowInput(fallbackSelection: Int, textViewUpdater: TextViewUpdater?) {
        val currentText = editText.text.toString()
        val textLength = currentText.length
        val text = editText.getText()
        var targetSelection = -1
        // A target is chosen only when the text is at least fallbackSelection long; a saved
        // pendingSelection within the text wins over fallbackSelection and is then cleared.
        // Otherwise the target stays -1.
        if (text != null && textLength >= fallbackSelection) {
            targetSelection = if (pendingSelection != -1 && pendingSelection <= textLength) {
                pendingSelection
            } else {
                fallbackSelection
            }
            pendingSelection = -1
        }

        // While speech recognition runs, nothing is focused, although pendingSelection may already
        // have been cleared above.
        if (SpeechRecognitionHelper.instance != null && SpeechRecognitionHelper.isRecognizing) {
            return
        }

        editText.requestFocus()
        KeyboardUtils.showKeyboard(editText)
        // Called as a grid refresh, so gaining focus may rebuild the dropdown.
        refreshAutoComplete(true)
        Optional.ofNullable(textViewUpdater).ifPresent(RunnableConsumer())
        // The selection is set in a posted runnable, after the focus request, keyboard and refresh
        // above.
        editText.post(SetSelectionRunnable(this, targetSelection))
    }

}
