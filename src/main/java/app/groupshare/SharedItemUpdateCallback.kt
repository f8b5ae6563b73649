/*
 * Turns loaded reminders into update requests for their existing shared items and sends them in
 * chunks of at most 100. Only reminders with group share data produce a request. Each request
 * carries metadata, image URIs with MIME types, and a file-replace flag. That flag comes from
 * comparing the reminder's attachments with the matching entry in the handler's pendingItems. An
 * empty result sends message 6 instead. A missing group share manager or share API stops the
 * service.
 */
package app.groupshare

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.log2.AppLogger
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.ShareController
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList

class SharedItemUpdateCallback(
    private val handler: GroupShareHandler,
    private val requestId: Int,
    private val extras: Bundle?
) : ReminderListCallback {

    companion object {
        private const val TAG = "Group-GroupShareService"
    }

    override fun onSuccess(reminderList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val reminderList = reminderList as List<Reminder>?
        var toIndex: Int
        // Without a live service nothing is sent or reported.
        val service = this.handler.service ?: return

        if (reminderList.isNullOrEmpty()) {
            service.sendResultMessage(6, this.requestId, this.extras)
            return
        }

        val updateList = ArrayList<ShareApi.SharedItemUpdateWithUriListRequest>()
        // Used only for the attachment comparison. When this is null, every request gets a
        // file-replace flag of false.
        val sharedItemList = this.handler.pendingItems

        for (reminder in reminderList) {
            // Reminders without group share data are skipped. If all are skipped, the empty-list
            // check below reports message 6.
            val groupShare = reminder.groupShare ?: continue

            val metaData = ReminderSerializer.toMap(reminder)

            // The request targets the reminder's existing shared item ID, so it updates that item.
            val request = ShareApi.SharedItemUpdateWithUriListRequest(
                groupShare.sharedItemId,
                "Reminder"
            )

            val context = this.handler.context

            val shareableImageUris = ReminderSerializer.getShareableImageUris(context, reminder)

            for (uri in shareableImageUris) {
                val mimeType = ImageUtils.getMimeType(context, uri)
                request.addUri(uri, mimeType)
            }

            val attachedFileChanged = this.attachedFileChanged(reminder, sharedItemList)

            request.setFileReplaceRequired(attachedFileChanged)
            AppLogger.logDebug(
                "Group-SharedItemUtils",
                "toSharedItemUpdateRequest attachedFileChanged: $attachedFileChanged"
            )

            request.setMetaData(metaData)
            updateList.add(request)
        }

        // This covers a non-empty input in which no reminder had group share data.
        if (updateList.size < 1) {
            service.sendResultMessage(6, this.requestId, this.extras)
            return
        }

        AppLogger.logDebug(
            TAG,
            "@@@ MSG_REQUEST_SHARED_ITEM_UPDATE update size : " + updateList.size
        )

        // The counter is reset and set to the total number of requests across all chunks, before
        // any chunk is sent.
        RequestCounter.clear()
        RequestCounter.setNeedAddCount(updateList.size)

        // Requests are sent in chunks of at most 100 items
        var fromIndex = 0
        // For example, 250 requests give the chunks [0,100), [100,200) and [200,250), so three
        // update calls are made.
        while (fromIndex < updateList.size) {
            toIndex = fromIndex + 100
            if (toIndex > updateList.size) {
                toIndex = updateList.size
            }
            val subUpdateList = updateList.subList(fromIndex, toIndex)

            val shareController: ShareController? =
                if (service.groupShareManager != null) {
                    val appContext = service.applicationContext
                    val spaceId = service.groupShareInfo.value
                    // Each chunk gets its own UploadUpdateCallback. Null extras are replaced with
                    // an empty Bundle.
                    val callback = UploadUpdateCallback(service, this.requestId, this.extras ?: Bundle())
                    val shareApi = GroupShareHelper.shareApi
                    if (shareApi == null) {
                        AppLogger.logError(
                            "Group-GroupShareHelper",
                            "requestSharedItemWithUriListUpdate : mShareApi is null"
                        )
                        null
                    } else {
                        val intent = Intent("com.samsung.android.app.reminder.action.SHOW_GROUP_LIST")
                        intent.component = ComponentName(
                            appContext.packageName,
                            "com.samsung.android.app.reminder.ui.list.main.MainListActivity"
                        )
                        intent.putExtra("selectedSpaceId", spaceId)
                        // Request code 0 with the update flag means every chunk gets a
                        // PendingIntent whose extras open the main list on this space.
                        val pendingIntent = PendingIntent.getActivity(
                            appContext,
                            0,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        shareApi.requestSharedItemWithUriListUpdate(
                            spaceId,
                            subUpdateList,
                            callback,
                            pendingIntent,
                            null
                        )
                    }
                } else {
                    null
                }

            // The loop ends at the first chunk with no controller. Chunks already requested stay
            // sent, and later chunks are not sent.
            if (shareController == null) {
                service.stopWithMessage("MSG_REQUEST_SHARED_ITEM_UPDATE shareController is null")
                return
            }
            fromIndex = toIndex
        }
    }

    /**
     * Finds the first pending shared item whose "record_id" metadata equals the reminder's UUID.
     * With no list or no match it returns false, so no file replacement is asked for. Otherwise it
     * returns true when the attachments differ.
     */
    private fun attachedFileChanged(
        reminderData: Reminder,
        sharedItemList: List<SharedItemWithUriList>?
    ): Boolean {

        if (sharedItemList == null) return false

        val matchedItem = sharedItemList.firstOrNull { sharedItem ->
            reminderData.uuid == sharedItem.metaData.getOrDefault("record_id", null) as String?
        } ?: return false

        val fileList = reminderData.attachedFileList
        val content = matchedItem.contentList

        // Null and empty lists both count as empty here.
        val isFilesEmpty = fileList.isNullOrEmpty()
        val isContentsEmpty = content.isNullOrEmpty()
        val isAttachedFileSame = this.isSameAttachments(fileList, content, isFilesEmpty, isContentsEmpty)

        return !isAttachedFileSame
    }

    /**
     * Returns true when both lists are empty. Otherwise both must be non-empty, have equal sizes
     * and match pairwise in order on file name and on resize hash versus content hash. For
     * example, files [a.jpg, b.jpg] against contents [b.jpg, a.jpg] fail at index 0, so the result
     * is false.
     */
    private fun isSameAttachments(
        attachedFileList: List<AttachedFile>?,
        contentList: List<SharedItemWithUriList.Content>?,
        isFilesEmpty: Boolean,
        isContentsEmpty: Boolean
    ): Boolean {

        if (!isFilesEmpty || !isContentsEmpty) {
            if (isFilesEmpty != isContentsEmpty) {
                return false
            } else {
                if (attachedFileList?.size != contentList?.size) {
                    return false
                }
                if (attachedFileList != null && contentList != null) {
                    for (i in attachedFileList.indices) {
                        val attachedFile = attachedFileList[i]
                        val content = contentList[i]
                        // TextUtils.equals treats two nulls as equal, so missing names or hashes
                        // on both sides still match.
                        if (!TextUtils.equals(attachedFile.fileName, content.fileName)
                        ) {
                            return false
                        }
                        if (!TextUtils.equals(attachedFile.resizeImageHash, content.hash)) {
                            return false
                        }
                    }
                }
            }
        }

        return true
    }

}
