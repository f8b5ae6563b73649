/*
 * Builds a title and subtitle pair for the main list from the presenter's conditionType and posts
 * it to titleLiveData. The listed condition values each pick a fixed title string, and some add a
 * count taken from the local data source or the trash repository. Every other value is treated as
 * a space view keyed by presenter.spaceId: an empty id gives a generic title, a shared space (type
 * 1) gives its name with a member count, and any other space gives its name with a subtitle built
 * from date and alert counts. The loaded space category is cached on the presenter and reused
 * while its id still matches spaceId. All repository and Room queries run synchronously on the
 * calling thread.
 */
package com.samsung.android.app.reminder.ui.list.main

import androidx.room.util.performBlocking
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import com.samsung.android.app.reminder.room.dao.CountPastAlertsInSpace
import androidx.core.content.ContextCompat
import repository.ReminderRepository
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.room.dao.CountActiveSpaceDatesQuery
import com.samsung.android.app.reminder.room.dao.CountAlertsInRange
import com.samsung.android.app.reminder.room.dao.CountDatesInRange
import com.samsung.android.app.reminder.room.dao.CountPendingReminders
import com.samsung.android.libcalendar.time.CalendarTime
import app.space.sync.ReminderLocalDataSource
import app.util4.StringLog
import logging.Logger
import app.calendar.notify.DateNotifyUtils
import app.model.TrashRepository
import app.ui.dialog.CenteredImageSpan
import com.samsung.android.app.reminder.ui.list.main.SpaceSubtitleText

