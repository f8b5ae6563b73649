/*
 * Wraps a reply body stream and turns it on demand into a string, a JsonObject, a typed object or
 * the integer rcode field. Each form is cached once it is made. Every method reuses the string or
 * JsonObject before touching the stream, so these methods read the stream at most once.
 */
package com.samsung.android.sdk.scloud.api;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.samsung.android.sdk.scloud.common.LOG;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.network.StreamParser;
import com.samsung.android.sdk.scloud.util.JsonUtil;

import java.io.InputStream;
import java.io.InputStreamReader;

public final class Response {
    private static final String TAG;
    private static final String RCODE = "rcode";
    static {
        TAG = "Response";
    }
    private String string;
    private JsonObject json;
    /**
     * -1 marks the rcode as not yet read.
     */
    private int rcode;
    /**
     * A stream from which the body of the response can be read.
     */
    public final InputStream inputStream;

    {
        string = null;
        json = null;
        rcode = -1;
    }

    public Response(InputStream inputStream) throws SamsungCloudException {
        this.inputStream = inputStream;
    }

    public <T> T create(Class<T> classOfT)
            throws SamsungCloudException {

        try {
            Gson gson = new Gson();

            // Uses the cached string first, then the cached JsonObject. The stream is read only
            // when both are absent, and the text is kept for later calls.
            if (null != string) {
                return gson.fromJson(string, classOfT);

            } else if (json != null) {
                return gson.fromJson(json, classOfT);

            } else {
                string = StreamParser.parseString(inputStream);
                return gson.fromJson(string, classOfT);
            }
        } catch (JsonIOException | JsonSyntaxException e) {
            // Gson's JSON read and syntax errors come out as SamsungCloudException.
            throw new SamsungCloudException(e);
        }

    }

    public int getRcode()
            throws SamsungCloudException {
        // The body is parsed to JSON first if needed, and the rcode is then cached so later calls
        // skip the lookup.
        if (rcode == -1) {
            if (null == json) {
                toJson();
            }
            rcode = json.get(RCODE).getAsInt();
        }

        return rcode;
    }

    public JsonObject toJson()
            throws SamsungCloudException {
        if (null == json) {
            if (null != string) {
                json = JsonUtil.toJson(string);
            } else {
                json = JsonUtil.toJson(inputStream);
            }

        }
        return json;
    }

    @Override
    public String toString() {
        if (null == string) {
            try {
                if (null != json) {
                    // The parsed JSON is reused instead of the stream. A read failure is only
                    // logged, and null is returned.
                    string = json.toString();
                } else {
                    string = StreamParser.parseString(inputStream);
                }
            } catch (SamsungCloudException e) {
                LOG.e(TAG, e.getMessage());
            }
        }

        return string;
    }
}
