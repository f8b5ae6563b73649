/*
 * Turns marketing JSON into MarketingMessage fields in two stages. createMarketing parses the app
 * data string and creates a message for its marketingType. It then picks FlipParser for
 * notification messages or PopupParser for popups and runs applyUserData, which validates and
 * copies the schedule, filter and frequency settings. loadResource later reads the stored text
 * resource for the message and keeps the block for the device locale. It hands that block to the
 * same parser choice, calling parseContents and then finishLoad. The static helpers parse
 * comma-separated pairs, check time ranges, choose content by a stored type policy and build
 * locale-specific resource URLs.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.samsung.android.sdk.smp.common.exception.InternalException;

import constants.DefaultTimes;
import device.util.AnalyticsLogger;
import device.util.DeviceUtils;
import device.util.TimeOfDay2;
import app.common.singleton.PreferenceProvider;
import push.smp.PushStorage;
import app.glance.widget.FieldElement;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply parseContents and finishLoad, while the shared user-data parsing and
 * validation live here.
 */
public abstract class MarketingParser {
    public static final int defaultValue = 0;

    /**
     * Receives the single locale block chosen by selectLocaleObject, not the whole resource file.
     */
    public abstract void parseContents(Context context, MarketingMessage marketingMessage, JSONObject jSONObject) throws InternalException.InvalidArgumentException, InternalException.InvalidReferrerException, InternalException.WrongMarketingDataException;

    /**
     * Called by loadResource only after parseContents returns without throwing, and before
     * resourcesPrepared is set.
     */
    public abstract void finishLoad(Context context, MarketingMessage marketingMessage) throws InternalException.InvalidArgumentException, InternalException.WrongMarketingDataException;

