package com.samsung.android.app.reminder.ui.list.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import java.util.function.Consumer
import logging.Logger

/** Opens this app's page in the system settings (the permissions tip's button). */
class OpenAppSettingsAction : Consumer<Context> {
    override fun accept(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error("MainListFragment", "cannot open app settings $e")
        }
    }
}
