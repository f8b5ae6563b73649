package kotlin.reflect.loader

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement

class JavaElementHolder(@JvmField val javaElement: ReflectJavaElement) : SourceElement {
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

    override fun toString(): String {
        val builder = StringBuilder()
        // The class name and ": " go into the builder before the element is appended.
        builder.append(JavaElementHolder::class.java.name).append(": ")
        return builder.append(javaElement).toString()
    }
}
