/*
 * ShareSaveCallback continues the share flow once the repository has saved the reminder. It queues
 * the parse result's warning for SAVE_WITH_TOAST, logs the save when a source type exists, and
 * writes the saved uuid back into the sharing intent. When the parse result has a helper, up to 8
 * non-video URIs go to LoadImageService while the fragment waits for the loading broadcast;
 * otherwise the fragment is asked to finish.
 */
package app.share

import android.content.Intent
import android.net.Uri
import app.log2.AppLogger
import logutil.LogHelper
import app.analytics.ReminderToaster
import moneta.parcel.ErrorLogger
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.parser.ShareIntentParser.ShareMode
import com.samsung.android.app.reminder.ui.share.LoadImageService
import java.util.ArrayList

/**
 * The presenter must be a SharePresenter, or onReminder throws ClassCastException.
 */
class ShareSaveCallback(private val presenter: Any) : ReminderCallback {
    override fun onReminder(reminder: Reminder) {
        val presenter2 = presenter as SharePresenter
        ErrorLogger.logMessage("shared data is saved ", reminder.uuid, "SharePresenter")
        val parseResult = presenter2.shareParseResult
        // The warning is queued before any finish request below, so the handler shows it first.
        if ((if (parseResult != null) parseResult.shareMode else null) == ShareMode.SAVE_WITH_TOAST) {
            val currentResult = presenter2.shareParseResult
            presenter2.fragment.showToastMessage(if (currentResult != null) currentResult.warningMessage else null)
        }
        val labelResult = presenter2.shareParseResult
        val customWhatMakeReminderValue = if (labelResult != null) labelResult.sourceType else null
        // The save is logged only when the parse result gives a source type; otherwise only a
        // warning is written.
        if (customWhatMakeReminderValue != null) {
            val savedReminder = presenter2.reminder
            ReminderToaster.logSave(
                R.string.toast_triggers_has_been_saved_in_the_reminders_space, savedReminder, null, true, null,
                false, false, 0, customWhatMakeReminderValue, savedReminder
            )
        } else {
            AppLogger.logWarn("SharePresenter", "SALog: whatMakeReminderValue is null")
        }
        val uuid = reminder.uuid
        // Once the uuid is in the intent, a later start call finds it and finishes without saving
        // again, unless EditConfirm is set.
        presenter2.sharingIntent.putExtra("uuid", uuid)
        val parseResult2 = presenter2.shareParseResult
        val helper = if (parseResult2 != null) parseResult2.helper else null
        if (helper != null) {
            // Waiting starts before the count check, so an empty list undoes the registration
            // straight away.
            presenter2.fragment.setNeedToWait()
            val context = presenter2.context
            val list: List<Uri>? = helper.contentsList.toList()
            val count = CollectionUtils.sizeOrZero(list)
            LogHelper.logInt(count, "loadImage ", "ShareUtils")
            // With no images to load the fragment stops waiting and is asked to finish right away.
            if (count == 0) {
                presenter2.fragment.unregisterLoadImageReceiver()
                presenter2.fragment.requestFinish()
                return
            }
            // at most 8 images are handed to the loading service
            val uris: List<Uri> = if (list != null) {
                val filtered = ArrayList<Uri>()
                // Videos are skipped and do not count toward the limit; for example, 3 videos
                // followed by 10 images yields the first 8 images.
                for (uri in list) {
                    if (ImageUtils.isVideoUri(context, uri)) {
                        continue
                    }
                    filtered.add(uri)
                    if (filtered.size == 8) {
                        break
                    }
                }
                filtered
            } else {
                emptyList()
            }
            // The thumbnail extras are set to null explicitly.
            val intent = Intent().putExtra("uuid", uuid)
                .putParcelableArrayListExtra("imageUris", ArrayList<Uri>(uris))
                .putExtra("thumbPath", null as String?).putExtra("thumbFileName", null as String?)
            // JobIntentService keeps one enqueuer per component, even when saves complete at the
            // same time.
            LoadImageService.enqueueWork(context, intent)
            return
        }
        // Without a helper there are no images to load, so the finish is requested now.
        presenter2.fragment.requestFinish()
    }
}
