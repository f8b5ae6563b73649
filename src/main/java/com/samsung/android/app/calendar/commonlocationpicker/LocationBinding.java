/*
 * Holds typed references to the views of one inflated layout. inflate builds the root view with no
 * parent and looks up each child by id. The constructor stores those views in public fields that
 * callers use directly. getRoot returns the coordinator layout, which the caller sets as content.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout;

public final class LocationBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    /**
     * Bound to car_arrive. secondRadio is bound to car_depart.
     */
    public final RadioButton firstRadio;
    /**
     * Bound to car_bt_container.
     */
    public final RoundedCornerLinearLayout roundedLayout;
    public final CoordinatorLayout rootLayout;
    public final RadioButton secondRadio;
    /**
     * Bound to car_bt_name.
     */
    public final TextView titleText;
    public final Toolbar toolbar;

    public LocationBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, RadioButton radioButton, RoundedCornerLinearLayout roundedCornerLinearLayout, TextView textView, Toolbar toolbar, RadioButton radioButton2) {
        this.rootLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.firstRadio = radioButton;
        this.roundedLayout = roundedCornerLinearLayout;
        this.titleText = textView;
        this.toolbar = toolbar;
        this.secondRadio = radioButton2;
    }

    /**
     * Inflates the car Bluetooth screen (car_act): app bar, toolbar, the arrive and depart radios,
     * the rounded container and the device name.
     */
    public static LocationBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and without attaching, so the caller decides where the root
        // goes. The root is cast to CoordinatorLayout, so the layout's top element must be one.
        View root = inflater.inflate(R.layout.car_act, null, false);
        return new LocationBinding((CoordinatorLayout) root,
                ViewBindings.findChildViewById(root, R.id.car_app_bar_layout),
                ViewBindings.findChildViewById(root, R.id.car_arrive),
                ViewBindings.findChildViewById(root, R.id.car_bt_container),
                ViewBindings.findChildViewById(root, R.id.car_bt_name),
                ViewBindings.findChildViewById(root, R.id.car_bt_toolbar),
                ViewBindings.findChildViewById(root, R.id.car_depart));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
