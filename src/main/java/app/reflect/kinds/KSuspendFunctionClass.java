package app.reflect.kinds;

import builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.d_2;

public final class KSuspendFunctionClass extends FunctionClassKind {
   public static final KSuspendFunctionClass K_SUSPEND_FUNCTION;

   static {
      // Shared instance; "KSuspendFunction" lives in the reflect package, not the coroutines one.
      K_SUSPEND_FUNCTION = new KSuspendFunctionClass("KSuspendFunction", StandardNames.REFLECT_PACKAGE);
   }

   public KSuspendFunctionClass(String classNamePrefix, d_2 packageName) {
      super(classNamePrefix, packageName);
   }
}
