/*
 * Reports whether an activity, or a given Configuration, is in pop-over mode using
 * SemMembers.semIsPopOver. A null activity, resources or configuration yields false, and any
 * exception from the check is logged and also yields false.
 */
package ui.popover;

import app.util4.ExceptionLog;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import semcompat.SemMembers;

public abstract class PopOverUtils {
    public static final boolean isActivityInPopOver(Activity activity) {
        Resources resources;
        Configuration configuration;
        // The assignment inside the condition lets one test handle both a null activity and null
        // resources.
        if (activity == null || (resources = activity.getResources()) == null) {
            configuration = null;
        } else {
            configuration = resources.getConfiguration();
        }
        return isInPopOver(configuration);
    }

    public static final boolean isInPopOver(Configuration configuration) {
        boolean inPopOver = false;
        if (configuration != null) {
            try {
                if (SemMembers.semIsPopOver(configuration)) {
                    inPopOver = true;
                }
            } catch (Exception e) {
                ExceptionLog.logException(e, "isInPopOver.config exception. e: ", "CommonPopOverUtils");
            }
        }
        return inPopOver;
    }
}
