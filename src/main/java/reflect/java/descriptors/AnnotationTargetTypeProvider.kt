package reflect.java.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.K_2
import kotlin.reflect.jvm.internal.impl.descriptors.q0_2
import kotlin.reflect.jvm.internal.impl.types.D_2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import reflect.builtins.BuiltInClassNames
import reflect.descriptors.PropertyDescriptorWithType
import reflect.errors.ErrorTypes

object AnnotationTargetTypeProvider : (K_2) -> D_2 {
    override fun invoke(module: K_2): D_2 {
        // The shared instance is only read here; its value is not used.
        val instance = BundleUtils.instance
        val parameter: q0_2? = ContentsTextCallback.resolveParameter(
            BriefWidgetCallback.parameterName,
            module.f().j(BuiltInClassNames.annotationTarget)
        )
        if (parameter != null) {
            // A non-null parameter is assumed to be a PropertyDescriptorWithType; any other kind
            // throws ClassCastException here.
            val type: D_2? = (parameter as PropertyDescriptorWithType).type
            if (type != null) {
                return type
            }
        }
        // A missing parameter or a null type yields an UNMAPPED_ANNOTATION_TARGET_TYPE error type
        // instead of an exception.
        return ErrorTypes.createErrorType(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
