/*
 * Base for server documents, exposing each document's record id and its SyncItemE2EE form.
 */
package com.samsung.android.app.reminder.data.sync.core.model

import com.samsung.scsp.framework.storage.data.DocumentVoBase

abstract class ServerModel: DocumentVoBase() {
    abstract val syncItemE2EE: SyncItemE2EE
    abstract val recordId: String
}
