/*
 * Empty marker interface; it adds no methods and serves only to tag implementers.
 */
package com.samsung.android.app.reminder.model.repository;

public interface ObserverMarker {}
