package app.reflect.kinds;

import builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.d_2;

public final class SuspendFunctionClass extends FunctionClassKind {
   public static final SuspendFunctionClass SUSPEND_FUNCTION;

   static {
      // Shared instance; unlike the reflect kinds, "SuspendFunction" lives in the coroutines
      // package.
      SUSPEND_FUNCTION = new SuspendFunctionClass("SuspendFunction", StandardNames.COROUTINES_PACKAGE);
   }

   public SuspendFunctionClass(String classNamePrefix, d_2 packageName) {
      super(classNamePrefix, packageName);
   }
}
