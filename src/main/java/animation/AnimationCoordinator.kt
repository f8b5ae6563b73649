package animation

/**
 * Told when an animation it coordinates has started (AnimatorCallbacks calls it after its own start
 * action has run).
 */
fun interface AnimationCoordinator {
    fun notifyStarted()
}
