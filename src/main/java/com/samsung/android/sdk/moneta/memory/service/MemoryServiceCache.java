/*
 * Abstract class with no fields or methods, usable only as a supertype.
 */
package com.samsung.android.sdk.moneta.memory.service;

public abstract class MemoryServiceCache {


}
