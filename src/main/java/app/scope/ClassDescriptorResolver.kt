/*
 * Finds the e_2 for a Java class, going through its declaring class when it has one. A nested
 * class is found by first resolving its outer class recursively, then looking up its f() name in
 * that result's J() scope, so the recursion stops at a top-level class. A top-level class with a
 * class id goes through the package from components.findPackage instead. A failed lookup or a
 * classifier that is not an e_2 gives null.
 */
package app.scope

import app.resolve.ResolverComponents
import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.r_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.H_2
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

class ClassDescriptorResolver(val components: ResolverComponents) {
    fun resolveClassDescriptor(javaClass: r_2): e_2? {
        val classId = javaClass.d()
        if (classId == null || LightClassOriginKind.SOURCE != null) {
            val declaringClass = javaClass.a.declaringClass
            val outerClass = if (declaringClass != null) r_2(declaringClass) else null
            val resolved = if (outerClass != null) {
                val outerDescriptor = resolveClassDescriptor(outerClass)
                val scope = outerDescriptor?.J()
                val descriptor = scope?.findClassifier(javaClass.f(), NoLookupLocation.FROM_JAVA_LOADER)
                descriptor as? e_2
            } else if (classId != null) {
                val moduleClassResolver = components.findPackage(classId.b())
                val list = listOf(moduleClassResolver)
                val holder = list.firstOrNull() as H_2?
                holder?.let { h ->
                    h.k.d.v(javaClass.f(), javaClass)
                }
            } else {
                null
            }
            return resolved
        }
        return null
    }
}
