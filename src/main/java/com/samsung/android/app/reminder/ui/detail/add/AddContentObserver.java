/*
 * Reacts to content change notifications by routing on the last path segment of the URI. A delete
 * URI whose uuid matches the edited reminder finishes the host activity. A space_category URI
 * whose space_id matches the model reloads that space's categories. Any other URI carrying a uuid
 * is forwarded to the presenter as an updated reminder. Each notification is logged first, with
 * whether it targets the space category, and a null URI stops after logging.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.app.Activity;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.samsung.android.app.reminder.base.utils.BooleanLogUtils;

import java.util.Objects;

public final class AddContentObserver extends ContentObserver {
    public final AddFragment fragment;

    public AddContentObserver(AddFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        boolean isSpaceCategory = false;
        if (uri != null && TextUtils.equals("space_category", uri.getLastPathSegment())) {
            isSpaceCategory = true;
        }
        StringBuilder sb = new StringBuilder("ContentObserver onChange ");
        sb.append(uri);
        sb.append(" ");
        // The flag is computed before the null check, so a null URI is still logged, as a
        // non-category change.
        BooleanLogUtils.appendBooleanLog("AddFragment", sb, isSpaceCategory);
        if (uri == null) {
            return;
        }
        if (TextUtils.equals("delete", uri.getLastPathSegment())) {
            String queryParameter = uri.getQueryParameter("uuid");
            AddPresenterImpl addPresenterImpl = (AddPresenterImpl) fragment.getViewState().component;
            // TextUtils.equals treats two nulls as equal, so a delete URI without a uuid also
            // finishes the activity when the model uuid is null.
            if (TextUtils.equals(addPresenterImpl.model.uuid, queryParameter)) {
                Activity activity = fragment.requireActivity();
                Objects.requireNonNull(activity);
                activity.finish();
            }
        } else if (TextUtils.equals("space_category", uri.getLastPathSegment())) {
            String queryParameter = uri.getQueryParameter("space_id");
            AddPresenterImpl addPresenterImpl = (AddPresenterImpl) fragment.getViewState().component;
            if (TextUtils.equals(queryParameter, addPresenterImpl.model.spaceId)) {
                AddPresenterImpl addPresenterImpl2 = (AddPresenterImpl) fragment.getViewState().component;
                addPresenterImpl2.loadSpaceCategory(queryParameter);
            }
        } else {
            String queryParameter = uri.getQueryParameter("uuid");
            // In this branch a URI without a uuid query parameter is ignored.
            if (queryParameter != null) {
                AddPresenterImpl addPresenterImpl = (AddPresenterImpl) fragment.getViewState().component;
                addPresenterImpl.reminderUpdated(queryParameter);
            }
        }
        // The base notification runs after the routing, but not for a null URI, which returned
        // earlier.
        super.onChange(selfChange, uri);
    }
}
