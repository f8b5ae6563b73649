/*
 * Consumer that gives a MarginLayoutParams equal left and right margins, both set to the
 * horizontal margin that ScreenUtil computes for the settings activity.
 */
package app.reminder.settings;

import android.view.ViewGroup;

import app.device.ScreenUtil;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;

import java.util.function.Consumer;

public final class MarginConsumer implements Consumer {
   private final SettingsActivity activity;

   public MarginConsumer(SettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object o) {
      ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)o;
      int value = SettingsActivity.DEFAULT_VALUE;
      SettingsActivity activity = this.activity;
      int margin = ScreenUtil.computeHorizontalMargin(activity);
      // Only the fields of the params change; nothing here requests a new layout, so the caller
      // must apply the params for the margins to take effect.
      p.leftMargin = p.rightMargin = margin;
   }
}
