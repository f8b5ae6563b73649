/*
 * Saves each space category it is given by running SpaceCategoryHandler in a blocking write
 * transaction on the space-category database; as a Consumer it can be passed straight to forEach.
 */
package app.space.sync

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao
import com.samsung.android.app.reminder.room.dao.SpaceCategoryHandler
import java.util.function.Consumer

class SpaceCategoryConsumer(@JvmField val spaceCategoryDao: SpaceCategoryDao) : Consumer<SpaceCategory> {
    override fun accept(category: SpaceCategory) {
        performBlocking(spaceCategoryDao.database, false, true, SpaceCategoryHandler(spaceCategoryDao, category))
    }
}
