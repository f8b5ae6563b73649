/*
 * Base fragment for the location picker that enables its options menu and hands view inflation to
 * subclasses. After the subclass builds the view, it runs a runnable registered earlier. It holds
 * an optional activity callback, turns error codes into a toast on the UI thread, and collects the
 * toolbar and portrait search views into one map.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.location.salog.SALocationFragment;

import collection.ArrayMap;

import util.MathUtil;

import java.util.Map;
import java.util.Optional;

public abstract class AbstractLocationFragment extends SALocationFragment
        implements LocationContract$View {

    private LocationContract$Activity mIActivity;
    private Runnable mViewCreatedRunnable;

    public abstract View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initDoneButtonStatus();

    public abstract Optional<SearchView> getPortraitSearchView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called, so initDoneButtonStatus would not
        // run.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        initDoneButtonStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = doOnCreateView(inflater, container, savedInstanceState);
        if (mViewCreatedRunnable != null) {
            // The runnable runs only if it was set before the view is created. It is not cleared,
            // so it runs again each time the view is recreated.
            mViewCreatedRunnable.run();
        }
        return view;
    }

    @Override
    public void handleErrorMessage(int type) {
        Activity activity = getActivity();
        // A detached fragment has no activity, so the error is dropped silently.
        if (activity == null) {
            return;
        }
        // Callers may be on a background thread, and the toast must be shown on the UI thread.
        activity.runOnUiThread(() -> this.showErrorMessage(type, activity));
    }

    private void showErrorMessage(int type, Activity activity) {
        // Only type 0, failure to detect the current location, produces a message. Every other
        // type is ignored.
        if (type == 0) {
            Context context = getContext();
            String text = activity.getString(R.string.location_picker_cant_detect_current_location);
            if (context != null) {
                // The application context keeps the toast from holding on to the fragment's own
                // context.
                MathUtil.showToast(text, context.getApplicationContext());
            }
        }
    }

    public final void setRunnableOnViewCreated(@NonNull Runnable runnable) {
        mViewCreatedRunnable = runnable;
    }

    public void setIActivity(LocationContract$Activity fragmentListener) {
        mIActivity = fragmentListener;
    }

    public Optional<LocationContract$Activity> getIActivity() {
        // Returns an empty Optional if no activity callback was set.
        return Optional.ofNullable(mIActivity);
    }

    public Map<Integer, SearchView> getAllSearchView() {
        final Map<Integer, SearchView> searchViewMap = new ArrayMap<>();
        // The callback is cast to LocationActivity, so a callback of any other class throws
        // ClassCastException.
        getIActivity().flatMap(iActivity ->
                Optional.of(((LocationActivity) iActivity).mToolBarSearchView)
        ).ifPresent(searchView -> searchViewMap.put(2, searchView));
        getPortraitSearchView().ifPresent(searchView -> searchViewMap.put(1, searchView));
        return searchViewMap;
    }
}
