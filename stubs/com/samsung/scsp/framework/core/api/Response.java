// Stand-in for the SCSP SDK's Response: a response body read whole, as text or JSON.
package com.samsung.scsp.framework.core.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.scsp.framework.core.ScspException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class Response {
    private final String body;

    public Response(InputStream inputStream) throws ScspException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while (inputStream != null && (n = inputStream.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ScspException(60000000, "IOException occurred while reading the response.", e);
        }
    }

    public JsonObject toJson() throws ScspException {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ScspException(80000000, "The response is not a JSON object.", e);
        }
    }

    public <T> T create(Class<T> classOfT) throws ScspException {
        try {
            return new Gson().fromJson(body, classOfT);
        } catch (RuntimeException e) {
            throw new ScspException(80000000, "The response does not fit " + classOfT.getName(), e);
        }
    }

    @Override
    public String toString() {
        return body;
    }
}
