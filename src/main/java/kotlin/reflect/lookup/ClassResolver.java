package kotlin.reflect.lookup;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.name.b_2;
import kotlin.reflect.jvm.internal.impl.name.d_2;
import kotlin.reflect.jvm.internal.impl.name.h_2;

public interface ClassResolver {
    e_2 findClass(b_2 className);

    /**
     * The Collection is raw, so callers cast its elements.
     */
    Collection getPackageClasses(d_2 packageName);

    boolean hasClassNamed(d_2 packageName, h_2 name);
}
