/*
 * Holds three fixed index lists that are built once when the class loads: [2], [0, 1] and [0, 1,
 * 2].
 */
package com.samsung.android.app.reminder.room.dao;

import java.util.List;

public abstract class PresetIndexLists
{
    public static final List<Integer> singleIndexList;
    public static final List<Integer> pairIndexList;
    public static final List<Integer> tripleIndexList;

    static {
        // This array is allocated first but filled only after the other two lists are built; all
        // three fields are set before the class can be used.
        Object[] inline = new Integer[3];

        // A one-element list holding only index 2.
        singleIndexList = kotlin.collections.CollectionsKt.listOf(2);

        Object[] array2 = new Integer[2];
        array2[0] = 0;
        array2[1] = 1;
        pairIndexList = (List) kotlin.collections.CollectionsKt.listOf(array2);

        inline[0] = 0;
        inline[1] = 1;
        inline[2] = 2;
        tripleIndexList = (List) kotlin.collections.CollectionsKt.listOf(inline);
    }
}
