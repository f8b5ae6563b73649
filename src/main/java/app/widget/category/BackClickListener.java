/*
 * Makes a click act like a system Back press on the activity hosting the given detail fragment;
 * requireActivity throws if the fragment is detached.
 */
package app.widget.category;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ReminderDetailFragment owner;

    public BackClickListener(ReminderDetailFragment reminderDetailFragment) {
        this.owner = reminderDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.requireActivity().onBackPressed();
    }
}
