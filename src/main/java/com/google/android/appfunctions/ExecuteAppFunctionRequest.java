/*
 * Value holder for a request to run one app function, holding the target package name, the
 * function identifier and the parameter document, all fixed in the constructor.
 */
package com.google.android.appfunctions;

public final class ExecuteAppFunctionRequest {
  public final String targetPackageName;
  public final String functionIdentifier;
  public final AppFunctionDocument functionParameters;

  public ExecuteAppFunctionRequest(
      String targetPackageName,
      String functionIdentifier,
      AppFunctionDocument functionParameters) {

    this.targetPackageName = targetPackageName;
    this.functionIdentifier = functionIdentifier;
    this.functionParameters = functionParameters;
  }

  @Override
  public String toString() {
    // Fields are concatenated as they are, so a null field prints as "null", and
    // functionParameters appears through its own toString.
    return "ExecuteAppFunctionRequest(targetPackageName="
        + this.targetPackageName
        + ", functionIdentifier="
        + this.functionIdentifier
        + ", functionParameters="
        + this.functionParameters
        + ")";
  }
}
