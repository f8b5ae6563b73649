package com.samsung.android.app.reminder.ui.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.JobIntentService
import app.log2.AppLogger
import app.share.ReminderAddHandler
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import repository.ReminderRepository

/**
 * Background work after a shared reminder is saved: loads the reminder named by "uuid" and hands
 * it, with the shared image URIs ("imageUris") and the thumbnail extras, to ReminderAddHandler,
 * which attaches the images. The share screen waits for the loading broadcast meanwhile.
 */
class LoadImageService : JobIntentService() {

    /** The reminder the images go into, set once it is loaded. */
    @JvmField
    var reminder: Reminder? = null

    @JvmField
    val repository: ReminderRepository = RepositoryHolder.INSTANCE.getReminderRepository() as ReminderRepository

    override fun onHandleWork(intent: Intent) {
        val uuid = intent.getStringExtra("uuid")
        if (uuid.isNullOrEmpty()) {
            AppLogger.logError(TAG, "onHandleWork: no reminder uuid")
            return
        }
        val uris: ArrayList<Uri> = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("imageUris", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<Uri>("imageUris")
        }) ?: ArrayList()
        AppLogger.logInfo(TAG, "onHandleWork $uuid images: ${uris.size}")
        repository.getReminder(
            uuid,
            ReminderAddHandler(this, uris, intent.getStringExtra("thumbPath"), intent.getStringExtra("thumbFileName")),
            null
        )
    }

    companion object {
        private const val TAG = "LoadImageService"

        /** One job id for all image loading work of the app. */
        const val JOB_ID = 1011

        @JvmStatic
        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(context, LoadImageService::class.java, JOB_ID, work)
        }
    }
}
