/*
 * Hosts the category picker for a home-screen widget. onCreate reuses or creates the list
 * fragment, copies the widget's settings from the launching intent onto it, and builds a presenter
 * that also serves as the fragment's listView. Categories are then loaded on an io thread, and the
 * result is handed on the main thread to a callback that fills the fragment. configureWindow adds
 * an insets listener only when a fragment exists and its mode is 1. The load subscription is kept
 * so onDestroy can cancel it.
 */
package com.samsung.android.app.reminder.ui.list.widget;

import app.prefs2.WidgetPrefs;

import app.log2.ActivityUtils2;

import app.widget.category.CategoryFragment;
import app.widget.category.HideViewConsumer;
import app.widget.category.LoadSpaceCategoryTask;
import app.widget.category.WidgetCategoryCallback;
import app.widget.category.WidgetCategoryPresenter;
import app.widget.category.WidgetInsetsConsumer;

import io.reactivex.Single;

import androidx.appcompat.app.ActionBar;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils;
import com.samsung.android.app.reminder.ui.list.AppBarListActivity;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Optional;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WidgetCategoryListActivity extends AppBarListActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created at most once per instance, because onCreate keeps an existing one, and then assigned
     * as the fragment's listView.
     */
    public WidgetCategoryPresenter presenter;
    public CategoryFragment listFragment;
    /**
     * Subscription of the category load from onCreate; disposing it in onDestroy stops a late
     * result from reaching the fragment callback.
     */
    public Disposable disposable;

    @Override
    public final void configureWindow() {
        super.configureWindow();
        CategoryFragment listFragment = this.listFragment;
        // The null check covers a call made before onCreate has found or created the fragment;
        // mode is the reminderWidgetHostType extra copied in onCreate.
        if (listFragment != null && listFragment.mode == 1) {
            ActivityUiUtils.INSTANCE.applyInsetsListener(this, new WidgetInsetsConsumer(this, 0));
        }
    }

    @Override
    public void onUpdateFloatingToolbarAware(View toolbarAwareView) {
    }

    @Override
    public final int getExtraPadding() {
        // The content is centred within a maximum width; for example, a 1440 px screen with a 1000
        // px maximum gives (1440 - 1000) / 2 = 220 px on each side, and screens at or below the
        // maximum get 0.
        int maxWidth = this.getResources().getDimensionPixelSize(2131168864);
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        if (screenWidth > maxWidth) return (screenWidth-maxWidth)/2;
        return 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActionBar supportActionBar;
        Intent intent;
        int appWidgetId;
        boolean isLocalGroupWidget;
        int widgetHostType;
        boolean isChatWidgetTiny;
        boolean showFooter;
        boolean restricted;
        super.onCreate(savedInstanceState);
        // A fragment the fragment manager already holds, as after recreation, is reused; a new one
        // is added only when none is found, so two copies never share the container.
        this.listFragment = (CategoryFragment) this.getSupportFragmentManager().findFragmentById(2131362379);
        if (this.listFragment == null) {
            this.listFragment = new CategoryFragment();
            ActivityUtils2.replaceFragment(this.getSupportFragmentManager(), this.listFragment, 2131362379);
        }
        intent = this.getIntent();
        appWidgetId = intent.getIntExtra("appWidgetId", 0);
        isLocalGroupWidget = intent.getBooleanExtra("isReminderWidget", false);
        widgetHostType = intent.getIntExtra("reminderWidgetHostType", 0);
        isChatWidgetTiny = intent.getBooleanExtra("isBriefWidgetTiny", false);
        // When the extra is missing, the footer is shown; each of the other flags defaults to
        // false.
        showFooter = intent.getBooleanExtra("isReminderCoverWidget", true);
        restricted = intent.getBooleanExtra("is_from_brief_widget", false);
        if (this.presenter == null) {
            // The last argument is true only when the footer is hidden and the launch is not
            // restricted.
            this.presenter = new WidgetCategoryPresenter(this.getApplicationContext(), RepositoryHolder.INSTANCE.getReminderRepository(), this.listFragment, new WidgetPrefs(this), appWidgetId, !showFooter && !restricted);
        }
        this.listFragment.listView = this.presenter;
        this.listFragment.isLocalGroupWidget = isLocalGroupWidget;
        this.listFragment.mode = widgetHostType;
        this.listFragment.isChatWidgetTiny = isChatWidgetTiny;
        this.listFragment.showFooter = showFooter;
        this.listFragment.restricted = restricted;
        // The alternate style is chosen only when the stored style for this widget id equals 1.
        this.listFragment.useAlternateStyle = WidgetUtils.getWidgetStyle(appWidgetId, this) == 1;
        this.setSubtitle(getString(2131953297));
        supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // -1 is Activity.RESULT_OK, so the caller sees success whether the user picks a category
        // or leaves.
        this.setResult(-1);
        // The task runs on the io scheduler, and its result is observed on the main thread so the
        // callback may touch fragment views.
        Single singleCreate = new io.reactivex.internal.operators.single.SingleFromCallable(new LoadSpaceCategoryTask(this, intent, showFooter, restricted)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        WidgetCategoryCallback categoryCallback = new WidgetCategoryCallback(listFragment);
        // With ON_ERROR_MISSING, a failed load does not reach the callback; RxJava passes the
        // error to its global error handler.
        ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(categoryCallback, Functions.ON_ERROR_MISSING);
        singleCreate.subscribe(consumerSingleObserver);
        this.disposable = consumerSingleObserver;
        // The view may be absent from this layout, so HideViewConsumer runs only when it is found.
        Optional.ofNullable(findViewById(2131363322)).ifPresent(new HideViewConsumer());

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the picker, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
