/*
 * Declares the text view operations a delegate must supply, which are single-line and all-caps
 * mode plus swapping transformation methods and input filters. It also offers a helper that turns
 * a reflected Method into a signature string.
 */
package app.emoji2

import android.text.InputFilter
import android.text.method.TransformationMethod
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.desc

internal abstract class TextViewCompatDelegate {
  abstract fun setSingleLine(singleLine: Boolean)

  abstract fun setAllCaps(allCaps: Boolean)

  abstract fun isAllCaps(): Boolean

  abstract fun setTransformationMethod(
    transformationMethod: TransformationMethod?,
  ): TransformationMethod?

  abstract fun setFilters(filter: Array<InputFilter>): Array<InputFilter>

  companion object {

    /**
     * Builds the method's signature: its name, its parameter descriptors in
     * parentheses and its return type descriptor.
     */
    @JvmStatic
    fun getMethodSignature(method: Method): String {
      val name = method.name
      // Parameter descriptors are joined with no separator, so a method taking an int and a String
      // gives (ILjava/lang/String;).
      val parameters = method.parameterTypes.joinToString("", prefix = "(", postfix = ")") { it.desc }
      val ret = method.returnType.desc
      return name + parameters + ret
    }
  }
}
