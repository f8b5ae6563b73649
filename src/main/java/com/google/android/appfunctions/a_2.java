/*
 * Empty interface that declares no methods.
 */
package com.google.android.appfunctions;

public interface a_2 {}
