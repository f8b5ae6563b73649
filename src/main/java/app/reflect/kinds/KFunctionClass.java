/*
 * Defines the KFunction reflection kind as one shared instance whose class names start with
 * KFunction and live in the Kotlin reflect package.
 */
package app.reflect.kinds;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class KFunctionClass extends FunctionClassKind {
   public static final KFunctionClass K_FUNCTION;

   static {
      K_FUNCTION = new KFunctionClass("KFunction", StandardNames.KOTLIN_REFLECT_FQ_NAME);
   }

   public KFunctionClass(String classNamePrefix, FqName packageName) {
      super(classNamePrefix, packageName);
   }
}
