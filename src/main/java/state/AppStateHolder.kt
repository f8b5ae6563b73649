package state

/**
 * Process-wide holder of the main list's app state. The list screen makes sure one exists when it
 * is destroyed, so state read after the screen is gone has an owner.
 */
class AppStateHolder {
    companion object {
        @JvmStatic
        var instance: AppStateHolder? = null
    }
}
