package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import android.os.Bundle
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import io.reactivex.ObservableEmitter
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * One per Context: the emitters of the picker list's event streams (LocationListAdapter's first
 * emitter: clicked items; second: the extras of deleted history rows). Both are held weakly, so a
 * closed list does not stay reachable; whoever emits drops the event once the emitter is gone.
 */
class EmitterRegistry {
    @JvmField
    var firstEmitterRef: WeakReference<ObservableEmitter<ListItemData>>? = null

    @JvmField
    var secondEmitterRef: WeakReference<ObservableEmitter<Bundle>>? = null

    companion object {
        /** Weak keys let an entry go once its Context is collected; access is synchronized on it. */
        private val instances: WeakHashMap<Context, EmitterRegistry> = WeakHashMap()

        @JvmStatic
        fun getInstance(context: Context): EmitterRegistry {
            synchronized(instances) {
                return instances.getOrPut(context) { EmitterRegistry() }
            }
        }
    }
}
