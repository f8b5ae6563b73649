/*
 * Receives the result of uploading changes to a shared item. Progress and upload-complete events
 * are ignored, and only the final result is logged and passed to the service's
 * onSaveGroupShareResult with the request code and extras.
 */
package app.groupshare

import android.os.Bundle
import app.log2.AppLogger
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.ShareSnapshot
import com.samsung.android.sdk.mobileservice.social.share.result.SharedItemListWithUriListResult

class UploadUpdateCallback(
    private val service: GroupShareService,
    private val requestCode: Int,
    private val extras: Bundle
) : ShareApi.ShareUploadResultCallback<SharedItemListWithUriListResult> {
    override fun onProgress(shareSnapshot: ShareSnapshot) {}

    override fun onUploadComplete(shareSnapshot: ShareSnapshot) {}

    override fun onResult(result: SharedItemListWithUriListResult) {
        AppLogger.logInfo("Group-GroupShareService", "MSG_REQUEST_SHARED_ITEM_UPDATE update success ")
        // The 6 marks the update path, while UploadInsertCallback makes the same call with 5.
        service.onSaveGroupShareResult(
            requestCode,
            6,
            result,
            extras
        )
    }
}
