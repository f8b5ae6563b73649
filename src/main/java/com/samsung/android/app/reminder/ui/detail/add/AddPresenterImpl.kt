package com.samsung.android.app.reminder.ui.detail.add

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.VibratorManager
import android.os.WorkSource
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import app.reminder.util.TrashUtils
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.TaskExecutors
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.RingtoneDispatchRunnable
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.base.utils.LocationSettingCallback
import androidx.core.content.ContextCompat
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.EventMarker
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.ObserverMarker
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.type.AlarmCreationContext
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract
import com.samsung.android.app.reminder.ui.detail.add.prereminder.PreReminderActivity
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.detail.add.utils.ScannedImage
import com.samsung.android.app.reminder.ui.utils.SnackBarUtils
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import app.log2.ActivityUtils2
import logging.Logger
import ui.addreminder.AddReminderListener as AddPresenter
import ui.addreminder.AddReminderView as AddView
import display.LocationFormatter
import app.reminder.subtitle.ReminderDisplayUtils
import app.misc2.TemplateItem
import app.space.sync.ReminderLocalDataSource
import permission.LocationSettingFailureListener
import permission.LocationSettingSuccessListener
import app.permission.PermissionRequester
import app.widget.category.PlaceUtils
import app.model.ConditionPresetRepository
import repository.ReminderRepository
import app.model.TrashRepository as TrashRepositoryImpl
import app.reminder.settings.ReminderRunnable
import store.PendingStore
import reminder.share.LaunchAddParser
import app.subtitle.SubtitleFactory
import app.reminder.attachment.TrashItem
import reminder.usecase.ReminderListCallback as ReminderUseCase
import widget.WidgetUpdater
import java.io.File
import java.util.Calendar
import java.util.Objects
import java.util.Optional
import java.util.TimeZone
import semcompat.SemCompat

/**
 * Each repository arrives as a marker type and is cast at the point of use (to ReminderRepository,
 * TrashRepositoryImpl or ConditionPresetRepository), so passing any other implementation fails
 * with a ClassCastException when that path runs. isMultiWindow only changes how changeGroupType
 * moves model.lastTouch.
 */
