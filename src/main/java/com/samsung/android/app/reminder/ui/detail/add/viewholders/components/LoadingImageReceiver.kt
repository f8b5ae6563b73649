/*
 * Watches for a broadcast carrying a reminder uuid. It sets the shared BooleanRef to true when the
 * intent's "uuid" extra matches the held reminder's uuid. The flag is its only output and is read
 * by whoever created the BooleanRef.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.app.reminder.model.type.Reminder
import logging.Logger
import java.util.Optional
import kotlin.jvm.internal.Ref

class LoadingImageReceiver(val reminder: Reminder, val received: Ref.BooleanRef) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val uuid = intent.getStringExtra("uuid")
        val model = Optional.of(reminder).map(ReminderUuidMapper()::invoke).orElse(null) as String?
        Logger.info("ShareLoadingImageCoroutine", "Finish loadImages requested " + context + " " + uuid + " " + model)
        // TextUtils.equals treats two nulls as equal, so a missing extra matches a null uuid; a
        // mismatch leaves the flag as it was, and nothing here resets it to false.
        if (TextUtils.equals(uuid, model)) {
            received.element = true
        }
    }
}
