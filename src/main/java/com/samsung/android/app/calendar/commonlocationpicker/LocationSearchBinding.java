package com.samsung.android.app.calendar.commonlocationpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.app.calendar.commonlocationpicker.location.spinner.MapTypeSpinner;

/**
 * Holds the views of the picker's search bar (location_search_input_bar): the search field and the
 * map type spinner; getRoot returns the ConstraintLayout whose areas PickerSearchView weights.
 */
public final class LocationSearchBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MapTypeSpinner mapChangeSpinner;
    public final SearchView searchFieldView;

    public LocationSearchBinding(ConstraintLayout constraintLayout, MapTypeSpinner mapTypeSpinner, SearchView searchView) {
        this.rootLayout = constraintLayout;
        this.mapChangeSpinner = mapTypeSpinner;
        this.searchFieldView = searchView;
    }

    /** Inflates the search bar, attached to the parent when asked. */
    public static LocationSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.location_search_input_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LocationSearchBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.map_change_spinner),
                ViewBindings.findChildViewById(root, R.id.search_field_view));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
