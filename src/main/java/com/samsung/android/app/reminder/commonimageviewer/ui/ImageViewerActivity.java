/*
 * Shows a list of image paths passed in the launching intent inside an ImageViewerFragment, with a
 * start index. onCreate builds the chrome first: on a folded cover display it registers a toolbar
 * menu provider and hides the bottom layout; otherwise it wires the bottom navigation and adjusts
 * its menu. The static handleMenuItem turns menu item ids into fragment navigation, zoom, or a
 * background copy of the current image on the io scheduler, with the result delivered on the main
 * thread. Copy subscriptions are collected in disposables and cleared in onDestroy. setFullScreen
 * toggles view visibility and background, and applySystemBars hides or shows the system bars;
 * onResume and focus gain reapply the hidden state.
 */
package com.samsung.android.app.reminder.commonimageviewer.ui;

import io.reactivex.Scheduler;

import app.log2.Logger2;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import imageviewer.DownloadResultHandler;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.app.calendar.commonlocationpicker.ViewInsetsConsumer;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryCallbacks;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Optional;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.reminder.helper.AccessibilityAnnouncer;
import app.reminder.helper.ImageCopyTask;
import app.reminder.helper.ReminderUtils2;

import app.insets.CommonInsetsUtils;

import ui.base.BaseActivity;

import ui.popover.PopOverUtils;

import imageviewer.DownloadErrorHandler;
import imageviewer.ImageViewerFragment;
import imageviewer.ImageViewerHost;
import imageviewer.ImageViewerMenuProvider;
import imageviewer.MenuItemVisibilitySetter;
import imageviewer.MenuItemVisibilityToggler;
import imageviewer.ToolbarItemUpdater;
import semcompat.SemMembers;

/**
 * setFullScreen dereferences both floating layouts without a null check, so it must only run after
 * onCreate has found them.
 */
