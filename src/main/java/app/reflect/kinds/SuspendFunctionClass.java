/*
 * Defines the suspend function kind as a singleton whose prefix is SuspendFunction and whose
 * package is the Kotlin coroutines package, both handed to FunctionClassKind.
 */
package app.reflect.kinds;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class SuspendFunctionClass extends FunctionClassKind {
   public static final SuspendFunctionClass SUSPEND_FUNCTION;

   static {
      SUSPEND_FUNCTION = new SuspendFunctionClass("SuspendFunction", StandardNames.COROUTINES_PACKAGE_FQ_NAME);
   }

   public SuspendFunctionClass(String classNamePrefix, FqName packageName) {
      super(classNamePrefix, packageName);
   }
}
