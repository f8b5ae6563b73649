/*
 * When run as an effect, copies the latest saver, registry, key, value and inputs into the
 * SaveableHolder. Only a registry that differs by identity, or a key that differs, forces
 * re-registration. In that case the current observer is unregistered and cleared, and the holder
 * registers again.
 */
package app.saveable

class SaveableStateUpdater(
    val stateHolder: SaveableHolder<Any>,
    val saver: Saver<Any, Any>,
    val registry: SaveableStateRegistry?,
    val key: String,
    val value: Any?,
    val inputs: Array<out Any?>,
) : () -> Any? {
    override fun invoke(): Any? {
        val oldRegistry: SaveableStateRegistry? = this.stateHolder.registry
        var shouldRegisterAgain: Boolean = false
        var newRegistry: SaveableStateRegistry? = this.registry
        if (oldRegistry !== newRegistry) {
            this.stateHolder.registry = registry
            shouldRegisterAgain = true
        }
        if (this.stateHolder.key != this.key) {
            this.stateHolder.key = this.key
            shouldRegisterAgain = true
        }
        this.stateHolder.saver = this.saver
        this.stateHolder.value = this.value
        this.stateHolder.inputs = this.inputs
        val localObserver: SaveableRecord? = this.stateHolder.observer
        // A holder that has no observer yet is not registered here, even if its registry or key
        // changed.
        if (localObserver != null && shouldRegisterAgain) {
            localObserver.unregister()
            this.stateHolder.observer = null
            this.stateHolder.register()
        }
        return Unit
    }
}
