/*
 * Formats an index and a name as a property path; for example, (2, "x") gives "property/x[2]".
 */
package com.google.android.appfunctions;

/**
 * Builds indexed property paths.
 */
public final class c_2 {

  public static final String a(int index, String name) {
    d_2 instance = d_2.c;
    return "property/" + name + "[" + index + "]";
  }
}
