/*
 * Listens for broadcasts about a shared group. When the broadcast's group_id extra matches the
 * group of the category being edited, it requests that group's info asynchronously. The result
 * goes to a consumer built from the activity and the original intent.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.base.utils.ActivityLauncher;

import app.log2.AppLogger;
import app.reminder.calllog.LogUtils;

public final class GroupShareReceiver extends BroadcastReceiver {
    public final AddCategoryActivity activity;

    public GroupShareReceiver(AddCategoryActivity addCategoryActivity) {
        super();
        this.activity = addCategoryActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppLogger.logInfo("AddCategoryActivity",
                "onReceive action: " + LogUtils.getIntentAction(context, intent, "context", "intent") + " - " + ActivityLauncher.isDialogShowing(context));
        String stringExtra = intent.getStringExtra("group_id");
        AddCategoryActivity activity = this.activity;
        AddCategoryFragment categoryFragment = activity.categoryFragment;
        SpaceCategory category;
        String groupId;
        // If there is no fragment, no category, or a category without a group id, the comparison
        // falls back to the LOCAL_GROUP id, so a broadcast naming LOCAL_GROUP still matches.
        if (categoryFragment == null || (category = categoryFragment.getCategory()) == null || (groupId = category.getGroupId()) == null) {
            groupId = "LOCAL_GROUP";
        }
        // groupId is never null at this point, so a broadcast without the extra never matches.
        if (TextUtils.equals(stringExtra, groupId)) {
            LifecycleCoroutineScope scope = null;
            LifecycleOwner lifecycleOwner;
            // Only a context that owns a lifecycle supplies a coroutine scope; otherwise the
            // helper is called with a null scope.
            if (context instanceof LifecycleOwner) {
                lifecycleOwner = (LifecycleOwner) context;
            } else {
                lifecycleOwner = null;
            }
            GroupShareHelper.getGroupInfoAsync(lifecycleOwner != null ? LifecycleOwnerKt.getLifecycleScope(lifecycleOwner) : scope,
                    activity.getApplicationContext(), stringExtra, new FinishOnGroupDeleteConsumer(activity, intent));
        }
    }
}
