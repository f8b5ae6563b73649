/*
 * Empty final class with no fields, methods or behavior.
 */
package com.google.android.appfunctions;

public final class f {}