    /**
     * Every exception inside the try, including the WrongMarketingDataException thrown there, is
     * logged and rethrown as a fresh WrongMarketingDataException. Fields already written before a
     * failure stay on the message; payload, for example, is set first.
     */
    public void applyUserData(Context context, MarketingMessage marketingMessage, JSONObject jSONObject) throws InternalException.WrongMarketingDataException {
        String str = marketingMessage.messageId;
        try {
            // A missing or non-object "st" throws here, so the rest of the user data is never
            // read.
            marketingMessage.payload = jSONObject.getJSONObject("st");
            ClearFocusRunnable marketingRecord = parseTimeData(str, jSONObject);
            // A clearTime of 0 or an absent one means the ttl end is used. For example, with ttl
            // "100,200" the clearTime becomes 200.
            long clearTime = jSONObject.optLong("clearTime", 0L);
            if (clearTime == 0L) {
                SmpLog.info("o", str, "replace clearTime to ttl end");
                clearTime = marketingRecord.endTime;
            }
            int random = jSONObject.optInt("random", 60);
            int ccTime = jSONObject.optInt("cctime", 0);
            int screenOnTime = jSONObject.optInt("screenOnTime", 0);
            JSONArray dispersionArray = jSONObject.optJSONArray("feedbackDispersion");
            int[] dispersion = new int[2];
            // When the dispersion array is absent, the range defaults to 1..10. When it is
            // present, it must hold exactly two entries, read as min and max.
            if (dispersionArray == null) {
                dispersion[0] = 1;
                dispersion[1] = 10;
            } else {
                if (dispersionArray.length() != 2) {
                    throw new InternalException.WrongMarketingDataException();
                }
                dispersion[0] = dispersionArray.getInt(0);
                dispersion[1] = dispersionArray.getInt(1);
            }
            // All scheduling values are checked together before any of them is copied onto the
            // message.
            if (!validateUserData(marketingMessage.messageId, marketingRecord, random, ccTime, clearTime, screenOnTime, dispersion)) {
                throw new InternalException.WrongMarketingDataException();
            }
            marketingMessage.feedbackDispersionMin = dispersion[0];
            marketingMessage.feedbackDispersionMax = dispersion[1];
            // timeType keeps the raw timeBase string, already limited to "utc0" or "local" by
            // validateUserData.
            marketingMessage.timeType = marketingRecord.key;
            TimeOfDay2 displayStart = marketingRecord.shownEvents;
            marketingMessage.displayStartHour = displayStart.hour;
            marketingMessage.displayStartMinute = displayStart.minute;
            TimeOfDay2 displayEnd = marketingRecord.clickEvents;
            marketingMessage.displayEndHour = displayEnd.hour;
            marketingMessage.displayEndMinute = displayEnd.minute;
            TimeOfDay2 dndStart = marketingRecord.dismissEvents;
            marketingMessage.doNotDisturbStartHour = dndStart.hour;
            marketingMessage.doNotDisturbStartMinute = dndStart.minute;
            TimeOfDay2 dndEnd = marketingRecord.sentEvents;
            marketingMessage.doNotDisturbEndHour = dndEnd.hour;
            marketingMessage.doNotDisturbEndMinute = dndEnd.minute;
            marketingMessage.ttlStartTime = marketingRecord.startTime;
            marketingMessage.ttlEndTime = marketingRecord.endTime;
            // displayStartTime takes the clearTime value, which may have been replaced by the ttl
            // end above.
            marketingMessage.displayStartTime = clearTime;
            marketingMessage.maxRandomMinutes = random;
            marketingMessage.statusCheckHours = ccTime;
            marketingMessage.pushLink = jSONObject.optBoolean("pLink", false);
            // On devices without support, screenOnHours is not touched and keeps whatever value
            // the message already had.
            if (DeviceUtils.isScreenOnTimeSupported(context)) {
                marketingMessage.screenOnHours = screenOnTime;
            }
            marketingMessage.contentsJson = jSONObject.getJSONObject("contents");
            int chan = jSONObject.optInt("chan", 2);
            // Unknown channel values fall back to 1
            marketingMessage.channelType = chan != 1 && chan != 2 ? 1 : chan;
            // If "filter" is present but is not an object, filterObject is null and the next call
            // throws. The catch below turns that into WrongMarketingDataException.
            if (jSONObject.has("filter")) {
                ActionArrays filter = new ActionArrays();
                JSONObject filterObject = jSONObject.optJSONObject("filter");
                // The install and notInstall parts are each optional. If only one is given, the
                // other's list stays null and passes the check below.
                JSONObject installObject = filterObject.optJSONObject("install");
                if (installObject != null) {
                    filter.items = installObject.getJSONArray("pkg");
                    filter.index = installObject.getInt("count");
                }
                JSONObject notInstallObject = filterObject.optJSONObject("notInstall");
                if (notInstallObject != null) {
                    filter.pendingItems = notInstallObject.getJSONArray("pkg");
                    filter.pendingIndex = notInstallObject.getInt("count");
                }
                JSONArray installPackages = filter.items;
                int installCount = filter.index;
                // Because && binds tighter than ||, the test reads as null OR (length >= count AND
                // count > 0). For example, a pkg of 3 with count 2 passes, while count 0 or count
                // 4 is rejected.
                if (installPackages == null || installPackages.length() >= installCount && installCount > 0) {
                    JSONArray notInstallPackages = filter.pendingItems;
                    int notInstallCount = filter.pendingIndex;
                    if (notInstallPackages == null || notInstallPackages.length() >= notInstallCount && notInstallCount > 0) {
                        marketingMessage.mFilter = filter;
                    } else {
                        throw new InternalException.WrongMarketingDataException();
                    }
                } else {
                    throw new InternalException.WrongMarketingDataException();
                }
            }
            // Without "freq", all four capping values become -1 and the method returns. With
            // "freq", at least four ints are needed, otherwise getInt throws.
            JSONArray freqArray = jSONObject.optJSONArray("freq");
            if (freqArray == null) {
                marketingMessage.frequencyCappingDayDuration = -1;
                marketingMessage.frequencyCappingDayLimit = -1;
                marketingMessage.frequencyCappingHourDuration = -1;
                marketingMessage.frequencyCappingHourLimit = -1;
                return;
            }
            // The positions map in order to day duration, day limit, hour duration and hour limit.
            int freqFirst = freqArray.getInt(0);
            int freqSecond = freqArray.getInt(1);
            int freqThird = freqArray.getInt(2);
            int freqFourth = freqArray.getInt(3);
            marketingMessage.frequencyCappingDayDuration = freqFirst;
            marketingMessage.frequencyCappingDayLimit = freqSecond;
            marketingMessage.frequencyCappingHourDuration = freqThird;
            marketingMessage.frequencyCappingHourLimit = freqFourth;
        } catch (Exception e) {
            SmpLog.error("o", str, "invalid userdata. " + e.toString());
            throw new InternalException.WrongMarketingDataException();
        }
    }

