/*
 * Keeps one emitter holder per Context in a static WeakHashMap, so a Context that is no longer
 * referenced elsewhere drops out of the map. LocationPickerAdapter stores the delete-click and
 * search-result-click emitters here from the callbacks of its observables. Readers get them as
 * Optionals, which stay empty until set. Access to the map is synchronized on the map itself.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import android.content.Context;

import java.util.Optional;
import java.util.WeakHashMap;

import io.reactivex.ObservableEmitter;

class ListObserver {
    private static final WeakHashMap<Context, ListObserver> sInstances = new WeakHashMap<>();
    private ObservableEmitter mRemoveItemEmitter;
    private ObservableEmitter mSearchResultClickedEmitter;

    private ListObserver() {
    }

    private void clear() {
        mSearchResultClickedEmitter = null;
    }

    public static ListObserver getInstance(Context context) {
        synchronized (sInstances) {
            ListObserver instance = sInstances.get(context);
            if (null == instance) {
                instance = new ListObserver();
                sInstances.put(context, instance);
            }
            return instance;
        }
    }

    /**
     * Removing an instance also clears its search-result emitter, and a later getInstance for the
     * same Context creates a fresh one.
     */
    public static void removeInstance(Context context) {
        synchronized (sInstances) {
            Optional.ofNullable(sInstances.remove(context))
                    .ifPresent(ListObserver::clear);
        }
    }

    public Optional<ObservableEmitter> getDeleteClickedEmitter() {
        return Optional.ofNullable(mRemoveItemEmitter);
    }

    public Optional<ObservableEmitter> getSearchResultClickedEmitter() {
        return Optional.ofNullable(mSearchResultClickedEmitter);
    }

    public void setDeleteClickedEmitter(ObservableEmitter emitter) {
        mRemoveItemEmitter = emitter;
    }

    public void setSearchResultClickedEmitter(ObservableEmitter emitter) {
        mSearchResultClickedEmitter = emitter;
    }
}
