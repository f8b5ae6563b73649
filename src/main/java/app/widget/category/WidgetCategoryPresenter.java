/*
 * Drives the widget category picker. start loads the space categories through the repository. It
 * also zips reminder statistics with the widget's stored count and applies the result on the main
 * thread. Once per instance, it checks the stored widget ids against the reminder list.
 * addCategories keeps the loaded categories in a map keyed by space id and then loads their counts
 * in the background. Each subscription goes into one CompositeDisposable, so disposing that set
 * cancels all pending work started here.
 */
package app.widget.category;

import android.content.Context;

import com.samsung.android.app.reminder.model.repository.EventMarker;
import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.ListView2;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import app.log2.AppLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.prefs2.WidgetPrefs;
import io.reactivex.Single;
import io.reactivex.Scheduler;
import repository.ReminderRepository;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class WidgetCategoryPresenter implements CategoryListCallback {

    /**
     * Orders items ascending by the long key that IndexExtractor returns.
     */
    public static final Comparator comparator = Comparator.comparingLong(new IndexExtractor());

    public CategoryAdapter listener;
    public final CategoryFragment view;
    public final Context context;
    /**
     * Keyed by space id; a duplicate id keeps the last category in the list.
     */
    public final HashMap categories;
    public final ListenerMarker repository;
    public final WidgetPrefs store;
    public final int categoryKey;
    public final boolean showCount;
    /**
     * Set on the first start, so validation runs at most once per presenter.
     */
    public boolean validated;
    public boolean loading;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public WidgetCategoryPresenter(Context context, ListenerMarker listenerMarker,
                                   CategoryFragment fragment, WidgetPrefs store,
                                   int categoryKey, boolean showCount) {
        this.categories = new HashMap<>();
        this.loading = true;
        this.view = fragment;
        this.context = context;
        this.repository = listenerMarker;
        this.store = store;
        this.categoryKey = categoryKey;
        this.showCount = showCount;
    }

    @Override
    public final EventMarker getTrashRepository2() {
        // Goes to the shared RepositoryHolder, not to this presenter's repository field.
        return RepositoryHolder.INSTANCE.getTrashRepository();
    }

    /**
     * Stores the categories keyed by space id, then runs a CategoryCountLoader
     * in the background and hands its result to a CategoryCountConsumer on the main thread.
     */
    public final void addCategories(List list) {
        AppLogger.logInfo("WidgetCategoryPresenter", "addCategory");
        HashMap map = this.categories;
        // Clearing first makes the map hold only the latest list. An empty list, as sent by
        // ClearCategoriesAction, leaves it empty.
        map.clear();
        for (SpaceCategory category : (List<SpaceCategory>) list) {
            map.put(category.getSpaceId(), category);
        }
        CategoryCountLoader loader = new CategoryCountLoader(this);
        SingleFromCallable countStream = new SingleFromCallable(loader);
        Single loadingStream = countStream.subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Single uiStream = loadingStream.observeOn(scheduler);
        CategoryCountConsumer resultHandler = new CategoryCountConsumer(this, 0);
        // A failed count load is not handled here; ON_ERROR_MISSING sends it to RxJava's global
        // error handler.
        ConsumerSingleObserver token = new ConsumerSingleObserver(resultHandler, Functions.ON_ERROR_MISSING);
        uiStream.subscribe(token);
        this.disposables.add(token);
    }

    /**
     * Loads the categories, zips the statistics with the widget count,
     * and validates the stored widget list once.
     */
    @Override
    public final void start() {
        // FALSE is only a trigger value: ResultDispatcher mode 0 ignores it and starts the
        // category query on the io thread.
        Boolean boolVal = Boolean.FALSE;
        Single triggerStream = Single.just(boolVal);
        Scheduler computeScheduler = Schedulers.io();
        triggerStream = triggerStream.subscribeOn(computeScheduler);
        ResultDispatcher dispatcher = new ResultDispatcher(this, 0);
        ConsumerSingleObserver token = new ConsumerSingleObserver(dispatcher, Functions.ON_ERROR_MISSING);
        triggerStream.subscribe(token);

        CompositeDisposable disposables = this.disposables;
        disposables.add(token);
        ListenerMarker repo = this.repository;

        // Combine two counting queries and a merge function
        StatisticsCallable statisticsCallable = new StatisticsCallable(repo);
        SingleFromCallable statisticsStream = new SingleFromCallable(statisticsCallable);

        CategoryCountCallable widgetCountCallable = new CategoryCountCallable(this);
        SingleFromCallable widgetCountStream = new SingleFromCallable(widgetCountCallable);

        CountMergeFunction mergeFunc = new CountMergeFunction();

        // zip waits for both the seven-key statistics map and the widget count before
        // CountMergeFunction combines them. If either fails, nothing reaches CountersApplier.
        Single loadingStream = Single.zip(statisticsStream, widgetCountStream, mergeFunc);

        // subscribeOn on the zipped Single runs both callables on the io scheduler, and observeOn
        // then moves the merged result to the main thread for the view.
        loadingStream = loadingStream.subscribeOn(computeScheduler);

        Scheduler sched2 = AndroidSchedulers.mainThread();
        loadingStream = loadingStream.observeOn(sched2);

        CountersApplier applier = new CountersApplier(this);
        ConsumerSingleObserver token2 = new ConsumerSingleObserver(applier, Functions.ON_ERROR_MISSING);
        loadingStream.subscribe(token2);
        disposables.add(token2);

        // Run widget list validation if not yet done
        if (!this.validated) {
            // Set before the query, so a second start, even while validation is still running,
            // does not start another.
            this.validated = true;
            WidgetPrefs widgetStore = this.store;
            int key = this.categoryKey;
            Set widgetIds = widgetStore.getWidgetList(key);
            // A null or empty widget list skips validation, but validated stays true.
            if (widgetIds != null && !widgetIds.isEmpty()) {
                AppLogger.logInfo("WidgetCategoryPresenter", "validate");
                ValidationSuccessListener validationListener = new ValidationSuccessListener(this, widgetIds);
                ValidationCallback errorHandler = new ValidationCallback(this, 0);
                ReminderRepository reminderRepo = (ReminderRepository) repo;
                // ValidationSuccessListener receives the result together with the stored widget
                // ids, and ValidationCallback in mode 0 handles failures.
                reminderRepo.getRemindersForList(validationListener, errorHandler, 1, null);
            }
        }
    }

    /**
     * Reloads the widget count and passes it to a ProgressItemUpdater on the main thread.
     */
    public final void refreshCount() {
        CategoryCountCallable callable = new CategoryCountCallable(this);
        SingleFromCallable countStream = new SingleFromCallable(callable);
        Scheduler scheduler = Schedulers.io();
        Single loadingStream = countStream.subscribeOn(scheduler);
        Scheduler uiScheduler = AndroidSchedulers.mainThread();
        loadingStream = loadingStream.observeOn(uiScheduler);

        ProgressItemUpdater animator = new ProgressItemUpdater(this);
        // In RxJava 2, Single.subscribe with two consumers returns a ConsumerSingleObserver, which
        // is why this cast holds.
        ConsumerSingleObserver token = (ConsumerSingleObserver) loadingStream.subscribe(animator, Functions.ON_ERROR_MISSING);
        CompositeDisposable disposables = this.disposables;
        disposables.add(token);
    }

    @Override
    public final ListenerMarker getReminderRepository() {
        return repository;
    }

    @Override
    public final ListView2 getListView() {
        return view;
    }

    @Override
    public final void refresh() {
    }
}
