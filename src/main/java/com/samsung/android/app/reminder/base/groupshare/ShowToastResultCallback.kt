/*
 * Finishes a group operation by posting a toast to the main thread, then resuming the waiting
 * coroutine with the operation's Boolean outcome. Success shows a formatted toast built from
 * messagePair's second element, and failure shows a fixed message. In both cases the package name
 * picks one of two string resources.
 */
package com.samsung.android.app.reminder.base.groupshare

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import app.toast.ShowFormattedToastTask
import app.toast.ShowResourceToastTask

class ShowToastResultCallback(
    val context: Context?,
    val continuation: kotlinx.coroutines.CancellableContinuation<Any?>,
    val messagePair: Pair<*, *>,
) : GroupApi.GroupResultCallback<BooleanResult> {
    override fun onResult(booleanResult: BooleanResult) {
        val ctx = context
        if (booleanResult.result) {
            if (ctx != null) {
                // Only the second element of the pair is read. A null or empty message skips the
                // success toast, but the coroutine still resumes.
                val message = messagePair.second as String?
                if (!message.isNullOrEmpty()) {
                    val isReminderApp = "com.samsung.android.app.reminder" == ctx.packageName
                    // String resource ids; the reminder app uses its own message
                    val res = if (isReminderApp) 2131952557 else 2131952556

                    // Posting to the main looper shows the toast from the main thread, whatever
                    // thread delivers the result.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(ShowFormattedToastTask(res, message, ctx))
                }
            }
        } else if (ctx != null) {
            val isReminderApp = "com.samsung.android.app.reminder" == ctx.packageName
            // String resource ids; the reminder app uses its own message
            val res = if (isReminderApp) 2131952470 else 2131952469

            val handler = Handler(Looper.getMainLooper())
            handler.post(ShowResourceToastTask(ctx, res))
        }
        continuation.resumeWith(Result.success(booleanResult.result))
    }
}
