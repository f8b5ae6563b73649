package com.samsung.android.app.reminder.ui.list.search;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;

import app.analytics.SamsungAnalyticsHelper;
import app.floating.FloatingLayoutActivity;
import app.log2.Logger2;
import reminder.list.CalendarColorProviderCache;
import repositories.RepositoryProvider;
import toolbar.ToolbarViews;

import java.util.HashMap;
import java.util.Optional;

/**
 * The search screen. It hosts the {@link SearchListFragment} (container fragment_container) and
 * its {@link SearchListPresenter}, owns the search view through {@link SearchViewDelegate}, keeps
 * the floating search bar above the keyboard, and watches the search index so results follow it.
 *
 * Started by the main list's search button (extra "search_start_time", the tap time in ms) and by
 * ShortcutLaunchActivity for the action com.samsung.android.app.reminder.SHORTCUT_SEARCH_REMINDER.
 */
public class SearchListActivity extends FloatingLayoutActivity implements SearchEventListener, com.samsung.android.app.reminder.ui.list.MainListPresenter {
    private static final String TAG = "SearchListActivity";

    public static final int DEFAULT_FLAG = 0;

    /** Extra of the launch intent: when the user asked for search, in epoch milliseconds. */
    public static final String EXTRA_SEARCH_START_TIME = "search_start_time";

    public SearchViewDelegate searchViewHolder;
    public SearchListFragment searchListFragment;
    public SearchListPresenter presenter;
    /** The floating bar holding the search view; it rides above the keyboard. */
    public CustomElevationFloatingBottomLayout floatingBottomLayout;
    /** The floating layout under the toolbar (tablet and split layouts). */
    public CustomElevationFloatingBottomLayout secondaryFloatingLayout;
    public ConstraintLayout contentLayout;
    public Toolbar toolbar2;
    public AppBarLayout appBarLayout;
    /** Title line under the toolbar with the result description. */
    public TextView searchResultView;
    /** The fragment's list, handed over through setupRecyclerViewInsets. */
    public RecyclerView recyclerView;
    /** Footer of the floating search bar (the light-effect target). */
    public View footerLayout;
    public ToolbarViews toolbarLayout;
    /** Set by onConfigurationChanged; the insets consumer lifts the search bar once and clears it. */
    public boolean configurationChanged = false;
    /** Reruns the search when the search provider reports an index change. */
    public final SearchIndexObserver contentObserver = new SearchIndexObserver(this, new Handler(Looper.getMainLooper()));
    public long searchStartTime;

    @Override
    public int getLayoutResId() {
        return R.layout.search_list_activity;
    }

    /**
     * Edge to edge, with the search screen's own insets handling in place of the base one.
     */
    @Override
    public void configureWindow() {
        getWindow().setDecorFitsSystemWindows(false);
        ActivityUiUtils.INSTANCE.applyInsetsListener(this, new WindowInsetsConsumer(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.searchStartTime = intent != null ? intent.getLongExtra(EXTRA_SEARCH_START_TIME, System.currentTimeMillis()) : System.currentTimeMillis();

        this.contentLayout = findViewById(R.id.search_content_layout);
        this.appBarLayout = findViewById(R.id.appbar_layout);
        this.toolbar2 = findViewById(R.id.toolbar);
        this.searchResultView = findViewById(R.id.search_result_text);
        this.floatingBottomLayout = findViewById(R.id.search_floating_layout);
        this.secondaryFloatingLayout = findViewById(R.id.search_secondary_floating_layout);
        this.footerLayout = findViewById(R.id.search_footer_layout);
        this.toolbarLayout = new ToolbarViews(this.floatingBottomLayout);
        if (this.toolbar2 != null) {
            this.toolbar2.setNavigationOnClickListener(new BackButtonListener(this));
        }

        // A fragment restored by the fragment manager is reused; its presenter is made anew.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof SearchListFragment) {
            this.searchListFragment = (SearchListFragment) fragment;
        } else {
            this.searchListFragment = new SearchListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.searchListFragment).commit();
        }
        // The fragment reads its presenter from onCreateView on, which runs after this.
        this.presenter = new SearchListPresenter(this, RepositoryProvider.getReminderRepository(this),
                RepositoryProvider.getSearchHistoryRepository(this), this.searchListFragment,
                new CalendarColorProviderCache(this));
        this.searchListFragment.setSearchPresenter(this.presenter);

        this.searchViewHolder = new SearchViewDelegate(this, this);
        this.searchViewHolder.setupActions(isHoneyVoiceAvailable());
        setSubtitle(getString(R.string.string2_2));

        if (this.floatingBottomLayout != null) {
            // The keyboard animation moves the search bar; the callback needs the bar to exist.
            getWindow().getDecorView().setWindowInsetsAnimationCallback(new ImeInsetsCallback(this));
        }
        // Index init and the observer registration talk to the search provider off the UI thread.
        this.presenter.postDoAction(new SearchInitTask(this));
    }

