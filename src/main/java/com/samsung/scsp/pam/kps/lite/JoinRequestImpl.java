/*
 * Runs the join flow for one service against the key server. It first asks the server whether
 * essential data is present, and starts a key sync only when that check fails with rcode 40305006.
 * The sync requests a wrapped service key, waits for a push or a timeout, downloads the key,
 * imports it into KeyManagementLite, reports statistics, and then repeats the check. Every step
 * reuses the same ApiContext. Each step switches context.name to pick the endpoint and stores
 * values in context.parameters and context.payload that later steps or KpsApiImpl read back, so
 * the steps must run in this order.
 */
package com.samsung.scsp.pam.kps.lite;

import android.annotation.SuppressLint;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.scsp.common.Holder;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.AbstractApiControl;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.listeners.ListenersHolder;
import com.samsung.scsp.framework.core.listeners.ResponseListener;
import com.samsung.scsp.framework.core.util.StringUtil;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
class JoinRequestImpl extends AbstractApiControl.Request {
    private final Logger logger = Logger.get("GetServiceKeyImpl");

    public JoinRequestImpl() {
        super(KpsLiteApiSpec.GET_SERVICE_KEY);
    }

    /**
     * Points the shared context at the check-essential endpoint and passes the locally stored
     * service key id, if there is one, as a parameter that KpsApiImpl turns into the
     * x-sc-service-key-id header. Success means the check passed; any failure reaches the caller
     * as the ScspException thrown by execute.
     */
    private void checkEssentialData(String serviceId, ApiContext context) throws ScspException {
        context.name = KpsLiteApiSpec.CHECK_ESSENTIAL_DATA;

        KeyManagementLite keyManagementLite = (KeyManagementLite) context.parameters.get("keyManagement");
        String serviceKeyId = keyManagementLite.getServiceKeyId(serviceId);
        // An empty id is not passed on, so a device with no stored key sends no header.
        if (!StringUtil.isEmpty(serviceKeyId)) {
            context.parameters.put("x-sc-service-key-id", serviceKeyId);
        }

        ListenersHolder listenersHolder = ListenersHolder.create();
        context.api.execute(context, listenersHolder.getListeners());
    }

    /**
     * Waits up to requestAfter seconds, or until a key-ready push wakes it, then GETs the wrapped
     * key from the location URL the server supplied. On a 200 the key is returned. On a 202 the
     * listener calls this method again with the server's retryAfter and new location, so the
     * wait-and-fetch repeats until a 200 arrives or an error or cancel is thrown. Any other status
     * leaves the holder empty.
     */
    private KpsServiceKeyVo getServiceKey(ApiContext context, int requestAfter, String location) throws ScspException {
        logger.i("getServiceKey");

        context.name = KpsLiteApiSpec.GET_SERVICE_KEY;

        Holder<KpsServiceKeyVo> holder = new Holder<>();
        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<KpsServiceKeyVo>() {
            @Override
            public void onResponse(KpsServiceKeyVo vo) throws ScspException {
            }

            @Override
            public void onResponse(KpsServiceKeyVo vo, Map<String, List<String>> headers) throws ScspException {
                // The status code arrives as a pseudo-header named HTTP_STATUS; parsing expects it
                // to be present and numeric.
                int httpStatus = Integer.parseInt(headers.get("HTTP_STATUS").get(0));
                if (httpStatus == 200) {
                    holder.hold(vo);
                } else if (httpStatus == 202) {
                    // Not ready yet: retry after the interval given by the server
                    String location = headers.get("location").get(0);
                    // Each 202 nests one more call. For example, three 202 replies followed by a
                    // 200 leave four frames on the stack, each of which waited its own retryAfter.
                    KpsServiceKeyVo serviceKeyVo = getServiceKey(context, vo.retryAfter, location);
                    holder.hold(serviceKeyVo);
                }
            }
        };

        logger.i(String.format("requestAfter: %d", requestAfter));

        // Blocks the calling thread. A kps.e2eeWrappedServiceKeyReady push ends the wait early,
        // the timeout ends it normally, and only cancel() makes it return false.
        boolean complete = KpsServiceKeyReadyPushHandlerFactory.get().await(requestAfter, TimeUnit.SECONDS);
        if (!complete) {
            throw new ScspException(70000004, "User canceled.");
        }

        // Must be set before execute, because KpsApiImpl's URL function for this endpoint replaces
        // the formatted URL with this parameter.
        context.parameters.put("location", location);
        context.api.execute(context, listeners);
        return holder.get();
    }

