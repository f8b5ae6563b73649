package welnetix.reminder.handler;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import app.log3.WelnetixUtils;

/**
 * Fallback when list search fails. Builds the parking result payload.
 */
public final class ViewParkingListFailure implements ActionCallback {

  /**
   * Original Welnetix callback.
   */
  public final callbacks.ReminderCallback callback;

  /**
   * Current application context.
   */
  public final Context context;

  /**
   * Original Welnetix action parameters.
   */
  public final Bundle bundle;

  /**
   * Creates a new callback handler.
   *
   * <p>The handler parameter is not used.</p>
   */
  public ViewParkingListFailure(callbacks.ReminderCallback callback, ViewParkingReminderHandler handler, Context context, Bundle bundle) {
    this.callback = callback;
    this.context = context;
    this.bundle = bundle;
  }

  @Override
  public void onComplete() {
    // The failure still returns a parking result rather than an error, so Welnetix always gets a
    // payload.
    WelnetixUtils.logError("[VIEW PARKING REMINDER HANDLER] Searching Reminder List is failed");
    // Falls back to an empty language tag when the bundle carries no locale.
    String languageTag = WelnetixActionHandler.resolveLocale(bundle, "");
    String result = ViewParkingReminderHandler.buildParkingResult(context, languageTag);
    callback.onResult(result);
  }
}
