/*
 * Empty implementation of the marker interface SeslLayoutScope, with no state or behavior.
 */
package com.samsung.glance.appwidget.support.layout;

public final class DefaultLayoutScope implements SeslLayoutScope {
}
