/*
 * Lookup table indexed by SingletonSupport ordinal that gives a case number: DISABLED maps to 1
 * and CANONICALIZE maps to 2, while any other constant keeps the array default 0.
 */
package com.fasterxml.jackson.module.kotlin;

/**
 * Switch map over the ordinals of {@link SingletonSupport}.
 */
public abstract class g_2 {
  public static final int[] $SwitchMap$com$fasterxml$jackson$module$kotlin$SingletonSupport =
      new int[SingletonSupport.values().length];

  static {
    $SwitchMap$com$fasterxml$jackson$module$kotlin$SingletonSupport[SingletonSupport.DISABLED.ordinal()] = 1;
    $SwitchMap$com$fasterxml$jackson$module$kotlin$SingletonSupport[SingletonSupport.CANONICALIZE.ordinal()] = 2;
  }
}
