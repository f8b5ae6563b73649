/*
 * Static helpers that hold no state. They turn bundle values into an activity intent, build and
 * parse JSON app state, decode Base64 reminder names, format EXIF coordinates and save a resized
 * parking image. buildTypedArray fixes the concept shape that ReminderStateJsonBuilder writes, and
 * extractReminderId reads it back through this package's single-purpose Function and Predicate
 * classes. launchReminderActivity fills its intent through putReminderExtras, which uses
 * toTransitionType and placeToProfileType. saveParkingAttachImage uses toExifCoordinate for its
 * GPS tags.
 */
package app.log3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.log2.AppLogger;
import statestore.AppStateStore;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CreateReminderAction;
import com.samsung.android.app.reminder.base.utils.FileUtils2;
import com.samsung.android.app.reminder.base.utils.ImageUtils;
import com.samsung.android.app.reminder.base.utils.SpaceUtils;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import semcompat.SemMembers;

public abstract class WelnetixUtils {
    // Formats decimal degrees as an EXIF degrees/minutes/seconds rational string.
    public static String toExifCoordinate(Double coordinate) {
        // The isNaN test is needed because every comparison with NaN is false. A null argument
        // fails here when it is unboxed.
        if (coordinate < -180.0d || coordinate > 180.0d || Double.isNaN(coordinate.doubleValue())) {
            throw new IllegalArgumentException("coordinate=" + coordinate);
        }
        StringBuilder sb = new StringBuilder();
        double value = coordinate;
        if (value < 0.0d) {
            sb.append('-');
            value = -value;
        }
        int degrees = (int) Math.floor(value);
        sb.append(degrees);
        sb.append("/1,");
        // For example, 12.5125 gives 12 degrees, then 0.5125*60 = 30.75, so 30 minutes. The
        // seconds part is 0.75*60000 = 45000.0, which yields "12/1,30/1,45000.0/1000".
        double minutesValue = (value - degrees) * 60.0d;
        int minutes = (int) Math.floor(minutesValue);
        sb.append(minutes);
        sb.append("/1,");
        sb.append((minutesValue - minutes) * 60000.0d);
        sb.append("/1000");
        return sb.toString();
    }

