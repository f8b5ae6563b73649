/*
 * Base activity for screens with a floating toolbar and a floating bottom menu, each tied to a
 * RecyclerView and given elevation by window focus. onCreate inflates the subclass layout and
 * looks up both floating layouts. Every later helper checks for null, so a layout missing either
 * id just disables that part. Subclasses attach RecyclerViews through the setters and toggle
 * visibility, the focus callback raises or drops elevation, and onDestroy clears the bottom
 * layout's animator.
 */
package app.floating

import com.samsung.android.app.reminder.R

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.permission.BaseReminderActivity
import app.scroll.FloatingLayoutBase
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingToolbarLayout
import com.samsung.android.app.reminder.ui.list.FloatingToolbarAware
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryResultConsumer

abstract class FloatingLayoutActivity : BaseReminderActivity(), FloatingToolbarAware {

    @JvmField
    var toolbarLayout: CustomElevationFloatingToolbarLayout? = null

    @JvmField
    var bottomLayout: CustomElevationFloatingBottomLayout? = null

    /**
     * Passed to the bottom layout's animateElevation on each focus gain; nothing here resets it,
     * so whatever a subclass sets applies to every later gain.
     */
    @JvmField
    var pendingFocus = false

    /**
     * The inflated layout should contain toolbar_layout and menu_layout, or the matching field
     * stays null and its helpers do nothing.
     */
    abstract fun getLayoutResId(): Int

    open fun onContentPaddingChanged(padding: Int) {}

    open fun getExtraPadding(): Int {
        return 0
    }

    /**
     * Turns off decor fitting so the window draws behind the system bars and insets are handled by
     * the installed listener.
     */
    override fun configureWindow() {
        getWindow().setDecorFitsSystemWindows(false)
        ActivityUiUtils.applyInsetsListener(this, CategoryResultConsumer(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        // The lookups happen only after setContentView, so setters or visibility helpers called
        // before onCreate find null fields and do nothing.
        this.toolbarLayout =
            findViewById<CustomElevationFloatingToolbarLayout>(R.id.toolbar_layout)
        this.bottomLayout =
            findViewById<CustomElevationFloatingBottomLayout>(R.id.menu_layout)
    }

    fun setBottomRecyclerView(recyclerView: RecyclerView) {
        val customElevationFloatingBottomLayout = this.bottomLayout
        if (customElevationFloatingBottomLayout != null) {
            val layout = customElevationFloatingBottomLayout
            layout.setRecyclerView(recyclerView)
        }
    }

    fun setToolbarRecyclerView(recyclerView: RecyclerView) {
        val customElevationFloatingToolbarLayout = this.toolbarLayout
        if (customElevationFloatingToolbarLayout != null) {
            val layout = customElevationFloatingToolbarLayout
            layout.setRecyclerView(recyclerView)
        }
    }

    fun updateBottomLayoutVisibility(visible: Boolean) {
        val customElevationFloatingBottomLayout = this.bottomLayout
        if (customElevationFloatingBottomLayout != null) {
            FloatingLayoutBase.DEFAULT_STATE
            val layout = customElevationFloatingBottomLayout
            layout.setLayoutVisible(visible)
        }
    }

    fun updateToolbarLayoutVisibility(visible: Boolean) {
        val customElevationFloatingToolbarLayout = this.toolbarLayout
        if (customElevationFloatingToolbarLayout != null) {
            FloatingLayoutBase.DEFAULT_STATE
            val layout = customElevationFloatingToolbarLayout
            layout.setLayoutVisible(visible)
        }
    }

    /**
     * Only the bottom layout is asked to clear its animator; the toolbar layout is left as is.
     */
    override fun onDestroy() {
        super.onDestroy()
        val customElevationFloatingBottomLayout = this.bottomLayout
        if (customElevationFloatingBottomLayout != null) {
            val layout = customElevationFloatingBottomLayout
            layout.clearAnimator()
        }
    }

    /**
     * Returns the screen y where the bottom layout's content begins, its top on screen plus its
     * top padding: a layout at y = 1800 with 24 px top padding gives 1824, and no bottom layout
     * gives 0.
     */
    override fun getFloatingToolbarHeight(): Int {
        val bottomLayout2 = this.bottomLayout
        if (bottomLayout2 != null) {
            val location = IntArray(2)
            bottomLayout2.getLocationOnScreen(location)
            val y = location[1]
            return bottomLayout2.paddingTop + y
        }
        return 0
    }

    override fun onUpdateFloatingToolbarAware(view: View?) {}

    /**
     * On focus gain the toolbar elevation is applied and the bottom layout animates with
     * pendingFocus; on focus loss both are dropped, the bottom one always with false.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val customElevationFloatingToolbarLayout = this.toolbarLayout
            if (customElevationFloatingToolbarLayout != null) {
                val toolbar = customElevationFloatingToolbarLayout
                toolbar.applyElevation(true)
            }
            val customElevationFloatingBottomLayout = this.bottomLayout
            if (customElevationFloatingBottomLayout != null) {
                val bottom = customElevationFloatingBottomLayout
                bottom.animateElevation(pendingFocus)
                return
            }
            return
        }
        val customElevationFloatingToolbarLayout2 = this.toolbarLayout
        if (customElevationFloatingToolbarLayout2 != null) {
            val toolbar2 = customElevationFloatingToolbarLayout2
            toolbar2.applyElevation(false)
        }
        val customElevationFloatingBottomLayout2 = this.bottomLayout
        if (customElevationFloatingBottomLayout2 != null) {
            val bottom2 = customElevationFloatingBottomLayout2
            bottom2.animateElevation(false)
        }
    }
}
