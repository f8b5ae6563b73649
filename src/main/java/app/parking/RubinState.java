/*
 * Queries the inference SDK for package availability, account sign-in and service state, and
 * caches the results in fields that the getters and openSettings read. initialize must run before
 * the other methods; until then every flag is false and state is 0.
 */
package app.parking;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.alarm.AccountUtils;
import app.log2.Logger2;
import com.samsung.android.rubin.sdk.VelmelinSDK;
import com.samsung.android.rubin.sdk.common.result.ApiResult;
import com.samsung.android.rubin.sdk.common.result.CommonCode;
import com.samsung.android.rubin.sdk.module.state.VelmelinStateApi;
import com.samsung.android.rubin.sdk.module.state.model.RunestoneState;

import java.util.Optional;

public final class RubinState implements RubinStateController {
  public int state;
  public boolean available;
  public boolean accountSignedIn;
  public boolean icsEnabled;
  public boolean enabledInApps;

  @Override // app.parking.RubinStateController
  public void initialize(Context context) {
    this.available = VelmelinSDK.INSTANCE.isVelmelinPackageAvailable(context);
    // When the package is missing, the method returns before touching the other fields, so they
    // keep whatever a previous call stored.
    if (!this.available) {
      Logger2.logInfo("RubinStateController", "RubinStateCompatV15 package disabled");
      return;
    }
    this.accountSignedIn = AccountUtils.getSamsungAccountId(context) != null;

    ApiResult<RunestoneState, CommonCode> apiResult = new VelmelinStateApi(context)
            .getVelmelinState();
    RunestoneState data = apiResult instanceof ApiResult.SUCCESS
            ? apiResult.toSuccess().getData() : null;
    // A failed state call or null data also returns early, leaving state, icsEnabled and
    // enabledInApps unchanged.
    if (data == null) {
      return;
    }

    // A null Boolean from the SDK counts as false.
    this.icsEnabled = Optional.ofNullable(
            data.isIcsEnabledOnDevice()).orElse(Boolean.FALSE);
    this.enabledInApps = Optional.ofNullable(
            data.isEnabledInSupportedApps()).orElse(Boolean.FALSE);

    // Example: OK with enabledInApps false gives 2. ACCOUNT_NOT_SIGNED_IN falls to the default
    // case and gives 3.
    this.state = switch (data.getCurrentRubinState()) {
      case OK, CRITICAL_UPDATE_NEEDED -> this.enabledInApps ? 1 : 2;
      case USER_NOT_ENABLE_RUBIN_IN_DEVICE -> 2;
      default -> 3;
    };

    Logger2.logDebug("RubinStateController",
            "updateRubinCurrentState " + this.state + " " + this.icsEnabled + " "
                    + this.enabledInApps);
  }

  @Override // app.parking.RubinStateController
  public int getStatus() {
    return this.state;
  }

  @Override // app.parking.RubinStateController
  public boolean isAvailable() {
    if (!this.available) {
      return false;
    }
    // All four conditions are required here; isEnabled, by contrast, reports only package
    // availability.
    return this.accountSignedIn && this.icsEnabled && this.enabledInApps;
  }

  @Override // app.parking.RubinStateController
  public void openSettings(FragmentActivity activity) {
    // Without the device-level setting, the SDK's main page opens; otherwise the apps page opens
    // for this app's package.
    if (!this.icsEnabled) {
      VelmelinSDK.INSTANCE.moveToMainPage(activity, null);
    } else {
      VelmelinSDK.INSTANCE.moveToAppsPage(activity, "com.samsung.android.app.reminder", "com.samsung.android.app.reminder", null);
    }
  }

  @Override // app.parking.RubinStateController
  public boolean isEnabled() {
    return this.available;
  }
}
