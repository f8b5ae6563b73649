/*
 * Base type for E2EE migrations. Its initializer resolves the context, sync repository and E2EE
 * sync client from the ServerApi once, and subclasses use them in execute.
 */
package com.samsung.android.app.reminder.data.sync.core.migration

import android.content.Context
import com.samsung.android.app.reminder.data.sync.core.ServerApi
import com.samsung.android.app.reminder.model.repository.ISyncRepository
import com.samsung.scsp.framework.storage.data.SamsungCloudE2EESync
import repositories.RepositoryProvider

internal abstract class MigrationExecutorE2EE(serverApi: ServerApi) {
    val context: Context
    val syncRepository: ISyncRepository
    val e2eeSync: SamsungCloudE2EESync
    init {
        // Both !! checks throw NullPointerException during construction when ServerApi lacks a
        // context or an E2EE sync client, before any migration runs.
        context = serverApi.context!!
        syncRepository = RepositoryProvider.getSyncRepository(serverApi.context) as ISyncRepository
        e2eeSync = serverApi.sCloudE2EESync!!
    }

    abstract fun execute()
}
