/*
 * Combines several SyntheticMemberProvider instances into one by forwarding each call through
 * inner in list order. The collect methods that take a list pass the same list to every provider,
 * so each appends after the ones before it and can see their entries. Name collectors join the
 * lists each provider returns, and property resolution chains the providers so each works on the
 * previous result.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Passes each call on to every provider in inner, in list order.
 */
class CompositeScope(val inner: List<SyntheticMemberProvider>) : SyntheticMemberProvider {
    override fun collectConstructors(
        thisDescriptor: ClassDescriptor,
        list: ArrayList<Any>?,
        context: LazyJavaResolverContext
    ) {
        // With an empty inner nothing is added; a null list is passed on as is to every provider.
        for (scope in inner) {
            scope.collectConstructors(thisDescriptor, list, context)
        }
    }

    override fun collectFunctionsByName(
        thisDescriptor: ClassDescriptor,
        name: Name,
        list: ArrayList<Any>?,
        context: LazyJavaResolverContext
    ) {
        for (scope in inner) {
            scope.collectFunctionsByName(thisDescriptor, name, list, context)
        }
    }

    /**
     * Shares one collection across providers just like the list methods, but through a MutableList
     * named builder.
     */
    override fun collectPropertiesByName(
        thisDescriptor: ClassDescriptor,
        name: Name,
        builder: MutableList<Any>?,
        context: LazyJavaResolverContext
    ) {
        for (scope in inner) {
            scope.collectPropertiesByName(thisDescriptor, name, builder, context)
        }
    }

    override fun collectSyntheticFunctionsByName(
        thisDescriptor: ClassDescriptor,
        name: Name,
        list: ArrayList<Any>?,
        context: LazyJavaResolverContext
    ) {
        for (scope in inner) {
            scope.collectSyntheticFunctionsByName(thisDescriptor, name, list, context)
        }
    }

    override fun collectFunctionNames(
        thisDescriptor: ClassDescriptor,
        context: LazyJavaResolverContext
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        // addAll keeps duplicates, so two providers reporting the same name leave two entries; an
        // empty inner returns an empty list.
        for (scope in inner) {
            result.addAll(scope.collectFunctionNames(thisDescriptor, context))
        }
        return result
    }

    override fun collectPropertyNames(
        thisDescriptor: ClassDescriptor,
        context: LazyJavaResolverContext
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (scope in inner) {
            result.addAll(scope.collectPropertyNames(thisDescriptor, context))
        }
        return result
    }

    override fun collectNestedClassNames(
        thisDescriptor: ClassDescriptor,
        context: LazyJavaResolverContext
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (scope in inner) {
            result.addAll(scope.collectNestedClassNames(thisDescriptor, context))
        }
        return result
    }

    override fun resolvePropertyDescriptor(
        thisDescriptor: ClassDescriptor?,
        propertyDescriptor: PropertyDescriptorImpl,
        context: LazyJavaResolverContext
    ): PropertyDescriptorImpl {
        var current = propertyDescriptor
        // Each provider receives the previous one's output: with providers A then B, B resolves
        // A's result, and an empty inner returns propertyDescriptor unchanged.
        for (scope in inner) {
            current = scope.resolvePropertyDescriptor(thisDescriptor, current, context)
        }
        return current
    }
}
