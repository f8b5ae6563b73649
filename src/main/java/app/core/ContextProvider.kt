package app.core

import android.content.Context

/**
 * Hands out the context it was made with; lambdas that need a context later keep one of these.
 */
class ContextProvider(private val context: Context) : () -> Context {
    override fun invoke(): Context = context
}
