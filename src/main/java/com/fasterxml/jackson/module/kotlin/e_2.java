/*
 * Holder with one mutable SingletonSupport field, null until assigned.
 */
package com.fasterxml.jackson.module.kotlin;

public final class e_2 {
  public SingletonSupport a;
}
