package app.annotations2

import app.annotations.Annotations

class AdditionalAnnotationsResolver(
    val context: ResolutionContext,
    val additionalAnnotations: Annotations
) : Function0<Any?> {
    /**
     * Resolves only the extra annotations against the outer context's lazy source, forcing it if
     * unread.
     */
    override fun invoke(): Any? {
        return (context.componentContext as ComponentContext).annotationResolver.resolve(((context.lazyAnnotations as Lazy<*>).value as kotlin.reflect.jvm.internal.impl.load.java.C_2), additionalAnnotations)
    }
}
