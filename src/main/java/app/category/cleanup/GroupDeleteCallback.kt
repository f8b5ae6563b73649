/*
 * Handles the result of a shared group delete. Status code 1 is logged as success, and any other
 * code is logged as an error with its message. Either way, the given DelayedGroupDeleteRunnable
 * runs afterwards, so follow-up work proceeds even when the delete failed.
 */
package app.category.cleanup

import com.samsung.android.app.reminder.ui.list.category.setting.add.DelayedGroupDeleteRunnable
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import app.log2.Logger2
import moneta.parcel.ErrorLogger

class GroupDeleteCallback(val completionCallback: DelayedGroupDeleteRunnable) : GroupApi.GroupResultCallback<BooleanResult> {
    override fun onResult(booleanResult: BooleanResult) {
        val result = booleanResult as BooleanResult
        val status = result.getStatus()
        if (status.getCode() == 1) {
            Logger2.logInfo("DeleteShareGroupUseCase", "Shared Group Deleted")
        } else {
            ErrorLogger.logError(
                " failed to delete shared group : ", status.getMessage(),
                "DeleteShareGroupUseCase"
            )
        }

        completionCallback.run()
    }
}
