package kotlin.reflect.loader

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

object JavaElementFactory {
    fun wrapJavaElement(javaElement: JavaElement): JavaElementHolder {
        // The cast throws ClassCastException if the element is not a ReflectJavaElement.
        return JavaElementHolder(javaElement as ReflectJavaElement)
    }
}
