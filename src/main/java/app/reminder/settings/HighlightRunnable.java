/*
 * Scrolls a SettingsFragment's preference list to one position and marks the preference with the
 * given key as selected. It first tries a smooth scroll of the activity's NestedScrollView,
 * computed from the row's on-screen position. When that is impossible it falls back to the
 * RecyclerView's own scroll. It then stores the key in the PreferenceAdapterImpl and rebinds the
 * rows.
 */
package app.reminder.settings;

import seslcompat.SeslMembers;
import android.app.Activity;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.log2.Logger2;
import com.samsung.android.app.reminder.R;

public final class HighlightRunnable implements Runnable {
   private final SettingsFragment fragment;
   private final int position;
   private final String highlightKey;
   private final Activity activity;

   public HighlightRunnable(SettingsFragment fragment, int position, String highlightKey, FragmentActivity activity) {
      this.fragment = fragment;
      this.position = position;
      this.highlightKey = highlightKey;
      this.activity = activity;
   }

   @Override
   public final void run() {
      PreferenceFragmentCompat fragment = this.fragment;
      int position = this.position;
      String highlightKey = this.highlightKey;
      Logger2.logInfo("SettingsFragment", "[applyHighlight] scroll to " + position + " (" + highlightKey + ")");
      // Returns null when that row is not currently laid out, for example off screen, which forces
      // the fallback scroll.
      RecyclerView.ViewHolder holder = fragment.getListView().findViewHolderForAdapterPosition(position);
      Activity activity = this.activity;
      NestedScrollView scrollView;
      if (activity != null) {
         scrollView = (NestedScrollView)activity.findViewById(R.id.scroll_view);
      } else {
         scrollView = null;
      }

      if (holder != null && scrollView != null) {
         int[] location = new int[2];
         holder.itemView.getLocationOnScreen(location);
         // Example: a row at screen y 900 with scroll offset 200 and row height 100 gives a target
         // of 900 - 200 - 100 = 600.
         int scrollTarget = location[1] - scrollView.getScrollY() - holder.itemView.getHeight();
         Logger2.logDebug("SettingsFragment", new StringBuilder("[applyHighlight] scrollTarget: ").append(scrollTarget).append("(").append(location[1]).append(", ").append(scrollView.getScrollY()).append(", ").append(holder.itemView.getHeight()).append(")").toString());
         SeslMembers.seslSmoothScrollToWithNestedScrolling(scrollView, 0, scrollTarget);
      } else {
         Logger2.logWarn("SettingsFragment", "[applyHighlight] NestedScrolling failed");
         fragment.getListView().smoothScrollToPosition(position);
      }

      PreferenceAdapterImpl adapter = (PreferenceAdapterImpl)fragment.getListView().getAdapter();
      if (adapter != null) {
         String key;
         if (highlightKey == null) {
            key = "";
         } else {
            key = highlightKey;
         }

         adapter.selectedKey = key;
         // notifyDataSetChanged makes the list rebind every row after selectedKey changes.
         adapter.notifyDataSetChanged();
      }

   }
}
