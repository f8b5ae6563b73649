/*
 * A one-argument function where switchCase picks both the job and the type that captured is cast
 * to. Case 0 builds a shortcut list item for an Int key, using a string from
 * CalendarColorProviderCache's resources. Any other value restores a list of (id, Reminder) pairs
 * from trash and returns a map from id to reminder uuid.
 */
package reminder.list

import app.model.CacheHolder
import app.model.TrashRepository
import app.reminder.util.TrashUtils
import app.space.sync.ReminderLocalDataSource
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.type.Reminder
class ReminderSyncAction(@JvmField val captured: Any?, @JvmField val switchCase: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (switchCase) {
            0 -> {
                // When called from getProviderForTime, obj is the computeIfAbsent key, such as
                // currentMonth - 4.
                val intValue = obj as Int
                val calendarColorProviderCache = captured as CalendarColorProviderCache
                return ReminderListItem.createShortcut(intValue, calendarColorProviderCache.resources.getString(2131953832))
            }
            else -> {
                val trashRepository = captured as TrashRepository
                val list = obj as List<*>
                val trashStore = trashRepository.trashStore
                val map = HashMap<Any?, Any?>()
                for (item in list) {
                    val pair = item as Pair<*, *>
                    // groupType 1 selects LOCAL_GROUP_SHARE and anything else selects LOCAL; each
                    // reminder is put in the cache manager before the local data source processes
                    // it.
                    val type = if ((pair.second as Reminder).groupType == 1)
                        DataCallback.RequestType.LOCAL_GROUP_SHARE else DataCallback.RequestType.LOCAL
                    CacheHolder.cacheManager.put(pair.second as Reminder)
                    map[pair.first] = (pair.second as Reminder).uuid
                    val reminderSource = trashRepository.config as ReminderLocalDataSource
                    reminderSource.operationFactory.processReminder(pair.second as Reminder, type, null, null, true)
                }
                val arrayList = ArrayList<String>(list.size)
                for (item in list) {
                    arrayList.add((item as Pair<*, *>).first as String)
                }
                // The trash rows are read before clearTrash runs so that their images can be
                // restored first.
                val trashed = trashStore.trashDao.findByIds(arrayList)
                TrashUtils.restoreImagesFromTrash(trashStore.context, trashed)
                trashStore.clearTrash(arrayList, null, true)
                return map
            }
        }
    }
}
