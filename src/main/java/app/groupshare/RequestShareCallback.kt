/*
 * Turns a loaded list of reminders into group share upload requests and submits them to the share
 * API in batches. onSuccess builds one request per reminder that has group share data. Each
 * request holds the reminder's serialized fields as metadata and its shareable image URIs with
 * their MIME types. Empty input, or no eligible reminders, is answered with result message 5 for
 * the request id. Before submitting, RequestCounter is reset and given the total item count, and
 * each batch gets an UploadInsertCallback tied to the same request id and bundle.
 */
package app.groupshare

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.log2.AppLogger
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.ShareController

class RequestShareCallback(
    private val handler: GroupShareHandler,
    private val requestId: Int,
    private val bundle: Bundle?
) : ReminderListCallback {
    override fun onSuccess(reminders: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val reminders = reminders as MutableList<Reminder>?
        if (handler.service == null) {
            return
        }
        if (reminders == null || reminders.isEmpty()) {
            handler.service?.sendResultMessage(5, requestId, bundle)
            return
        }
        val sharedItemWithUriListRequestArraylist = ArrayList<ShareApi.SharedItemWithUriListRequest>()
        for (rm: Reminder? in reminders) {
            var request: ShareApi.SharedItemWithUriListRequest? = null
            val context = handler.context
            // Null entries and reminders without group share data are skipped and do not count
            // toward the batch sizes.
            if (rm != null && rm.groupShare != null) {
                val metaData = ReminderSerializer.toMap(rm)
                request = ShareApi.SharedItemWithUriListRequest("Reminder")
                for (uri: Uri in ReminderSerializer.getShareableImageUris(context, rm)) {
                    request.addUri(uri, ImageUtils.getMimeType(context, uri))
                }
                request.setMetaData(metaData)
            }
            request?.let {
                sharedItemWithUriListRequestArraylist.add(it)
            }
        }
        if (sharedItemWithUriListRequestArraylist.size < 1) {
            handler.service?.sendResultMessage(5, requestId, bundle)
            return
        }
        // The service is read again here. If it became null after the first check, the method
        // returns without sending any message.
        val service = handler.service ?: return
        AppLogger.info("Group-GroupShareService", "@@@ MSG_REQUEST_SHARE add size : ${sharedItemWithUriListRequestArraylist.size}")
        RequestCounter.clear()
        // The counter is set once to the full total before any batch is sent, not once per batch.
        RequestCounter.setNeedAddCount(sharedItemWithUriListRequestArraylist.size)
        var fromIndex = 0
        while (fromIndex < sharedItemWithUriListRequestArraylist.size) {
            // Each batch holds at most 100 requests. For example, 250 requests are sent as the
            // index ranges 0–100, 100–200 and 200–250.
            var endIndex = fromIndex + 100
            if (endIndex > sharedItemWithUriListRequestArraylist.size) {
                endIndex = sharedItemWithUriListRequestArraylist.size
            }
            val sharedItemWithUriListRequestArraylistSub = sharedItemWithUriListRequestArraylist.subList(fromIndex, endIndex)
            val result: ShareController?
            if (service.groupShareManager != null) {
                val applicationContext = service.applicationContext
                val spaceId = service.groupShareInfo.value
                val callback = UploadInsertCallback(service, requestId, bundle ?: Bundle())
                if (GroupShareHelper.shareApi != null) {
                    val intent = Intent("com.samsung.android.app.reminder.action.SHOW_GROUP_LIST")
                    intent.component = ComponentName(
                        applicationContext.packageName,
                        "com.samsung.android.app.reminder.ui.list.main.MainListActivity"
                    )
                    intent.putExtra("selectedSpaceId", spaceId)
                    // The PendingIntent opens the main list at the shared space and is immutable;
                    // the update flag refreshes its extras for this space.
                    val activity = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    result = GroupShareHelper.shareApi!!.requestShare(
                        spaceId,
                        sharedItemWithUriListRequestArraylistSub,
                        callback,
                        activity,
                        null
                    )
                } else {
                    AppLogger.error("Group-GroupShareHelper", "requestShare : mShareApi is null")
                    result = null
                }
            } else {
                result = null
            }
            // A null controller stops the service and leaves any later batches unsent. It comes
            // from a missing share manager, a missing share API or the call itself.
            if (result == null) {
                service.stopWithMessage("MSG_REQUEST_SHARE shareController is null")
                return
            }
            fromIndex = endIndex
        }
    }
}
