package com.samsung.android.app.reminder.start;

import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in: a phone with a closed cover of the given type (7 LED view cover, 17 cover with its
 * own display), which the cover SDK stand-in never reports. Tests naming it also need
 * @Config(instrumentedPackages = "com.samsung.android.sdk.cover").
 */
@Implements(ScoverManager.class)
public class ShadowScoverManagerClosedCover {

    public static int type = 7;

    @Implementation
    public ScoverState getCoverState() {
        return new ScoverState(ScoverState.SWITCH_STATE_COVER_CLOSE, type);
    }
}
