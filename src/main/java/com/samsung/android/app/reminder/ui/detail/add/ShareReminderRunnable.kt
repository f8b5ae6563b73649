/*
 * Builds and launches a share chooser for the presenter's current reminder. Text contents are
 * sorted by type into a title, a place, a time, and ordered checklist and text lines, which are
 * joined into a subject string. A reminder with attached files becomes an image share with one or
 * more streams and clip data. A text-only reminder hands the intent and text to ShareTextRunnable
 * on the UI thread. After either path, the reminder's alarm time, alarm place and dates are added
 * as named attachments. Everything is then packed into an enhanced-share bundle with a preview and
 * sender info, and the chooser starts with the app's own ShareActivity excluded.
 */
package com.samsung.android.app.reminder.ui.detail.add

import app.analytics.SamsungAnalyticsHelper
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.samsung.android.app.reminder.base.utils.PopOverPosition
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.model.type.Contents
import app.share.attachments.AttachmentCollector
import app.log2.Logger2 as AppLog
import share.ShareDataUtils
import share.ShareTextRunnable
import app.log2.Logger2

class ShareReminderRunnable(@JvmField val owner: AddPresenterImpl) : Runnable {
    override fun run() {
        val model = owner.model
        // Returns without sharing when the model holds no reminder.
        val reminder = model.reminder ?: return
        val list = owner.collectTextContents()
        // Appends the reminder's own contents to the collected list, so the loop and the later
        // share-text builders see both.
        reminder.contents?.let { list.addAll(it) }
        val addView = owner.addView as AddViewImpl
        val attachedFileList = reminder.attachedFileList
        val requireActivity = addView.fragment.requireActivity()

        // get text from title and content
        val shareDataIntent = Intent()
        // Stays empty in the image path until textForNavi is appended, so EXTRA_TEXT there equals
        // textForNavi. In the text path it is handed to ShareTextRunnable.
        val sb = StringBuilder()
        var context = requireActivity.applicationContext
        var title: String? = ""
        var place: String? = ""
        var time: String? = ""
        val conValue = StringBuilder()

        //Add Reminder text
        val copyDataToClip = ArrayList<Pair<Int, Contents>>()
        // Each match overwrites the previous one, so the last title, place and time win. Types 2
        // and 5 are kept in list order. Every other type is treated as the time.
        for (contents in list) {
            when (contents.contentsType) {
                4 -> {
                    title = contents.text
                }
                1 -> {
                    place = contents.text
                }
                2, 5 -> {
                    copyDataToClip.add(Pair(contents.contentsType, contents))
                }
                else -> {
                    time = contents.text
                }
            }
        }

        // Example: title "Milk" and place "Home" give "Milk\nHome", and a title alone gives
        // "Milk\n".
        if (title.isNullOrEmpty().not()) {
            conValue.append(title).append("\n")
        }

        if (place.isNullOrEmpty().not()) {
            conValue.append(place)
        }

        // The no-title string is used only when both title and place are empty.
        if (conValue.isEmpty()) {
            conValue.append(context.getString(R.string.filebrowser_no_title))
        }

        // Each kept entry goes on its own line. Example: an unchecked type 2 "eggs" adds "\n[  ]
        // eggs", a checked one adds "\n[v] eggs", and a type 5 entry adds only its text.
        for (data in copyDataToClip) {
            conValue.append("\n")
            // type 2 entries are checklist items
            if (data.first == 2) {
                val contentsData = data.second
                conValue.append("[")
                if (contentsData.isChecked) {
                    conValue.append("v")
                } else {
                    conValue.append("  ")
                }
                conValue.append("] ")
            }
            conValue.append(data.second.text)
        }
        // The time is appended with no separator. A null time adds nothing.
        val shareText = conValue.append(time ?: "").toString()

        val attachmentCollector = AttachmentCollector()

        // build share intent
        var largeContent: Uri?
        val sharingUris: ArrayList<Uri> = ArrayList()
        // Image path, taken when at least one file is attached.
        if (attachedFileList != null && attachedFileList.isNotEmpty()) {
            Logger2.logDebug("ShareReminderDataUtils", "Share ImageReminder size: " + attachedFileList.size)
            context = requireActivity.applicationContext
            val textForNavi = ShareDataUtils.buildShareText(context, list, true)
            // The analytics label is "2" when the built text is empty and "3" otherwise; the text
            // path logs "1".
            if (textForNavi.isEmpty()) {
                SamsungAnalyticsHelper.logEventOptional(requireActivity.applicationContext, R.string.screen_reminder_list, R.string.event_reminder_list_archive_count, "2", 16)
            } else {
                SamsungAnalyticsHelper.logEventOptional(requireActivity.applicationContext, R.string.screen_reminder_list, R.string.event_reminder_list_archive_count, "3", 16)
            }
            shareDataIntent.setType("image/jpg")
            val imageUriList = ArrayList<Uri>()
            // Adds one provider uri per attached file, so imageUriList has the same size as
            // attachedFileList and is never empty here.
            for (attachedFile in attachedFileList) {
                imageUriList.add(FileUtils2.getFileProviderUri(requireActivity, attachedFile.getAbsoluteImagePath(requireActivity)))
            }
            shareDataIntent.putExtra(Intent.EXTRA_TEXT, sb.append(textForNavi).toString())
            // With several images the intent carries the whole list as streams, and ClipData
            // starts from the first uri and adds the rest. Each uri is also recorded as an
            // attachment.
            if (imageUriList.size > 1) {
                shareDataIntent.action = Intent.ACTION_SEND_MULTIPLE
                shareDataIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriList)
                val clipData = ClipData.newUri(requireActivity.contentResolver, requireActivity.packageName, imageUriList[0])
                for (i in 1 until imageUriList.size) {
                    clipData.addItem(ClipData.Item(imageUriList[i]))
                }
                shareDataIntent.clipData = clipData
                for (uri in imageUriList) {
                    attachmentCollector.addAttachment("reminder/attachFile", null, uri, null)
                }
            } else {
                shareDataIntent.action = Intent.ACTION_SEND
                if (imageUriList.isNotEmpty()) {
                    shareDataIntent.putExtra(Intent.EXTRA_STREAM, imageUriList[0])
                }
                // Exactly one uri exists in this branch, so index 0 is present.
                shareDataIntent.clipData = ClipData.newUri(requireActivity.contentResolver, requireActivity.packageName, imageUriList[0])
                attachmentCollector.addAttachment("reminder/attachFile", null, imageUriList[0], null)
            }
            // The first image becomes the collector's thumbnail and the only uri that later gets
            // explicit grants.
            largeContent = imageUriList[0]
            attachmentCollector.thumbnailUri = largeContent
            sharingUris.add(largeContent)
            // Lets the receiving app read the content uris carried by the intent.
            shareDataIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            ShareDataUtils.addContentBundles(attachmentCollector, list)
        } else {
            Logger2.logDebug("ShareReminderDataUtils", "Share TextReminder")
            context = requireActivity.applicationContext
            val textForNavi = ShareDataUtils.buildShareText(context, list, false)
            SamsungAnalyticsHelper.logEventOptional(requireActivity.applicationContext, R.string.screen_reminder_list, R.string.event_reminder_list_archive_count, "1", 16)
            // runOnUiThread runs at once when already on the UI thread and otherwise posts the
            // runnable, so its work on the intent may land after the steps below.
            requireActivity.runOnUiThread(ShareTextRunnable(shareDataIntent, sb, textForNavi, attachmentCollector, list))
        }