    /**
     * Wraps one element in a one-object array. The flag picks both the type string and the key:
     * "value" for context, "values" for concepts. ReminderIdTypeFilter and ValuesExtractor read
     * back that shape.
     */
    public static JsonArray buildTypedArray(boolean forLlmContext, JsonElement jsonElement) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", forLlmContext ? "Reminder" : "viv.reminderApp.ReminderId");
        jsonObject.add(forLlmContext ? "value" : "values", jsonElement);
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(jsonObject);
        return jsonArray;
    }

    /**
     * Builds a fixed failure result with permission not allowed, zero counts and an empty reminder
     * list. A JSONException is only printed, and the keys already put are still returned.
     */
    public static String buildPunchOutJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("result", false);
            json.put("description", "punch out to request notification permission");
            json.put("isNotificationAllowed", false);
            json.put("reminderCount", 0);
            json.put("totalReminderCount", 0);
            json.put("savedConditions", "None");
            json.put("reminder", new JSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // Decodes Base64 modified UTF-8 bytes by prefixing the length that readUTF expects.
    public static String decodeReminderName(String encoded) {
        try {
            byte[] bytes = Base64.decode(encoded, 0);
            // The buffer is sized for a two-byte big-endian length followed by the bytes, which is
            // the layout readUTF expects from array().
            ByteBuffer buffer = ByteBuffer.allocate(bytes.length + 2);
            buffer.putShort((short) bytes.length).put(bytes);
            String name = new DataInputStream(new ByteArrayInputStream(buffer.array())).readUTF();
            logDebugIfEnabled("[WelnetixUtils] converted reminder name(" + name + ")");
            return name;
        } catch (IllegalArgumentException | BufferOverflowException | ReadOnlyBufferException | IOException e) {
            logError("[WelnetixUtils] " + e);
            // Any decode or read failure is logged unconditionally and yields an empty string,
            // never null.
            return "";
        }
    }

    public static String toLocationSourceName(int type) {
        // Type 2 matches the group type GroupSpaceCallback sets. Every other value, 0 included,
        // reads as "Local".
        return type == 2 ? "Graph" : "Local";
    }

    /**
     * Lines are joined with the platform separator, and empty first or last lines are dropped. An
     * empty second line is replaced by a second resource string. The final trim removes the
     * trailing separator left when the last line is empty.
     */
    public static String buildDescription(Context context, String firstLine, String secondLine, String lastLine) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(2131952907));
        sb.append(System.lineSeparator());
        if (!TextUtils.isEmpty(firstLine)) {
            sb.append(firstLine);
            sb.append(System.lineSeparator());
        }
        if (!TextUtils.isEmpty(secondLine)) {
            sb.append(secondLine);
            sb.append(System.lineSeparator());
        } else {
            sb.append(context.getString(2131952908));
            sb.append(System.lineSeparator());
        }
        if (!TextUtils.isEmpty(lastLine)) {
            sb.append(lastLine);
        }
        return sb.toString().trim();
    }

    /**
     * Matching ignores case. "here" maps to -100, and anything else, null included, maps to 0.
     * putReminderExtras forwards neither value as a profile.
     */
    public static int placeToProfileType(String place) {
        if ("home".equalsIgnoreCase(place)) {
            return 1;
        }
        if ("work".equalsIgnoreCase(place)) {
            return 2;
        }
        if ("car".equalsIgnoreCase(place)) {
            return 3;
        }
        return "here".equalsIgnoreCase(place) ? -100 : 0;
    }

    // Reads the reminder id from the first concept of the stored app state.
    public static String extractReminderId(Context context) {
        String appState = AppStateStore.getInstance().getAppState(context);
        // The Optional empties at any of these steps: missing or empty concepts, a first concept
        // of another type, or missing or empty values. An empty Optional, like an empty stored
        // state, yields "". Malformed JSON, a non-object root, or a "values" member that is not an
        // array throws instead.
        return TextUtils.isEmpty(appState) ? "" : (String) Optional.ofNullable(new JsonParser().parse(appState).getAsJsonObject()).map(new ConceptsExtractor()).filter(new NonEmptyArrayFilter()).map(new FirstElementAsObject()).filter(new ReminderIdTypeFilter()).map(new ValuesExtractor()).map(new JsonArrayConverter()).filter(new NonEmptyJsonArrayFilter()).map(new FirstStringExtractor()).filter(new ReminderIdFilter()).orElse("");
    }

    public static int toTransitionType(String inAndOut) {
        // Only a case-insensitive match of the depart action value gives 2. Any other string, null
        // included, gives 1.
        return CreateReminderAction.IN_AND_OUT_DEPART.value().equalsIgnoreCase(inAndOut) ? 2 : 1;
    }

    /**
     * Compares the name with each category's display name through TextUtils.equals. A null name or
     * list returns false without iterating. Each element is cast to SpaceCategory, so any other
     * element type throws.
     */
    public static boolean containsSpaceNamed(Context context, String name, List list) {
        if (name != null && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (TextUtils.equals(name, SpaceUtils.INSTANCE.getCategoryDisplayName(context, (SpaceCategory) it.next()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The debug and error variants write through AppLogger only on non-user builds. logError,
     * logInfo and logWarning below always write to android.util.Log under a fixed tag.
     */
    public static void logDebugIfEnabled(String message) {
        if (!AppLogger.isUserBuild()) {
            AppLogger.logDebug("Welnetix2.0", message);
        }
    }

    public static void logErrorIfEnabled(String message) {
        if (!AppLogger.isUserBuild()) {
            AppLogger.logError("Welnetix2.0", message);
        }
    }

    public static void logError(String message) {
        Log.e("Reminder$Welnetix2.0", message);
    }

    public static void logInfo(String message) {
        Log.i("Reminder$Welnetix2.0", message);
    }

    public static void logWarning(String message) {
        Log.w("Reminder$Welnetix2.0", message);
    }

    /**
     * Copies optional values from the bundle into intent extras, skipping empty strings and the -1
     * repeat default. transitionType and EditConfirm are always put, and EditConfirm is false when
     * the key is missing.
     */
    public static void putReminderExtras(Intent intent, Bundle bundle) {
        String text = bundle.getString("CreateReminderText");
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra("android.intent.extra.TEXT", text);
        }
        int repeat = bundle.getInt("CreateReminderPlaceRepeat", -1);
        if (repeat != -1) {
            intent.putExtra("locationRepeat", repeat);
        }
        if ("here".equalsIgnoreCase(bundle.getString("CreateReminderNamedPlace"))) {
            intent.putExtra("fromHere", true);
            intent.putExtra("needCurrentLocation", true);
        }
        intent.putExtra("transitionType", toTransitionType(bundle.getString("CreateReminderInAndOut")));
        String placeName = bundle.getString("CreateReminderPlaceName");
        if (!TextUtils.isEmpty(placeName)) {
            intent.putExtra("placeName", placeName);
        }
        int profileType = placeToProfileType(bundle.getString("CreateReminderNamedPlace"));
        // Only the home, work and car profiles (1 to 3) are forwarded. "here" is expressed instead
        // by the fromHere and needCurrentLocation extras above.
        if (profileType == 1 || profileType == 2 || profileType == 3) {
            intent.putExtra("unifiedProfileType", profileType);
        }
        // The general utterance takes priority. The parking utterance is used only when the
        // general one is empty.
        String utterance = bundle.getString("CreateReminderUtterance");
        if (!TextUtils.isEmpty(utterance)) {
            intent.putExtra("utterance", utterance);
        } else {
            String parkingUtterance = bundle.getString("CreateParkingReminderUtterance");
            if (!TextUtils.isEmpty(parkingUtterance)) {
                intent.putExtra("utterance", parkingUtterance);
            }
        }
        String uuid = bundle.getString("CreateReminderUuid");
        if (!TextUtils.isEmpty(uuid)) {
            intent.putExtra("uuid", uuid);
        }
        intent.putExtra("EditConfirm", bundle.getBoolean("EditConfirm"));
    }

    public static void launchReminderActivity(Context context, Bundle bundle, AlarmTime alarmTime) {
        Intent intent = new Intent("com.samsung.android.app.reminder.action.requestNotificationPermission");
        intent.setPackage("com.samsung.android.app.reminder");
        // NEW_TASK is required when starting an activity from a non-activity context. CLEAR_TOP
        // clears any activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        putReminderExtras(intent, bundle);
        // A null alarm time leaves the extra out instead of putting null.
        if (alarmTime != null) {
            intent.putExtra("alarmTime", alarmTime);
        }
        context.startActivity(intent);
    }

    /**
     * Resizes the attached image to fit a 900x1200 bound and writes it to the files directory
     * under a name prefixed with nanoTime, so repeated saves get distinct names. It then adds time
     * and GPS EXIF tags, copies EXIF from the source and returns a path derived from the
     * file-provider URI. If resizing or writing fails, it copies the original file instead and
     * adds no EXIF.
     */
    public static String saveParkingAttachImage(Context context, Bundle bundle) {
        Uri uri = Uri.parse(bundle.getString("CreateParkingReminderAttachImageUri"));
        String directory = FileUtils2.getFilesDirPath(context);
        String fileName = System.nanoTime() + "_" + FileUtils2.getFileNameFromUri(context, uri);
        Point point = new Point(900, 1200);
        Point imageSize = ImageUtils.getImageDimensions(context, uri, fileName);
        Bitmap bitmap = ImageUtils.resizeBitmap(context, uri, ImageUtils.getResizingMaxSize(imageSize, point), imageSize, fileName);
        if (bitmap == null) {
            return FileUtils2.copyFileFromUriToProvider(context, uri, fileName);
        }
        String savedPath = FileUtils2.writeBitmapToFile(bitmap, directory, fileName, ImageUtils.getCompressFormat(context, uri), 90);
        if (TextUtils.isEmpty(savedPath)) {
            return FileUtils2.copyFileFromUriToProvider(context, uri, fileName);
        }
        try {
            AppLogger.logDebug("WelnetixUtils", "saveVisionExifInfo: start new ExifInterface");
            ExifInterface exifInterface = new ExifInterface(savedPath);
            AppLogger.logDebug("WelnetixUtils", "saveVisionExifInfo: end new ExifInterface");
            long time = bundle.getLong("CreateParkingReminderAttachImageTime");
            // A missing key reads as 0 and skips the tag. Otherwise the tag holds the decimal
            // string of the raw long.
            if (time != 0) {
                exifInterface.setAttribute("DateTime", Long.toString(time));
            }
            double[] doubleArray = bundle.getDoubleArray("CreateParkingReminderAttachImageGeoPoint");
            // A zero latitude or longitude counts as unset, so points on the equator or prime
            // meridian get no GPS tags. The sign goes to the Ref tag and the absolute value to
            // toExifCoordinate. For example, -33.5 becomes "33/1,30/1,0.0/1000" with "S".
            if (doubleArray != null && doubleArray[0] != 0.0d && doubleArray[1] != 0.0d) {
                exifInterface.setAttribute("GPSLatitude", toExifCoordinate(Double.valueOf(Math.abs(doubleArray[0]))));
                exifInterface.setAttribute("GPSLatitudeRef", doubleArray[0] < 0.0d ? "S" : "N");
                exifInterface.setAttribute("GPSLongitude", toExifCoordinate(Double.valueOf(Math.abs(doubleArray[1]))));
                exifInterface.setAttribute("GPSLongitudeRef", doubleArray[1] < 0.0d ? "W" : "E");
            }
            // saveAttributes rewrites the saved file. An IOException from here or from opening the
            // file is only logged, and the method carries on.
            exifInterface.saveAttributes();
        } catch (IOException e) {
            AppLogger.logError("WelnetixUtils", "saveVisionExifInfo: e :" + e.getMessage());
        }
        // The try-with-resources block closes the descriptor. Source EXIF is copied onto the saved
        // file after the tags above have been saved, and a failure is only printed.
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            ImageUtils.copyExifInfo(descriptor, savedPath, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Resolves the saved file to its provider URI and then back to a path, which is returned
        // whatever the EXIF steps did.
        return FileUtils2.getPathFromUri(context, Uri.parse(FileUtils2.getFileProviderUri(context, savedPath).toString()));
    }

    /**
     * Passes intent and num straight to SemMembers.semSetLaunchOverTargetTask, with the last
     * argument fixed to false.
     */
    public static void setLaunchOverTarget(Intent intent, Integer num) {
        SemMembers.semSetLaunchOverTargetTask(intent, num, false);
    }
}
