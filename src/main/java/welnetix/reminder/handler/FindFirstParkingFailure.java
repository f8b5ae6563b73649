package welnetix.reminder.handler;

import android.content.Context;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import app.log3.WelnetixUtils;

/**
 * Callback delivered when searching for the "first" parking reminder fails.
 *
 * <p>This returns the standard parking result to Welnetix
 * instead of a raw error.</p>
 */
public final class FindFirstParkingFailure implements ActionCallback {

  /**
   * Welnetix callback used to return the final result.
   */
  public final callbacks.ReminderCallback callback;

  /**
   * Application context used to construct result messaging.
   */
  public final Context context;

  /**
   * Query passed by the original parking request.
   */
  public final String query;

  /**
   * Creates a new callback handler.
   *
   * <p>The handler parameter is not used.</p>
   */
  public FindFirstParkingFailure(Context context,
                                 String query,
                                 callbacks.ReminderCallback callback,
                                 ViewParkingReminderHandler handler) {
    // The handler argument is not stored; only the context, query and callback are needed to build
    // the result.
    this.callback = callback;
    this.context  = context;
    this.query    = query;
  }

  /**
   * Called when the parking search fails.
   *
   * <p>Logs an error and sends the parking result
   * built from the query back to Welnetix.</p>
   */
  @Override
  public void onComplete() {
    WelnetixUtils.logError("[VIEW PARKING REMINDER HANDLER] Finding First Reminder is failed");
    // The query passed in the original request is handed to buildParkingResult in place of a
    // language tag.
    String result = ViewParkingReminderHandler.buildParkingResult(context, query);
    callback.onResult(result);
  }
}
