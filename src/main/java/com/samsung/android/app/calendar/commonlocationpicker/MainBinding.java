package com.samsung.android.app.calendar.commonlocationpicker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.app.calendar.commonlocationpicker.location.widget.PickerSearchView;

/**
 * View binding of location_act (LocationActivity): the coordinator root, its app bar and toolbar,
 * the search view and the floating toolbar shown in map mode.
 */
public final class MainBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout locationAppBarLayout;
    public final Toolbar locationAppToolBar;
    public final PickerSearchView pickerSearchView;
    public final FloatingToolbarLayout seslFloatingToolbarLayout;

    public MainBinding(CoordinatorLayout rootView, AppBarLayout locationAppBarLayout, Toolbar locationAppToolBar,
            PickerSearchView pickerSearchView, FloatingToolbarLayout seslFloatingToolbarLayout) {
        this.rootView = rootView;
        this.locationAppBarLayout = locationAppBarLayout;
        this.locationAppToolBar = locationAppToolBar;
        this.pickerSearchView = pickerSearchView;
        this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
