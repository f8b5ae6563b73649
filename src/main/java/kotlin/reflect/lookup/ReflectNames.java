/*
 * Exposes the root package name as a shared constant.
 */
package kotlin.reflect.lookup;


import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class ReflectNames {
    public static final FqName ROOT_FQ_NAME = FqName.ROOT;
}
