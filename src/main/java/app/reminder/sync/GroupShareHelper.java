package app.reminder.sync;

import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Turns one Graph checklist result (reminder UUID plus its converted check contents) into contents
 * rows stamped with that reminder UUID, appended to the shared list for the batch update.
 */
public final class GroupShareHelper implements Consumer {
    public final ArrayList rows;
    public GroupShareHelper(ArrayList arrayList) { rows = arrayList; }
    public final void accept(Object obj) { LocalGraphUuidItem localGraphUuidItem = (LocalGraphUuidItem) obj; ((List) localGraphUuidItem.getItem()).forEach(new ContentsCollector(localGraphUuidItem, rows)); }
}
