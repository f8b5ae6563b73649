/*
 * Reports two deserialization problems, a class hierarchy with unresolved superclasses and a
 * member whose visibility cannot be inferred, by throwing IllegalStateException with a message
 * that names the descriptor.
 */
package kotlin.reflect.loader

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

object ErrorReporter : kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter {
    override fun reportIncompleteHierarchy(descriptor: ClassDescriptor, unresolvedSuperClasses: List<String>) {
        throw IllegalStateException(
            "Incomplete hierarchy for class " + descriptor.name + ", unresolved classes "
                    + unresolvedSuperClasses
        )
    }

    override fun reportCannotInferVisibility(descriptor: CallableMemberDescriptor) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }
}
