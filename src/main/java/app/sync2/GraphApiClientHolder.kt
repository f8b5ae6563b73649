package app.sync2

import android.content.Context

/**
 * Holds a single client built once from the given context.
 */
class GraphApiClientHolder(context: Context) {
    val client = GraphApiClient(context)
}
