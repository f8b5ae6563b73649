/*
 * Drives the quick-add input bar. The constructor wires the edit text, the save button and the
 * prediction controller to listener objects that are handed this presenter, so they can call back
 * into it. setMode switches the bar between progress, voice-bar, editing and hint states by
 * toggling views, animators, focus and the hint. saveReminder reads the typed text and the
 * controller's results, builds a reminder through the model held in state, and passes it to the
 * repository with a listener. state must be set before saveReminder can save; a successful save
 * sets saved, after which processInput returns its input unchanged.
 */
package com.samsung.android.app.reminder.ui.quickadd

import app.util4.AlarmUtils
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.ui.predict.AutoPredictionController
import com.samsung.android.libcalendar.libautocomplete.data.PredictionResult
import com.samsung.android.libcalendar.libautocomplete.data.ReminderSuggestedInOutResult
import app.log2.Logger2 as AppLog
import app.log2.ResourceUtils
import app.log2.ActivityUtils2 as ToastHelper
import repository.ReminderRepository as ReminderRepositoryImpl
import app.reminder.preset2.PresetUtils
import app.speech.SpeechRecognitionHelper
import java.util.Calendar
import java.util.Random
import java.util.TimeZone

class QuickAddPresenter2(val activity: Activity, val rootView: View, isExpanded: Boolean) {
    /**
     * Supplies the model and view that saveReminder uses; while it is null, saveReminder returns
     * false.
     */
    var state: QuickAddPresenter? = null
    /**
     * Set from each saveReminder result; when true, processInput skips span processing.
     */
    var saved = false
    /**
     * The JVM setter name is changed because the default name, setMode(int), would clash with the
     * setMode function below.
     */
    @set:JvmName("storeMode")
    var mode = 0
    val handler = Handler(Looper.getMainLooper())
    /**
     * requireViewById throws when an id is missing, so construction fails at once on a layout
     * without these views.
     */
    val saveButton: Button = rootView.requireViewById(2131363736)
    val iconImage: ImageView = rootView.requireViewById(2131363743)
    val progressView: GradientImageView = rootView.requireViewById(2131363738)
    val overlayView: View = rootView.requireViewById(2131363779)
    lateinit var editText: QuickAddEditText
    val suggestionCallback: QuickAddPredictionCallback
    /**
     * Nullable and exposed as a plain field, so saveReminder null-checks it each time it reads
     * predictions, presets or the place-reminder limit.
     */
    @JvmField val suggestionHelper: AutoPredictionController?

    init {
        editText = rootView.requireViewById(2131363734)

        // Falls back to group type 0 when no state is set.
        val defaultGroupType = state?.let { presenter ->
            val impl = presenter.model as QuickAddModelImpl
            impl.defaultGroupType
        } ?: 0
        
        // Group type 2 takes its length limit from one integer resource, and every other group
        // type from another.
        val filter = if (2 == defaultGroupType) {
            ActivityLengthFilter(activity, activity.resources.getInteger(2131427329))
        } else {
            ActivityLengthFilter(activity, activity.resources.getInteger(2131427328))
        }
        editText.filters = arrayOf(filter)
        
        editText.setOnKeyListener(EnterKeyListener(this))
        editText.addTextChangedListener(QuickAddTextWatcher(this))
        editText.setOnEditorActionListener(EditorActionListener(this))
        editText.setIsFromWidget(true)
        editText.setClearConditionCallback(PredictionChangeHandler(this))
        
        // One callback instance serves both the insertion and the selection action modes.
        val actionModeCallback = QuickAddActionModeCallback(this)
        editText.customInsertionActionModeCallback = actionModeCallback
        editText.customSelectionActionModeCallback = actionModeCallback
        
        val predictionCallback = QuickAddPredictionCallback(this)
        suggestionCallback = predictionCallback
        suggestionHelper = AutoPredictionController(activity, editText, predictionCallback)
        
        saveButton.isEnabled = false
        saveButton.setOnClickListener(SubmitClickListener(this))
        
        // The main frame is made square: its height copies the width taken from a dimension
        // resource.
        val mainLayout = root.findViewById<FrameLayout>(2131363737)!!
        val params = mainLayout.layoutParams
        params.width = activity.resources.getDimensionPixelSize(2131167305)
        params.height = params.width
        mainLayout.layoutParams = params
        
        val searchBarLayout = rootView.findViewById<LinearLayout>(2131363735)!!
        val searchParams = searchBarLayout.layoutParams
        searchParams.height = activity.resources.getDimensionPixelSize(2131167309)
        searchBarLayout.layoutParams = searchParams
        
        // Runs last because setMode touches the edit text's shimmer, the save button and the
        // progress view, which must already be set up.
        if (isExpanded) {
            setMode(1)
        }
    }

