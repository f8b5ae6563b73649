package app.ui

/**
 * Cover events that CoverController hands to the screen that owns it (the alarm screens).
 */
interface CoverCallback {
    fun onCoverOpened()

    fun onCoverClosed()

    /**
     * The cover ended the alert by itself (LED / view cover buttons): true when it completed the
     * reminder, false when it only stopped the alert.
     */
    fun onFinish(isStopped: Boolean)
}
