/*
 * Serves as both a session connection listener and a Consumer over one target, so the target's
 * type must fit the role it is used in: accept treats it as a Function1, and onChanged treats it
 * as a GroupShareService.
 */
package app.groupshare;

import kotlin.jvm.functions.Function1;

import java.util.function.Consumer;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;

public final class ServiceSessionListener implements SeMobileServiceSession.ServiceConnectionListener, Consumer {
    public final Object target;

    public ServiceSessionListener(Object object) {
        this.target = object;
    }

    @Override
    public void accept(Object object) {
        ((Function1) this.target).invoke(object);
    }

    @Override
    public void onChanged(int status, String message) {
        GroupShareService groupShareService = (GroupShareService) this.target;
        ServiceFlagSetter stateHolder = GroupShareService.groupShareStateHolder;
        // Only status -1 stops the service with the disconnect message; every other status is
        // ignored.
        boolean disconnected = status == -1;
        if (disconnected) {
            groupShareService.stopWithMessage("session is disconnected");
        }
    }
}
