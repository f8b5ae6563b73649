/*
 * Maps an InputStream to its hashCode as a boxed Integer. The stream is neither read nor closed.
 */
package asr.stt.callbacks;

import java.io.InputStream;
import java.util.function.Function;

public final class InputStreamHashFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return Integer.valueOf(((InputStream) obj).hashCode());
    }
}
