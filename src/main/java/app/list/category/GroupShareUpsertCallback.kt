/*
 * Serves as two result callbacks that read the same two captured values as different types. As a
 * list callback, space must be a ReminderViewHolder and group a View; it animates completion on
 * that view. As a data sync callback, they must be a Space and a Group; it logs the upsert
 * outcome. Using either path with the other's types throws ClassCastException.
 */
package app.list.category

import app.permission.ReminderListCallback
import moneta.parcel.ErrorLogger
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncApi
import com.samsung.android.sdk.mobileservice.social.datasync.result.DataSyncResult
import com.samsung.android.sdk.mobileservice.social.group.Group
import com.samsung.android.sdk.mobileservice.social.share.Space
import android.view.View
import java.util.ArrayList

class GroupShareUpsertCallback(
    val space: Any,
    val group: Any
) : ReminderListCallback<Any?>, DataSyncApi.DataSyncResultCallback {
    override fun onResult(list: ArrayList<Any?>) {
        (space as ReminderViewHolder).animateCompletion(group as View)
    }

    override fun onResult(result: DataSyncResult) {
        val space = this.space as Space
        val group = this.group as Group

        val id: String?
        val message: String
        // Status code 1 logs the space id as a success. Any other code logs the group id as a
        // failure.
        if (result.getStatus().code == 1) {
            id = space.spaceId
            message = "Upsert succeeded for space: "
        } else {
            id = group.groupId
            message = "Group Creation, upsert space failed for group:"
        }
        ErrorLogger.log(message, id, "Group-GroupShareHelper")
    }
}
