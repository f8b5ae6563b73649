package app.calendar.importer;

import seslcompat.SeslMembers;
import android.content.Context;

import androidx.preference.Preference;

import logging.Logger;

/**
 * 프리퍼런스 Summary 텍스트 색상을 설정하는 유틸리티 함수 모음입니다.<br>
 * 모든 함수는 <code>preference</code>와 <code>context</code>에 Null이 들어오면 아무것도 return 없이 종료합니다.
 */
public abstract class PreferenceSummaryUtils {

    /**
     * 프리퍼런스 Summary 텍스트 색상을 설정합니다.
     */
    public static final void setSummaryColor(Context context, Preference preference, boolean summaryColorScheme) {
        // A null context or preference is ignored silently.
        if (context == null || preference == null) return;
        int colorRes = summaryColorScheme ? 2131101492 : 2131101569;
        try {
            int color = context.getColor(colorRes);
            SeslMembers.seslSetSummaryColor(preference, color);
        } catch (NoSuchMethodError e) {
            Logger.logError("SettingUtils", "setSummaryColor - " + e);
        }
    }
}
