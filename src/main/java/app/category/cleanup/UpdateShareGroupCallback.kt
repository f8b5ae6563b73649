/*
 * Logs the result of a DataSync upsert for one category through ErrorLogger in both cases. On
 * status code 1 it records the category's spaceId with a success message; otherwise it records the
 * status message with a failure message.
 */
package app.category.cleanup

import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncApi
import com.samsung.android.sdk.mobileservice.social.datasync.result.DataSyncResult
import moneta.parcel.ErrorLogger

class UpdateShareGroupCallback(val category: SpaceCategory) : DataSyncApi.DataSyncResultCallback {
    override fun onResult(dataSyncResult: DataSyncResult) {
        val status = dataSyncResult.getStatus()
        ErrorLogger.logError(
            if (status.getCode()
                == 1
            ) "Upsert succeeded for space : " else "Failed to upsert : ",
            if (status.getCode() == 1) category.spaceId else status
                .getMessage(),
            "UpdateShareGroupUseCase"
        )
    }
}
