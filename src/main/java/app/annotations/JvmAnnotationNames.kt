/*
 * Turns a fixed list of Java annotation FqNames into ClassIds, taking each name's parent as the
 * package and its last segment as a top-level class name.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames as JavaAnnotationNames
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

object JvmAnnotationNames {
    /**
     * The LinkedHashSet keeps the listed order and drops any duplicate name.
     */
    val annotationClassIds: Set<ClassId> = (listOf(
        JavaAnnotationNames.METADATA_FQ_NAME,
        JavaAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
        JavaAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
        JavaAnnotationNames.TARGET_ANNOTATION,
        JavaAnnotationNames.RETENTION_ANNOTATION,
        JavaAnnotationNames.DOCUMENTED_ANNOTATION
    ) as Iterable<FqName>).mapTo(LinkedHashSet(), {
        ClassId(it.parent(), it.shortName())
    })
    val repeatableAnnotationClassId: ClassId = with(JavaAnnotationNames.REPEATABLE_ANNOTATION) { ClassId(parent(), shortName()) }
}
