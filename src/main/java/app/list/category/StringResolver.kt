/*
 * Defers the lookup of a string resource until a Context is supplied.
 */
package app.list.category

import android.content.Context
class StringResolver(val resId: Int) : Function1<Context, String> {
    override fun invoke(context: Context): String = context.getString(resId)
}
