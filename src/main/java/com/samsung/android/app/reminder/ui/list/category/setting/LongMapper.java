/*
 * Adapts ItemValueMapper to ToLongFunction by calling it and converting the returned Number to
 * long; a non-Number result throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

import java.util.function.ToLongFunction;

public final class LongMapper implements ToLongFunction {
    public final ItemValueMapper mapper;

    public LongMapper(ItemValueMapper itemValueMapper) {
        this.mapper = itemValueMapper;
    }

    @Override
    public final long applyAsLong(Object obj) {
        return ((Number) this.mapper.invoke(obj)).longValue();
    }
}
