package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import io.reactivex.subjects.Subject
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * One per Context (ListObserverRegistry hands it out): the subject that picker rows send their
 * clicked item to, held weakly so a closed list does not stay reachable; rows drop the click
 * while no subject is registered.
 */
class ListObserver {
    @JvmField
    var observerRef: WeakReference<Subject<ListItemData>>? = null

    companion object {
        /** Weak keys let an entry go once its Context is collected; access is synchronized on it. */
        @JvmField
        val instances: WeakHashMap<Context, ListObserver> = WeakHashMap()
    }
}
