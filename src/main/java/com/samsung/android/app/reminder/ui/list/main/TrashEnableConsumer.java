/*
 * Turns the trash preference on for the MainListActivity host and then opens the trash through its
 * list fragment. The preference is written before handleOpenTrash runs.
 */
package com.samsung.android.app.reminder.ui.list.main;

import app.sync.GarroVoUtils;

import java.util.function.Consumer;

public final class TrashEnableConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        MainListActivity mainListActivity = (MainListActivity) ((ListActionHost) obj);
        mainListActivity.getClass();
        GarroVoUtils.setBooleanPreference(mainListActivity, "settings_reminder_trash_enable", true);
        mainListActivity.listFragment.handleOpenTrash();
    }
}
