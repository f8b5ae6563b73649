/*
 * Forwards a category emitted by an RxJava stream to the settings view as its new default
 * category.
 */
package app.reminder.settings;

import io.reactivex.functions.Consumer;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class CategorySelectedListener implements Consumer {
    public final SyncSettingsPresenter presenter;

    public CategorySelectedListener(SyncSettingsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object selectedCategory) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // SpaceCategory.
        this.presenter.view.updateDefaultCategory((SpaceCategory) selectedCategory);
    }
}
