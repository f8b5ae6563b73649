/*
 * Drives a pull-to-refresh layout from the sync state of a list of refreshables. The constructor
 * fills the list with two refreshables. Each refreshable reports its state changes back through
 * onChangeSyncState, which calls updateRefreshState to recompute whether the layout is enabled and
 * whether its spinner keeps turning. attachToLayout binds or unbinds the layout. onRefresh handles
 * a user pull: it checks the network, then either offers an auto-sync dialog when canRefresh holds
 * or decides whether the spinner stays on. updateRefreshState may show a result toast when it
 * stops a turning spinner.
 */
package app.refresh;

import app.log2.Logger2;
import app.log2.ToastUtils;
import app.prefs2.DebugLog;
import app.reminder.util.NetworkUtils;
import app.sync2.ChecklistItemsFetcher;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.constant.DataConstants;
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils;
import com.samsung.android.app.reminder.base.utils.BooleanPair;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;
import com.samsung.android.app.reminder.ui.list.main.FragmentHolder;
import com.samsung.android.app.reminder.ui.list.main.MainListFragment;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

public final class RefreshDelegate {

    /**
     * Null until attachToLayout supplies a layout; updateRefreshState and setRefreshingState skip
     * their layout work while it is null.
     */
    public SwipeRefreshLayout refreshLayout = null;
    public final Context context;
    /**
     * Every state query below streams over this list, in insertion order.
     */
    public final ArrayList refreshables;
    /**
     * Gates the enable check and the toast logic in updateRefreshState; shouldRefresh ignores it.
     */
    public boolean enabled = true;
    /**
     * Cleared whenever the spinner is turned off; updateRefreshState and onRefresh keep the
     * spinner on only while it is true.
     */
    public boolean refreshing = false;
    public final FragmentHolder listener;
    public WeakSyncStatusObserver repeatEndDateState = null;
    public Object syncState = null;

    public RefreshDelegate(Context context, MainListFragment fragment, FragmentHolder listener) {
        this.context = context;
        // Refreshables receive the application context, while the dialog and toasts below use the
        // context passed in.
        final Context applicationContext = context.getApplicationContext();
        ArrayList refreshables = new ArrayList();
        refreshables.add(new SamsungCloudRefreshable(applicationContext, this));
        refreshables.add(new MsGraphRefreshable(applicationContext, fragment, this));
        this.refreshables = refreshables;
        this.listener = listener;
    }

