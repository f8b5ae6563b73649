package com.samsung.android.app.reminder.data.sync.receiver;

import functions.ConnectionFunction;

public final class SmpEventReceiverAdapter implements ConnectionFunction {
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean or null; any other type throws ClassCastException here.
        return SmpEventReceiver.activateGraphSubscription((Boolean) obj);
    }
}
