/*
 * Contract for a registry that returns its classes as a raw List.
 */
package com.google.android.appfunctions.internal;

import java.util.List;

public interface ClassRegistry<T> {
    List getClasses();
}
