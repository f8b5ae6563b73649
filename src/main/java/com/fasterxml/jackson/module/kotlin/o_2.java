package com.fasterxml.jackson.module.kotlin;

/**
 * Holds a Boolean that is true, false or null, with one shared instance per value.
 */
public abstract class o_2 {

  /**
   * One shared instance each for true, false and null, so callers can compare by identity.
   */
  public final static n_2 b = new n_2(true);
  public final static m_2 c = new m_2(false);
  public final static l_2 d = new l_2(null);

  public final Boolean a;

  public o_2(Boolean bool) {
    a = bool;
  }
}
