/*
 * Handles the result of leaving a shared group. Status code 1 is logged as info, and any other
 * code is logged as an error carrying the status message under the LeaveShareGroupUseCase tag. No
 * further action is taken.
 */
package app.category.cleanup

import com.samsung.android.sdk.mobileservice.common.result.BooleanResult
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import app.log2.Logger2
import moneta.parcel.ErrorLogger

class LeaveShareGroupCallback : GroupApi.GroupResultCallback<BooleanResult> {
    override fun onResult(booleanResult: BooleanResult) {
        val result = booleanResult as BooleanResult
        val commonResultStatus = result.getStatus()
        if (commonResultStatus.getCode() == 1) {
            Logger2.logInfo("LeaveShareGroupUseCase" , "group leave successful")
        } else ErrorLogger.logError(
            "failed to leave group : ", commonResultStatus.getMessage(),
            "LeaveShareGroupUseCase"
        )
    }
}
