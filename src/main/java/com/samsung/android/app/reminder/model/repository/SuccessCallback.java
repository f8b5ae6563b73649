/*
 * One-method callback with a no-argument onSuccess that returns nothing to its caller.
 */
package com.samsung.android.app.reminder.model.repository;

public interface SuccessCallback {
    void onSuccess();
}
