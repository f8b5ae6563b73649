// Stand-in for the maker's Glance fork member androidx.glance.appwidget.seslComposeForPreview: composes a widget's preview per colour style with the stock Glance composition, one RemoteViews per size of the style's responsive set.
@file:JvmName("SeslGlanceAppWidgetPreview")
@file:OptIn(ExperimentalGlanceRemoteViewsApi::class, androidx.glance.ExperimentalGlanceApi::class)

package androidx.glance.appwidget

import android.content.Context
import android.os.Build
import android.util.SizeF
import android.widget.RemoteViews

/** Colour style -> preview RemoteViews (sized views combined where the platform allows it). */
suspend fun GlanceAppWidget.seslComposeForPreview(context: Context, sizeModes: Map<Int, SizeMode.Responsive>): Map<Int, RemoteViews> {
    val out = LinkedHashMap<Int, RemoteViews>()
    for ((colorStyle, mode) in sizeModes) {
        val sizes = mode.sizes.toList()
        if (sizes.isEmpty()) continue
        val views = sizes.map { size -> size to compose(context, size = size) }
        out[colorStyle] = if (views.size == 1 || Build.VERSION.SDK_INT < 31) {
            views.first().second
        } else {
            RemoteViews(views.associate { (size, rv) -> SizeF(size.width.value, size.height.value) to rv })
        }
    }
    return out
}
