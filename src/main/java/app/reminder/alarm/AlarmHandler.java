package app.reminder.alarm;

import android.content.Intent;

import app.receiver.AlarmCompletion;

/**
 * Handles one received alarm intent, using completion to obtain the broadcast's pending result
 * when needed.
 */
public interface AlarmHandler {
    void handle(Intent intent, AlarmCompletion completion);
}
