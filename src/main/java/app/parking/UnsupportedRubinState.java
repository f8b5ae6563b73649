/*
 * Controller that reports the service as absent: initialize and openSettings do nothing and both
 * boolean checks return false. getStatus returns -1, which lies outside the 0 to 3 range
 * RubinState produces, so callers can tell this case from an uninitialized RubinState.
 */
package app.parking;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.log2.Logger2;

public final class UnsupportedRubinState implements RubinStateController {
  public UnsupportedRubinState() {
    Logger2.logInfo("RubinStateController", "Rubin is not supported.");
  }

  @Override // app.parking.RubinStateController
  public void initialize(Context context) {
  }

  @Override // app.parking.RubinStateController
  public int getStatus() {
    return -1;
  }

  @Override // app.parking.RubinStateController
  public boolean isAvailable() {
    return false;
  }

  @Override // app.parking.RubinStateController
  public void openSettings(FragmentActivity activity) {
  }

  @Override // app.parking.RubinStateController
  public boolean isEnabled() {
    return false;
  }

  // Creates the controller without logging.
  public UnsupportedRubinState(int unused) {
  }
}
