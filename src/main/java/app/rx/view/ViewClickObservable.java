/*
 * Observable of clicks on one view. Each subscription installs a ViewClickDisposable as the view's
 * click listener, replacing any listener already set.
 */
package app.rx.view;

import io.reactivex.Observer;
import io.reactivex.Observable;

import android.os.Looper;
import android.view.View;

import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;

public final class ViewClickObservable extends Observable {
    public final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    public final void subscribeActual(Observer listener) {
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        // Off the main thread the subscriber still gets onSubscribe first, with an empty
        // disposable, because the Observer contract requires it before onError.
        if (!onMainThread) {
            listener.onSubscribe(Disposables.fromRunnable(Functions.EMPTY_RUNNABLE));
            listener.onError(new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return;
        }
        View view = this.view;
        ViewClickDisposable disposable = new ViewClickDisposable(view, listener);
        listener.onSubscribe(disposable);
        view.setOnClickListener((View.OnClickListener) disposable);
    }
}
