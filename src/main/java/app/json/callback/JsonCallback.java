/*
 * Declares a callback that receives a result object with its JSON data.
 */
package app.json.callback;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(Object result, JSONObject data);
}
