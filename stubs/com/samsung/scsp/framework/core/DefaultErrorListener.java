// Stand-in for the SCSP SDK's DefaultErrorListener: turns an error status and its body into a thrown ScspException.
package com.samsung.scsp.framework.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class DefaultErrorListener implements Network.ErrorListener {

    /**
     * The body is read as the server's error JSON ({"rcode":..,"rmsg":..}); without one, the rcode
     * is the status times 100000 (e.g. 401 -> 40100000) and the message the raw body.
     */
    @Override
    public void onError(HttpRequest request, Map<String, List<String>> headers, int status, InputStream errorStream) throws ScspException {
        String body = null;
        if (errorStream != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = errorStream.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException ignored) {
                // the status alone is reported
            }
        }
        int rcode = status * 100000;
        String rmsg = body;
        try {
            if (body != null) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                if (json.has("rcode")) rcode = json.get("rcode").getAsInt();
                if (json.has("rmsg")) rmsg = json.get("rmsg").getAsString();
            }
        } catch (RuntimeException ignored) {
            // not JSON: keep the raw body
        }
        if (request != null) {
            request.error(rcode);
        }
        throw new ScspException(rcode, rmsg);
    }
}
