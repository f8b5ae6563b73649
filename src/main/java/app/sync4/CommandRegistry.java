/*
 * Maps sync command names to ActionHandler instances in a static table built once at class load.
 * getHandler looks names up there and returns null for any unknown name. No default extras are
 * supplied.
 */
package app.sync4;

import java.util.HashMap;

import app.sync.ActionHandler;
import app.sync.HandlerRegistry;

public final class CommandRegistry extends HandlerRegistry {
    /**
     * One handler instance per command is shared by every lookup and every registry object.
     */
    public static final HashMap handlers = new HashMap();
    static {
        handlers.put("isSyncable", new SyncableQueryHandler());
        handlers.put("isColdStartable", new ColdStartableHandler());
        handlers.put("lastSyncTime", new LastSyncTimeHandler());
        handlers.put("ready", new ReadyHandler());
        // Keys are exact, case-sensitive strings: "ready" finds ReadyHandler, but "Ready" returns
        // null.
        handlers.put("getLocalFiles", new BriefWidgetCallback());
        handlers.put("fileWriteDone", new BundleFactory());
        handlers.put("complete", new CompleteHandler());
        handlers.put("getLocalInfo", new GetLocalInfoHandler());
    }

    @Override
    public final ActionHandler getHandler(String name) {
        return (ActionHandler)handlers.get(name);
    }

    @Override
    public final Object getDefaultExtras() {
        return null;
    }
}
