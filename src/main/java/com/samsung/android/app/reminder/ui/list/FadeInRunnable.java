/*
 * Fades the held view in when run: alpha is first reset to zero, then animated to fully opaque
 * over 150 ms.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.View;

public final class FadeInRunnable implements Runnable {
    public final View view;

    public FadeInRunnable(View view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).setDuration(150L).start();
    }
}
