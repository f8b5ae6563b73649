/*
 * Serves the "leave" and "requestKeySync" commands through BiFunction.apply. Each command reads
 * its arguments from a Bundle and runs the LEAVE or JOIN request through the decorator's execute.
 * After success it notifies KeyManagementLite of the group id. The work runs on a background
 * thread, and the outcome is broadcast as an Intent to the action and package named in the Bundle,
 * while apply returns a Result bundle immediately. KpsApiControlImpl binds the API and request
 * classes used by execute, and getCommonParameter supplies the keyManagement instance as a shared
 * parameter.
 */
package com.samsung.scsp.pam.kps.lite;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.samsung.scsp.common.ContextFactory;
import com.samsung.scsp.common.Holder;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.error.Result;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.AbstractApiControl;
import com.samsung.scsp.framework.core.api.ApiClass;
import com.samsung.scsp.framework.core.api.RequestClasses;
import com.samsung.scsp.framework.core.api.Requests;
import com.samsung.scsp.framework.core.decorator.AbstractDecorator;
import com.samsung.scsp.framework.core.decorator.SdkConfig;

import java.util.function.BiFunction;

// BiFunction<String, Bundle, Bundle>
@SdkConfig(name = "com.samsung.scsp.pam.kps.lite", version = "1.0.1201")
public class ScspKpsLite extends AbstractDecorator implements BiFunction<String, Bundle, Bundle> {

    /**
     * Binds KpsApiImpl as the API and JoinRequestImpl and LeaveImpl as request classes, and lists
     * GET_GROUP_STATE as a plain request name.
     */
    @ApiClass(KpsApiImpl.class)
    @RequestClasses({JoinRequestImpl.class, LeaveImpl.class})
    @Requests({"GET_GROUP_STATE"})
    public static class KpsApiControlImpl extends AbstractApiControl {
        private KpsApiControlImpl() {}
    }

    private final Logger logger = Logger.get("ScspKpsLite");

    public ScspKpsLite(KeyManagementLite keyManagement) throws ScspException {
        super(KpsApiControlImpl.class);
        this.keyManagement = keyManagement;
    }

    private static final String ACTION_NAME = "actionName";
    private static final String PACKAGE_NAME = "packageName";

    /**
     * Set once in the constructor, and told about completion only after LEAVE or JOIN returns
     * without throwing.
     */
    private final KeyManagementLite keyManagement;

    private void leave(Bundle bundle) throws ScspException {
        logger.i("leave");
        // A missing key yields null, which is passed on in the parameters unchanged.
        String e2eeGroupId = bundle.getString("e2eeGroupId");
        String recoveryCode = bundle.getString("recoveryCode");
        Pair<String, Object>[] parameters = new Pair[]{
                new Pair<>("e2eeGroupId", e2eeGroupId),
                new Pair<>("recoveryCode", recoveryCode)};
        // execute throws on failure, so onLeaveCompleted runs only after a successful LEAVE.
        execute("LEAVE", null, null, parameters);
        keyManagement.onLeaveCompleted(e2eeGroupId);
    }

    private void requestKeySync(Bundle bundle) throws ScspException {
        logger.i("requestKeySync");
        String e2eeGroupId = bundle.getString("e2eeGroupId");
        String serviceId = bundle.getString("serviceId");
        Pair<String, Object>[] parameters = new Pair[]{
                new Pair<>("e2eeGroupId", e2eeGroupId),
                new Pair<>("serviceId", serviceId)};
        Holder<ScspException> holder = new Holder<>();
        // JOIN runs on its own thread so this method can stop waiting after the timeout. Its
        // exception is held so it can be rethrown on the calling thread.
        Thread thread = new Thread(() -> {
            try {
                execute("JOIN", null, null, parameters);
            } catch (ScspException e) {
                holder.hold(e);
            }
        });
        thread.start();
        // waits up to 60 seconds for the join to finish
        FaultBarrier.run(() -> {
            long timeOut = 60000;
            // join returns early when JOIN finishes. If the thread is still alive after 60000 ms,
            // a timeout error is held and the thread is interrupted.
            thread.join(timeOut);
            if (thread.isAlive()) {
                holder.hold(new ScspException(40805001, "Time out, " + timeOut));
                thread.interrupt();
            }
        });
        // The held error, whether from JOIN or from the timeout, is rethrown before
        // onJoinCompleted is called.
        if (holder.get() != null) throw holder.get();
        keyManagement.onJoinCompleted(e2eeGroupId);
    }

    private Bundle sendResult(Bundle bundle, FaultBarrier.ThrowableRunnable runnable) {
        // Runs on a new thread so apply returns at once. The broadcast extras are the Result that
        // FaultBarrier.run builds from the runnable's outcome.
        new Thread(() -> {
            String actionName = bundle.getString(ACTION_NAME);
            // The package defaults to an empty string when absent, whereas the action name stays
            // null if absent.
            String packageName = bundle.getString(PACKAGE_NAME, "");
            Intent intent = new Intent();
            intent.setAction(actionName);
            intent.setPackage(packageName);
            intent.putExtras(FaultBarrier.run(runnable).bundle());
            ContextFactory.getApplicationContext().sendBroadcast(intent);
        }).start();
        // This immediate bundle is a default Result, not the outcome of the action, which arrives
        // later by broadcast.
        return new Result().bundle();
    }

    @Override
    public Pair<String, Object>[] getCommonParameter() {
        Pair<String, Object>[] parameters = new Pair[1];
        parameters[0] = new Pair<String, Object>("keyManagement", keyManagement);
        return parameters;
    }

    public KpsState getGroupState() throws ScspException {
        // The cast expects GET_GROUP_STATE to produce a KpsState.
        return (KpsState) execute("GET_GROUP_STATE", null, null);
    }

    @Override
    public Bundle apply(String action, Bundle bundle) {
        switch (action) {
            case "leave" -> {
                return sendResult(bundle, () -> leave(bundle));
            }
            case "requestKeySync" -> {
                return sendResult(bundle, () -> requestKeySync(bundle));
            }
            default -> {
                // An unknown action gets an error Result synchronously, and no thread or broadcast
                // is started.
                return new Result(80000000, "not defined command. " + action).bundle();
            }
        }
    }
}
