package com.samsung.glance.appwidget.support.utils

/**
 * The "[app,glance-appwidget-support-x]" prefix put before every support-library log line; set
 * by AppWidgetOptionsHelper from the package name once a context is known.
 */
internal object GwtLogPrefix {
    @JvmField
    var tag: String = ""
}
