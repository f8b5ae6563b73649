/*
 * Stateless class whose only member is a public no-argument constructor.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class EmptyHolder {

    public EmptyHolder() {
    }
}
