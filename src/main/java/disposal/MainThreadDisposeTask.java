package disposal;

import app.rx.view.ViewClickDisposable;

/**
 * Run on the main thread when a click subscription is disposed from another thread: detaches the
 * click listener from the view.
 */
public final class MainThreadDisposeTask implements Runnable {
    public final ViewClickDisposable disposable;

    public MainThreadDisposeTask(ViewClickDisposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void run() {
        this.disposable.view.setOnClickListener(null);
    }
}