    /**
     * The resource file lives in the message's text directory. IOException from reading it passes
     * straight to the caller, unlike the JSON and index errors caught below.
     */
    public static void loadResource(Context context, MarketingMessage marketingMessage) throws InternalException.InvalidArgumentException, InternalException.InvalidReferrerException, InternalException.LocaleNotMatchException, InternalException.NotSupportedTypeException, InternalException.WrongMarketingDataException, IOException {
        String str = marketingMessage.messageId;
        try {
            String text = AnalyticsLogger.readFile(FieldElement.getTextDirectory(context, str));
            // The JSON body lies between the first '{' and the last '}'
            JSONObject selectLocaleObject = selectLocaleObject(new JSONObject(text.substring(text.indexOf(123), text.lastIndexOf(125) + 1)));
            MarketingParser feedParser;
            // The parser choice matches the one in createMarketing, so the same subclass handles
            // both the user data and the resource of a message.
            if (marketingMessage instanceof NotificationMarketing) {
                feedParser = new FlipParser();
            } else if (marketingMessage instanceof PopupMessage) {
                feedParser = new PopupParser();
            } else {
                throw new InternalException.NotSupportedTypeException();
            }
            feedParser.parseContents(context, marketingMessage, selectLocaleObject);
            feedParser.finishLoad(context, marketingMessage);
            // Set only after both parser stages finish, so a failure leaves the message
            // unprepared.
            marketingMessage.resourcesPrepared = true;
        } catch (IndexOutOfBoundsException | JSONException e) {
            SmpLog.error("o", str, "invalid resource. " + e.toString());
            throw new InternalException.WrongMarketingDataException();
        }
    }

    /**
     * Checks run in a fixed order, and the first failure logs and returns false. The first int is
     * random minutes, limited to 0..1440. cctime may be -1 or more. clearTime must lie within
     * 0..endTime. screenOnTime must not be negative. The dispersion min must not exceed its max.
     */
    public static boolean validateUserData(String str, ClearFocusRunnable marketingRecord, int i, int i2, long j, int i3, int[] iArr) {
        String str2 = marketingRecord.key;
        if (!"utc0".equals(str2) && !"local".equals(str2)) {
            SmpLog.error("o", "invalid timeBase");
            return false;
        } else if (!validateTimeRange(str, marketingRecord.shownEvents, marketingRecord.clickEvents, false)) {
            SmpLog.error("o", str, "invalid displayTime");
            return false;
        } else if (!validateTimeRange(str, marketingRecord.dismissEvents, marketingRecord.sentEvents, true)) {
            SmpLog.error("o", str, "invalid doNotDisturbTime");
            return false;
        } else {
            long j2 = marketingRecord.startTime;
            // The ttl start must be strictly before its end. For example, "100,100" is rejected.
            if (j2 < 0 || marketingRecord.endTime < 0 || j2 >= marketingRecord.endTime) {
                SmpLog.error("o", str, "invalid ttl");
                return false;
            } else if (i < 0 || i > 1440) {
                SmpLog.error("o", str, "invalid random");
                return false;
            } else if (i2 < -1) {
                SmpLog.error("o", str, "invalid cctime");
                return false;
            } else if (j < 0 || j > marketingRecord.endTime) {
                SmpLog.error("o", str, "invalid clearTime");
                return false;
            } else if (i3 < 0) {
                SmpLog.error("o", str, "invalid screenOnTime");
                return false;
            } else if (iArr[0] <= iArr[1]) {
                return true;
            } else {
                SmpLog.error("o", "invalid feedbackDispersion");
                return false;
            }
        }
    }

