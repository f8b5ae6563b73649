package app.callbacks

import app.cloudsync.SamsungAccountHelper
import app.cloudsync.SignInCallback
import app.log2.Logger2

/**
 * Kind 2 (the one SamsungAccountHelper posts 30 s after queueing a request): the account service
 * did not answer (not installed, not bound, or no reply), so every queued SignInCallback is
 * answered as "not signed in" (no cc, user id or token), the queue is dropped and the service
 * unbound. Other kinds are not constructed anywhere and do nothing.
 */
class TimeoutRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        if (kind != 2) {
            return
        }
        val helper = target as SamsungAccountHelper
        Logger2.logInfo("SamsungAccountHelper", "requestSAService timeout, remain callbacks " + helper.callbacks.size)
        // Copied out first, so a callback that queues a new request is not answered by this timeout.
        val waiting = ArrayList<SignInCallback>()
        synchronized(helper.callbacks) {
            waiting.addAll(helper.callbacks)
            helper.callbacks.clear()
        }
        helper.pendingRequests.clear()
        helper.timeoutHandler = null
        SamsungAccountHelper.accessToken = null
        SamsungAccountHelper.userId = null
        for (callback in waiting) {
            callback.onResult(false, null, null, null)
        }
        helper.disconnect()
    }
}
