package app.reflect.kinds;

import builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.d_2;

public final class KFunctionClass extends FunctionClassKind {
   public static final KFunctionClass K_FUNCTION;

   static {
      // Shared instance; the "KFunction" prefix lives in the reflect package.
      K_FUNCTION = new KFunctionClass("KFunction", StandardNames.REFLECT_PACKAGE);
   }

   public KFunctionClass(String classNamePrefix, d_2 packageName) {
      super(classNamePrefix, packageName);
   }
}
