package app.types;

import kotlin.reflect.jvm.internal.impl.name.d_2;

public abstract class JavaClassIds {
    /**
     * Shared constant built from the qualified name of java.lang.Class.
     */
    public static final d_2 javaLangClassId = new d_2 ("java.lang.Class");
}
