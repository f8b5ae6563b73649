/*
 * Runnable whose type code picks one of two deferred UI jobs: type 0 shows a location consent
 * dialog for a SettingsFragment, and any other type refreshes every row of a ReminderRecyclerView.
 */
package app.reminder.settings;

import androidx.fragment.app.FragmentActivity;

import app.legal.consent.CalendarConsentPolicy;
import app.legal.consent.ConsentDialog;
import com.samsung.android.app.reminder.ui.common.view.ReminderRecyclerView;
import com.samsung.android.app.reminder.ui.list.ListAdapter2;

public final class DeferredUiRunnable implements Runnable {
  public final int type;
  public final Object target;

  public DeferredUiRunnable(final Object target, final int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
    int type = this.type;
    final Object target = this.target;
    switch(type) {
      case 0:
        final SettingsFragment fragment = (SettingsFragment)target;
        final FragmentActivity activity = fragment.hostActivity;
        final ConsentDialog dialog = new ConsentDialog(activity, new CalendarConsentPolicy(activity));
        // When the dialog is dismissed, the fragment's location checkbox is resynced with the
        // stored agreement flag.
        dialog.dismissAction = new LocationLegalCheckTask(fragment);
        dialog.show2();
        break;
      default:
        final ReminderRecyclerView view = (ReminderRecyclerView)target;
        final DeferredUiRunnable pending = this;
        // Removing this runnable first keeps at most one copy queued, so repeated retries never
        // pile up.
        view.removeCallbacks((Runnable)pending);
        // Retry later while the list is laying out
        if (view.isComputingLayout()) {
          view.postDelayed((Runnable)pending, 600L);
        } else {
          final ListAdapter2 adapter = (ListAdapter2)view.getAdapter();
          if (adapter != null) {
            // The range covers the whole item list, e.g. 12 items gives positions 0 to 11, and an
            // empty list gives a zero-count range; an adapter that is not a ListAdapter2 makes the
            // cast throw.
            adapter.notifyItemRangeChanged(0, adapter.items.size());
          }
        }
    }
  }
}
