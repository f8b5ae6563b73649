/*
 * Resumes a suspended coroutine with the item list result from the share API callback, passing it
 * through whole without looking at its status.
 */
package com.samsung.android.app.reminder.base.groupshare

import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.result.ItemListResult

class ItemListCallback(
    val continuation: kotlinx.coroutines.CancellableContinuation<ItemListResult?>,
) : ShareApi.ShareBaseResultCallback<ItemListResult> {
    override fun onResult(itemListResult: ItemListResult) {
        continuation.resumeWith(Result.success(itemListResult))
    }
}
