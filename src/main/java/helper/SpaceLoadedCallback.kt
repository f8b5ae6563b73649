package helper

import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryFragment
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryPresenter

/**
 * A category loaded after it was added from the select list: it becomes the selected category
 * (type and group) and the list is loaded again so it shows up.
 */
class SpaceLoadedCallback(private val presenter: SelectCategoryPresenter) : SpaceCategoryCallback {
    override fun onSpaceCategory(cloneCategory: SpaceCategory?) {
        val view = presenter.view
        if (cloneCategory != null && view is SelectCategoryFragment) {
            view.setSelectedCategory(cloneCategory.type, cloneCategory.groupId)
        }
        presenter.loadAllSpaceCategories()
    }
}
