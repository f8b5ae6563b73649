package com.samsung.android.app.reminder.application;

import imageloading.BaseGlideModule;

/**
 * Gives the image loader a module for this app; all behaviour comes from the base module.
 */
public class ReminderGlideModule extends BaseGlideModule {
}
