/*
 * SharePresenter turns the sharing intent into a saved Reminder and tells ShareFragment when to
 * finish. start works out saveNeeded from the default storage group type and the intent's extras,
 * then either finishes at once, opens ShareDialogFragment or calls proceedSaveReminder.
 * proceedSaveReminder applies storage defaults and builds shareParseResult. It then fetches an
 * existing reminder by uuid, composes a new one, or, in LAUNCH_ADD mode, hands the intent to the
 * host and waits or finishes. composeAndSaveInternal applies the parse result and saves through
 * the repository, and ShareSaveCallback continues from there.
 */
package app.share

import android.content.Context
import android.content.Intent
import sharing.ReminderContentsHelper
import app.lifecycle.Startable
import app.log2.ActivityUtils2
import app.log2.AppLogger
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper
import reminder.share.BaseShareIntentParser
import app.parser.ShareParseResultFactory
import app.alarm.ReminderUtils2
import moneta.parcel.ErrorLogger
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import repository.ReminderRepository
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.parser.ShareIntentParser.ShareMode
import java.util.Optional

class SharePresenter(val context: Context, val reminderRepo: ReminderRepository, val fragment: ShareFragment, val sharingIntent: Intent) : Startable {
    /**
     * The given reminder replaces this.reminder, so it is the one the parse result updates and the
     * one that is saved.
     */
    fun composeAndSaveInternal(reminder: Reminder) {
        AppLogger.logInfo("SharePresenter", "composeAndSaveInternal")
        this.reminder = reminder
        val result = this.shareParseResult
        if (result != null) {
            result.applyToReminder(reminder)
        }
        AppLogger.logInfo("SharePresenter", "saveReminderInternal")
        val contents = this.reminder.contents
        val context = this.context
        // hasContent becomes true at the first content whose trimmed text is non-empty; null
        // contents, an empty list or only blank texts such as "  " leave it false.
        var hasContent = false
        if (contents != null) {
            for (content in contents) {
                val text = content.text
                val s = if (text != null) text.trim() else null
                if (s != null && !s.isEmpty()) {
                    hasContent = true
                    break
                }
            }
        }
        // With nothing to save, snackbar_cant_save is shown as a toast and the fragment is asked
        // to finish without saving.
        if (!hasContent) {
            val str = context.getString(R.string.snackbar_cant_save)
            val fragment = this.fragment
            val context2 = fragment.getContext()
            if (context2 != null) {
                ActivityUtils2.showToastMessage(context2.applicationContext, str)
            } else {
                ErrorLogger.logError("cannot show finishWithError ", str, "ShareFragment")
            }
            fragment.requestFinish()
            return
        }
        // The flow continues in ShareSaveCallback.onReminder once the repository delivers the
        // saved reminder.
        this.reminderRepo.addReminder(context, this.reminder, ShareSaveCallback(this), null)
    }

    fun proceedSaveReminder(saveNeeded: Boolean) {
        ListBuilderHelper.logFlag("proceedSaveReminder ", "SharePresenter", saveNeeded)
        this.saveNeeded = saveNeeded
        val context = this.context
        val intent = this.sharingIntent
        // Storage defaults apply unless the intent is a location or vision add, or saveNeeded is
        // true and the default group type is 2; for example, saveNeeded false with type 2 still
        // gets the defaults ("LOCAL_SPACE" and 0 when unset).
        if (!intent.getBooleanExtra("com.samsung.android.app.reminder.action.addLocationReminder", false) && !intent.getBooleanExtra("com.samsung.android.app.reminder.action.addVisionReminder", false) && (!this.saveNeeded || 2 != ReminderUtils2.getDefaultStorageGroupType(context))) {
            this.reminder.groupId = ReminderUtils2.getDefaultStorageGroupId(context)
            this.reminder.spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
            this.reminder.groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
        }
        // The parse uses the reminder's current uuid, which onCreateView may have restored.
        val result = ShareParseResultFactory.create(context, intent, this.reminder.uuid)
        this.shareParseResult = result
        // Every mode other than LAUNCH_ADD is parsed and saved here; LAUNCH_ADD falls through and
        // hands the intent to the add screen.
        if (result.shareMode != ShareMode.LAUNCH_ADD) {
            AppLogger.logInfo("SharePresenter", "parseIntent : toast type")
            result.parse()
            // Graph text is applied only when neither saving nor saving in the calendar is
            // requested.
            if (!this.saveNeeded && !intent.getBooleanExtra("save_in_calendar", false)) {
                result.applyGraphText()
            }
            val uuid = intent.getStringExtra("uuid")
            ErrorLogger.logMessage("composeAndSave ", uuid, "SharePresenter")
            // A uuid in the intent means an existing reminder is fetched first;
            // ShareRequestCallback handles the result and ShareTimeoutCallback is given the same
            // uuid.
            if (uuid != null) {
                this.reminderRepo.getReminder(uuid, ShareRequestCallback(this), ShareTimeoutCallback(uuid))
            } else {
                composeAndSaveInternal(this.reminder)
            }
            return
        }
        // The reminder's uuid goes into the intent before the host receives it.
        intent.putExtra("uuid", this.reminder.uuid)
        val hasImage = !ReminderContentsHelper.collectSharedContents(context, intent, false).isEmpty()
        ListBuilderHelper.logFlag("hasImage ", "SharePresenter", hasImage)
        val fragment = this.fragment
        Optional.ofNullable(fragment.hostCallback).ifPresent(ShareLaunchConsumer(fragment, intent))
        // With shared images, the finish waits for the image-loading broadcast; otherwise the
        // finish is requested now.
        if (hasImage) {
            fragment.setNeedToWait()
            return
        }
        fragment.requestFinish()
    }

