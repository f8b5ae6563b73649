/*
 * Kotlin predicate that returns Boolean true when its Long argument is non-null, so nulls can be
 * filtered out.
 */
package com.samsung.android.app.reminder.room.dao;

import kotlin.jvm.functions.Function1;
import java.util.Objects;

public final class NonNullLongPredicate implements Function1
{
    public Object invoke(Object obj) {
        Long value = (Long)obj;
        return Objects.nonNull(value);
    }
}
