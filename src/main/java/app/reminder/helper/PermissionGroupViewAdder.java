/*
 * Appends one inflated row per PermissionGroupInfo to the container and fills its icon, label and
 * description from the group's resource ids. Rows appear in the order accept is called.
 */
package app.reminder.helper;

import android.content.Context;
import android.content.pm.PermissionGroupInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public final class PermissionGroupViewAdder implements Consumer {
    public final LinearLayout container;
    public final Context context;

    public PermissionGroupViewAdder(LinearLayout container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        PermissionGroupInfo info = (PermissionGroupInfo) obj;
        // The row is inflated with a null parent, so it is attached only by the addView call at
        // the end.
        View view = View.inflate(context, 2131559357, null);
        ImageView iconView = (ImageView) view.findViewById(2131363165);
        // Each child lookup and each resource id is checked, so a missing view or a zero id leaves
        // that part as the layout inflated it instead of failing.
        if (iconView != null) {
            int icon = info.icon;
            if (icon != 0) {
                iconView.setImageResource(icon);
            }
        }
        TextView labelView = (TextView) view.findViewById(2131363465);
        if (labelView != null) {
            int labelRes = info.labelRes;
            if (labelRes != 0) {
                labelView.setText(labelRes);
            }
        }
        TextView descriptionView = (TextView) view.findViewById(2131362447);
        if (descriptionView != null) {
            int descriptionRes = info.descriptionRes;
            if (descriptionRes != 0) {
                descriptionView.setText(descriptionRes);
            }
        }
        container.addView(view);
    }
}
