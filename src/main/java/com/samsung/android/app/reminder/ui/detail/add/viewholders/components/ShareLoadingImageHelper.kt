/*
 * Starts saving shared images into a reminder. It builds one "loading" placeholder entry per
 * shared item and registers a LoadingImageReceiver on the timeout action with a fresh BooleanRef.
 * Then, on the main dispatcher, it sets the placeholders on the reminder and passes everything to
 * ShareLoadingImageCoroutine.saveImageReminder. The receiver, the flag and the placeholder are
 * shared with that coroutine.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import repository.ReminderRepository
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Reminder
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

object ShareLoadingImageHelper {
    @JvmStatic
    fun saveImageReminder(
        context: Context,
        reminder: Reminder,
        reminderRepo: ReminderRepository,
        images: ArrayList<*>,
        sharedText: String?,
        sharedSubject: String?
    ) {
        Logger.info("ShareLoadingImageCoroutine", "saveImageReminder")
        val ref = Ref.BooleanRef()
        val reminderPhoto = AttachedFile(reminder.uuid, "loading")
        // Every slot holds the same placeholder instance; for example, 3 images give a list of
        // three references to one AttachedFile, which is also passed on as reminderPhoto.
        val listOf = ArrayList<AttachedFile>().apply {
            for (element in images) {
                this.add(reminderPhoto)
            }
        }
        val receiver = LoadingImageReceiver(reminder, ref)
        // The receiver is registered here; the image save launched below unregisters it when it ends.
        AlarmUtils.registerLocalReceiver(
            context,
            receiver,
            IntentFilter("com.samsung.android.app.reminder.IMAGE_LOADING_TIMEOUT")
        )
        // This returns right after launching; the work runs later on the main thread in a scope
        // that nothing here keeps or cancels.
        CoroutineScope(Dispatchers.Main).launch {
            // Loading placeholders stand in for the shared images until they are processed
            reminder.setAttachedFileList(listOf)
            ShareLoadingImageCoroutine.saveImageReminder(sharedText, sharedSubject, reminder, listOf, reminderRepo, context, receiver, images as ArrayList<Uri>, ref, reminderPhoto)
        }
    }

}
