package app.groupshare;

import com.google.protobuf.a4_2;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;

/**
 * Writes the service's static enabled flag.
 */
public final class ServiceFlagSetter implements a4_2 {

  /**
   * Synchronized on this instance only; other writers of the flag take no lock.
   */
  public synchronized void setFlag(boolean enabled) {
    GroupShareService.isGroupShareEnabled = enabled;
  }
}
