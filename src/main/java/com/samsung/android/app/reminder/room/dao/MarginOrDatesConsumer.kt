/*
 * A single consumer with two behaviours, chosen by which constructor built it. Type 0 adds each
 * reminder's dates to a shared set and logs reminders that have none. Type 1 sets the top margin,
 * and a negated bottom margin, on layout params using the fragment's dimension resources.
 */
package com.samsung.android.app.reminder.room.dao

import android.view.ViewGroup
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.AddFragment
import app.reminder.calllog.LogUtils
import java.util.function.Consumer

class MarginOrDatesConsumer: Consumer<Any> {
   val type: Int
   val target0: Any

   constructor(
      manager: ReminderCopier,
 datesSet: HashSet<Any>
   ) {
      this.type = 0
      this.target0 = datesSet
   }

   constructor(
      fragment: AddFragment
   ) {
      this.type = 1
      this.target0 = fragment
   }

   /**
    * param0 must match the mode: a Reminder for type 0, MarginLayoutParams for type 1. Any other
    * object throws ClassCastException.
    */
   override fun accept(param0: Any) {
      if (type == 0) {
         val datesSet = this.target0 as HashSet<Any>
         val reminder = param0 as Reminder
         val dates = reminder.getDates()
         if (dates != null) {
            datesSet.add(dates)
         } else {
            LogUtils.logMessage("[insertCompletedDateReminders] not found: ", reminder.uuid, "CompletionTransactionManager");
         }
      } else {
         val fragment = this.target0 as AddFragment
         val params = param0 as ViewGroup.MarginLayoutParams
         params.topMargin = fragment.getResources().getDimensionPixelSize(2131167319)
         params.bottomMargin = -fragment.getResources().getDimensionPixelSize(2131167289)
      }
   }
}
