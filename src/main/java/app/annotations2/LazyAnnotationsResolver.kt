/*
 * A deferred computation: each invoke reads the descriptor's own annotations and merges them with
 * the context's default type qualifiers through the context's annotation type qualifier resolver.
 */
package app.annotations2

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext

class LazyAnnotationsResolver(
    val context: LazyJavaResolverContext,
    val descriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
) : Function0<Any?> {
    override fun invoke(): Any? {
        val annotations = descriptor.getAnnotations()
        return context.components.annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers(context.defaultTypeQualifiers, annotations)
    }
}