    /**
     * Hours may range from 0 to 24 and minutes from 0 to 59, and start and end may not be equal. A
     * range such as 22:00–06:00, where the end comes before the start, is not rejected. For
     * example, 9:00–9:00 fails, and so do -1:00–5:00 with z true, because only the case where both
     * hours are -1 skips the checks.
     */
    public static boolean validateTimeRange(String str, TimeOfDay2 timeOfDay2, TimeOfDay2 timeOfDay22, boolean z) {
        int i = timeOfDay2.hour;
        int i2 = timeOfDay22.hour;
        // An optional range may be left unset with -1 hours
        if (z && i == -1 && i2 == -1) {
            return true;
        }
        int i3 = timeOfDay2.minute;
        if (i < 0 || i > 24 || i2 < 0 || i2 > 24) {
            SmpLog.error("o", str, "invalid time range : hour");
            return false;
        }
        int i4 = timeOfDay22.minute;
        if (i3 < 0 || i3 > 59 || i4 < 0 || i4 > 59) {
            SmpLog.error("o", str, "invalid time range : min");
            return false;
        } else if (i != i2 || i3 != i4) {
            return true;
        } else {
            SmpLog.error("o", str, "invalid time range : start and end time are same");
            return false;
        }
    }

    /**
     * The integer, the two strings and the marketingType from str3 are passed to
     * MarketingMessage.create. Errors in applyUserData reach the caller as
     * WrongMarketingDataException. A message that isSpecialType rejects is discarded with
     * NotSupportedTypeException.
     */
    public static MarketingMessage createMarketing(int i, Context context, String str, String str2, String str3) throws InternalException.NotSupportedTypeException, InternalException.WrongMarketingDataException {
        if (str == null || str2 == null || str3 == null || i < 0) {
            SmpLog.error("o", str, "invalid appdata");
            throw new InternalException.WrongMarketingDataException();
        }
        try {
            JSONObject jSONObject = new JSONObject(str3);
            MarketingMessage create = MarketingMessage.create(i, context, str, str2, jSONObject.getString("marketingType"));
            MarketingParser feedParser;
            if (create instanceof NotificationMarketing) {
                feedParser = new FlipParser();
            } else if (create instanceof PopupMessage) {
                feedParser = new PopupParser();
            } else {
                throw new InternalException.NotSupportedTypeException();
            }
            feedParser.applyUserData(context, create, jSONObject);
            if (create.isSpecialType(context)) {
                return create;
            }
            throw new InternalException.NotSupportedTypeException();
        } catch (JSONException e) {
            SmpLog.error("o", str, "invalid appdata. " + e.toString());
            throw new InternalException.WrongMarketingDataException();
        }
    }

