/*
 * Holds a table that maps each RunestoneEnableCondition ordinal to a small case number. The table
 * is filled once, when the class initializes.
 */
package app.parking;

import com.samsung.android.rubin.sdk.module.state.model.RunestoneEnableCondition;

// Ordinal lookup table for RunestoneEnableCondition values.
public abstract class RubinConditionSwitchMap {
  /**
   * The table is sized to the runtime enum, so every ordinal is a valid index, and entries for
   * constants not listed below stay 0. Example: OK's ordinal holds 1, CRITICAL_UPDATE_NEEDED's
   * holds 2, and so on up to 5.
   */
  public static final int[] $SwitchMap$com$samsung$android$rubin$sdk$module$state$model$RunestoneEnableCondition = new int[RunestoneEnableCondition.values().length];

  static {
    // Each assignment has its own try block. If a constant is missing from the runtime enum,
    // NoSuchFieldError skips only that entry and the rest are still filled.
    try {
      $SwitchMap$com$samsung$android$rubin$sdk$module$state$model$RunestoneEnableCondition[RunestoneEnableCondition.OK.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$samsung$android$rubin$sdk$module$state$model$RunestoneEnableCondition[RunestoneEnableCondition.CRITICAL_UPDATE_NEEDED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$samsung$android$rubin$sdk$module$state$model$RunestoneEnableCondition[RunestoneEnableCondition.USER_NOT_ENABLE_RUBIN_IN_DEVICE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$samsung$android$rubin$sdk$module$state$model$RunestoneEnableCondition[RunestoneEnableCondition.ACCOUNT_NOT_SIGNED_IN.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$samsung$android$rubin$sdk$module$state$model$RunestoneEnableCondition[RunestoneEnableCondition.USER_NOT_CONSENT_TO_COLLECT_DATA.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
  }
}
