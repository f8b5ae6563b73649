package toolbar

/**
 * Listener of a list that runs under a floating bottom layout (CategoryListRecyclerView; its
 * CategoryFragment relays both calls to the host's FloatingToolbarAware).
 */
interface FloatingBottomListener {
    /** Where the floating bottom layout begins; the list compares its last item's bottom with it. */
    fun getFloatingToolbarHeight(): Int

    /** Told whether the list's last item is covered by the floating bottom layout. */
    fun onToolbarVisibilityChanged(visible: Boolean)
}
