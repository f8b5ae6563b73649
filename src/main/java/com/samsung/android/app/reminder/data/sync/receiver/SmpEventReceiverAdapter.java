package com.samsung.android.app.reminder.data.sync.receiver;

import kotlin.jvm.functions.Function1;
public final class SmpEventReceiverAdapter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean or null; any other type throws ClassCastException here.
        return SmpEventReceiver.activateGraphSubscription((Boolean) obj);
    }
}
