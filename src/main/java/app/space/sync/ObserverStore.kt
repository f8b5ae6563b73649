package app.space.sync

import android.database.ContentObserver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The content observers a local data source keeps track of, so a screen can visit all of them
 * (for example to release them before a clean-up broadcast).
 */
class ObserverStore {
    private val observers = CopyOnWriteArrayList<ContentObserver>()

    fun register(observer: ContentObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun unregister(observer: ContentObserver) {
        observers.remove(observer)
    }

    fun getObservers(): List<ContentObserver> = ArrayList(observers)
}
