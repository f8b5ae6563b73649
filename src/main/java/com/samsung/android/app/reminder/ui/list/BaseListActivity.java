/*
 * Hosts a list fragment in a container and drives its toolbar, a lazily built bottom navigation
 * bar and a selection bar used during multi-select. Each handler looks the fragment up by
 * container id on every call and forwards work only when it is a ListView2 or ListFragment, so the
 * activity keeps no fragment reference. Selection state comes in through selectedCount,
 * setSelectAllState and updateSubtitle, while bottom-bar taps and moveSelectedTo push the current
 * selection to the fragment, its presenter and the reminder repository. onCreate and
 * updateSubtitle cast this to AppBarListActivity, so a concrete subclass must be one.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.app.reminder.base.utils.AlarmUtils;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;

import app.accessibility.RoleAccessibilityDelegate;
import app.alarm.SnoozeAlarmUtils2;
import app.calendar.importer.NumberFormatUtils;
import click.ClickThrottle;
import app.floating.FloatingLayoutActivity;
import app.log2.Logger2;
import repository.ReminderRepository;
import com.google.android.material.navigation.NavigationBarView;
import androidx.appcompat.app.ActionBar;
import app.scroll.FloatingLayoutBase;
import app.reminder.sort.SpaceIdFunction;
import ui.list.util.BaseListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * ensureBottomNav and ensureSelectionBar must run before code that needs their views; both build
 * their views only on the first call and do nothing afterwards.
 */
public abstract class BaseListActivity extends FloatingLayoutActivity implements MainListPresenter, View.OnClickListener, NavigationBarView.OnItemSelectedListener {
    public BottomNavigationView bottomNavigationView;
    public View bottomNavContainer;
    public FrameLayout fragmentContainer;
    public Toolbar toolbar;
    public View selectionBarView;
    public View selectionBarContainer;

    public CharSequence titleCache = null;
    public CharSequence subtitleCache = null;
    public CharSequence summaryCache = null;
    public int mode = 0;
    public boolean floatingAwareActive;
    public boolean startInsetEnabled = false;

    /**
     * Shared by bottom-navigation taps to drop repeated taps; only its lastClickTime is read or
     * written here.
     */
    public final ClickThrottle clickThrottle = new ClickThrottle();
    /**
     * Raw screen coordinates of the latest ACTION_DOWN, set in dispatchTouchEvent; stays at (-1,
     * -1) until the first touch.
     */
    public final Point lastTouchPoint = new Point(-1, -1);
    /**
     * Number of selected items; chooses between the plain title and count text in updateSubtitle
     * and gates menu updates in setSelectAllState.
     */
    public int selectedCount = 0;
    /**
     * Menu resource last inflated into the bottom bar, 0 before any; lets setBottomNavMenu skip
     * inflating the same menu again.
     */
    public int menuType = 0;
    public CheckBox selectAllCheckBox;
    public TextView primaryText;
    public TextView secondaryText;

    /**
     * Looks for the toolbar's ActionMenuView; without one the providers are swapped at once.
     * Otherwise any running animation on it is cancelled so fades cannot overlap, it fades to
     * transparent over 100 ms, and MenuProviderSwapRunnable receives the old and new providers,
     * the fragment and the view to finish the swap.
     */
    public final void animateMenuSwap(MenuProvider oldProvider, MenuProvider newProvider, ListFragment fragment) {
        int i = 0;
        View view = null;
        for(i = 0; i < this.toolbar.getChildCount(); ++i) {
            if(this.toolbar.getChildAt(i) instanceof ActionMenuView) {
                view = this.toolbar.getChildAt(i);
                break;
            }
        }
        if(view == null) {
            this.removeMenuProvider(oldProvider);
            this.addMenuProvider(newProvider, fragment);
            return;
        }

        view.animate().cancel();
        view.animate().alpha(0.0f).setDuration(100L).withEndAction(new MenuProviderSwapRunnable(this, oldProvider, newProvider, fragment, view)).start();
    }