    /**
     * The vendor voice recognizer is used when a screen handles its action.
     */
    private boolean isHoneyVoiceAvailable() {
        Intent voice = new Intent("samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH");
        return getPackageManager().resolveActivity(voice, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.configurationChanged = true;
        if (this.floatingBottomLayout != null) {
            // Back to rest; the next insets pass lifts it again when the keyboard stays shown.
            this.floatingBottomLayout.post(new ActivityActionRunnable(this, 0));
        }
    }

    /**
     * Back first leaves the list's selection mode; otherwise the screen closes.
     */
    @Override
    public void onBackInvoked() {
        if (this.presenter != null && this.presenter.onBackPressed()) {
            return;
        }
        super.onBackInvoked();
    }

    @Override
    public void onDestroy() {
        try {
            getContentResolver().unregisterContentObserver(this.contentObserver);
        } catch (Exception e) {
            Logger2.logWarn(TAG, "unregisterContentObserver " + e.getMessage());
        }
        if (this.presenter != null) {
            // Work the presenter started for this screen stops with it.
            kotlinx.coroutines.CoroutineScopeKt.cancel(this.presenter.getPresenterScope(), null);
        }
        super.onDestroy();
    }

    /**
     * Hands the fragment's list to the floating layouts so their elevation follows its scrolling.
     */
    public void setupRecyclerViewInsets(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        Optional.ofNullable(this.floatingBottomLayout).ifPresent(new RecyclerViewBinder(this));
        Optional.ofNullable(this.secondaryFloatingLayout).ifPresent(new app.repeat.holder.RecyclerViewBinder(recyclerView, 1));
    }

    /**
     * Shows the app bar, toolbar and result line (the split tablet layout hides them).
     */
    public void revealResults() {
        if (this.appBarLayout != null) {
            this.appBarLayout.setVisibility(View.VISIBLE);
        }
        if (this.toolbar2 != null) {
            this.toolbar2.setVisibility(View.VISIBLE);
        }
        if (this.searchResultView != null) {
            this.searchResultView.setVisibility(View.VISIBLE);
            if (this.searchListFragment != null && this.searchListFragment.isAdded()) {
                setSubtitle(this.searchListFragment.getSearchResultDescription());
            }
        }
    }

    /** List-host calls with no part on this screen: no title parameters, add button, menu swap or selection count. */
    @Override public void setListController(com.samsung.android.app.reminder.ui.list.main.TitleParams titleParams) { }
    @Override public void onLoadStart() { }
    @Override public void onNewReminderRequested() { }
    @Override public void setMenuState(boolean shown, boolean animate) { }
    @Override public void updateSelectedCount(int count) { }
    @Override public void setSubtitle(CharSequence text) { setSubtitle(text != null ? text.toString() : null); }

    /** The line under the toolbar: result count, or the prompt while nothing is searched. */
    public void setSubtitle(String text) {
        if (this.searchResultView != null) {
            this.searchResultView.setText(text);
        }
    }

    /**
     * The footer of the search bar is activated while the field holds text.
     */
    public void updateFooterBackground(boolean hasText) {
        if (this.footerLayout != null) {
            this.footerLayout.setActivated(hasText);
        }
    }

    /**
     * A query the user submitted goes to the recent searches.
     */
    public void submitSearchKeyword(String query) {
        if (TextUtils.isEmpty(query) || this.presenter == null) {
            return;
        }
        this.presenter.saveSearchHistory(query, false, false);
    }

    /**
     * The reminders changed under the screen (one was added, or a suggestion starts a new query):
     * the current search runs again.
     */
    public void onReminderAdded() {
        Logger2.logInfo(TAG, "onReminderAdded");
        if (this.presenter != null) {
            this.presenter.refresh();
        }
    }

    /**
     * Analytics for an opened search result: its similarity score, how many ranked scores there
     * were, how many full-text (10000) and fixed (100) matches, its rank among the scores and its
     * position in the list, with the query and the time since search was opened.
     */
    public void reportSearchEvent(int eventId, float score, int scoreCount, int ftsCount, int octCount, int rank, int position) {
        HashMap<String, String> detail = new HashMap<>();
        detail.put("query", this.searchViewHolder != null ? this.searchViewHolder.getQueryText() : "");
        detail.put("similarity", String.valueOf(score));
        detail.put("total", String.valueOf(scoreCount));
        detail.put("fts", String.valueOf(ftsCount));
        detail.put("oct", String.valueOf(octCount));
        detail.put("rank", String.valueOf(rank));
        detail.put("position", String.valueOf(position));
        SamsungAnalyticsHelper.logEventInternal(this, R.string.base_list_utils_reminder_toast_3, eventId, detail,
                System.currentTimeMillis() - this.searchStartTime);
    }
}
