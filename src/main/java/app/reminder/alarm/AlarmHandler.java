/*
 * Contract for objects that process one alarm Intent and are given a function that yields a
 * completion object.
 */
package app.reminder.alarm;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

public interface AlarmHandler {
    void handle(Intent intent, Function0<Object> completion);
}
