/*
 * Lets a Runnable posted through a HandlerHolder be withdrawn: dispose() passes it to
 * removeCallbacks on the holder's handler field.
 */
package app.coroutine.dispose;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerHolder handler;
    public final Runnable runnable;

    public HandlerDisposable(HandlerHolder handlerHolder, Runnable runnable) {
        this.handler = handlerHolder;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        this.handler.handler.removeCallbacks(this.runnable);
    }
}
