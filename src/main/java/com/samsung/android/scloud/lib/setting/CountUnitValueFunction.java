package com.samsung.android.scloud.lib.setting;

import java.util.function.Function;

public final class CountUnitValueFunction implements Function {
    @Override
    public final Object apply(Object unit) {
        // Used as Optional.map to turn a possibly missing count into its value.
        return ((CountUnit) unit).value;
    }
}
