/*
 * Defines the plain function kind as a singleton named by the prefix Function in the Kotlin
 * built-ins package, passing both to FunctionClassKind.
 */
package app.reflect.kinds;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class FunctionClass extends FunctionClassKind {
   public static final FunctionClass FUNCTION;

   static {
      FUNCTION = new FunctionClass("Function", StandardNames.BUILT_INS_PACKAGE_FQ_NAME);
   }

   public FunctionClass(String classNamePrefix, FqName packageName) {
      super(classNamePrefix, packageName);
   }
}
