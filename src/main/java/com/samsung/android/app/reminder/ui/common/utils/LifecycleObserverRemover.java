/*
 * Function that takes a Throwable argument, which it ignores, and removes the given
 * OneShotLifecycleObserver from the owner activity's lifecycle.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
public final class LifecycleObserverRemover implements Function1 {

    public final ComponentActivity owner;

    public final OneShotLifecycleObserver observer;

    public LifecycleObserverRemover(ComponentActivity owner, OneShotLifecycleObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Throwable fails this cast; null passes.
        Throwable th = (Throwable) obj;
        this.owner.getLifecycle().removeObserver(this.observer);
        return Unit.INSTANCE;
    }
}