    fun setUuid(uuid: String) {
        // An empty uuid is ignored, which matches the "" default in onCreateView.
        if (!uuid.isEmpty()) {
            this.reminder.uuid = uuid
        }
    }

    override fun start() {
        // An intent carrying a uuid without EditConfirm ends the share right away with nothing
        // saved.
        val noAdd = this.sharingIntent.getStringExtra("uuid") != null && !this.sharingIntent.getBooleanExtra("EditConfirm", false)
        ListBuilderHelper.logFlag("start ", "SharePresenter", noAdd)
        if (noAdd) {
            this.fragment.requestFinish()
            return
        }
        val context = this.context
        val intent = this.sharingIntent
        // saveNeeded is false only when the default group type is 2 and the intent is neither a
        // location nor a vision add; for example, type 2 with a location add gives true.
        this.saveNeeded = !(2 == ReminderUtils2.getDefaultStorageGroupType(context) && !intent.getBooleanExtra("com.samsung.android.app.reminder.action.addLocationReminder", false) && !intent.getBooleanExtra("com.samsung.android.app.reminder.action.addVisionReminder", false))
        if (!this.saveNeeded) {
            // For an image share that is not being saved, a subject or title, non-empty text or
            // type "message" opens dialog mode 2; a bare image switches to saving, and mode 1 is
            // shown only the first time.
            if (intent.hasExtra("android.intent.extra.STREAM") || intent.hasExtra("msg_image")) {
                if (intent.hasExtra("android.intent.extra.SUBJECT") || intent.hasExtra("android.intent.extra.TITLE")) {
                    ShareDialogFragment.show(this.fragment.getParentFragmentManager(), 2)
                    return
                }
                val text = intent.getStringExtra("android.intent.extra.TEXT")
                if (intent.hasExtra("android.intent.extra.TEXT") && text != null && !text.isEmpty()) {
                    ShareDialogFragment.show(this.fragment.getParentFragmentManager(), 2)
                    return
                }
                if ("message" == intent.getStringExtra("type")) {
                    ShareDialogFragment.show(this.fragment.getParentFragmentManager(), 2)
                    return
                }
                this.saveNeeded = true
                // The flag is written on the first bare-image share, so later ones skip the dialog
                // and go straight to proceedSaveReminder.
                val alreadyShown = context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE).getBoolean("shown_image_saved_to_reminder", false)
                if (!alreadyShown) {
                    PreferenceUtils.putBoolean2(context, "shown_image_saved_to_reminder", true)
                }
                if (!alreadyShown) {
                    ShareDialogFragment.show(this.fragment.getParentFragmentManager(), 1)
                    return
                }
            }
        }
        // Every path that has not returned early ends here, possibly with saveNeeded switched to
        // true above.
        proceedSaveReminder(this.saveNeeded)
    }

    @JvmField
    var reminder: Reminder = Reminder()

    /** Group type of the reminder being shared (the default storage's, set in proceedSaveReminder); the add screen opens in it. */
    val groupType: Int
        get() = reminder.groupType

    var saveNeeded = false

    /**
     * shareParseResult is null until proceedSaveReminder runs, so each reader null-checks it.
     */
    var shareParseResult: BaseShareIntentParser? = null
}
