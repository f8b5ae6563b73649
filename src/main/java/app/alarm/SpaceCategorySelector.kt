package app.alarm

import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryPresenter
import tasks.SuccessListener

class SpaceCategorySelector(
    val owner: Any?,
) : SpaceCategoryCallback, SuccessListener {
    override fun onSpaceCategory(toSpaceCategory: SpaceCategory) {
        // Owner must be a SelectCategoryPresenter here and a Function1<Any?, Any?> in onSuccess;
        // otherwise the cast throws.
        val presenter = owner as SelectCategoryPresenter
        presenter.view.selectCategory(toSpaceCategory.type, toSpaceCategory.groupId)
        presenter.view.finishSelection()
    }

    override fun onSuccess(result: Any?) {
        (owner as Function1<Any?, Any?>).invoke(result)
    }
}
