/*
 * Passes a shared list together with each accepted item to a sync helper chosen by kind. Kind 0
 * expects Contents items and calls SyncModelUtils.copyMatchingContentsInfo. Any other kind expects
 * task checklist items and calls GraphMapper.addCheckListItemContents. Each item is cast to the
 * type its kind implies, so a mismatched item throws ClassCastException.
 */
package app.sync3;

import com.samsung.android.app.reminder.data.sync.core.model.SyncModelUtils;
import com.samsung.android.app.reminder.data.sync.graph.GraphMapper;
import com.samsung.android.app.reminder.data.sync.graph.OutlookTaskCheckListItem;
import com.samsung.android.app.reminder.model.type.Contents;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class SyncItemConsumer implements Consumer {
    public final int kind;
    public final ArrayList items;

    public SyncItemConsumer(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                SyncModelUtils.copyMatchingContentsInfo(this.items, (Contents) o);
                return;
            default:
                GraphMapper.addCheckListItemContents(this.items, (OutlookTaskCheckListItem) o);
                return;
        }
    }
}
