/*
 * Maps an ArrayList to its boxed size, for use with Optional.map on nullable lists.
 */
package com.samsung.android.scloud.lib.setting;

import java.util.ArrayList;
import java.util.function.Function;

public final class ListSizeFunction implements Function {
    @Override
    public final Object apply(Object list) {
        return ((ArrayList) list).size();
    }
}
