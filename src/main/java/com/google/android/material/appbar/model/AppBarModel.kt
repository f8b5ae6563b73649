/*
 * Creates a ModuleView of the given class by calling its first listed constructor with the context
 * and null, then passes the view through init for subclasses to fill in.
 */
package com.google.android.material.appbar.model

import android.content.Context
import app.ui.appbar.ModuleView
import kotlin.reflect.KClass

open class AppBarModel<T: ModuleView> (
    private val kclazz: KClass<out T>,
    private val context: Context,
    ) {

    fun interface OnClickListener {
        fun onClick()
    }

    open fun create(): T {
        return init(
            kclazz.constructors
                .first()
                .call(context, null)
        )
    }

    open fun init(moduleView: T): T {
        return moduleView
    }

}
