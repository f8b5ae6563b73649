/*
 * Owns one GraphApiClient built from the given context, exposed as a plain field.
 */
package app.sync2

import android.content.Context

class GraphApiClientHolder(context: Context) {
    @JvmField val client = GraphApiClient(context)
}
