/*
 * Card data model for a reminder that copies itself with the graph thumbnail and resolves a card's
 * thumbnail under the trash folder of the app's files directory. The file name comes from data4,
 * and copy carries over every constructor field plus thumbnailForGraph.
 */
package app.reminder.attachment

import android.content.Context
import com.samsung.android.app.reminder.model.type.CardData

class ReminderCardData(
    id: Int,
    reminderUuid: String,
    cardType: Int,
    data1: String?,
    data2: String?,
    data3: String?,
    data4: String?,
    data5: String?,
    graphExternalId: String?,
    graphLinkedResourceId: String?,
    isDeleted: Boolean
) : CardData(
    id,
    reminderUuid,
    cardType,
    data1,
    data2,
    data3,
    data4,
    data5,
    graphExternalId,
    graphLinkedResourceId,
    isDeleted
) {

    override fun copy(): CardData {
        return ReminderCardData(
            id = this.id,
            reminderUuid = this.reminderUuid,
            cardType = this.cardType,
            data1 = this.data1,
            data2 = this.data2,
            data3 = this.data3,
            data4 = this.data4,
            data5 = this.data5,
            graphExternalId = this.graphExternalId,
            graphLinkedResourceId = this.graphLinkedResourceId,
            isDeleted = this.isDeleted
        ).apply {
            // thumbnailForGraph is not a constructor parameter, so it is set after construction;
            // without this line the copy would lose the thumbnail.
            this.thumbnailForGraph = this@ReminderCardData.thumbnailForGraph
        }
    }

    override fun getAbsoluteThumbnailPath(context: Context?): String? {
        if (context == null) {
            return null
        }
        // Card type 6 never yields a thumbnail path, whatever data4 holds.
        if (6 == this.cardType) {
            return null
        }
        val filename = this.data4
        // Null or empty data4 gives null; for example, data4 "a.jpg" gives
        // "<filesDir>/trash/a.jpg".
        return if (filename == null || filename.isEmpty()) {
            null
        } else {
            "${context.getFilesDir()}/trash/${this.data4}"
        }
    }
}
