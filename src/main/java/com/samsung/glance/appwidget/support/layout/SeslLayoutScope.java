/*
 * Empty marker interface with no members; DefaultLayoutScope is its implementation.
 */
package com.samsung.glance.appwidget.support.layout;

public interface SeslLayoutScope {
}
