/*
 * Maps a String to its length as a boxed Integer. A null input throws NullPointerException.
 */
package asr.stt.callbacks;

import java.util.function.Function;

public final class StringLengthFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return Integer.valueOf(((String) obj).length());
    }
}