    private val root: View
        get() = rootView

    /**
     * Passes the text through the span manager twice, first with the flag true and then the result
     * with the flag false.
     */
    fun processInput(context: Context, inputText: String): String {
        return if (saved) {
            inputText
        } else {
            val model = editText.spanManager
            model.process(context, model.process(context, inputText, true), false)
        }
    }

    val inputText: String
        get() = editText.text.trim().toString()


    /**
     * Returns false when state is null, the raw or processed text is blank, or the place-reminder
     * limit is reached; otherwise it hands a reminder to the repository and returns true. Either
     * way the result is stored in saved.
     */
    fun saveReminder(): Boolean {
        val reminderState = state
        var success = false
        if (reminderState != null) {
            val callback = ReminderSaveBroadcaster(this)
            val model = reminderState.model
            val view = reminderState.view
            val rawText = view.inputText
            if (!ResourceUtils.isBlank(rawText)) {
                val helper = view.suggestionHelper
                // The prediction and the preset are dropped when their debug flag is set; the
                // in/out suggestion is read regardless of the flags.
                val predictionResult: PredictionResult? =
                    if (helper != null && !QuickAddDebugFlags.ignorePrediction) helper.predictionResult else null
                val suggestionResult: ReminderSuggestedInOutResult? = helper?.getSuggestedInOutResult()
                val presetHelper = view.suggestionHelper
                val presetConditions: ConditionPreset? =
                    if (presetHelper != null && !QuickAddDebugFlags.ignoreConditionPreset) presetHelper.conditionPreset else null

                // The processed text becomes the title, so it is checked for blankness again even
                // though the raw text was not blank.
                val processedText = view.processInput(activity, rawText)
                if (processedText.isBlank()) {
                    AppLog.e("QuickAddPresenterImpl", "[saveReminder] title is empty")
                } else if (suggestionResult != null && presetConditions != null) {
                    AppLog.e("QuickAddPresenterImpl", "[saveReminder] suggestedInOutResult")
                    val limitHelper = view.suggestionHelper
                    // At the limit a toast is shown and success stays false, so nothing is saved.
                    if (limitHelper != null && limitHelper.autoPrediction.isMaxPlaceReminderReached) {
                        AppLog.e("QuickAddPresenterImpl", "showMaxPlaceReminderMessage")
                        val helper2 = view.suggestionHelper
                        if (helper2 != null) {
                            val ctx = helper2.context
                            // 100 is passed both as the plural quantity and as the format
                            // argument.
                            val message = ctx.resources.getQuantityString(2131820589, 100, 100)
                            ToastHelper.showToastMessage(ctx, message)
                        }
                    } else {
                        // Copies the suggestion's type onto the preset before the preset is passed
                        // to the alarm helpers below.
                        presetConditions.transitionType = suggestionResult.type
                        val impl = model as QuickAddModelImpl
                        val context = impl.context
                        if (!ResourceUtils.isBlank(processedText)) {
                            val groupType = impl.defaultGroupType
                            val groupId = impl.title
                            val spaceId = impl.text
                            // This route ignores predictionResult and uses the same default params
                            // that the plain route uses when there is no prediction.
                            val reminder = QuickAddUtils.createReminder(context, groupType, groupId, spaceId, 
                                RepeatReminderParams(ReminderParams(processedText, false, 0L), ""), impl.hasRepeat)
                            
                            val typeStr = presetConditions.presetType
                            // Maps the preset type's ordinal through the switch table; a null type
                            // gives -1.
                            val typeInt = if (typeStr != null) {
                                PresetTypeSwitchMap.`$SwitchMap$com$samsung$android$app$reminder$model$type$ConditionPreset$PresetType`[typeStr.ordinal]
                            } else {
                                -1
                            }
                            
                            // For example, a table value of 9 gives category 2 (date only), 13
                            // gives 3 (place or occasion) and -1 gives 0. Categories 0 and 1 share
                            // the timed branch, and any other value throws.
                            val alarmCategory = when (typeInt) {
                                -1 -> 0
                                1, 2, 3, 4, 5, 6, 7 -> 1
                                8, 9, 10, 11, 12 -> 2
                                13, 14 -> 3
                                else -> throw NoWhenBranchMatchedException()
                            }
                            
                            if (alarmCategory == 3) {
                                val placeAlarm = PresetUtils.createAlarm(presetConditions).also { it.reminderUuid = reminder.uuid }
                                // placeAlarm can be AlarmPlace or AlarmOccasion
                                when (placeAlarm) {
                                    is AlarmPlace -> reminder.alarmPlace = placeAlarm
                                    is AlarmOccasion -> reminder.alarmOccasion = placeAlarm
                                }
                            } else {
                                // Categories 0, 1 and 2 all start from the preset's next trigger
                                // time.
                                val alarmTime = AlarmTime(reminder.uuid, PresetUtils.getNextTriggerTime(presetConditions))
                                if (alarmCategory == 2) {
                                    // Only the calendar date is kept, read in UTC: fields 5, 2 and
                                    // 1 are day of month, zero-based month and year. No alarm time
                                    // is attached in this case.
                                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                                    calendar.timeInMillis = alarmTime.remindTime
                                    reminder.setDates(Dates(-1, reminder.uuid, calendar.get(5), calendar.get(2), calendar.get(1)))
                                } else {
                                    val calendar = Calendar.getInstance()
                                    // The timed branch recomputes the remind time from the current
                                    // local calendar and takes the notification type from the
                                    // context.
                                    val nextTime = PresetUtils.computeRemindTime(calendar, alarmTime, 
                                        presetConditions.presetType, true, alarmTime.remindTime)
                                    alarmTime.remindTime = nextTime
                                    alarmTime.alertType = AlarmUtils.getNotificationType(context)
                                    reminder.alarmTime = alarmTime
                                }
                            }

                            val repository = impl.reminderRepository as ReminderRepositoryImpl
                            // The flag is true only for group type 1.
                            val isPhone = impl.defaultGroupType == 1
                            repository.addReminderForGroupType(context, reminder, isPhone, ReminderSavedListener(impl, callback), null, false)
                        }
                        success = true
                    }
                } else {
                    val impl = model as QuickAddModelImpl
                    if (!ResourceUtils.isBlank(processedText)) {
                        val context = impl.context
                        val reminderParams: RepeatReminderParams
                        // With a prediction, the model builds the params from it; without one,
                        // default params wrap the processed text.
                        if (predictionResult != null) {
                            reminderParams = impl.getReminderParams(predictionResult, processedText)
                        } else {
                            reminderParams = RepeatReminderParams(ReminderParams(processedText, false, 0L), "")
                        }

                        // All-day applies only when there is no prediction, and it stamps the
                        // current time.
                        if (impl.allDay && predictionResult == null) {
                            reminderParams.reminderParams.setAllDay(true)
                            reminderParams.reminderParams.setTimeMillis(System.currentTimeMillis())
                        }

                        val groupType = impl.defaultGroupType
                        val groupId = impl.title
                        val spaceId = impl.text
                        val reminder = QuickAddUtils.createReminder(context, groupType, groupId, spaceId, reminderParams, impl.hasRepeat)
                        
                        val repository = impl.reminderRepository as ReminderRepositoryImpl
                        val isPhone = impl.defaultGroupType == 1
                        // The plain route uses a different saved-listener class from the preset
                        // route; both receive the model and the broadcaster.
                        repository.addReminderForGroupType(context, reminder, isPhone, ReminderSavedNotifier(impl, callback), null, false)
                    }
                    success = true
                }
            }
        }
        // Stored even when false, so a failed attempt re-enables span processing on the next call.
        saved = success
        return success
    }

