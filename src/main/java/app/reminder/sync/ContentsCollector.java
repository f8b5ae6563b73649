/*
 * Consumer that stamps each incoming Contents, in place, with the reminder uuid of one
 * LocalGraphUuidItem and appends it to a list shared with the caller.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem;
import com.samsung.android.app.reminder.model.type.Contents;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ContentsCollector implements Consumer {
    public final LocalGraphUuidItem sourceItem; public final ArrayList collected;
    public ContentsCollector(LocalGraphUuidItem localGraphUuidItem, ArrayList arrayList) { sourceItem = localGraphUuidItem; collected = arrayList; }
    public final void accept(Object obj) { Contents contents = (Contents) obj; contents.setReminderUuid(sourceItem.getReminderUuid()); collected.add(contents); }
}
