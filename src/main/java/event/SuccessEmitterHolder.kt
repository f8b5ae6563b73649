package event

/**
 * The observer waiting for the end of a group invitation change (an accept, a decline or a new
 * invitation); it is told true when one finishes. Null while nobody waits.
 */
object SuccessEmitterHolder {
    @JvmField
    var emitter: Any? = null
}
