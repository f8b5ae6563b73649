package collections

import items.ValidItemList
import observer.AdapterObserver
import observer.ReminderRepository

/**
 * Merges [collection] into this one.
 * Returns this when [collection] is empty and [collection] when this is null;
 * a [LinkedHashSet] receiver is extended in place, any other receiver is copied into a new one.
 */
fun Collection<AdapterObserver?>?.mergeCollections(collection: Collection<AdapterObserver?>): Collection<AdapterObserver?>? {
    return if (collection.isEmpty()) {
        return this
    } else if (this == null) {
        collection
    } else if (this is LinkedHashSet) {
        // The receiver itself is mutated here, so anyone holding it sees the added observers.
        this.apply { addAll(collection) }
    } else {
        LinkedHashSet(this).apply { addAll(collection) }
    }
}

fun ArrayList<AdapterObserver?>.filterValid(): ValidItemList {
    val newList = ValidItemList()
    this.forEach {
        // Drops nulls and the ReminderRepository.EMPTY instance (matched by identity, not equals);
        // order is kept.
        if (it != null && it !== ReminderRepository.EMPTY) {
            newList.add(it)
        }
    }
    return newList
}
