/*
 * Every method here starts a coroutine on the IO dispatcher and passes this model, its arguments
 * and the callback to the matching task function, then returns at once. Results and errors come
 * back only through the consumer or view model. Each call makes its own CoroutineScope and keeps
 * no reference to it, so callers cannot cancel or await the work.
 */
package com.samsung.android.app.reminder.ui.list.group

import com.samsung.android.app.reminder.ui.list.category.setting.InvitationListConsumer
import com.samsung.android.app.reminder.ui.list.category.setting.PermissionResultConsumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.function.Consumer

interface IGroupInvitationModel {

    fun declineInvitationAsync(
            groupId: String, consumer: Consumer<Exception>?
    ) {
        // A new scope on every call means two quick calls run at the same time, with no ordering
        // between them.
        CoroutineScope(Dispatchers.IO).launch {
            declineInvitationAsyncTask(this@IGroupInvitationModel, groupId, consumer)
        }
    }

    fun acceptInvitationAsync(
            groupAndInvitationId: Pair<String, String>?, consumer: Consumer<Exception>?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            acceptInvitationAsyncTask(
                    this@IGroupInvitationModel, groupAndInvitationId, consumer
            )
        }
    }

    fun getInvitationListAsync(
            viewModel: InvitationListConsumer?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            getInvitationListAsyncTask(
                    this@IGroupInvitationModel, viewModel
            )
        }
    }

    fun isPermissionGrantedAsync(
            consumer: PermissionResultConsumer?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            isPermissionGrantedAsyncTask(
                    this@IGroupInvitationModel, consumer
            )
        }
    }

}
