/*
 * Turns a tap on a category item into a category change on the owning list holder's callback,
 * passing the space category at the item's adapter position.
 */
package app.list.category;

import android.view.View;

import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount;

public final class CategoryClickListener  implements View.OnClickListener {
    public final  ListCategoryItemViewHolder holder;

    public CategoryClickListener(ListCategoryItemViewHolder holder) {
        this.holder =holder;
    }

    @Override
    public final void onClick(View view) {
        ListCategoryViewHolder owner = this.holder.owner;
        boolean isUserCategoryReorder = owner.userCategoryReorder;
        SpaceCategoryWithCount categoryList = owner.categoryList;
        // Taps are ignored while the user is reordering categories.
        if (!isUserCategoryReorder) {
            int bindingAdapterPosition = this.holder.getBindingAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to an adapter
            // position; the upper bound guards against a category list that got shorter after
            // binding.
            if (bindingAdapterPosition != -1 && bindingAdapterPosition < categoryList.size()) {
                owner.callback.onCategoryChanged(categoryList.getSpaceCategory(bindingAdapterPosition));
            }
        }
    }
}
