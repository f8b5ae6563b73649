package com.samsung.android.app.reminder.ui.common.utils;

import android.widget.Toast;

// Keeps the toast being shown so a new message replaces it instead of queueing.
public abstract class ToastHolder {

    public static Toast toast;

    public static ToastHiddenCallback callback;
}
