/*
 * Exposes Context-backed system services through SystemDataSource: the main-thread executor, new
 * Bundles, and content observer registration on the app's ContentResolver.
 */
package com.samsung.android.app.sdk.deepsky.common

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import java.util.concurrent.Executor

class SystemRepository(
    private val context: Context
) : SystemDataSource {
    /**
     * Read from the Context on each access.
     */
    override val mainThreadDispatcher: Executor
        get() = context.mainExecutor

    override fun newBundle(): Bundle = Bundle()

    /**
     * Forwards straight to the ContentResolver and keeps no record of the observers it registers.
     */
    override fun registerContentObserver(
        uri: Uri,
        notifyForDescendants: Boolean,
        observer: ContentObserver
    ) = context.contentResolver.registerContentObserver(uri, notifyForDescendants, observer)

    override fun unregisterContentObserver(observer: ContentObserver) =
        context.contentResolver.unregisterContentObserver(observer)
}
