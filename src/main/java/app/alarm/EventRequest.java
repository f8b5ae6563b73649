package app.alarm;

import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.model.type.AlarmPreNotify;
import com.samsung.android.app.reminder.model.type.Dates;

import java.util.ArrayList;
import java.util.List;

/**
 * Input of an alarm update (SnoozeRescheduler + UpdateEventTask): the reminder uuids, the request
 * type, the geofence transition and the time of the request, plus the alarms, dates and
 * pre-notifies the update collects.
 */
public final class EventRequest implements RequestState {
    public List<String> uuidList;
    public int requestType;
    public int transitionType;
    public long currentTimestamp;
    public ArrayList<Alarm> alarms = new ArrayList<>();
    public ArrayList<Dates> datesList = new ArrayList<>();
    public ArrayList<AlarmPreNotify> preNotifies = new ArrayList<>();
}
