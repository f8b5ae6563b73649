package preset

/**
 * Posted after the selection header changed its text, visibility or height: lays out again the
 * count view (0), the title view (1) or the header container (any other kind).
 */
class HeaderViewRelayout(private val callback: PresetActionModeCallback, private val kind: Int) : Runnable {
    override fun run() {
        val view = when (kind) {
            0 -> callback.countView
            1 -> callback.titleView
            else -> callback.headerView
        }
        view?.requestLayout()
    }
}
