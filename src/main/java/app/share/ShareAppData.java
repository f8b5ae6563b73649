/*
 * Mutable value object describing content shared as a reminder: times, texts, place, thumbnail,
 * image list, source package, action intent and recurrence. wrapUnicode prepares a display string
 * for bidirectional text and logs either the texts or only their lengths, depending on build type.
 * toString builds a one-line dump that hides text contents on user builds.
 */
package app.share;

import android.content.Intent;
import android.net.Uri;
import android.text.BidiFormatter;


import java.util.ArrayList;
import java.util.List;

import app.log2.AppLogger;
import app.reminder.dispatch2.LogHelper;
import strings.StringUtils;

import com.samsung.android.app.reminder.base.utils.LogUtils;

public final class ShareAppData {
    public boolean allDay;
    public Intent actionIntent;
    public String alarmPlace;
    public String contents;
    public String packageName;
    public long primaryTime;
    public String primaryText;
    public String reminderText;
    public long secondaryTime;
    public String secondaryText;
    public String thumbnailLabel;
    public Uri thumbnailUri;
    public int type;
    public String typeDetail;
    public String typeDetailText;
    public ArrayList imageUris;
    public boolean hasFlag;

    public String rrule;
    public String rruleText;

    /**
     * Returns null, empty or whitespace-only text unchanged. Other text goes through
     * BidiFormatter.unicodeWrap, which can add Unicode direction marks so that mixed right-to-left
     * and left-to-right text displays in order. If the wrapper returns null, the input is
     * returned.
     */
    public static String wrapUnicode(String text) {
        if (text == null || kotlin.text.StringsKt.isBlank(text)) {
            return text;
        }
        BidiFormatter formatter = BidiFormatter.getInstance();
        String wrapped = formatter.unicodeWrap(text);
        // User builds log only the two lengths, which keeps the text itself out of the log. A
        // difference between the lengths shows that marks were added.
        if (AppLogger.isUserBuild()) {
            LogHelper.logWithValues("[getUnicodeWrapString] ", ", ", "ShareAppData", text.length(), wrapped.length());
        } else {
            LogUtils.logWithTag("[getUnicodeWrapString] ", text, ", ", wrapped, "ShareAppData");
        }
        return wrapped != null ? wrapped : text;
    }

    @Override
    public final String toString() {
        // User builds log only lengths instead of the texts themselves.
        boolean userBuild = AppLogger.isUserBuild();
        String primary = this.primaryText;
        // Each of the four text fields follows this rule. On user builds it prints its length, or
        // null when the field is null; on other builds it prints the text. For example, a
        // primaryText of "Call mom" prints as 8 on a user build.
        Object primaryValue = userBuild ? primary != null ? Integer.valueOf(primary.length()) : null : primary;
        boolean userBuild2 = AppLogger.isUserBuild();
        String secondary = this.secondaryText;
        Object secondaryValue = userBuild2 ? secondary != null ? Integer.valueOf(secondary.length()) : null : secondary;
        boolean userBuild3 = AppLogger.isUserBuild();
        String contentsText = this.contents;
        Object contentsValue = userBuild3 ? contentsText != null ? Integer.valueOf(contentsText.length()) : null : contentsText;
        boolean userBuild4 = AppLogger.isUserBuild();
        String place = this.alarmPlace;
        Object placeValue = userBuild4 ? place != null ? Integer.valueOf(place.length()) : null : place;
        Uri uri = this.thumbnailUri;
        // The thumbnail URI and reminderText are blanked to an empty string on user builds instead
        // of being reduced to a length. Other builds print them, and a null value shows as the
        // text null.
        String uriValue = AppLogger.isUserBuild() ? "" : String.valueOf(uri);
        List list = this.imageUris;
        // Only the image count is printed, on every build; a null list prints as null.
        Integer imageCount = list != null ? Integer.valueOf(list.size()) : null;
        String reminderValue = AppLogger.isUserBuild() ? "" : this.reminderText;
        StringBuilder builder = new StringBuilder("ShareAppData {type='").append(this.typeDetail).append("', typeDetail='").append(this.typeDetailText).append("', primaryTime='");
        builder.append(this.primaryTime);
        builder.append("', secondaryTime='").append(this.secondaryTime).append("', isAllDay='");
        builder.append(this.allDay);
        builder.append("', primaryText='");
        builder.append(primaryValue);
        builder.append("', secondaryText='");
        builder.append(secondaryValue);
        builder.append("', contents='");
        builder.append(contentsValue);
        builder.append("', alarmPlace='");
        builder.append(placeValue);
        builder.append("', thumbnailUri='");
        builder.append(uriValue);
        builder.append("', imageUris='");
        builder.append(imageCount);
        builder.append("', packageName='");
        // packageName and actionIntent are printed as they are on every build, unlike the text
        // fields.
        builder.append(this.packageName);
        builder.append("', reminderText='");
        builder.append(reminderValue);
        builder.append("', actionIntent='");
        builder.append(this.actionIntent);
        builder.append("', rrule='");
        return StringUtils.concat(builder, this.rruleText, "'}");
    }
}
