/*
 * A consumer whose kind picks one of two jobs. Kind 0 asks a picker callback to post focus to the
 * stored view. Any other kind sets a main list presenter's subtitle to the stored search
 * fragment's empty text.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.net.Uri;
import android.view.View;

import com.samsung.android.app.reminder.ui.list.MainListPresenter;
import com.samsung.android.app.reminder.ui.list.search.SearchListFragment;

import java.util.function.Consumer;

public final class DualConsumer implements Consumer {
    /**
     * Picks the branch in accept. For kind 0 the target must be a View; otherwise it must be a
     * SearchListFragment, or the cast fails.
     */
    public final int kind;
    public final Object target;

    public DualConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                ((PickerCallback) obj).postFocus((View) obj2);
                break;
            default:
                Uri uri = SearchListFragment.modelsUri;
                ((MainListPresenter) obj).setSubtitle(((SearchListFragment) obj2).getEmptyText());
                return;
        }
    }
}
