/*
 * Turns a successful reminder search into the Welnetix reply. onSuccess keeps the reminders whose
 * category name contains the keyword, orders them through the ReminderSorter or through the
 * completed and modified-time comparators, and passes the result with the stored offset, limit and
 * spaceId to FindReminderHandler.sendFindResult.
 */
package welnetix.reminder.handler;

import android.content.Context;
import android.text.TextUtils;

import app.reminder.sort.CompletedFirstComparator;
import app.reminder.sort.ReminderSortHelper;
import app.reminder.sort.ReminderSorter;

import com.samsung.android.app.reminder.model.repository.ReminderListCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

import app.log3.WelnetixUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Success callback invoked when reminder search returns a list of reminders.
 *
 * This class applies category-name filtering, optional sorting,
 * and pushes the final structured reminder payload back to Welnetix.
 */
public final class FindReminderListSuccess implements ReminderListCallback {
    public final Context context;
    public final String keyword;
    public final String sortBy;
    public final int offset;
    public final int limit;
    public final String spaceId;
    public final callbacks.ReminderCallback callback;

    /**
     * The FindReminderHandler argument is not stored. keyword must not be null, because onSuccess
     * reads its length.
     */
    public FindReminderListSuccess(Context context, String keyword, String sortBy, FindReminderHandler findReminderHandler, int offset, int limit, String spaceId, callbacks.ReminderCallback reminderCallback) {
        this.context = context;
        this.keyword = keyword;
        this.sortBy = sortBy;
        this.offset = offset;
        this.limit = limit;
        this.spaceId = spaceId;
        this.callback = reminderCallback;
    }

    /**
     * Only a non-null list leads to sendFindResult; the filter, then the sort, must run in that
     * order so that only the matching reminders are sorted.
     */
    @Override
    public void onSuccess(List reminders) {
        List sortedList;
        List<Reminder> reminderList = reminders;
        // A null list returns without calling the callback, so Welnetix receives no result.
        if (reminderList == null) {
            return;
        }
        WelnetixUtils.logInfo("[FIND REMINDER HANDLER] Found reminders: " + reminderList.size());
        // The sorter is used only on the path where sortBy is empty.
        ReminderSorter create = ReminderSorter.create(this.context);
        create.sortingTypeCache.put("", 20);
        String str = this.keyword;
        // An empty keyword keeps every reminder. Otherwise a reminder stays only when its category
        // name contains the keyword case-sensitively, so keyword "Work" keeps a reminder in "Work
        // trips" but not one in "work", and drops reminders with no category or name.
        if (str.length() > 0) {
            sortedList = (List) reminderList.stream().filter(reminder -> (Boolean) new ReminderCategoryNameFilter(str).invoke(reminder)).collect(Collectors.toList());
        } else {
            sortedList = kotlin.collections.CollectionsKt.toList((Iterable) reminderList);
        }
        List filteredAndSorted = new ArrayList();
        // A null or empty sortBy leaves the order to getSortedIds; any other sortBy value,
        // whatever it says, picks the fixed comparator order.
        if (TextUtils.isEmpty(this.sortBy)) {
            filteredAndSorted = create.getSortedIds(sortedList);
        } else {
            CompletedFirstComparator completedFirstComparator = ReminderSortHelper.completedComparator;
            // An empty filtered list leaves the result as the empty list created above.
            if (!sortedList.isEmpty()) {
                filteredAndSorted = (List) sortedList.stream().sorted(
                    // Sort with the completed comparator first, then by modified time.
                    ReminderSortHelper.completedComparator.thenComparing(ReminderSortHelper.modifiedTimeComparator))
                    .collect(Collectors.toList());
            }
        }
        // The spaceId, not the keyword, is passed on with the whole ordered list.
        FindReminderHandler.sendFindResult(this.context, filteredAndSorted, this.offset, this.limit, this.spaceId, this.callback);
    }
}
