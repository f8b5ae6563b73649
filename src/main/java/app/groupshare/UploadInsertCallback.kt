/*
 * Receives the result of uploading a new shared item. Progress and upload-complete events are
 * ignored, and only the final result is logged and passed to the service's onSaveGroupShareResult
 * with the request code and extras.
 */
package app.groupshare

import android.os.Bundle
import app.log2.AppLogger
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.ShareSnapshot
import com.samsung.android.sdk.mobileservice.social.share.result.SharedItemListWithUriListResult

class UploadInsertCallback(
    private val service: GroupShareService,
    private val requestCode: Int,
    private val extras: Bundle
) : ShareApi.ShareUploadResultCallback<SharedItemListWithUriListResult> {
    override fun onProgress(shareSnapshot: ShareSnapshot) {}

    override fun onUploadComplete(shareSnapshot: ShareSnapshot) {}

    override fun onResult(result: SharedItemListWithUriListResult) {
        AppLogger.logInfo("Group-GroupShareService", "MSG_REQUEST_SHARE insert to server success ")
        // The 5 marks the insert path, while UploadUpdateCallback makes the same call with 6.
        service.onSaveGroupShareResult(
            requestCode,
            5,
            result,
            extras
        )
    }
}
