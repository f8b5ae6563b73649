package app.reflect.kinds;

import builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.d_2;

public final class FunctionClass extends FunctionClassKind {
   public static final FunctionClass FUNCTION;

   static {
      // Shared instance for the "Function" prefix in the built-ins package.
      FUNCTION = new FunctionClass("Function", StandardNames.BUILT_INS_PACKAGE);
   }

   public FunctionClass(String classNamePrefix, d_2 packageName) {
      super(classNamePrefix, packageName);
   }
}
