/*
 * Declares an activity that adds nothing to BaseReminderActivity.
 */
package com.samsung.android.app.reminder.ui.prototypes

import app.permission.BaseReminderActivity

class SyncDataFromFileActivity : BaseReminderActivity()