    // Picks the exact locale, then a key with the same language, then en_US
    public static JSONObject selectLocaleObject(JSONObject jSONObject) throws InternalException.LocaleNotMatchException, InternalException.WrongMarketingDataException {
        // For example, with device locale "fr_CA" and keys "fr_FR" and "en_US", there is no exact
        // match. The language "fr" then selects "fr_FR" as the first key the iterator yields with
        // that prefix.
        try {
            String str = DeviceUtils.getLocale();
            if (!jSONObject.has(str)) {
                Iterator<String> keys = jSONObject.keys();
                String language = Locale.getDefault().getLanguage().trim();
                if (!TextUtils.isEmpty(language)) {
                    while (true) {
                        if (!keys.hasNext()) {
                            str = null;
                            break;
                        }
                        str = keys.next();
                        // This is a plain prefix match on the key string, so any key beginning
                        // with the language letters is accepted.
                        if (str.startsWith(language)) {
                            break;
                        }
                    }
                } else {
                    str = null;
                }
                if (!TextUtils.isEmpty(str)) {
                    SmpLog.info("o", "use sub locale : " + str);
                } else {
                    // The last fallback is built from Locale.US, giving "en_US". If that key is
                    // missing too, LocaleNotMatchException is thrown.
                    String str2 = Locale.US.getLanguage() + "_" + Locale.US.getCountry();
                    if (jSONObject.has(str2)) {
                        SmpLog.info("o", "use default locale");
                        str = str2;
                    } else {
                        throw new InternalException.LocaleNotMatchException();
                    }
                }
            }
            // If the chosen key holds something other than an object, getJSONObject throws, and
            // the catch reports it as WrongMarketingDataException.
            return jSONObject.getJSONObject(str);
        } catch (JSONException e) {
            SmpLog.error("o", "invalid text resource. " + e.toString());
            throw new InternalException.WrongMarketingDataException();
        }
    }

    /**
     * When the key is present, its value is always parsed as an Integer pair, whatever the type of
     * the default list.
     */
    public static List parseOrDefault(String str, JSONObject jSONObject, String str2, List list) throws InternalException.WrongMarketingDataException, JSONException {
        if (!jSONObject.has(str2)) {
            SmpLog.debug("o", str2 + " not found. set to default");
            return list;
        }
        return parseIntPair(str, jSONObject, str2, Integer.class);
    }

    /**
     * cardDisplayTime and ttl are required, and parseIntPair throws if either is missing. The
     * minute lists fall back to DefaultTimes.DEFAULT_MINUTES. On the returned record, shownEvents
     * and clickEvents hold the display start and end, dismissEvents and sentEvents hold the
     * do-not-disturb start and end, and key holds the timeBase.
     */
    public static ClearFocusRunnable parseTimeData(String str, JSONObject jSONObject) throws InternalException.WrongMarketingDataException, JSONException {
        Integer unset = -1;
        String optString = jSONObject.optString("timeBase", "local");
        List parseIntPair = parseIntPair(str, jSONObject, "cardDisplayTime", Integer.class);
        List minutes = DefaultTimes.DEFAULT_MINUTES;
        List parseOrDefault = parseOrDefault(str, jSONObject, "cardDisplayTimeMin", minutes);
        List parseIntPair2 = parseIntPair(str, jSONObject, "ttl", Long.class);
        List dndHours;
        // With a "local" base, any doNotDisturbTime in the data is ignored. The hours become
        // -1,-1, which validateTimeRange accepts as an unset optional range, and the minutes reuse
        // the default list.
        if ("local".equals(optString)) {
            dndHours = Arrays.asList(new Integer[]{unset, unset});
        } else {
            dndHours = parseOrDefault(str, jSONObject, "doNotDisturbTime", DefaultTimes.DEFAULT_DO_NOT_DISTURB_TIME);
            minutes = parseOrDefault(str, jSONObject, "doNotDisturbTimeMin", minutes);
        }
        TimeOfDay2 timeOfDay24 = new TimeOfDay2(((Integer) parseIntPair.get(0)).intValue(), ((Integer) parseOrDefault.get(0)).intValue());
        TimeOfDay2 timeOfDay25 = new TimeOfDay2(((Integer) parseIntPair.get(1)).intValue(), ((Integer) parseOrDefault.get(1)).intValue());
        TimeOfDay2 timeOfDay2 = new TimeOfDay2(((Integer) dndHours.get(0)).intValue(), ((Integer) minutes.get(0)).intValue());
        TimeOfDay2 timeOfDay22 = new TimeOfDay2(((Integer) dndHours.get(1)).intValue(), ((Integer) minutes.get(1)).intValue());
        long longValue = ((Long) parseIntPair2.get(0)).longValue();
        long longValue2 = ((Long) parseIntPair2.get(1)).longValue();
        ClearFocusRunnable marketingRecord = new ClearFocusRunnable();
        marketingRecord.key = optString;
        marketingRecord.startTime = longValue;
        marketingRecord.endTime = longValue2;
        marketingRecord.shownEvents = timeOfDay24;
        marketingRecord.clickEvents = timeOfDay25;
        marketingRecord.dismissEvents = timeOfDay2;
        marketingRecord.sentEvents = timeOfDay22;
        return marketingRecord;
    }

