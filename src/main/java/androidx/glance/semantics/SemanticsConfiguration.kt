package androidx.glance.semantics

/**
 * Contains the list of semantics properties attached to a Glance component.
 */
class SemanticsConfiguration : SemanticsPropertyReceiver {
    private val values = mutableMapOf<SemanticsPropertyKey<*>, Any?>()

    override operator fun <T> set(key: SemanticsPropertyKey<T>, value: T) {
        values[key] = value
    }

    fun <T> getOrNull(key: SemanticsPropertyKey<T>): T? {
        // A missing key and a key stored with null both give null; the cast is unchecked.
        val defaultValue: () -> Any? = { null }
        @Suppress("UNCHECKED_CAST")
        return (values[key] ?: defaultValue()) as T?
    }
}
