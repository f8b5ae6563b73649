package app.scope

import app.descriptor.PropertyDescriptorRef
import app.resolve.ResolutionContext
import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.name.h_2

/**
 * Each child is cast to CompositeScope, so every entry in inner must be one or the call throws
 * ClassCastException.
 */
class CompositeScope(val inner: List<SyntheticMemberProvider>) : SyntheticMemberProvider {
    fun collectConstructors(
        thisDescriptor: e_2,
        list: ArrayList<Any>?,
        context: ResolutionContext
    ) {
        // Children add results in list order into the shared list; a null list is passed through
        // unchanged.
        for (scope in inner) {
            (scope as CompositeScope).collectConstructors(thisDescriptor, list, context)
        }
    }

    fun collectFunctionsByName(
        thisDescriptor: e_2,
        name: h_2,
        list: ArrayList<Any>?,
        context: ResolutionContext
    ) {
        for (scope in inner) {
            (scope as CompositeScope).collectFunctionsByName(thisDescriptor, name, list, context)
        }
    }

    fun collectPropertiesByName(
        thisDescriptor: e_2,
        name: h_2,
        builder: MutableList<Any>?,
        context: ResolutionContext
    ) {
        for (scope in inner) {
            (scope as CompositeScope).collectPropertiesByName(thisDescriptor, name, builder, context)
        }
    }

    fun collectSyntheticFunctionsByName(
        thisDescriptor: e_2,
        name: h_2,
        list: ArrayList<Any>?,
        context: ResolutionContext
    ) {
        for (scope in inner) {
            (scope as CompositeScope).collectSyntheticFunctionsByName(thisDescriptor, name, list, context)
        }
    }

    fun collectFunctionNames(
        thisDescriptor: e_2,
        context: ResolutionContext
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
        thisDescriptor: e_2,
        context: ResolutionContext
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (scope in inner) {
            result.addAll((scope as CompositeScope).collectPropertyNames(thisDescriptor, context))
        }
        return result
    }

    fun collectNestedClassNames(
        thisDescriptor: e_2,
        context: ResolutionContext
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
        thisDescriptor: e_2?,
        propertyDescriptor: PropertyDescriptorRef,
        context: ResolutionContext
    ): PropertyDescriptorRef {
        var current = propertyDescriptor
        for (scope in inner) {
            current = (scope as CompositeScope).resolvePropertyDescriptor(thisDescriptor, current, context)
        }
        return current
    }
}
