/*
 * Drives the view side of the add/edit reminder screen. It binds a reminder's conditions,
 * contents, web links and attached images into the list adapter, turns results of the activities
 * it starts (gallery, camera, location picker, category, repeat and pre-notify pickers) into
 * presenter and adapter updates, and runs the save flow. Work that is deferred or arrives from
 * image loading comes back as what-codes on weakRefHandler and is handled in handleMessage; images
 * are loaded through 1005, then one 1003 per copy, then 1004. Presenter state is reached by
 * casting presenter to AddPresenterImpl and reading its reminderState. Most calls do nothing until
 * notifyChanged has attached adapter to recyclerView, because they go through adapter?.
 */
package com.samsung.android.app.reminder.ui.detail.add

import app.analytics.SamsungAnalyticsHelper
import app.analytics.ReminderToaster
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import alarm.subscreen.CameraCaptureHelper
import com.google.gson.Gson
import com.samsung.android.app.calendar.commonlocationpicker.utils.MapUtils
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.RingtoneDispatchRunnable
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.base.webcard.collectUrls
import com.samsung.android.app.reminder.model.type.AlarmCreationContext
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmOccasionCar
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.PreNotify
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract
import com.samsung.android.app.reminder.ui.detail.add.utils.IntentLaunchAction
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.detail.add.utils.ConsumerAdapter
import com.samsung.android.app.reminder.ui.detail.add.utils.ScannedImage
import com.samsung.android.app.reminder.ui.utils.SnackBarUtils
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.AppLogger
import ui.addreminder.AddReminderListener as AddPresenter
import ui.addreminder.AddReminderView as AddView
import repository.ReminderRepository as ReminderRepositoryImpl
import app.calendar.notify.DateNotifyUtils
import app.ui.DeviceChecker
import androidx.appcompat.app.AlertDialog
import app.groupshare.GroupShareUtils
import app.handler.WeakCallbackHandler
import app.annotations2.ActivityHelper
import kotlinx.coroutines.launch
import lunar.LunarUtils
import ui.popover.PopOverUtils
import app.reminder.settings.ReminderRunnable
import task.RestoreMessageRunnable
import reminder.usecase.SaveFailureCallback
import reminder.usecase.SpaceCategoryCallback
import java.util.Calendar
import java.util.Objects
import java.util.Optional
import java.util.TimeZone

/**
 * The fragment supplies context, resources and the host activity. weakRefHandler is where messages
 * and runnables from this class are queued, and handleMessage interprets their what-codes.
 * addViewCallback receives the screen-level signals: visibility, pause, clickability, toolbar
 * height and bottom bar.
 */
