package kotlin.reflect.lookup;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.name.h_2;

public interface MemberScopeProvider {
    /**
     * Every lookup is scoped to the given descriptor. Results are raw Collections, so element
     * types are unchecked.
     */
    Collection getConstructors(e_2 descriptor);

    Collection getContributedFunctions(h_2 name, e_2 descriptor);

    Collection getContributedVariables(e_2 descriptor);

    Collection getNestedClassifiers(e_2 descriptor);
}
