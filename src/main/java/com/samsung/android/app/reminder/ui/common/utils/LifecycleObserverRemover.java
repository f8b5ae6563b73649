package com.samsung.android.app.reminder.ui.common.utils;

import androidx.activity.u_2;

import kotlin.Unit;
import functions.ConnectionFunction;

/**
 * Cancellation handler that removes the one-shot observer from the owner's lifecycle.
 */
public final class LifecycleObserverRemover implements ConnectionFunction {

    public final u_2 owner;

    public final OneShotLifecycleObserver observer;

    public LifecycleObserverRemover(u_2 owner, OneShotLifecycleObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.owner.getLifecycle().b(this.observer);
        return Unit.INSTANCE;
    }
}
