/*
 * Decides whether a given member function of a class descriptor can be accessed, returning a
 * boolean for each pair.
 */
package kotlin.reflect.lookup;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedSimpleFunctionDescriptor;

public interface ClassAccessFilter {
    boolean isAccessible(ClassDescriptor descriptor, DeserializedSimpleFunctionDescriptor member);
}
