/*
 * A single callable whose work depends on branch. target and extra are cast to different types for
 * each branch, so a wrong pairing fails with ClassCastException when invoke runs. The statement
 * path prepares target as SQL on the connection passed as input and steps it once. The selection
 * path compares the tapped ListItem2's type with the fragment's selectedType, pendingType,
 * hasRrule, hasAttachment and hasAlarmOccasion. From that it either finishes the selection at once
 * or builds an ActionMessage and shows it in an AlertDialog. The dialog's button runnables share
 * that message through a Ref.
 */
package com.samsung.android.app.reminder.room.dao

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.reminder.ui.list.category.select.ActionMessage
import com.samsung.android.app.reminder.ui.list.category.select.DismissAndRunCallbackListener
import com.samsung.android.app.reminder.ui.list.category.select.DismissAndRunListener
import com.samsung.android.app.reminder.ui.list.category.select.RemoveCategoryRunnable
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryFragment
import com.samsung.android.app.reminder.ui.list.category.select.ShowToastRunnable
import kotlin.jvm.internal.Ref
import reminder.list2.ListItem2

    // Branch 0 runs a statement binding each text argument; any other branch handles a category
    // selection, showing a notice dialog first when the category type changes.
    class CategoryNoticeAction(val target: Any, val extra: Any, val branch: Int) : (Any?) -> Any {
        override fun invoke(input: Any?): Any {
            when (branch) {
                0 -> {
                    val _sql: String = target as String
                    // The cast to List<String> is unchecked. A non-String element fails only when
                    // the loop reaches it.
                    val eachBindingText: List<String> = extra as List<String>
                    val _connection: SQLiteConnection = input as SQLiteConnection
                    val _stmt: SQLiteStatement = _connection.prepare(_sql)
                    try {
                        // Placeholders are 1-based, so list item k fills placeholder k. An empty
                        // list binds nothing.
                        var _argIndex: Int = 1
                        for (__item: String in eachBindingText) {
                            _stmt.bindText(_argIndex, __item)
                            _argIndex++
                        }
                        // The statement is stepped once, and any rows it returns are not read.
                        // finally closes it even if a bind fails.
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                    return Unit
                }
                else -> {
                    val fragment: SelectCategoryFragment = target as SelectCategoryFragment
                    val listItem: ListItem2 = extra as ListItem2
                    val _item: ListItem2 = listItem
                    val _type: Int = _item.type
                    // chipClicked is set on every selection, before any check. It is true only for
                    // a type-1 item while the fragment has an alarm occasion.
                    fragment.chipClicked = _type == 1 && fragment.hasAlarmOccasion
                    // There are three triggers: entering type 2 from another type, leaving type 2,
                    // or picking type 1 with an alarm occasion. The first two exclude each other
                    // through selectedType, and the first and third exclude each other through
                    // _type. So only the second and third can hold together.
                    var needToShowNoticeDialog: Boolean = fragment.selectedType != 2 && _type == 2
                    var needToShowNoticeDialog2: Boolean = fragment.selectedType == 2 && _type != 2
                    var needToShowNoticeDialog3: Boolean = _type == 1 && fragment.hasAlarmOccasion
                    BooleanLogUtils.appendBooleanLog(
                        "SelectCategoryFragment",
                        StringBuilder("needToShowNoticeDialog : $needToShowNoticeDialog , $needToShowNoticeDialog2, "),
                        needToShowNoticeDialog3
                    )
                    if (needToShowNoticeDialog || needToShowNoticeDialog2 || needToShowNoticeDialog3) {
                        // flag3 decides whether the change has anything to warn about. Example:
                        // selectedType 1, item type 2, pendingType 0, no rrule and no attachment
                        // set only the first trigger. The else operand is then false, and the
                        // selection finishes without a dialog. pendingType 3 or 1, hasRrule or
                        // hasAttachment would each make it true.
                        val flag3: Boolean = if (needToShowNoticeDialog2 || needToShowNoticeDialog3) fragment.pendingType == 3 || fragment.pendingType == 2 || needToShowNoticeDialog3 else fragment.pendingType == 3 || fragment.pendingType == 1 || fragment.hasRrule || fragment.hasAttachment
                        if (!(flag3)) {
                            fragment.finishSelectCategory(_item)
                        } else {
                            val context: Context? = fragment.context
                            // When context is null, neither the dialog nor finishSelectCategory
                            // runs, so the selection is left as it was.
                            if (context != null) {
                                val _type2: Int = _item.type
                                needToShowNoticeDialog = fragment.selectedType != 2 && _type2 == 2
                                needToShowNoticeDialog2 = fragment.selectedType == 2 && _type2 != 2
                                needToShowNoticeDialog3 = _type2 == 1 && fragment.hasAlarmOccasion
                                // resultRef holds the chosen message so that the runnables created
                                // below read the same object. It stays null when no case below
                                // matches.
                                val resultRef: Ref.ObjectRef<ActionMessage?> = Ref.ObjectRef()
                                // The second and third triggers take precedence when building the
                                // message. If both hold, the third trigger's texts are used.
                                if (!needToShowNoticeDialog2 && !needToShowNoticeDialog3) {
                                    if (needToShowNoticeDialog) {
                                        // Here pending means pendingType 3 or 1, the same test
                                        // flag3 used for the first trigger.
                                        val hasPending: Boolean = fragment.pendingType == 3 || fragment.pendingType == 1
                                        // The title resource depends only on hasMultipleReminders.
                                        // Each combination of hasPending, hasRrule and
                                        // hasAttachment then picks its own resource ids and info
                                        // text. Only the all-false combination yields null.
                                        val title: String = context.getString(if (fragment.hasMultipleReminders) 2131953738 else 2131953735)
                                        resultRef.element = if (hasPending) {
                                            if (fragment.hasRrule) {
                                                if (fragment.hasAttachment) {
                                                    ActionMessage(title, 2131952146, 2131952148, context.getString(2131953575), 2131952147)
                                                } else {
                                                    ActionMessage(title, 2131952140, 2131952142, context.getString(2131953568), 2131952141)
                                                }
                                            } else if (fragment.hasAttachment) {
                                                ActionMessage(title, 2131952145, 2131952150, context.getString(2131953576), 2131952149)
                                            } else {
                                                ActionMessage(title, 2131952139, 2131952144, context.getString(2131953571), 2131952143)
                                            }
                                        } else if (fragment.hasRrule) {
                                            if (fragment.hasAttachment) {
                                                ActionMessage(title, 2131952157, 2131952159, context.getString(2131953574), 2131952158)
                                            } else {
                                                ActionMessage(title, 2131952153, 2131952155, context.getString(2131953567), 2131952154)
                                            }
                                        } else if (fragment.hasAttachment) {
                                            ActionMessage(title, 2131952156, 2131952161, context.getString(2131953573), 2131952160)
                                        } else {
                                            null
                                        }
                                    }
                                } else {
                                    // For the leaving-type-2 and alarm-occasion triggers, pending
                                    // means pendingType 3 or 2 instead.
                                    val hasPending: Boolean = fragment.pendingType == 3 || fragment.pendingType == 2
                                    resultRef.element = if (needToShowNoticeDialog3) {
                                        if (hasPending) {
                                            val title: String = context.getString(2131953737)
                                            // With a pending type, the occasion message joins two
                                            // info strings with a single space between them.
                                            val infoText: String = context.getString(2131953570) + " " + context.getString(2131953572)
                                            ActionMessage(title, 2131952166, 2131952168, infoText, 2131952167)
                                        } else {
                                            ActionMessage(context.getString(2131953737), 2131952164, 2131952169, context.getString(2131953570), 2131952165)
                                        }
                                    } else if (hasPending) {
                                        // Leaving type 2 without the occasion trigger produces a
                                        // message only when pending. Its title again depends on
                                        // hasMultipleReminders.
                                        ActionMessage(context.getString(if (fragment.hasMultipleReminders) 2131953739 else 2131953736), 2131952129, 2131952131, context.getString(2131953572), 2131952130)
                                    } else {
                                        null
                                    }
                                }
                                val actionMessage2: ActionMessage? = resultRef.element
                                // A null message means no dialog and no analytics event, and the
                                // selection is not finished.
                                if (actionMessage2 != null) {
                                    // The dialog title is taken from the message's spaceId and the
                                    // body from its message.
                                    val msg: String? = actionMessage2.spaceId
                                    val pendingNoticeMessage: String = actionMessage2.message
                                    // Both runnables receive resultRef rather than the message
                                    // itself. RemoveCategoryRunnable also gets the fragment and
                                    // the tapped item.
                                    val pendingNoticeMessage2: ShowToastRunnable = ShowToastRunnable(resultRef)
                                    val pendingNoticeMessage3: RemoveCategoryRunnable = RemoveCategoryRunnable(fragment, _item, resultRef)
                                    val backgroundView: AlertDialog.Builder = AlertDialog.Builder(context, 2132018456)
                                    backgroundView.setTitle(msg)
                                    backgroundView.setMessage(pendingNoticeMessage)
                                    // The negative button is wired to ShowToastRunnable and the
                                    // positive button to RemoveCategoryRunnable, each through its
                                    // own listener class.
                                    backgroundView.setNegativeButton(2131953578, DismissAndRunCallbackListener(pendingNoticeMessage2))
                                    backgroundView.setPositiveButton(2131953786, DismissAndRunListener(pendingNoticeMessage3))
                                    backgroundView.create().show()
                                    // The event is logged right after show, with the message's
                                    // count and the context from AppContextHolder rather than the
                                    // fragment's context.
                                    AnalyticsHelper.logEventInternal(
                                        AppContextHolder.getContext(),
                                        2131953221,
                                        (resultRef.element as ActionMessage).count,
                                        null,
                                        null
                                    )
                                }
                            }
                        }
                    } else {
                        // With no trigger at all, the selection completes directly with the tapped
                        // item.
                        fragment.finishSelectCategory(_item)
                    }
                    return Unit
                }
            }
        }
    }
