/*
 * Acts on one of two kinds. Kind 0 turns a settings key into a SearchEntry on the owning
 * SearchKeyIndex, using the shared static label map. Any other kind treats its argument as a
 * Context and unregisters the MainListFragment's restore receiver.
 */
package settings.search;

import app.log2.Logger2;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.AlarmUtils;
import com.samsung.android.app.reminder.ui.list.main.MainListFragment;

import java.util.function.Consumer;

public final class SearchDispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SearchDispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object key) {
        int i = this.kind;
        Object target = this.target;
        // The default branch covers every value except 0. Kind 0 needs a SearchKeyIndex target and
        // String keys; any other kind needs a MainListFragment target and a Context argument, or a
        // ClassCastException follows.
        switch (i) {
            case 0:
                SearchKeyIndex owner = (SearchKeyIndex) target;
                String keyStr = (String) key;
                String label = (String) SearchKeyIndex.labels.get(keyStr);
                // A key with no title in the map is logged and left out of the entries.
                if (label == null) {
                    StringBuilder sb = new StringBuilder("not add ");
                    sb.append(keyStr);
                    sb.append(" because value is null");
                    Logger2.logInfo("SettingSearchProvider", sb.toString());
                } else {
                    owner.entries.add(new SearchEntry(keyStr, label));
                }
                return;
            default:
                MainListFragment owner2 = (MainListFragment) target;
                Context context = (Context) key;
                AlarmUtils.unregisterLocalReceiver(context, owner2.getRestoreReceiver());
        }
    }
}
