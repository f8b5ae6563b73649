/*
 * Looks up four views under the given root and, if all exist and the fragment has an app bar and
 * resources, registers a PreviewOffsetListener on that app bar. From then on, changes to the app
 * bar offset drive the preview item's scale and the containers' translation. If a lookup fails,
 * nothing is registered.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils;

public final class AppBarListenerRunnable implements Runnable {
    public final WidgetSettingFragment fragment;
    public final View root;
    /**
     * Height in pixels that the listener compares with the app bar's visible height. It is passed
     * through unchanged.
     */
    public final int threshold;

    public AppBarListenerRunnable(WidgetSettingFragment widgetSettingFragment, View view, int threshold) {
        this.fragment = widgetSettingFragment;
        this.root = view;
        this.threshold = threshold;
    }

    @Override
    public final void run() {
        View view = this.root;
        View collapseSpacer = view.findViewById(R.id.collapse_spacer);
        View previewItem = view.findViewById(R.id.preview_item);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.reminder_container);
        FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.transparent_reminder_container);
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        // If the app bar is null, or any of the four views is missing, no listener is attached and
        // the preview never follows the bar.
        if (widgetSettingFragment.appBarLayout != null && widgetSettingFragment.context.getResources() != null) {
            if (collapseSpacer != null && previewItem != null && frameLayout2 != null && frameLayout != null) {
                Context context = widgetSettingFragment.context;
                // Host type 4 sets the listener's animate flag, which stops the containers from
                // being translated by hand.
                boolean animate = WidgetUtils.getHostType(widgetSettingFragment.appWidgetId, context) == 4;
                widgetSettingFragment.appBarLayout.addOnOffsetChangedListener(new PreviewOffsetListener(widgetSettingFragment, this.threshold, previewItem, animate, frameLayout, frameLayout2, collapseSpacer));
            }
        }
    }
}
