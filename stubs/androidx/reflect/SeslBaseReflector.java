// Stand-in for the maker's SESL reflection helper androidx.reflect.SeslBaseReflector (shrunk
// `androidx.compose.foundation.text.modifiers.o_2` in the tree): method lookup and invoke by
// reflection. A "hidden_" prefix names a hidden framework method; here it is looked up under its
// plain name. Anything missing gives null, as on a device without that method.
package androidx.reflect;

import java.lang.reflect.Method;

public class SeslBaseReflector {

    /** The public method of the named class, or null when the class or the method is absent. */
    public static Method getMethod(String className, String methodName, Class<?>... parameterTypes) {
        if (className == null) {
            return null;
        }
        try {
            return getMethod(Class.forName(className), methodName, parameterTypes);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** The public method of the class, or null when it is absent. */
    public static Method getMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        if (clazz == null || methodName == null) {
            return null;
        }
        String name = methodName.startsWith("hidden_") ? methodName.substring(7) : methodName;
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException | LinkageError e) {
            return null;
        }
    }

    /** The method's result on the instance (null for a static method), or null when it fails. */
    public static Object invoke(Object callerInstance, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(callerInstance, args);
        } catch (ReflectiveOperationException | IllegalArgumentException | SecurityException e) {
            return null;
        }
    }
}
