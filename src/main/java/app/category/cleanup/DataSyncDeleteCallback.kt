/*
 * Handles the result of a DataSync delete request. A status code of 1 is logged as a debug success
 * message. Any other code is logged as an error carrying the status message. Nothing else happens.
 */
package app.category.cleanup

import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncApi
import com.samsung.android.sdk.mobileservice.social.datasync.result.DataSyncResult
import app.log2.Logger2
import moneta.parcel.ErrorLogger

class DataSyncDeleteCallback : DataSyncApi.DataSyncResultCallback {
    override fun onResult(dataSyncResult: DataSyncResult) {
        if (dataSyncResult.getStatus().getCode() == 1) {
            Logger2.logDebug("DeleteShareGroupUseCase", "DataSync Deleted")
        } else {
            ErrorLogger.logError(
                "Failed to delete shared DataSync : ",
                dataSyncResult.getStatus().getMessage(),
                "DeleteShareGroupUseCase"
            )
        }
    }
}
