/*
 * A Gson model of a change-notification subscription; when Gson is built with
 * excludeFieldsWithoutExposeAnnotation, only the @Expose fields are read and written.
 * expirationDateTime stays as wire text, and the getter and setter convert it to and from epoch
 * milliseconds in UTC: the setter writes six fraction digits, while the getter reads back three.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OutlookSubscription {
    @Expose
    public String changeType;
    @Expose
    public String notificationUrl;
    @Expose
    public String resource;
    /**
     * Wire text; go through getExpirationDateTime and setExpirationDateTime for millisecond
     * values.
     */
    @Expose
    public String expirationDateTime;
    @Expose
    public String clientState;
    @Expose
    public String id;
    @Expose
    public String applicationId;
    @Expose
    public String creatorId;
    @Expose
    public boolean includeResourceData;
    @Expose
    public String latestSupportedTlsVersion;
    @Expose
    public String encryptionCertificate;
    @Expose
    public String encryptionCertificateId;
    @Expose
    public String lifecycleNotificationUrl;

    public OutlookSubscription() {
    }

    /**
     * Returns epoch millis in UTC, or 0 for null or unparsable text. The fractional second is
     * cut or padded to three digits, so a fraction ".123456" adds 123 ms.
     */
    public long getExpirationDateTime() {
        // A new formatter is built on each call, because a SimpleDateFormat is not thread-safe to
        // share across threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            String text = expirationDateTime;
            // Example: "T10:00:00.1234567Z" gives "1234567000", cut to "123", so it is parsed as
            // "T10:00:00.123Z" (123 ms). A fraction "5" is padded to "500", which is 500 ms.
            int dot = text.indexOf('.');
            int zone = text.lastIndexOf('Z');
            // Text without a dot, or whose last Z does not come after the dot, is parsed
            // unchanged; it then fails the pattern's literal dot, and the method returns 0.
            if (dot >= 0 && zone > dot) {
                String frac = (text.substring(dot + 1, zone) + "000").substring(0, 3);
                text = text.substring(0, dot + 1) + frac + text.substring(zone);
            }
            Date date = sdf.parse(text);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Writes milliseconds zero-padded to six digits, e.g. 5 ms becomes ".000005Z", which the
     * getter reads back as 0 ms.
     */
    public void setExpirationDateTime(long milli) {
        Date d = new Date(milli);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The stored wire text is overwritten, so a later getter call sees only whole
        // milliseconds.
        expirationDateTime = sdf.format(d);
    }

    @Override
    public String toString() {
        // The TLS version, encryption and lifecycle fields are left out of this text.
        return "OutlookSubscription{" +
                "changeType='" + changeType + '\'' +
                ", notificationUrl='" + notificationUrl + '\'' +
                ", resource='" + resource + '\'' +
                ", expirationDateTime='" + expirationDateTime + '\'' +
                ", clientState='" + clientState + '\'' +
                ", id='" + id + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", includeResourceData=" + includeResourceData +
                '}';
    }
}
