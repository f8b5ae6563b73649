/*
 * Handles the result of a space title update. Status code 1 is logged as info, and any other code
 * is logged as an error with the status message. No other action follows.
 */
package app.category.cleanup

import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceResult
import app.log2.Logger2
import moneta.parcel.ErrorLogger

class SpaceTitleUpdateCallback : ShareApi.SpaceResultCallback {
    override fun onResult(spaceResult: SpaceResult) {
        val status = spaceResult.getStatus()
        if (status.getCode() == 1) {
            Logger2.logInfo("UpdateShareGroupUseCase" , "Space title updated")
        } else ErrorLogger.logError(
            "Failed to update space title : ", status.getMessage(),
            "UpdateShareGroupUseCase"
        )
    }
}
