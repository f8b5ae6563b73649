/*
 * Saves shared image URIs into a reminder's attachments on the Default dispatcher. Each URI is
 * resized and saved, either under the given path and file name or in the app files directory under
 * a name prefixed with nanoTime. The first saved image replaces the loadingImage placeholder in
 * attachedFileList, and later images are appended. On timeout or a failed save, every copy of the
 * placeholder is removed. The caller's list and reminder are mutated in place and persisted after
 * each change and once more at the end. Then a finish broadcast carrying the reminder uuid is
 * sent, and the receiver is unregistered.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Reminder
import repository.ReminderRepository
import app.prefs2.DebugLog
import app.util4.ExceptionLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log2.AppLogger

class ShareLoadingImageCoroutine {
  companion object {
    private const val TAG = "ShareLoadingImageCoroutine"

    suspend fun saveImageReminder(
      path: String?,
      fileName: String?,
      reminder: Reminder,
      attachedFileList: ArrayList<AttachedFile>,
      repository: ListenerMarker,
      context: Context,
      receiver: BroadcastReceiver,
      imageUris: ArrayList<Uri>,
      isTimeOut: Ref.BooleanRef,
      loadingImage: AttachedFile
    ) {
      try {
        withContext(Dispatchers.Default) {
          // the timeout flag is sampled once before the images are saved
          val timedOut = isTimeOut.element
          for (uri in imageUris) {
            // If timed out, the first pass removes the placeholders, persists and breaks, so no
            // URI is saved. With an empty imageUris list the loop body never runs.
            if (timedOut) {
              AppLogger.logInfo(TAG, "Image is not saved because of the timeout")
              AppLogger.logInfo(TAG, "removeLoadingImages")
              // indexOf finds only the first equal entry, so the loop repeats until none is left.
              var index = attachedFileList.indexOf(loadingImage)
              while (index >= 0) {
                attachedFileList.removeAt(index)
                index = attachedFileList.indexOf(loadingImage)
              }
              reminder.setAttachedFileList(attachedFileList)
              reminder.modifiedTime = System.currentTimeMillis()
              (repository as ReminderRepository).addReminder(context, reminder, null, null)
              break
            }
            val imagePath: String? = if (path != null && fileName != null) {
              ImageUtils.resizeAndSaveImage(context, uri, path, fileName)
            } else {
              val dirPath: String = FileUtils2.getFilesDirPath(context)
              var fileName = "${System.nanoTime()}_${FileUtils2.getFileNameFromUri(context, uri)}"
              ImageUtils.resizeAndSaveImage(context, uri, dirPath, fileName)
            }
            if (imagePath != null) {
              AppLogger.logInfo(TAG, "addImage")
              val imageUri = Uri.parse(imagePath)
              val str = FileUtils2.getFileNameFromUri(context, imageUri)
              val attachedFile = AttachedFile(reminder.uuid, str)
              // Example: with [a, loading] and two URIs, the first save gives [a, img1] and the
              // second gives [a, img1, img2], because the placeholder is already gone.
              val index = attachedFileList.indexOf(loadingImage)
              if (index >= 0) {
                attachedFileList.set(index, attachedFile)
              } else {
                attachedFileList.add(attachedFile)
              }
              val modifiedTime = System.currentTimeMillis()
              DebugLog.log("A image is inserted. update modified time ", modifiedTime, TAG)
              // The list is written back to the reminder only when path or fileName is missing.
              // Otherwise only modifiedTime changes.
              if (path == null || fileName == null)
                reminder.setAttachedFileList(attachedFileList)
              reminder.modifiedTime = modifiedTime
              (repository as ReminderRepository).addReminder(context, reminder, null, null)
            } else {
              AppLogger.logError(TAG, "path is null, hence the image will not be made")
              AppLogger.logInfo(TAG, "removeLoadingImages")
              var index = attachedFileList.indexOf(loadingImage)
              while (index >= 0) {
                attachedFileList.removeAt(index)
                index = attachedFileList.indexOf(loadingImage)
              }
            }
          }
          // Sent after the loop, including after a timeout break, but skipped when an exception
          // escapes the block.
          val finishIntent = Intent("com.samsung.android.app.reminder.IMAGE_LOADING_FINISHED")
          finishIntent.putExtra("uuid", reminder.uuid)
          AlarmUtils.sendLocalBroadcast(context, finishIntent)
        }
      } catch (exception: Exception) {
        ExceptionLog.logException(exception, "Exception occurs : ", TAG)
      }
      // Runs whether or not the block threw, so the reminder is persisted again with a fresh
      // modifiedTime.
      val modifiedTime = System.currentTimeMillis()
      DebugLog.log("All images are inserted. update modified time ", modifiedTime, TAG)
      if (path == null || fileName == null)
        reminder.setAttachedFileList(attachedFileList)
      reminder.modifiedTime = modifiedTime
      (repository as ReminderRepository).addReminder(context, reminder, null, null)
      // An IllegalArgumentException from unregistering is logged and not rethrown.
      try {
        AlarmUtils.unregisterLocalReceiver(context, receiver)
      } catch (exception: IllegalArgumentException) {
        AppLogger.logError(TAG, "finishSavingImageReminder : $exception")
      }
    }
  }
}
