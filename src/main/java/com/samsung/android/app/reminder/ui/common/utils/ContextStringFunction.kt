/*
 * Wraps a Java Function<Context, String> as a Kotlin (Context) -> String whose invoke calls apply.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.content.Context
import java.util.function.Function

class ContextStringFunction(private val mapper: Function<Context, String>) : (Context) -> String {
    override fun invoke(context: Context): String {
        return mapper.apply(context)
    }
}
