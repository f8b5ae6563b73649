/*
 * Click handler that marks the latest version info as seen by copying last_version into
 * current_version in the version_info preferences, then hides the version badge.
 */
package app.reminder.settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.app.reminder.ui.settings.SettingsActivity;

public final class VersionInfoDismissListener implements View.OnClickListener {
   private final SettingsActivity activity;
   private final LinearLayout versionBadge;

   public VersionInfoDismissListener(SettingsActivity activity, LinearLayout versionBadge) {
      this.activity = activity;
      this.versionBadge = versionBadge;
   }

   @Override
   public final void onClick(View view) {
      SettingsActivity activity = this.activity;
      Context context = activity.context;
      int acknowledgedVersion = context.getSharedPreferences("version_info", Context.MODE_PRIVATE).getInt("last_version", 0);
      // Example: a last_version of 7 makes current_version 7, and with no stored value 0 is
      // written; apply saves in the background, and GONE removes the badge from the layout
      // entirely.
      context.getSharedPreferences("version_info", Context.MODE_PRIVATE).edit().putInt("current_version", acknowledgedVersion).apply();
      this.versionBadge.setVisibility(View.GONE);
   }
}
