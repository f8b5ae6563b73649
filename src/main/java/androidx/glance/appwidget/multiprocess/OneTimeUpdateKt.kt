package androidx.glance.appwidget.multiprocess

import androidx.glance.appwidget.AppWidgetId
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.h0_2
import kotlinx.coroutines.coroutineScope

/**
 * Runs a one-time update of the widget UI inside a new coroutine scope.
 */
suspend fun updateForOneTime(
    sessionOwner: h0_2,
    context: Context,
    fragmentLoadListener: AppWidgetId,
    sessionConfig: Bundle,
) {
    // coroutineScope suspends until every child started inside completes, and a failing child
    // cancels the others.
    coroutineScope {
        oneTimeUpdateBlock(
            fragmentLoadListener = fragmentLoadListener,
            sessionRunner = sessionOwner,
            sessionConfig = sessionConfig,
            context = context
        )
    }
}
