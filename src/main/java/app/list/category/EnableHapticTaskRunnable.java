/*
 * Runnable that switches haptic feedback back on for the item view of the category row it was
 * built with.
 */
package app.list.category;

public final class EnableHapticTaskRunnable implements Runnable {
    public final ListCategoryItemViewHolder holder;

    public EnableHapticTaskRunnable(ListCategoryItemViewHolder listCategoryItemViewHolder) {
        this.holder = listCategoryItemViewHolder;
    }

    @Override
    public final void run() {
        this.holder.itemView.setHapticFeedbackEnabled(true);
    }
}
