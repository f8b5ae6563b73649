/*
 * Finds the JVM class for a Kotlin ClassId through the given class loader and reads its Kotlin
 * class header. It returns null when the class fails to load or the reader yields no header.
 */
package kotlin.reflect.loader

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
// The static Factory field (the jar carries no Kotlin metadata, so the nested class would hide it).
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass.Factory as KotlinClassReader
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt

class ReflectKotlinClassFinder(
    @JvmField val classLoader: ClassLoader
) {
    public fun findKotlinClass(classId: ClassId, metadataVersion: MetadataVersion): KotlinClassFinder.Result? {
        val relativeClassName = classId.relativeClassName.asString()
        // Binary names join nested classes with $, so the relative name Outer.Inner becomes
        // Outer$Inner.
        val capital = relativeClassName.replace('.', '$')

        val fqName = classId.packageFqName
        // A class in the root package keeps the bare name; in package a.b the same class loads as
        // a.b.Outer$Inner.
        val fullName = if (fqName.isRoot) capital else "${fqName}.$capital"
        val kClass = ReflectJavaClassFinderKt.tryLoadClass(classLoader, fullName)?: return null
        val kotlinClassHeader = KotlinClassReader.create(kClass)?: return null
        return KotlinClassFinder.Result.KotlinClass(kotlinClassHeader, null)
    }
}