        //Add AlarmTime
        reminder.alarmTime?.let {
            attachmentCollector.addAttachment("reminder/alarmTime", "alertTime", null, it.alertTime.toString())
            attachmentCollector.addAttachment("reminder/alarmTime", "rrule", null, it.rrule)
            attachmentCollector.addAttachment("reminder/alarmTime", "notifyType", null, it.notifyType.toString())
            attachmentCollector.addAttachment("reminder/alarmTime", "preNotifyInfo", null, it.preNotifyInfo)
            attachmentCollector.addAttachment("reminder/alarmTime", "alertType", null, it.alertType.toString())
            attachmentCollector.addAttachment("reminder/alarmTime", "soundType", null, it.soundType.toString())
        }

        //Add AlarmPlace
        reminder.alarmPlace?.let {
            attachmentCollector.addAttachment("reminder/alarmPlace", "transitionType", null, it.transitionType.toString())
            attachmentCollector.addAttachment("reminder/alarmPlace", "latitude", null, it.latitude.toString())
            attachmentCollector.addAttachment("reminder/alarmPlace", "longitude", null, it.longitude.toString())
            attachmentCollector.addAttachment("reminder/alarmPlace", "address", null, it.address)
            attachmentCollector.addAttachment("reminder/alarmPlace", "duringOptionStartTime", null, it.duringOptionStartTime.toString())
            attachmentCollector.addAttachment("reminder/alarmPlace", "duringOptionEndTime", null, it.duringOptionEndTime.toString())
            attachmentCollector.addAttachment("reminder/alarmPlace", "radius", null, it.radius.toString())
            attachmentCollector.addAttachment("reminder/alarmPlace", "notifyType", null, it.notifyType.toString())
            attachmentCollector.addAttachment("reminder/alarmPlace", "alertType", null, it.alertType.toString())
            attachmentCollector.addAttachment("reminder/alarmPlace", "soundType", null, it.soundType.toString())
        }

