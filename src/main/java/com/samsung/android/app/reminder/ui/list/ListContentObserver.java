/*
 * Routes content changes for the list fragment by the changed URI. If the from query parameter
 * equals the GRAPH request type's ordinal, it calls showGarroVoProgress. If the last path segment
 * is space_category, the URI goes to onContentChanged. Any other change clears the adapter's
 * cached section titles, positions and counts, then posts a list update delayed by 150 ms.
 */
package com.samsung.android.app.reminder.ui.list;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import app.log2.AppLogger;

import com.samsung.android.app.reminder.model.repository.DataCallback;

public final class ListContentObserver extends ContentObserver {
    public final ListFragment fragment;

    public ListContentObserver(ListFragment listFragment, Handler handler) {
        super(handler);
        this.fragment = listFragment;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange, Uri uri) {
        ListFragment listFragment = this.fragment;
        AppLogger.logInfo("ListFragment", "onChange " + listFragment.isResumed() + " " + uri + " " + listFragment);
        // The ordinal is compared as a decimal string. For example, if the ordinal were 2, only
        // from=2 would match.
        if (TextUtils.equals(uri.getQueryParameter("from"), String.valueOf(DataCallback.RequestType.GRAPH.ordinal()))) {
            listFragment.showGarroVoProgress();
            return;
        }
        if (TextUtils.equals("space_category", uri.getLastPathSegment())) {
            listFragment.onContentChanged(uri);
            return;
        }
        ListSectionIndexLoader sectionHelper = listFragment.adapter.sectionHelper;
        sectionHelper.sectionTitles.clear();
        sectionHelper.sectionPositions.clear();
        sectionHelper.sectionCounts.clear();
        listFragment.postListUpdate(150L);
    }
}
