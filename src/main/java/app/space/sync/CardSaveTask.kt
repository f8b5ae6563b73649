/*
 * Saves or removes the card linked to one reminder uuid and keeps the reminder's main image,
 * modified time and image files in step. run reads the stored card first. A null cardData removes
 * that card; otherwise the new card is inserted with the stored id. Old image files are deleted
 * only after the row write goes through. The main image is then rewritten when syncWithDb is set,
 * and the web-card dirty update and change notice follow. Exactly one of callback or
 * failureCallback is called on each path that ends normally.
 */
package app.space.sync

import android.content.ContentResolver
import android.database.sqlite.SQLiteException
import android.text.TextUtils
import androidx.room.util.performBlocking
import app.log2.AppLogger
import app.reminder.util.ModelUtils
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.SuccessCallback
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.MainImage
import reminder.data.ReminderProvider
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.samsung.android.app.reminder.room.dao.UpdateMainImage
import com.samsung.android.app.reminder.room.dao.WebCardDirtyUpdate

import java.util.HashSet

class CardSaveTask(
    val dataSource: ReminderLocalDataSource,
    val uuid: String,
    val cardData: CardData?,
    val syncWithDb: Boolean,
    val requestType: DataCallback.RequestType?,
    val callback: SuccessCallback?,
    val failureCallback: ActionCallback?,
) : Runnable {
    override fun run() {
        val resolver = dataSource.contentResolver as ContentResolver
        // Image file names (data4 values) to remove from disk once the database change has gone
        // through; being a set, each name is handed over only once.
        val deleteTargets: HashSet<String> = HashSet()
        try {
            val cardDataDao = dataSource.dateDao
            val shareDao = dataSource.shareDao
            val reminderDao = dataSource.reminderDao
            // The card stored now for uuid; null means there is nothing to replace or remove.
            val currentCardData = cardDataDao.getLinkedCardData(uuid, true)
            // A null cardData asks to remove the stored card; with no stored card this does
            // nothing and still reports success.
            if (cardData == null) {
                if (currentCardData != null) {
                    if (!TextUtils.isEmpty(currentCardData.data4)) {
                        deleteTargets.add(currentCardData.data4!!)
                    }
                    val reminderUuids = java.util.Collections.singletonList(currentCardData.reminderUuid)
                    // Removes the rows of this card type for the linked reminder, before its image
                    // file is deleted.
                    cardDataDao.deleteCardDataByType(currentCardData.cardType, reminderUuids)
                    if (deleteTargets.size > 0) {
                        ModelUtils.deleteImageFiles(dataSource.context, cardDataDao, deleteTargets)
                    }
                    // The main image is reset to type 0 with no name, matching a reminder that no
                    // longer has a card.
                    if (syncWithDb) {
                        performBlocking(
                            (reminderDao as ReminderDaoImpl).db,
                            false,
                            true,
                            UpdateMainImage(0, null, uuid)
                        )
                    }
                    // Changes that came from GEAR, CLOUD or GRAPH keep the reminder's modified
                    // time, so they are not stamped as new local edits; every other request type,
                    // null included, sets it to now.
                    if (requestType === DataCallback.RequestType.GEAR || requestType === DataCallback.RequestType.CLOUD || requestType === DataCallback.RequestType.GRAPH) {
                        AppLogger.Logger2.logInfo(
                            "ReminderLocalDataSource",
                            "do not update dirty. it is from cloud"
                        )
                    } else {
                        reminderDao.updateLastModifiedTime(
                            java.util.Collections.singletonList(currentCardData.reminderUuid),
                            System.currentTimeMillis()
                        )
                    }
                    // Runs on every removal, whatever the request type, as a write inside a
                    // transaction.
                    performBlocking(shareDao.database, false, true, WebCardDirtyUpdate(uuid, 0))
                    NetworkUtils.notifyChangeWithUuidAndType(
                        resolver,
                        ReminderProvider.updateUri,
                        uuid,
                        null
                    )
                }
                callback?.onSuccess()
                return
            } else {
                if (currentCardData != null) {
                    // The new card takes the stored row's id, so the insert targets the existing
                    // card for this reminder.
                    cardData.id = currentCardData.id
                    // The old image is dropped only when its name differs from the new data4,
                    // ignoring case; old "a.jpg" and new "A.JPG" keep the file, while a null new
                    // data4 removes it.
                    if (currentCardData.data4 != null && !currentCardData.data4.equals(
                            cardData.data4,
                            true
                        )
                    ) {
                        deleteTargets.add(currentCardData.data4!!)
                    }
                }
                // Old image files are deleted after the insert, and only when it reports a written
                // row, so a failed save keeps the previous image.
                val updated = cardDataDao.insertCardData(cardData)
                if (updated > 0L && deleteTargets.size > 0) {
                    ModelUtils.deleteImageFiles(dataSource.context, cardDataDao, deleteTargets)
                }
                // An updated count of zero or below means nothing was written; the failure
                // callback is then called and the stored image stays on disk.
                if (updated > 0L) {
                    // Card type 7 takes its image name straight from data4; other types let
                    // MainImage derive type and name from cardType, data1, data3 and data4.
                    val imageType: Int
                    val imageName: String?
                    if (cardData.cardType == 7) {
                        imageType = 7
                        imageName = cardData.data4
                    } else {
                        val mainImage =
                            MainImage.makeMainImageFromCardData(
                                cardData.cardType,
                                cardData.data1,
                                cardData.data3,
                                cardData.data4
                            )
                        imageType = mainImage.imageType
                        imageName = mainImage.imageName
                    }
                    if (syncWithDb) {
                        // This path keys the main-image update by the card's reminderUuid, while
                        // the removal path uses the task's uuid.
                        val reminderUuid = cardData.reminderUuid
                        performBlocking(
                            (reminderDao as ReminderDaoImpl).db,
                            false,
                            true,
                            UpdateMainImage(imageType, imageName, reminderUuid)
                        )
                    }
                    // The modified time, dirty update and change notice run only for a new card or
                    // when data3 differs, ignoring case; a change in data4 alone updates the main
                    // image and files but sends no notice.
                    if (currentCardData == null || !currentCardData.data3.equals(
                            cardData.data3,
                            true
                        )
                    ) {
                        if (requestType === DataCallback.RequestType.GEAR || requestType === DataCallback.RequestType.CLOUD || requestType === DataCallback.RequestType.GRAPH) {
                            AppLogger.Logger2.logInfo(
                                "ReminderLocalDataSource",
                                "do not update dirty. it is from cloud"
                            )
                        } else {
                            reminderDao.updateLastModifiedTime(
                                java.util.Collections.singletonList(cardData.reminderUuid),
                                System.currentTimeMillis()
                            )
                        }
                        performBlocking(shareDao.database, false, true, WebCardDirtyUpdate(uuid, 0))
                        NetworkUtils.notifyChangeWithUuidAndType(
                            resolver,
                            ReminderProvider.updateUri,
                            uuid,
                            null
                        )
                    }
                    callback?.onSuccess()
                    return
                }
                failureCallback?.onComplete()
                return
            }
        } catch (e: SQLiteException) {
            // Only SQLiteException turns into the failure callback; any other exception leaves run
            // without calling either callback.
            failureCallback?.onComplete()
        }
    }
}
