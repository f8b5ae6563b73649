package com.samsung.android.app.reminder.model.type;

import kotlin.jvm.functions.Function1;
/**
 * Maps a PreNotify to the result of ExtraFieldUtil.isVersionOne.
 */
public final class PreNotifyExtraMapper implements Function1 {
    public PreNotifyExtraMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return ExtraFieldUtil.isVersionOne((PreNotify) obj);
    }
}
