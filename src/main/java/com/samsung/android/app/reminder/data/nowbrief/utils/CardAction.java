/*
 * Marker base type over Callback that declares nothing of its own.
 */
package com.samsung.android.app.reminder.data.nowbrief.utils;

import callback.Callback;

public abstract class CardAction implements Callback {
}
