/*
 * Keeps only concept objects whose "type" string equals the reminder-id type that buildTypedArray
 * writes.
 */
package app.log3;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class ReminderIdTypeFilter implements Predicate {

    @Override
    public final boolean test(Object obj) {
        return ((JsonObject) obj).get("type").getAsString().equals("viv.reminderApp.ReminderId");
    }
}