public class ImageViewerActivity
extends BaseActivity
implements ImageViewerHost {
    public static final int defaultValue = 0;
    /**
     * Set once in onCreate from isFoldedOnCoverDisplay. True selects the toolbar menu provider and
     * keeps the bottom layout GONE; false uses the bottom navigation menu.
     */
    public boolean floatingEnabled;
    /**
     * Current chrome state. setFullScreen acts only when this actually changes, and onResume and
     * onWindowFocusChanged reapply the bars only while it is true.
     */
    public boolean fullScreen = false;
    public boolean autoHideEnabled = true;
    /**
     * Start index from the image_order extra, default 0, copied into the fragment's
     * currentPosition.
     */
    public int imageOrder;
    public ImageViewerFragment imageFragment;
    public ArrayList<String> imagePathList;
    public Toolbar toolbar;
    public FloatingToolbarLayout floatingToolbarLayout;
    public FloatingBottomLayout floatingBottomLayout;
    public BottomNavigationView bottomNavigationView;
    public View backgroundView;
    /**
     * Captured in onCreate so that leaving full screen can restore it after the solid color set on
     * entry.
     */
    public Drawable originalBackground;
    public boolean enabled = true;
    /**
     * Holds the copy subscriptions started by handleMenuItem; clearing it in onDestroy disposes
     * any copy still running.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ImageViewerActivity() {
    }

    /**
     * Maps a menu item id onto the fragment: four ids call goToPrevious, goToNext, zoomOut and
     * zoomIn, and one starts a copy of the current image. Returns true for any matched id, and
     * false when imageFragment is null or the id is unmatched.
     */
    public static boolean handleMenuItem(ImageViewerActivity activity, MenuItem menuItem) {
        if (activity.imageFragment != null) {
            int itemId = menuItem.getItemId();
            if (itemId == 2131363410) {
                activity.imageFragment.goToPrevious();
                return true;
            }
            if (itemId == 2131363409) {
                activity.imageFragment.goToNext();
                return true;
            }
            if (itemId == 2131363415) {
                activity.imageFragment.zoomOut();
                return true;
            }
            if (itemId == 2131363414) {
                activity.imageFragment.zoomIn();
                return true;
            }
            if (itemId == 2131363403) {
                // Reads the pager's current index; a negative index still counts as handled but
                // copies nothing.
                int currentItem = activity.imageFragment.imagePager.getCurrentItem();
                Logger2.logDebug("ImageViewerActivity", "Download image : " + currentItem);
                ReminderUtils2.sendScreenEvent(2131952396);
                if (currentItem < 0) {
                    return true;
                }
                String imagePath = (String) activity.imageFragment.imageUrls.get(currentItem);
                Logger2.logDebug("ImageViewerUtilsLib", "copyToExternalDirectory");
                // ImageCopyTask is the Callable. fromCallable runs it on the io scheduler, and the
                // result or error reaches the two handlers on the main thread.
                ImageCopyTask copyTask = new ImageCopyTask(activity, imagePath);
                Observable source = Observable.fromCallable(copyTask);
                Scheduler scheduler = Schedulers.io();
                ObjectHelper.requireNonNull(scheduler, "scheduler is null");
                Disposable observer = source.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new DownloadResultHandler(activity), new DownloadErrorHandler(activity), Functions.EMPTY_ACTION);
                // Tracking the subscription lets onDestroy dispose it if the copy has not
                // finished.
                activity.disposables.add(observer);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-runs the system bar visibility update after every configuration change, as onCreate
        // does at startup.
        CommonInsetsUtils.updateSystemBarsVisibility(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CommonInsetsUtils.updateSystemBarsVisibility(this);
        // Stores the application context, not the activity, in ReminderUtils2's static field, so
        // the static reference does not hold this activity.
        ReminderUtils2.context = this.getApplicationContext();
        this.setContentView(2131559191);
        View view = this.findViewById(2131363183);
        this.backgroundView = view;
        Menu menu = null;
        // A null view leaves this null; setFullScreen skips the background work when the view is
        // absent.
        this.originalBackground = view != null ? view.getBackground() : null;
        AccessibilityAnnouncer.announceForAccessibility(this.getApplicationContext(), this.getString(2131952536));
        SemMembers.semSetRoundedCorners(this.getWindow().getDecorView(), 0);
        Toolbar actionToolbar = (Toolbar) this.findViewById(2131363184);
        this.toolbar = actionToolbar;
        // Raises the toolbar above its sibling views so the image content does not draw over it.
        actionToolbar.bringToFront();
        this.setSupportActionBar(actionToolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The assignment inside the condition records the cover-display check; the menu provider
        // is registered only in that case and is active while RESUMED.
        if (this.floatingEnabled = CommonInsetsUtils.isFoldedOnCoverDisplay(this)) {
            actionToolbar.setClipChildren(false);
            actionToolbar.setClipToPadding(false);
            this.addMenuProvider(new ImageViewerMenuProvider(this), this, Lifecycle.State.RESUMED);
        }
        this.floatingToolbarLayout = (FloatingToolbarLayout) this.findViewById(2131364028);
        this.floatingBottomLayout = (FloatingBottomLayout) this.findViewById(2131362589);
        if (this.floatingEnabled) {
            ViewGroup toolbarLayout = this.floatingToolbarLayout;
            // Only the toolbar layout is null-checked; floatingBottomLayout is used below without
            // a check, so the inflated layout must provide it.
            if (toolbarLayout != null) {
                toolbarLayout.setClipChildren(false);
                this.floatingToolbarLayout.setClipToPadding(false);
                this.floatingToolbarLayout.r(false, false);
                this.floatingToolbarLayout.i(false);
            }
        }
        if (this.floatingEnabled) {
            // In floating mode the bottom layout is only hidden; the non-floating branch is the
            // only one that configures it.
            this.floatingBottomLayout.setVisibility(View.GONE);
        } else {
            this.floatingBottomLayout.p(true, false, false);
            this.floatingBottomLayout.k();
            this.floatingBottomLayout.e(this);
        }
        BottomNavigationView navigationView = this.bottomNavigationView = (BottomNavigationView) this.findViewById(2131362115);
        if (!this.floatingEnabled) {
            // Item selection is wired only outside floating mode, where the bottom layout stays
            // visible.
            navigationView.setOnItemSelectedListener(new CategoryCallbacks(this));
        }
        this.getIntent().getBooleanExtra("storage_permission_required", false);
        Intent intent = this.getIntent();
        // Without the extra_image_path_list extra, no fragment is attached and imageFragment stays
        // null, so handleMenuItem returns false for every item.
        if ((this.imagePathList = intent.getStringArrayListExtra("extra_image_path_list")) != null) {
            Logger2.logDebug("ImageViewerActivity", "imageList size : " + this.imagePathList.size());
            this.imageOrder = intent.getIntExtra("image_order", 0);
            // Reuses a fragment already in the container, such as one restored after recreation,
            // and creates one only if none is found; replace then commits it either way.
            if ((this.imageFragment = (ImageViewerFragment) this.getSupportFragmentManager().findFragmentById(2131363182)) == null) {
                this.imageFragment = new ImageViewerFragment();
            }
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            ImageViewerFragment fragment = this.imageFragment;
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(2131363182, fragment, null);
            transaction.commit();
            ImageViewerFragment targetFragment = this.imageFragment;
            ArrayList<String> pathList = this.imagePathList;
            int order = this.imageOrder;
            // The list and start position are written straight into the fragment's fields rather
            // than passed as fragment arguments.
            targetFragment.imageUrls = pathList;
            targetFragment.currentPosition = order;
        } else {
            Logger2.logDebug("ImageViewerActivity", "imageList is null");
        }
        boolean floating = this.floatingEnabled;
        // Floating mode refreshes the options menu; otherwise the bottom navigation menu is
        // adjusted here.
        if (floating) {
            this.invalidateOptionsMenu();
        } else {
            if (floating) {
                Toolbar menuToolbar = this.toolbar;
                if (menuToolbar != null) {
                    menu = menuToolbar.getMenu();
                }
            } else {
                BottomNavigationView menuNavigationView = this.bottomNavigationView;
                if (menuNavigationView != null) {
                    menu = menuNavigationView.getMenu();
                }
            }
            if (menu != null) {
                ArrayList<String> pathList = this.imagePathList;
                boolean hasMultipleImages;
                // Previous and next depend on having two or more images. A one-path list gives
                // false, and so does a null list.
                if (pathList != null && pathList.size() >= 2) {
                    hasMultipleImages = true;
                } else {
                    hasMultipleImages = false;
                }
                // Optional.ofNullable skips an id the menu lacks instead of failing on null.
                Optional.ofNullable(menu.findItem(2131363410)).ifPresent(new MenuItemVisibilitySetter(hasMultipleImages));
                Optional.ofNullable(menu.findItem(2131363409)).ifPresent(new MenuItemVisibilityToggler(hasMultipleImages));
            }
        }
        // Touches outside the activity's window finish it.
        this.setFinishOnTouchOutside(true);
        // With decor fitting turned off, content draws behind the system bars, so insets must be
        // applied by hand, as the next call does.
        this.getWindow().setDecorFitsSystemWindows(false);
        // In a pop-over only system bar insets are handled; otherwise display cutout insets are
        // added to the mask. Status bar insets are passed as the separate last argument.
        CommonInsetsUtils.setStatusBarWindowInsetsWithIme(this, getWindow().getDecorView(), null, new ViewInsetsConsumer(this, 1),
                PopOverUtils.isInPopOver(getResources().getConfiguration()) ? WindowInsets.Type.systemBars()
                : WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout(), WindowInsets.Type.statusBars());
    }

    @Override
    public final void onDestroy() {
        // Subscriptions are disposed before superclass teardown, so their handlers do not run
        // against a destroyed activity.
        this.disposables.clear();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow logs a screen event and then behaves like the back action.
        if (menuItem.getItemId() == android.R.id.home) {
            this.getApplicationContext();
            ReminderUtils2.sendScreenEvent(2131952400);
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hidden bars are reapplied on resume, since the system may show them again while the
        // activity is in the background.
        if (this.fullScreen) {
            this.applySystemBars();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after a dialog closes, can bring the bars back, so the
        // hidden state is applied again.
        if (hasFocus && this.fullScreen) {
            this.applySystemBars();
        }
    }

    public final void setFullScreen(boolean fullScreen) {
        // Returns early when the state is unchanged, so repeated calls do no view work.
        if (this.fullScreen == fullScreen) {
            return;
        }
        this.fullScreen = fullScreen;
        int bottomVisibility = View.GONE;
        int visibility;
        if (fullScreen) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        this.floatingToolbarLayout.setVisibility(visibility);
        // The bottom layout follows the toolbar only outside floating mode; in floating mode it
        // stays GONE. For example, fullScreen false with floatingEnabled true gives toolbar
        // VISIBLE and bottom GONE.
        if (!this.floatingEnabled) {
            bottomVisibility = visibility;
        }
        this.floatingBottomLayout.setVisibility(bottomVisibility);
        View view = this.backgroundView;
        if (view != null) {
            // Entering full screen sets a solid color background, and leaving it restores the
            // drawable captured in onCreate.
            if (this.fullScreen) {
                view.setBackgroundColor(-16777216);
            } else {
                view.setBackground(this.originalBackground);
            }
        }
        this.applySystemBars();
        // On leaving full screen, e is called again on the toolbar layout, and on the bottom
        // layout only outside floating mode.
        if (!this.fullScreen) {
            this.floatingToolbarLayout.e(this);
            if (!this.floatingEnabled) {
                this.floatingBottomLayout.e(this);
            }
        }
    }

    public final void applySystemBars() {
        // Tablet layouts skip the bar changes, so there setFullScreen changes only view visibility
        // and background.
        if (CommonInsetsUtils.isTabletLayout(this)) {
            return;
        }
        Window window = this.getWindow();
        View decorView = this.getWindow().getDecorView();
        boolean hideBars = this.fullScreen;
        WindowInsetsController controller = window.getInsetsController();
        // Hiding also sets the system bars behavior before returning; showing only calls show with
        // the same type mask.
        if (hideBars) {
            controller.hide(3);
            controller.setSystemBarsBehavior(2);
            return;
        }
        controller.show(3);
    }

    public final void setMenuItemState(Menu menu, int itemId, boolean hideIcon, boolean itemEnabled) {
        // Applies the icon and enabled flags to one item through ToolbarItemUpdater, and does
        // nothing when the menu has no item with that id.
        Optional.ofNullable(menu.findItem(itemId)).ifPresent(new ToolbarItemUpdater(this, hideIcon, itemEnabled, itemId));
    }
}
