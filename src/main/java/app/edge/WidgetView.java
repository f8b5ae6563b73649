/*
 * A widget part whose bind fills the RemoteViews that getView returns.
 */
package app.edge;

import android.widget.RemoteViews;

public interface WidgetView {
    void bind();

    RemoteViews getView();
}
