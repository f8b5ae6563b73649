package com.samsung.android.app.reminder.model.type;

import functions.ConnectionFunction;

/**
 * Maps a PreNotify to the result of ExtraFieldUtil.isVersionOne.
 */
public final class PreNotifyExtraMapper implements ConnectionFunction {
    public PreNotifyExtraMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return ExtraFieldUtil.isVersionOne((PreNotify) obj);
    }
}
