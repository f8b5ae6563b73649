/*
 * Contract for reading and acting on the pattern service's state; RubinState and
 * UnsupportedRubinState implement it.
 */
package app.parking;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface RubinStateController {
  void initialize(Context context);

  int getStatus();

  boolean isAvailable();

  void openSettings(FragmentActivity activity);

  boolean isEnabled();
}
