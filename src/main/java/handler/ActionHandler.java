package handler;

import android.content.Context;
import android.os.Bundle;

/**
 * One named backup, restore or sync request: the caller looks the handler up by its action name
 * and passes the context, the object that owns the request, the action name and the request
 * extras. The returned bundle is the reply sent back to the requester; null means no reply.
 */
public interface ActionHandler {
    Bundle handle(Context context, Object caller, String action, Bundle extras);
}
