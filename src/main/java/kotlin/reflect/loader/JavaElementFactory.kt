package kotlin.reflect.loader

import elements.JavaElement

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.v_2

object JavaElementFactory {
    fun wrapJavaElement(javaElement: JavaElement): JavaElementHolder {
        // The cast throws ClassCastException if the element is not a v_2.
        return JavaElementHolder(javaElement as v_2)
    }
}
