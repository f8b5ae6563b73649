// Stands in for the maker's Material fork class com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout.
package com.google.android.material.oneui.dividerbuttonlayout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuInflater
import android.widget.LinearLayout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import app.menu.ContextFactory
import app.menu.DividerMenuPresenter
import app.menu.DividerView
import app.menu.MenuItemClickHandler
import app.menu.MenuItemClickListener
import app.menu.PlaceholderFactory

/**
 * A row of buttons built from a menu resource (c(menuRes)), one DividerButton per visible item with
 * a thin divider between neighbours. A click hands the item to the handler set with
 * setOnMenuItemClickListener; changes to the items (title, enabled, visible) update the row.
 */
open class DividerButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The click handler; read at click time by MenuItemClickListener. */
    @JvmField
    var h: MenuItemClickHandler? = null

    private val buttons = ArrayList<DividerButton>()
    private val menuInflater: MenuInflater by lazy { ContextFactory(context).invoke() as MenuInflater }
    private val presenter: DividerMenuPresenter by lazy {
        (PlaceholderFactory().invoke() as DividerMenuPresenter).also { it.menuView = this }
    }
    private val menuBuilder: MenuBuilder by lazy { MenuBuilder(context).also { it.addMenuPresenter(presenter) } }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /** The buttons, in menu order. */
    val dividerButtons: List<DividerButton>
        get() = buttons

    fun getMenu(): MenuBuilder = menuBuilder

    /** Builds the row from a menu resource, replacing any earlier items. */
    fun c(menuRes: Int) {
        presenter.updatesSuppressed = true
        menuBuilder.clear()
        menuInflater.inflate(menuRes, menuBuilder)
        presenter.updatesSuppressed = false
        reloadMenu()
    }

    fun setOnMenuItemClickListener(listener: MenuItemClickHandler?) {
        h = listener
    }

    /** Rebuilds every button from the menu's visible items. */
    fun reloadMenu() {
        removeAllViews()
        buttons.clear()
        val items = menuBuilder.visibleItems
        for ((index, item) in items.withIndex()) {
            if (index > 0) addView(createDivider())
            val button = DividerButton(context)
            bind(button, item)
            button.setOnClickListener(MenuItemClickListener(this, item))
            addView(button, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            buttons.add(button)
        }
    }

    /** Updates the buttons in place; a change in the visible items rebuilds the row. */
    fun updateMenu() {
        val items = menuBuilder.visibleItems
        if (items.size != buttons.size) {
            reloadMenu()
            return
        }
        for ((index, item) in items.withIndex()) {
            val button = buttons[index]
            if (button.id != item.itemId) {
                reloadMenu()
                return
            }
            bind(button, item)
        }
    }

    private fun bind(button: DividerButton, item: MenuItemImpl) {
        button.id = item.itemId
        button.setText(item.title)
        button.setIcon(item.icon)
        button.isEnabled = item.isEnabled
    }

    private fun createDivider(): DividerView {
        val divider = DividerView(context, null, 0)
        val metrics = resources.displayMetrics
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics).toInt().coerceAtLeast(1)
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, metrics).toInt()
        divider.layoutParams = LayoutParams(width, height).also { it.gravity = Gravity.CENTER_VERTICAL }
        divider.setBackgroundColor(DIVIDER_COLOR)
        return divider
    }

    companion object {
        const val i = 0
        private const val DIVIDER_COLOR = 0x33000000
    }
}
