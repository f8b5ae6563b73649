/*
 * Holds a record's JSON together with its attached files, kept either as a list or as a map keyed
 * by field name. Each constructor sets only one of the two forms, so the other stays null.
 */
package app.data.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class RecordPayload {
    public final JSONObject json;
    public List items;
    public Map map;

    public RecordPayload(JSONObject jsonObject, ArrayList itemList) {
        JSONObject resolved;
        // Only the list constructor swaps a null JSON object for an empty one; the map constructor
        // stores whatever it is given, null included.
        if (jsonObject == null) {
            resolved = new JSONObject();
        } else {
            resolved = jsonObject;
        }
        this.json = resolved;
        this.items = itemList;
    }

    public RecordPayload(JSONObject jsonObject, Map map) {
        this.json = jsonObject;
        this.map = map;
    }

    /** The record's attached files (list form). */
    public List getFiles() {
        return items;
    }

    /** The record's attached files by field name (map form). */
    public Map getFileMap() {
        return map;
    }
}
