package app.annotations2


class LazyAnnotationsResolver(
    val context: ResolutionContext,
    val descriptor: kotlin.reflect.jvm.internal.impl.descriptors.f
) : Function0<Any?> {
    /**
     * Resolves the descriptor's annotations against the context's lazy source, forcing that value
     * on first call.
     */
    override fun invoke(): Any? {
        val annotations = descriptor.getAnnotations()
        return (context.componentContext as ComponentContext).annotationResolver.resolve(((context.lazyAnnotations as Lazy<*>).value as kotlin.reflect.jvm.internal.impl.load.java.C_2), annotations)
    }
}
