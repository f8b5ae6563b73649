/*
 * Starts a group session only while both the context and the fragment are still reachable. On
 * success it posts an IntentLaunchRunnable holding the fragment reference to the main thread.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils;

import java.lang.ref.WeakReference;

public final class WeakContextRunnable implements Runnable {
    public final WeakReference contextRef;
    public final WeakReference fragmentRef;

    public WeakContextRunnable(WeakReference weakReference, WeakReference weakReference2) {
        this.contextRef = weakReference;
        this.fragmentRef = weakReference2;
    }

    @Override
    public final void run() {
        Context context = (Context) this.contextRef.get();
        WeakReference weakReference = this.fragmentRef;
        MainListFragment mainListFragment = (MainListFragment) weakReference.get();
        // Either reference may already be cleared, and then nothing runs.
        if (context != null && mainListFragment != null) {
            if (GroupShareUtils.startGroupSession(context)) {
                // Posting to the main looper runs the follow-up on the UI thread; it receives the
                // weak reference and not the fragment itself, so it does not keep the fragment
                // alive.
                new Handler(Looper.getMainLooper()).post(new IntentLaunchRunnable(weakReference, 0));
            }
        }
    }
}
