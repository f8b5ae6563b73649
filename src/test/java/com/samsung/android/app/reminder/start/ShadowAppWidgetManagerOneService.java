package com.samsung.android.app.reminder.start;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Host stand-in: on a phone AppWidgetManager is one system service, so the widgets bound to a
 * provider are the same whatever context asks. Robolectric keeps bound widgets per manager
 * instance, one per context; the widget providers ask through a new display window context
 * (WidgetUtils.getDefaultDisplayWindowContext) and would see no widgets. Every context gets the
 * application's manager here.
 */
@Implements(AppWidgetManager.class)
public class ShadowAppWidgetManagerOneService extends ShadowAppWidgetManager {

    @Implementation
    protected static AppWidgetManager getInstance(Context context) {
        // a list load that an earlier test started may finish before this test's application is set
        Context app = RuntimeEnvironment.getApplication();
        return (AppWidgetManager) (app != null ? app : context).getSystemService(Context.APPWIDGET_SERVICE);
    }
}
