/*
 * Gives the fragment the CategoryViewModel scoped to its activity, so fragments in the same
 * activity share one instance.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import androidx.lifecycle.ViewModelProvider

class CategoryViewModelProvider(
    private val fragment: CategoryFragment
) : () -> CategoryViewModel {
    override fun invoke(): CategoryViewModel {
        val owner = fragment.requireActivity()
        val viewModelProvider = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )
        val kClass = CategoryViewModel::class
        // The key has the same form as the default key, so this returns the same instance as a
        // default lookup for the class.
        return viewModelProvider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:${kClass.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")}",
            kClass
        ) as CategoryViewModel
    }
}
