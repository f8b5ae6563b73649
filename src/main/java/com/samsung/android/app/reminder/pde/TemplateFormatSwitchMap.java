/*
 * Builds a lookup table from each TemplateFormat constant's ordinal to a fixed case number from 1
 * to 19, so the case numbers stay the same if the enum's order changes. Formats not listed here
 * keep the value 0. So does any listed format that is missing from the TemplateFormat loaded at
 * run time. The table is filled once, when the class is initialised, and exposed as a public
 * array.
 */
package com.samsung.android.app.reminder.pde;

import com.samsung.android.app.reminder.data.template.TemplateFormat;

public abstract class TemplateFormatSwitchMap {
    /**
     * Indexed by TemplateFormat.ordinal(). For example, PDE_EXERCISE reads 3 wherever it sits in
     * the enum, while an unlisted format reads 0, which matches none of the numbered cases.
     */
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$data$template$TemplateFormat;

    static {
        // Sized from values().length, so every ordinal of the loaded enum is a valid index.
        int[] switchMap = new int[TemplateFormat.values().length];
        // Each constant gets its own try, so a NoSuchFieldError for one missing constant skips
        // only that entry and leaves the rest filled.
        try {
            switchMap[TemplateFormat.PDE_TRIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_BIRTH_DAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_EXERCISE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_MY_PET_CLEANING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_MY_PET_FEED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_WEDDING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_WEDDING_ANNIVERSARY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_ENTRANCE_CEREMONY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_GRADUATION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_FAMILY_SHOPPING.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_FAMILY_WALKING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_WEEKLY_WORK.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_AT_WORK.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_PAYCHECK.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_MEETING_PREPARATION.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_CAR_WASH.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_CAR_PICK_DROP.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_COMMUTE_TO_WORK.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[TemplateFormat.PDE_COMMUTE_FROM_WORK.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry has been attempted, so readers see the
        // finished table.
        $SwitchMap$com$samsung$android$app$reminder$data$template$TemplateFormat = switchMap;
    }
}
