/*
 * Posts an empty autocomplete section, with the id given at construction as its count, to the
 * handler owned by the accepted dispatcher.
 */
package app.autocomplete2;

import android.os.Message;

import app.autocomplete.AutoCompleteSection;
import app.autocomplete.ListChangeDispatcher;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class CategoryIdMessageConsumer implements Consumer {
    public final int targetId;

    public CategoryIdMessageConsumer(int targetId) {
        this.targetId = targetId;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Integer num = this.targetId;
        ListChangeDispatcher listChangeDispatcher = (ListChangeDispatcher) obj;
        // Fails fast with NullPointerException on a null dispatcher.
        listChangeDispatcher.getClass();
        AutoCompleteSection autoCompleteSection = new AutoCompleteSection();
        autoCompleteSection.count = num;
        autoCompleteSection.items = new ArrayList();
        // obtainMessage ties message code 10000 to that handler, so sendToTarget queues the
        // section there.
        Message obtainMessage = listChangeDispatcher.owner.handler.obtainMessage(10000);
        obtainMessage.obj = autoCompleteSection;
        obtainMessage.sendToTarget();
    }
}
