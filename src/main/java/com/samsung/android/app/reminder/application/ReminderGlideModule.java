/*
 * Extends AppGlideModule without overriding anything, so the library's default setup applies.
 */
package com.samsung.android.app.reminder.application;

import com.bumptech.glide.module.AppGlideModule;

public class ReminderGlideModule extends AppGlideModule {
}
