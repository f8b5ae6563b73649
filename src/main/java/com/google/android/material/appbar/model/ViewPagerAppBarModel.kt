/*
 * Holds a list of child app-bar models for a ViewPagerAppBarView, created through the base class.
 */
package com.google.android.material.appbar.model

import android.content.Context
import app.ui.appbar.ModuleView
import com.google.android.material.appbar.model.view.ViewPagerAppBarView
import kotlin.reflect.KClass

open class ViewPagerAppBarModel<T : ViewPagerAppBarView>
    constructor(
        kclazz: KClass<out T>,
        context: Context,
        private val appBarModels: List<AppBarModel<out ModuleView>> = emptyList(),
    ) :
    AppBarModel<T>(kclazz, context) {

    /**
     * Unlike SuggestAppBarModel, init pushes no data into the view; the stored appBarModels are
     * not used here.
     */
    override fun init(moduleView: T): T {
        return moduleView
    }
    class Builder(context: Context) {

        private var appBarModels: List<AppBarModel<out ModuleView>> = emptyList()
    }
}