    /**
     * Inflates the ViewStub if it is still in the layout, else uses the container already present,
     * then registers this activity as the item-selected listener and shows the container. Later
     * calls return at once because bottomNavContainer is set.
     */
    public void ensureBottomNav() {
        if(this.bottomNavContainer == null) {
            ViewStub viewStub = this.findViewById(2131364419);
            if(viewStub != null) {
                this.bottomNavContainer = viewStub.inflate();
            }
            else {
                this.bottomNavContainer = this.findViewById(2131362124);
            }

            this.bottomNavigationView = this.findViewById(2131362449);
            this.bottomNavigationView.setOnItemSelectedListener(this);
            this.bottomNavContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the selection bar once and installs it as the action bar's custom view. The
     * checkbox is kept out of accessibility so the clickable container reads as one select-all
     * control, and the container's clicks reach onClick.
     */
    public void ensureSelectionBar() {
        if(this.selectionBarView == null) {
            this.selectionBarView = this.getLayoutInflater().inflate(2131560203, null);
            this.selectionBarContainer = this.selectionBarView.findViewById(2131363978);
            this.selectAllCheckBox = this.selectionBarContainer.findViewById(2131363977);
            this.secondaryText = this.selectionBarContainer.findViewById(2131362127);
            this.primaryText = this.selectionBarContainer.findViewById(2131362417);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(-1);
            this.getSupportActionBar().setCustomView(this.selectionBarView, layoutParams);
            // 16 is DISPLAY_SHOW_CUSTOM; passing it alone also clears every other display option,
            // so only the custom view shows.
            this.getSupportActionBar().setDisplayOptions(16);
            this.selectAllCheckBox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            this.selectionBarContainer.setOnClickListener(this);
            this.updateSelectAllAccessibility();
            // The floating-aware object reads startInsetEnabled from this activity whenever it is
            // asked for position insets.
            StartFirstFloatingAware startFirstFloatingAware = new StartFirstFloatingAware(this, this.toolbarLayout);
            if(this.toolbarLayout != null) {
                this.toolbarLayout.setFloatingAware(startFirstFloatingAware);
            }
        }
    }

    /**
     * Title shown in the selection bar while nothing is selected; subclasses may override it.
     */
    public String getTitleText() {
        return this.getResources().getString(2131953896);
    }

    /**
     * Re-inflates only when the requested menu differs from the last one or the menu has been
     * emptied; calling twice with the same resource inflates once, while a new resource replaces
     * all items.
     */
    public final void setBottomNavMenu(int v) {
        this.ensureBottomNav();
        if(this.menuType != v || this.bottomNavigationView.getMenu().size() == 0) {
            this.bottomNavigationView.getMenu().clear();
            this.bottomNavigationView.inflateMenu(v);
            this.menuType = v;
        }
    }

    /**
     * Rebuilds the delegate so its checkable flag matches the checkbox's current state; it has to
     * run again after every check change, as setSelectAllState does.
     */
    public final void updateSelectAllAccessibility() {
        RoleAccessibilityDelegate roleAccessibilityDelegate = new RoleAccessibilityDelegate();
        roleAccessibilityDelegate.focusable = true;
        roleAccessibilityDelegate.checkable = this.selectAllCheckBox.isChecked();
        roleAccessibilityDelegate.setRoleDescription(this.getString(2131951855));
        roleAccessibilityDelegate.stateDescription = this.getString(2131953894);
        if(this.selectionBarContainer == null) {
            Logger2.logError("AccessibilityUtils$Builder", "cannot set accessibility");
            return;
        }

        androidx.core.view.ViewCompat.setAccessibilityDelegate(this.selectionBarContainer, roleAccessibilityDelegate);
    }

    /**
     * Moves the selection, or the long-pressed reminder when nothing is selected, to the given
     * target and space. If every selected reminder is already in spaceId, the request only clears
     * multi-select.
     */
    public final void moveSelectedTo(int type, String target, String spaceId) {
        Logger2.logInfo("ListActivity", "moveToSelected : " + target);
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(2131362379);
        if(fragment instanceof ListView2) {
            ListFragment listFragment = (ListFragment)((ListView2)fragment);
            MultiSelectionHelper selectionHelper = listFragment.multiSelectHelper;
            Set set = selectionHelper.selectedUuids;
            Set set1 = selectionHelper.getSelectedReminders();
            Logger2.logInfo("ListFragment", "moveToSelected " + selectionHelper.selectedUuids.size() + " " + type + " " + target);
            // Falls back to the context item only when it is a reminder (list type 1), turning it
            // into one-element reminder and uuid sets.
            if(set1.isEmpty() && listFragment.contextItem != null && listFragment.contextItem.getListType() == 1) {
                Reminder reminder = (Reminder)listFragment.contextItem;
                set1 = Collections.singleton(reminder);
                set = Collections.singleton(reminder.getUuid());
            }

            // Collects distinct space ids: three reminders in space A with spaceId A give {A} and
            // the move is skipped, while reminders in A and B give two ids and go on. An empty
            // selection gives an empty set and reaches the uuid check below.
            Set set2 = (Set)set1.stream().map(new SpaceIdFunction()).collect(Collectors.toSet());
            if(set2.size() == 1 && set2.contains(spaceId)) {
                StringBuilder builder = new StringBuilder();
                builder.append("same request to moveToSelected : ");
                builder.append(target);
                builder.append(" ");
                builder.append(spaceId);
                builder.append(" ");
                builder.append(selectionHelper.selectedUuids.size());
                Logger2.logInfo("ListFragment", builder.toString());
                listFragment.clearMultiSelect();
                return;
            }

            BaseListContract presenter = listFragment.getPresenter();
            // Nothing to move: returns before any dialog is shown or the repository is called.
            if(set.isEmpty()) {
                return;
            }

            // The flag is true for more than 100 items. The list view is marked pending before the
            // repository call, and ReminderSearchCallback receives the presenter, the uuids and
            // spaceId for the result.
            presenter.showLoadingDialog(set.size() > 100);
            ((ListFragment)presenter.getListView()).setPendingUpdate();
            ((ReminderRepository)presenter.getReminderRepository()).moveReminders(new ArrayList(set), null, type, target, spaceId, new ReminderSearchCallback(presenter, set, spaceId));
        }
    }

    /**
     * Syncs the checkbox to checked, refreshing accessibility only on a real change; skipAnimation
     * snaps the drawable to its final state. Bottom and top menu items are updated only while
     * something is selected.
     */
    public final void setSelectAllState(boolean checked, boolean skipAnimation) {
        this.ensureSelectionBar();
        if(this.selectAllCheckBox.isChecked() != checked) {
            this.selectAllCheckBox.setChecked(checked);
            this.updateSelectAllAccessibility();
        }

        if(skipAnimation) {
            this.selectAllCheckBox.jumpDrawablesToCurrentState();
        }

        if(this.selectedCount > 0) {
            BaseListUtils.updateBottomMenuItem(this.bottomNavigationView, checked);
            BaseListUtils.updateTopMenuItem(this.bottomNavigationView, checked);
        }
    }

    /**
     * Sets the selection bar's text and height for the mode. Modes 1, 2 and 3 show the title, or a
     * plural count string once selectedCount is above 0, with both text lines visible and one bar
     * height; any other mode shows only the formatted count, hides the second line and uses
     * another height. Each view's relayout is posted so it runs after these changes are applied.
     */
    public final void updateSubtitle(int mode) {
        if(mode == 1) {
            // With selectedCount 0 this is getTitleText(); with 4 it is the quantity string chosen
            // for 4, with 4 filled in.
            String title = this.selectedCount == 0 ? this.getTitleText() : this.getResources().getQuantityString(2131820593, this.selectedCount, new Object[]{this.selectedCount});
            if(this.primaryText != null) {
                this.primaryText.setVisibility(View.VISIBLE);
                this.primaryText.setText(title);
                this.primaryText.setTextAppearance(2132018175);
                this.primaryText.post(this.primaryText::requestLayout);
            }

            if(this.secondaryText != null) {
                this.secondaryText.setVisibility(View.VISIBLE);
                this.secondaryText.post(new RecyclerLayoutRunnable((AppBarListActivity)this));
            }

            if(this.selectionBarView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (Toolbar.LayoutParams)this.selectionBarView.getLayoutParams();
                layoutParams.height = this.getResources().getDimensionPixelSize(2131165222);
                this.selectionBarView.setLayoutParams(layoutParams);
                this.selectionBarView.post(new SecondaryLayoutRunnable((AppBarListActivity)this));
            }

        }
        else {
            // Modes 2 and 3 mirror mode 1 but post different relayout tasks and return early;
            // every other value falls through to the count-only layout.
            switch(mode) {
                case 2:
                case 3: {
                    String title = this.selectedCount == 0 ? this.getTitleText() : this.getResources().getQuantityString(2131820593, this.selectedCount, new Object[]{this.selectedCount});
                    if(this.primaryText != null) {
                        this.primaryText.setVisibility(View.VISIBLE);
                        this.primaryText.setText(title);
                        this.primaryText.setTextAppearance(2132018175);
                        this.primaryText.post(new TertiaryLayoutRunnable((AppBarListActivity)this));
                    }

                    if(this.secondaryText != null) {
                        this.secondaryText.setVisibility(View.VISIBLE);
                        this.secondaryText.post(new SubtitleRelayoutTask((AppBarListActivity)this));
                    }

                    if(this.selectionBarView != null) {
                        ViewGroup.MarginLayoutParams layoutParams = (Toolbar.LayoutParams)this.selectionBarView.getLayoutParams();
                        layoutParams.height = this.getResources().getDimensionPixelSize(2131165222);
                        this.selectionBarView.setLayoutParams(layoutParams);
                        this.selectionBarView.post(new ViewRelayoutTask((AppBarListActivity)this));
                    }

                    return;
                }
            }

            // Count-only layout: selectedCount 12 puts NumberFormatUtils' text for 12 in the first
            // line, with a different text appearance.
            int count = this.selectedCount;
            String countText = NumberFormatUtils.formatNumber(count);
            if(this.primaryText != null) {
                this.primaryText.setVisibility(View.VISIBLE);
                this.primaryText.setText(countText);
                this.primaryText.setTextAppearance(2132018174);
                this.primaryText.post(this.primaryText::requestLayout);
            }

            if(this.secondaryText != null) {
                this.secondaryText.setVisibility(View.GONE);
                this.secondaryText.post(new SubtitleLayoutTask((AppBarListActivity)this));
            }

            if(this.selectionBarView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (Toolbar.LayoutParams)this.selectionBarView.getLayoutParams();
                layoutParams.height = this.getResources().getDimensionPixelSize(2131165224);
                this.selectionBarView.setLayoutParams(layoutParams);
                this.selectionBarView.post(new ContentLayoutTask((AppBarListActivity)this));
            }

        }
    }

    /**
     * Selection mode uses one start inset and normal mode another, with the end inset set to 0;
     * the call is skipped when the start inset already matches.
     */
    public final void setToolbarInset(boolean selectionMode) {
        int v = selectionMode
                ? this.getResources().getDimensionPixelOffset(2131166103)
                : this.getResources().getDimensionPixelOffset(2131166131);
        if(this.toolbar.getContentInsetStart() != v) {
            Toolbar currentToolbar = this.toolbar;
            currentToolbar.setContentInsetsRelative(v, 0);
        }
    }

    /** Lets the screen show or hide its own options each time the options menu is prepared. */
    public void updateMenuVisibility(Menu menu) {
    }

    /**
     * The subclass hook adjusts item visibility before the default preparation runs.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        updateMenuVisibility(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    /** The screen's own handling of an options item; false passes the item on to the default handling. */
    public boolean handleOptionsItemSelected(MenuItem menuItem) {
        return false;
    }

    /**
     * The subclass sees the item first; the default handling runs only when it returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return handleOptionsItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    /**
     * Forwards a bottom-bar tap to the fragment's action handler only when the tap is not
     * throttled, the fragment is a ListView2 and multi-select is active; every other case returns
     * false. Taps at 1000 ms and 1400 ms differ by 400, so the second is dropped and lastClickTime
     * stays 1000.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        ClickThrottle throttle = this.clickThrottle;
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks within 600 ms of the last accepted one are ignored
        if(Math.abs(currentTimeMillis - throttle.lastClickTime) >= 600L) {
            throttle.lastClickTime = currentTimeMillis;
            Fragment fragment = this.getSupportFragmentManager().findFragmentById(2131362379);
            if(fragment instanceof ListView2) {
                ListView2 listView = (ListView2)fragment;
                int itemId = menuItem.getItemId();
                ListFragment listFragment = (ListFragment)listView;
                MultiSelectionHelper selectionHelper = listFragment.multiSelectHelper;
                if(selectionHelper.active) {
                    Set set = selectionHelper.getSelectedReminders();
                    int size = set.size();
                    // The selection is captured before the action runs, and its size decides below
                    // whether multi-select is cleared.
                    boolean handled = listFragment.onActionItemClicked(itemId, set);
                    // Selections above 100 items stay in multi-select after a handled action;
                    // smaller ones are cleared here.
                    if(handled && size <= 100) {
                        listFragment.clearMultiSelect();
                    }

                    return handled;
                }
            }
        }

        return false;
    }

    /**
     * Records where each gesture starts, in raw screen pixels, before normal dispatch; the event
     * is always passed on unchanged.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int)motionEvent.getRawX();
            int y = (int)motionEvent.getRawY();
            this.lastTouchPoint.set(x, y);
        }

        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Acts only when visibility changes: stores it in pendingFocus and floatingAwareActive and
     * animates the bottom layout's elevation if that layout exists.
     */
    @Override
    public void onToolbarVisibilityChanged(boolean visible) {
        if(this.floatingAwareActive != visible) {
            this.pendingFocus = visible;
            CustomElevationFloatingBottomLayout layout = this.bottomLayout;
            if(layout != null) {
                layout.animateElevation(visible);
            }

            this.floatingAwareActive = visible;
        }
    }

    /**
     * The list fragment sees the result first; the default handling runs when the fragment is not
     * a ListFragment or did not handle it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(2131362379);
        if(fragment instanceof ListFragment) {
            if(((ListFragment)fragment).handleActivityResult(requestCode, resultCode, intent)) {
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * A click on the selection bar container asks the fragment to select all when the checkbox is
     * unchecked and to clear the selection when it is checked.
     */
    @Override
    public void onClick(View view) {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(2131362379);
        if(fragment instanceof ListView2) {
            ((ListView2)fragment).setAllSelected(!this.selectAllCheckBox.isChecked());
        }
    }

    /**
     * After the configuration is applied, sends a local broadcast carrying the tablet state that
     * FeatureUtils2.updateTabletState computes for this activity.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        AlarmUtils.sendLocalBroadcast(this, new Intent("com.samsung.android.app.reminder.action.PopOver.ConfigChange").putExtra("is_host_split_detail", FeatureUtils2.updateTabletState(this)));
    }

    /**
     * Binds the toolbar, fragment container, app bar and collapsing toolbar to their views by id.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger2.logWarn("ListActivity", "[onCreate] ListActivity: ".concat(SnoozeAlarmUtils2.getVersionName()));
        AppBarListActivity activity = (AppBarListActivity)this;
        // The toolbar field is assigned inside this call, so it is set before setToolbarInset
        // reads it.
        activity.setSupportActionBar(activity.toolbar = (Toolbar)activity.findViewById(2131364327));
        activity.toolbar.setSubtitleTextColor(activity.getColor(2131101406));
        activity.fragmentContainer = (FrameLayout)activity.findViewById(2131362379);
        activity.setToolbarInset(false);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)activity.findViewById(2131362387);
        AppBarLayout appBar = (AppBarLayout)activity.findViewById(2131362047);
        activity.appBarLayout = appBar;
        // The app bar is optional; the listener is attached only when the layout has one.
        if(appBar != null) {
            seslcompat.SeslAppBarMembers.seslAddAppBarListener(appBar, activity);
        }

        activity.collapsingToolbar = (CollapsingToolbarLayout)activity.findViewById(2131362351);
    }

    @Override
    public void onUpdateFloatingToolbarAware(View view) {
    }

    /**
     * Shows or hides the bottom bar, building it first if needed, then syncs nav visibility, the
     * floating bottom layout and accessibility.
     */
    @Override
    public void setMenuState(boolean visible, boolean animate) {
        this.ensureBottomNav();
        if(visible) {
            BottomBarAnimator.show(this.bottomNavContainer, animate, this.bottomNavigationView);
        }
        else {
            BottomBarAnimator.hide(this.bottomNavContainer, this.fragmentContainer, animate, this.bottomNavigationView);
        }

        BaseListUtils.updateBottomNavVisibility(this.bottomNavigationView);
        FloatingLayoutBase layout = this.bottomLayout;
        if(layout != null) {
            layout.setVisible(visible, animate, true);
        }
        // A visible bar is important for accessibility (1, IMPORTANT_FOR_ACCESSIBILITY_YES); a
        // hidden one is hidden with all its descendants (4, NO_HIDE_DESCENDANTS).
        Optional.ofNullable(this.bottomNavigationView).ifPresent(new BottomNavAccessibilityConsumer(visible));
    }

}
