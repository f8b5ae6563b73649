/*
 * Base fragment that sends analytics event logs for location-picker actions. Each method picks
 * screen id "062" or "131" and a matching event id according to mIsCalendarPackage, which onCreate
 * sets from ReminderPackageChecker.isNotReminderApp. Several methods log only when that flag is
 * false and do nothing otherwise. The flag has to be set before logging is meaningful, so
 * subclasses should log only after onCreate.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.salog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import analytics.Analytics;

import app.keyguard.ReminderPackageChecker;

import logging.Logger;



public abstract class SALocationFragment extends Fragment {
    /**
     * Stays false until onCreate runs, so any log call made earlier takes the "131" branch.
     */
    private boolean mIsCalendarPackage;

    public final void logUpButtonPressed() {
        if (this.mIsCalendarPackage) {
            Analytics.insertEventLog("062", "1625");
        } else {
            Analytics.insertEventLog("131", "1334");
        }
    }

    public final void logCurrentLocationClicked() {
        if (this.mIsCalendarPackage) {
            Analytics.insertEventLog("062", "1624");
        } else {
            Analytics.insertEventLog("131", "1315");
        }
    }

    public final void logSearchViewClicked() {
        if (this.mIsCalendarPackage) {
            Analytics.insertEventLog("062", "1623");
        } else {
            Analytics.insertEventLog("131", "1313");
        }
    }

    public final void logClearSearchKeyword() {
        if (this.mIsCalendarPackage) {
            Analytics.insertEventLog("062", "1652");
        } else {
            Analytics.insertEventLog("131", "1314");
        }
    }

    public final void logSearchKeyword() {
        if (this.mIsCalendarPackage) {
            Analytics.insertEventLog("062", "1655");
        } else {
            Analytics.insertEventLog("131", "1342");
        }
    }

    /**
     * Only positions 0 through 5 are logged; any other value returns without an event. For
     * example, position 3 with the flag true logs "1629" under "062". In the "131" branch,
     * positions 0 and 1 both map to "1316".
     */
    public final void logSuggestionIsSelected(int position) {
        String eventID;
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            if (position == 5) {
                                eventID = this.mIsCalendarPackage ? "1651" : "1335";
                            } else {
                                return;
                            }
                        } else if (this.mIsCalendarPackage) {
                            eventID = "1630";
                        } else {
                            eventID = "1330";
                        }
                    } else if (this.mIsCalendarPackage) {
                        eventID = "1629";
                    } else {
                        eventID = "1320";
                    }
                } else if (this.mIsCalendarPackage) {
                    eventID = "1654";
                } else {
                    eventID = "1337";
                }
            } else if (this.mIsCalendarPackage) {
                eventID = "1638";
            } else {
                eventID = "1316";
            }
        } else if (this.mIsCalendarPackage) {
            eventID = "1641";
        } else {
            eventID = "1316";
        }
        // The screen id is chosen again from the same flag, so the event id and the screen id
        // always come from one branch.
        if (this.mIsCalendarPackage) {
            Analytics.insertEventLog("062", eventID);
        } else {
            Analytics.insertEventLog("131", eventID);
        }
    }

    public final void logSearchResult() {
        if (this.mIsCalendarPackage) {
            Analytics.insertEventLog("062", "1656");
        } else {
            Analytics.insertEventLog("131", "1324");
        }
    }

    public final void logChangeSearchArea() {
        if (this.mIsCalendarPackage) {
            Analytics.insertEventLog("062", "1653");
        } else {
            Analytics.insertEventLog("131", "1325");
        }
    }

    /**
     * Logged only when the flag is false, with a category string: 1 gives "arrive", 2 gives
     * "leave", and any other value logs nothing.
     */
    public final void logTransitionTypeClicked(int transitionType) {
        String category;
        if (!this.mIsCalendarPackage) {
            if (transitionType == 1) {
                category = "arrive";
            } else if (transitionType != 2) {
                return;
            } else {
                category = "leave";
            }
            Analytics.insertEventLog("131", "1317", category);
        }
    }

    public final void logPressedOnMap() {
        if (this.mIsCalendarPackage) {
            Analytics.insertEventLog("062", "1626");
        } else {
            Analytics.insertEventLog("131", "1326");
        }
    }

    /**
     * Logged only in the "131" branch; with the flag true the call does nothing.
     */
    public final void logAllowingFoursquarePolicy() {
        if (!this.mIsCalendarPackage) {
            Analytics.insertEventLog("131", "1337");
        }
    }

    /**
     * Unboxing a null scale throws NullPointerException, but only when the flag is false. The
     * value is widened to long and also written to Logger.
     */
    public final void logRadiusScaleChanged(Integer scale) {
        if (!this.mIsCalendarPackage) {
            long intValue = (long) scale.intValue();
            Logger.log("SAReminder", "set SALog screenID = 131 EventLog = 1333 Value = " + intValue);
            Analytics.insertEventLog("131", "1333", intValue);
        }
    }

    /**
     * Sends two status logs, only when the flag is false. A locationState of 1 gives "Arrive" and
     * any other value "Leave"; a geoSearchType of 0 gives "Keyword" and any other value "Address".
     */
    public final void logSearchInfoWhenSave(int locationState, int geoSearchType) {
        if (!this.mIsCalendarPackage) {
            Analytics.insertStatusLog("2301", "When I leave/arrive save", locationState == 1 ? "Arrive" : "Leave");
            Analytics.insertStatusLog("2302", "Search by save", geoSearchType == 0 ? "Keyword" : "Address");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses getContext(), which is available here because onCreate runs after the fragment is
        // attached.
        this.mIsCalendarPackage = ReminderPackageChecker.isNotReminderApp(getContext());
    }
}
