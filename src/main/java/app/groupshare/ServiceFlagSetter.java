/*
 * Writes the static isGroupShareEnabled flag on GroupShareService; the method locks this setter
 * instance, not the service.
 */
package app.groupshare;

import com.samsung.android.app.reminder.data.groupshare.GroupShareService;

public final class ServiceFlagSetter {

  public synchronized void setFlag(boolean enabled) {
    GroupShareService.isGroupShareEnabled = enabled;
  }
}
