package com.samsung.android.app.reminder.data.contextengine;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import enginesdk.ContextEngineService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class ContextEngineManagerTest {

    @Test
    public void bootRegistersTheContextEngineObserverOverTheEngineBinding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's Now Brief app (brief settings provider) and its context engine service, which the host lacks.
        PackageInfo brief = new PackageInfo();
        brief.packageName = "com.samsung.android.smartsuggestions";
        brief.applicationInfo = new ApplicationInfo();
        brief.applicationInfo.packageName = brief.packageName;
        brief.applicationInfo.metaData = new Bundle();
        brief.applicationInfo.metaData.putInt("briefsettings.provider.version", 1);
        shadowOf(app.getPackageManager()).installPackage(brief);
        ResolveInfo engine = new ResolveInfo();
        engine.serviceInfo = new ServiceInfo();
        engine.serviceInfo.packageName = app.getPackageName();
        engine.serviceInfo.name = ContextEngineService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.samsung.android.ce.sdk.IContextEngineRequest"), engine);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ContextEngineService.class),
                Robolectric.setupService(ContextEngineService.class).onBind(new Intent()));
        SharedPreferences prefs = app.getSharedPreferences("com.samsung.android.app.reminder_context_engine", 0);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        await(() -> prefs.getLong("lastRegisterObserverTime", 0L) > 0L);

        assertTrue(prefs.getLong("lastRegisterObserverTime", 0L) > 0L);
    }
}
