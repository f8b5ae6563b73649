package com.samsung.android.app.reminder.ui.list.category.setting

import com.samsung.android.app.reminder.ui.common.utils.ReflectionUtils
import i1.d_2

class CategoryViewModelProvider(
    private val fragment: CategoryFragment
) : () -> CategoryViewModel {
    override fun invoke(): CategoryViewModel {
        // The ViewModel is scoped to the activity, so fragments in the same activity share one
        // instance.
        val owner = fragment.requireActivity()
        val viewModelProvider = d_2(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )
        val kClass = ReflectionUtils.getKotlinClass(CategoryViewModel::class.java)
        // The key has the form "DefaultKey:" followed by the class name; a class with no name,
        // such as a local or anonymous class, throws IllegalArgumentException.
        return viewModelProvider.a(
            kClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:${kClass.t() ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")}"
        ) as CategoryViewModel
    }
}
