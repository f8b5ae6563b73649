/*
 * Subclass of o_2 whose shared instance o_2.b wraps true.
 */
package com.fasterxml.jackson.module.kotlin;

public final class n_2 extends o_2 {
  public n_2(Boolean bool) {
    super(bool);
  }
}
