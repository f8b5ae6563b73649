/*
 * Abstract class with no fields or methods, usable only as a supertype.
 */
package com.samsung.android.sdk.moneta.preference.session.datasource;

public abstract class SessionDataSourceCache {
}
