package com.fasterxml.jackson.module.kotlin;

import java.math.BigInteger;

import kotlin.t_2;

public abstract class q_2 {
  /**
   * Built once at class load from the value returned by t_2.a(-1L).
   */
  public final static BigInteger a = new BigInteger(t_2.a(-1L));
}
