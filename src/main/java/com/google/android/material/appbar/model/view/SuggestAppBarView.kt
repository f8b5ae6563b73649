// Stands in for the maker's Material fork class com.google.android.material.appbar.model.view.SuggestAppBarView.
package com.google.android.material.appbar.model.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.appbar.ModuleView
import com.google.android.material.appbar.model.AppBarModel
import com.google.android.material.appbar.model.ButtonListModel
import com.google.android.material.appbar.model.SuggestAppBarModel

/**
 * A suggestion card in the app bar: image, title, subtitle, a close button and a row of buttons,
 * filled by SuggestAppBarModel.init.
 */
open class SuggestAppBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ModuleView(context, attrs) {

    private val imageView = ImageView(context)
    private val titleView = TextView(context)
    private val subTitleView = TextView(context)
    private val closeButton = ImageButton(context)
    private val buttonRow = LinearLayout(context)
    private var model: SuggestAppBarModel<*>? = null

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val header = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        imageView.visibility = View.GONE
        header.addView(imageView)
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(titleView)
        texts.addView(subTitleView)
        header.addView(texts, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        closeButton.setBackgroundColor(0)
        closeButton.visibility = View.GONE
        header.addView(closeButton)
        column.addView(header)
        buttonRow.orientation = LinearLayout.HORIZONTAL
        buttonRow.gravity = Gravity.END
        column.addView(buttonRow)
        addView(column)
    }

    fun getModel(): SuggestAppBarModel<*>? = model

    fun setModel(model: SuggestAppBarModel<*>) {
        this.model = model
    }

    fun setTitle(title: String?, maxLines: Int) {
        titleView.text = title
        if (maxLines > 0) titleView.maxLines = maxLines
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setSubTitle(subTitle: String?, maxLines: Int) {
        subTitleView.text = subTitle
        if (maxLines > 0) subTitleView.maxLines = maxLines
        subTitleView.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setImage(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
        imageView.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }

    fun setCloseClickListener(listener: AppBarModel.OnClickListener?) {
        closeButton.visibility = if (listener == null) View.GONE else View.VISIBLE
        closeButton.setOnClickListener(if (listener == null) null else OnClickListener { listener.onClick() })
    }

    fun setButtonModules(buttonListModel: ButtonListModel) {
        buttonRow.removeAllViews()
        val style = buttonListModel.buttonStyle
        for (buttonModel in buttonListModel.buttonModels) {
            val button = Button(context)
            button.text = buttonModel.text
            button.contentDescription = buttonModel.contentDescription ?: buttonModel.text
            style.textColor?.let { button.setTextColor(it) }
            style.background?.constantState?.newDrawable()?.let { button.background = it }
            val listener = buttonModel.clickListener
            button.setOnClickListener(if (listener == null) null else OnClickListener { listener.onClick() })
            buttonRow.addView(button)
        }
        buttonRow.visibility = if (buttonListModel.buttonModels.isEmpty()) View.GONE else View.VISIBLE
    }
}
