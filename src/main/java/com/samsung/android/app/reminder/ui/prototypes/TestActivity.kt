/*
 * Empty BaseReminderActivity subclass, with lint's RestrictedApi check suppressed for it.
 */
package com.samsung.android.app.reminder.ui.prototypes

import android.annotation.SuppressLint
import app.permission.BaseReminderActivity

@SuppressLint("RestrictedApi")
class TestActivity : BaseReminderActivity()
