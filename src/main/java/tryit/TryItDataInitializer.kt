package tryit

/**
 * Guards the one-time registration of the PDE observer: callers check and set isRegistered while
 * holding lock.
 */
object TryItDataInitializer {
    @JvmField
    val lock = Any()

    @JvmField
    var isRegistered: Boolean = false
}
