package app.edge;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;

/**
 * One reminder row of the edge panel list. EdgeListFactory sets the fields, then calls bind() and
 * returns getView(). A row tap fills the list's ACTION_EDGE_LIST_BTN_CLICK template with the
 * reminder's uuid, which EdgeProvider passes on to the detail view.
 */
public final class AddLayoutHelper implements WidgetView {
    public Context context;
    public Reminder reminder;
    public RemoteViews itemView;
    /** The edge list's sorting type, as resolved by EdgeListFactory.onDataSetChanged(). */
    public int sortingType;

    @Override
    public RemoteViews getView() {
        return itemView;
    }

    @Override
    public void bind() {
        // Contents text first, then the plain title; a reminder with neither shows an empty row.
        itemView.setTextViewText(R.id.title, reminder.getTitleText(() -> ""));
        Intent fillInIntent = new Intent();
        fillInIntent.putExtra("uuid", reminder.getUuid());
        itemView.setOnClickFillInIntent(R.id.list_item_container, fillInIntent);
    }
}
