/*
 * Static entry points that ask the group-share service to clear a group's data or to sync
 * reminders of several spaces. Both go through GroupShareIntentFactory.enqueueIntent, so the
 * service is started directly only when it is stopped. The rest of the class is a base of
 * overridable hooks: most do nothing or return fixed defaults, and three are abstract.
 */
package app.groupshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.log2.AppLogger;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.app.reminder.ui.detail.add.EmptyClickListener;
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType;

import java.util.List;

public abstract class GroupShareUtils {
    /**
     * A null context only logs. Otherwise a clear intent (action type 1) carrying the group id is
     * built; when enqueueIntent hands it back, the service is started here, and a background-start
     * refusal resets the running flag that enqueueIntent set.
     */
    public static final void clearGroupShareData(Context context, String groupId) {
        if (context != null) {
            IntentQueueHolder queueHolder = GroupShareIntentFactory.queueHolder;
            Intent intent = new Intent(context, GroupShareService.class);
            intent.putExtra("extraActionType", 1);
            Bundle bundle = new Bundle();
            bundle.putString("keyGroupId", groupId);
            intent.putExtra("extraBundle", bundle);
            Intent queuedIntent = GroupShareIntentFactory.enqueueIntent(intent);
            if (queuedIntent != null) {
                try {
                    context.startService(queuedIntent);
                    return;
                } catch (IllegalStateException illegalStateException) {
                    GroupShareService.groupShareStateHolder.setFlag(false);
                    AppLogger.logError("Group-GroupShareUtils", "Background start not allowed");
                    return;
                }
            }
            return;
        }
        AppLogger.logError("Group-GroupShareUtils", "context is null!");
    }

    /**
     * The list must be mutable because the LOCAL_SPACE entry is removed from the caller's own list
     * before the rest are synced. Only its first occurrence is removed, and the size check runs
     * before the removal, so a list holding just LOCAL_SPACE ends up empty and nothing is started.
     */
    public static final void syncReminders(Context context, boolean showSharedToast, List spaceIds) {
        if (spaceIds != null && spaceIds.size() >= 1) {
            spaceIds.remove("LOCAL_SPACE");
            if (context != null) {
                // Each remaining space id goes through BackgroundServiceStarter, which skips empty
                // ids and starts or queues one sync intent per id.
                spaceIds.forEach(new BackgroundServiceStarter(context, showSharedToast));
                return;
            }
            AppLogger.logError("Group-GroupShareUtils", "context is null!");
            return;
        }
        AppLogger.logError("Group-GroupShareUtils", "spaceId is null");
    }

    public void onEnabledChanged(boolean enabled) {
    }

    public void onCleared() {
    }

    public void onEntityChanged(EntityType entityType, boolean selected) {
    }

    public void onDetach() {
    }

    public void onIndexChanged(int index) {
    }

    /**
     * Both click listener factories return a new EmptyClickListener on each call, so callers get a
     * distinct object every time.
     */
    public View.OnClickListener createPrimaryClickListener() {
        return new EmptyClickListener();
    }

    public View.OnClickListener createSecondaryClickListener() {
        return new EmptyClickListener();
    }

    public void onModeChanged(int mode) {
    }

    public void onHide() {
    }

    /**
     * -1 is the default index, while getMaxCount and getDefaultCount return 0.
     */
    public int getDefaultIndex() {
        return -1;
    }

    public int getMaxCount() {
        return 0;
    }

    public int getDefaultCount() {
        return 0;
    }

    public void onPause() {
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isExpanded() {
        return false;
    }

    public boolean isSelected() {
        return false;
    }

    public boolean isChecked() {
        return false;
    }

    public boolean isEditMode() {
        return false;
    }

    public void onReset() {
    }

    public void onFocusChanged(boolean focused) {
    }

    public void onPageSelected(int page) {
    }

    public void onViewAttached(View view) {
    }

    public void onSelectionChanged(boolean selected) {
    }

    public void onItemChanged(int position, boolean checked) {
    }

    public void onShow() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onRefresh() {
    }

    /**
     * Subclasses must implement these three; the remaining hooks have defaults.
     */
    public abstract boolean isVisible();

    public abstract void onResume();

    public abstract void onVisibilityChanged(boolean visible);

    // Hooks the add screen (AddViewImpl and its callers) calls on its host; no-op defaults, the
    // quick-add host (QuickAddViewBridge) overrides the ones it needs.

    /** The reminder takes one condition at a time (date/time or place). */
    public boolean isLoading() {
        return false;
    }

    /** The editor is in a state where the condition chips are hidden (voice input). */
    public boolean isEditable() {
        return false;
    }

    public boolean isCompact() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public void onRelease() {
    }

    public int getToolbarHeight() {
        return 0;
    }

    public boolean hasBottomBar() {
        return false;
    }

    public void setClickable(boolean clickable) {
    }

    public void setListHeight(int height) {
    }

    public void onLoadingFailed() {
    }

    public void setGroupType(int groupType) {
    }

    public void updateGroupType(int groupType) {
    }

    public void onEditFinished() {
    }
}
