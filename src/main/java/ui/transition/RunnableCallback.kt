package ui.transition

/**
 * Animation callback that runs a runnable (kind 0: the start action of AnimationUtils2.collapse);
 * a null runnable does nothing.
 */
class RunnableCallback(@JvmField val runnable: Runnable?, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        runnable?.run()
        return null
    }
}
