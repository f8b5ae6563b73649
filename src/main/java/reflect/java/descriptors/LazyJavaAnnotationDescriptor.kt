package reflect.java.descriptors

import app.annotations2.ComponentContext
import app.annotations2.ResolutionContext
import kotlin.reflect.jvm.internal.impl.descriptors.f0_2
import kotlin.reflect.jvm.internal.impl.name.d_2
import kotlin.reflect.jvm.internal.impl.storage.k_2
import kotlin.reflect.jvm.internal.impl.storage.o_2
import kotlin.reflect.jvm.internal.impl.types.D_2
import kotlin.reflect.jvm.internal.impl.types.L_2
import reflect.structure.JavaAnnotationArgument

open class LazyJavaAnnotationDescriptor(
    resolutionContext: ResolutionContext,
    javaAnnotation: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.i_2?,
    @JvmField val fqName: d_2
) : kotlin.reflect.jvm.internal.impl.load.java.descriptors.i_2 {
    @JvmField val sourceElement: f0_2
    @JvmField val typeLazyValue: k_2<L_2>
    @JvmField val firstArgument: JavaAnnotationArgument?

    init {
        val componentContext = resolutionContext.componentContext as ComponentContext
        // With no Java annotation, sourceElement falls back to f0_2.L and firstArgument below
        // stays null.
        sourceElement = if (javaAnnotation != null) componentContext.sourceElementFactory.createSource(javaAnnotation) else f0_2.L
        // The provider receives this before init finishes, so it must not read owner state until
        // invoked.
        typeLazyValue = k_2(componentContext.storageManager as o_2, DefaultTypeProvider(resolutionContext, this))
        firstArgument = if (javaAnnotation != null) javaAnnotation.b().firstOrNull() as JavaAnnotationArgument? else null
    }

    /**
     * Open, unlike the final members below; this version never uses firstArgument.
     */
    override fun a(): Map<*, *> {
        return emptyMap()
    }

    final override fun b(): d_2 {
        return fqName
    }

    final override fun getSource(): f0_2 {
        return sourceElement
    }

    /**
     * Resolution happens here via typeLazyValue, not during construction.
     */
    final override fun getType(): D_2 {
        return typeLazyValue.invoke()
    }
}
