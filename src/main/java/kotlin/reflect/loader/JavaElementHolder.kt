package kotlin.reflect.loader

import androidx.datastore.preferences.protobuf.W0_2

import kotlin.reflect.jvm.internal.impl.descriptors.f0_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.v_2

class JavaElementHolder(@JvmField val javaElement: v_2) : f0_2 {
    override fun toString(): String {
        val builder = StringBuilder()
        // W0_2.a writes into the builder with ": " before the element is appended.
        W0_2.a(JavaElementHolder::class.java, builder, ": ")
        return builder.append(javaElement).toString()
    }
}
