package app.reminder.extract;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * One reminder-entity request to the SCS text service: the place and get-in/get-out state a
 * sentence names, as the result bundle ReminderEntityExtractor reads ("resultCode" 1 on success,
 * "reminderPlace", "reminderState", "startIndex", "endIndex"). Null when the service answers
 * nothing.
 */
public final class ExtractTask implements Callable<Bundle> {
    private final ScsApi scsApi;
    private final String language;
    private final String text;

    public ExtractTask(ScsApi scsApi, String language, String text) {
        this.scsApi = scsApi;
        this.language = language;
        this.text = text;
    }

    @Override
    public Bundle call() {
        return scsApi.executor.getReminderEntity(text, language);
    }
}
