/*
 * Two callbacks: one delivering loaded CardData, and an argument-free refresh signal.
 */
package com.samsung.android.app.reminder.base.webcard;

import com.samsung.android.app.reminder.model.type.CardData;

public interface WebCardCallback {
    public void onCardLoaded(CardData cardData);

    public void refresh();
}
