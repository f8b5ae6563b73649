/*
 * A final subclass of AlarmPlace whose constructor forwards all seventeen arguments, in order, to
 * the superclass.
 */
package app.reminder.attachment;

import com.samsung.android.app.reminder.model.type.AlarmPlace;

public final class PlaceAlarm extends AlarmPlace {
    public PlaceAlarm(int id, String name, int category, int status, int geofence, int delay, double lat, double lng, String address, String locType, int dwell, String title, int id2, String id3, long startTime, long endTime, double lastLat) {
        super(id, name, category, status, geofence, delay, lat, lng, address, locType, dwell, title, id2, id3, startTime, endTime, lastLat);
    }
}