    // 1 shows the progress indicator, 2 animates the voice bars, 3 restores editing, 4 stops the hint animation.
    fun setMode(newMode: Int) {
        // Repeating the current mode does nothing, so animators are not restarted.
        if (mode != newMode) {
            mode = newMode
            val iconView = iconImage
            val save = saveButton
            val ctx = activity
            val progressIndicatorView = progressView
            
            if (newMode != 1) {
                val overlay = overlayView
                val root = rootView
                if (newMode == 2) {
                    progressIndicatorView.visibility = View.GONE
                    progressIndicatorView.colorAnimator?.end()
                    overlay.visibility = View.VISIBLE
                    // listOfNotNull drops any bar whose id is missing from the layout, so the
                    // animation runs with however many bars exist.
                    val bars = listOfNotNull(
                        root.findViewById<GradientImageView>(2131363774),
                        root.findViewById<GradientImageView>(2131363775),
                        root.findViewById<GradientImageView>(2131363776),
                        root.findViewById<GradientImageView>(2131363777),
                        root.findViewById<GradientImageView>(2131363778)
                    )
                    bars.forEach { it.colorAnimator?.start() }
                    // Both dimensions are truncated to whole pixels by toInt.
                    SpeechRecognitionHelper.getInstance().animateBars(
                        bars, 
                        ctx.resources.getDimension(2131167396).toInt(), 
                        ctx.resources.getDimension(2131167395).toInt()
                    )
                } else if (newMode == 3) {
                    editText.shimmerAnimator.end()
                    save.visibility = View.VISIBLE
                    iconView.visibility = View.VISIBLE
                    progressIndicatorView.visibility = View.GONE
                    val bars = listOfNotNull(
                        root.findViewById<GradientImageView>(2131363774),
                        root.findViewById<GradientImageView>(2131363775),
                        root.findViewById<GradientImageView>(2131363776),
                        root.findViewById<GradientImageView>(2131363777),
                        root.findViewById<GradientImageView>(2131363778)
                    )
                    // Leaving voice mode stops each bar's color animation and removes the bar from
                    // the layout.
                    bars.forEach { 
                        it.colorAnimator?.end()
                        it.visibility = View.GONE
                    }
                    overlay.visibility = View.GONE
                } else if (newMode == 4) {
                    editText.shimmerAnimator.end()
                }
            } else {
                save.visibility = View.GONE
                iconView.visibility = View.GONE
                progressIndicatorView.visibility = View.VISIBLE
                progressIndicatorView.colorAnimator?.start()
            }

            val edit = editText
            // Modes 1 and 2 lock the edit text, modes 3 and 4 unlock it, and mode 0 leaves focus
            // as it was.
            if (mode != 3 && mode != 4) {
                if (mode != 0) {
                    edit.isFocusable = false
                    edit.isFocusableInTouchMode = false
                    edit.isCursorVisible = false
                }
            } else {
                edit.isFocusable = true
                edit.isFocusableInTouchMode = true
                edit.isCursorVisible = true
            }

            // Mode 1 shows a fixed hint with the shimmer. Every other mode picks a random index
            // from 0 to 9, so repeatLabelResIds must hold at least ten entries.
            if (mode == 1) {
                val hintText = ctx.getString(2131953079)
                editText.setHint(hintText)
                editText.shimmerAnimator.start()
            } else {
                val random = Random().nextInt(10)
                val hintId = QuickAddUtils.repeatLabelResIds[random]
                val hintText = ctx.getString(hintId)
                editText.setHint(hintText)
            }
        }
    }
}