open class AddViewImpl(
    open val fragment: Fragment,
    val weakRefHandler: WeakCallbackHandler,
    val addViewCallback: GroupShareUtils
) : AddView {

    /**
     * Set from outside. While it is null, the flows that need reminder state (image messages,
     * activity results, save) return early or skip their presenter work.
     */
    @JvmField var presenter: AddPresenter? = null
    /**
     * Shared with scrollHelper once notifyChanged builds it. Every adapter-backed setter below is
     * a no-op while this is null.
     */
    @JvmField
    var adapter: AddListAdapter? = null
    /**
     * notifyChanged gives it its layout manager and adapter only when no adapter is attached yet.
     */
    @JvmField
    var recyclerView: AddRecyclerView? = null
    /**
     * Read on save: 3 makes modifiedTime advance by one millisecond instead of taking the current
     * time, and skips the past-alarm check. It is also handed to addViewCallback in setEnabled,
     * and AddUtils.isTemplateMode on it adds the title prefix.
     */
    @JvmField
    var groupType: Int = 0
    /**
     * When true, updateTitle leaves the activity title as it is and still calls onCleared.
     */
    var titleSet: Boolean = false
    /**
     * Only picks the analytics event id when a location result comes back on request 300.
     */
    var isCarOccasion: Boolean = false
    var isLoading: Boolean = false
    /**
     * When set, showRestoreMessage broadcasts the restore request and finishes the screen instead
     * of running RestoreMessageRunnable.
     */
    var isRestoring: Boolean = false
    /**
     * Set when openLocationPicker starts the picker and cleared at the top of every activity
     * result, so a second tap cannot start the picker twice while it is open.
     */
    var locationPending: Boolean = false
    /**
     * Set once the 1008 snackbar has shown. After that, sendRepeatUpdate is ignored, and
     * saveReminder advances a past repeating alarm and saves instead of stopping to show the
     * message again.
     */
    var messageShown: Boolean = false
    var isDirty: Boolean = false
    var isSaved: Boolean = false
    var extraMap: Map<String, Any>? = null
    @JvmField
    var scrollHelper: AddScrollHelper? = null
    /**
     * Created on demand by setSavedImageInfo. openCamera and loadImageFromCamera need it to be
     * non-null and otherwise skip the camera path.
     */
    var imageCapture: CameraCaptureHelper? = null
    /**
     * Holds the last flag passed to setEnabled, so a full rebind only happens when the flag
     * actually changes.
     */
    var visible: Boolean = true
    /** Whether the user asked on this screen to turn a feature on; handed back in the finish result. */
    @JvmField
    var isUserRequestTurnOn: Boolean = false
    /** The call log permission was asked for once while this screen showed a call reminder. */
    var isCallLogPermissionRequested: Boolean = false
    val adapterListener: ItemAnimatorToggleRunnable = ItemAnimatorToggleRunnable(this)

    /** The mode the presenter opened the reminder in: 0 add or copy, 1 open, 2 completed, 4 deleted. */
    var viewMode: Int = 0
    /** The save and discard prompts; the presenter hands it the view mode. */
    val dialogHelper = AddDialogHelper(this)

    val listAdapter: AddListAdapter?
        get() = adapter

    val handler: WeakCallbackHandler
        get() = weakRefHandler

    val viewCallback: GroupShareUtils
        get() = addViewCallback

    /** The view that has the focus in the screen's window, if any. */
    val focusView: View?
        get() = fragment.activity?.currentFocus

    /**
     * Returns the adapter's plain contents, or null before an adapter is attached.
     */
    fun getTextContents(): Contents? = getContents()

    fun resetView() {
        clearRecyclerItems()
    }

    /** Rebinds the row of the given item type. */
    fun refreshItem(type: Int) {
        // getPositionForType maps an item type to its current adapter position, so the right row
        // is rebound even after rows above it were added or removed.
        adapter?.let { it.notifyItemChanged(it.getPositionForType(type)) }
    }

    fun scrollToPosition(dy: Int, position: Int, hasExtraItem: Boolean) {
        scrollToAddedItem(dy, position, hasExtraItem)
    }

    // The screen as its host (AddDelegate.addViewHandler, the main list) reaches it.

    /** The view mode; AddUtils.isEditable tells whether the host may cancel it. */
    fun getState(): Int = viewMode

    /** Cancels the edit through the presenter; true when a save/discard prompt now shows. */
    fun cancel(): Boolean = (presenter as? AddPresenterImpl)?.handleCancel() ?: false

    /** The reminder with the edits on the screen, as a bundle. */
    fun toBundle(): Bundle? = (presenter as? AddPresenterImpl)?.buildReminderBundle()

    /** The screen's state (launch flags, edits, open condition) into bundle. */
    fun saveState(bundle: Bundle) {
        (presenter as? AddPresenterImpl)?.onSaveInstanceState(bundle)
    }

    /** Enables the screen's save action (the toolbar save of AddFragment). */
    open fun setSaveEnabled(enabled: Boolean) {
        (fragment as? AddFragment)?.setSaveEnabled(enabled)
    }

    /**
     * The same switch as the save handler, the template path and the condition reload use it:
     * on while there is content to save, off once the save went out.
     */
    fun setProgressVisible(visible: Boolean) {
        setSaveEnabled(visible)
    }

    /**
     * Open so that subclasses can refuse back handling; this base answers yes for any force value.
     */
    open fun canHandleBack(force: Boolean): Boolean = true

    /**
     * Only an AddFragment host is finished. The finish is queued on the handler rather than run
     * inline, with withResult handed to the runnable.
     */
    fun finishActivity(withResult: Boolean) {
        val fragment = this.fragment
        if (fragment is AddFragment) {
            // Finishing is posted so that the caller's current work, such as a toast post before
            // it, is queued first.
            weakRefHandler.post(FinishWithResultRunnable(this, withResult))
        }
    }

    /**
     * After the bottom menu completed the reminder: the "completed" toast (one reminder) and the
     * screen closes.
     */
    fun showCompleteMessage(withResult: Boolean) {
        // Without a context no toast is posted, but the screen is still finished. With no loaded
        // reminder the toast runnable gets an empty list.
        val context = fragment.context
        if (context != null) {
            val reminder = (presenter as? AddPresenterImpl)?.model?.reminder
            weakRefHandler.post(com.samsung.android.app.reminder.ui.common.utils.ShowCountToastRunnable(context, listOfNotNull(reminder)))
        }
        finishActivity(withResult)
    }

    /**
     * Logs the uuid when a presenter exists, shows a toast and closes the screen without a result.
     */
    fun onLoadingFailed() {
        val presenter = presenter
        val uuid = if (presenter != null) (presenter as AddPresenterImpl).reminderState.uuid else null
        AppLogger.logError("AddViewImpl", "onLoadingFailed $uuid")
        ActivityUtils.showToast(2131953960, fragment.context)
        finishActivity(false)
    }

    /**
     * Dismisses the reminder's notification, wearable alert and local alert screen. It only runs
     * while the fragment is attached, because requireContext is used below.
     */
    fun cancelNotification(reminder: Reminder?, force: Boolean) {
        val fragment = this.fragment
        if (fragment.isAdded && reminder != null) {
            // An id of -1 means no notification is showing. Dismissal then runs only when force
            // is set.
            val id = if (!NotificationUtils.isNotificationActive(reminder.id, fragment.context)) -1 else reminder.id
            // Example: a notification is active for id 42, so id is 42 and dismissal runs. When
            // nothing is active, id becomes -1 and dismissal only runs with force; an id of 0 is
            // also skipped without force.
            if (id > 0 || force) {
                NotificationUtils.cancelNotificationsByUuid(fragment.requireContext(), listOf(reminder.uuid))
                NotificationUtils.sendActionToWearable(fragment.context, reminder.uuid, "action_dismiss", false, reminder.id, 0L)
                val intent = Intent()
                intent.action = "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_ESCAPE"
                intent.putExtra("uuid", reminder.uuid)
                AlarmUtils.sendLocalBroadcast(fragment.context, intent)
            }
            // A reminder with a non-empty groupId has its notifications cancelled by uuid even
            // when the branch above was skipped.
            if (!TextUtils.isEmpty(reminder.groupId)) {
                NotificationUtils.cancelNotificationsByUuid(fragment.requireContext(), listOf(reminder.uuid))
            }
        } else {
            // Logs whether a reminder was given; a detached fragment with a reminder logs true.
            AppLogger.logError("AddViewImpl", "cannot cancelNotification " + Objects.nonNull(reminder))
        }
    }

    /**
     * Queues the repeat-update snackbar for the 1008 branch of handleMessage. arg1 is 1 on success
     * and 0 otherwise, and the bundle carries an AlarmTimeUtils.RepeatUpdateResult.
     */
    fun sendRepeatUpdate(bundle: Bundle?, isSuccess: Boolean) {
        if (messageShown) return
        val handler = this.weakRefHandler
        // Dropping any 1008 still queued means repeated saves show only the latest result.
        handler.removeMessages(1008)
        val message = handler.obtainMessage(1008)
        message.arg1 = if (isSuccess) 1 else 0
        message.data = bundle
        handler.sendMessage(message)
    }

    /**
     * Needs both an activity and a reminder; otherwise it only logs whether the reminder was null.
     */
    fun showRestoreMessage(reminder: Reminder?, showSnackbar: Boolean, restoreId: String?) {
        val activity = fragment.activity
        if (activity != null && reminder != null) {
            // The broadcast names restoreId, or the reminder's uuid when no restoreId is given.
            if (isRestoring) {
                val intent = Intent("com.samsung.android.app.reminder.action.RestoreReminder")
                    .putExtra("restore_reminder_id", restoreId ?: reminder.uuid)
                    .putExtra("show_snackbar", showSnackbar)
                AlarmUtils.sendLocalBroadcast(activity, intent)
                finishActivity(false)
                return
            }
            val restoreRunnable = RestoreMessageRunnable(this, 1)
            // RestoreMessageRunnable touches the view, so a call from a background thread is
            // posted to the handler and a main-thread call runs it at once.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                weakRefHandler.post(restoreRunnable)
                return
            }
            restoreRunnable.run()
            return
        }
        AppLogger.logError("AddViewImpl", "failed to showRestoreMessage " + Objects.isNull(reminder))
    }

    /**
     * Sets the window title from the reminder title, falling back to a string resource when the
     * title is null or empty, and only for an AddActivity host.
     */
    fun updateTitle(reminder: Reminder?) {
        val activity = fragment.activity
        if (activity != null && presenter != null) {
            if (!titleSet && activity is AddActivity) {
                val title = reminder?.title
                val defaultTitle = if (title == null || title.length == 0) {
                    activity.getString(2131951950)
                } else {
                    title
                }
                // Template mode prefixes a string resource and a space, so a template named Gym
                // shows as that prefix, a space, then Gym.
                val titlePrefix = if (AddUtils.isTemplateMode(groupType)) {
                    activity.getString(2131953765) + " "
                } else {
                    ""
                }
                activity.setTitle((titlePrefix + defaultTitle) as CharSequence)
            }
            // Runs whenever both activity and presenter exist, including when titleSet kept the
            // title unchanged.
            addViewCallback.onCleared()
        } else {
            AppLogger.logError("AddViewImpl", "failed initReminder $activity")
        }
    }

    /**
     * Only acts where holidays are supported. It writes the skip-alert state into the presenter's
     * reminder through AddUtils and then rebinds the row of type 10.
     */
    override fun showMessage(skipAlertState: EnabledExclusionHoliday?) {
        adapter?.let { adapter ->
            if (HolidayHelper.isHolidaySupported()) {
                AddUtils.applySkipAlertState(adapter.presenter?.reminderState?.reminder, skipAlertState)
                // Screens without a toolbar skip the rebind; the state is still written to the
                // reminder.
                if (!adapter.adapterCallback.hasNoToolbar) {
                    adapter.notifyItemChanged(adapter.getPositionForType(10))
                }
            }
        }
    }

    /**
     * Runs ChildRecycleAction on each child currently laid out in the list, skipping null
     * children.
     */
    fun clearRecyclerItems() {
        recyclerView?.let { rv ->
            for (i in 0 until rv.childCount) {
                Optional.ofNullable(rv.getChildAt(i))
                    .ifPresent(ChildRecycleAction(rv)::invoke)
            }
        }
    }

    /**
     * Handles the what-codes posted by this class and by image loading. Every branch, including
     * unknown codes, returns true, except 1003 while no activity is attached.
     */
    fun handleMessage(message: Message): Boolean {
        when (message.what) {
            // Works out the lowest visible y above the keyboard, toolbar and bottom bar, then
            // scrolls by how far arg1 reaches below it. Example on a phone: display height 2400
            // and keyboard 900 give 1500; a toolbar of 150 and a dimension of 50 give 1300; a
            // bottom bar dimension of 100 gives 1200; arg1 1350 then scrolls by 150.
            1010 -> {
                // Scrolls the list so that the given offset stays above the keyboard and the bottom bar
                val arg1 = message.arg1
                fragment.activity?.let { activity ->
                    val realSize = Point()
                    activity.windowManager.defaultDisplay.getRealSize(realSize)
                    val height = realSize.y
                    val decorView = activity.window.decorView
                    val insets = ViewCompat.getRootWindowInsets(decorView)
                    var imeBottom = 0
                    insets?.let {
                        val imeInsets = it.getInsets(WindowInsets.Type.ime())
                        imeBottom = imeInsets.bottom
                    }

                    val context = fragment.context
                    // In multi-window, on tablets and in pop-over the display height is not the
                    // window's bottom, so window metrics are used there instead.
                    val visibleBottom = if (ActivityUtils.isInMultiWindow(activity)
                        || (context != null && ActivityUtils.isTablet(context))
                        || PopOverUtils.isInPopOver(fragment.resources.configuration)
                    ) {
                        // With no keyboard inset, the bottom of the current window bounds is used,
                        // since top plus height is the window's bottom edge.
                        if (imeBottom == 0) {
                            val windowMetrics = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
                            val bounds = windowMetrics.bounds
                            bounds.top + bounds.height()
                        } else {
                            // With a keyboard, the maximum window metrics minus its inset are
                            // used, and the inset is ignored when those metrics report the
                            // keyboard as hidden.
                            val windowMetrics = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).maximumWindowMetrics
                            val windowInsets = windowMetrics.windowInsets
                            var imeBottomInset = windowInsets.getInsets(WindowInsets.Type.ime()).bottom
                            if (!windowInsets.isVisible(WindowInsets.Type.ime())) {
                                imeBottomInset = 0
                            }
                            height - imeBottomInset
                        }
                    } else {
                        height - imeBottom
                    }

                    // The toolbar height and a fixed dimension are taken off so the target row
                    // clears the toolbar area too.
                    val targetY = visibleBottom - addViewCallback.getToolbarHeight() - fragment.resources.getDimensionPixelSize(2131165319)
                    val bottomOffset = if (addViewCallback.hasBottomBar()) {
                        targetY - fragment.resources.getDimensionPixelSize(2131167289)
                    } else {
                        targetY
                    }
                    // The clamp means a row that is already high enough never causes a scroll back
                    // down.
                    val scrollDiff = Math.max(0, arg1 - bottomOffset)

                    if (scrollDiff > 0) {
                        // The smooth scroll is posted to the recycler view instead of running
                        // inside the message handling.
                        scrollHelper?.let { sh ->
                            sh.recyclerView?.post(SmoothScrollRunnable(sh, scrollDiff))
                        }
                    }
                }
                return true
            }

            // Marks image loading as finished in the presenter and then rebinds every row.
            1009 -> {
                val presenter = presenter
                if (presenter != null) {
                    (presenter as AddPresenterImpl).imageLoadingCompleted()
                }
                adapter?.reloadAll()
                return true
            }

            // Shows the snackbar queued by sendRepeatUpdate. It returns early once the fragment is
            // detached, because resources and views are used below.
            1008 -> {
                // messageShown stays false in that case, so the next save tries the repeat update
                // again.
                if (!fragment.isAdded) return true
                val isSuccess = message.arg1 == 1
                val bundle = message.data!!

                val result = AlarmTimeUtils.RepeatUpdateResult()
                result.fromBundle(bundle)

                val resources = fragment.resources
                // The remind time is capped at AlarmTimeUtils.calendarMaxTime before it is
                // formatted, so an out-of-range time still prints as a date.
                val minTime = Math.min(
                    result.remindTime.toDouble(),
                    AlarmTimeUtils.calendarMaxTime.toDouble()
                ).toLong()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = minTime
                val locale = fragment.resources.configuration.locales[0]

                val conditionType = adapter?.alertConditionType
                // A DATES condition has no time of day, so only the date is printed; any other
                // condition prints both date and time.
                val formattedDate = if (conditionType == AddContract.ConditionType.DATES) {
                    DateNotifyUtils.formatDateWithYearFlag(locale, calendar.timeInMillis, false)
                } else {
                    DateNotifyUtils.formatDateAndTime(fragment.context, locale, calendar.timeInMillis, true)
                }

                val text = resources.getString(2131953835, formattedDate)
                val formatted = androidx.appcompat.util.SeslKoreanGeneralizer().naturalizeText(text)
                // On failure a fixed string is shown in place of the formatted date message.
                val finalMsg = if (isSuccess) {
                    formatted
                } else {
                    fragment.resources.getString(2131953836)
                }
                SnackBarUtils.showSnackBar(fragment.context, fragment.view, finalMsg)
                // Setting this lets the next saveReminder go past the past-alarm check instead of
                // stopping again.
                messageShown = true
                return true
            }

            // Hands position arg1 to scrollHelper.scrollToPosition with false as its second
            // argument.
            1007 -> {
                val arg1 = message.arg1
                scrollHelper?.scrollToPosition(arg1, false)
                return true
            }

            // Brings row arg1 into view only when less than 80% of its height is on screen.
            // Example: a 200px row with 150px visible gives 0.75 and scrolls; with 170px visible
            // it gives 0.85 and stays. Position 0 and rows that are not laid out are left alone.
            1006 -> {
                val arg1 = message.arg1
                val sh = scrollHelper
                if (sh != null && arg1 > 0) {
                    // findViewByPosition gives null for a row that is not currently laid out, and
                    // then nothing happens.
                    val child = sh.layoutManager.findViewByPosition(arg1) ?: return true
                    val rect = Rect()
                    child.getGlobalVisibleRect(rect)
                    // getGlobalVisibleRect clips the rect to what is on screen, so its height over
                    // the row height is the visible fraction.
                    val visibility = (rect.bottom - rect.top).toFloat() / child.height
                    if (visibility < 0.8) {
                        sh.scrollToPosition(arg1, true)
                        return true
                    }
                }
                return true
            }

            // The first step of image loading: obj is the number of images and data holds their
            // paths. Each image gets an AttachedFile placeholder named loading that carries its
            // source path.
            1005 -> {
                val imageCount = message.obj as Int
                val imagePaths = message.data.getStringArrayList("imagePaths") ?: ArrayList()
                // An empty path list adds nothing. The loop below reads imageCount paths, so the
                // list is expected to have at least that many.
                if (imagePaths.isEmpty()) return true

                val presenter = presenter
                if (presenter != null) {
                    val presenterImpl = presenter as AddPresenterImpl
                    val adapterView = presenterImpl.addView
                    AppLogger.logInfo("AddPresenter", "initAddImage : $imageCount")
                    val state = presenterImpl.reminderState
                    AppLogger.logInfo("AddModel", "initAddImage : $imageCount")
                    state.isImageLoading = true
                    // imageSeqNo points at the first placeholder, so the 1003 messages fill them
                    // in order. Example: 2 files attached and 3 new give imageSeqNo 2 and a list
                    // of 5; the next three 1003 messages fill indices 2, 3 and 4.
                    state.imageSeqNo = state.attachedFiles.size
                    // Placeholders are appended after the existing files, so files already
                    // attached keep their positions.
                    for (i in 0 until imageCount) {
                        val loadingFile = AttachedFile("loading")
                        loadingFile.originalPath = imagePaths[i]
                        state.attachedFiles.add(loadingFile)
                    }
                    presenterImpl.updateEmptyState()
                    // After any placeholder is added the list is not empty and setAttachedFiles
                    // redraws it. The adapter branch below only runs when the list is still empty.
                    if (state.attachedFiles.isNotEmpty()) {
                        adapterView.setAttachedFiles(state.attachedFiles)
                        return true
                    }
                    // Rebinds the rows from the type-5 row on; the count is worked out as in
                    // setAttachedFiles.
                    val imageList = state.attachedFiles
                    (adapterView as AddViewImpl).adapter?.let { listAdapter ->
                        listAdapter.attachedFiles = imageList as MutableList<AttachedFile>
                        listAdapter.organizeIndex()
                        listAdapter.notifyItemRangeChanged(
                            listAdapter.getPositionForType(5),
                            (if (listAdapter.hasCardData()) 1 else 0) + (if (listAdapter.adapterCallback.hasNoToolbar) 1 else 2)
                        )
                        return true
                    }
                }
                return true
            }

            1004 -> {
                val presenter = presenter
                if (presenter != null) {
                    (presenter as AddPresenterImpl).imageLoadingCompleted()
                }
                addViewCallback.onRelease()
                return true
            }

            // Each copied image arrives here with its path string in obj. Its file name is written
            // into the placeholder at imageSeqNo, and the whole list is pushed to the view.
            1003 -> {
                if (fragment.activity == null) {
                    AppLogger.logError("AddViewImpl", "return handler due to null activity")
                    // Returning false here is the only case where the handler reports a message as
                    // not handled.
                    return false
                }
                val path = message.obj as? String
                if (path != null) {
                    val presenter = presenter
                    if (presenter != null) {
                        val presenterImpl = presenter as AddPresenterImpl
                        AppLogger.logInfo("AddPresenter", "addImage")
                        val state = presenterImpl.reminderState
                        val uri = Uri.parse(path)
                        val fileName = FileUtils2.getFileNameFromUri(state.context, uri)
                        val size = state.attachedFiles.size
                        val seqNo = state.imageSeqNo
                        // When no placeholder is left at imageSeqNo, the name is dropped and
                        // logged. Example: a list of 3 with imageSeqNo 3 has no slot. The view is
                        // still refreshed below.
                        if (size <= seqNo) {
                            AppLogger.logError(
                                "AddModel",
                                "Image insert timing error, return without attaching : mImageList = "
                                    + state.attachedFiles.size + ", mImageSeqNo = " + state.imageSeqNo
                            )
                        } else {
                            // Moving the sequence number on before writing means the next 1003
                            // fills the following placeholder.
                            state.imageSeqNo = seqNo + 1
                            state.attachedFiles[seqNo].fileName = fileName
                            if (state.attachedFiles.isNotEmpty()) {
                                state.reminder?.setAttachedFileList(state.attachedFiles)
                            }
                        }
                        // Runs whether or not the name was stored, so the list on screen always
                        // matches the state.
                        presenterImpl.addView.setAttachedFiles(state.attachedFiles)
                    }
                }
                return true
            }

            else -> {
                AppLogger.logError("AddViewImpl", "handleMessage failed: " + message.what)
                return true
            }
        }
    }

    override fun addEntry(position: Int, first: String?, second: String?, third: String?) {
        // no-op
    }

    override fun setAlarmPlace(alarmPlace: AlarmPlace?, refresh: Boolean) {
        adapter?.applyAlarmPlace(alarmPlace, refresh)
    }

    override fun setAlarmTime(alarmTime: AlarmTime?) {
        adapter?.setAlarmTime(alarmTime)
    }

    override fun setAlarmOccasion(alarmOccasion: AlarmOccasion?) {
        adapter?.setOccasion(alarmOccasion)
    }

    /**
     * Replaces the adapter's images and redraws the image rows and the row of type 12.
     */
    override fun setAttachedFiles(imageList: List<AttachedFile>) {
        AppLogger.logInfo("AddViewImpl", "replaceImages")
        adapter?.let { listAdapter ->
            val callback = listAdapter.adapterCallback
            // The cast keeps the caller's list object rather than a copy, so the adapter and the
            // presenter state share it.
            listAdapter.attachedFiles = imageList as MutableList<AttachedFile>
            listAdapter.organizeIndex()
            // finishEdit is only called when there is at least one image.
            if (!listAdapter.attachedFiles.isEmpty()) {
                callback.finishEdit()
            }
            // The rows from the type-5 position on are rebound. Their count is one for card data
            // if present, plus 1 without a toolbar or 2 with one. Example: card data with a
            // toolbar rebinds 3 rows.
            listAdapter.notifyItemRangeChanged(
                listAdapter.getPositionForType(5),
                (if (listAdapter.hasCardData()) 1 else 0) + (if (callback.hasNoToolbar) 1 else 2)
            )
            listAdapter.notifyItemChanged(listAdapter.getPositionForType(12))
        }
    }

    override fun setConditionType(conditionType: AddContract.ConditionType?) {
        adapter?.updateConditionType(conditionType)
    }

    /**
     * Both contents are replaced together, followed by a rebind of every row.
     */
    fun setContents(groupContents: Contents?, plainContents: Contents?) {
        adapter?.let {
            it.groupContents = groupContents
            it.plainContents = plainContents
            it.notifyDataSetChanged()
        }
    }

    fun getContents(): Contents? = adapter?.plainContents

    /**
     * Stores a result string as new contents and rebinds row 0.
     */
    fun setContentsResult(result: String, isSuccess: Boolean) {
        adapter?.let { listAdapter ->
            listAdapter.resultType = if (isSuccess) 2 else 3
            val uuid = listAdapter.presenter?.reminderState?.reminder?.uuid
            // A null or empty uuid becomes "-1", so the check below always passes.
            val contentsUuid = if (TextUtils.isEmpty(uuid)) "-1" else uuid
            if (contentsUuid != null) {
                // A group type of 2 stores the result as group contents with type 4; any other
                // group type stores plain contents with type 1.
                if (listAdapter.presenter?.reminderState?.reminder?.groupType == 2) {
                    listAdapter.groupContents = Contents(-1, contentsUuid, 4, result, false)
                } else {
                    listAdapter.plainContents = Contents(-1, contentsUuid, 1, result, false)
                }
            }
            listAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Shows the leap event dialog until the boolean in its own preferences file is true. The
     * preferences are handed to the positive button's listener.
     */
    fun showLeapEventDialogIfNeeded() {
        val sharedPreferences = fragment.requireContext()
            .getSharedPreferences("preferences_confirm_leap_event", Context.MODE_PRIVATE)
        // Both the file and the key use the same name, and a missing key reads as false, so the
        // dialog shows.
        if (!sharedPreferences.getBoolean("preferences_confirm_leap_event", false)) {
            val context = fragment.requireContext()
            val listener = LeapEventConfirmListener(sharedPreferences)
            // Lunar support picks which title and message pair of string resources is shown.
            val lunarSupported = LunarUtils.isLunarSupported(context)
            val titleId = if (lunarSupported) 2131952648 else 2131952649
            val messageId = if (lunarSupported) 2131952646 else 2131952647
            val builder = AlertDialog.Builder(context)
            builder.setTitle(titleId)
            builder.setMessage(messageId)
            builder.setPositiveButton(2131952872, listener)
            builder.create().show()
        }
    }

    override fun setDates(dates: Dates?) {
        adapter?.setDates(dates, false)
    }

    /**
     * The entity type itself is not used; every row is rebound through showLoading.
     */
    override fun setEntityType(entityType: EntityType?) {
        showLoading()
    }

    /**
     * Records the enabled flag and reports it, with groupType, to addViewCallback on every call.
     */
    override fun setEnabled(enabled: Boolean) {
        // Only a change clears the pending condition update and rebinds every row; the same value
        // twice rebinds nothing.
        if (visible != enabled) {
            adapter?.let { listAdapter ->
                listAdapter.isConditionUpdatePending = false
                listAdapter.notifyItemRangeChanged(0, listAdapter.itemCount)
            }
        }
        visible = enabled
        addViewCallback.onItemChanged(groupType, enabled)
    }

    override fun onImageRemoved(attachedFile: AttachedFile?) {
        // no-op
    }

    /** Opens the time condition: the adapter rebinds its row (type 10) as a TIME condition. */
    fun openTimePicker() {
        adapter?.onConditionTypeChanged(10, AddContract.ConditionType.TIME)
    }

    /** Rebinds the condition rows after the presenter changed the place or occasion. */
    fun updateConditionViews() {
        adapter?.refreshConditionItems()
    }

    /**
     * Whether the title's prediction may offer a date/time (isTime) or an in/out place (not
     * isTime): only while the reminder has no condition of that kind yet.
     */
    fun canHandleReceivedIntent(isTime: Boolean): Boolean {
        val listAdapter = adapter ?: return false
        return if (isTime) !listAdapter.hasTimeCondition() else !listAdapter.hasLocationCondition()
    }

    /**
     * A predicted entity of the title was applied as a condition: the suggestion offered for it
     * is used up, so it is dropped and the title row is bound again without it.
     */
    fun onEntityApplied(entityType: EntityType) {
        // DATE_TIME drops the date/time suggestion, and any other entity drops the place
        // suggestion. The stored entities stay in the map.
        when (entityType) {
            EntityType.DATE_TIME -> titleSuggestions.remove("date_time_suggestion")
            else -> titleSuggestions.remove("place_suggestion")
        }
        adapter?.refreshContentsText()
    }

    /**
     * What the title's autocomplete detected (date/time or place entity) and the suggestion row
     * offered for it. The presenter clears them when the entity is withdrawn from the text.
     */
    val titleSuggestions = HashMap<String, Any?>()

    /**
     * These four setters only store into titleSuggestions. Unlike setSuggestion, they do not
     * rebind the title row.
     */
    fun setDateTimeEntity(entity: Any?) {
        titleSuggestions["date_time_entity"] = entity
    }

    fun setDateTimeSuggestion(suggestion: Any?) {
        titleSuggestions["date_time_suggestion"] = suggestion
    }

    fun setPlaceEntity(entity: Any?) {
        titleSuggestions["place_entity"] = entity
    }

    fun setPlaceSuggestion(suggestion: Any?) {
        titleSuggestions["place_suggestion"] = suggestion
    }

    /** The suggestion shown under the title; a change rebinds the title row. */
    fun setSuggestion(suggestion: Any?) {
        titleSuggestions["suggestion"] = suggestion
        adapter?.refreshContentsText()
    }

    /**
     * Rebinds every row of whatever adapter the recycler view holds. Nothing happens before a
     * recycler view is set.
     */
    override fun showLoading() {
        Optional.ofNullable(recyclerView).ifPresent { rv ->
            rv.adapter?.notifyDataSetChanged()
        }
    }

    override fun updateAlarmOccasion(alarmOccasion: AlarmOccasion?, refresh: Boolean) {
        adapter?.applyAlarmOccasion(alarmOccasion, refresh)
    }

    override fun updateAlarmPlace(alarmPlace: AlarmPlace?) {
        adapter?.setAlarmPlace(alarmPlace)
    }

    override fun updateAlarmTime(alarmTime: AlarmTime?, refresh: Boolean) {
        adapter?.applyAlarmTime(alarmTime, refresh)
    }

    fun setAdapterState(state: Int) {
        adapter?.setState(state)
    }

    /**
     * Loads a reminder into the adapter. It sets the alert and condition types, copies place,
     * occasion and contents, collects web links, copies attachments, hides type-3 contents and
     * rebinds everything. A null reminder clears those fields and sets the no-alert types.
     */
    override fun bindReminder(reminder: Reminder?, groupContents: Contents?, plainContents: Contents?, callback: AddCallback?) {
        adapter?.let { listAdapter ->
            val webCards = listAdapter.webUrls
            // The callback becomes the adapter's presenter; a callback that is not an
            // AddPresenterImpl fails this cast.
            listAdapter.presenter = callback as AddPresenterImpl?
            var removedContents: Contents? = null
            val alarmTime: AlarmTime? = reminder?.alarmTime
            val alarmPlace: AlarmPlace? = reminder?.alarmPlace
            val alarmOccasion: AlarmOccasion? = reminder?.alarmOccasion
            val dates: Dates? = reminder?.dates
            listAdapter.isConditionUpdatePending = false

            // A time condition wins over dates; with neither, the alert type is NO_ALERT.
            if (alarmTime != null) {
                listAdapter.alertConditionType = AddContract.ConditionType.TIME
                // The pending flag is raised only while categories are not loaded, the view is not
                // loading, and there is no presenter or the reminder is not a favorite.
                if (!listAdapter.isCategoryLoaded && !listAdapter.adapterCallback.addView.isLoading) {
                    val presenter = listAdapter.currentPresenter
                    if (presenter == null || !(presenter as AddPresenterImpl).reminderState.isFavorite) {
                        listAdapter.isConditionUpdatePending = true
                    }
                }
            } else if (dates != null) {
                listAdapter.alertConditionType = AddContract.ConditionType.DATES
            } else {
                listAdapter.alertConditionType = AddContract.ConditionType.NO_ALERT
            }

            // Place and occasion are reset first, so values from a previously bound reminder never
            // remain.
            listAdapter.alarmPlace = null
            listAdapter.alarmOccasion = null
            if (alarmPlace != null) {
                // An alertType of -1 is set to 16 on the reminder's own AlarmPlace before the copy
                // is taken.
                if (alarmPlace.alertType == -1) {
                    alarmPlace.alertType = 16
                }
                listAdapter.alarmPlace = ReminderCopyUtils.copyAlarmPlace(alarmPlace)
                listAdapter.conditionType = AddContract.ConditionType.PLACE
            } else if (alarmOccasion != null) {
                listAdapter.alarmOccasion = ReminderCopyUtils.copyAlarmOccasion(alarmOccasion)
                listAdapter.conditionType = AddContract.ConditionType.OCCASION
            } else if (listAdapter.entryPoint == 10) {
                listAdapter.conditionType = AddContract.ConditionType.PLACE
            } else {
                listAdapter.conditionType = AddContract.ConditionType.NO_ALERT
            }

            // The reminder's contents list is used as it stands, not copied, so the type-3 removal
            // below also affects what the adapter holds.
            reminder?.contents?.let { contentList ->
                listAdapter.contentsList = contentList as MutableList<Contents>
            }
            listAdapter.groupContents = null
            listAdapter.plainContents = null
            if (groupContents != null) {
                listAdapter.groupContents = ReminderCopyUtils.copyContents(groupContents)
            }
            if (plainContents != null) {
                listAdapter.plainContents = ReminderCopyUtils.copyContents(plainContents)
            }

            // Web cards are rebuilt from the new contents, using at most the first 4 URLs.
            // Example: 6 URLs keep the first 4, and 3 keep all 3.
            webCards.clear()
            val urls = collectUrls(
                listAdapter.activity,
                listAdapter.groupContents,
                listAdapter.plainContents,
                listAdapter.contentsList
            )
            if (urls.size > 4) {
                webCards.addAll(urls.subList(0, 4))
            } else if (urls.isNotEmpty()) {
                webCards.addAll(urls)
            }

            // The previous images are cleared, and each attached file of the reminder goes in
            // through its copy().
            listAdapter.attachedFiles.clear()
            val attachedFileList = reminder?.attachedFileList?.toMutableList()
            if (attachedFileList != null && attachedFileList.isNotEmpty()) {
                listAdapter.attachedFiles.addAll(attachedFileList.map { it.copy() })
            }

            // removedContents ends as the last type-3 entry found, and only that entry is taken
            // out of the reminder's list.
            val contentList = reminder?.contents
            if (contentList != null) {
                // Contents of type 3 are not shown in the list
                for (item in contentList) {
                    if (item.contentsType == 3) {
                        removedContents = item
                    }
                }
                if (removedContents != null) {
                    (contentList as MutableList<Contents?>).remove(removedContents)
                }
            }

            // A single full reload after all fields are set, so rows never bind half-updated
            // state.
            listAdapter.reloadAll()
        }
    }

    /**
     * Routes an activity result by request code and returns whether it was consumed. Gallery is
     * 100, category 200, location 300, camera 400, skip-alert 500, repeat 10001, pre-notify 10002,
     * and 50001 reopens the location picker.
     */
    fun onHandleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        BooleanLogUtils.appendBooleanLog(
            "AddViewImpl",
            StringBuilder("onHandleActivityResult " + requestCode + " " + resultCode + " "),
            Objects.nonNull(intent)
        )
        // Any result means the location picker is no longer starting, so it may be opened again.
        locationPending = false

        val presenter = presenter
        // Camera (400) and 600 may return no intent, so only the other codes need one to go on.
        if (presenter == null || adapter == null || (requestCode != 400 && requestCode != 600 && intent == null)) {
            return false
        }

        // -1 is RESULT_OK. Any other result is consumed here: a camera cancel clears isSaved, 600
        // runs onResultReceived, and the rest change nothing.
        if (resultCode != -1) {
            when (requestCode) {
                400 -> {
                    (presenter as AddPresenterImpl).reminderState.isSaved = false
                    return true
                }
                600 -> {
                    onResultReceived()
                    return true
                }
                else -> return true
            }
        }

        // After the location picker the keyboard is hidden, and focus is cleared only when hiding
        // actually happened. Every other code posts ReminderRunnable after 150 ms.
        if (requestCode == 300) {
            val view = fragment.view
            if (view != null) {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)) {
                    view.clearFocus()
                }
            }
        } else {
            weakRefHandler.postDelayed(ReminderRunnable(this, 1), 150L)
        }

        // Codes handled without their own return fall through to true below, and unknown codes
        // return false.
        when (requestCode) {
            4 -> {
                adapter?.refreshConditionItems()
            }
            // Gallery results with an intent go to loadImage; a null intent falls through to true.
            100 -> {
                if (intent != null) {
                    loadImage(intent)
                    return true
                }
            }
            // A category result. It can drop a removed car preset and move the reminder to another
            // space.
            200 -> {
                if (intent == null) return true
                val spaceId = intent.getStringExtra("spaceId")
                val newGroupType = intent.getIntExtra("groupType", 0)
                // With the car preset removed, the occasion condition is cleared in both the
                // adapter and the reminder, and the stored place preset becomes -1.
                if (intent.getBooleanExtra("carPresetRemoved", false)) {
                    AppLogger.logInfo("AddViewImpl", "remove car alarm")
                    adapter?.let {
                        it.alarmOccasion = null
                        it.conditionType = AddContract.ConditionType.NO_ALERT
                        it.presenter?.reminderState?.reminder?.setAlarmOccasion(null)
                    }
                    adapter?.presetMap?.put("settings_place_preset", -1)
                }
                // A non-empty spaceId moves the reminder to that group. A deferred update follows
                // after 500 ms, and each visible row's repeat view is updated for the new group
                // type and edit mode.
                if (!TextUtils.isEmpty(spaceId)) {
                    (presenter as AddPresenterImpl).setGroupInfo(spaceId!!)
                    Handler(Looper.getMainLooper()).postDelayed(DeferredUpdateRunnable(this), 500L)
                    val editing = AddUtils.isEditMode((presenter as AddPresenterImpl).getViewMode())
                    recyclerView?.let { rv ->
                        for (i in 0 until rv.childCount) {
                            Optional.ofNullable(rv.getChildAt(i))
                                .ifPresent(RepeatTypeViewAction(rv, newGroupType, editing)::invoke)
                        }
                    }
                }
            }
            // The location picker can return a place or a car occasion; a place result wins when
            // both are present.
            300 -> {
                val locationBundle = AddUtils.getResultBundle(intent, "bundle_key_location_result", "pending_location")
                val occasionBundle = AddUtils.getResultBundle(intent, "bundle_key_occasion_result", "pending_occasion")
                if (locationBundle != null) {
                    val presenterImpl = presenter as AddPresenterImpl
                    presenterImpl.setLocation(locationBundle, true)
                    // The analytics event id depends on whether the state is dirty or the screen
                    // shows a car occasion. A bundle transition of 2 logs "14", and anything else,
                    // including a missing key that reads as 1, logs "0".
                    val eventId = if (presenterImpl.reminderState.isDirty || isCarOccasion) {
                        2131953221
                    } else {
                        2131953250
                    }
                    val transition = if (locationBundle.getInt("bundle_key_transition", 1) == 2) "14" else "0"
                    SamsungAnalyticsHelper.logEventOptional(fragment.context, eventId, 2131952094, transition, 16)
                    return true
                }
                // An occasion result resets the alarm settings and builds a car occasion from the
                // picker bundle. It clears the place and rebinds all rows.
                if (occasionBundle != null) {
                    val addPresenter = presenter as AddPresenterImpl
                    val state = addPresenter.reminderState
                    // The reset runs before the AlarmCreationContext is built, so the context
                    // reads the reset counts and times.
                    state.resetAlarmSettings()
                    addPresenter.updateDuringOptionTime()
                    val context = AlarmCreationContext(
                        state.uuid!!,
                        state.maxCount,
                        state.alertType,
                        state.startMillis,
                        state.endMillis,
                        addPresenter.context.getString(2131953579)
                    )
                    val occasionCar = AlarmOccasionCar.fromLocationPickerBundle(occasionBundle, context)
                    val adapterView = addPresenter.addView
                    adapterView.setAlarmOccasion(occasionCar)
                    adapterView.updateAlarmPlace(null)
                    adapterView.showLoading()
                    return true
                }
            }
            // The camera wrote its image to the helper's target, so the result carries no intent
            // and only needs scanning.
            400 -> {
                loadImageFromCamera()
                return true
            }
            // The skip-alert state comes as a Parcelable or, failing that, as a JSON string under
            // the same key. With neither, a default EnabledExclusionHoliday is applied.
            500 -> {
                if (intent == null) return true
                val extras = intent.extras
                var skipAlertState: EnabledExclusionHoliday? =
                    extras?.getParcelable("extra_skip_alert_state", EnabledExclusionHoliday::class.java)
                if (skipAlertState == null) {
                    val json = intent.getStringExtra("extra_skip_alert_state")
                    val parsed = if (json != null) Gson().fromJson(json, EnabledExclusionHoliday::class.java) else null
                    skipAlertState = parsed ?: EnabledExclusionHoliday()
                }
                (presenter as AddPresenterImpl).setSkipAlertState(skipAlertState, true)
                return true
            }
            20009 -> {
                onResultReceived()
                return true
            }
            // Opens the location picker for the reminder held in the presenter state.
            50001 -> {
                openLocationPicker((presenter as AddPresenterImpl).reminderState.reminder)
                return true
            }
            // A repeat result without extras is consumed unchanged. Otherwise onRepeatChanged runs
            // only when the data has a repeat, and the data is applied either way.
            10001 -> {
                val repeatBundle = intent?.extras ?: return true
                // The repeat bundle is read in the device's default time zone.
                if (RepeatData(repeatBundle, TimeZone.getDefault().id).hasRepeat) {
                    onRepeatChanged()
                }
                val conditionHandler = (presenter as AddPresenterImpl).timeConditionHandler
                conditionHandler.applyRepeatData(RepeatData(repeatBundle, TimeZone.getDefault().id))
                return true
            }
            // A pre-notify result. Offset, time unit and an optional exact time build one
            // PreNotify, which goes to the time condition, or to the dates when there is no time.
            10002 -> {
                val conditionHandler = (presenter as AddPresenterImpl).timeConditionHandler
                val reminderState = conditionHandler.reminderState
                val dataBundle = intent?.extras
                if (dataBundle != null) {
                    val offset = dataBundle.getInt("extra_pre_notify_offset")
                    val timeUnit = dataBundle.getString("extra_pre_notify_time_unit", "")
                    val preNotify = PreNotify(offset, timeUnit)
                    val exactTime = dataBundle.getLong("extra_pre_notify_exact_time")
                    // An exact time of 0 counts as none, so the PreNotify keeps only offset and
                    // unit.
                    if (exactTime != 0L) {
                        preNotify.exactTime = exactTime
                    }
                    val updated = reminderState.reminder?.alarmTime?.setPreNotifyList(listOf(preNotify))
                        ?: reminderState.reminder?.dates?.setPreNotifyList(listOf(preNotify))
                    if (updated != null) {
                        conditionHandler.addView.showLoading()
                        return true
                    }
                }
                // Without extras, or when the reminder has neither condition, the pre-notify list
                // is cleared on whichever condition exists and the rows are rebound.
                val alarmTime = reminderState.reminder?.alarmTime
                if (alarmTime != null) {
                    alarmTime.setPreNotifyList(null)
                } else {
                    reminderState.reminder?.dates?.setPreNotifyList(null)
                }
                conditionHandler.addView.showLoading()
                return true
            }
            else -> return false
        }
        // Reached after codes 4, 100 without intent, 200, and 300 with neither bundle.
        return true
    }

    /**
     * Empty hook for subclasses; onHandleActivityResult calls it when a repeat result has a
     * repeat.
     */
    open fun onRepeatChanged() {}

    /**
     * Empty hook for subclasses, called for request codes 600 and 20009.
     */
    open fun onResultReceived() {}

    /**
     * Scans the image the camera wrote, with CameraImageCallback receiving the outcome. Nothing
     * happens while imageCapture is null.
     */
    open fun loadImageFromCamera() {
        AppLogger.logInfo("AddViewImpl", "loadImageFromCamera")
        val context = fragment.context
        if (context != null) {
            imageCapture?.scanImageFile(context, CameraImageCallback(this))
            return
        }
        AppLogger.logError("AddViewImpl", "loadImageFromCamera call failed because the context was null")
    }

    /**
     * Collects image URIs from a gallery pick, a share or a single-image intent. It drops the ones
     * already attached and starts copying the rest in the fragment's lifecycle scope.
     */
    fun loadImage(intent: Intent) {
        AppLogger.logInfo("AddViewImpl", "loadImagesAfterCheckPermission")
        AppLogger.logInfo("AddViewImpl", "loadImage : " + intent.action)
        val action = intent.action
        val presenter = presenter
        val attachedFileList = if (presenter != null) {
            (presenter as AddPresenterImpl).reminderState.reminder?.attachedFileList
        } else {
            null
        }
        val uriList = ArrayList<Uri>()
        // Multiple picks use ClipData first, then a Parcelable list under selectedItems, then
        // indexed pending_img_uris extras.
        if (action != null && (action == "com.samsung.intent.action.MULTIPLE_PICK"
                || action == "android.intent.action.SEND_MULTIPLE")
        ) {
            // Null ClipData items are skipped, so the list can be shorter than itemCount.
            val clipData = intent.clipData
            val pickedUris: ArrayList<Uri>?
            if (clipData != null) {
                val itemCount = clipData.itemCount
                pickedUris = ArrayList(itemCount)
                AppLogger.logInfo("AddUtils", "getImageUris with ClipData")
                for (i in 0 until itemCount) {
                    val item = clipData.getItemAt(i)
                    if (item != null) {
                        pickedUris.add(item.uri)
                    }
                }
            } else {
                // selectedCount defaults to -1, and then the indexed loop below reads nothing.
                val selectedCount = intent.getIntExtra("selectedCount", -1)
                if (intent.hasExtra("selectedItems")) {
                    AppLogger.logInfo("AddUtils", "getImageUris with KEY_MULTIPLE_PICK_ITEMS")
                    pickedUris = intent.getParcelableArrayListExtra("selectedItems", Uri::class.java)
                } else if (intent.hasExtra("pending_img_uris0")) {
                    pickedUris = ArrayList()
                    AppLogger.logInfo("AddUtils", "getImageUris with EXTRA_PENDING_IMG_URIS")
                    // Indices run from 0 to selectedCount - 1; a missing index is skipped rather
                    // than ending the loop.
                    for (i in 0 until selectedCount) {
                        val uriString = intent.getStringExtra("pending_img_uris$i")
                        if (uriString != null) {
                            pickedUris.add(Uri.parse(uriString))
                        }
                    }
                } else {
                    pickedUris = null
                }
            }
            if (pickedUris != null) {
                uriList.addAll(pickedUris)
            }
        } else if (intent.getBooleanExtra("add_reminder_from_share", false)) {
            // A share passes its URIs as a Parcelable list under imageUris.
            val sharedUris = intent.getParcelableArrayListExtra("imageUris", Uri::class.java)
            if (sharedUris != null) {
                uriList.addAll(sharedUris)
            }
        } else {
            // A single image comes from the intent data, or else from the pending_img_uri string
            // extra.
            val data = if (intent.data != null) {
                intent.data
            } else if (intent.hasExtra("pending_img_uri")) {
                Uri.parse(intent.getStringExtra("pending_img_uri")!!)
            } else {
                null
            }
            if (data != null) {
                uriList.add(data)
            }
        }

        // Images that are already attached are skipped
        val newUris: ArrayList<Uri> = if (attachedFileList != null && attachedFileList.isNotEmpty()) {
            // Matches by resolved file path against each attached file's originalPath; a URI whose
            // path cannot be resolved is kept. Example: with /a.jpg attached, picking /a.jpg and
            // /b.jpg loads only /b.jpg.
            uriList.filter { uri ->
                val path = FileUtils2.getPathFromUri(fragment.context, uri)
                path == null || !attachedFileList.mapNotNull { it.originalPath }.contains(path)
            }.toCollection(ArrayList())
        } else {
            uriList.toCollection(ArrayList())
        }

        if (newUris.isNotEmpty()) {
            // The count goes into the log only outside user builds.
            AppLogger.logInfo(
                "AddViewImpl",
                "request loadImage " + (if (AppLogger.isUserBuild()) "" else newUris.size).toString()
            )
            // The images are copied into the app's files (AttachedImageProcessor): 1005 adds the
            // loading placeholders, each copy's path comes in a 1003 message, 1004 ends the load.
            fragment.lifecycleScope.launch {
                loadImageUris(newUris)
            }
            return
        }
        AppLogger.logError("AddViewImpl", "no uriList in loadImage")
    }

    /**
     * Starts the camera for request 400 from the fragment. It needs both imageCapture and an
     * activity, and runs beforeOpen and hides the keyboard first.
     */
    fun openCamera(beforeOpen: RingtoneDispatchRunnable?) {
        if (imageCapture != null && fragment.activity != null) {
            AppLogger.logInfo("AddViewImpl", "openCameraApp")
            // beforeOpen runs before the intent is built, even when no capture intent can be
            // created.
            beforeOpen?.run()
            val captureHelper = imageCapture
            if (captureHelper != null) {
                AppLogger.logInfo("ImageCaptureHelper", "startCameraActivity")
                val view = fragment.requireView()
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                val captureIntent = captureHelper.createImageCaptureIntent(fragment.requireContext())
                if (captureIntent != null) {
                    // Started from the fragment, so the result comes back to the fragment's own
                    // activity-result path as code 400.
                    fragment.startActivityForResult(captureIntent, 400)
                }
            }
        }
    }

    override fun setStep(step: Int) {
        // no-op
    }

    /**
     * A null image is ignored. Otherwise the helper is created if needed, pointed at the scanned
     * image, and DeferredRunnable is posted after 300 ms.
     */
    fun setSavedImageInfo(scannedImage: ScannedImage?) {
        if (scannedImage == null) return
        if (imageCapture == null) {
            imageCapture = CameraCaptureHelper()
        }
        imageCapture?.target = scannedImage
        AppLogger.logInfo("AddViewImpl", "setSavedImageInfo")
        weakRefHandler.postDelayed(DeferredRunnable(this, 0), 300L)
    }

    /**
     * Opens an image picker for request 100, allowing up to 8 attachments in total.
     */
    fun openGallery(withFlags: Boolean) {
        val presenter: AddPresenter? = this.presenter
        val activity = fragment.activity
        if (presenter != null && activity != null) {
            // Example: 5 attached gives max 3 and a multi-pick capped at 3; 7 attached gives max 1
            // and a single pick without the multiple extras; 8 attached returns at once.
            val max = 8 - (presenter as AddPresenterImpl).reminderState.attachedFiles.size

            if (max == 0) {
                AppLogger.logInfo("AddViewImpl", "Can not add image " + 0)
                return
            }

            var intent = Intent("android.intent.action.GET_CONTENT")
            intent.type = "image/*"
            if (max > 1) {
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                intent.putExtra("pick-max-item", max)
            }
            // The picker targets a specific gallery component and package.
            intent.setComponent(ComponentName("com.sec.android.gallery3d", "com.samsung.android.gallery.app.activity.external.GalleryExternalActivity"))
            intent.setPackage("com.sec.android.gallery3d")

            // When nothing resolves that intent, a plain image GET_CONTENT without the multiple
            // extras is used instead.
            val galleryMissing = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()
            if (galleryMissing) {
                AppLogger.logError("AddUtils", "GalleryPicker not supported.")
                intent = Intent("android.intent.action.GET_CONTENT")
                intent.setType("image/*")
            }

            try {
                // withFlags launches through ActivityLauncher.startPopOverForResult; otherwise the
                // activity starts the picker directly.
                if (withFlags) {
                    ActivityLauncher.startPopOverForResult(activity, intent, 100)
                } else {
                    activity.startActivityForResult(intent, 100)
                }
            } catch (e: ActivityNotFoundException) {
                // With no picker installed the exception is printed and nothing opens.
                e.printStackTrace()
            }
        }
    }

    fun setClickable(clickable: Boolean) {
        addViewCallback.setClickable(clickable)
    }

    /**
     * Attaches the adapter once. It gives the recycler view a vertical layout manager with no item
     * animator, then builds scrollHelper around that same layout manager.
     */
    override fun notifyChanged() {
        if (recyclerView != null && adapter != null) {
            // When an adapter is already attached, nothing is rebuilt, so repeated calls keep the
            // existing scrollHelper.
            if (isAdapterMissing()) {
                val linearLayoutManager = AddLinearLayoutManager(RecyclerView.VERTICAL)
                recyclerView?.layoutManager = linearLayoutManager
                recyclerView?.itemAnimator = null
                recyclerView?.adapter = adapter
                scrollHelper = AddScrollHelper(
                    recyclerView,
                    adapter!!,
                    linearLayoutManager,
                    PresenterHolder(this),
                    AddContainer(this)
                )
            }
            return
        }
        AppLogger.logError("AddViewImpl", "attachAdapter - RecyclerView is null")
    }

    /**
     * Open so subclasses can decide when the adapter counts as missing.
     */
    open fun isAdapterMissing(): Boolean = recyclerView?.adapter == null

    /**
     * Starts the location activity, prefilled from the reminder's place when it has one.
     */
    fun openLocationPicker(reminder: Reminder?) {
        // A picker that is still pending blocks a second start.
        if (!locationPending) {
            val context = fragment.requireContext()
            var opened = false
            // When location is unavailable nothing starts and locationPending stays false.
            if (AddUtils.isLocationAvailable(context, false)) {
                val intent = Intent()
                intent.setClassName(context, "com.samsung.android.app.reminder.location.LocationActivity")
                if (reminder != null && reminder.alarmPlace != null) {
                    val place = reminder.alarmPlace
                    if (place != null) {
                        intent.putExtra("bundle_key_poi", place.placeOfInterest)
                        intent.putExtra("bundle_key_address", place.address)
                        // Coordinates are converted by MapUtils.convertToInt, and 0 is sent when
                        // that gives null.
                        val lat = (MapUtils.convertToInt(place.latitude) ?: 0)
                        intent.putExtra("bundle_key_latitude", lat)
                        val lng = (MapUtils.convertToInt(place.longitude) ?: 0)
                        intent.putExtra("bundle_key_longitude", lng)
                        intent.putExtra("bundle_key_transition", place.transitionType)
                        intent.putExtra("bundle_key_radius", place.radius)
                    }
                } else {
                    // With no existing place, transition 1 is requested.
                    intent.putExtra("bundle_key_transition", 1)
                }
                intent.putExtra("bundle_radius_control", true)
                intent.putExtra("bundle_transition", true)
                intent.putExtra("bundle_key_samsung_account_client_id", "YOUR_SAMSUNG_ACCOUNT_CLIENT_ID")
                // Any group type other than 1 asks the picker to offer the car type as well.
                if (reminder != null && reminder.groupType != 1) {
                    intent.putExtra("bundle_car_type", true)
                }
                Optional.ofNullable(fragment.activity).ifPresent(ConsumerAdapter(IntentLaunchAction(intent), 0))
                opened = true
            }
            // Only a started picker leaves this true; onHandleActivityResult clears it again.
            locationPending = opened
        }
    }

    /**
     * Saves the edited reminder. It returns false only when the callback is not ready or storage
     * is low; every other path returns true, including when it stops to show a repeat-update
     * message.
     */
    fun saveReminder(): Boolean {
        val callback = addViewCallback
        // Both false returns hide through onVisibilityChanged(false) before returning.
        if (!callback.isReady()) {
            callback.onVisibilityChanged(false)
            return false
        }
        recyclerView?.clearFocus()
        ActivityHelper.hideKeyboard(fragment.activity)
        // Low storage posts ActivityRunnable after 100 ms and does not save.
        if (!com.samsung.android.app.reminder.base.utils.StorageUtils.hasEnoughSpace()) {
            Handler(Looper.getMainLooper()).postDelayed(
                ActivityRunnable(this, 0),
                100L
            )
            callback.onVisibilityChanged(false)
            return false
        }
        if (fragment.isAdded) {
            val context = fragment.requireContext()
            val sp = context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
            // With the quick-add setting on, time conditions are removed from the adapter before
            // anything is saved.
            if (sp.getBoolean("settings_quick_add_remove_times_from_reminder", false)) {
                adapter?.removeTimeConditions()
            }
        }
        val presenter = presenter
        if (presenter != null) {
            val presenterImpl = presenter as AddPresenterImpl
            val saveHandler = presenterImpl.saveReminderHandler
            val state = presenterImpl.reminderState
            val reminder = state.reminder
            val originalReminder = state.originalReminder
            val saveReminderUseCase = presenterImpl.saveReminderUseCase
            val adapterView = saveHandler.view
            val model = saveHandler.reminderState
            // The save handler works on the presenter's current and original reminder for the rest
            // of this method.
            saveHandler.reminder = reminder
            saveHandler.originalReminder = originalReminder
            if (reminder != null) {
                val now = Calendar.getInstance().time.time
                val viewImpl = adapterView as AddViewImpl
                // Group type 3 moves modifiedTime on by one millisecond, for example 1000 to 1001;
                // other types take the current time.
                reminder.modifiedTime = if (viewImpl.groupType == 3) {
                    reminder.modifiedTime + 1L
                } else {
                    now
                }

                // An empty image list is swapped for a new empty ArrayList.
                if (model.attachedFiles.isEmpty()) {
                    model.attachedFiles = ArrayList()
                }
                val target = saveHandler.reminder
                if (target != null) {
                    // The screen's plain and group contents are written into the reminder before
                    // saving, with the last flag telling whether the state has an attachment.
                    AddUtils.prepareReminderForSave(
                        saveHandler.context,
                        target,
                        viewImpl.getContents(),
                        viewImpl.adapter?.groupContents,
                        false,
                        true,
                        model.hasAttachment()
                    )
                }
                val mode = model.mode
                // The save event of the reminder analytics (ReminderToaster.logSave): new or edit,
                // the preset used, the source mode and, for an edit, the reminder before it.
                val isNewReminder = AddUtils.isAddMode(viewImpl.viewMode)
                ReminderToaster.logSave(
                    if (mode != null && "0" != mode) {
                        2131953215
                    } else if (model.isPreset) {
                        2131953250
                    } else {
                        2131953221
                    },
                    model.reminder,
                    model.originalReminder,
                    isNewReminder,
                    model.conditionPreset,
                    false,
                    false,
                    model.presetCount,
                    model.mode,
                    if (isNewReminder) null else model.originalReminder
                )
                // Group type 2 reminders drop their attachments. When they hold both a time or
                // dates condition and a place or occasion, the place and occasion are dropped.
                if (reminder.groupType == 2) {
                    if (reminder.attachedFileList != null) {
                        reminder.setAttachedFileList(null)
                    }
                    if ((reminder.alarmTime != null || reminder.dates != null) && (reminder.alarmPlace != null || reminder.alarmOccasion != null)) {
                        reminder.setAlarmPlace(null)
                        reminder.setAlarmOccasion(null)
                    }
                }
                // A reminder with a location that equals the original is not saved again; the
                // screen just finishes with a result.
                if (model.hasLocation && reminder.isEqual(originalReminder)) {
                    viewImpl.finishActivity(true)
                } else {
                    val handler = saveHandler.handler
                    val currentTime = Calendar.getInstance().time.time
                    // A past alarm time stops the first save to show the next repeat instead. Once
                    // the 1008 snackbar has set messageShown, a later save moves the alarm to its
                    // next future repeat and saves.
                    if (viewImpl.groupType != 3 && model.isAlarmTimePast(currentTime)) {
                        // This stops before saving even when getRepeatUpdate gives null, and in
                        // that case messageShown stays false.
                        if (!viewImpl.messageShown) {
                            val repeatUpdate = saveHandler.getRepeatUpdate(currentTime)
                            if (repeatUpdate != null) {
                                // When even the next repeat is past, the alarm is disabled and
                                // ListenerMarkerRunnable is posted, and the snackbar gets the
                                // failure flag.
                                if (repeatUpdate.remindTime < currentTime) {
                                    model.isAlarmEnabled = false
                                    handler.post(ListenerMarkerRunnable(saveHandler))
                                }
                                viewImpl.sendRepeatUpdate(repeatUpdate.toBundle(), model.isAlarmEnabled)
                                // While the alarm stays enabled, its remind time moves to the next
                                // repeat and the row shows it.
                                if (model.isAlarmEnabled) {
                                    val alarmTime = reminder.alarmTime
                                    if (alarmTime != null) {
                                        alarmTime.remindTime = repeatUpdate.remindTime
                                        adapterView.setAlarmTime(alarmTime)
                                    }
                                }
                            }
                            // Ends the same way as a finished save: paused and shown, returning
                            // true.
                            callback.onPause()
                            callback.onVisibilityChanged(true)
                            return true
                        }
                        // The second save after the message: the alarm is moved to its next future
                        // repeat before saving.
                        reminder.alarmTime?.updateNextFutureRepeatAlarm()
                    }
                    // Dates that start before today's start in GMT and carry a non-empty rrule
                    // trigger the same two-step flow, but only when the dates were changed.
                    val startOfDay = DateNotifyUtils.getStartOfTodayGmt()
                    val savedDates = saveHandler.reminder?.dates
                    val pastWithRrule = if (savedDates != null && savedDates.startTime < startOfDay) {
                        val rrule = savedDates.rrule
                        rrule != null && rrule.length > 0
                    } else {
                        false
                    }
                    val needsRepeatUpdate = if (pastWithRrule) {
                        AppLogger.logError("SaveReminderHandler", "date time past time and has rrule")
                        model.hasDatesChanged()
                    } else {
                        false
                    }
                    if (needsRepeatUpdate) {
                        // The first save shows the next repeat found from the start of today and
                        // stops; once messageShown is set, the dates advance past startOfDay - 1
                        // and the save goes on.
                        if (!viewImpl.messageShown) {
                            val repeatUpdate = saveHandler.getRepeatUpdate(startOfDay)
                            if (repeatUpdate != null) {
                                if (repeatUpdate.remindTime < startOfDay) {
                                    model.isAlarmEnabled = false
                                    handler.post(ListenerMarkerRunnable(saveHandler))
                                }
                                viewImpl.sendRepeatUpdate(repeatUpdate.toBundle(), model.isAlarmEnabled)
                            }
                            callback.onPause()
                            callback.onVisibilityChanged(true)
                            return true
                        }
                        reminder.dates?.updateNextFutureRepeatAlarm(startOfDay - 1L)
                    }
                    // A change of group type, or of spaceId within a non-zero group type, saves a
                    // converted copy under a new uuid. Example: group type 0 to 2 converts; two
                    // group-0 reminders with different spaceIds do not.
                    val previousReminder = saveHandler.originalReminder
                    if (previousReminder != null
                        && (previousReminder.groupType != reminder.groupType
                            || (previousReminder.groupType != 0
                                && previousReminder.spaceId != reminder.spaceId))
                    ) {
                        // changeCategoryReminderWithGroupShare builds the reminder for the new
                        // category, and the state's uuid is switched to it before saving with
                        // true.
                        val newReminder = ReminderCopyUtils.changeCategoryReminderWithGroupShare(
                            saveReminderUseCase.context,
                            reminder,
                            reminder.groupType,
                            reminder.groupId,
                            reminder.spaceId
                        )
                        val useCaseCallback = saveReminderUseCase.callback as PreNotifyListener
                        useCaseCallback.reminderState.uuid = newReminder.uuid
                        saveReminderUseCase.saveReminder(newReminder, true)
                    } else if ("GRAPH_SPACE" == reminder.spaceId) {
                        // The GRAPH_SPACE space loads its categories asynchronously, with one
                        // callback for success and one for failure. Without a repository nothing
                        // is saved here.
                        val repository = saveReminderUseCase.repository
                        if (repository != null) {
                            val categoryCallback = SpaceCategoryCallback(saveReminderUseCase, reminder, reminder)
                            val errorCallback = SaveFailureCallback(saveReminderUseCase, reminder)
                            (repository as ReminderRepositoryImpl).getSpaceCategoriesAsync(categoryCallback, errorCallback, 2)
                        }
                    } else {
                        // The normal path saves in place with false.
                        saveReminderUseCase.saveReminder(reminder, false)
                    }
                }
            }
        }
        // Reached after every save path and also when there is no presenter or reminder, so the
        // screen always pauses and becomes visible before returning true.
        callback.onPause()
        callback.onVisibilityChanged(true)
        return true
    }

    /**
     * Hides the keyboard and opens the gallery, using the pop-over launch when the state is dirty.
     */
    override fun hideLoading() {
        val view = fragment.view
        view?.let {
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        val presenter = presenter
        openGallery(presenter != null && (presenter as AddPresenterImpl).reminderState.isDirty)
    }

    /**
     * Brings a newly added row into view. A row above the first fully visible one is jumped to; a
     * row at or past the last fully visible one is reached by a smooth scroll of dy.
     */
    fun scrollToAddedItem(dy: Int, position: Int, hasExtraItem: Boolean) {
        val helper = scrollHelper
        if (helper != null) {
            val listAdapter = helper.adapter
            val layoutManager = helper.layoutManager
            val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
            // The count is the size of contentsList, plus one when an extra item follows.
            val itemCount = if (hasExtraItem) listAdapter.contentsList.size + 1 else listAdapter.contentsList.size
            AppLogger.logInfo(
                "AddScrollHelper",
                "firstVisiblePosition : " + firstVisible + " lastVisiblePosition : " + lastVisible
                    + " addedItemPosition : " + position
            )
            // Example: with rows 2 to 6 fully visible, position 1 jumps straight to row 1.
            if (firstVisible > position) {
                helper.scrollToPosition(position)
                return
            }
            // Example: with rows 2 to 6 fully visible, position 8 scrolls by dy, and position 6
            // scrolls only when it equals the item count.
            if (lastVisible < position || lastVisible == position && itemCount == position) {
                helper.recyclerView?.smoothScrollBy(0, dy)
            }
        }
    }
}
