/*
 * A Binder carrying a final reference to a GroupShareService, so code holding the binder can reach
 * that service.
 */
package app.groupshare;

import android.os.Binder;

import com.samsung.android.app.reminder.data.groupshare.GroupShareService;

public final class ServiceBinder extends Binder {

  public final GroupShareService service;


  public ServiceBinder(GroupShareService service) {
    super();
    this.service = service;
  }
}
