/*
 * Applies a chosen autocomplete item to the reminder being edited, through a text view holder held
 * weakly in HolderWeakRef. IN_SUGGESTION items are ignored, and other non-REMINDER types pass
 * their extras to the holder's handleEntityBundle. REMINDER items carry a bundled reminder, which
 * is copied, moved into the group of the presenter's current reminder, and pushed field by field
 * into the presenter, its async handler and the add view. Both non-ignored paths first flag the
 * extras with from_auto_completed_selected. If the holder has already been collected, only the
 * debug log runs.
 */
package app.autocomplete

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import ui.addreminder.AddReminderView
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.detail.add.viewholders.HolderWeakRef
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderTextViewHolder
import com.samsung.android.libcalendar.libautocomplete.`AutoCompleteItem$Type` as Type
import app.analytics.SamsungAnalyticsHelper
import app.log2.AppLogger
import app.misc2.TemplateItem
import java.util.function.Consumer

class AutoCompleteSelectionHandler(val item: AutoCompleteItem) : Consumer<HolderWeakRef> {

    override fun accept(holderRef: HolderWeakRef) {
        val holder = holderRef.ref.get() as ReminderTextViewHolder?
        AppLogger.logDebug(TAG, "[onAutoCompleteSelected] $item ${holder != null}")
        if (holder != null) {
            // pendingSelection is reset before the type check, so an IN_SUGGESTION selection also
            // clears it.
            holder.pendingSelection = 0
            val itemExtras = item.extras
            val type = item.type
            if (type != Type.IN_SUGGESTION) {
                itemExtras.putBoolean("from_auto_completed_selected", true)
                when(type) {
                    Type.REMINDER -> {
                        val reminderBundle = itemExtras.getBundle("extra_bundle_reminder")
                        // A REMINDER item without its bundle stops here, after pendingSelection is
                        // reset and the selection flag is set in extras.
                        if (reminderBundle == null) {
                            AppLogger.logError(TAG, "handleHistoryAndTemplateData : reminderBundle is null")
                            return
                        }
                        val reminder = Reminder().apply { fromBundle(reminderBundle) }
                        val templateType = itemExtras.getInt("extra_template_type")
                        val templateFormat = TemplateFormat.fromId(itemExtras.getInt("extra_template_format"))
                        val presenter = holder.presenter as AddPresenterImpl
                        val addView = presenter.addView as AddReminderView
                        val addViewImpl = addView as AddViewImpl
                        // All later edits go to this copy; the untouched reminder is used only at
                        // the end to update the last query. The second argument is true only for
                        // template type 1.
                        val copyReminder = ReminderCopyUtils.copyReminderWithContentsFiltered(reminder, templateType == 1)
                        // The group type is captured before the current reminder's values
                        // overwrite it, because AddUtils.buildContents below needs the copy's own
                        // original value.
                        val originGroupType = copyReminder.groupType

                        if (templateType == 1) {
                            // For template type 1 the title is whatever the user has already
                            // typed, not the template's title; it is null when the view has no
                            // contents.
                            copyReminder.title = addViewImpl.getContents()?.text
                            presenter.setTemplateCategory(templateFormat)
                        }
                        // groupType set back to trunk reminder
                        val separateTrunk = presenter.model.reminder
                        // When the presenter already holds a reminder, the copy takes its groupId,
                        // spaceId and groupType, so applying the item keeps the reminder in its
                        // current group and space.
                        if(separateTrunk != null) {
                            copyReminder.groupId = separateTrunk.groupId
                            copyReminder.spaceId = separateTrunk.spaceId
                            copyReminder.groupType = separateTrunk.groupType
                            // In group type 2, contents of type 5 become type 2; for example,
                            // contents typed [5, 1, 5] become [2, 1, 2].
                            if(separateTrunk.groupType == 2) {
                                val contents = copyReminder.contents
                                contents
                                    ?.filter { content ->
                                        content.contentsType == 5
                                    }
                                    ?.forEach { content ->
                                        content.contentsType = 2
                                    }
                            }
                        }
                        val item = TemplateItem(
                            templateType,
                            1,
                            templateFormat,
                            copyReminder
                        )
                        val contents: Contents?
                        presenter.applyEditResult(item)
                        presenter.updateReminder(copyReminder, false)
                        addViewImpl.setProgressVisible(true)
                        presenter.setTemplateCategory(templateFormat)
                        val asyncHandler = presenter.asyncHandler

                        val newAlarmTime = copyReminder.alarmTime
                        // The alarm time reaches both the view and the async handler's current
                        // reminder. If the dates below also carry an rrule, setRepeatRule runs
                        // again after this one, so the dates' rule is the one applied last.
                        if (newAlarmTime != null) {
                            asyncHandler.addView.setAlarmTime(newAlarmTime)
                            val state = asyncHandler.reminderState
                            val curReminder = state.reminder
                            curReminder?.alarmTime = newAlarmTime
                            val rRule = newAlarmTime.rrule
                            if (rRule != null) {
                                asyncHandler.setRepeatRule(rRule)
                            }
                        }

                        val arrival = copyReminder.alarmPlace
                        if (arrival != null) {
                            // The place update goes through the AddReminderView interface, not
                            // through the async handler like alarm time and dates.
                            addView.updateAlarmPlace(arrival)
                        }

                        val newDates = copyReminder.dates
                        if (newDates != null) {
                            asyncHandler.addView.setDates(newDates)
                            val curReminder = asyncHandler.reminderState.reminder
                            curReminder?.dates = newDates
                            val rRule = newDates.rrule
                            if (rRule != null) {
                                asyncHandler.setRepeatRule(rRule)
                            }
                        }

                        val title = copyReminder.title
                        // Contents are rebuilt only when the copy has a title. In group type 2
                        // (after the overwrite above) the built contents go first, paired with a
                        // new Contents of type 1 for the copy's uuid; otherwise only the second
                        // argument is set.
                        if (title != null) {
                            contents = AddUtils.buildContents(
                                TemplateItem(templateType, 1, templateFormat, copyReminder, 0L, null),
                                originGroupType
                            )
                            if (copyReminder.groupType == 2) {
                                addViewImpl.setContents(
                                    contents,
                                    Contents(copyReminder.uuid, 1)
                                )
                            } else {
                                addViewImpl.setContents(null, contents)
                            }
                        }

                        // Only a favorite value of exactly 1 triggers the view callback's
                        // onLoadingFailed.
                        if (copyReminder.favorite == 1) {
                            addViewImpl.viewCallback.onLoadingFailed()
                        }

                        // Analytics value: template type 1 gives "2", or "3" when the format
                        // isPde; any other template type gives "1".
                        var stringInteger: String
                        if (templateType == 1) {
                            stringInteger = "2"
                            if (templateFormat.isPde) {
                                stringInteger = "3"
                            }
                        } else {
                            stringInteger = "1"
                        }

                        SamsungAnalyticsHelper.logEventOptional(
                            presenter.context,
                            R.string.event_smartsuggestion_move_to_detailed_screen,
                            R.string.screenID_AddSheet,
                            stringInteger,
                            16
                        )
                        // Template type 2 marks a search selection and uses searchTitle; any other
                        // type uses title. A null title or a missing suggestionController throws
                        // at the !!.
                        when(templateType) {
                            2 -> {
                                holder.searchSelected = true
                                holder.suggestionController!!
                                    .updateLastQuery(reminder.searchTitle!!)
                            }
                            else -> {
                                holder.suggestionController!!
                                    .updateLastQuery(reminder.title!!)
                            }
                        }
                        return
                    }
                    else -> {
                        // Every other non-suggestion type is handled by the holder from the item's
                        // extras alone.
                        holder.handleEntityBundle(itemExtras)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "TextViewHolder"
    }
}
