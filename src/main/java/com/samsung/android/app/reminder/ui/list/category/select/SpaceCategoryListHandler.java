/*
 * Handles a loaded list of space categories. It rebuilds the presenter's spaceCategoryMap keyed by
 * space id, then starts a background count of reminders for each key and hands the resulting map
 * to SpaceCountListBuilder on the main thread. The map is shared with SpaceCategoryMapCallable,
 * which reads its keys on an io thread, so the rebuild here finishes before that callable is
 * subscribed.
 */
package com.samsung.android.app.reminder.ui.list.category.select;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import kotlin.jvm.functions.Function1;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

public final class SpaceCategoryListHandler implements Function1 {
    public final SelectCategoryPresenter presenter;

    public SpaceCategoryListHandler(SelectCategoryPresenter selectCategoryPresenter) {
        this.presenter = selectCategoryPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        List<SpaceCategory> list = (List) obj;
        SelectCategoryPresenter selectCategoryPresenter = this.presenter;
        HashMap hashMap = selectCategoryPresenter.spaceCategoryMap;
        // A null list keeps the previous map unchanged and skips the count pass entirely.
        if (list == null) {
            Logger2.logError("SelectCategoryPresenter", "addSpaceCategoryMap failed");
            return Unit.INSTANCE;
        }
        Logger2.logInfo("SelectCategoryPresenter", "addSpaceCategoryMap " + list.size());
        // Clearing first drops spaces that are no longer listed. When two categories share a space
        // id, the later one wins, and categories with a null id are left out.
        hashMap.clear();
        for (SpaceCategory spaceCategory : list) {
            String spaceId = spaceCategory.getSpaceId();
            if (spaceId != null) {
                hashMap.put(spaceId, spaceCategory);
            }
        }
        io.reactivex.disposables.CompositeDisposable disposables = selectCategoryPresenter.disposables;
        SpaceCategoryMapCallable spaceCategoryMapCallable = new SpaceCategoryMapCallable(selectCategoryPresenter);
        io.reactivex.internal.operators.single.SingleFromCallable fromCallable =
                new io.reactivex.internal.operators.single.SingleFromCallable(spaceCategoryMapCallable);
        Single single = fromCallable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        SpaceCountListBuilder spaceCountListBuilder = new SpaceCountListBuilder(selectCategoryPresenter);
        io.reactivex.functions.Consumer consumer = value -> spaceCountListBuilder.invoke((Map) value);
        ConsumerSingleObserver consumerSingleObserver =
                new ConsumerSingleObserver(consumer, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
        single.subscribe(consumerSingleObserver);
        // Registering the observer with the presenter's disposables lets disposing them cancel a
        // count that is still in flight.
        disposables.add(consumerSingleObserver);
        return Unit.INSTANCE;
    }
}
