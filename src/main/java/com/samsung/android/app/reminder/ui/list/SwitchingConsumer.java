/*
 * Consumer whose type number picks what it does with each element. Type 0 treats the target as a
 * list presenter and shows a detail card for CardData. Any other type treats the target as a
 * NamedPlaceSetter and passes it a String.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.CardData;

import welnetix.reminder.handler.NamedPlaceSetter;

import java.util.function.Consumer;

public final class SwitchingConsumer implements Consumer {
    public final int type;
    public final Object target;

    public SwitchingConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object element) {
        switch (this.type) {
            // Although default comes first, a type of 0 still goes to case 0; every other value
            // ends here.
            default:
                ((NamedPlaceSetter) target).invoke((String) element);
                return;
            case 0:
                ((ListFragment) ((BaseListContract) target).getListView()).showReminderDetailAppCard((CardData) element);
        }
    }
}
