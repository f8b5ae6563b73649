package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * A source of synthetic members for Java classes; CompositeScope joins several of them.
 */
interface SyntheticMemberProvider {
    fun collectConstructors(thisDescriptor: ClassDescriptor, list: ArrayList<Any>?, context: LazyJavaResolverContext)
    fun collectFunctionsByName(thisDescriptor: ClassDescriptor, name: Name, list: ArrayList<Any>?, context: LazyJavaResolverContext)
    fun collectPropertiesByName(thisDescriptor: ClassDescriptor, name: Name, builder: MutableList<Any>?, context: LazyJavaResolverContext)
    fun collectSyntheticFunctionsByName(thisDescriptor: ClassDescriptor, name: Name, list: ArrayList<Any>?, context: LazyJavaResolverContext)
    fun collectFunctionNames(thisDescriptor: ClassDescriptor, context: LazyJavaResolverContext): ArrayList<Any>
    fun collectPropertyNames(thisDescriptor: ClassDescriptor, context: LazyJavaResolverContext): ArrayList<Any>
    fun collectNestedClassNames(thisDescriptor: ClassDescriptor, context: LazyJavaResolverContext): ArrayList<Any>
    fun resolvePropertyDescriptor(thisDescriptor: ClassDescriptor?, propertyDescriptor: PropertyDescriptorImpl, context: LazyJavaResolverContext): PropertyDescriptorImpl
}
