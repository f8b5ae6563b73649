/*
 * Function1 that returns Boolean true when the Integer given is 0; a null argument throws when it
 * is unboxed.
 */
package app.list.category;

import kotlin.jvm.functions.Function1;
public final class ZeroChecker implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((Integer) obj).intValue() == 0);
    }
}
