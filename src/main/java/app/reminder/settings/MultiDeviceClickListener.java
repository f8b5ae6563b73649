/*
 * Button handler that opens an external settings screen by intent action, passing a nested
 * argument bundle that names the fragment to show, and then dismisses the dialog.
 */
package app.reminder.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public final class MultiDeviceClickListener implements DialogInterface.OnClickListener {
   private final Activity activity;

   public MultiDeviceClickListener(FragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      Intent intent = new Intent();
      intent.setAction("com.samsung.android.intent.action.MULTI_DEVICES");
      Bundle args = new Bundle();
      args.putString(":settings:fragment_args_key", "continuity_setting");
      intent.putExtra(":settings:show_fragment_args", args);
      Activity activity = this.activity;
      // Request code 3000 lets the activity's onActivityResult tell this result apart from others.
      activity.startActivityForResult(intent, 3000);
      dialogInterface.dismiss();
   }
}
