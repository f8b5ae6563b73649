package app.log2

/**
 * Shows the toast ToastUtils made last (posted so the caller's frame finishes first).
 */
class ShowToastRunnable : Runnable {
    override fun run() {
        ToastUtils.currentToast?.show()
    }
}
