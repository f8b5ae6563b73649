/*
 * Subclass of o_2 whose shared instance o_2.d wraps null.
 */
package com.fasterxml.jackson.module.kotlin;

public final class l_2 extends o_2 {
  public l_2(Boolean bool) {
    super(bool);
  }
}
