package kotlin.reflect.loader

import alarm.subscreen.CameraCaptureHelper
import kotlin.reflect.jvm.internal.impl.name.b_2
import metadata.MetadataVersion

class ReflectKotlinClassFinder(
    @JvmField val classLoader: ClassLoader
) {
    public fun findKotlinClass(classId: b_2, metadataVersion: MetadataVersion): CameraCaptureHelper? {
        val relativeClassName = classId.b.a.a
        // JVM binary names join nested classes with '$', so "Outer.Inner" becomes "Outer$Inner".
        val capital = relativeClassName.replace('.', '$')

        val fqName = classId.a
        val fullName = if (fqName.a.c()) capital else "${fqName}.$capital"
        // A class that fails to load or has no Kotlin header yields null.
        val kClass = ClassLoaderHelper.loadClassOrNull(classLoader, fullName)?: return null
        val kotlinClassHeader = BriefWidgetCallback.readKotlinHeader(kClass)?: return null
        return CameraCaptureHelper(kotlinClassHeader)
    }
}
