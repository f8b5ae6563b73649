/*
 * Passes each app bar offset change to the host layout, storing the new offset on the host first.
 * A repeated nonzero offset is dropped, but an offset of 0 is always re-sent.
 */
package app.scroll

class AppBarOffsetListener(private val host: FloatingLayoutBase) : com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: com.google.android.material.appbar.AppBarLayout?, verticalOffset: Int) {
        if (verticalOffset != 0 && host.currentOffset == verticalOffset) return
        host.currentOffset = verticalOffset
        host.onAppBarOffsetChanged(appBarLayout!!, verticalOffset)
    }
}
