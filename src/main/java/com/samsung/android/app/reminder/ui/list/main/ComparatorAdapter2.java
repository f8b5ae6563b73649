/*
 * Adapts TrashItemComparator to java.util.Comparator. Both arguments are cast to TrashItem, and
 * the comparator's Number result is narrowed with intValue to give the int ordering.
 */
package com.samsung.android.app.reminder.ui.list.main;

import java.util.Comparator;

public final class ComparatorAdapter2 implements Comparator {
    public final TrashItemComparator comparator;

    public ComparatorAdapter2(TrashItemComparator trashItemComparator) {
        this.comparator = trashItemComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Number) this.comparator.invoke((app.reminder.attachment.TrashItem) obj, (app.reminder.attachment.TrashItem) obj2)).intValue();
    }
}