    /**
     * Decodes the Base64 key text and stores it through KeyManagementLite under the server's
     * serviceKeyId. An ScspException from the store passes through unchanged. Any other failure,
     * such as malformed Base64 (IllegalArgumentException) or a null serviceKeyVo
     * (NullPointerException), becomes rcode 80000000 carrying the original message.
     */
    private void importServiceKey(ApiContext context, String serviceId, KpsServiceKeyVo serviceKeyVo) throws ScspException {
        try {
            byte[] wrappedServiceKey = Base64.getDecoder().decode(serviceKeyVo.wrappedServiceKey);
            KeyManagementLite keyManagementLite = (KeyManagementLite) context.parameters.get("keyManagement");
            keyManagementLite.setServiceKey(serviceId, serviceKeyVo.serviceKeyId, wrappedServiceKey);
        } catch (ScspException e) {
            throw e;
        } catch (Exception e) {
            throw new ScspException(80000000, e.getMessage());
        }
    }

    /**
     * Posts the device's SAK uid as sdid, together with the wrap-key certificates, each
     * DER-encoded and then Base64, asking the server to prepare a wrapped key. Only a 202 reply is
     * held, with the location header copied into the vo. Other statuses leave the holder empty,
     * and execute checks for that before continuing.
     */
    private KpsRequestKeyVo requestServiceKey(String serviceId, ApiContext context) throws ScspException {
        logger.i("requestServiceKey");

        context.name = KpsLiteApiSpec.REQUEST_SERVICE_KEY;

        JsonObject payload = new JsonObject();
        payload.addProperty("sdid", context.scontext.getE2eeInfoSupplier().getSakUid());

        KeyManagementLite keyManagementLite = (KeyManagementLite) context.parameters.get("keyManagement");
        X509Certificate[] certificates = keyManagementLite.getWrapKey(serviceId);

        try {
            JsonArray chain = new JsonArray();
            // Indexes 0 and 1 directly, so getWrapKey must return at least two certificates; any
            // further entries are not sent.
            chain.add(new String(Base64.getEncoder().encode(certificates[0].getEncoded())));
            chain.add(new String(Base64.getEncoder().encode(certificates[1].getEncoded())));
            payload.add("certificateChain", chain);
        } catch (CertificateEncodingException e) {
            throw new ScspException(80000000, e.getMessage());
        }
        context.payload = payload.toString();

        Holder<KpsRequestKeyVo> holder = new Holder<>();
        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<KpsRequestKeyVo>() {
            @Override
            public void onResponse(KpsRequestKeyVo vo) throws ScspException {
            }

            @Override
            public void onResponse(KpsRequestKeyVo vo, Map<String, List<String>> headers) throws ScspException {
                int httpStatus = Integer.parseInt(headers.get("HTTP_STATUS").get(0));
                if (httpStatus == 202) {
                    vo.location = headers.get("location").get(0);
                    holder.hold(vo);
                }
            }
        };
        context.api.execute(context, listeners);
        return holder.get();
    }

    /**
     * The call runs inside FaultBarrier.run, which lets this method omit throws ScspException even
     * though execute declares it.
     */
    private void sendHasServiceKey(ApiContext context, String serviceId) {
        context.name = KpsLiteApiSpec.SET_SERVICE_KEY_SECURED_STATISTICS;
        JsonObject payload = new JsonObject();
        payload.addProperty("serviceId", serviceId);
        context.payload = payload.toString();

        ListenersHolder listenersHolder = ListenersHolder.create();
        FaultBarrier.run(() -> context.api.execute(context, listenersHolder.getListeners()));
    }

    @Override
    public void execute(ApiContext context, Listeners listeners) throws ScspException {
        // The serviceId is read once and used by every step below.
        String serviceId = context.parameters.getAsString("serviceId");
        try {
            checkEssentialData(serviceId, context);
        } catch (ScspException e) {
            // Only rcode 40305006 starts a key sync; any other failure propagates to the caller.
            if (e.rcode != 40305006) {
                throw e;
            }
            KeyManagementLite keyManagementLite = (KeyManagementLite) context.parameters.get("keyManagement");
            // onKeySyncCompleted runs only if every step between it and this call succeeds.
            keyManagementLite.onKeySyncStarted();
            KpsRequestKeyVo requestKeyVo = requestServiceKey(serviceId, context);
            // If the request did not come back as a 202 with a location, the method returns
            // without error and without a second check.
            if (requestKeyVo != null && !StringUtil.isEmpty(requestKeyVo.location)) {
                KpsServiceKeyVo keyVo = getServiceKey(context, requestKeyVo.requestAfter, requestKeyVo.location);
                importServiceKey(context, serviceId, keyVo);
                sendHasServiceKey(context, serviceId);
                keyManagementLite.onKeySyncCompleted();
                // Repeats the check with the newly stored key id; a failure now, including
                // 40305006, is thrown to the caller.
                checkEssentialData(serviceId, context);
            }
        }
    }
}
