/*
 * Used as a forEach consumer. Each item is appended to the list and also stored in the holder's
 * map under the one fixed key. After three items, the list holds all three and the map keeps only
 * the third.
 */
package app.list;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ListItemCollector implements Consumer {
    public final TipController holder;
    public final ArrayList items;
    public final Integer key;

    public ListItemCollector(TipController tipController, ArrayList list, Integer num) {
        this.holder = tipController;
        this.items = list;
        this.key = num;
    }

    @Override
    public final void accept(Object obj) {
        NoticeListItem tipModel = (NoticeListItem) obj;
        this.items.add(tipModel);
        this.holder.tipModels.put(this.key, tipModel);
    }
}
