package reflect.java.descriptors

import app.annotations2.ComponentContext
import app.annotations2.ResolutionContext
import kotlin.reflect.jvm.internal.impl.types.L_2

class DefaultTypeProvider(
    @JvmField val resolutionContext: ResolutionContext,
    @JvmField val owner: LazyJavaAnnotationDescriptor
) : () -> L_2 {
    /**
     * Invoked through the owner's typeLazyValue from getType, not while the owner is being
     * constructed.
     */
    override fun invoke(): L_2 {
        return (resolutionContext.componentContext as ComponentContext).module.f().j(owner.fqName).i()
    }
}
