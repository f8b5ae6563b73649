/*
 * Interface that declares no methods, usable only as a type marker.
 */
package com.samsung.android.sdk.moneta.basicdomain.service;

public interface DomainServiceCallback {
}
