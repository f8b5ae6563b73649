/*
 * Stores E2EE and sync identifiers in an ApiContext and turns them into x-sc-* request headers.
 * The create overloads write the values into context.parameters under private keys. getE2eeHeader
 * returns them as name/value pairs, and patchHttpRequest adds them straight to a request builder.
 * Both readers use the same keys and the same rules, so any value set through create is handled
 * alike on both paths.
 */
package com.samsung.scsp.framework.storage.data.api.job;

import android.util.Pair;

import com.samsung.scsp.common.Invoker;
import com.samsung.scsp.framework.core.SContextHolder;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.network.HttpRequestImpl;
import com.samsung.scsp.framework.core.util.StringUtil;
import com.samsung.scsp.framework.storage.data.api.costant.DataApiV3Contract;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import storage.data.jobs.InvokerToStringFunction;

public class E2eeApiContextCompat {
    /**
     * These constants name context parameters, not headers; the header names are fixed in the two
     * reader methods.
     */
    private final static String E2EE_STATE_HEADER = "e2ee_state_header_key";
    private final static String SERVICE_KEY_ID_HEADER = "service_key_id_header_key";
    private final static String SYNC_ID_HEADER = "sync_id_header_key";
    private final static String PUSH_ID_HEADER = "push_id_header_key";
    private final static String SYNC_INVOKER_HEADER = "sync_invoker_header";
    /**
     * Sets only the state and the service key id. Sync id, push id and invoker stay absent, so
     * both readers skip them.
     */
    public static ApiContext create(SContextHolder sContextHolder, String sessionId, DataApiV3Contract.E2eeState e2ee, String serviceKeyId) {
        ApiContext context = ApiContext.create(sContextHolder, sessionId);
        context.parameters.put(E2EE_STATE_HEADER, e2ee);
        context.parameters.put(SERVICE_KEY_ID_HEADER, serviceKeyId);
        return context;
    }

    //Collects the E2EE-related headers of the context as name/value pairs
    public static Pair<String, String>[] getE2eeHeader(ApiContext apiContext) {
        // Missing values come back as null and produce no header.
        DataApiV3Contract.E2eeState e2ee = (DataApiV3Contract.E2eeState) apiContext.parameters.get(E2EE_STATE_HEADER);
        String serviceKeyId = (String) apiContext.parameters.getOrDefault(SERVICE_KEY_ID_HEADER, null);
        String syncId = (String) apiContext.parameters.getOrDefault(SYNC_ID_HEADER, null);
        String pushId = (String) apiContext.parameters.getOrDefault(PUSH_ID_HEADER, null);
        String syncInvoker = (String) apiContext.parameters.getOrDefault(SYNC_INVOKER_HEADER, null);

        List<Pair<String, String>> headers = new ArrayList<>();
        // Headers come out in a fixed order. The state is sent by its enum name, and the string
        // values are sent only when non-empty. A set state with service key id k1 and nothing else
        // yields two pairs: x-sc-e2ee-state and x-sc-service-key-id=k1.
        if (e2ee != null) headers.add(new Pair<>("x-sc-e2ee-state", e2ee.name()));
        if (!StringUtil.isEmpty(serviceKeyId)) headers.add(new Pair<>("x-sc-service-key-id", serviceKeyId));
        if (!StringUtil.isEmpty(syncId)) headers.add(new Pair<>("x-sc-sync-id", syncId));
        if (!StringUtil.isEmpty(pushId)) headers.add(new Pair<>("x-sc-push-id", pushId));
        if (!StringUtil.isEmpty(syncInvoker)) headers.add(new Pair<>("x-sc-invoker", syncInvoker));
        // Converts to an array of the raw Pair type; an empty list gives an empty array.
        return headers.toArray(new Pair[0]);
    }

    /**
     * Applies the same five rules as getE2eeHeader, but on the builder, and returns that same
     * builder for chaining. A change to one method's header set needs the same change in the
     * other.
     */
    public static HttpRequestImpl.HttpRequestBuilder patchHttpRequest(ApiContext context, HttpRequestImpl.HttpRequestBuilder builder) {
        DataApiV3Contract.E2eeState e2ee = (DataApiV3Contract.E2eeState) context.parameters.get(E2EE_STATE_HEADER);
        String serviceKeyId = (String) context.parameters.getOrDefault(SERVICE_KEY_ID_HEADER, null);
        String syncId = (String) context.parameters.getOrDefault(SYNC_ID_HEADER, null);
        String pushId = (String) context.parameters.getOrDefault(PUSH_ID_HEADER, null);
        String syncInvoker = (String) context.parameters.getOrDefault(SYNC_INVOKER_HEADER, null);

        if (e2ee != null) builder.addHeader("x-sc-e2ee-state", e2ee.name());
        if (!StringUtil.isEmpty(serviceKeyId)) builder.addHeader("x-sc-service-key-id", serviceKeyId);
        if (!StringUtil.isEmpty(syncId)) builder.addHeader("x-sc-sync-id", syncId);
        if (!StringUtil.isEmpty(pushId)) builder.addHeader("x-sc-push-id", pushId);
        if (!StringUtil.isEmpty(syncInvoker)) builder.addHeader("x-sc-invoker", syncInvoker);
        return builder;
    }

    /**
     * Full variant that also carries sync id, push id and invoker. Any argument may be null and is
     * then skipped when headers are built.
     */
    public static ApiContext create(SContextHolder sContextHolder, String sessionId, DataApiV3Contract.E2eeState e2ee, String serviceKeyId, String syncId, String pushId, Invoker invoker) {
        ApiContext context = ApiContext.create(sContextHolder, sessionId);
        context.parameters.put(E2EE_STATE_HEADER, e2ee);
        context.parameters.put(SERVICE_KEY_ID_HEADER, serviceKeyId);
        context.parameters.put(SYNC_ID_HEADER, syncId);
        context.parameters.put(PUSH_ID_HEADER, pushId);
        // The invoker is stored as the string from InvokerToStringFunction, and a null invoker is
        // stored as null.
        context.parameters.put(SYNC_INVOKER_HEADER, Optional.ofNullable(invoker).map(new InvokerToStringFunction()).orElse(null));
        return context;
    }
}
