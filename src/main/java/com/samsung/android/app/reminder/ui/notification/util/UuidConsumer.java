/*
 * Consumer that passes its stored uuid to a UuidListener's onUuidReceived; ContinuityReceiver
 * applies it to the helper's delegate through Optional.ifPresent.
 */
package com.samsung.android.app.reminder.ui.notification.util;

import java.util.function.Consumer;

public final class UuidConsumer implements Consumer {
    public final String uuid;

    public UuidConsumer(String str) {
        this.uuid = str;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        String str = this.uuid;
        ((UuidListener) obj).onUuidReceived(str);
    }
}
