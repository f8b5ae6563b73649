/*
 * Base for rows in the add-reminder list. bind stores the presenter, the view-mode listener, the
 * adapter and the mode on the holder, then routes to exactly one of three abstract bind methods.
 * Subclasses read these stored fields inside their bind methods, so the fields are filled in
 * before that call. The selection and recycling hooks do nothing unless a subclass overrides them.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter;
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl;
import com.samsung.android.app.reminder.ui.detail.add.OnSelectionChangedListener;
import com.samsung.android.app.reminder.ui.detail.add.ViewModeChangeListener;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

import ui.addreminder.AddReminderListener;

public abstract class BaseReminderViewHolder extends RecyclerView.ViewHolder {

    public ViewModeChangeListener viewModeListener;
    public AddReminderListener presenter;
    public AddListAdapter adapter;
    public int viewMode;
    public int index = 0;
    /**
     * When true, bind chooses between content, disabled and pending even while the add view is not
     * visible.
     */
    public boolean forced = false;
    // The adapter's entry point and toolbar state, set before each bind.
    public int entryPoint;
    public boolean hasNoToolbar;

    public BaseReminderViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Reminder reminder, int mode, AddReminderListener presenter, ViewModeChangeListener viewModeListener, AddListAdapter adapter) {
        this.presenter = presenter;
        this.viewModeListener = viewModeListener;
        this.adapter = adapter;
        this.viewMode = mode;
        // The presenter must be an AddPresenterImpl whose view is an AddViewImpl, or these casts
        // throw. A hidden view with forced false always ends in bindDisabled.
        if ((((AddViewImpl) ((AddPresenterImpl) this.presenter).addView).getVisible()) || this.forced) {
            // Modes that AddUtils treats as edit modes bind content. Otherwise mode 4 binds
            // disabled and every other mode binds pending.
            if (AddUtils.isEditMode(mode)) {
                bindContent(reminder);
                return;
            } else if (this.viewMode == 4) {
                bindDisabled(reminder);
                return;
            } else {
                bindPending(reminder);
                return;
            }
        }
        bindDisabled(reminder);
    }

    public abstract boolean isCheckable();

    public abstract void bindContent(Reminder reminder);

    public abstract void bindDisabled(Reminder reminder);

    public abstract void bindPending(Reminder reminder);

    public void setSelectionChangedListener(OnSelectionChangedListener selectionChangedListener) {
    }

    public void onViewRecycled() {
    }

    public void restoreSelection() {
    }
}
