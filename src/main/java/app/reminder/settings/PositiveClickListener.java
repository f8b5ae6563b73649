/*
 * Positive-button handler for ConfirmDialogFragment that reports onDialogCancelled to the
 * fragment's listener, when one is attached, and then logs an analytics event with value 0 for the
 * settings screen.
 */
package app.reminder.settings;

import android.content.DialogInterface;

import app.analytics.SamsungAnalyticsHelper;
import com.samsung.android.app.reminder.R;

import java.util.Optional;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
   private final ConfirmDialogFragment dialog;

   public PositiveClickListener(ConfirmDialogFragment dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      ConfirmDialogFragment fragment = this.dialog;
      Optional.ofNullable(fragment.listener).ifPresent(new DialogCancelConsumer());
      SamsungAnalyticsHelper.logEventWithValue(fragment.getContext(), R.string.screenID_Settings, R.string.eventID_Settings_DeleteCompletedItems_Cancel, 0L);
   }
}
