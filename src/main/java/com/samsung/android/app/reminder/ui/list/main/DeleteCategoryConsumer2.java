/*
 * Given the GroupInfo of a category's space, decides how to delete that category. Most categories
 * are deleted at once by a coroutine launched on the presenter's scope. A type-1 category whose
 * group type is "UNM1" first gets a confirmation dialog. That dialog's positive button hands off
 * to DeleteGroupCategoryListener and its negative button to DismissClickListener.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.samsung.android.app.reminder.base.groupshare.GroupInfo;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.function.Consumer;

public final class DeleteCategoryConsumer2 implements Consumer<Object> {
    public final MainListFragment fragment;
    public final SpaceCategory category;

    public DeleteCategoryConsumer2(MainListFragment fragment, SpaceCategory spaceCategory) {
        this.fragment = fragment;
        this.category = spaceCategory;
    }

    @Override
    public void accept(Object obj) {
        AlertDialog.Builder negativeButton;
        // TextUtils.equals treats two nulls as equal and one null as unequal, so a null group type
        // never matches "UNM1".
        boolean equals = TextUtils.equals(((GroupInfo) obj).getGroupType(), "UNM1");
        SpaceCategory spaceCategory = this.category;
        MainListFragment mainListFragment = this.fragment;
        // Direct deletion runs unless both conditions hold. For example, type 1 with another group
        // type, or type 2 with "UNM1", deletes immediately, while type 1 with "UNM1" shows the
        // dialog.
        if (spaceCategory.getType() != 1 || !equals) {
            MainListPresenter presenter = mainListFragment.presenter;
            String spaceId = spaceCategory.getSpaceId();
            kotlinx.coroutines.CoroutineScope scope = presenter.scope;
            // If the presenter has no scope, the deletion is skipped and no error is reported.
            if (scope != null) {
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, MainListPresenterDeleteCategoryKt.deleteCategoryBlock(presenter, spaceId, spaceCategory));
            }
        } else {
            negativeButton=new AlertDialog.Builder(mainListFragment.getActivity(), 2132018457)
                    .setTitle(2131953625)
                    .setMessage(2131953565)
                    .setPositiveButton(mainListFragment.getResources().getText(2131953623), new DeleteGroupCategoryListener(mainListFragment, spaceCategory))
                    .setNegativeButton(mainListFragment.getResources().getText(2131953578), new DismissClickListener());
            negativeButton.create().show();
        }
    }
}
