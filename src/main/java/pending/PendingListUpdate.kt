package pending

/**
 * A list update held back while the list's selection is being changed; the fragment applies it
 * once the item animations are over (PendingApplyListener). A newer update replaces an older one.
 */
class PendingListUpdate {
    private var update: Runnable? = null

    fun set(update: Runnable?) {
        this.update = update
    }

    fun hasPending(): Boolean = update != null

    /** Runs the held update, if any, once. */
    fun apply() {
        val pending = update ?: return
        update = null
        pending.run()
    }

    fun clear() {
        update = null
    }
}
