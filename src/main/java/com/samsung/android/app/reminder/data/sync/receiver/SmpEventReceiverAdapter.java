/*
 * Logs the Boolean it receives when invoked as a one-argument Kotlin function, then returns Unit
 * so callers get no value back.
 */
package com.samsung.android.app.reminder.data.sync.receiver;

import app.log2.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
public final class SmpEventReceiverAdapter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Logger2.logInfo("Sync-SmpEventReceiver", "activateGraphSubscription " + (Boolean) obj);
        return Unit.INSTANCE;
    }
}
