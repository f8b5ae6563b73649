/*
 * Array adapter that shows each string next to an icon, with the first row getting a different
 * icon from all the others.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SpaceArrayAdapter extends ArrayAdapter {
    public final AddViewState holder;

    public SpaceArrayAdapter(AddViewState holder, Context context, String[] items) {
        // The same layout resource is given to the base adapter and inflated in getView.
        super(context, 2131558428, items);
        this.holder = holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled RelativeLayout is reused. Anything else, including null, gets a fresh layout
        // inflated from the shared view state's context with no parent.
        RelativeLayout view = (convertView instanceof RelativeLayout) ? (RelativeLayout) convertView : (RelativeLayout) LayoutInflater.from(this.holder.context).inflate(2131558428, null);

        ImageView imageView = view.findViewById(2131363235);
        // Row 0 gets its own icon; every later row gets the shared one.
        imageView.setImageResource(position == 0 ? 2131230933 : 2131231685);

        TextView text = (TextView) view.findViewById(2131363241);
        text.setText((CharSequence) getItem(position));
        // The item text also serves as the content description, so accessibility reads the same
        // label that is shown.
        text.setContentDescription((CharSequence) getItem(position));

        return view;
    }
}