class AddPresenterImpl(
    @JvmField
    val context: Context,
    @JvmField
    val reminderRepository: ListenerMarker,
    @JvmField
    val trashRepository: EventMarker,
    presetRepository: ObserverMarker,
    addView: AddViewImpl,
    val isMultiWindow: Boolean
) : AddPresenter, AddCallback {
    /**
     * One-shot flag: applyEditResult sets it for edit type 1, so the next focusContentAt call
     * leaves model.lastTouch alone; focusContentAt clears it again every time it runs.
     */
    var suppressTouchUpdate = false
    /**
     * While false, setReminder asks the repository to update alarms for every non-copy reminder
     * with itemStatus 0; this class only reads the flag.
     */
    var reminderSynced = false
    @JvmField
    val addView: AddViewImpl = addView
    /**
     * Holds all screen state (reminder, original copy, launch flags, attachments, group info); the
     * presenter and the condition handler share this single instance.
     */
    @JvmField val model = AddModel(
        context,
        reminderRepository,
        trashRepository,
        presetRepository
    )

    /**
     * Created on the first read of permissionHelper.value; nothing in this class reads it.
     */
    val permissionHelper = lazy(PresenterFactory(this))
    /**
     * Although it is lazy, the reminderStore initializer below reads dataHelper.value, so this
     * helper is really created while the presenter is being constructed.
     */
    val dataHelper = lazy(ViewModelFactory(this))
    /**
     * Cleared by removeObserver; clear() disposes the subscriptions held here but leaves the
     * container usable.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The PreNotifyListener cast throws if the helper's value is not of that type, and this
     * happens during construction.
     */
    val reminderStore = ReminderUseCase(context, reminderRepository, dataHelper.value as PreNotifyListener)
    /** The save use case and its handler under the names AddViewImpl.saveReminder reads. */
    val saveReminderUseCase: ReminderUseCase
        get() = reminderStore
    /**
     * Because lazy caches its value, this returns the same helper object that reminderStore was
     * built with.
     */
    val saveReminderHandler: PreNotifyListener
        get() = dataHelper.value as PreNotifyListener
    /**
     * Gets the view and model directly; removeObserver clears its handler and shuts its executor
     * down, so it is not meant to be used after release.
     */
    val asyncHandler = TimeConditionHandler(context, addView, model, this)
    /**
     * Kept as a single instance so that reminderUpdated can cancel an earlier delayed post of it
     * with removeCallbacks.
     */
    val reminderUpdateRunnable = HideProgressRunnable(this)

    /**
     * Merges a template edit result into the adapter list. Only contents of types 2 and 5 are
     * looked at. The result reminder then takes the adapter's list as its contents, focus moves to
     * the last list row, and the current reminder's conditions and copied attachment files are
     * carried over into the result.
     */
    fun applyEditResult(result: TemplateItem) {
        val editType = result.type
        var isNewContent = false
        // True for edit type 1, so the focusContentAt call further down leaves lastTouch
        // unchanged.
        suppressTouchUpdate = editType == 1
        val view = addView as AddViewImpl
        val adapter = view.listAdapter
        if (adapter != null) {
            val reminder = result.reminder
            adapter.isFocusRequested = false
            val originalTexts = adapter.contentTextMap
            // The map of original texts is rebuilt from scratch; it is refilled below only for
            // edit type 1 results.
            originalTexts.clear()
            // Read before the loop: items are appended only when the adapter started empty.
            // Otherwise the existing list wins, and setContents below replaces the result's own
            // contents with it.
            val isListEmpty = adapter.contentsList.isEmpty()
            if (editType == 1) {
                isNewContent = true
            }
            if (reminder.contents != null) {
                for (contents in reminder.contents) {
                    // Every other content type is skipped here, and setContents below also drops
                    // it from the result reminder.
                    if (contents.contentsType != 2 && contents.contentsType != 5) {
                        continue
                    }
                    if (isNewContent) {
                        originalTexts.put(contents, contents.text)
                    }
                    // When the reminder being edited is of group type 2, type 5 items are
                    // rewritten to type 2, the same conversion changeGroupType makes when moving
                    // into group type 2.
                    val current = adapter.presenter?.model?.reminder
                    if (current != null && current.groupType == 2) {
                        contents.contentsType = 2
                    }
                    if (isListEmpty) {
                        val list = adapter.contentsList
                        // Adding at index list.size appends, so the result's items keep their
                        // order after any that were already there.
                        list.add(list.size, contents)
                    }
                }
            }
            // From here on the result reminder and the adapter work on the adapter's contentsList.
            reminder.setContents(adapter.contentsList)
            adapter.reloadAll()
            val callback = adapter.currentPresenter
            if (callback != null) {
                // The focus target is the last list row after the header rows. Example: 2 header
                // rows and 3 items give lastIndex 2 and position 4. An empty list gives lastIndex
                // -1, which is one row before the first list item.
                val lastIndex = adapter.contentsList.size - 1
                val position = adapter.getHeaderCount() + lastIndex
                (callback as AddPresenterImpl).focusContentAt(position)
            }
            if (isNewContent) {
                // For a new content result, openCondition 1 resets lastTouch to -1 on the current
                // presenter; any other value asks the adapter to request focus instead.
                if (result.openCondition == 1) {
                    val focusCallback = adapter.currentPresenter
                    if (focusCallback != null) {
                        (focusCallback as AddPresenterImpl).model.lastTouch = -1
                    }
                } else {
                    adapter.isFocusRequested = true
                }
            }
            // carry the conditions of the edited reminder over to the result
            if (adapter.presenter?.model?.reminder != null) {
                // Only one of each pair is carried over: a time alarm takes priority over dates,
                // and a place over an occasion; when the edited reminder has neither of a pair,
                // the result keeps its own value.
                if (adapter.presenter?.model?.reminder?.alarmTime != null) {
                    reminder.setAlarmTime(adapter.presenter?.model?.reminder?.alarmTime)
                } else if (adapter.presenter?.model?.reminder?.dates != null) {
                    reminder.setDates(adapter.presenter?.model?.reminder?.dates)
                }
                if (adapter.presenter?.model?.reminder?.alarmPlace != null) {
                    reminder.setAlarmPlace(adapter.presenter?.model?.reminder?.alarmPlace)
                } else if (adapter.presenter?.model?.reminder?.alarmOccasion != null) {
                    reminder.setAlarmOccasion(adapter.presenter?.model?.reminder?.alarmOccasion)
                }
                // When attachments are turned off, the result keeps no files and the method
                // returns here, which skips the file copies.
                if (adapter.isAttachmentDisabled()) {
                    reminder.setAttachedFileList(null)
                    return
                }
                val files = ArrayList<AttachedFile>()
                val attachedFileList = reminder.attachedFileList
                if (attachedFileList != null) {
                    for (file in attachedFileList) {
                        // The nanoTime prefix gives each copy a new name in the files directory,
                        // for example "1234_photo.jpg", so the result never points at the source
                        // reminder's file.
                        val fileName = System.nanoTime().toString() + "_" + file.fileName
                        FileUtils2.copyFile(
                            file.getAbsoluteImagePath(context),
                            FileUtils2.getFilesDirPath(context) + "/" + fileName,
                            true
                        )
                        // Each new record belongs to the result reminder's uuid and keeps the
                        // original localPosition.
                        files.add(AttachedFile(reminder.uuid, fileName, file.localPosition))
                    }
                }
                reminder.setAttachedFileList(files)
            }
        }
    }

    /**
     * Decides what back or cancel does after writing the view's current text into the reminder.
     * Returns true when a save or discard dialog was shown. Returns false when the screen is
     * closed at once or there is no reminder.
     */
    fun handleCancel(): Boolean {
        val reminder = model.reminder ?: return false
        var allowDismiss = false
        val view = addView as AddViewImpl
        // The view's title and group contents are written into the reminder first, so unsaved
        // typing counts in the empty and changed checks below.
        AddUtils.applyContents(
            context,
            reminder,
            view.getTextContents(),
            view.listAdapter?.groupContents,
            false,
            false,
            model.hasAttachment()
        )
        val isEmpty = reminder.isEmpty()
        // A copy always counts as changed, so a non-empty copy always gets the save dialog.
        val isChanged = model.isCopy || !reminder.isEqual(model.originalReminder)

        // Non-empty reminders that changed, or that came from calendar quick add, get the save
        // dialog. Empty ones that changed and still carry an alarm get the discard dialog.
        // Everything else closes at once. Example: an emptied, edited reminder with a time alarm
        // leads to the discard dialog.
        val action = if (!isEmpty && (isChanged || model.isFromCalendarQuickAdd)) {
            AddModel.CancelAction.SHOW_SAVE_DIALOG
        } else if (isEmpty && isChanged && reminder.alarm != null) {
            val original = model.originalReminder
            // A calendar quick add whose remind time still matches the original closes without
            // asking, even though the reminder is empty and changed.
            if (model.isFromCalendarQuickAdd && original != null && original.alarmTime != null &&
                model.reminder!!.alarmTime != null &&
                model.originalReminder!!.alarmTime!!.remindTime == model.reminder!!.alarmTime!!.remindTime
            ) {
                AddModel.CancelAction.CANCEL_IMMEDIATELY
            } else {
                AddModel.CancelAction.SHOW_DISCARD_DIALOG
            }
        } else {
            AddModel.CancelAction.CANCEL_IMMEDIATELY
        }

        when (action) {
            AddModel.CancelAction.SHOW_SAVE_DIALOG -> {
                view.dialogHelper.showSaveDialog()
                allowDismiss = true
            }

            AddModel.CancelAction.SHOW_DISCARD_DIALOG -> {
                view.dialogHelper.showDiscardDialog()
                allowDismiss = true
            }

            AddModel.CancelAction.CANCEL_IMMEDIATELY -> {
                // The "cancel_create" result is sent under the "AddFragment" key only while the
                // fragment is attached; when it is detached nothing is reported.
                val bundle = Bundle()
                val fragment = view.fragment
                if (fragment.isAdded) {
                    bundle.putString("action", "cancel_create")
                    fragment.parentFragmentManager.setFragmentResult("AddFragment", bundle)
                }
            }
        }
        // the title contents are held by the view, not by the reminder
        val target = view.getTextContents()
        (model.reminder?.contents as? MutableList<Contents?>)?.remove(target)
        return allowDismiss
    }

    /**
     * Moves the reminder between group type 2 and other group types. On the way it rebuilds the
     * header and title text, trims the list contents to the length limits, moves lastTouch, resets
     * the time and place summaries, and re-checks the Save state.
     */
    fun changeGroupType(sourceType: Int, targetType: Int) {
        val reminder = model.reminder ?: return
        val view = addView as AddViewImpl

        if (targetType == 2) {
            // Active -> Plan
            val text = buildDisplayText(2, collectTextContents())
            // Text longer than the integer resource limit is split: the first part becomes the
            // type 4 (header) contents and the rest becomes the type 1 (title) contents.
            var maxLength = context.resources.getInteger(2131427329)
            val split: Pair<String, String>
            val isTruncated: Boolean
            if (text.length > maxLength) {
                val head = text.substring(0, maxLength)
                val lastChar = head.last()
                // do not cut a surrogate pair in half
                if (lastChar == '\ud83c' || lastChar == '\ud83d' || lastChar == '\ud83e') {
                    maxLength--
                }
                // Example: with a limit of 10 and a high surrogate at index 9, the limit drops to
                // 9, so the header holds 9 chars and the whole pair starts the title.
                split = Pair(text.substring(0, maxLength), text.substring(maxLength))
                isTruncated = true
            } else {
                split = Pair(text, "")
                isTruncated = false
            }
            val (headerText, titleText) = split

            val memo = Contents(-1, reminder.uuid, 4, headerText, false)
            val title = Contents(-1, reminder.uuid, 1, titleText, false)

            // Reminders with a time or dates condition get a RepeatData built from an empty Bundle
            // applied through the condition handler, and a place condition is switched off in the
            // adapter.
            if (reminder.alarmTime != null || reminder.dates != null) {
                val bundle = Bundle()
                val repeatData = RepeatData(bundle, TimeZone.getDefault().id)
                asyncHandler.applyRepeatData(repeatData)

                if (reminder.alarmPlace != null) {
                    view.listAdapter?.setPlaceEnabled(false)
                }
            }

            view.setContents(memo, title)

            // The snackbar appears only when the text had to be split; if the fragment's view is
            // not there yet, it is posted to the view's handler to show later.
            if (isTruncated) {
                val message = context.getString(R.string.message_reminder_changed_for_plan_category)
                val fragment = view.fragment
                if (!TextUtils.isEmpty(message)) {
                    val fragmentView = fragment.view
                    if (fragmentView != null) {
                        SnackBarUtils.showSnackBar(fragment.context, fragmentView, message)
                    } else {
                        view.handler.post(ShowSnackbarRunnable(view, message))
                    }
                }
            }

            // Group type 2 uses no type 5 items, so every one of them becomes type 2, in place, in
            // the adapter list.
            view.listAdapter?.contentsList
                ?.filter { it.contentsType == 5 }
                ?.forEach { it.contentsType = 2 }
            view.dialogHelper.onGroupTypeChanged(2)
            view.focusView?.clearFocus()
            view.listAdapter?.refreshConditionItems()
        } else if (sourceType == 2) {
            // Plan -> Active
            val text = buildDisplayText(targetType, collectTextContents())
            // Example: header "Trip" (type 4) and title "Pack" make "Trip - Pack", which becomes
            // the single type 1 title, while the header is replaced with empty type 4 contents.
            val noMemoTitle = Contents(-1, reminder.uuid, 4, "", false)
            val titleContent = Contents(-1, reminder.uuid, 1, text, false)

            view.setContents(noMemoTitle, titleContent)

            // Any type 4 contents still held in the reminder's own list are removed as well, so
            // none are left once the reminder leaves group type 2.
            val memoContents = model.reminder?.getContentsByType(4)
            if (memoContents != null) {
                (reminder.contents as? MutableList<Contents?>)?.remove(memoContents)
            }

            // List items are kept in order while their total length stays within
            // max_content_length. The first item that would go over is cut to the remaining
            // budget, kept as new type 2 contents with its checked state, and every item after it
            // is dropped.
            val contentsList = view.listAdapter?.contentsList
            if (contentsList != null) {
                val subsection = ArrayList<Contents>()
                val maxContentLength = context.resources.getInteger(R.integer.max_content_length)
                var totalLength = 0
                for (content in contentsList) {
                    val contentText = content.text ?: continue
                    // Example: with a limit of 100 and items of 60 and 50 chars, the first is kept
                    // whole and the second is cut to 40 chars. Items with null text are skipped
                    // and are not kept.
                    if (contentText.length + totalLength <= maxContentLength) {
                        subsection.add(content)
                        totalLength += contentText.length
                        continue
                    }
                    val uuid = model.reminder!!.uuid
                    subsection.add(
                        Contents(
                            -1,
                            uuid,
                            2,
                            contentText.substring(0, maxContentLength - totalLength),
                            content.isChecked
                        )
                    )
                    break
                }

                // The adapter list is cleared and refilled instead of replaced, so anything
                // holding a reference to contentsList sees the trimmed items.
                view.listAdapter?.apply {
                    this.contentsList.clear()
                    this.contentsList.addAll(subsection)
                }
                model.reminder?.setContents(subsection)
            }
            view.dialogHelper.onGroupTypeChanged(targetType)
            view.focusView?.clearFocus()
            view.listAdapter?.refreshConditionItems()
        }

        // The lastTouch position moves only on an actual change: in multi-window it is reset to 0,
        // leaving group type 2 lowers it by one, and entering group type 2 raises it by one.
        if (sourceType != targetType) {
            if (isMultiWindow) {
                model.lastTouch = 0
            } else if (sourceType == 2) {
                model.lastTouch--
            } else if (targetType == 2) {
                model.lastTouch++
            }
        }

        // Set before the summary code so that the model.groupType != 2 check below sees the new
        // type.
        model.groupType = targetType

        // Summaries are rebuilt only when the change crosses into or out of group type 2. Entry 1
        // gets the time or dates text, using the repeat text for a repeating alarm and for a dates
        // rule outside group type 2. Entry 2 gets the place or occasion text only when leaving
        // group type 2.
        if (sourceType != targetType && (sourceType == 2 || targetType == 2)) {
            val current = model.reminder
            if (current != null) {
                val alarmTime = current.alarmTime
                val summary: String = if (alarmTime != null) {
                    if (alarmTime.hasRepeat()) SubtitleFactory.createSubtitle(context, alarmTime).getRepeatText(false)
                    else SubtitleFactory.createSubtitle(context, alarmTime).getText()
                } else {
                    val dates = current.dates
                    if (dates != null) {
                        val rrule = dates.rrule
                        if (rrule != null && rrule.length != 0 && !rrule.isBlank() && model.groupType != 2) {
                            SubtitleFactory.createSubtitle(context, current.dates).getRepeatText(false)
                        } else {
                            SubtitleFactory.createSubtitle(context, current.dates).getText()
                        }
                    } else {
                        ""
                    }
                }
                setSummaryText(1, summary, "", "")
            }

            if (sourceType == 2) {
                val plannedReminder = model.reminder
                if (plannedReminder != null) {
                    val alarmPlace = plannedReminder.alarmPlace
                    val placeText = if (alarmPlace != null) {
                        ReminderDisplayUtils.getPlaceTransitionText(context, alarmPlace, null)
                    } else {
                        val occasion = plannedReminder.alarmOccasion
                        if (occasion != null) ReminderDisplayUtils.getOccasionText(context, occasion, null) else ""
                    }
                    setSummaryText(2, placeText, "", "")
                }
            }
        }
        // Contents were rewritten above, so Save is re-checked from the new state.
        updateEmptyState()
    }

    /**
     * Teardown: cancels the Rx subscriptions, removes all posted work from both handlers
     * (including a pending reminderUpdateRunnable), and shuts down the condition handler's
     * executor.
     */
    fun removeObserver() {
        disposables.clear()
        mainHandler.removeCallbacksAndMessages(null)
        asyncHandler.handler.removeCallbacksAndMessages(null)
        asyncHandler.executor?.shutdown()
    }

    /**
     * For title suggestions, a DATE_TIME or REMINDER_IN_OUT_SUGGESTION entity also clears its own
     * entity and suggestion; every call clears the general suggestion.
     */
    fun clearSuggestion(entityType: EntityType?, isTitle: Boolean) {
        if (isTitle) {
            if (entityType == EntityType.DATE_TIME) {
                addView.setDateTimeEntity(null)
                addView.setDateTimeSuggestion(null)
            } else if (entityType == EntityType.REMINDER_IN_OUT_SUGGESTION) {
                addView.setPlaceEntity(null)
                addView.setPlaceSuggestion(null)
            }
        }
        addView.setSuggestion(null)
    }

    fun updateEmptyState() {
        if (model.reminder != null && AddUtils.isEditMode(getViewMode())) {
            // Runs only with a loaded reminder in a mode that AddUtils.isEditMode accepts; save()
            // applies the same rule before saving.
            Logger.info("AddPresenter", "emptyStateChanged")
            // Save is allowed only when the content is not empty and the model allows saving.
            // Nothing is done outside adding and editing.
            val enabled = !isReminderEmpty() && model.canSave
            (addView as AddViewImpl).setSaveEnabled(enabled)
        }
    }

    /**
     * Collects the group contents first and then the title, skipping whichever is null;
     * buildDisplayText moves header-type text to the front whatever the order here.
     */
    fun collectTextContents(): ArrayList<Contents> {
        val view = addView as AddViewImpl
        return ArrayList<Contents>().apply {
            view.listAdapter?.groupContents?.let { add(it) }
            view.getTextContents()?.let { add(it) }
        }
    }

    /**
     * Writes the view's text into the reminder before it is serialized, so saving state also
     * updates model.reminder; returns null when no reminder is loaded.
     */
    fun buildReminderBundle(): Bundle? {
        val reminder = model.reminder
        if (reminder != null) {
            val view = addView as AddViewImpl
            AddUtils.applyContents(
                context,
                reminder,
                view.getTextContents(),
                view.listAdapter?.groupContents,
                true,
                false,
                model.hasAttachment()
            )
            return model.reminder?.toBundle()
        }
        return null
    }

    /**
     * The view, not the model, holds the view mode; restoreFromArguments and setReminder write it
     * there.
     */
    fun getViewMode(): Int {
        return (addView as AddViewImpl).viewMode
    }

    /**
     * Drops "loading" placeholders left over from a restored state; while an image or capture load
     * is running its placeholder stays until imageLoadingCompleted.
     */
    fun removeLoadingImage() {
        if (!model.isImageLoading && !model.isCaptureLoading) {
            imageLoadingCompleted()
        }
    }

    /** Saves through the view (Ctrl+S in the quick add panel); true when the save was issued. */
    fun save(): Boolean {
        // Ctrl+S saves only what Save would (updateEmptyState's rule).
        if (isReminderEmpty() || !model.canSave) return false
        return (addView as AddViewImpl).saveReminder()
    }

    /**
     * Clears both loading flags, removes every "loading" placeholder from the model's attachments,
     * and sends the list to the view only when something was removed. It then re-checks Save and
     * sends a local IMAGE_LOADING_FINISHED broadcast carrying the reminder uuid.
     */
    fun imageLoadingCompleted() {
        Logger.info("AddPresenter", "imageLoadingCompleted")
        var removed = false
        model.isImageLoading = false
        model.isCaptureLoading = false
        if (!model.attachedFiles.isEmpty()) {
            // The explicit iterator lets entries be removed during the loop without a
            // ConcurrentModificationException.
            val iterator = model.attachedFiles.iterator()
            while (iterator.hasNext()) {
                if ((iterator.next() as AttachedFile).fileName == "loading") {
                    iterator.remove()
                    removed = true
                }
            }
        }
        if (removed) {
            Logger.info("AddPresenter", "remove inaccessible files")
            addView.setAttachedFiles(model.attachedFiles)
        }
        // isReminderEmpty reports empty while isImageLoading is set, so Save can only turn on
        // after the flags are cleared above.
        updateEmptyState()
        val intent = Intent().setAction("com.samsung.android.app.reminder.IMAGE_LOADING_FINISHED")
            .putExtra("uuid", model.uuid)
        AlarmUtils.sendLocalBroadcast(context, intent)
    }

    /**
     * Rebuilds the model from launch extras or saved state: flags, group info, and the reminder
     * itself, which comes from a saved bundle or a share intent. Returns true only when a saved
     * "mReminder" bundle was found, which lets loadReminder skip the repository read.
     */
    fun restoreFromArguments(extras: Bundle): Boolean {
        model.reminder = null
        model.originalReminder = null
        // "add_view_type" (AddViewTypeResolver): a uuid alone (ReminderDetailView senders) opens its view;
        // a share carries the uuid of the reminder it adds.
        val viewType = extras.getInt("add_view_type", if (extras.containsKey("isEditMode") || extras.getString("uuid") == null || extras.getBoolean("add_reminder_from_share")) 0 else 1)
        (addView as AddViewImpl).viewMode = viewType
        // Example: extras holding only uuid "abc" give view type 1 and isEditMode true; the same
        // extras with "isEditMode" set to false give view type 0 and isEditMode false.
        model.isEditMode = extras.getBoolean("isEditMode", false) || viewType == 1 || viewType == 2
        model.isFromWidget = extras.getBoolean("isFromWidget", false)
        model.isFromQuickAddToFull = extras.getBoolean("isFromQuickAddToFull", false)
        model.isEditFromCalendar = extras.getBoolean("editFromCalendar", false)
        model.isViewDetailFromSearch = extras.getBoolean("viewDetailFromSearch", false)
        // Having the "editFromCalendar" key at all, even when false, marks the view as opened from
        // the calendar, unless "viewDetailFromCalendar" is given.
        model.isViewDetailFromCalendar = extras.getBoolean("viewDetailFromCalendar", false) ||
            (!extras.containsKey("viewDetailFromCalendar") && extras.containsKey("editFromCalendar"))
        model.enableHomeAsUp = extras.getBoolean("key_enable_home_as_up", true)
        model.isViewDetailFromNowBrief = extras.getBoolean("viewDetailFromNowBrief", false)
        model.isViewDetailFromCalendarSearch = extras.getBoolean("viewDetailFromCalendarSearch", false)
        model.isFromCalendarQuickAdd = extras.getBoolean("add_reminder_from_calendar_quick_add", false)
        // True only for a calendar quick add that is not an edit.
        model.isAddFromCalendarQuickAdd = !extras.getBoolean("editFromCalendar", false) && model.isFromCalendarQuickAdd
        model.isReminderOff = extras.getBoolean("add_reminder_is_reminder_off", false)
        model.isClickedNotificationContent = extras.getBoolean("clicked_notification_content", false)
        model.isFromShare = extras.getBoolean("add_reminder_from_share", false)
        model.isFromQuickAdd = extras.getBoolean("add_reminder_from_quick_add", false)
        model.isCopy = extras.getBoolean("is_copy", false)
        model.uuid = extras.getString("uuid")

        // A nested "add_saved_state" bundle wins, and it yields -1 when it has no "lastTouch"; the
        // top-level key is read only when that bundle is missing.
        model.lastTouch = extras.getBundle("add_saved_state")?.getInt("lastTouch", -1)
            ?: extras.getInt("lastTouch", -1)
        model.searchKeyword = extras.getString("search_keyword")
        model.focusText = extras.getString("focus_text")
        model.appWidgetId = extras.getInt("appWidgetId", 0)
        model.listSpaceId = extras.getString("list_space_id", "")
        model.listConditionType = extras.getInt("list_condition_type", 0)

        // Widget launches use capitalized keys; without a value the group defaults to LOCAL_GROUP,
        // the space to LOCAL_SPACE and the type to 0.
        val fromWidget = extras.getBoolean("isFromWidget", false)
        val (parentIdKey, groupTypeKey, groupIdKey) = if (fromWidget) {
            arrayOf("Space_Id", "Group_Type", "Group_Id")
        } else {
            arrayOf("space_id", "group_type", "group_id")
        }
        val groupId = extras.getString(groupIdKey, "LOCAL_GROUP")
        val spaceId = extras.getString(parentIdKey, "LOCAL_SPACE")
        model.setGroupInfo(extras.getInt(groupTypeKey, 0), groupId, spaceId)

        val bundle = extras.getBundle("mReminder")
        // the original reminder is kept outside the saved state
        val originBundle = if (extras.getBoolean("mOriginalReminder")) {
            // Read only when onSaveInstanceState set the boolean flag; the bundle itself lives in
            // the process-wide PendingStore, not in the saved state.
            PendingStore.store.get("mOriginalReminder") as Bundle?
        } else {
            null
        }

        if (bundle != null) {
            val reminder = Reminder().apply { fromBundle(bundle) }
            model.reminder = reminder
            // Without a stored original, an edit that is not a share uses a copy of the restored
            // reminder, so the restored state counts as unchanged. Shares and adds get no
            // original.
            model.originalReminder = originBundle?.let {
                Reminder().apply { fromBundle(originBundle) }
            } ?: if (!model.isFromShare && model.isEditMode) {
                ReminderCopyUtils.copyReminder(reminder)
            } else {
                null
            }
            model.isPopulated = true
        } else {
            model.isPopulated = false
            // A share leaves isPopulated false and builds the reminder from the share extras right
            // away; loadReminder then sees a non-null reminder on the add path and calls
            // initReminder.
            if (model.isFromShare) {
                // The share's extras (ShareLaunchConsumer): the new reminder under the share's uuid takes its
                // text; its images load in initReminder, which also shows the parser's warning.
                val parser = LaunchAddParser(context, Intent(if (extras.get(Intent.EXTRA_STREAM) is ArrayList<*>) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND).putExtras(extras), model.uuid ?: Reminder().uuid)
                // The intent action is SEND_MULTIPLE when EXTRA_STREAM is a list and SEND
                // otherwise. The uuid is the model's when there is one, else that of a new
                // Reminder.
                parser.parse()
                // The model's group id, space id and group type are set before the parser fills in
                // the rest.
                model.reminder = Reminder(parser.uuid).also { it.groupId = model.groupId; it.spaceId = model.spaceId; it.groupType = model.groupType; parser.applyToReminder(it) }
                // The image URIs are copied into a new list; initReminder loads them, and the
                // warning kept below is shown as a toast there.
                model.sharedImageUris = parser.helper?.contentsList?.let { ArrayList(it) }
                model.sharedText = parser.warningMessage
            }
        }

        Logger.info("AddPresenter", "restoreSavedImageInfo")

        // Capture info is looked up in the top-level extras first, where onSaveInstanceState puts
        // it, and then inside the saved reminder bundle.
        val savedReminder = extras.getBundle("mReminder")
        val captureInfo = extras.getParcelable("capture_info", ScannedImage::class.java)
        val image = if (captureInfo == null && savedReminder != null) {
            savedReminder.getParcelable("capture_info", ScannedImage::class.java)
        } else {
            captureInfo
        }
        (addView as AddViewImpl).setSavedImageInfo(image)

        // A category picked on the add-category screen is carried inside the reminder bundle and
        // applied only when its space id is non-empty.
        if (bundle != null) {
            val categorySpaceId = bundle.getString("space_id_from_add_category")
            val categoryGroupType = bundle.getInt("group_type_from_add_category", 0)
            if (categorySpaceId != null && categorySpaceId.length > 0) {
                updateSpaceId(categoryGroupType, categorySpaceId)
            }
        }

        Logger.info(
            "AddPresenter",
            "init populated: " + model.isPopulated + ", hasReminderBundle: " + (bundle != null)
        )
        return model.isPopulated
    }

    /**
     * Binds model.reminder to the screen. It takes the uuid and space category from the reminder,
     * gives the model its own copy of the attachments (new files for copies), and splits the
     * header and title contents out of the contents list. It also derives repeatData, updates the
     * title, loads shared images and shows the share warning.
     */
    fun initReminder() {
        Logger.info("AddPresenter", "initReminder " + model.reminder?.uuid + " " + model.uuid)
        model.uuid = model.reminder?.uuid
        val spaceCategory = model.reminder?.spaceCategory
        model.spaceCategory = spaceCategory
        // A category held on the reminder is applied at once; otherwise one is loaded
        // asynchronously by the reminder's space id, or by the model's when that is empty.
        if (spaceCategory != null) {
            updateSpaceCategory(spaceCategory)
        } else {
            loadSpaceCategory(
                if (TextUtils.isEmpty(model.reminder?.spaceId)) model.spaceId else model.reminder?.spaceId
            )
        }

        model.attachedFiles = ArrayList()
        val mReminder = model.reminder
        if (mReminder != null && mReminder.attachedFileList != null) {
            val attachedFileList = mReminder.attachedFileList!!
            // The model gets its own list built from file.copy() of each entry, so removing
            // entries from model.attachedFiles leaves the reminder's list as it is.
            val copies = ArrayList<AttachedFile>().apply {
                for (file in attachedFileList) {
                    add(file.copy())
                }
            }
            model.attachedFiles = copies

            // For copies, each file is duplicated on disk under a nanoTime-prefixed name and the
            // model's entry is renamed to it, so deleting from the copy cannot remove the source
            // reminder's file.
            if (model.isCopy) {
                val copyTargets = ArrayList<String>()
                for (file in copies) {
                    val fileName = System.nanoTime().toString() + "_" + file.fileName
                    FileUtils2.copyFile(file.getAbsoluteImagePath(context), FileUtils2.getFilesDirPath(context) + "/" + fileName, true)
                    copyTargets.add(fileName)
                    file.fileName = fileName
                }
            }
        }

        // removeImage decrements this count as images are removed.
        model.attachedFileCount = model.attachedFiles.size
        model.reminder?.let { reminder ->
            val isPlan = reminder.groupType == 2
            // Only group type 2 has a header (type 4) contents, and an empty one is created when
            // missing; a title (type 1) contents is always present.
            val headerContents = if (isPlan) {
                reminder.getContentsByType(4)
                    ?: Contents(reminder.uuid, 4)
            } else {
                null
            }
            var textContents = reminder.getContentsByType(1)
            if (textContents == null) {
                textContents = Contents(reminder.uuid, 1)
            }

            // Outside group type 2, a reminder with a title but no contents gets the title text in
            // its type 1 contents, which then becomes its only contents.
            if (!isPlan) {
                val title = reminder.title
                if (title != null && title.length != 0) {
                    val contents = reminder.contents
                    if (contents == null || contents.isEmpty()) {
                        textContents.text = reminder.title
                        reminder.setContents(mutableListOf(textContents), false)
                    }
                }
            }
            (reminder.contents as? MutableList<Contents?>)?.removeAll(listOfNotNull(headerContents, textContents))
            (addView as AddViewImpl).resetView()
            // By now the reminder's list holds only the other contents; the header and title go to
            // bindReminder as separate arguments.
            addView.setAttachedFiles(model.attachedFiles)
            addView.bindReminder(model.reminder, headerContents, textContents, this)
        }

        val repeatReminder = model.reminder
        if (repeatReminder != null) {
            // The time alarm's rule is read first, but whenever dates exist their rule replaces
            // it, even if that rule is null.
            var rrule: String? = Optional.of(repeatReminder)
                .map { it.alarmTime }
                .map { it?.rrule }
                .orElse(null)
            if (repeatReminder.dates != null) {
                rrule = Optional.of(repeatReminder)
                    .map { it.dates }
                    .map { it?.rrule }
                    .orElse(null)
            }
            // Example: an alarm rule "FREQ=DAILY" together with dates that have no rule yields an
            // empty rrule, so repeatData is null. The default time zone is used here, while the
            // repeat picker parses in UTC.
            model.repeatData = if (!TextUtils.isEmpty(rrule)) {
                RepeatData(rrule, false, true, TimeZone.getDefault().id)
            } else {
                null
            }
        } else {
            Logger.error("AddModel", "ignore initRepeatData")
        }

        val view = addView as AddViewImpl
        view.updateTitle(model.reminder)

        // Shared images go to the view's loader as an intent carrying "imageUris" and the share
        // flag.
        val sharedImageUris = model.sharedImageUris
        if (sharedImageUris != null && !sharedImageUris.isEmpty()) {
            Logger.info("AddPresenter", "[loadSharedImages] isFromShare? " + model.isFromShare)
            val data = Intent()
            data.putParcelableArrayListExtra("imageUris", model.sharedImageUris)
                .putExtra("add_reminder_from_share", true)
            view.loadImage(data)
        }
        if (model.isFromShare && !TextUtils.isEmpty(model.sharedText)) {
            val message = model.sharedText
            if (!TextUtils.isEmpty(message)) {
                // When the fragment is not attached yet, the toast is posted to the view's handler
                // instead of shown at once.
                if (view.fragment.isAdded) {
                    ActivityUtils2.showToast(view.fragment.context, message)
                } else {
                    view.handler.post { ActivityUtils2.showToast(view.fragment.context, message) }
                }
            }
        }
    }

    /**
     * True while an image is loading or no reminder is loaded. In group type 2 only the group
     * contents count. Elsewhere an attachment makes the reminder non-empty; otherwise it needs a
     * non-blank title or a type 2 or 5 list item with non-blank text.
     */
    fun isReminderEmpty(): Boolean {
        if (model.isImageLoading || model.reminder == null) {
            return true
        }
        val view = addView as AddViewImpl
        return if (model.reminder?.groupType == 2) {
            val contents = view.listAdapter?.groupContents
            if (contents == null) {
                true
            } else {
                val text = contents.text
                // Line breaks, Unicode separators (\p{Z}) and tabs are stripped before the check.
                // Example: "\n \t" counts as empty.
                text.isNullOrEmpty() ||
                    text.replace("(\r\n|\r|\n|\n\r|\\p{Z}|\\t)".toRegex(), "").isEmpty()
            }
        } else if (!model.hasAttachment()) {
            val titleText = view.getTextContents()?.text
            if (titleText.isNullOrBlank()) {
                val contentsList = view.listAdapter?.contentsList
                // "!= true" also treats a missing adapter list as empty.
                contentsList?.any { listOf(2, 5).contains(it.contentsType) && !it.text.isNullOrBlank() } != true
            } else {
                false
            }
        } else {
            false
        }
    }

    fun isFavorite(): Boolean {
        val mReminder = model.reminder
        return if (mReminder != null) {
            mReminder.favorite == 1
        } else {
            Logger.info("AddModel", "isFavorite : mReminder is null")
            false
        }
    }

    fun isGroupTypeTwo(): Boolean {
        return model.groupType == 2
    }

    fun hasCaptureInfo(): Boolean {
        // During an image load this reports true even without a capture target, so
        // onSaveInstanceState may save a null "capture_info".
        return if (model.isImageLoading) {
            true
        } else if (model.isCaptureLoading) {
            ((addView as AddViewImpl).imageCapture?.target as ScannedImage?) != null
        } else {
            false
        }
    }

    fun hasPlaceCondition(): Boolean {
        // True as soon as any loaded condition preset has place category 3; false with no presets.
        model.conditionPresets.forEach {
            if (it.placeCategory == 3) {
                return true
            }
        }
        return false
    }

    /**
     * Starts the picker or action for type 0 to 5 and logs any other value. The edit flag picks
     * the analytics screen id and, together with isFromQuickAddToFull, whether the repeat and
     * pre-reminder pickers open as pop-overs.
     */
    fun openPickerByType(type: Int, isEdit: Boolean) {
        val screenId = if (isEdit) 2131953250 else 2131953221
        when (type) {
            // "Select image" of the attach row's image popup (ImageChooserItemClickListener).
            0 -> addView.openGallery(false)

            1 -> requestLocationPicker()

            2 -> {
                val reminder = model.reminder
                val asPopOver = isEdit || model.isFromQuickAddToFull
                val view = addView as AddViewImpl
                val fragment = view.fragment
                AnalyticsHelper.logEventInternal(
                    fragment.requireContext(),
                    screenId,
                    R.string.event_detail_repeat_summary_prefix_add, null, null
                )
                if (reminder != null) {
                    val activity: Activity? = fragment.requireActivity()
                    if (activity == null) {
                        Logger.info("AddUtils", "failed to start RepeatPicker")
                    } else {
                        val intent = Intent(activity, RepeatActivity::class.java)
                        val calendar = Calendar.getInstance()
                        var rrule: String? = null
                        // The picker's base time is the time alarm's remind time. With dates, it
                        // is that calendar day at the current time of day, because
                        // Calendar.set(year, month, day) keeps the hour and minute of
                        // getInstance(). With neither, it is now.
                        val alarmTime: AlarmTime?
                        if (reminder.alarmTime != null) {
                            alarmTime = reminder.alarmTime
                            if (alarmTime != null) {
                                rrule = alarmTime.rrule
                            }
                        } else if (reminder.dates != null) {
                            val year = reminder.dates!!.year
                            val month = reminder.dates!!.month
                            calendar.set(year, month, reminder.dates!!.day)
                            alarmTime = AlarmTime(reminder.uuid, calendar.timeInMillis)
                            rrule = reminder.dates!!.rrule
                        } else {
                            alarmTime = AlarmTime(reminder.uuid, calendar.timeInMillis)
                        }
                        calendar.timeInMillis = alarmTime!!.remindTime
                        intent.putExtra("repeat_base_time_millis", calendar.timeInMillis)
                        intent.putExtra("repeat_base_time_timezone", calendar.timeZone.id)
                        // Without a rule the picker gets a blank RepeatData. A stored rule is
                        // parsed in UTC, while initReminder uses the default time zone.
                        val repeatData = if (TextUtils.isEmpty(rrule)) {
                            RepeatData()
                        } else {
                            val id = TimeZone.getTimeZone("UTC").id
                            RepeatData(rrule, false, true, id)
                        }
                        intent.putExtras(repeatData.bundle)
                        // Group type 2 switches off time repeat, duration and repeat-on. Other
                        // groups allow time repeat only when there is a time alarm. Multiple dates
                        // are offered only for group type 0.
                        if (reminder.groupType == 2) {
                            intent.putExtra("support_time_repeat", false)
                            intent.putExtra("support_repeat_duration", false)
                            intent.putExtra("support_repeat_on", false)
                            intent.putExtra("support_repeat_duration_visibility", false)
                        } else {
                            intent.putExtra("support_time_repeat", reminder.alarmTime != null)
                            intent.putExtra("support_repeat_on", true)
                        }
                        intent.putExtra("support_repeat_multiple_dates_on", reminder.groupType == 0)
                        if (asPopOver) {
                            // The repeat picker uses request code 10001 whichever way it is
                            // launched.
                            ActivityLauncher.startPopOverForResult(activity, intent, 10001)
                        } else {
                            activity.startActivityForResult(intent, 10001)
                        }
                    }
                }
                // Focus is cleared even when no reminder exists and nothing was launched.
                view.focusView?.clearFocus()
            }

            3 -> {
                val uuid = model.uuid
                if (uuid != null) {
                    // Adds an empty type 2 item at index -1 through the adapter and resets
                    // lastIndex; nothing happens until the model has a uuid.
                    model.lastIndex = -1
                    val contents = Contents(uuid, 2)
                    (addView as AddViewImpl).listAdapter?.addNewItem(-1, contents)
                }
            }

            4 -> {
                val callback = RingtoneDispatchRunnable(this, 1)
                (addView as AddViewImpl).openCamera(callback)
            }

            5 -> {
                val reminder = model.reminder
                val asPopOver = isEdit || model.isFromQuickAddToFull
                val view = addView as AddViewImpl
                val fragment = view.fragment
                AnalyticsHelper.logEventInternal(
                    fragment.requireContext(),
                    screenId,
                    R.string.event_detail_prereminder_summary_prefix_add,
                    null, null
                )
                if (reminder != null) {
                    val activity: Activity? = fragment.requireActivity()
                    if (activity == null) {
                        Logger.info("AddUtils", "failed to start Pre Reminder Picker")
                    } else {
                        // Both blocks below may run: when a time alarm and dates both exist, the
                        // dates values overwrite the first ones, so the all-day flag ends up true.
                        // Only the first pre-notify entry is passed, and the exact time is sent
                        // only for dates. The request code is 10002.
                        val intent = Intent(activity, PreReminderActivity::class.java)
                        val alarmTime = reminder.alarmTime
                        if (alarmTime != null) {
                            intent.putExtra("extra_is_all_day", false)
                            val preNotifyList = alarmTime.preNotifyList
                            if (!preNotifyList.isEmpty()) {
                                intent.putExtra("extra_pre_notify_time_unit", preNotifyList[0].unit)
                                intent.putExtra("extra_pre_notify_offset", preNotifyList[0].offset)
                            }
                        }
                        val dates = reminder.dates
                        if (dates != null) {
                            intent.putExtra("extra_is_all_day", true)
                            val preNotifyList = dates.preNotifyList
                            if (!preNotifyList.isEmpty()) {
                                intent.putExtra("extra_pre_notify_time_unit", preNotifyList[0].unit)
                                intent.putExtra("extra_pre_notify_offset", preNotifyList[0].offset)
                                intent.putExtra("extra_pre_notify_exact_time", preNotifyList[0].exactTime)
                            }
                        }
                        if (asPopOver) {
                            ActivityLauncher.startPopOverForResult(activity, intent, 10002)
                        } else {
                            activity.startActivityForResult(intent, 10002)
                        }
                    }
                }
                view.focusView?.clearFocus()
            }

            else -> Logger.error("AddPresenter", "unsupported type")
        }
    }

    /**
     * With location permission, the picker opens at once with the current reminder. Otherwise the
     * settings client checks high-accuracy location settings, and its success and failure
     * listeners run on the main thread. An activity that is already finishing stops the request.
     */
    private fun requestLocationPicker() {
        val view = addView as AddViewImpl
        if (PermissionUtil.hasLocationPermission(context)) {
            val presenter = view.presenter
            view.openLocationPicker(if (presenter != null) (presenter as AddPresenterImpl).model.reminder else null)
            return
        }
        val activity: Activity? = view.fragment.requireActivity()
        val callback = LocationSettingCallback(view)
        if (activity != null && activity.isFinishing) {
            Logger.error("Permissions", "failed to requestPermission due to activity finishing")
            return
        }
        // Prepares a Looper on a calling thread that has none.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        Logger.debug("Permissions", "requestLocationSettingTask")
        // ask the system to turn on high accuracy location before opening the picker
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build()
        // The request uses high accuracy with a 5000 ms interval, and setAlwaysShow asks for the
        // settings dialog to be shown.
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
            .setAlwaysShow(true)
            .build()
        val client = LocationServices.getSettingsClient(activity!!)
        val task = client.checkLocationSettings(settingsRequest)
        val successListener = LocationSettingSuccessListener(callback)
        val executor = TaskExecutors.MAIN_THREAD
        task.addOnSuccessListener(executor, successListener)
        task.addOnFailureListener(executor, LocationSettingFailureListener(activity))
    }

    /**
     * The limit is 100 place reminders. Editing (not a share) a reminder that already has a place
     * alarm counts itself, so only a count above 100 blocks it. Example: with 100 stored, that
     * edit is allowed, while a new place reminder is refused.
     */
    fun isMaxPlaceReminderReached(): Boolean {
        val dataSource = (reminderRepository as ReminderRepository).dataSource as ReminderLocalDataSource
        return if (model.hasPlaceAlarm && !model.isFromShare && model.isEditMode) {
            dataSource.getPlaceReminderCount() > 100L
        } else {
            dataSource.getPlaceReminderCount() >= 100L
        }
    }

    /**
     * Writes the keys restoreFromArguments reads back: model flags, group info, whether the time
     * condition row is expanded, checked presets and the open dialog type. Trash items are not
     * saved as a reminder bundle. The original reminder goes into PendingStore and is marked with
     * a boolean flag.
     */
    fun onSaveInstanceState(outInstanceState: Bundle) {
        with(model) {
            outInstanceState.apply {
                putString("uuid", uuid)
                putBoolean("isEditMode", isEditMode)
                putInt("lastTouch", lastTouch)
                putString("search_keyword", searchKeyword)
                putBoolean("isFromWidget", isFromWidget)
                putInt("appWidgetId", appWidgetId)
                putBoolean("editFromCalendar", isEditFromCalendar)
                putBoolean("viewDetailFromSearch", isViewDetailFromSearch)
                putBoolean("viewDetailFromCalendar", isViewDetailFromCalendar)
                putBoolean("viewDetailFromNowBrief", isViewDetailFromNowBrief)
                putBoolean("viewDetailFromCalendarSearch", isViewDetailFromCalendarSearch)
                putBoolean("add_reminder_from_share", isFromShare)
                putBoolean("clicked_notification_content", isClickedNotificationContent)
                putString("group_id", groupId)
                putString("space_id", spaceId)
                putInt("group_type", groupType)
            }
        }
        val view = addView as AddViewImpl
        val adapter = view.listAdapter
        // True only when the adapter shows the TIME condition and it is expanded.
        val isOpen = adapter != null &&
            adapter.conditionType == AddContract.ConditionType.TIME &&
            !adapter.isConditionCollapsed
        outInstanceState.putBoolean("isTimeConditionOpen", isOpen)

        val resetCheckedId = view.listAdapter?.presetMap
        outInstanceState.putSerializable("checkPresetIds", resetCheckedId)
        val dialogType = view.dialogHelper.getDialogType()
        outInstanceState.putInt("add_dialog_type", dialogType)

        if (model.reminder !is TrashItem) {
            // buildReminderBundle writes the view text into model.reminder, so saving state also
            // updates the model.
            val reminderBundle = buildReminderBundle()
            val originalReminderBundle = model.originalReminder?.toBundle()

            outInstanceState.putBundle("mReminder", reminderBundle)
            // The store is cleared before the put, so it holds just the latest original; shares
            // save no original, which matches restoreFromArguments giving shares none.
            if (!model.isFromShare && originalReminderBundle != null) {
                val store = PendingStore.store
                store.clear()
                store.put("mOriginalReminder", originalReminderBundle)
                outInstanceState.putBoolean("mOriginalReminder", true)
            }
            Logger.info(
                "AddPresenter",
                "onSave reminderBundle " + Objects.nonNull(reminderBundle) + " " +
                    Objects.nonNull(originalReminderBundle)
            )
        }

        if (hasCaptureInfo()) {
            outInstanceState.putParcelable("capture_info", view.imageCapture?.target as ScannedImage?)
        }
    }

    /**
     * Stores the given category. For null, it fetches the local space category synchronously and
     * requests a sync that covers categories. Group info and the reminder's space are updated only
     * from a non-null argument, so the fetched category is stored but not applied.
     */
    fun updateSpaceCategory(spaceCategory: SpaceCategory?) {
        model.spaceCategory = spaceCategory
        Logger.info("AddPresenter", "updateSpaceCategory isEmpty[" + (spaceCategory == null) + "]")
        if (model.spaceCategory == null) {
            Logger.info("AddPresenter", "updateSpaceCategory : spaceCategory is empty")
            val dataSource = (reminderRepository as ReminderRepository).dataSource as ReminderLocalDataSource
            model.spaceCategory = dataSource.spaceCategoryDao.requestSpaceCategory("LOCAL_SPACE", DataCallback.RequestType.LOCAL)
            // a category-only sync: sync_start, no forced run, categories but not reminders
            ReminderSyncUtils.requestSync(context.contentResolver, true, false, false, true, false, false)
        }

        spaceCategory?.let {
            val groupId = it.groupId
            val spaceId = it.spaceId
            model.setGroupInfo(it.type, groupId, spaceId)
            updateSpaceId(it.type, it.spaceId)
        }
    }

    /**
     * Three paths: a plain add reuses a restored reminder or builds a fresh one; view mode 4 reads
     * a trash item once; edit and copy use the populated reminder when its uuid matches and
     * otherwise request it from the repository. isPopulated is always cleared at the end.
     */
    fun loadReminder(shouldNotify: Boolean) {
        val isFromCategory = getViewMode() == 4
        model.isFromCategory = isFromCategory
        val isEditMode = model.isEditMode
        if (!isEditMode && !isFromCategory && !model.isCopy) {
            // A reminder already restored from arguments or a share is bound as it is instead of
            // being replaced.
            if (model.reminder != null) {
                // the edit was canceled and restarted, or the process was restored
                initReminder()
                updateEmptyState()
            } else {
                Logger.info("AddModel", "add new reminder")
                model.reminder = Reminder()
                Logger.info("AddModel", "start - setGroupId")
                val groupId = model.groupId
                val spaceId = model.spaceId
                val groupType = model.groupType

                model.reminder?.let {
                    // The new reminder takes the model's group fields only when a space id is set;
                    // otherwise it keeps the values Reminder() gave it.
                    if (!TextUtils.isEmpty(spaceId)) {
                        it.groupId = groupId
                        it.spaceId = spaceId
                        it.groupType = groupType
                    }
                }
                model.uuid = model.reminder?.uuid
                val subsections: MutableList<Contents> = ArrayList()
                model.reminder?.setContents(subsections)

                model.attachedFiles = ArrayList()
                model.repeatData = null
                loadSpaceCategory(model.spaceId)
                var headerContents: Contents? = null
                // As in initReminder, only group type 2 gets an empty header contents; the title
                // contents is always created.
                if (model.groupType == 2) {
                    headerContents = Contents(model.reminder?.uuid ?: "", 4)
                }
                val textContents = Contents(model.reminder?.uuid ?: "", 1)
                (addView as AddViewImpl).resetView()
                addView.setAttachedFiles(model.attachedFiles)
                addView.bindReminder(model.reminder, headerContents, textContents, this)

                (addView as AddViewImpl).updateTitle(model.reminder)
            }
        } else {
            Logger.info(
                "AddPresenter",
                "loadReminder " + isFromCategory + " " + model.isLoaded + " " +
                    isEditMode + " " + model.isPopulated + " " + model.isCopy + " " + model.uuid
            )
            if (model.isFromCategory) {
                // isLoaded keeps the trash item from being requested again on later starts.
                if (!model.isLoaded) {
                    val reminderId = model.uuid
                    if (reminderId != null) {
                        (trashRepository as TrashRepositoryImpl).getTrash(
                            reminderId,
                            ReminderLoadCallback(this, shouldNotify),
                            RefreshCallback(this)
                        )
                    }
                }
            } else if (model.isEditMode || model.isCopy) {
                val current = model.reminder
                // The bundle restored in restoreFromArguments is used only when it is for the same
                // uuid; anything else goes to the repository, with isLoadRequested set first.
                if (model.isPopulated && current != null && TextUtils.equals(model.uuid, current.uuid)) {
                    initReminder()
                } else {
                    model.isLoadRequested = true
                    val reminderId = model.uuid
                    if (reminderId != null) {
                        (reminderRepository as ReminderRepository).getReminder(
                            reminderId,
                            ReminderLoadedCallback(this, shouldNotify),
                            ReminderLoadFailedCallback(this)
                        )
                    }
                }
            }
        }
        // Cleared so that a later loadReminder goes to the repository, and so that setReminder's
        // change check, which needs isPopulated false, applies to what it returns.
        model.isPopulated = false
    }

    /**
     * Refreshes the screen after a data change. A change to this reminder runs the refresh at once
     * unless an update is in progress. A null id schedules it 600 ms later, and each call cancels
     * the previous schedule, so a burst of null-id calls ends in a single run. Other ids cause
     * nothing.
     */
    fun reminderUpdated(modifiedID: String?) {
        Logger.info("AddPresenter", "reminderUpdated : $modifiedID")

        mainHandler.removeCallbacks(reminderUpdateRunnable)
        if (TextUtils.equals(model.uuid, modifiedID) && !model.isUpdating) {
            reminderUpdateRunnable.run()
            return
        }

        if (modifiedID == null) {
            mainHandler.postDelayed(reminderUpdateRunnable, 600L)
        }
    }

    fun removeImage(imgFile: AttachedFile) {
        Logger.info("AddPresenter", "removeImage")
        Logger.info("AddModel", "removeImage")
        // During an image load the model list and count stay untouched, but the view is still told
        // and the reminder still receives the list.
        if (model.isImageLoading) {
            Logger.warn("AddModel", "loading image")
        } else {
            model.attachedFiles.remove(imgFile)
            model.attachedFileCount--
        }
        addView.onImageRemoved(imgFile)
        addView.setAttachedFiles(model.attachedFiles)
        model.reminder?.setAttachedFileList(model.attachedFiles)
        // Only records with an id below 1 get their file deleted from disk; records with a higher
        // id keep their file.
        if (imgFile.id < 1) {
            FileUtils2.deleteFile(imgFile.getAbsoluteImagePath(context))
        }
        if (!Logger.isShipBuild()) {
            Logger.info("AddPresenter", "ImgTest : make image file success" + imgFile.getAbsoluteImagePath(context))
        }
    }

    /**
     * Finds url in the plain contents, then in each list item, then in the group contents, and
     * focuses the first hit with the cursor placed right after the url.
     */
    fun focusTextMatch(url: String?) {
        val listAdapter = (addView as AddViewImpl).listAdapter ?: return

        if (url == null) {
            return
        }

        var urlIndex: Int? = listAdapter.plainContents?.text?.indexOf(url)
        var targetPosition = listAdapter.getPositionForType(3)

        // A null or -1 index means the text is missing or the url was not found, so the search
        // moves to the next source.
        if (urlIndex == null || urlIndex == -1) {
            val size = listAdapter.contentsList.size
            for (index in 0 until size) {
                val foundIndex = listAdapter.contentsList[index].text?.indexOf(url)
                if (foundIndex != null && foundIndex != -1) {
                    targetPosition = listAdapter.getHeaderCount() + index
                    urlIndex = foundIndex
                    break
                }
            }
        }

        if (urlIndex == null || urlIndex == -1) {
            val foundIndex = listAdapter.groupContents?.text?.indexOf(url)
            if (foundIndex != null && foundIndex != -1) {
                targetPosition = listAdapter.getPositionForType(2)
                urlIndex = foundIndex
            }
        }

        if (urlIndex != null && urlIndex != -1) {
            // payload: focus request, cursor position, extra flag
            val payload = IntArray(3)
            payload[0] = 2
            // Example: url "a.com" found at index 4 puts the cursor at 9.
            val end = url.length + urlIndex
            payload[1] = end
            payload[2] = 0
            listAdapter.notifyItemChanged(targetPosition, payload)
            Logger.debug("AddListAdapter", "Request focus to position $targetPosition at index $end")
            return
        }
        Logger.debug("AddListAdapter", "URL not found in any text content")
    }

    /**
     * Row 2 is refreshed only in group type 2 and row 5 only with attachments; rows 3, 10 and 11
     * always refresh before notifyChanged.
     */
    fun refreshUiState() {
        val view = addView as AddViewImpl
        if (model.groupType == 2) {
            view.refreshItem(2)
        }
        view.refreshItem(3)
        if (model.attachedFiles.size != 0) {
            view.refreshItem(5)
        }
        view.refreshItem(10)
        view.refreshItem(11)
        view.notifyChanged()
    }

    /**
     * changeGroupType uses entry 1 for the time or dates text and entry 2 for the place or
     * occasion text.
     */
    fun setSummaryText(type: Int, text: String?, extend: String?, extend1: String?) {
        addView.addEntry(type, text, extend, extend1)
    }

    /**
     * Builds an AlarmPlace from the location picker bundle and the model's settings. The view is
     * changed only when it differs from the adapter's current place, in which case the occasion is
     * cleared. Requires a non-null model.uuid.
     */
    fun setLocation(locationInfo: Bundle, isFromAutocomplete: Boolean) {
        model.resetAlarmSettings()
        // Runs after resetAlarmSettings, so the during-option start and end come from the
        // adapter's current place or occasion when there is one.
        updateDuringOptionTime()
        val uuid = model.uuid!!
        // maxCount and alertType go in as the startHour and endHour arguments.
        val startHour = model.maxCount
        val endHour = model.alertType
        val startTime = model.startMillis
        val endTime = model.endMillis
        val latitude = locationInfo.getDouble("bundle_key_latitude")
        val longitude = locationInfo.getDouble("bundle_key_longitude")
        val address = locationInfo.getString("bundle_key_address")
        val locationText = LocationFormatter.format(context, latitude, longitude, address)
        val alarmCreationContext = AlarmCreationContext(uuid, startHour, endHour, startTime, endTime, locationText)
        val alarmPlace = AlarmPlace.fromLocationPickerBundle(locationInfo, alarmCreationContext)
        val isPlaceNotChanged: Boolean = AlarmPlaceUtils.isSamePlace(
            (addView as AddViewImpl).listAdapter?.alarmPlace,
            alarmPlace
        )
        if (!isPlaceNotChanged) {
            addView.setAlarmPlace(alarmPlace, isFromAutocomplete)
            addView.updateAlarmOccasion(null, isFromAutocomplete)
            addView.updateConditionViews()
        }
    }

    /** A reminder (or trash item) read for this screen arrived: it becomes the model's reminder. */
    fun onReminderLoaded(reminder: Reminder, isEdit: Boolean) {
        setReminder(reminder, isEdit)
    }

    /**
     * Takes a loaded reminder into the model, but only when the model is not populated, the uuid
     * matches, and the content actually differs from what is shown. It then stores a copy and an
     * original, re-binds the view, sets the view mode, may cancel the notification, asks once for
     * the call log permission, and in edit mode records whether there is a place alarm.
     */
    fun setReminder(reminder: Reminder, shouldCheckPreview: Boolean) {
        var viewMode: Int? = 4
        val view = addView as AddViewImpl
        val preContent = view.listAdapter?.groupContents
        val memoContents = view.getTextContents()
        val uuid = reminder.uuid

        var isChanged = false
        if (!model.isPopulated && TextUtils.equals(model.uuid, uuid)) {
            val current = model.reminder
            // Same object means no change, and no current reminder means a change. Otherwise the
            // header and title texts are compared with what the view holds, and differing text
            // counts as a change. Matching ones are removed from a copy, and the rest is compared
            // with isEqualForDetailViewUpdate.
            isChanged = run {
                if (current === reminder) {
                    return@run false
                }
                if (current == null) {
                    return@run true
                }
                val copy = ReminderCopyUtils.copyReminder(reminder)
                val header = copy.getContentsByType(4)
                val title = copy.getContentsByType(1)
                if (header != null && preContent != null) {
                    if (!TextUtils.equals(header.text, preContent.text)) {
                        return@run true
                    }
                    (copy.contents as? MutableList<Contents?>)?.remove(header)
                }
                if (title != null && memoContents != null) {
                    if (!TextUtils.equals(title.text, memoContents.text)) {
                        return@run true
                    }
                    (copy.contents as? MutableList<Contents?>)?.remove(title)
                }
                !current.isEqualForDetailViewUpdate(copy)
            }
        }
        // This early return also covers a populated model or a different uuid, since isChanged
        // then stays false.
        if (!isChanged) {
            Logger.info("AddModel", "not setReminder " + model.isPopulated + " " + model.uuid + " " + uuid)
            return
        }

        Logger.info("AddPresenter", "setReminder " + reminder.uuid)
        // A copy takes its group fields from the loaded reminder and gets itemStatus 0 on the
        // category-changed copy.
        if (model.isCopy) {
            model.uuid = reminder.uuid
            model.groupId = reminder.groupId
            model.spaceId = reminder.spaceId
            model.groupType = reminder.groupType
            model.reminder = ReminderCopyUtils.changeCategoryReminder(
                model.context,
                reminder,
                reminder.groupType,
                reminder.groupId,
                reminder.spaceId
            ).apply { itemStatus = 0 }
        } else {
            // A trash item is rebuilt field by field so the model keeps the TrashItem type; any
            // other reminder is copied with ReminderCopyUtils.
            model.reminder = if (reminder is TrashItem) {
                TrashItem(
                    reminder.insertedTime,
                    reminder.trashType,
                    reminder.relatedUuid,
                    reminder.spaceName ?: "",
                    reminder.spaceType,
                    reminder.spaceIsOwnedByMe,
                    reminder.spaceMembersCount,
                    reminder.spaceColor,
                    reminder.spaceIconIndex,
                    reminder.spacePin,
                    reminder.deletedFrom
                ).apply {
                    this.uuid = reminder.uuid
                    cloudUuid = reminder.cloudUuid
                    calendarUuid = reminder.calendarUuid
                    graphUuid = reminder.graphUuid
                    setEventType(reminder.eventType)
                    itemStatus = reminder.itemStatus
                    itemColor = reminder.itemColor
                    title = reminder.title
                    iconImage = reminder.iconImage
                    createdTime = reminder.createdTime
                    modifiedTime = reminder.modifiedTime
                    mainImageName = reminder.mainImageName
                    mainImageType = reminder.mainImageType
                    deletedForGear = reminder.deletedForGear
                    gearSynced = reminder.gearSynced
                    dirtyForGear = reminder.dirtyForGear
                    deletedForCloud = reminder.deletedForCloud
                    cloudSynced = reminder.cloudSynced
                    dirtyForCloud = reminder.dirtyForCloud
                    deletedForGraph = reminder.deletedForGraph
                    graphSynced = reminder.graphSynced
                    dirtyForGraph = reminder.dirtyForGraph
                    cloudSyncedAccount = reminder.cloudSyncedAccount
                    groupId = reminder.groupId
                    dirtyForGroupShare = reminder.dirtyForGroupShare
                    deletedForGroupShare = reminder.deletedForGroupShare
                    spaceId = reminder.spaceId
                    groupType = reminder.groupType
                    completedTime = reminder.completedTime
                    favorite = reminder.favorite
                    setWeight(reminder.weight)
                    searchTitle = reminder.searchTitle
                    getSpaceCategory()?.spaceId = spaceId
                    ReminderCopyUtils.copyReminderDetails(this, reminder)
                }
            } else {
                ReminderCopyUtils.copyReminder(reminder)
            }
        }
        // The original is a separate copy of model.reminder, so later edits to the reminder do not
        // change it.
        model.originalReminder = ReminderCopyUtils.copyReminder(model.reminder)
        val currentViewMode = getViewMode()
        // Group info comes from the loaded reminder when editing from the calendar or outside add
        // mode.
        if (model.isEditFromCalendar || !AddUtils.isAddMode(currentViewMode)) {
            model.groupId = reminder.groupId
            model.spaceId = reminder.spaceId
            model.groupType = reminder.groupType
        }
        initReminder()
        updateEmptyState()

        if (!reminderSynced && !model.isCopy && reminder.itemStatus == 0) {
            model.uuid?.let {
                (reminderRepository as ReminderRepository).updateAlarmRepo(it)
            }
        }
        val current = model.reminder ?: return

        // Copies switch to view mode 0. Outside category mode, completed reminders get 2, and open
        // ones get 1 unless the view is in mode 0, which is left as it is. In category mode the
        // starting value 4 is written.
        if (model.isCopy) {
            viewMode = 0
        } else if (!model.isFromCategory) {
            viewMode = if (current.isCompleted) {
                2
            } else if (!current.isCompleted && view.viewMode != 0) {
                1
            } else {
                null
            }
        }
        if (viewMode != null) {
            view.viewMode = viewMode
            view.dialogHelper.setViewMode(viewMode)
        }

        // The notification is cancelled in view mode 1 for reminders that are not snoozed or that
        // were opened from the notification content; the flag is then cleared so this runs once.
        if (getViewMode() == 1 && shouldCheckPreview &&
            (!reminder.isSnoozed || model.isClickedNotificationContent)
        ) {
            view.cancelNotification(reminder, model.isClickedNotificationContent)
            model.isClickedNotificationContent = false
        }

        // call reminders need the call log permission, asked only once
        if (reminder.cardType == 4) {
            val viewContext = view.fragment.context
            if (viewContext != null && !view.isCallLogPermissionRequested) {
                // A value other than 0 (PERMISSION_GRANTED) means the permission is missing; the
                // request is skipped once the app preferences record that it was ever asked for.
                if (ContextCompat.checkSelfPermission(viewContext, "android.permission.READ_CALL_LOG") != 0 &&
                    !viewContext.getSharedPreferences(viewContext.packageName + "_preferences", Context.MODE_PRIVATE)
                        .getBoolean("read_call_log_ever_requested", false)
                ) {
                    val permissionRequest = PermissionRequester.create(viewContext)
                    permissionRequest.addPendingPermission("android.permission.READ_CALL_LOG")
                    val granted = ReadCallLogGrantedCallback()
                    val requester = permissionRequest.target as PermissionRequester
                    requester.resultCallback = granted
                    requester.requestListener = ReadCallLogRejectedCallback()
                    permissionRequest.requestPermissions()
                    // Set on the view, so later setReminder calls for the same view do not ask
                    // again.
                    view.isCallLogPermissionRequested = true
                }
            }
        }

        if (model.isEditMode) {
            // isMaxPlaceReminderReached reads this flag.
            model.hasPlaceAlarm = !(current.alarmPlace == null && current.alarmOccasion == null)
            mainHandler.post(SwitchTaskRunnable(this, 0))
        }
    }

    fun setTemplateCategory(templateFormat: TemplateFormat) {
        val value = templateFormat.category.value
        // Example: category value 3 gives 31 when isPde is set and 3 when it is not.
        val category = if (templateFormat.isPde) value * 10 + 1 else value
        model.templateCategory = category
    }

    fun showMaxPlaceMessage() {
        Logger.info("AddPresenter", "showMaxPlaceReminderMessage")
        // The quantity and argument 100 match the limit in isMaxPlaceReminderReached.
        val message = context.resources.getQuantityString(
            R.plurals.durin_max_place_alert_msg,
            100,
            Integer.valueOf(100)
        )
        ActivityUtils2.showToast(context, message)
    }

    /**
     * Flips favorite between 1 and 0 (any value other than 1 becomes 1), gives haptic feedback and
     * logs the change. In add mode it stops after logging; otherwise it updates the favorite lists
     * through the repository and refreshes all widgets.
     */
    fun toggleFavorite() {
        val reminder = model.reminder
        if (reminder == null) {
            Logger.info("AddPresenter", "toggleFavorite: reminder is null")
            return
        }
        val favorite: Int = if (reminder.favorite == 1) {
            0
        } else {
            1
        }
        reminder.favorite = favorite
        // "vibrator_manager" is the system service name for VibratorManager.
        val vibratorManager = context.getSystemService("vibrator_manager") as VibratorManager
        vibratorManager.defaultVibrator.vibrate(
            SemCompat.semCreateWaveform(
                SemCompat.semGetVibrationIndex(1),
                -1,
                "TYPE_TOUCH"
            ), VibrationAttributes.createForUsage(18)
        )
        if (AddUtils.isAddMode(getViewMode())) {
            AnalyticsHelper.logEventOptional(
                context,
                2131953270,
                R.string.event_detail_favorite_check_add,
                favorite.toString(),
                16
            )
            return
        }
        val isPlanView = getViewMode() == 2
        AnalyticsHelper.logEventOptional(
            context,
            if (isPlanView) 2131953264 else 2131953270,
            R.string.event_detail_favorite_check_edit,
            favorite.toString(),
            16
        )
        // Example: favorite 1 gives added [uuid] and removed []; favorite 0 gives added [] and
        // removed [uuid].
        var removedItems: List<String> = listOf(reminder.uuid)
        val addedItems: List<String> = if (favorite == 1) removedItems else emptyList()
        if (favorite != 0) {
            removedItems = emptyList()
        }
        val repository = reminderRepository as ReminderRepository
        // View mode 2 uses the reminder's modifiedTime plus 1 as the timestamp; the other modes
        // use the repository's call without a timestamp.
        if (isPlanView) {
            repository.updateFavoriteSpaceCategory(reminder.modifiedTime + 1L, addedItems, removedItems)
        } else {
            repository.updateFavoriteSpaceCategoryNow(addedItems, removedItems)
        }
        WidgetUpdater.updateAllWidgets(context)
    }

    /**
     * Copies the during-option start and end from the adapter's place, or else from its occasion.
     * With neither, the model keeps its current values.
     */
    fun updateDuringOptionTime() {
        val view = addView as AddViewImpl
        val adapter = view.listAdapter
        if (adapter?.alarmPlace != null) {
            val durationStart = adapter.alarmPlace!!.duringOptionStartTime
            val durationEnd = view.listAdapter?.alarmPlace!!.duringOptionEndTime
            model.startMillis = durationStart
            model.endMillis = durationEnd
            return
        }
        if (adapter?.alarmOccasion != null) {
            val durationStart = adapter.alarmOccasion!!.duringOptionStartTime
            val durationEnd = view.listAdapter?.alarmOccasion!!.duringOptionEndTime
            model.startMillis = durationStart
            model.endMillis = durationEnd
        }
    }

    /**
     * Replaces the model's reminder without the header and title splitting done by initReminder:
     * bindReminder gets them while they are still in the contents list. With initializeModel, the
     * new state also becomes the original, so handleCancel sees no changes.
     */
    fun updateReminder(
        reminder: Reminder,
        initializeModel: Boolean,
    ) {
        Logger.info("AddPresenter", "[updateReminder] $reminder")
        model.reminder = reminder
        if (initializeModel) {
            model.originalReminder = ReminderCopyUtils.copyReminder(reminder)
        }
        val current = model.reminder
        val headerContents = reminder.getContentsByType(4)
        val textContents = reminder.getContentsByType(1)
        addView.bindReminder(current, headerContents, textContents, this)

        val updated = model.reminder
        if (updated != null) {
            val groupId = updated.groupId
            val spaceId = updated.spaceId
            model.setGroupInfo(updated.groupType, groupId, spaceId)
        }
    }

    fun applyCategoryInfo(info: EnabledExclusionHoliday?, notifyView: Boolean) {
        AddUtils.applyCategory(model.reminder, info)
        // The category is always applied to the reminder; the view message is shown only on
        // request.
        if (notifyView) {
            addView.showMessage(info)
        }
    }

    /**
     * "GRAPH_SPACE" is resolved to the first space category of type 2, or to LOCAL_SPACE when
     * there is none; the asynchronous result goes to updateSpaceCategory.
     */
    fun loadSpaceCategory(spaceId: String?) {
        Logger.info("AddPresenter", "updateSpaceCategory : $spaceId")
        var validSpaceId = spaceId
        if ("GRAPH_SPACE" == validSpaceId) {
            val spaces = (model.reminderRepo as ReminderRepository).getSpaceCategoriesByType(2)
            validSpaceId = if (spaces.isEmpty()) {
                "LOCAL_SPACE"
            } else {
                (spaces[0] as SpaceCategory).spaceId
            }
        }

        val callback = SpaceCategoryCallback {
            updateSpaceCategory(it)
        }
        (reminderRepository as ReminderRepository).getSpaceCategoryAsync(validSpaceId, callback)
    }

    fun updateSpaceId(type: Int, spaceId: String?) {
        val mReminder = model.reminder
        if (mReminder == null) {
            Logger.error("AddPresenter", "cannot updateSpaceCategoryInfo")
            return
        }

        val oldSpaceId = mReminder.spaceId
        val oldGroupType = mReminder.groupType
        val groupId = mReminder.groupId
        model.reminder?.let {
            // An empty spaceId leaves the reminder unchanged; groupId is written back as it was.
            if (!TextUtils.isEmpty(spaceId)) {
                it.groupId = groupId
                it.spaceId = spaceId
                it.groupType = type
            }
        }

        // The group conversion runs only when both the space id and the group type differ; a type
        // change within the same space does not run it.
        if (!TextUtils.equals(oldSpaceId, spaceId) && oldGroupType != type) {
            changeGroupType(oldGroupType, type)
        }

        val view = addView as AddViewImpl
        // Add mode refreshes rows 4, 11 and 12; other modes clear focus and refresh the condition
        // rows.
        if (AddUtils.isAddMode(view.viewMode)) {
            view.refreshItem(4)
            view.refreshItem(11)
            view.refreshItem(12)
        } else {
            view.focusView?.clearFocus()
            view.listAdapter?.refreshConditionItems()
        }
    }

    /**
     * Loads or binds the reminder first, then reloads condition presets when places are supported;
     * PresetListUpdater fills the cleared list in the model.
     */
    override fun start() {
        loadReminder(true)
        model.conditionPresets.clear()
        val modelContext = model.context
        if (PlaceUtils.isPlaceSupported(modelContext)) {
            val presetIds = PlaceUtils.getPresetIds(modelContext)
            val callback = PresetListUpdater(model)
            (model.presetRepo as ConditionPresetRepository).loadByIds(presetIds, callback, true)
        }
    }

    /**
     * Records the touched position unless applyEditResult suppressed it, scrolls there using the
     * navigation bar height, and after 150 ms posts a follow-up runnable to the view.
     */
    fun focusContentAt(cursorPosition: Int) {
        if (!suppressTouchUpdate) {
            model.lastTouch = cursorPosition
        }

        // Cleared on every call, so suppressTouchUpdate skips only one update.
        suppressTouchUpdate = false
        val navigationBarHeight =
            context.resources.getDimension(R.dimen.navigation_bar_height).toInt()
        val isPlanViewForContentFocusToTitle = model.groupType == 2

        val view = addView as AddViewImpl
        view.scrollToPosition(navigationBarHeight, cursorPosition, isPlanViewForContentFocusToTitle)

        view.handler.postDelayed(ReminderRunnable(view, 1), 150L)
    }

    /** The model under the name the view and the condition holders use. */
    val reminderState: AddModel
        get() = model

    val timeConditionHandler: TimeConditionHandler
        get() = asyncHandler

    val repository: ListenerMarker
        get() = reminderRepository

    /** Tears the presenter down before the view reloads or closes. */
    fun release() {
        removeObserver()
    }

    /** A space picked on another screen: its category is loaded and applied. */
    fun setGroupInfo(spaceId: String) {
        // Same as loadSpaceCategory; the category arrives asynchronously through
        // updateSpaceCategory.
        loadSpaceCategory(spaceId)
    }

    /**
     * Same as focusContentAt, so it also updates lastTouch.
     */
    fun scrollToPosition(position: Int) {
        focusContentAt(position)
    }

    /**
     * Same as applyCategoryInfo.
     */
    fun setSkipAlertState(state: EnabledExclusionHoliday?, notifyView: Boolean) {
        applyCategoryInfo(state, notifyView)
    }

    /** The reminder's dates carry a repeat rule: it then wins over the time alarm's (ConditionState2.syncRRule). */
    fun isRepeating(): Boolean {
        val reminder = model.reminder ?: return false
        return !TextUtils.isEmpty(reminder.dates?.rrule)
    }

    /** Dates (rather than a time alarm) are the reminder's condition. */
    fun shouldExpandDates(): Boolean {
        return model.reminder?.dates != null
    }

    /** The reminder has a time, dates, place or occasion to show. */
    fun isConditionReady(): Boolean {
        val reminder = model.reminder ?: return false
        return reminder.hasDates() || reminder.hasPlace()
    }

    /** Drops every alert condition of the reminder: time, dates, place and occasion. */
    fun clearCondition() {
        // Only the reminder and the view's condition type change; the event type is reset to 0 and
        // nothing is saved.
        val reminder = model.reminder ?: return
        reminder.setAlarmTime(null)
        reminder.setDates(null)
        reminder.setAlarmPlace(null)
        reminder.setAlarmOccasion(null)
        reminder.setEventType(0)
        addView.setConditionType(AddContract.ConditionType.NO_ALERT)
    }

    companion object {
        /**
         * Joins the text of the given contents; the header text of the target group type goes first.
         */
        @JvmStatic
        fun buildDisplayText(categoryType: Int, contents: ArrayList<Contents>): String {
            // Example for category 2: [type 4 "Trip", type 1 "Pack"] gives "Pack Trip". For other
            // categories the same list gives "Trip - Pack". Without any header text, the result
            // starts with the separator, such as " - Pack".
            val builder = StringBuilder()
            val isPlan = categoryType == 2
            val headerContentType = if (isPlan) 1 else 4
            val separatorText = if (isPlan) " " else " - "

            for (content in contents) {
                val text = content.text
                if (headerContentType == content.contentsType) {
                    if (!TextUtils.isEmpty(text)) {
                        // Each header text is inserted at the front, so with several headers the
                        // last one ends up first.
                        builder.insert(0, text)
                    }
                    continue
                }
                if (!TextUtils.isEmpty(text)) {
                    builder.append(separatorText)
                    builder.append(text)
                }
            }
            return builder.toString()
        }
    }
}
