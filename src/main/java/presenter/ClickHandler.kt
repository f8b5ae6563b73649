package presenter

import com.samsung.android.app.reminder.ui.list.category.setting.CategoryFragment

/**
 * Runnable whose action is picked by [mode]. Mode 1: the category settings list's refresh after
 * a content change; it reloads every category from the view model.
 */
class ClickHandler(private val owner: Any, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            1 -> (owner as CategoryFragment).getViewModel().loadAllSpaceCategories()
        }
    }
}
