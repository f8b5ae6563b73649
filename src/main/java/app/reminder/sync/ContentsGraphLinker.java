/*
 * Consumer that links incoming Contents of type 2 to existing entries: it copies the id of the
 * first entry in contentsList with the same graph uuid, then sets the reminder's uuid.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.List;
import java.util.function.Consumer;

public final class ContentsGraphLinker implements Consumer {
    public final List contentsList; public final Reminder reminder;
    public ContentsGraphLinker(SyncItemHelper syncItemHelper, List list, Reminder reminder) { contentsList = list; this.reminder = reminder; }
    /**
     * Contents of other types are left untouched. When there is no match, the id is kept but the
     * reminder uuid is still set.
     */
    public final void accept(Object obj) { Contents contents = (Contents) obj; if (contents.getContentsType() == 2) { String graphUuid = contents.getGraphUuid(); Contents match = (Contents) contentsList.stream().filter(new GraphUuidMatcher(graphUuid)).findFirst().orElse(null); if (match != null) { contents.setId(match.getId()); } contents.setReminderUuid(reminder.getUuid()); } }
}
