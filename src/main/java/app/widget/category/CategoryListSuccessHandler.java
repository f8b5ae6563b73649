/*
 * Receives the category list from the repository and hands it, through a Single, to a
 * ListDispatchConsumer in mode 0 on the RxJava io scheduler, away from the caller's thread.
 */
package app.widget.category;

import com.samsung.android.app.reminder.model.repository.ItemListCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class CategoryListSuccessHandler implements ItemListCallback {

    public final WidgetCategoryPresenter presenter;

    public CategoryListSuccessHandler(WidgetCategoryPresenter outer) {
        this.presenter = outer;
    }

    @Override
    public final void onSuccess(List list) {
        WidgetCategoryPresenter p = presenter;
        CompositeDisposable disposables = p.disposables;
        Single stream = Single.just(list);
        Scheduler scheduler = Schedulers.io();
        stream = stream.subscribeOn(scheduler);
        ListDispatchConsumer observer = new ListDispatchConsumer(p, 0);
        // Functions.ON_ERROR_MISSING means this class does not handle an error thrown by the
        // consumer; RxJava passes it to its global error hook.
        ConsumerSingleObserver token = new ConsumerSingleObserver(observer, Functions.ON_ERROR_MISSING);
        stream.subscribe(token);
        // Registering the observer in the presenter's CompositeDisposable lets disposing that set
        // cancel a delivery that is still pending.
        disposables.add(token);
    }
}
