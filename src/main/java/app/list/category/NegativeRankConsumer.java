/*
 * Flags one entry of a search response as negative feedback, changing in place the JSON object it
 * was built with.
 */
package app.list.category;

import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Marks the search result whose UI rank matches the given zero-based index as negative.
 */
public final class NegativeRankConsumer implements Consumer {
    public final JSONObject searchResponse;

    public NegativeRankConsumer(JSONObject jSONObject) {
        this.searchResponse = jSONObject;
    }

    @Override
    public final void accept(Object object) {
        Integer num = (Integer) object;
        JSONObject jSONObject = this.searchResponse;
        // A response with no searchResult key is left untouched.
        if (jSONObject.has("searchResult")) {
            // Any JSON type or key error ends the scan, and nothing more is changed.
            try {
                JSONArray jSONArray = (JSONArray) jSONObject.get("searchResult");
                for (int i = 0; i < jSONArray.length(); i++) {
                    // UIRank is one-based and the index is zero-based, so index 0 matches the
                    // entry with UIRank 1. Only the first match is flagged, and then the method
                    // returns.
                    if (((JSONObject) jSONArray.get(i)).getInt("UIRank") - 1 == num.intValue()) {
                        ((JSONObject) ((JSONArray) jSONObject.get("searchResult")).get(i)).put("isNegative", true);
                        return;
                    }
                }
            } catch (Exception unused) {
            }
        }
    }
}
