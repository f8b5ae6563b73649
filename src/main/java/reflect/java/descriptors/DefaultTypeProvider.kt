/*
 * Computes, when invoked, the default type of the built-in class whose fully qualified name is the
 * owner descriptor's fqName, found through the resolution context's module.
 */
package reflect.java.descriptors

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class DefaultTypeProvider(
    @JvmField val resolutionContext: LazyJavaResolverContext,
    @JvmField val owner: LazyJavaAnnotationDescriptor
) : () -> SimpleType {
    override fun invoke(): SimpleType {
        return resolutionContext.module.builtIns.getBuiltInClassByFqName(owner.fqName).defaultType
    }
}
