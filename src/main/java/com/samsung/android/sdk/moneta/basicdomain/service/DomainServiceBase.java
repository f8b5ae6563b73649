/*
 * Abstract class with no fields or methods, usable only as a supertype.
 */
package com.samsung.android.sdk.moneta.basicdomain.service;

public abstract class DomainServiceBase {
}
