/*
 * Decides whether continuity may run here: the device feature must report support, and the system
 * setting mcf_continuity must equal 1 (default 0).
 */
package com.samsung.android.app.reminder.ui.notification.util;

import app.log2.Logger2;

import android.content.Context;
import android.provider.Settings;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.feature.SemFloatingFeature;

public abstract class ContinuityUtils
{

    /**
     * Null until the first isMcfContinuitySupported call, then holds the cached answer for the
     * rest of the process.
     */
    public static Boolean mcfSupported = null;

    public static boolean isContinuitySettingEnabled(Context mContext){
        if(mContext == null){
            return false;
        }
        boolean res = isMcfContinuitySupported() && Settings.System.getInt(mContext.getContentResolver(), "mcf_continuity", 0) == 1;
        ListBuilderHelper.logFlag("isContinuitySettingEnabled : ","ContinuityUtils",res);
        return res;
    }

    public static boolean isMcfContinuitySupported(){
        Boolean bool = mcfSupported;
        if(bool != null){
            return bool;
        }
        mcfSupported = false;
        int i = SemFloatingFeature.getInstance().getInt("SEC_FLOATING_FEATURE_MCF_SUPPORT_CONTINUITY");
        // Zero or negative leaves the answer false; otherwise bit 4 decides, so 6 gives true and 3
        // gives false.
        if(i > 0){
            mcfSupported = (i & 4) != 0;
        }
        Logger2.logDebug("ContinuityUtils", "isMCFContinuitySupported: " + mcfSupported);
        return mcfSupported.booleanValue();
    }
}
