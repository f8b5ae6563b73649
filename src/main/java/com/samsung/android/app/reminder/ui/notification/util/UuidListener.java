/*
 * Callback that receives a continuity uuid parsed from an incoming broadcast.
 */
package com.samsung.android.app.reminder.ui.notification.util;

public interface UuidListener {
    void onUuidReceived(String str);
}
