/*
 * Adapts one owner object to two callbacks: a chosen space category becomes the selection in the
 * SelectCategoryFragment and its progress is hidden, while a task success result is passed
 * unchanged to the owner, invoked as a function.
 */
package app.alarm

import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryPresenter
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryFragment

class SpaceCategorySelector(
    val owner: Any?,
) : SpaceCategoryCallback, SuccessListener<Any?> {
    override fun onSpaceCategory(toSpaceCategory: SpaceCategory) {
        // Owner must be a SelectCategoryPresenter here and a Function1<Any?, Any?> in onSuccess;
        // otherwise the cast throws.
        val presenter = owner as SelectCategoryPresenter
        (presenter.view as SelectCategoryFragment).setSelectedCategory(toSpaceCategory.type, toSpaceCategory.groupId)
        // Runs only after the selection has been set.
        presenter.view.hideProgress()
    }

    override fun onSuccess(result: Any?) {
        (owner as Function1<Any?, Any?>).invoke(result)
    }
}
