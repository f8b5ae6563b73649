/*
 * Empty marker interface that declares no methods and only tags implementing types.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

public interface ItemMarker {

}
