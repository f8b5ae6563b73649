/*
 * Click listener that forwards each click of one view to an RxJava observer as
 * Notification.INSTANCE, and also serves as that subscription's Disposable. An atomic flag guards
 * disposal so it runs once, and clicks that arrive after it are ignored.
 */
package app.rx.view;

import io.reactivex.Observer;

import android.os.Looper;
import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;

import disposal.MainThreadDisposeTask;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewClickDisposable implements View.OnClickListener, Disposable {
    public final AtomicBoolean disposed;
    public final Observer emitter;
    public final View view;

    public ViewClickDisposable(View view, Observer emitter) {
        this.disposed = new AtomicBoolean();
        this.view = view;
        this.emitter = emitter;
    }

    @Override
    public final void dispose() {
        // compareAndSet lets only the first dispose call proceed. View listeners must be changed
        // on the main thread, so off that thread the removal is handed to a MainThreadDisposeTask
        // scheduled there.
        if (this.disposed.compareAndSet(false, true)) {
            boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
            if (onMainThread) {
                this.view.setOnClickListener(null);
                return;
            }
            AndroidSchedulers.mainThread().scheduleDirect(new MainThreadDisposeTask(this));
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed.get();
    }

    @Override
    public final void onClick(View view) {
        if (!this.disposed.get()) {
            Notification notification = Notification.INSTANCE;
            this.emitter.onNext(notification);
        }
    }
}
