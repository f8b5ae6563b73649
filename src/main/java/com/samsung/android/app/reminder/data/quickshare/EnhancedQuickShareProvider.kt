/*
 * Exposes a ContentProvider whose only working entry point is call(). That entry accepts the
 * enhancedShare method from one package, and only when every SHA-256 hash of that package's
 * signing certificates is in a fixed allow set. For an accepted call it reads the content_id
 * extra, queries the other app's provider for rows, turns each row into a ShareItem with
 * itemFromCursor and gathers them into a ShareData. handleEnhancedShare then builds a Reminder
 * from those items, saves it through the reminder repository and returns its uuid as a
 * ShareResult. The standard CRUD methods do nothing.
 */
package com.samsung.android.app.reminder.data.quickshare

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.net.toUri
import share.log.AppLog
import app.appsearch.util.BundleUtils
import app.calendar.notify.DateNotifyUtils
import app.reminder.PickerNumberFormatter
import app.reminder.ReminderUuidCallback
import app.codec.ByteToHexConverter
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import kotlin.jvm.internal.Ref
import app.log2.Logger2
import repositories.RepositoryProvider
import repository.ReminderRepository
import sharedata.FileItem
import sharedata.ReminderUri
import sharedata.ShareData
import sharedata.ShareItem
import sharedata.ShareResult
import sharedata.UriItem
import java.nio.charset.Charset
import java.security.MessageDigest

class EnhancedQuickShareProvider : ContentProvider() {

