/*
 * Looks up class descriptors by class id, lists the classes of a package and checks whether a
 * package has a class with a given name.
 */
package kotlin.reflect.lookup;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassResolver {
    ClassDescriptor findClass(ClassId className);

    Collection getPackageClasses(FqName packageName);

    boolean hasClassNamed(FqName packageName, Name name);
}
