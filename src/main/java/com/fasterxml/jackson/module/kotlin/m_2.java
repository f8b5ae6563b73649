/*
 * Subclass of o_2 whose shared instance o_2.c wraps false.
 */
package com.fasterxml.jackson.module.kotlin;

public final class m_2 extends o_2 {
  public m_2(Boolean bool) {
    super(bool);
  }
}
