/*
 * Supplies the members of a class descriptor: its constructors, the functions contributed under a
 * name, its variables and its nested classifiers.
 */
package kotlin.reflect.lookup;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface MemberScopeProvider {
    Collection getConstructors(ClassDescriptor descriptor);

    Collection getContributedFunctions(Name name, ClassDescriptor descriptor);

    Collection getContributedVariables(ClassDescriptor descriptor);

    Collection getNestedClassifiers(ClassDescriptor descriptor);
}
