/*
 * Pairs a view with a weak reference via a random UUID kept as the view's tag under
 * R.id.sesl_view_unique_key. attachReference makes or reuses the pairing, and takeReference clears
 * the tag and the map entry together and returns the reference.
 */
package com.samsung.android.sesl.visualeffect.utils

import android.util.Log
import android.view.View
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.UUID

internal class ViewTagRegistry {
    @JvmField
    val viewRefs = HashMap<Any, WeakReference<View>>()
    fun takeReference(view: View): WeakReference<View>? {
        val lastKey = view.getTag(R.id.sesl_view_unique_key)
        if (lastKey != null) {
            view.setTag(R.id.sesl_view_unique_key, null)
            // A tag with no map entry is still cleared, and the method returns null.
            val ref = viewRefs[lastKey]
            viewRefs.remove(lastKey)
            return ref
        }
        return null
    }

    fun attachReference(view: View): WeakReference<View> {
        var key: Any? = null
        val lastKey = view.getTag(R.id.sesl_view_unique_key)
        var existing: WeakReference<View>? = null
        // A UUID tag with a stored entry returns that entry. A UUID tag without one has its UUID
        // reused. Any other tag is logged and replaced by a new random UUID.
        val finalKey = if (lastKey != null) {
            val lastKey = view.getTag(R.id.sesl_view_unique_key)
            if (lastKey is UUID) {
                key = lastKey
                existing = viewRefs[key]
                existing?.let { return it }
                key
            } else {
                key = null
                Log.e("VUID", "key(=${R.id.sesl_view_unique_key}) of the tag on a view has corrupted by me.")
                key
            }
        } else {
            key
        } ?: UUID.randomUUID()

        view.setTag(R.id.sesl_view_unique_key, finalKey)
        WeakReference(view).let { ref ->
            viewRefs[finalKey] = ref
            return ref
        }
    }
}