    public final void attachToLayout(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        Logger2.logInfo("RefreshDelegate", "attachToLayout");
        // A null layout means detach: the previous layout's spinner and animation are stopped and
        // its refresh listener removed before the field is overwritten.
        if (swipeRefreshLayout == null) {
            SwipeRefreshLayout swipeRefreshLayout2 = this.refreshLayout;
            if (swipeRefreshLayout2 != null) {
                if (swipeRefreshLayout2.isRefreshing()) {
                    swipeRefreshLayout2.setRefreshing(false);
                    swipeRefreshLayout2.clearAnimation();
                }
                this.refreshing = false;
                swipeRefreshLayout2.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) null);
            }
        }
        this.refreshLayout = swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            // Pull gestures arrive through WeakRefreshCallback, and the scroll-up check is handed
            // to ChecklistItemsFetcher together with the list view.
            swipeRefreshLayout.setOnRefreshListener(new WeakRefreshCallback(this));
            swipeRefreshLayout.setOnChildScrollUpCallback(new ChecklistItemsFetcher(this, recyclerView));
        }
        // Recomputes enablement for the new layout; after a detach it returns at once.
        updateRefreshState();
    }

    /**
     * The spinner stays on only while the refreshing flag is set, some refreshable is syncing,
     * sync is active and the sign-in app exists. Otherwise a turning spinner is stopped and a
     * result toast may follow.
     */
    public final void updateRefreshState() {
        if (this.refreshLayout == null) {
            return;
        }
        boolean isSyncing = isSyncing();
        // Used only by the toast decision and the log line.
        boolean enabledAndSyncing = this.enabled && isSyncing;
        Collection refreshables = this.refreshables;
        boolean anyMatch = refreshables.stream().anyMatch(new SyncingFilter());
        boolean canRefresh = canRefresh();
        Context context = this.context;
        boolean isSignInAppAvailable = ReminderSyncUtils.isSignInAppAvailable(context);
        boolean z = false;
        if (this.refreshing && anyMatch && isSyncing && isSignInAppAvailable) {
            setRefreshingState(true);
        } else if (this.refreshLayout.isRefreshing()) {
            setRefreshingState(false);
            FragmentHolder fragmentHolder = this.listener;
            if (fragmentHolder != null) {
                fragmentHolder.fragment.updateFloatingBottomVisibility();
            }
            // Toasts only when nothing is still syncing and the delegate is enabled with sync
            // active. If Wi-Fi is off and exactly one title remains among enabled, syncable
            // refreshables, that title is shown. Otherwise a failure toast appears when not every
            // refreshable is disabled or done and at least one has failed.
            if (!anyMatch && enabledAndSyncing && isSignInAppAvailable) {
                boolean allMatch = refreshables.stream().allMatch(new NotEnabledOrDoneFilter());
                Logger2.logInfo("RefreshDelegate", "checkAndShowResult " + allMatch);
                // Refreshes the cached network state before isWifiConnected is read on the next
                // line.
                NetworkUtils.updateNetworkState(context);
                Set set;
                // Titles are collected into a set, so two refreshables sharing one title resource
                // also give size 1.
                if (!NetworkUtils.isWifiConnected && (set = (Set) refreshables.stream().filter(new EnabledFilter()).filter(new SyncableFilter()).map(new TitleResIdMapper()).collect(Collectors.toSet())).size() == 1) {
                    ToastUtils.showToastResId(((Integer) set.iterator().next()).intValue(), context);
                } else if (!allMatch && refreshables.stream().anyMatch(new FailedFilter())) {
                    ToastUtils.showToastResId(R.string.alert_reminder_sync_failed_msg, context);
                }
            }
        }
        // The layout is pullable when the sign-in app exists and either a refreshable is syncing
        // or the delegate is enabled with sync active or offerable. Example: enabled, nothing
        // syncing, isSyncing false and canRefresh true gives true.
        if (isSignInAppAvailable && (anyMatch || (this.enabled && (isSyncing || canRefresh)))) {
            z = true;
        }
        this.refreshLayout.setEnabled(z);
        // Logs each input in order, followed by the result.
        StringBuilder sb = new StringBuilder("invalidate ");
        sb.append(this.enabled).append(" ").append(anyMatch).append(" ");
        sb.append(enabledAndSyncing).append(" ").append(isSyncing).append(" ");
        sb.append(canRefresh).append(" ").append(isSignInAppAvailable).append(" ");
        BooleanLogUtils.appendBooleanLog("RefreshDelegate", sb, z);
    }

    /**
     * True when at least one refreshable is enabled and sync is switched on. This is exactly the
     * case the last check in canRefresh rejects, so canRefresh being true implies isSyncing is
     * false.
     */
    public final boolean isSyncing() {
        return this.refreshables.stream().anyMatch(new EnabledFilter()) && FeatureUtils2.isSyncEnabled(this.context);
    }

    /**
     * True only when some refreshable passes the availability filter, digital legacy mode is off,
     * and isSyncing's condition fails (no refreshable enabled, or sync off). onRefresh uses this
     * result to offer the auto-sync dialog.
     */
    public final boolean canRefresh() {
        Collection refreshables = this.refreshables;
        if (refreshables.stream().anyMatch(new HasAvailabilityFilter())) {
            Context context = this.context;
            if (!FeatureUtils2.isDigitalLegacyMode(context)) {
                if (refreshables.stream().noneMatch(new EnabledFilter()) || !FeatureUtils2.isSyncEnabled(context)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Uses the same inputs as the layout enable check but ignores the enabled flag. It returns
     * true if any refreshable is syncing, or if the sign-in app exists and isSyncing or canRefresh
     * holds. Example: nothing syncing and no sign-in app gives false.
     */
    public final boolean shouldRefresh() {
        boolean isSyncing = isSyncing();
        boolean anyMatch = this.refreshables.stream().anyMatch(new SyncingFilter());
        boolean canRefresh = canRefresh();
        boolean isSignInAppAvailable = ReminderSyncUtils.isSignInAppAvailable(this.context);
        if (!anyMatch && (!isSignInAppAvailable || (!isSyncing && !canRefresh))) {
            return false;
        }
        return true;
    }

    /**
     * Called by refreshables on each state change; the state is only logged, since
     * updateRefreshState queries every refreshable again.
     */
    public final void onChangeSyncState(Refreshable refreshable, DataConstants.SyncState syncState) {
        Logger2.logInfo("RefreshDelegate", "onChangeSyncState " + refreshable.getTag() + " " + syncState);
        updateRefreshState();
    }

    /**
     * Network checks come first, and each failure shows a toast and stops the spinner. After that,
     * the pull either opens the auto-sync dialog or decides whether to keep spinning.
     */
    public final void onRefresh() {
        Logger2.logInfo("RefreshDelegate", "onRefresh");
        Context context = this.context;
        BooleanPair networkState = NetworkUtils.getNetworkState(context);
        if (!networkState.first) {
            ToastUtils.showToastResId(R.string.sync_error_connection, context);
            setRefreshingState(false);
            return;
        }
        Collection refreshables = this.refreshables;
        long count = refreshables.stream().filter(new EnabledAndSyncableFilter()).count();
        long count2 = refreshables.stream().filter(new EnabledFilter()).count();
        // Blocks only when every enabled refreshable also passes the syncable filter and the
        // second network flag is false. Example: two enabled and both syncable gives 2 == 2 and
        // the toast; one of two syncable gives 1 != 2 and the pull continues. With none enabled
        // the count is 0 and this check is skipped.
        if (count != 0 && count == count2 && !networkState.second) {
            ToastUtils.showToastResId(R.string.alert_internet_unable_text_msg, context);
            setRefreshingState(false);
            return;
        }
        // Each dialog listener holds this delegate; this branch does not touch the spinner.
        if (canRefresh()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(R.string.alert_auto_sync_dialog_title);
            alertDialogBuilder.setMessage(R.string.alert_auto_sync_dialog_desc);
            alertDialogBuilder.setPositiveButton(R.string.auto_sync, new EnableAutoSyncListener(this));
            alertDialogBuilder.setNegativeButton(R.string.not_now, new DeclineAutoSyncListener(this));
            AutoSyncCancelListener autoSyncCancelListener = new AutoSyncCancelListener(this);
            alertDialogBuilder.setOnCancelListener(autoSyncCancelListener);
            alertDialogBuilder.create().show();
        } else {
            if (FeatureUtils2.isSyncEnabled(context) && !refreshables.stream().noneMatch(new EnabledFilter())) {
                // Counts enabled refreshables that pass RefreshPredicate. A positive count, or any
                // syncing refreshable, keeps the spinner on, provided the refreshing flag is set
                // and a layout is attached.
                long count3 = refreshables.stream().filter(new EnabledFilter()).filter(new RefreshPredicate()).count();
                DebugLog.log("onRefresh ", count3, "RefreshDelegate");
                if (this.refreshing && (count3 > 0 || refreshables.stream().anyMatch(new SyncingFilter())) && this.refreshLayout != null) {
                    setRefreshingState(true);
                    return;
                }
                setRefreshingState(false);
                return;
            }
            setRefreshingState(false);
        }
    }

    /**
     * Turning on only starts the spinner when a layout is attached and idle, and leaves the
     * refreshing flag untouched. Turning off always clears the flag, then stops the spinner if it
     * is turning.
     */
    public final void setRefreshingState(boolean refreshing) {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout == null) {
            if (!refreshing) {
                this.refreshing = false;
                return;
            }
            return;
        }
        if (refreshing) {
            if (!swipeRefreshLayout.isRefreshing()) {
                this.refreshLayout.setRefreshing(true);
                return;
            }
            return;
        }
        this.refreshing = false;
        if (swipeRefreshLayout.isRefreshing()) {
            this.refreshLayout.setRefreshing(false);
        }
    }
}
