/*
 * Routes incoming KPS pushes by category to a registered handler. The only mapped category is the
 * key-ready push, which goes to the shared KpsServiceKeyReadyPushHandler that JoinRequestImpl
 * waits on.
 */
package com.samsung.scsp.pam.kps.lite;

import com.samsung.scsp.common.PushHandler;
import com.samsung.scsp.common.PushVo;

import java.util.HashMap;
import java.util.Map;

public class KpsPushHandlerFactory {

    public static PushHandler<ScspKpsLite> get() {
        return LazyHolder.INSTANCE;
    }

    public static class LazyHolder {
        /**
         * Built once, when LazyHolder is first used through get(), and never changed afterwards.
         */
        private static final Map<String, PushHandler<ScspKpsLite>> MAP = new HashMap<String, PushHandler<ScspKpsLite>>() {
            {
                put("kps.e2eeWrappedServiceKeyReady", KpsServiceKeyReadyPushHandlerFactory.get());
            }
        };

        // Dispatches a push to the handler registered for its category
        private static final PushHandler<ScspKpsLite> INSTANCE = LazyHolder::dispatch;

        private LazyHolder() {
        }

        /**
         * Returns false for a category with no handler, otherwise the handler's own result.
         */
        static boolean dispatch(ScspKpsLite scspKpsLite, PushVo pushVo) {
            PushHandler<ScspKpsLite> pushHandler = MAP.get(pushVo.category);
            if (pushHandler != null) {
                return pushHandler.handle(scspKpsLite, pushVo);
            }
            return false;
        }
    }
}
