/*
 * Defines the KSuspendFunction reflection kind as a singleton built in static init, with the
 * KSuspendFunction name prefix and the Kotlin reflect package.
 */
package app.reflect.kinds;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class KSuspendFunctionClass extends FunctionClassKind {
   public static final KSuspendFunctionClass K_SUSPEND_FUNCTION;

   static {
      K_SUSPEND_FUNCTION = new KSuspendFunctionClass("KSuspendFunction", StandardNames.KOTLIN_REFLECT_FQ_NAME);
   }

   public KSuspendFunctionClass(String classNamePrefix, FqName packageName) {
      super(classNamePrefix, packageName);
   }
}