        //Add Dates
        reminder.dates?.let {
            attachmentCollector.addAttachment("reminder/date", "startTime", null, it.startTime.toString())
            attachmentCollector.addAttachment("reminder/date", "endTime", null, it.endTime.toString())
            attachmentCollector.addAttachment("reminder/date", "rrule", null, it.rrule)
            // allDay is encoded as "1" for true and "0" for false.
            attachmentCollector.addAttachment("reminder/date", "allDay", null, if (it.allDay) "1" else "0")
            attachmentCollector.addAttachment("reminder/date", "notifyType", null, it.notifyType.toString())
            attachmentCollector.addAttachment("reminder/date", "preNotifyInfo", null, it.preNotifyInfo)
            attachmentCollector.addAttachment("reminder/date", "eventStatus", null, it.eventStatus.toString())
        }

        // An empty share text leaves the subject null, so no "title" entry is written below.
        attachmentCollector.subject = if (shareText.isEmpty()) null else shareText
        val bundle = Bundle()
        val uris = attachmentCollector.attachments
        if (uris.isNotEmpty()) {
            // Only Parcelable entries among the attachments go into the public uri list.
            bundle.putParcelableArrayList("public_content_uris", ArrayList(uris.filterIsInstance<Parcelable>()))
        }
        val btn_bundles = attachmentCollector.bundles
        if (btn_bundles.isNotEmpty()) {
            bundle.putParcelableArrayList("private_content_bundles", ArrayList(btn_bundles))
        }
        // Read back from the collector rather than the local variable, so the preview is whatever
        // thumbnail the collector holds at this point.
        largeContent = attachmentCollector.thumbnailUri
        if (largeContent != null) {
            bundle.putParcelable("preview", largeContent)
        }
        // sharingUris is empty in the text path, so grants happen only for the first image. A
        // failed grant is logged and skipped, and the share goes on.
        for (uri in sharingUris) {
            try {
                requireActivity.grantUriPermission("com.samsung.android.app.sharelive", uri, 1)
                requireActivity.grantUriPermission("com.samsung.android.aware.service", uri, 1)
            } catch (e: Throwable) {
                AppLog.logError("EnhancedShareIntentBuilder", "grantUriPermission error " + e.message)
            }
        }

        attachmentCollector.subject?.let { bundle.putString("title", it) }
        bundle.putString("sender_package_name", requireActivity.packageName)
        // The version code comes from the package manager's entry for this app.
        bundle.putLong("sender_version_code", requireActivity.packageManager.getPackageInfo(requireActivity.packageName, 0).longVersionCode)
        bundle.putString("file_schema", "enhanced_share/v1")
        shareDataIntent.putExtra("quickshare.enhanced_share", bundle)
        Logger2.logDebug("ShareReminderDataUtils", "startShare")
        val componetName = ComponentName("com.samsung.android.app.reminder", "com.samsung.android.app.reminder.ui.share.ShareActivity")
        // Keeps the app's own ShareActivity out of the chooser's targets.
        val excludedCompontents = arrayOf<Parcelable>(componetName)
        val timeZone = requireActivity.resources.getString(R.string.menu_share)
        // The chooser title is the menu_share string, held in the local named timeZone.
        val sharIntent = Intent.createChooser(shareDataIntent, timeZone)
        sharIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedCompontents)

        // The same pop-over position is written into the chooser intent and used to build the
        // launch options.
        PopOverPosition.fromActivity(requireActivity).also {
            it.writeToIntent(sharIntent)
            requireActivity.startActivity(sharIntent, ActivityLauncher.makePopOverOptions(requireActivity, it, true))
        }
    }
}
