package math.gf2

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as Polynomial

/** Sequence of integer parts with a predefined [STANDARD] instance. */
class Gf2Polynomial(
    vararg numbers: Int,
) : Polynomial(*numbers) {
    companion object {
        /**
         * Exposed as a static field so Java callers read it directly, without a getter.
         */
        @JvmField
        val STANDARD = Gf2Polynomial(1, 0, 7)

        init {
            // An empty instance is built once while the class initializes.
            Gf2Polynomial()
        }
    }
}
