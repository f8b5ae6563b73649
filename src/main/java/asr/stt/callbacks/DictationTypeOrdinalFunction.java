/*
 * Maps a DictationType to its enum ordinal as a boxed Integer. Any other argument type throws
 * ClassCastException.
 */
package asr.stt.callbacks;

import com.samsung.android.sdk.scs.ai.asr.DictationType;

import java.util.function.Function;

public final class DictationTypeOrdinalFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return Integer.valueOf(((DictationType) obj).ordinal());
    }
}
