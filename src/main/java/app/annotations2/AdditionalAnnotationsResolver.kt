/*
 * A deferred computation: each invoke merges the context's default type qualifiers with the given
 * extra annotations through the context's annotation type qualifier resolver and returns the
 * merged result.
 */
package app.annotations2

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext

class AdditionalAnnotationsResolver(
    val context: LazyJavaResolverContext,
    val additionalAnnotations: Annotations
) : Function0<Any?> {
    override fun invoke(): Any? {
        return context.components.annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers(context.defaultTypeQualifiers, additionalAnnotations)
    }
}
