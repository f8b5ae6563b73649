package com.samsung.android.app.reminder.data.contextengine;

import androidx.work.impl.model.f;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Each method reads one flag from f and turns any Throwable into false, so callers never see an
 * exception.
 */
public abstract class WorkInfoChecks {
  public static final boolean getFirstFlagSafely(f source) {
    Object result;
    try {
      result = Result.constructor_impl(Boolean.valueOf(source.g()));
    } catch (Throwable throwable) {
      result = Result.constructor_impl(ResultKt.createFailure(throwable));
    }
    // A failed Result is replaced by false before the cast; without this the cast would hit the
    // failure wrapper.
    if (Result.isFailure_impl(result)) {
      result = Boolean.FALSE;
    }
    return ((Boolean)result).booleanValue();
  }

  public static final boolean getSecondFlagSafely(f source) {
    Object result;
    try {
      result = Result.constructor_impl(Boolean.valueOf(source.h()));
    } catch (Throwable throwable) {
      result = Result.constructor_impl(ResultKt.createFailure(throwable));
    }
    if (Result.isFailure_impl(result)) {
      result = Boolean.FALSE;
    }
    return ((Boolean)result).booleanValue();
  }

  public static final boolean getThirdFlagSafely(f source) {
    Object result;
    try {
      result = Result.constructor_impl(Boolean.valueOf(source.i()));
    } catch (Throwable throwable) {
      result = Result.constructor_impl(ResultKt.createFailure(throwable));
    }
    if (Result.isFailure_impl(result)) {
      result = Boolean.FALSE;
    }
    return ((Boolean)result).booleanValue();
  }

  public static final boolean getFourthFlagSafely(f source) {
    Object result;
    try {
      result = Result.constructor_impl(Boolean.valueOf(source.j()));
    } catch (Throwable throwable) {
      result = Result.constructor_impl(ResultKt.createFailure(throwable));
    }
    if (Result.isFailure_impl(result)) {
      result = Boolean.FALSE;
    }
    return ((Boolean)result).booleanValue();
  }
}
