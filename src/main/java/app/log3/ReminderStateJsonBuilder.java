/*
 * Serializes reminder state as a JSON string. It holds a "concepts" array with the reminder id, or
 * "None" when no reminder is set. It also holds an "llmContext" array wrapping an object with the
 * id, and a fixed capsule id. WelnetixUtils.buildTypedArray builds both arrays, and
 * extractReminderId later reads back the concepts shape.
 */
package app.log3;

import app.log2.AppLogger;
import statehandler.AppStateHandler;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ReminderStateJsonBuilder extends AppStateHandler {

    public final String reminderId;
    public final boolean reminderSet;

    public ReminderStateJsonBuilder(String reminderId, boolean reminderSet) {
        this.reminderId = reminderId;
        this.reminderSet = reminderSet;
    }

    @Override
    public final String getAppState() {
        AppLogger.logDebug("WelnetixUtils", "AppState , set " + (this.reminderSet ? this.reminderId : "None"));
        String conceptValue = this.reminderSet ? this.reminderId : "None";
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(conceptValue);
        // The context object always carries the id, even when reminderSet is false.
        jsonObject.addProperty("reminderId", this.reminderId);
        JsonObject state = new JsonObject();
        state.add("concepts", WelnetixUtils.buildTypedArray(false, jsonArray));
        state.add("llmContext", WelnetixUtils.buildTypedArray(true, jsonObject));
        state.addProperty("llmCapsuleId", "samsung.reminderApp");
        // For example, id "r1" with reminderSet true gives concepts
        // [{"type":"viv.reminderApp.ReminderId","values":["r1"]}] and llmContext
        // [{"type":"Reminder","value":{"reminderId":"r1"}}].
        return state.toString();
    }
}