internal fun postUpdateTitle(presenterout: MainListPresenter) {
    val presenter = presenterout
    val conditionType = presenter.conditionType
    val reminderRepository = presenter.reminderRepository
    val context = presenter.context
    // title is a val with no initializer, so the compiler checks that each branch of the when
    // assigns it exactly once.
    val title: TitleParams
    when (conditionType) {
        1 -> {
            val upcoming = context.getString(2131953993)
            val localDataSource = (reminderRepository as ReminderRepository).dataSource as ReminderLocalDataSource
            // When the upcoming count is zero, the subtitle stays empty and the today count is
            // never queried.
            if (localDataSource.getUpcomingCount() == 0L) {
                title = TitleParams(upcoming, "")
            } else {
                val count = localDataSource.todayReminderCount
                // A today count of zero uses a separate string; otherwise, for example, a count of
                // 3 selects the plural form for 3 and formats 3 into it.
                val description = if (count == 0L) {
                    context.getString(2131953549)
                } else {
                    context.resources.getQuantityString(2131820598, count.toInt(), count.toInt())
                }
                title = TitleParams(upcoming, description)
            }
        }

        2 -> {
            title = TitleParams(context.getString(2131951980), "")
        }

        3 -> {
            title = TitleParams(context.getString(2131951976), "")
        }

        4 -> {
            title = TitleParams(context.getString(2131953609), "")
        }

        5 -> {
            title = TitleParams(context.getString(2131951977), "")
        }

        6 -> {
            val completed = context.getString(2131953603)
            val reminderCount = ((reminderRepository as ReminderRepository).dataSource as ReminderLocalDataSource).reminderCount
            // A count of zero or less leaves the subtitle empty, so only a title is shown.
            val subTitle = if (reminderCount > 0L) {
                context.resources.getQuantityString(2131820597, reminderCount.toInt(), reminderCount.toInt())
            } else {
                ""
            }

            Logger.info("MainListPresenter", "createCompletedTitleParams $reminderCount")
            title = TitleParams(completed, subTitle)
        }

        7 -> {
            val trash = context.getString(2131952744)
            val trashItemCount = (presenter.trashRepository as TrashRepository).getTrashItemCount()
            // An empty trash gets no subtitle; otherwise the item count both selects the plural
            // form and fills it in.
            if (trashItemCount == 0) {
                title = TitleParams(trash, "")
            } else {
                val subTitle = context.resources.getQuantityString(2131820632, trashItemCount, trashItemCount)
                title = TitleParams(trash, subTitle)
            }
        }

        1001 -> {
            title = TitleParams(context.getString(2131954103), "")
        }

        else -> {
            // Any conditionType not listed above ends up here, including unknown values, and the
            // title is then derived from presenter.spaceId.
            Logger.info("MainListPresenter", "getSpaceTitleParams " + conditionType + " " + presenter.spaceId)
            // TextUtils.equals treats null as unequal to "", so only an empty id takes this
            // generic branch, and a null id goes on to the space lookup.
            if (TextUtils.equals(presenter.spaceId, "")) {
                if (presenter.isSelectedAllReminder) {
                    title = TitleParams(context.getString(2131953101), "")
                } else {
                    val appName = context.getString(2131951715)
                    title = TitleParams(appName, "")
                }
            } else {
                val space = presenter.spaceCategory
                // The category is reloaded only when none is cached or the cached one belongs to
                // another space, so repeated updates for the same space reuse it; the lookup may
                // return null.
                if (space == null || !TextUtils.equals(presenter.spaceId, space.spaceId)) {
                    StringLog.logString("load spaceCategory ", presenter.spaceId, "MainListPresenter")
                    presenter.spaceCategory = (reminderRepository as ReminderRepository).getSpaceCategory(presenter.spaceId)
                }

                // The safe call sends a null category to the non-shared branch below.
                if (presenter.spaceCategory?.type == 1) {
                    StringLog.logString("getSharedTitleParams ", presenter.spaceId, "MainListPresenter")
                    val sharedSpace = presenter.spaceCategory
                    var sharedTitle: TitleParams? = null
                    if (sharedSpace != null) {
                        val spaceTitle = SpaceUtils.getCategoryDisplayName(context, sharedSpace)
                        if (spaceTitle != null) {
                            val membersCount = sharedSpace.membersCount
                            // With no members the subtitle text is empty, although an owned space
                            // still gets the icon prefix.
                            var subTitle: CharSequence = if (membersCount > 0) {
                                context.resources.getQuantityString(2131820585, membersCount, membersCount)
                            } else {
                                ""
                            }

                            // For spaces owned by the user, the subtitle is prefixed with a
                            // non-breaking space carrying the tinted icon (added only if the
                            // drawable loads), then a second non-breaking space with a leading
                            // margin of iconGap pixels, followed by the member text.
                            if (sharedSpace.isOwnedByMe == 1) {
                                val ssb = SpannableStringBuilder()
                                val ico = ContextCompat.getDrawable(context, 2131231721)
                                if (ico != null) {
                                    val icSize = context.resources.getDimensionPixelSize(2131165965)
                                    // A drawable draws at its bounds, so the span needs explicit
                                    // square bounds of icSize pixels or the icon would have no
                                    // size.
                                    ico.setBounds(0, 0, icSize, icSize)
                                    ico.setTint(context.getColor(2131100442))
                                    ssb.append("\u00a0", CenteredImageSpan(ico), 33)
                                }

                                val iconGap = context.resources.getDimensionPixelSize(2131165964)
                                ssb.append("\u00a0", LeadingMarginSpan.Standard(iconGap, 0), 33)
                                ssb.append(subTitle)
                                subTitle = ssb
                            }

                            sharedTitle = TitleParams(spaceTitle, subTitle)
                        }
                    }

                    // Falls back to a plain title when the shared space has no displayable name
                    title = sharedTitle ?: TitleParams(context.getString(2131953950), "")
                } else {
                    val spaceId = presenter.spaceId
                    val spaceObj = presenter.spaceCategory
                    // A missing category or a missing display name both fall back to the generic
                    // app-name title.
                    val spaceName = if (spaceObj != null) SpaceUtils.getCategoryDisplayName(context, spaceObj) else null
                    if (spaceName == null) {
                        val appName = context.getString(2131951715)
                        title = TitleParams(appName, "")
                    } else {
                        val localDataSource = (reminderRepository as ReminderRepository).dataSource as ReminderLocalDataSource
                        val cardDataDao = localDataSource.dateDao
                        val scheduleDao = localDataSource.alarmDao
                        // Alert counts use the range from the start of today to tomorrow as is,
                        // while the date counts shift both ends by the GMT offset. For example,
                        // with an offset of 3,600,000 ms, the date range starts one hour after the
                        // alert range.
                        val todayRangeStart = DateNotifyUtils.getStartOfToday()
                        val todayRangeEnd = DateNotifyUtils.getTomorrowMillis()
                        val offset = DateNotifyUtils.getGmtOffset()
                        val countAlert = (performBlocking(scheduleDao.database, true, false, CountAlertsInRange(todayRangeStart, todayRangeEnd, spaceId)) as Number).toInt()
                        // Room returns each count as an untyped value, so it is cast to Number
                        // before being added; the subtitle count is the sum of dates and alerts.
                        val total = (performBlocking(cardDataDao.database, true, false, CountDatesInRange(todayRangeStart + offset, todayRangeEnd + offset, spaceId)) as Number).toInt() + countAlert
                        // The subtitle cascades through three counts and the first positive one
                        // wins: today's items, then past alerts, then future items. For example,
                        // today 0 and past 2 formats 2 with kind 2, and the future queries never
                        // run.
                        if (total > 0) {
                            val display = SpaceSubtitleText.format(context, 3, total)
                            title = TitleParams(spaceName, display)
                        } else {
                            val pastAlertCount = (performBlocking(scheduleDao.database, true, false, CountPastAlertsInSpace(spaceId, System.currentTimeMillis())) as Number).toInt()
                            if (pastAlertCount > 0) {
                                val display = SpaceSubtitleText.format(context, 2, pastAlertCount)
                                title = TitleParams(spaceName, display)
                            } else {
                                val currentTime = System.currentTimeMillis()
                                // The future date query starts from the current day with hour,
                                // minute and second set to zero, shifted by the GMT offset, while
                                // future alerts are counted from the current time.
                                val futureStart = CalendarTime.now().set(currentTime).setHour(0).setMinute(0).setSecond(0).getTimeInMillis()
                                val futureOffset = DateNotifyUtils.getGmtOffset()
                                val futureAlertCount = (performBlocking(scheduleDao.database, true, false, CountPendingReminders(spaceId, currentTime)) as Number).toInt()
                                val futureTotal = (performBlocking(cardDataDao.database, true, false, CountActiveSpaceDatesQuery(spaceId, futureStart + futureOffset)) as Number).toInt() + futureAlertCount
                                if (futureTotal > 0) {
                                    val display = SpaceSubtitleText.format(context, 1, futureTotal)
                                    title = TitleParams(spaceName, display)
                                } else {
                                    // The !! holds because spaceName is non-null only when a
                                    // category was present. Type 2 spaces get their own text, and
                                    // all other types reuse the app-name string as the subtitle.
                                    val postfixId = if (presenter.spaceCategory!!.type == 2) 2131953779 else 2131951715
                                    val noDatesText = context.getString(postfixId)
                                    title = TitleParams(spaceName, noDatesText)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // postValue hands the title to observers on the main thread; if it is called several times
    // before delivery, only the latest title reaches them.
    presenter.titleLiveData.postValue(title)
}