    /**
     * On success it returns a bundle with result set to true plus the ShareResult fields. A null
     * bundle, an empty content id, no rows, or any exception while querying or building the
     * reminder gives an errorBundle with result false and a message. Callers that fail the package
     * check, and any other method name, fall through to the base ContentProvider.call.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        AppLog.logDebug("call: method=$method")
        // Only the Quick Share app signed with an allowed certificate may call in
        val isQuickSharePackage = context?.let { context ->
            val pm = context.packageManager
            // A uid can map to several packages, so the check passes if any package of the calling
            // process is the sharelive package.
            val callingUid = Binder.getCallingUid()
            val packageNames = pm.getPackagesForUid(callingUid)
            if (packageNames?.contains(SHARELIVE_PACKAGE_NAME) == true) {
                try {
                    // Hashes come from the package installed under SHARELIVE_PACKAGE_NAME; if it
                    // cannot be read, getPackageInfo throws and the catch below rejects the call.
                    val hashedSignerList = getSignerHashes(pm)
                    val allowedBaseList = setOf(
                        "3291d3c5ea1c2d2ac88f7642b538168887d51e7eb84ebc45f2aa7392d40ce43b",
                        "d00e62d443722aa7ea6a3242f433ea08669047777019787d4fbb31906fe8689c",
                    )
                    // Engineering and userdebug builds allow one more hash; every other build type
                    // allows only the two base hashes.
                    val allowedOptionalList = when (Build.TYPE) {
                        "eng", "userdebug" -> {
                            listOf("c13594a1465c1c7ec47e0477be849d9a46fc3100c1d7ed3456bd9679716a728f")
                        }
                        else -> {
                            null
                        }
                    }.orEmpty()
                    // Every hash the package reports must be in the allowed union, so a single
                    // unknown signer rejects the call.
                    allowedOptionalList.union(allowedBaseList).containsAll(hashedSignerList)
                } catch (e: Exception) {
                    // Each line of the exception text is logged separately under the SDK-prefixed
                    // tag, and the call is treated as not allowed.
                    e.toString().lines().forEach { line ->
                        Log.e("QS_SDK_1.1.25101420_$TAG", line)
                    }
                    false
                }
            } else {
                AppLog.logError(TAG, "isQuickSharePackage packageNames = ${packageNames?.joinToString(", ")}")
                false
            }
        } ?: false

        return if (isQuickSharePackage) {
            when (method) {
                METHOD_ENHANCED_SHARE -> {
                    if (extras != null) {
                        // orEmpty makes a missing key behave exactly like an empty string.
                        val contentId = extras.getString(KEY_CONTENT_ID).orEmpty()
                        if (contentId.isEmpty()) {
                            errorBundle("contentId is empty")
                        } else {
                            try {
                                // The content id becomes the last path segment of the other app's
                                // enhancedshare provider URI.
                                val uri =
                                    "content://com.samsung.android.app.sharelive.quickshare.sdk/enhancedshare/$contentId".toUri()
                                val shareData = queryShareData(uri)
                                if (shareData != null) {
                                    val shareResult = shareData.handleEnhancedShare()
                                    BundleUtils.createBundle(
                                        RESULT to true
                                    ).apply {
                                        // putAll runs after result=true is set, so a result key
                                        // inside the share result's bundle would replace it.
                                        this.putAll(shareResult.toBundle())
                                    }
                                } else {
                                    errorBundle("No query results found.")
                                }
                            } catch (t: Exception) {
                                AppLog.logError(TAG, "Error handling enhanced share, ${t.message}")
                                errorBundle(t.message.orEmpty())
                            }
                        }
                    } else {
                        errorBundle("bundle is null")
                    }
                }

                else -> {
                    super.call(method, arg, extras)
                }
            }
        } else {
            AppLog.logError(TAG, "Unsupported package detected.")
            super.call(method, arg, extras)
        }
    }

    /**
     * Reads the payload column from the first row only, then passes every row, including the
     * first, through itemFromCursor and drops rows that come back null. Returns null when there is
     * no context or resolver, the query gives no cursor, or the cursor has no rows. use closes the
     * cursor on every path, including the early return.
     */
    fun queryShareData(uri: Uri): ShareData? {
        context?.contentResolver?.let { resolver ->
            resolver.query(uri, null, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val payload =
                        cursor.getString(cursor.getColumnIndexOrThrow("payload"))
                    val items = mutableListOf<ShareItem>()
                    do {
                        // The do-while runs the first row before moveToNext, so no row is skipped.
                        cursor.itemFromCursor()?.let { items.add(it) }
                    } while (cursor.moveToNext())
                    return ShareData(payload, items)
                } else {
                    "Cursor is empty".lines().forEach { line ->
                        Log.w("QS_SDK_1.1.25101420_$TAG", line)
                    }
                }
            }
        }
        return null
    }

    /**
     * Turns the received items into one new Reminder and stores it. Private FileItems are sorted
     * by MIME type: the title and attachment uris go straight to locals. Contents, alarm time,
     * place and date rows are collected as fileName-to-metadata pairs and later read back by key.
     * UriItems and unknown MIME types are ignored. Missing or malformed values fall back to 0,
     * 0.0, false or null. The one exception is alertTime: its toLong throws on a non-numeric
     * string, and call turns that into an error bundle.
     */
    fun ShareData.handleEnhancedShare(): ShareResult {
        Logger2.logInfo("EnhancedQuickShareProvider", "handleEnhancedShare")

        // Each map keys metadata by the item's file name, so a repeated file name keeps only its
        // last value.
        val alarmTime = SharePrivateItem()

        val alarmLocation = SharePrivateItem()

        val alarmDate = SharePrivateItem()
        val attachFileList = mutableListOf<Uri>()
        // The outer key is the contents index taken from the file name; each inner map holds the
        // fields of one contents entry.
        val contentsMap = HashMap<Int, SharePrivateItem>()
        var title: String? = null
        items.forEach { item ->
            when (item) {
                is UriItem -> Unit
                is FileItem -> when (item.mimeType) {
                    "reminder/title" -> title = item.metadata
                    "reminder/contents" -> {
                        // The part after "|" in the file name is the contents index
                        val fileName = item.fileName?.split("|")?.last()
                            ?.toIntOrNull() ?: 0
                        // Example: a FileItem named text|2 lands in contentsMap[2] under the full
                        // key text|2, while a name without | or with a non-numeric tail goes to
                        // index 0.
                        val map = contentsMap[fileName] ?: SharePrivateItem()
                        map[item.fileName] = item.metadata
                        contentsMap[fileName] = map
                    }

                    "reminder/alarmTime" -> {
                        alarmTime[item.fileName] = item.metadata
                    }

                    "reminder/alarmPlace" -> {
                        alarmLocation[item.fileName] = item.metadata
                    }

                    "reminder/date" -> {
                        alarmDate[item.fileName] = item.metadata
                    }

                    "reminder/attachFile" -> {
                        // Only attachments that carry a uri are kept; the image is copied further
                        // down.
                        item.uri?.let { attachFileList.add(it) }
                    }
                }
            }
        }

        val reminder = Reminder()
        val contentList: ArrayList<Contents> = ArrayList()
        if (contentsMap.isNotEmpty()) {
            var index = 0
            // Indices are read upward from 0 and the loop stops at the first missing or empty
            // index, so entries 0, 1 and 3 yield only two Contents.
            while (contentsMap[index].orEmpty().isNotEmpty()) {
                val contents = Contents()
                contents.contentsType =
                    contentsMap[index]?.get("contentsType|$index")
                        ?.toIntOrNull() ?: 0
                contents.isChecked =
                    contentsMap[index]?.get("isChecked|$index") == "1"
                contents.text =
                    contentsMap[index]?.get("text|$index")
                contentList.add(contents)
                index++
            }
            // The first entry whose contentsType equals CONTENTS_TYPE supplies the title; if none
            // matches, the title stays unset, because the reminder/title value is not used in this
            // branch.
            val titleContents =
                contentList.firstOrNull { it.contentsType == CONTENTS_TYPE }
            titleContents?.text?.let { reminder.title = it }
            reminder.contents = contentList
        } else {
            // The standalone title item is used only when no contents rows arrived.
            reminder.title = title
        }

        if (alarmTime.isNotEmpty()) {
            // Time, place and date all copy reminder.uuid as it stands at this point, tying each
            // part to the same reminder.
            val time = AlarmTime(
                reminder.uuid,
                alarmTime["alertTime"]?.toLong() ?: 0L
            )
            // Receives null when no rrule was sent.
            time.setRRuleAndRepeatType(alarmTime["rrule"])
            time.notifyType =
                alarmTime["notifyType"]?.toIntOrNull() ?: 0
            time.preNotifyInfo = alarmTime["preNotifyInfo"]
            time.alertType =
                alarmTime["alertType"]?.toIntOrNull() ?: 0
            time.soundType =
                alarmTime["soundType"]?.toIntOrNull() ?: 0
            reminder.alarmTime = time
        }

        if (alarmLocation.isNotEmpty()) {
            val alarmPlace = AlarmPlace()
            alarmPlace.reminderUuid = reminder.uuid
            alarmPlace.transitionType =
                alarmLocation["transitionType"]?.toIntOrNull() ?: 0
            alarmPlace.latitude =
                alarmLocation["latitude"]?.toDoubleOrNull() ?: 0.0
            alarmPlace.longitude =
                alarmLocation["longitude"]?.toDoubleOrNull() ?: 0.0
            alarmPlace.address = alarmLocation["address"]
            alarmPlace.duringOptionStartTime =
                alarmLocation["duringOptionStartTime"]
                    ?.toLongOrNull() ?: 0L
            alarmPlace.duringOptionEndTime =
                alarmLocation["duringOptionEndTime"]
                    ?.toLongOrNull() ?: 0L
            alarmPlace.radius =
                alarmLocation["radius"]?.toDoubleOrNull() ?: 0.0
            alarmPlace.notifyType =
                alarmLocation["notifyType"]?.toIntOrNull() ?: 0
            alarmPlace.alertType =
                alarmLocation["alertType"]?.toIntOrNull() ?: 0
            alarmPlace.soundType =
                alarmLocation["soundType"]?.toIntOrNull() ?: 0
            reminder.alarmPlace = alarmPlace
        }

        if (alarmDate.isNotEmpty()) {
            val dates = Dates()
            dates.reminderUuid = reminder.uuid
            dates.updateStartTime(alarmDate["startTime"]?.toLongOrNull() ?: 0L)
            dates.rrule = alarmDate["rrule"]
            dates.allDay = alarmDate["allDay"] == "1"
            dates.preNotifyInfo = alarmDate["preNotifyInfo"]
            dates.notifyType =
                alarmDate["notifyType"]?.toIntOrNull() ?: 0
            dates.eventStatus =
                alarmDate["eventStatus"]?.toIntOrNull() ?: 0
            // The reference passed is one unit before the start of today in GMT.
            dates.updateNextFutureRepeatAlarm(DateNotifyUtils.getStartOfTodayGmt() - 1)
            reminder.dates = dates
        }

        if (attachFileList.isNotEmpty()) {
            val attachedFileList = mutableListOf<AttachedFile>()
            // Each uri is resized and copied into the app's files directory under a nanoTime-based
            // name ending in _QuickShare. A copy that fails returns a null path and is skipped, so
            // the saved list can be shorter than the received one.
            attachFileList.forEach { attachFile ->
                context?.let { ctx ->
                    val path = ImageUtils.resizeAndSaveImage(
                        ctx,
                        attachFile,
                        FileUtils2.getFilesDirPath(ctx),
                        System.nanoTime().toString() + "_QuickShare"
                    )
                    if (path != null) {
                        attachedFileList.add(
                            AttachedFile(
                                FileUtils2.getFileNameFromUri(
                                    ctx,
                                    Uri.parse(path)
                                )
                            )
                        )
                    }
                }
            }
            // This is set even when every copy failed, leaving an empty list.
            reminder.attachedFileList = attachedFileList
        }

        // This holder is handed to ReminderUuidCallback, and its element is read after
        // addReminderForGroupType returns. It stays null when the context or repository is
        // missing.
        val uuid = Ref.ObjectRef<String?>()
        context?.let { ctx ->
            val repository = RepositoryProvider.getReminderRepository(ctx)
            if (repository != null) {
                (repository as ReminderRepository).addReminderForGroupType(
                    ctx,
                    reminder,
                    false,
                    ReminderUuidCallback(
                        uuid
                    ),
                    PickerNumberFormatter(),
                    true
                )
            }
        }
        Logger2.logInfo("EnhancedQuickShareProvider", "handleEnhancedShare ${uuid.element}")
        val reminderUri =
            uuid.element?.let { Uri.parse("uuid://reminder.uuid/${uuid.element}") }
                ?: Uri.parse("uuid://reminder.uuid/")
        return ShareResult(ReminderUri(reminderUri))
    }

    /**
     * Setup only logs and reports success.
     */
    override fun onCreate(): Boolean {
        AppLog.logDebug("onCreate")
        return true
    }

    /**
     * Row operations are not supported: delete and update report DEFAULT_VALUE rows, while insert,
     * query and getType return null.
     */
    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return DEFAULT_VALUE
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return DEFAULT_VALUE
    }


    companion object {
        const val DEFAULT_VALUE = 0

        private const val TAG = "EnhancedShareProvider"
        private const val SHARELIVE_PACKAGE_NAME = "com.samsung.android.app.sharelive"
        private const val METHOD_ENHANCED_SHARE = "enhancedShare"
        private const val KEY_CONTENT_ID = "content_id"
        private const val RESULT = "result"
        private const val ERROR = "error"
        private const val CONTENTS_TYPE = 4

        /**
         * Error result used by call: result is false and error carries the message.
         */
        fun errorBundle(message: String) = BundleUtils.createBundle(
            ERROR to message,
            RESULT to false,
        )

        // SHA-256 hashes of the Quick Share app's signing certificates
        fun getSignerHashes(pm: PackageManager): ArrayList<String> {
            // One MessageDigest is reused, and digest() resets it after each signature, so the
            // hashes do not mix.
            val digest = MessageDigest.getInstance("SHA-256")
            val pkgInfo = pm.getPackageInfo(SHARELIVE_PACKAGE_NAME, PackageManager.GET_SIGNING_CERTIFICATES)
            // With several signers, the current apk signers are hashed. With one signer, its whole
            // certificate history, including earlier rotated certificates, is used. A missing
            // signingInfo yields an empty list.
            val signers = pkgInfo.signingInfo?.let { signingInfo ->
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners
                } else {
                    signingInfo.signingCertificateHistory
                }
            }.orEmpty()
            return ArrayList<String>(signers.size).apply {
                signers.forEach { sig ->
                    val sigBytes = sig.toCharsString().toByteArray(Charset.defaultCharset())
                    val digestBytes = digest.digest(sigBytes)
                    val digestStr =
                        digestBytes.joinToString(
                            separator = "",
                            transform = ByteToHexConverter()
                        )
                    this.add(digestStr)
                }
            }
        }

        /**
         * Private rows become FileItems holding the mime type, file name, optional uri and
         * metadata. Public rows become UriItems, or null when content_uri is null or empty. A
         * missing column makes getColumnIndexOrThrow throw, which is logged and turns the row into
         * null, so queryShareData skips it.
         */
        fun Cursor.itemFromCursor(): ShareItem? {
            return try {
                val isPrivate =
                    getInt(getColumnIndexOrThrow("is_private")) == 1
                val fileName =
                    getString(getColumnIndexOrThrow("file_name"))
                val mimeType =
                    getString(getColumnIndexOrThrow("mime_type"))
                val contentUri =
                    getString(getColumnIndexOrThrow("content_uri"))
                // An empty content_uri is treated the same as no uri.
                val uri = contentUri?.takeIf { it.isNotEmpty() }?.toUri()
                val metadata =
                    getString(getColumnIndexOrThrow("metadata"))
                if (isPrivate) {
                    FileItem(mimeType, fileName, uri, metadata)
                } else {
                    uri?.let { UriItem(it) }
                }
            } catch (e: Exception) {
                AppLog.logError(TAG, "Error extracting item from cursor: ${e.message}")
                null
            }
        }
    }
}
