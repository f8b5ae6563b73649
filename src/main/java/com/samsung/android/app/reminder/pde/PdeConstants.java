/*
 * An empty final class that declares no fields or methods.
 */
package com.samsung.android.app.reminder.pde;

public final class PdeConstants {
}
