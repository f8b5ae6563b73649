package kotlin.reflect.loader

import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2

/**
 * Both callbacks fail fast with IllegalStateException instead of returning.
 */
object ErrorReporter : v_2 {
    override fun a(descriptor: e_2, unresolvedSuperClasses: ArrayList<*>) {
        throw IllegalStateException(
            "Incomplete hierarchy for class " + descriptor.name + ", unresolved classes "
                    + unresolvedSuperClasses
        )
    }

    override fun b(descriptor: c_2) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }
}
