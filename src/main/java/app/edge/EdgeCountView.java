/*
 * Builds a count widget view as RemoteViews: the constructor inflates the layout once, bind writes
 * the text, visibility and font size into it, and getView returns that same object, so bind must
 * run before the views are shown.
 */
package app.edge;

import android.content.Context;
import android.widget.RemoteViews;

import app.log2.DisplayUtils;
import com.samsung.android.app.reminder.R;

public final class EdgeCountView implements WidgetView {
    public final Context context;
    public final String text;
    public final int flag;
    public final RemoteViews views;

    public EdgeCountView(Context context, String str, int i) {
        this.context = context;
        this.text = str;
        this.flag = i;
        String strPackageName = context.getPackageName();
        views = new RemoteViews(strPackageName, R.layout.widget_edge_count_view);
    }

    @Override
    public RemoteViews getView() {
        return views;
    }

    @Override
    public void bind() {
        // flag 0 shows the background layout and hides the bottom padding (0 is VISIBLE, 8 is
        // GONE); any other flag does the reverse.
        boolean z = this.flag == 0;
        views.setViewVisibility(R.id.list_view_background_layout, z ? 0 : 8);
        views.setViewVisibility(R.id.list_view_background_bottom_padding_layout, z ? 8 : 0);
        views.setTextViewText(R.id.widget_count_view, this.text);
        views.setTextViewTextSize(R.id.widget_count_view, android.util.TypedValue.COMPLEX_UNIT_PX, DisplayUtils.capFontScale(context.getResources().getConfiguration().fontScale, context.getResources().getDimension(R.dimen.widget_count_text_size)));
    }

}
