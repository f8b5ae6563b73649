/*
 * Builds one RemoteViews for the app's own package and the given layout when constructed.
 */
package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import android.widget.RemoteViews

abstract class WidgetViewBase  (
    val mContext: Context,
    layoutResourceId: Int
) {
    val remoteViews= RemoteViews(mContext.packageName, layoutResourceId)
}
