package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Each child is cast to CompositeScope, so every entry in inner must be one or the call throws
 * ClassCastException.
 */
class CompositeScope(val inner: List<SyntheticMemberProvider>) : SyntheticMemberProvider {
    fun collectConstructors(
        thisDescriptor: ClassDescriptor,
        list: ArrayList<Any>?,
        context: LazyJavaResolverContext
    ) {
        // Children add results in list order into the shared list; a null list is passed through
        // unchanged.
        for (scope in inner) {
            (scope as CompositeScope).collectConstructors(thisDescriptor, list, context)
        }
    }

    fun collectFunctionsByName(
        thisDescriptor: ClassDescriptor,
        name: Name,
        list: ArrayList<Any>?,
        context: LazyJavaResolverContext
    ) {
        for (scope in inner) {
            (scope as CompositeScope).collectFunctionsByName(thisDescriptor, name, list, context)
        }
    }

    fun collectPropertiesByName(
        thisDescriptor: ClassDescriptor,
        name: Name,
        builder: MutableList<Any>?,
        context: LazyJavaResolverContext
    ) {
        for (scope in inner) {
            (scope as CompositeScope).collectPropertiesByName(thisDescriptor, name, builder, context)
        }
    }

    fun collectSyntheticFunctionsByName(
        thisDescriptor: ClassDescriptor,
        name: Name,
        list: ArrayList<Any>?,
        context: LazyJavaResolverContext
    ) {
        for (scope in inner) {
            (scope as CompositeScope).collectSyntheticFunctionsByName(thisDescriptor, name, list, context)
        }
    }

    fun collectFunctionNames(
        thisDescriptor: ClassDescriptor,
        context: LazyJavaResolverContext
    ): ArrayList<Any> {
        // Names from all children are concatenated without removing duplicates, so a name present
        // in two scopes appears twice.
        val result = ArrayList<Any>()
        for (scope in inner) {
            result.addAll((scope as CompositeScope).collectFunctionNames(thisDescriptor, context))
        }
        return result
    }

    fun collectPropertyNames(
        thisDescriptor: ClassDescriptor,
        context: LazyJavaResolverContext
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (scope in inner) {
            result.addAll((scope as CompositeScope).collectPropertyNames(thisDescriptor, context))
        }
        return result
    }

    fun collectNestedClassNames(
        thisDescriptor: ClassDescriptor,
        context: LazyJavaResolverContext
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (scope in inner) {
            result.addAll((scope as CompositeScope).collectNestedClassNames(thisDescriptor, context))
        }
        return result
    }

    /**
     * The descriptor is threaded through each child in order, so every child transforms the
     * previous child's result. Reordering inner changes the outcome, and an empty inner returns
     * the input unchanged.
     */
    fun resolvePropertyDescriptor(
        thisDescriptor: ClassDescriptor?,
        propertyDescriptor: PropertyDescriptorImpl,
        context: LazyJavaResolverContext
    ): PropertyDescriptorImpl {
        var current = propertyDescriptor
        for (scope in inner) {
            current = (scope as CompositeScope).resolvePropertyDescriptor(thisDescriptor, current, context)
        }
        return current
    }
}
