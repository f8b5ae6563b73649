package com.samsung.android.app.calendar.commonlocationpicker.location.salog;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.c_2;

import d7.GearSyncManager;

import qb.PackageUtils;

public abstract class SaLocationActivity extends AppCompatActivity {
    public Boolean mIsCalendarPackage;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The flag is stored before the screen view is logged, so the same value picks the channel
        // here and is read by subclasses later.
        Boolean isCalendarPackage = Boolean.valueOf(PackageUtils.isCalendarPackage(this));
        this.mIsCalendarPackage = isCalendarPackage;
        if (isCalendarPackage.booleanValue()) {
            c_2.h0("062");
        } else {
            GearSyncManager.insertScreenLog("131");
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Key events are logged under "131" even when the screen view above went to "062".
        c_2.z("131", keyEvent);
        return super.dispatchKeyEvent(keyEvent);
    }
}
