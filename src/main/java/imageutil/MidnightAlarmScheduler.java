/*
 * Static helpers for three separate jobs. TLV lists and tag-to-value maps are parsed from byte
 * arrays and encoded back by passing each element through Tlv.read or Tlv.getEncoded, and
 * parseTagValue requires exactly one TLV with a given tag. getCursorOffset turns a text offset
 * into a cursor position kept inside the layout. The alarm methods set or cancel one broadcast for
 * tomorrow's trigger time and record that time in shared preferences for each action, so a repeat
 * call for the same time does nothing.
 */
package imageutil;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.style.ResolvedTextDirection;
import androidx.compose.ui.geometry.OffsetKt;

import app.calendar.notify.DateNotifyUtils;
import kotlin.ranges.RangesKt;
import app.log2.Logger2;

import com.yubico.yubikit.core.application.BadResponseException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public abstract class MidnightAlarmScheduler {
    /**
     * Reads TLVs one after another until the buffer is empty. An empty array gives an empty list,
     * and a truncated last TLV makes Tlv.read throw, so no partial list is returned.
     */
    public static ArrayList parseTlvs(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        ArrayList arrayList = new ArrayList();
        while (buffer.hasRemaining()) {
            arrayList.add(Tlv.read(buffer));
        }
        return arrayList;
    }

    public static LinkedHashMap parseTlvMap(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        while (buffer.hasRemaining()) {
            Tlv read = Tlv.read(buffer);
            // A repeated tag replaces the earlier value but keeps the key's first insertion
            // position: for tags 1, 2, 1 the map iterates 1 then 2, and 1 maps to the last value.
            linkedHashMap.put(Integer.valueOf(read.tag), read.getValue());
        }
        return linkedHashMap;
    }

    public static byte[] encodeTlvs(List list) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            byte[] encoded = ((Tlv) iterator.next()).getEncoded();
            byteArrayOutputStream.write(encoded, 0, encoded.length);
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static byte[] encodeTlvMap(LinkedHashMap linkedHashMap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Entries are written in the map's insertion order, and a null value encodes as a
        // zero-length TLV.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            byte[] encoded = new Tlv(((Integer) entry.getKey()).intValue(), (byte[]) entry.getValue()).getEncoded();
            byteArrayOutputStream.write(encoded, 0, encoded.length);
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static final long getCursorOffset(TextLayoutResult layoutResult, int offset, boolean start, boolean crossed) {
        boolean sameDirection;
        int line = layoutResult.getLineForOffset(offset);
        long size = TextLayoutSize.packedSize(layoutResult);
        MultiParagraph multiParagraph = layoutResult.getMultiParagraph();
        if (line >= multiParagraph.getLineCount()) {
            // Both packed coordinates are NaN: no position available
            return 9205357640488583168L;
        }
        // When start != crossed, the direction is read at offset; otherwise it is read at the
        // character before it, clamped to 0. For example, offset 5 with start and crossed both
        // true reads the direction at 4.
        ResolvedTextDirection direction = layoutResult.getBidiRunDirection(start && !crossed || !start && crossed ? offset : Math.max(offset - 1, 0));
        if (direction == layoutResult.getParagraphDirection(offset)) {
            sameDirection = true;
        } else {
            sameDirection = false;
        }
        float x = layoutResult.getHorizontalPosition(offset, sameDirection);
        float y = multiParagraph.getLineBottom(line);
        // size packs the width in the high 32 bits and the height in the low 32. x is clamped to
        // [0, width] and y, the line bottom, to [0, height] before they are packed into an Offset.
        return OffsetKt.Offset(RangesKt.coerceIn(x, 0.0f, (float) (int) (size >> 32)), RangesKt.coerceIn(y, 0.0f, (float) (int) (size & 4294967295L)));
    }

    public static void scheduleMidnightAlarm(Context context, String action) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager == null) {
            Logger2.logWarn("UpdateUtils", "alarmManager is null");
            return;
        }
        long triggerAt = DateNotifyUtils.getTomorrowMillis();
        // The preference key depends only on whether action equals the widget action, so every
        // other action shares the notification key. If the stored time already equals tomorrow's
        // trigger, nothing is scheduled.
        if (triggerAt != context.getSharedPreferences("midnight_date", Context.MODE_PRIVATE).getLong("com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED".equals(action) ? "midnight_date_for_widget" : "midnight_date_for_notification", 0)) {
            Intent intent = new Intent();
            intent.setPackage("com.samsung.android.app.reminder");
            intent.setAction(action);
            // cancelMidnightAlarm can find this same PendingIntent only if the intent's package
            // and action and the request code match the ones used here.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 20003, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(broadcast);
            // Without exact-alarm permission the inexact variant is used, so delivery can come
            // later than triggerAt.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(0, triggerAt, broadcast);
            } else {
                Logger2.logInfo("UpdateUtils", "canScheduleExactAlarms : " + alarmManager.canScheduleExactAlarms());
                alarmManager.setAndAllowWhileIdle(0, triggerAt, broadcast);
            }
            saveMidnightDate(context, action, triggerAt);
        }
    }

    public static void saveMidnightDate(Context context, String action, long time) {
        context.getSharedPreferences("midnight_date", Context.MODE_PRIVATE).edit().putLong("com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED".equals(action) ? "midnight_date_for_widget" : "midnight_date_for_notification", time).apply();
    }

    public static void cancelMidnightAlarm(Context context, String action) {
        Intent intent = new Intent();
        intent.setPackage("com.samsung.android.app.reminder");
        intent.setAction(action);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 20003, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager != null) {
            alarmManager.cancel(broadcast);
            // Resetting the stored time to 0 lets the next scheduleMidnightAlarm call schedule
            // again instead of being skipped. Nothing is reset when there is no AlarmManager.
            saveMidnightDate(context, action, 0);
        }
    }

    /**
     * The bytes must hold exactly one TLV. Trailing bytes raise IllegalArgumentException before
     * the tag is checked, and a wrong tag raises BadResponseException with both tags in hex.
     */
    public static byte[] parseTagValue(int expectedTag, byte[] bytes) throws BadResponseException {
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, bytes.length);
        Tlv read = Tlv.read(buffer);
        int tag = read.tag;
        if (!buffer.hasRemaining()) {
            if (tag == expectedTag) {
                return read.getValue();
            }
            throw new BadResponseException(String.format("Expected tag: %02x, got %02x", new Object[]{Integer.valueOf(expectedTag), Integer.valueOf(tag)}));
        }
        throw new IllegalArgumentException("Extra data remaining");
    }
}
