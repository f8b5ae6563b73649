package kotlin.reflect.lookup;

import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.J_2;

public interface ClassAccessFilter {
    /**
     * Receives both the class descriptor and the member being checked.
     */
    boolean isAccessible(e_2 descriptor, J_2 member);
}
