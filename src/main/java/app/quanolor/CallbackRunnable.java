/*
 * Defers a call to a ShowAnimationRunner's now-bar shortcut hook and skips it when the callback is
 * null.
 */
package app.quanolor;

public final class CallbackRunnable implements Runnable {
    public final ShowAnimationRunner callback;

    public CallbackRunnable(ShowAnimationRunner callback) {
        this.callback = callback;
    }

    public final void run() {
        ShowAnimationRunner callback = this.callback;
        if (callback != null) {
            callback.onNowBarShortcut();
        }
    }
}
