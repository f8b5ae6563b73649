/*
 * Kotlin predicate that returns Boolean true when its String argument is non-null, so nulls can be
 * filtered out.
 */
package com.samsung.android.app.reminder.room.dao;

import kotlin.jvm.functions.Function1;
import java.util.Objects;

public final class NonNullStringPredicate implements Function1
{
    public Object invoke(Object obj) {
        String value = (String)obj;
        return Objects.nonNull(value);
    }
}
