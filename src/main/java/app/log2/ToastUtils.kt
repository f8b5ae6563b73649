/*
 * Keeps one shared toast slot: each showToast cancels the toast held there, stores a new one and
 * posts ShowToastRunnable to a Handler. The other helpers pull the only element out of a
 * collection, copy an iterable into a collection, and format an iterable as bracketed text.
 */
package app.log2

import android.content.Context
import android.os.Handler
import android.widget.Toast

object ToastUtils {
    /**
     * Shared with ActivityUtils2, which also cancels and replaces it.
     */
    @JvmField
    var currentToast: Toast? = null

    @JvmStatic
    fun cancelToast() {
        if (currentToast != null) {
            currentToast!!.cancel()
            currentToast = null
        }
    }

    @JvmStatic
    fun showToast(context: Context?, text: String?) {
        var duration = Toast.LENGTH_SHORT
        cancelToast()
        // Texts over 45 characters stay up longer; null text is shown short.
        if (text != null && text.length > 45) {
            duration = Toast.LENGTH_LONG
        }
        currentToast = Toast.makeText(context, text, duration)
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        Handler().post(ShowToastRunnable())
    }

    @JvmStatic
    fun showToastIfContext(context: Context?, toastMessage: String) {
        if (context != null) {
            showToast(context, toastMessage)
        }
    }

    @JvmStatic
    fun showToastResId(i: Int, context: Context?) {
        if (context != null) {
            showToast(context, context.getString(i))
        }
    }

    // Returns the single element, or throws listing up to five of the elements found
    @JvmStatic
    fun <T> getOnlyElement(collection: Collection<T>): T {
        val iterator = collection.iterator()
        // An empty collection throws NoSuchElementException here. Seven elements a to g report <a,
        // b, c, d, e, ...>.
        val first = iterator.next()
        if (!iterator.hasNext()) {
            return first
        }
        val sb = StringBuilder()
        sb.append("expected one element but was: <").append(first)
        var i = 0
        while (i < 4 && iterator.hasNext()) {
            sb.append(", ").append(iterator.next())
            i++
        }
        if (iterator.hasNext()) {
            sb.append(", ...")
        }
        sb.append('>')
        throw IllegalArgumentException(sb.toString())
    }

    @JvmStatic
    fun <T> addAllTo(iterable: Iterable<T>, destination: MutableCollection<T>): Boolean {
        // Returns whether destination changed.
        return if (iterable is Collection<T>) {
            destination.addAll(iterable)
        } else {
            com.google.common.collect.Iterators.addAll(destination, iterable.iterator())
        }
    }

    @JvmStatic
    fun formatIterable(list: Iterable<*>): String {
        val iterator = list.iterator()
        val stringBuilder: StringBuilder = StringBuilder().append('[')
        // z marks the first element, which gets no separator: [1, 2] for two items, [] for none.
        var z = true
        while (iterator.hasNext()) {
            if (!z) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(iterator.next())
            z = false
        }
        return stringBuilder.append(']').toString()
    }
}
