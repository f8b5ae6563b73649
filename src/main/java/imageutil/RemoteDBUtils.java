/*
 * Fetches reminders from the repository held by RepositoryHolder and hands the results to callback
 * objects built around the caller's ActionCallback. Before querying, the widget loaders clear the
 * Binder calling identity, so repository work runs under this process's identity, and they restore
 * it in a finally block. loadWidgetReminders clears the identity itself and leaves the restore to
 * the query helper it calls. The widget type and widget id choose the reminder status, whether
 * paging is used, and whether the query is limited to one list UUID.
 */
package imageutil;

import app.share.ShareActivityCallback;

import android.content.Context;
import android.os.Binder;
import android.util.ArraySet;

import app.log2.Logger2;
import repository.ReminderRepository;
import app.ui.context.ContextHolder;
import app.ui.theme2.ActionCallback;
import app.widget.filter.CancelCallback;
import app.widget.filter.FailureCallback;
import app.widget.filter.FilteredListCallback;
import app.widget.filter.WidgetFilterCallback;
import app.widget.filter.WidgetIdsFunction;
import app.widget.filter.WidgetListCallback;

import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PlaceLoadCallback;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PresetMenuCallback;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public abstract class RemoteDBUtils
{
	public static ContextHolder helper;
	public static com.samsung.android.app.reminder.data.provider.AppContextHolder dataProvider;

	/**
	 * Formats bytes from fromIndex inclusive to toIndex exclusive as two lowercase hex digits,
	 * each followed by a space. For example, {0x0a, (byte) 0xff} over 0..2 gives "0a ff ", and an
	 * empty range gives "".
	 */
	public static String toHex(int fromIndex, byte[] bytes, int toIndex)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = fromIndex; i < toIndex; i++)
		{
			sb.append(String.format("%02x ", bytes[i]));
		}
		return sb.toString();
	}

	public static void updateReminders(Context context, ArraySet set, ArraySet otherSet) {
		ListenerMarker reminderRepository = RepositoryHolder.INSTANCE.getReminderRepository();
		// The UUID set is copied into a list for the lookup, while the type query receives the
		// sets themselves.
		ArrayList arrayList = new ArrayList(set);
		PlaceLoadCallback placeLoadCallback = new PlaceLoadCallback(context);
		CancelCallback emptyCountCallback = new CancelCallback(null);
		ReminderRepository repository = (ReminderRepository) reminderRepository;
		repository.getRemindersByUuids(arrayList, placeLoadCallback, emptyCountCallback, false, false);
		repository.queryRemindersByTypes(set, false, otherSet, null, false);
	}

	public static void loadCompleteWidgetReminders(int widgetId, String listUuid, int count, boolean partialData, ActionCallback actionCallback)
	{
		ListenerMarker reminderRepository = RepositoryHolder.INSTANCE.getReminderRepository();
		// A missing repository is only logged, and no callback is invoked.
		if (reminderRepository == null) {
			Logger2.logDebug("RemoteDBUtils", "reminderRepo is null");
			return;
		}
		long identity = Binder.clearCallingIdentity();
		Logger2.logDebug("RemoteDBUtils", "getWidgetCompleteReminderList");
		try {
			// widgetId -1 queries only the list named by listUuid. Any other id queries for that
			// widget with no list filter and with widget-specific callbacks.
			if (widgetId == -1) {
				((ReminderRepository) reminderRepository).getCompleteRemindersForList(new PresetMenuCallback(actionCallback, 1), new CancelCallback(actionCallback), widgetId, count, partialData, Collections.singletonList(listUuid));
			} else {
				((ReminderRepository) reminderRepository).getCompleteRemindersForList(new WidgetListCallback(widgetId, actionCallback), new FailureCallback(actionCallback), widgetId, count, partialData, null);
			}
		} catch (NullPointerException e) {
			Logger2.logError("RemoteDBUtils", e.toString());
		} finally {
			Binder.restoreCallingIdentity(identity);
		}
	}

	public static void loadWidgetReminders(Context context, int widgetType, int appWidgetId, int widgetId, String listUuid, ActionCallback actionCallback, int pageOffset, int pageSize, boolean partialData) {
		ListenerMarker reminderRepository = RepositoryHolder.INSTANCE.getReminderRepository();
		if (reminderRepository == null) {
			Logger2.logDebug("RemoteDBUtils", "reminderRepo is null");
			return;
		}

		long identity = Binder.clearCallingIdentity();
		// Type 1 loads paged reminders with status 1, or, for widget id 1000, uses a set built
		// from the context and appWidgetId. Type 2 loads status 1 without paging, and type 3 loads
		// status 2 without paging.
		if (widgetType == 1) {
			if (widgetId == 1000) {
				// A null context gives a null set rather than an exception.
				queryWidgetReminderSet(reminderRepository, identity, (Set) Optional.ofNullable(context).map(new WidgetIdsFunction(context, appWidgetId)).orElse(null), actionCallback);
			} else {
				queryWidgetReminders(reminderRepository, identity, widgetId, listUuid, actionCallback, 1, true, pageOffset, pageSize, partialData);
			}
		} else if (widgetType == 2) {
			queryWidgetReminders(reminderRepository, identity, widgetId, listUuid, actionCallback, 1, false, pageOffset, pageSize, partialData);
		} else if (widgetType == 3) {
			Logger2.logDebug("RemoteDBUtils", "getWidgetReminderList TYPE_COMPLETED_REMINDER_WIDGET");
			queryWidgetReminders(reminderRepository, identity, widgetId, listUuid, actionCallback, 2, false, pageOffset, pageSize, partialData);
		}
	}

	/**
	 * The paged flag chooses the paged or unpaged repository query. pageOffset, pageSize and
	 * partialData reach only the paged one, and the single-list filter applies only when widgetId
	 * is -1. Restores the identity its caller cleared.
	 */
	public static void queryWidgetReminders(ListenerMarker reminderRepository, long identity, int widgetId, String listUuid, ActionCallback actionCallback, int reminderStatus, boolean paged, int pageOffset, int pageSize, boolean partialData) {
		try {
			WidgetFilterCallback widgetFilterCallback = new WidgetFilterCallback(widgetId, actionCallback);
			CancelCallback callbackAdapter = new CancelCallback(actionCallback);
			if (paged) {
				((ReminderRepository) reminderRepository).getRemindersForListPaged(widgetFilterCallback, callbackAdapter, reminderStatus, widgetId, pageOffset, pageSize, partialData, widgetId == -1 ? java.util.Collections.singletonList(listUuid) : null);
			} else {
				((ReminderRepository) reminderRepository).getRemindersForList(widgetFilterCallback, callbackAdapter, reminderStatus, widgetId == -1 ? java.util.Collections.singletonList(listUuid) : null);
			}
		} catch (NullPointerException e) {
			Logger2.logError("RemoteDBUtils", "[getWidgetReminderList] e: " + e);
		} finally {
			Binder.restoreCallingIdentity(identity);
		}
	}

	/**
	 * Queries status 1 with no list filter and passes set to the result callback. Unlike
	 * queryWidgetReminders it catches nothing, so exceptions propagate after the identity is
	 * restored.
	 */
	public static void queryWidgetReminderSet(ListenerMarker reminderRepository, long identity, Set set, ActionCallback actionCallback) {
		try {
			((ReminderRepository) reminderRepository).getRemindersForList(new FilteredListCallback(set, actionCallback), new ShareActivityCallback(actionCallback), 1, null);
		} finally {
			Binder.restoreCallingIdentity(identity);
		}
	}
}