    /**
     * All whitespace is removed before splitting, so " 9 , 21" becomes [9, 21]. Java's split drops
     * trailing empty parts, so "9," yields one part and is rejected. ",9" yields two parts, and
     * parseInt("") then throws NumberFormatException, which is not caught here.
     */
    public static ArrayList parseIntPair(String str, JSONObject jSONObject, String str2, Class cls) throws InternalException.WrongMarketingDataException, JSONException {
        String[] split = jSONObject.getString(str2).replaceAll("\\p{Space}", "").split(",");
        if (split.length == 2) {
            ArrayList arrayList = new ArrayList();
            for (String str3 : split) {
                if (Integer.class.equals(cls)) {
                    arrayList.add(cls.cast(Integer.valueOf(Integer.parseInt(str3))));
                } else if (Long.class.equals(cls)) {
                    arrayList.add(cls.cast(Long.valueOf(Long.parseLong(str3))));
                } else {
                    arrayList.add(cls.cast(str3));
                }
            }
            return arrayList;
        }
        SmpLog.error("o", str, "invalid " + str2);
        throw new InternalException.WrongMarketingDataException();
    }

    /**
     * str names the content slot ("type1", "type2" or "type3"). Its value is the default content,
     * returned with the slot name when no matching locale list exists. The matching "lang1",
     * "lang2" or "lang3" array lists the locales that have localized copies.
     */
    public static Pair getLocalizedContent(String str, JSONObject jSONObject) throws JSONException {
        char c;
        String string = jSONObject.getString(str);
        // The switch finds the slot by hashCode and confirms it with equals. A value of 65535
        // marks no match, which leaves str2 null.
        switch (str.hashCode()) {
            case 110843959:
                if (str.equals("type1")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 110843960:
                if (str.equals("type2")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 110843961:
                if (str.equals("type3")) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        String str2 = c != 0 ? c != 1 ? c != 2 ? null : "lang3" : "lang2" : "lang1";
        JSONArray optJSONArray = jSONObject.optJSONArray(str2);
        if (optJSONArray == null) {
            return new Pair(string, str);
        }
        String string2 = jSONObject.getString("bURL");
        String string3 = jSONObject.getString("fname");
        if (string2 == null || string3 == null || string == null) {
            SmpLog.error("o", "fail to get res url by locale. invalid params");
            string = null;
        } else {
            String locale = DeviceUtils.getLocale();
            String str3 = locale;
            try {
                int i = 0;
                // The first pass looks for an exact match on the device locale. str3 ends as null
                // if no entry equals it.
                while (true) {
                    if (i >= optJSONArray.length()) {
                        str3 = null;
                        break;
                    } else if (str3.equals(optJSONArray.getString(i))) {
                        break;
                    } else {
                        i++;
                    }
                }
                // The second pass accepts the first listed locale that starts with the device
                // language.
                if (str3 == null) {
                    String language = Locale.getDefault().getLanguage().trim();
                    if (!TextUtils.isEmpty(language)) {
                        for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                            String str4 = optJSONArray.getString(i2);
                            if (str4.startsWith(language)) {
                                str3 = str4;
                                break;
                            }
                        }
                    }
                    SmpLog.info("o", "use sub locale : " + str3);
                }
                if (str3 == null) {
                    SmpLog.info("o", "cannot get resource locale:" + locale + ". use default url");
                } else {
                    // For example, base "b", slot "type2", locale "ko_KR" and fname "f.png" give
                    // "b/type2/ko_KR/f.png".
                    string = string2 + "/" + str + "/" + str3 + "/" + string3;
                }
            } catch (JSONException e) {
                // A JSON error while scanning the locale list returns a null first element while
                // keeping the slot name.
                SmpLog.error("o", "fail to get res url by locale." + e.toString());
                string = null;
            }
        }
        return new Pair(string, str);
    }

    /**
     * A stored "contentsType" policy takes precedence when it is non-empty. Otherwise the device
     * type picks the slot. The pair holds the content (or URL) and the slot name, or two nulls
     * when nothing fits.
     */
    public static Pair selectContents(Context context, JSONObject jSONObject) throws JSONException {
        if (jSONObject == null) {
            return new Pair(null, null);
        }
        PreferenceProvider preferences = PushStorage.getInstance(context);
        String string;
        // Locking the shared preferences instance orders this read against other code that
        // synchronizes on the same object.
        synchronized (preferences) {
            string = preferences.getString("contentsType", null);
        }
        if (!TextUtils.isEmpty(string)) {
            SmpLog.debug("o", "contents type policy: " + string);
            // c stays at 65535 unless the policy equals one of "type1", "type2", "type3" or
            // "resolution".
            char c = 65535;
            int hashCode = string.hashCode();
            if (hashCode != -1600030548) {
                switch (hashCode) {
                    case 110843959:
                        if (string.equals("type1")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 110843960:
                        if (string.equals("type2")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 110843961:
                        if (string.equals("type3")) {
                            c = 2;
                            break;
                        }
                        break;
                }
            } else if (string.equals("resolution")) {
                c = 3;
            }
            if (c == 0) {
                return getLocalizedContent("type1", jSONObject);
            }
            if (c == 1) {
                return getLocalizedContent("type2", jSONObject);
            }
            if (c == 2) {
                return getLocalizedContent("type3", jSONObject);
            }
            // Unknown policies end here and return an empty pair. The resolution
            // policy uses type2 when the smallest width is at least 600dp.
            if (c != 3) {
                SmpLog.debug("o", "invalid contents type policy: " + string);
                return new Pair(null, null);
            } else if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
                return getLocalizedContent("type2", jSONObject);
            } else {
                return getLocalizedContent("type1", jSONObject);
            }
        } else {
            // On type1 devices, an empty type1 value yields an empty pair. On type3 devices, type3
            // is used without a check, and a missing key makes getString throw JSONException.
            String deviceType = DeviceUtils.getDeviceType(context);
            String optString = jSONObject.optString("type1");
            String optString2 = jSONObject.optString("type2");
            if ("type1".equals(deviceType)) {
                if (TextUtils.isEmpty(optString)) {
                    return new Pair(null, null);
                }
                return getLocalizedContent("type1", jSONObject);
            } else if ("type3".equals(deviceType)) {
                return getLocalizedContent("type3", jSONObject);
            } else {
                // Other devices prefer type2. If that is empty, they fall back to the raw type1
                // value with no locale lookup.
                if (TextUtils.isEmpty(optString2)) {
                    if (TextUtils.isEmpty(optString)) {
                        return new Pair(null, null);
                    }
                    return new Pair(optString, "type1");
                }
                return getLocalizedContent("type2", jSONObject);
            }
        }
    }

    // Adds a left-to-right mark at the start and after every line break
    public static String markBidi(String str, boolean z) {
        // Null or empty input is returned unchanged without any mark.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String str2 = z ? "<br>" : "\n";
        return "\u200e" + str.replaceAll("(?i)" + str2, str2 + "\u200e");
    }
}
