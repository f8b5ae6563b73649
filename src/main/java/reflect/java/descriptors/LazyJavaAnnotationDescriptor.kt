/*
 * Describes an annotation by fully qualified name and resolves its type lazily. The init block
 * records a source element, keeps the first Java argument and wraps a DefaultTypeProvider in a
 * storage-manager lazy value that getType evaluates. getAllValueArguments always returns an empty
 * map, so no argument values are exposed through it.
 */
package reflect.java.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

open class LazyJavaAnnotationDescriptor(
    resolutionContext: LazyJavaResolverContext,
    javaAnnotation: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation?,
    @JvmField val fqName: FqName
) : AnnotationDescriptor {
    @JvmField val sourceElement: SourceElement
    @JvmField val typeLazyValue: NotNullLazyValue<SimpleType>
    /**
     * Only the first argument of the Java annotation is kept. It is null when there is no
     * annotation or the annotation has no arguments.
     */
    @JvmField val firstArgument: JavaAnnotationArgument?

    init {
        val componentContext = resolutionContext.components
        // With no Java annotation, sourceElement falls back to SourceElement.NO_SOURCE and firstArgument below
        // stays null.
        sourceElement = if (javaAnnotation != null) componentContext.sourceElementFactory.source(javaAnnotation) else SourceElement.NO_SOURCE
        // Passing this during init works because the provider reads only fqName, a constructor
        // property already set, and only when invoked later.
        typeLazyValue = componentContext.storageManager.createLazyValue(DefaultTypeProvider(resolutionContext, this))
        firstArgument = if (javaAnnotation != null) javaAnnotation.arguments.firstOrNull() as JavaAnnotationArgument? else null
    }

    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> {
        return emptyMap()
    }

    final override fun getFqName(): FqName {
        return fqName
    }

    final override fun getSource(): SourceElement {
        return sourceElement
    }

    final override fun getType(): KotlinType {
        // The built-in class lookup happens here on first use rather than in the constructor.
        return typeLazyValue.invoke()
    }
}
