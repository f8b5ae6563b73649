/*
 * Adapts RecordCountQuery to ToIntFunction by invoking it on the element and narrowing the Number
 * it returns to an int.
 */
package com.samsung.android.app.reminder.room.dao;

import java.util.function.ToIntFunction;

public final class IntMappingFunction implements ToIntFunction
{
    public final RecordCountQuery mapper;

    public IntMappingFunction(RecordCountQuery recordCountQuery) {
        mapper = recordCountQuery;
    }

    public int applyAsInt(Object obj) {
        return ((Number)mapper.invoke(obj)).intValue();
    }
}
