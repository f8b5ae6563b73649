package app.parking;

import android.content.Context;

import androidx.fragment.app.e0_2;

/**
 * Access to the service's state; initialize must be called before the other queries.
 */
public interface RubinStateController {
  void initialize(Context context);

  int getStatus();

  boolean isAvailable();

  void openSettings(e0_2 activity);

  boolean isEnabled();
}
