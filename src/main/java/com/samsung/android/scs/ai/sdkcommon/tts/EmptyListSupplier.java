/*
 * Supplies the shared empty list constant on each get, so every caller receives the same immutable
 * instance rather than a new list.
 */
package com.samsung.android.scs.ai.sdkcommon.tts;

import java.util.Collections;
import java.util.function.Supplier;

public final class EmptyListSupplier implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return Collections.EMPTY_LIST;
    }
}
