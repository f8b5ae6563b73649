/*
 * Callback adapter that serves three interfaces from one stored object and casts it to the
 * activity type each method needs. onComplete treats it as a DetailActivity, logs a load failure
 * and stores 4 under the "add_view_type" extra of that activity's intent. onActivityResult treats
 * it as an InstallCertActivityLauncher and passes it, with the ActivityResult, to
 * InstallCertActivityLauncher.v0.
 */
package com.microsoft.identity.common.internal.broker;

import callbacks.LoadErrorCallback;

import app.log2.Logger2;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.ui.detail.view.DetailActivity;

public final class b_2 implements ActivityResultCallback, LoadErrorCallback, ActionCallback {
    /**
     * Typed only as KeyEvent.Callback. Callers must pass a DetailActivity if onComplete will be
     * called, or an InstallCertActivityLauncher if onActivityResult will be, because the cast
     * throws ClassCastException otherwise.
     */
    public final KeyEvent.Callback activity;

    public b_2(KeyEvent.Callback activity) {
        this.activity = activity;
    }

    @Override // callbacks.LoadErrorCallback
    public void onComplete() {
        Activity detailActivity = (DetailActivity) this.activity;
        Logger2.logE("DetailActivity", "fail to load reminder");
        detailActivity.getIntent().putExtra("add_view_type", 4);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        InstallCertActivityLauncher.v0((InstallCertActivityLauncher) this.activity, (ActivityResult) obj);
    }
}
