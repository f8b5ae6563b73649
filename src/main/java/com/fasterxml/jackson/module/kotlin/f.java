/*
 * Empty final class with no fields, methods or behavior.
 */
package com.fasterxml.jackson.module.kotlin;

public final class f { }
