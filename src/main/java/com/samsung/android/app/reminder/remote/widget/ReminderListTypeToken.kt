/*
 * Gives Gson the full generic type List<ReminderWidgetItem> for deserializing widget item lists.
 */
package com.samsung.android.app.reminder.remote.widget

import com.google.gson.reflect.TypeToken
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem

class ReminderListTypeToken : TypeToken<List<ReminderWidgetItem>>()
