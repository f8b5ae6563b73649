package com.samsung.android.app.calendar.commonlocationpicker;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout;

/**
 * Holds the views of the location layout; getRoot returns the CoordinatorLayout.
 */
public final class LocationBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final RadioButton firstRadio;
    public final RoundedCornerLinearLayout roundedLayout;
    public final CoordinatorLayout rootLayout;
    public final RadioButton secondRadio;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order, and secondRadio comes last, so callers must pass
     * the arguments in exactly this order.
     */
    public LocationBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, RadioButton radioButton, RoundedCornerLinearLayout roundedCornerLinearLayout, TextView textView, Toolbar toolbar, RadioButton radioButton2) {
        this.rootLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.firstRadio = radioButton;
        this.roundedLayout = roundedCornerLinearLayout;
        this.titleText = textView;
        this.toolbar = toolbar;
        this.secondRadio = radioButton2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
