/*
 * Subscribes an activity to window layout updates on foldable devices and routes them to a
 * ReminderListCallback. registerLayoutListener builds a WindowLayoutListener and wraps the app's
 * WindowInfoTracker in a callback adapter. It then registers the listener with an executor that
 * posts onto the main looper.
 */
package app.fold;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.WindowInfoTracker;

import ui.base.BaseActivity;

public final class FoldStateDelegate {
    public final BaseActivity context;
    public WindowInfoTrackerCallbackAdapter callbackAdapter;
    public final ReminderListCallback foldStateHandler;
    public final HandlerExecutor executor;
    public WindowLayoutListener layoutCallback;

    public FoldStateDelegate(BaseActivity sourceComponent, ReminderListCallback winLayoutDelegate) {
        this.layoutCallback = null;
        this.callbackAdapter = null;
        this.context = sourceComponent;
        this.foldStateHandler = winLayoutDelegate;
        // Layout callbacks reach the main thread through this executor.
        this.executor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
    }

    public final void registerLayoutListener() {
        if(!FoldableUtils.isFoldableDevice()) {
            // On other devices the listener and adapter fields keep their null values.
            return;
        }
        this.layoutCallback = new WindowLayoutListener(this);
        Context appContext = this.context.getApplicationContext();
        WindowInfoTracker tracker = WindowInfoTracker.getOrCreate(appContext);
        WindowInfoTrackerCallbackAdapter adapter = new WindowInfoTrackerCallbackAdapter(tracker);
        this.callbackAdapter = adapter;
        adapter.addWindowLayoutInfoListener(this.context, this.executor, this.layoutCallback);
    }
}
