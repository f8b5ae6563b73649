package com.fasterxml.jackson.module.kotlin;

import java.math.BigInteger;

import kotlin.UnsignedKt;

public abstract class q_2 {
  /**
   * Built once at class load from the value returned by UnsignedKt.ulongToString(-1L, 10).
   */
  public final static BigInteger a = new BigInteger(UnsignedKt.ulongToString(-1L, 10));
}
