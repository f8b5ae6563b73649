/*
 * Carries the title, subtitle, image, close callback and buttons for a SuggestAppBarView. The base
 * create builds the view and calls init, which pushes each value into it in turn.
 */
package com.google.android.material.appbar.model

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.material.appbar.model.view.SuggestAppBarView
import kotlin.reflect.KClass

open class SuggestAppBarModel<T : SuggestAppBarView>
    constructor(
        kclazz: KClass<out T>,
        context: Context,
        val title: String?,
        val titleMaxLine: Int = 0,
        val subTitle: String? = null,
        val subTitleMaxLine: Int = 0,
        val imageDrawable: Drawable? = null,
        val closeClickListener: AppBarModel.OnClickListener? = null,
        val buttonListModel: ButtonListModel) :
    AppBarModel<T>(kclazz, context) {

    override fun init(moduleView: T): T {
        moduleView.setModel(this)
        moduleView.setTitle(title, titleMaxLine)
        moduleView.setSubTitle(subTitle, subTitleMaxLine)
        moduleView.setImage(imageDrawable)
        moduleView.setCloseClickListener(closeClickListener)
        moduleView.setButtonModules(buttonListModel)
        // Resources are updated last, after every content setter has run, using the view's own
        // context.
        moduleView.updateResource(moduleView.context)
        return moduleView
    }

    class Builder(context: Context) {
        private var buttonModels : List<ButtonModel> = emptyList()
    }
}
