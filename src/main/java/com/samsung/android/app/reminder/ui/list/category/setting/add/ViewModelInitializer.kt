/*
 * Supplies the AddCategoryViewModel from the hosting activity's ViewModelStore, so every fragment
 * in that activity gets the same instance; requireActivity throws if the fragment is detached.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import androidx.lifecycle.ViewModelProvider

class ViewModelInitializer(private val fragment: AddCategoryFragment) : () -> AddCategoryViewModel{
    override fun invoke() : AddCategoryViewModel {
        val activity = fragment.requireActivity()
        return ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)[AddCategoryViewModel::class]
    }
}
