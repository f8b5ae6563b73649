/*
 * Reports a click to the owning category holder's callback as a checked-state change. The value is
 * true only when the holder is in large-screen mode and the device is a tablet.
 */
package app.list.category;

import android.view.View;

import app.log2.ActivityUtils2;

public final class ShowRippleClickListener implements View.OnClickListener {
    public final ListCategoryViewHolder holder;
    public final   View view;

    public ShowRippleClickListener(ListCategoryViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ListActionCallback callback = holder.callback;
        boolean largeTablet;
        // The tablet check uses the context of the view given at construction, not the clicked
        // view passed to onClick.
        if (!holder.isLargeScreen || !ActivityUtils2.isTablet(this.view.getContext())) {
            largeTablet = false;
        } else {
            largeTablet = true;
        }
        callback.onCheckedChanged(largeTablet);
    }
}
