/*
 * Reads four boolean properties from the given source object, treating any Throwable as false.
 * Each method copies the Kotlin runCatching shape: it calls one getter, swaps in a Result.Failure
 * on error, and then replaces that failure with Boolean.FALSE before unboxing.
 */
package com.samsung.android.app.reminder.data.contextengine;

import androidx.work.impl.model.f;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class WorkInfoChecks {
  public static final boolean getFirstFlagSafely(f source) {
    Object result;
    try {
      result = Boolean.valueOf(source.g());
    } catch (Throwable throwable) {
      result = ResultKt.createFailure(throwable);
    }
    if ((result instanceof Result.Failure)) {
      result = Boolean.FALSE;
    }
    return ((Boolean)result).booleanValue();
  }

  public static final boolean getSecondFlagSafely(f source) {
    Object result;
    try {
      result = Boolean.valueOf(source.h());
    } catch (Throwable throwable) {
      result = ResultKt.createFailure(throwable);
    }
    if ((result instanceof Result.Failure)) {
      result = Boolean.FALSE;
    }
    return ((Boolean)result).booleanValue();
  }

  public static final boolean getThirdFlagSafely(f source) {
    Object result;
    try {
      result = Boolean.valueOf(source.i());
    } catch (Throwable throwable) {
      result = ResultKt.createFailure(throwable);
    }
    if ((result instanceof Result.Failure)) {
      result = Boolean.FALSE;
    }
    return ((Boolean)result).booleanValue();
  }

  public static final boolean getFourthFlagSafely(f source) {
    Object result;
    try {
      result = Boolean.valueOf(source.j());
    } catch (Throwable throwable) {
      result = ResultKt.createFailure(throwable);
    }
    if ((result instanceof Result.Failure)) {
      result = Boolean.FALSE;
    }
    return ((Boolean)result).booleanValue();
  }
}
