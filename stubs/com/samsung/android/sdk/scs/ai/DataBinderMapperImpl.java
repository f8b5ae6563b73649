// Stand-in for the data-binding mapper of the maker's SCS AI SDK (com.samsung.android.sdk.scs.ai),
// which the app's ui.DataBinderMapperImpl lists among its dependencies. The stand-in SDK has no
// data-binding layouts, so it maps no layout id, tag or BR id.
package com.samsung.android.sdk.scs.ai;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int brId) {
        return null;
    }
}
