package app.reflect.kinds;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * A kind of function class: the class name prefix ("Function", "KSuspendFunction") and the
 * package its numbered classes live in.
 */
public abstract class FunctionClassKind {
   public final String classNamePrefix;
   public final FqName packageFqName;

   public FunctionClassKind(String classNamePrefix, FqName packageFqName) {
      this.classNamePrefix = classNamePrefix;
      this.packageFqName = packageFqName;
   }
}
