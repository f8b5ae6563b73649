package app.list.category;

import app.function.Callback2;

public final class ItemFieldSupplier implements Callback2 {
    public final ListCategoryViewHolder holder;

    public ItemFieldSupplier(ListCategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Reads the field on every call, so callers always get its current value.
        return holder.itemField;
    }
}
