package app.menu

import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuView
import androidx.appcompat.view.menu.SubMenuBuilder
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout

/**
 * Menu presenter that forwards menu updates to a [DividerButtonLayout].
 */
internal class DividerMenuPresenter : MenuPresenter {

  /**
   * No setup happens here. menuView must be assigned before the first update that is not
   * suppressed, or lateinit access throws.
   */
  override fun initForMenu(context: Context, menu: MenuBuilder?) {
    return
  }

  lateinit var menuView: DividerButtonLayout

  /**
   * When set, menu updates are ignored.
   */
  var updatesSuppressed = false

  /**
   * A cleared menu gets a full reload. Otherwise the layout only updates its existing items.
   */
  override fun updateMenuView(cleared: Boolean) {
    if (updatesSuppressed) return
    if (cleared) menuView.reloadMenu() else menuView.updateMenu()
  }

  /**
   * Always reports the submenu as not handled.
   */
  override fun onSubMenuSelected(subMenu: SubMenuBuilder): Boolean = false

  override fun onCloseMenu(menu: MenuBuilder?, allMenusAreClosing: Boolean) {
    // Empty body of a stub
  }

  override fun flagActionItems(): Boolean = false

  override fun expandItemActionView(menu: MenuBuilder?, item: MenuItemImpl?): Boolean = false

  override fun collapseItemActionView(menu: MenuBuilder?, item: MenuItemImpl): Boolean = false

  /**
   * All instances share id 0, and no state is saved or restored.
   */
  override fun getId(): Int = 0

  override fun onSaveInstanceState(): Parcelable? = null

  override fun onRestoreInstanceState(state: Parcelable?) {
    // Empty body of a stub
  }

  /**
   * The layout draws its own buttons, so no MenuView and no callback are kept.
   */
  override fun setCallback(cb: MenuPresenter.Callback?) {
  }

  override fun getMenuView(root: ViewGroup?): MenuView? = null
}
