/*
 * Resolves the type of the allowedTargets parameter on the built-in class named by
 * StandardNames.FqNames.target in the given module. The provider is a function object, so it can
 * be passed where a module-to-type mapping is expected. It never returns null: a missing parameter
 * or type yields an error type.
 */
package reflect.java.descriptors

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

object AnnotationTargetTypeProvider : (ModuleDescriptor) -> KotlinType {
    override fun invoke(module: ModuleDescriptor): KotlinType {
        // The shared instance is only read here; its value is not used.
        val instance = JavaAnnotationTargetMapper.INSTANCE
        // The class descriptor is fetched from the module's built-ins by fully qualified name, and
        // the parameter is then looked up on it by name.
        val parameter: ValueParameterDescriptor? = DescriptorResolverUtils.getAnnotationParameterByName(
            Name.identifier("allowedTargets"),
            module.builtIns.getBuiltInClassByFqName(StandardNames.FqNames.target)
        )
        if (parameter != null) {
            // A non-null parameter carries its declared type.
            val type: KotlinType? = parameter.type
            if (type != null) {
                return type
            }
        }
        // The error type of kind UNMAPPED_ANNOTATION_TARGET_TYPE lets callers carry on with a type
        // rather than handle null.
        return ErrorUtils.createErrorType(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
