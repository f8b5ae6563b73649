package com.samsung.android.app.reminder.data.sync.core.migration

import android.content.Context
import com.samsung.android.app.reminder.data.sync.core.ServerApi
import com.samsung.android.app.reminder.model.repository.TaskMarker
import com.samsung.scsp.framework.storage.data.SamsungCloudE2EESync
import repositories.RepositoryProvider

abstract class MigrationExecutorE2EE(serverApi: ServerApi) {
    val context: Context
    val syncRepository: TaskMarker
    val e2eeSync: SamsungCloudE2EESync
    init {
        context = serverApi.context
        // Throws at construction if the repository provider returns null.
        syncRepository = RepositoryProvider.getSyncRepository(serverApi.context)!!
        e2eeSync = serverApi.sCloudE2EESync
    }

    abstract fun execute()
}
