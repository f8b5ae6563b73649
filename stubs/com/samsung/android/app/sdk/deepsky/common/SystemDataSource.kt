// Stand-in for the maker's DeepSky SDK interface SystemDataSource (system services the SDK reads through one seam).
package com.samsung.android.app.sdk.deepsky.common

import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import java.util.concurrent.Executor

/** Main executor, bundles and content observers, as SystemRepository provides them. */
interface SystemDataSource {
    val mainThreadDispatcher: Executor

    fun newBundle(): Bundle

    fun registerContentObserver(uri: Uri, notifyForDescendants: Boolean, observer: ContentObserver)

    fun unregisterContentObserver(observer: ContentObserver)
}
