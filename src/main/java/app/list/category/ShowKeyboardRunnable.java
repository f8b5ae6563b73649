/*
 * Runnable dispatched by index. Index 0 hides the target view with GONE. Any other index tells a
 * ContentsEditViewHolder's text view that its selection changed, passing the current selection
 * start and end.
 */
package app.list.category;

import android.view.View;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.ContentsEditViewHolder;

public final  class ShowKeyboardRunnable  implements Runnable{
    public final int index;
    public final Object target;

    public ShowKeyboardRunnable(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                ((View) this.target).setVisibility(View.GONE);
                return;
            default:
                ContentsEditViewHolder editViewHolder = (ContentsEditViewHolder) this.target;
                // Re-sending the current selection makes onSelectionChanged run again without
                // moving the cursor.
                editViewHolder.getTextView().onSelectionChanged(editViewHolder.getTextView().getSelectionStart(), editViewHolder.getTextView().getSelectionEnd());
                return;
        }
    }
}
