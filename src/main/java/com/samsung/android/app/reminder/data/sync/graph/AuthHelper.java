/*
 * Wraps a single-account MSAL client application to sign the user in and out, read the current
 * account, and fetch access tokens, either interactively or silently, for two fixed scopes. One
 * process-wide instance holds the client application in a field that starts null. Either a
 * blocking path or a listener-based path fills it, and both sign-out outcomes reset it to null.
 * Most public entry points create it on demand and then delegate to a private *Internal method.
 * Results come back through AuthCallback, sign-in progress is also published on a LiveData, and a
 * shared-preference flag records whether a sign-in happened.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import app.log2.Logger2;

import app.sync.GarroVoManager2;

import app.sync.SyncGlobals;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.ICurrentAccountResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.SignInParameters;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;
import com.microsoft.identity.common.internal.activebrokerdiscovery.BrokerDiscoveryClientFactory;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance(Context) must run once before the no-argument getInstance() can be used. State lives
 * in instance fields, and callbacks may arrive on background threads, the main thread or the
 * caller's thread, depending on the path taken.
 */
public class AuthHelper {

  /**
   * These codes are compared, ignoring case, with MsalClientException.getErrorCode() in needLogout
   * and needReLogin.
   */
  private static final String ERROR_CODE_INVALID_GRANT = "invalid_grant";
  private static final String ERROR_CODE_NO_TOKENS_FOUND = "no_tokens_found";
  private static final String ERROR_CODE_NO_ACCOUNT_FOUND = "no_account_found";
  private static final String ERROR_CODE_NO_CURRENT_ACCOUNT = "no_current_account";
  private static final String TAG = "AuthHelper";
  /**
   * getAccountNameInternal returns this in place of an account name when the preference says
   * signed in but MSAL reports no current account.
   */
  public static final String ERROR_GRAPH_ACCOUNT_STATUS = "Active account is NULL.";
  /**
   * needReLogin compares this with the whole exception message, not with the error code, so a
   * message with any extra text does not match.
   */
  private static final String ERROR_MESSAGE_AADSTS70000 = "AADSTS70000";
  /**
   * Set by the first getInstance(Context) call and never replaced afterwards.
   */
  private static AuthHelper sInstance = null;
  /**
   * Requested on every sign-in, interactive token request and silent token request.
   */
  private final String[] mScopes = {"User.Read", "Tasks.ReadWrite"};
  private final Context mApplicationContext;
  private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
  /**
   * Receives AuthResult values: STATUS_SIGN_IN_REQUEST when signIn starts, then STATUS_DONE
   * carrying either the username or the error when the attempt ends.
   */
  MutableLiveData signInLiveData;
  /**
   * Stays null until a creation path succeeds. Both sign-out outcomes set it back to null, so the
   * next call that needs it creates it again.
   */
  private ISingleAccountPublicClientApplication mSingleAccountApp = null;

  /**
   * Keeps the application context rather than the given one, so the long-lived singleton does not
   * hold on to an activity.
   */
  private AuthHelper(Context applicationContext) {
    signInLiveData = Injection.provideSignInLiveData();
    // Broker discovery is enabled here and again before each creation of the client application.
    BrokerDiscoveryClientFactory.setNewBrokerDiscoveryEnabled(true);
    mApplicationContext = applicationContext.getApplicationContext();
  }

  /**
   * These static accessors take the instance as an argument. The anonymous callbacks below call
   * them with AuthHelper.this.
   */
  private static AuthenticationCallback getAuthenticationCallback(AuthHelper authHelper, final AuthCallback<String> callback) {
    return authHelper.getAcquireTokenCallback(callback);
  }

  private static boolean checkSignedIn(AuthHelper authHelper) {
    return authHelper.isSignedIn();
  }

  private static void startProfileInfo(AuthHelper authHelper, IAuthenticationResult authenticationResult, Context context) {
    authHelper.callProfileInfo(authenticationResult, context);
  }

  private static ISingleAccountPublicClientApplication getSingleAccountApp(AuthHelper authHelper) {
    return authHelper.mSingleAccountApp;
  }

  private static void setSingleAccountApp(AuthHelper authHelper, ISingleAccountPublicClientApplication singleAccountPublicClientApplication) {
    authHelper.mSingleAccountApp = singleAccountPublicClientApplication;
  }

  private static Context getAppContext(AuthHelper authHelper) {
    return authHelper.mApplicationContext;
  }

  private static String[] getScopes(AuthHelper authHelper) {
    return authHelper.mScopes;
  }

  /**
   * The first caller's context fixes the instance, and contexts passed later are ignored.
   * synchronized keeps two threads from each creating an instance.
   */
  public static synchronized AuthHelper getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new AuthHelper(context);
    }

    return sInstance;
  }

  /**
   * Throws until getInstance(Context) has run at least once.
   */
  public static synchronized AuthHelper getInstance() {
    if (sInstance == null) {
      throw new IllegalStateException("AuthHelper has not been initialized from MainActivity");
    } else {
      return sInstance;
    }
  }

  /**
   * Returns true only when the cause, not the throwable itself, is a VolleyError with a non-empty
   * 401 body whose JSON "error" object has code InvalidAuthenticationToken, ignoring case. For
   * example, a 401 with body {"error":{"code":"InvalidAuthenticationToken"}} gives true, while a
   * 403, an empty body or a null cause gives false.
   */
  public static boolean needClearAccessToken(Throwable throwable) {
    Throwable cause = throwable.getCause();
    if (!(cause instanceof VolleyError)) {
      return false;
    }

    VolleyError error = (VolleyError) cause;
    if (error.networkResponse != null) {
      byte[] responseByte = error.networkResponse.data;
      if (responseByte != null && responseByte.length > 0) {
        int statusCode = error.networkResponse.statusCode;
        if (statusCode == 401) {
          GraphLogger.e(TAG, "check needClearAccessToken");
          try {
            // The body is decoded as UTF-8. Malformed JSON is caught and falls through to false.
            JSONObject jsonObject = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
            if (jsonObject.has("error")) {
              return "InvalidAuthenticationToken".equalsIgnoreCase(
                JsonUtils.getOutlookTaskErrorFromJson(jsonObject.getJSONObject("error").toString()).code);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }

    return false;
  }

  /**
   * Only an MsalClientException with code no_current_account returns true. Every other type
   * returns false, and the throwable must be non-null because its message is read first.
   */
  public static boolean needLogout(Throwable t) {
    Logger2.logError(TAG, "needLogout " + t.getMessage());
    if (t instanceof MsalClientException) {
      MsalClientException ex = (MsalClientException) t;
      Logger2.logError(TAG, "MsalClientException " + t.getMessage() + "    " + ex.getErrorCode());
      return ERROR_CODE_NO_CURRENT_ACCOUNT.equalsIgnoreCase(ex.getErrorCode());
    }
    return false;
  }

  /**
   * Any MsalUiRequiredException returns true. An MsalClientException returns true if its code
   * matches one of the four constants or its message equals ERROR_MESSAGE_AADSTS70000. Everything
   * else returns false.
   */
  public static boolean needReLogin(Throwable t) {
    Logger2.logError(TAG, "needReLogin " + t.getMessage());
    if (t instanceof MsalUiRequiredException) {
      MsalUiRequiredException ex = (MsalUiRequiredException) t;
      Logger2.logError(TAG, "MsalUiRequiredException " + t.getMessage() + "    " + ex.getErrorCode());
      return true;
    } else if (t instanceof MsalClientException) {
      MsalClientException ex = (MsalClientException) t;
      Logger2.logError(TAG, "MsalClientException " + t.getMessage() + "    " + ex.getErrorCode());
      String errorCode = ex.getErrorCode();
      String message = t.getMessage();
      return ERROR_CODE_INVALID_GRANT.equalsIgnoreCase(errorCode)
        || ERROR_CODE_NO_TOKENS_FOUND.equalsIgnoreCase(errorCode)
        || ERROR_CODE_NO_ACCOUNT_FOUND.equalsIgnoreCase(errorCode)
        || ERROR_CODE_NO_CURRENT_ACCOUNT.equalsIgnoreCase(errorCode)
        || ERROR_MESSAGE_AADSTS70000.equalsIgnoreCase(message);
    }

    return false;
  }

  /**
   * Blocking creation. Failures propagate to the caller, and each caller here decides separately
   * whether to log them, report them or carry on with a null app.
   */
  private void initSingleAccountApp(Context ctx) throws Exception {
    BrokerDiscoveryClientFactory.setNewBrokerDiscoveryEnabled(true);
    mSingleAccountApp = PublicClientApplication.createSingleAccountPublicClientApplication(ctx, getConfigId(ctx));
  }

  /**
   * User builds choose between two raw configuration resources depending on
   * FeatureUtils2.isSepLite, and every other build uses the third.
   */
  private int getConfigId(Context ctx) {
    if (Logger2.isUserBuild()) {
      GraphLogger.i(TAG, "It's USER config id");
      if (FeatureUtils2.isSepLite(ctx)) {
        return R.raw.auth_config_single_account_f_integration;
      }
      return R.raw.auth_config_single_account_p_integration;
    }
    GraphLogger.i(TAG, "It's ENG config id");
    return R.raw.auth_config_single_account_e_integration;
  }

  /**
   * Reads a stored flag, not MSAL state, so it can disagree with whether MSAL actually has a
   * current account.
   */
  private boolean isSignedIn() {
    return SyncSharedPreferenceUtils.getGraphAccountSignIn(mApplicationContext,
      "graph_sync_shared_data_basic_setting");
  }

  /**
   * getCurrentAccount blocks. Its checked exceptions go to onFailed, and both callbacks run on
   * whichever thread runs this runnable.
   */
  private Runnable getAccountRunnable(final AuthCallback<ICurrentAccountResult> callback) {
    return () -> {
      try {
        callback.onSuccess(mSingleAccountApp.getCurrentAccount());
      } catch (InterruptedException | MsalException e) {
        callback.onFailed(e);
      }
    };
  }

  /**
   * On the main thread, the blocking lookup moves to a new single-thread executor. On any other
   * thread it runs inline, so the callback completes before this method returns.
   */
  private void getCurrentAccountInternal(final AuthCallback<ICurrentAccountResult> callback) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      Executors.newSingleThreadExecutor().execute(getAccountRunnable(callback));
    } else {
      getAccountRunnable(callback).run();
    }
  }

  /**
   * Asynchronous creation: the listener stores the app and then calls successCallback, or passes
   * the MsalException to failCallback. With a null context it returns without calling either
   * callback.
   */
  private void setSingleAccountAppWithCallback(
    final AuthInitSuccessCallback successCallback,
    final AuthInitFailCallback failCallback) {

    BrokerDiscoveryClientFactory.setNewBrokerDiscoveryEnabled(true);

    if (mApplicationContext == null) {
      Logger2.logError(TAG, "cannot setSingleAccountAppWithCallback");
      return;
    }

    PublicClientApplication.createSingleAccountPublicClientApplication(
      mApplicationContext, getConfigId(mApplicationContext),
      new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
        @Override
        public void onCreated(ISingleAccountPublicClientApplication application) {
          GraphLogger.i(TAG, "Auth completed");
          setSingleAccountApp(AuthHelper.this, application);
          successCallback.onSuccess();
        }

        @Override
        public void onError(MsalException exception) {
          GraphLogger.e(TAG, "Error while Creating MSAL application", exception);
          failCallback.onFailed(exception);
        }
      }
    );
  }

  private void acquireTokenSilentlyInternal(final AuthCallback<String> callback) {

    // pendingRequest is shared through SyncGlobals, and a non-null value is handed back to the
    // callback as if it were a token.
    AtomicReference<String> reference = SyncGlobals.pendingRequest;
    String tokenRequestId = reference.get();

    // The stored value is reused only while it is younger than one minute
    if (tokenRequestId != null) {
      // Example: if lastRunTime was 30,000 ms ago, the stored value is returned. If it was 90,000
      // ms ago, the reference is cleared and a fresh token is requested. This method does not
      // update lastRunTime.
      if (System.currentTimeMillis() - SyncGlobals.lastRunTime < 60000L) {
        callback.onSuccess(tokenRequestId);
        return;
      } else {
        reference.set(null);
        tokenRequestId = null;
      }
    }

    // The authority URL is derived by chaining function objects from the client configuration to
    // the default authority's URL string. A null app, or null at any step, yields null.
    String authority = (String) Optional.ofNullable(mSingleAccountApp)
      .map(new ClientConfigurationFunction())
      .map(new DefaultAuthorityFunction())
      .map(new AuthorityUrlFunction())
      .map(new UrlToStringFunction())
      .orElse(null);

    if (authority == null) {
      Logger2.logError(TAG, "failed to acquireTokenSilentlyInternal");
      callback.onFailed(new Exception("authority is null"));
      return;
    }

    // The token request runs inside this callback, so it runs on whichever thread
    // getCurrentAccountInternal picked. acquireTokenSilent also blocks.
    getCurrentAccountInternal(new AuthCallback<ICurrentAccountResult>() {
      @Override
      public void onSuccess(ICurrentAccountResult result) {
        IAccount activeAccount = result.getCurrentAccount();

        AcquireTokenSilentParameters silentParameters = new AcquireTokenSilentParameters.Builder()
          .withScopes(Arrays.asList(getScopes(AuthHelper.this)))
          .forAccount(activeAccount)
          .fromAuthority(authority)
          .withClaims(null)
          .build();
        // The field is read again here because sign-out may have reset it after the authority was
        // computed.
        ISingleAccountPublicClientApplication app = getSingleAccountApp(AuthHelper.this);
        if (app == null) {
          callback.onFailed(new Exception("SingleAccountApp is null"));
          return;
        }
        try {
          IAuthenticationResult authenticationResult = app.acquireTokenSilent(silentParameters);
          Logger2.logInfo(TAG, "acquireTokenSilentlyInternal " + authenticationResult.getExpiresOn());
          callback.onSuccess(authenticationResult.getAccessToken());
        } catch (InterruptedException | MsalException e) {
          callback.onFailed(e);
        }
      }

      @Override
      public void onFailed(Exception e) {
        callback.onFailed(e);
      }
    });
  }

  /**
   * Combines the MSAL current account with the stored flag. Flag set and no account gives
   * ERROR_GRAPH_ACCOUNT_STATUS. Flag set and empty username gives "AccountName is empty.". Flag
   * set and a username gives that name. Flag clear and no account gives "". Flag clear and an
   * account gives its username and sets the flag.
   */
  private void getAccountNameInternal(final AuthCallback<String> callback) {

    AuthCallback<ICurrentAccountResult> getCurrentAccountCallback = new AuthCallback<ICurrentAccountResult>() {
      @Override
      public void onSuccess(ICurrentAccountResult result) {
        IAccount accountResult = result.getCurrentAccount();

        GraphLogger.i(TAG, "[onAccountLoaded] Active Account Status: "
          + ((accountResult == null) ? "None" : "Exist"));

        boolean signedIn = checkSignedIn(AuthHelper.this);
        GraphLogger.i(TAG, "[onAccountLoaded] is signed in: " + signedIn);

        String accountName;
        if (signedIn) {
          if (accountResult == null) {
            accountName = ERROR_GRAPH_ACCOUNT_STATUS;
          } else if (TextUtils.isEmpty(accountResult.getUsername())) {
            accountName = "AccountName is empty.";
          } else {
            accountName = accountResult.getUsername();
          }
        } else {
          if (accountResult == null) {
            accountName = "";
          } else {
            accountName = accountResult.getUsername();
            // Brings the preference back in line when MSAL has an account but the flag says signed
            // out.
            SyncSharedPreferenceUtils.setGraphAccountSignIn(getAppContext(AuthHelper.this), "graph_sync_shared_data_basic_setting", true);
          }
        }

        final String finalAccountName = accountName;
        // Both outcomes are posted to the main looper, whatever thread produced them.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(finalAccountName));
      }

      @Override
      public void onFailed(Exception exception) {
        GraphLogger.e(TAG, "[onAccountError] Error on get current account", exception);
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(exception));
      }
    };

    getCurrentAccountInternal(getCurrentAccountCallback);
  }

  /**
   * If either the app or the activity is null, the failure goes to the callback, when there is
   * one, and to signInLiveData as STATUS_DONE. Observers that saw STATUS_SIGN_IN_REQUEST still get
   * a closing value.
   */
  private void signInInternal(Activity activity, AuthCallback<String> callback) {

    if (mSingleAccountApp == null || activity == null) {
      Logger2.logError(TAG, "failed to signInInternal " + Objects.isNull(mSingleAccountApp) + " " + Objects.isNull(activity));
      Exception signInError = new Exception("Cannot sign in");
      if (callback != null) {
        callback.onFailed(signInError);
      }
      signInLiveData.postValue(new AuthResult<>(null, signInError, AuthResult.STATUS_DONE));
      return;
    }

    SignInParameters signInParameters = SignInParameters.builder()
      .withActivity(activity)
      .withScopes(Arrays.asList(mScopes))
      .withCallback(getSignInCallback(activity, callback))
      .build();
    // Starts the interactive MSAL sign-in. The outcome arrives through getSignInCallback.
    mSingleAccountApp.signIn(signInParameters);
  }

  /**
   * Each outcome notifies the callback, if non-null, and posts STATUS_DONE to signInLiveData.
   */
  private AuthenticationCallback getSignInCallback(Activity activity, AuthCallback<String> callback) {
    return new AuthenticationCallback() {
      @Override
      public void onSuccess(IAuthenticationResult authenticationResult) {

        // Stored sync tokens are cleared first, so the next sync for this account does not reuse
        // earlier tokens.
        SyncSharedPreferenceUtils.clearAllGraphLastSyncToken(getAppContext(AuthHelper.this), "graph_sync_shared_data_token");

        // The profile is fetched on a separate thread with the new access token, so this callback
        // does not wait for it.
        startProfileInfo(AuthHelper.this, authenticationResult, activity.getApplicationContext());
        // On user builds, only whether the username is empty is logged, not the username itself.
        GraphLogger.d(TAG, "[signInInternal] Signed In : " + (Logger2.isUserBuild() ? TextUtils.isEmpty(authenticationResult.getAccount().getUsername()) : authenticationResult.getAccount().getUsername()));
        if (callback != null) {
          callback.onSuccess(authenticationResult.getAccount().getUsername());
        }

        signInLiveData.postValue(new AuthResult<>(authenticationResult.getAccount().getUsername(), null, AuthResult.STATUS_DONE));

        // The signed-in flag is written last, after the callback and the LiveData post.
        SyncSharedPreferenceUtils.setGraphAccountSignIn(getAppContext(AuthHelper.this), "graph_sync_shared_data_basic_setting", true);
      }

      @Override
      public void onError(MsalException exception) {
        if (callback != null) {
          callback.onFailed(exception);
        }
        signInLiveData.postValue(new AuthResult<>(null, exception, AuthResult.STATUS_DONE));
      }

      @Override
      public void onCancel() {
        // Cancellation is reported as a failure with the same message to both the callback and the
        // LiveData.
        if (callback != null) {
          callback.onFailed(new Exception("User cancel on signing"));
        }
        signInLiveData.postValue(new AuthResult<>(null, new Exception("User cancel on signing"), AuthResult.STATUS_DONE));
      }
    };
  }

  /**
   * Requires mSingleAccountApp to be non-null. Both outcomes reset the app field, clear the
   * signed-in flag and stored sync tokens, and set the last sync time to 0, so local state is
   * cleared even when MSAL sign-out fails. Only the callback differs.
   */
  private void signOutInternal(final AuthCallback<Boolean> callback) {
    mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
      @Override
      public void onSignOut() {
        setSingleAccountApp(AuthHelper.this, null);
        GraphLogger.i(TAG, "[signOutInternal] Signed out");

        SyncSharedPreferenceUtils.setGraphAccountSignIn(getAppContext(AuthHelper.this),
          "graph_sync_shared_data_basic_setting", false);
        SyncSharedPreferenceUtils.clearAllGraphLastSyncToken(getAppContext(AuthHelper.this),
          "graph_sync_shared_data_token");
        SyncSharedPreferenceUtils.setGraphLocalLastSyncTime(getAppContext(AuthHelper.this),
          "graph_sync_shared_data_basic_setting", 0L);
        callback.onSuccess(true);
      }

      @Override
      public void onError(MsalException exception) {
        setSingleAccountApp(AuthHelper.this, null);
        GraphLogger.e(TAG, "[signOutInternal] Error on Sign out", exception);

        SyncSharedPreferenceUtils.setGraphAccountSignIn(getAppContext(AuthHelper.this), "graph_sync_shared_data_basic_setting", false);
        SyncSharedPreferenceUtils.clearAllGraphLastSyncToken(getAppContext(AuthHelper.this), "graph_sync_shared_data_token");
        SyncSharedPreferenceUtils.setGraphLocalLastSyncTime(getAppContext(AuthHelper.this), "graph_sync_shared_data_basic_setting", 0L);
        callback.onFailed(exception);
      }
    });
  }

  /**
   * Blocking silent refresh with forceRefresh set. It returns quietly when no authority can be
   * derived, MSAL exceptions propagate, and the new token is not returned, only its expiry is
   * logged.
   */
  public void getAccessTokenForce() throws Exception {

    String authority = (String) Optional.ofNullable(mSingleAccountApp)
      .map(new ClientConfigurationFunction())
      .map(new DefaultAuthorityFunction())
      .map(new AuthorityUrlFunction())
      .map(new UrlToStringFunction())
      .orElse(null);

    if (authority == null) {
      Logger2.logError(TAG, "failed to getAccessTokenForce");
      return;
    }

    ICurrentAccountResult result = mSingleAccountApp.getCurrentAccount();
    IAccount activeAccount = result.getCurrentAccount();

    AcquireTokenSilentParameters silentParameters = new AcquireTokenSilentParameters.Builder()
      .withScopes(Arrays.asList(mScopes))
      .forAccount(activeAccount)
      .fromAuthority(authority)
      .forceRefresh(true)
      .withClaims(null)
      .build();

    IAuthenticationResult authenticationResult = mSingleAccountApp.acquireTokenSilent(silentParameters);
    Logger2.logError(TAG, "getAccessTokenForce " + authenticationResult.getExpiresOn());
  }

  /**
   * With an existing app, successCallback runs at once on the caller's thread. Otherwise it runs
   * after asynchronous creation, and failCallback receives any creation error.
   */
  public void executeWithClientAppWithCallback(AuthInitSuccessCallback successCallback, AuthInitFailCallback failCallback) {
    if (mSingleAccountApp == null) {
      setSingleAccountAppWithCallback(successCallback, failCallback);
    } else {
      successCallback.onSuccess();
    }
  }

  public void getAccountName(AuthCallback<String> callback) {
    // A creation failure goes straight to callback.onFailed, not posted to the main looper, unlike
    // failures inside getAccountNameInternal.
    executeWithClientAppWithCallback(() -> getAccountNameInternal(callback), callback::onFailed);
  }

  public LiveData getSignInLiveData() {
    return signInLiveData;
  }

  /**
   * A null activity returns without notifying the callback or the LiveData. LiveData.setValue must
   * be called on the main thread, so this method must be too.
   */
  public void signIn(Activity activity, AuthCallback<String> callback) {

    if (activity == null) {
      GraphLogger.e(TAG, "Can not signIn due to activity is null");
      return;
    }

    GraphLogger.i(TAG, "request signIn");
    // Published synchronously so observers see the request before any STATUS_DONE that creation or
    // sign-in may post.
    signInLiveData.setValue(new AuthResult<>(null, null, AuthResult.STATUS_SIGN_IN_REQUEST));

    if (mSingleAccountApp == null) {
      // Only a weak reference to the activity is held while the MSAL app is created
      // asynchronously. If the activity is collected first, signInInternal receives null, logs the
      // failure and reports it to the callback and signInLiveData.
      WeakReference<Activity> weakReference = new WeakReference<>(activity);
      setSingleAccountAppWithCallback(() -> signInInternal(weakReference.get(), callback), (e) -> {
        if (callback != null) {
          callback.onFailed(e);
        }
        signInLiveData.postValue(new AuthResult<>(null, e, AuthResult.STATUS_DONE));
      });
    } else {
      // With an app already created, the activity is used directly with no weak reference.
      signInInternal(activity, callback);
    }
  }

  /**
   * Creates the app synchronously if it is missing. If that throws, the callback fails and none of
   * the local sign-in state is cleared.
   */
  public void signOut(final AuthCallback<Boolean> callback) {
    GraphLogger.i(TAG, "signOut");
    try {
      if (mSingleAccountApp == null) {
        initSingleAccountApp(mApplicationContext);
      }
    } catch (Exception e) {
      GraphLogger.e(TAG, "Exception on signOut", e);
      callback.onFailed(e);
      return;
    }

    signOutInternal(callback);
  }

  /**
   * Interactive token request for the current account. A null activity returns without calling the
   * callback.
   */
  public void acquireToken(final Activity activity, final AuthCallback<String> callback) {

    if (activity == null) {
      GraphLogger.e(TAG, "Can not acquireToken due to activity is null");
      return;
    }

    // A failed initialisation is logged. If the app is still null afterwards, a failure is sent
    // to the callback.
    if (mSingleAccountApp == null) {
      try {
        initSingleAccountApp(activity.getApplicationContext());
      } catch (Exception e) {
        GraphLogger.e(TAG, "[acquireToken] singleAccountApp failed. e: " + e);
      }
    }

    if (mSingleAccountApp != null) {
      getCurrentAccountInternal(new AuthCallback<ICurrentAccountResult>() {
        @Override
        public void onSuccess(ICurrentAccountResult result) {
          final IAccount loggedInAccount = result.getCurrentAccount();

          final AcquireTokenParameters parameters = new AcquireTokenParameters.Builder()
            .forAccount(loggedInAccount)
            .startAuthorizationFromActivity(activity)
            .withScopes(Arrays.asList(getScopes(AuthHelper.this)))
            .withCallback(getAuthenticationCallback(AuthHelper.this, callback))
            .build();
          // Results arrive through getAcquireTokenCallback, which passes only the access token
          // string to onSuccess.
          getSingleAccountApp(AuthHelper.this).acquireToken(parameters);
        }

        @Override
        public void onFailed(Exception exception) {
          GraphLogger.d(TAG, "[acquireToken] failed.");
          callback.onFailed(exception);
        }
      });
    } else {
      Logger2.logError(TAG, "SingleAccountApp is null from acquireToken");
      callback.onFailed(new Exception("SingleAccountApp is null"));
    }
  }

  /**
   * A new thread is started for each call. The runnable wraps a GarroVoManager built with the
   * access token.
   */
  private void callProfileInfo(IAuthenticationResult authResult, Context applicationContext) {
    CallProfileRunnable callProfile = new CallProfileRunnable(new GarroVoManager(applicationContext, authResult.getAccessToken()));
    new Thread(callProfile).start();
  }

  /**
   * An initialisation failure is only logged. The internal call then reports "authority is null"
   * because the app is still null.
   */
  public void acquireTokenSilently(AuthCallback<String> callback) {
    if (mSingleAccountApp == null) {
      try {
        initSingleAccountApp(mApplicationContext);
      } catch (Exception e) {
        GraphLogger.e(TAG, "[acquireTokenSilently] singleAccountApp failed.");
      }
    }
    acquireTokenSilentlyInternal(callback);
  }

  /**
   * Maps MSAL outcomes onto AuthCallback: success passes the access token, error passes the
   * MsalException, and cancel passes a new Exception.
   */
  private AuthenticationCallback getAcquireTokenCallback(final AuthCallback<String> callback) {
    return new AuthenticationCallback() {
      @Override
      public void onSuccess(IAuthenticationResult authenticationResult) {
        GraphLogger.d(TAG, "[acquireToken] success.");
        callback.onSuccess(authenticationResult.getAccessToken());
      }

      @Override
      public void onError(MsalException exception) {
        GraphLogger.d(TAG, "[acquireToken] failed.");
        callback.onFailed(exception);
      }

      @Override
      public void onCancel() {
        GraphLogger.d(TAG, "[acquireToken] canceled.");
        callback.onFailed(new Exception("User cancel on acquireToken"));
      }
    };
  }

  /**
   * Does nothing unless the stored flag says signed in and an app is available. If MSAL reports no
   * current account, it tries a silent token, and a failure that needLogout accepts clears local
   * data through GarroVoManager2.clearGarroVoData. A successful token is ignored, and errors
   * reading the account are only logged.
   */
  public void ensureValidAccountOrLogout() {
    boolean signedIn = isSignedIn();
    GraphLogger.e(TAG, "[ensureValidAccountOrLogout] " + signedIn);

    if (!signedIn) {
      return;
    }

    if (mSingleAccountApp == null) {
      try {
        initSingleAccountApp(mApplicationContext);
      } catch (Exception e) {
        GraphLogger.e(TAG, "[ensureValidAccountOrLogout] singleAccountApp failed.");
      }
    }

    if (mSingleAccountApp == null) {
      return;
    }

    getCurrentAccountInternal(new AuthCallback<ICurrentAccountResult>() {
      @Override
      public void onSuccess(ICurrentAccountResult result) {
        if (result.getCurrentAccount() == null) {

          GraphLogger.e(TAG, "[ensureValidAccountOrLogout] active account is null");

          try {
            // Most errors arrive through onFailed. The surrounding catch applies the same
            // needLogout check to anything thrown during the call itself.
            acquireTokenSilently(new AuthCallback<String>() {
              @Override
              public void onSuccess(String result) {

              }

              @Override
              public void onFailed(Exception exception) {
                Logger2.logError(TAG, "[ensureValidAccountOrLogout] check again but failed");
                if (needLogout(exception)) {
                  Logger2.logError(TAG, "[ensureValidAccountOrLogout] clear sync info");
                  GarroVoManager2.clearGarroVoData(getAppContext(AuthHelper.this));
                }
              }
            });
          } catch (Exception exception) {
            Logger2.logError(TAG, "[ensureValidAccountOrLogout] check again but failed " + exception.getMessage());
            if (needLogout(exception)) {
              Logger2.logError(TAG, "[ensureValidAccountOrLogout] clear sync info!");
              GarroVoManager2.clearGarroVoData(getAppContext(AuthHelper.this));
            }
          }
        }
      }

      @Override
      public void onFailed(Exception exception) {
        GraphLogger.e(TAG, "[ensureValidAccountOrLogout] Error on get current account", exception);
      }
    });
  }

  /**
   * Only empties the composite disposable. The MSAL app, the preferences and the singleton are
   * left unchanged.
   */
  public void clear() {
    mCompositeDisposable.clear();
  }

  /**
   * In the values posted here, STATUS_SIGN_IN_REQUEST carries two nulls, and STATUS_DONE carries
   * either a username or an exception, never both.
   */
  public static class AuthResult<T, Q> {
    public static final int STATUS_SIGN_IN_REQUEST = 0;
    public static final int STATUS_DONE = 1;
    public T authSuccessResult;
    public Q authFailResult;
    public int status;

    public AuthResult(T authSuccessResult, Q authFailResult, int status) {
      this.authSuccessResult = authSuccessResult;
      this.authFailResult = authFailResult;
      this.status = status;
    }
  }

  public interface AuthInitSuccessCallback {
    void onSuccess();
  }

  public interface AuthInitFailCallback {
    void onFailed(Exception exception);
  }

  public interface AuthCallback<T> {
    void onSuccess(T result);
    void onFailed(Exception exception);
  }

  /**
   * Returns a new MutableLiveData on each call. The constructor takes one per instance.
   */
  public static class Injection {
    public static MutableLiveData provideSignInLiveData() {
      return new MutableLiveData();
    }
  }

  /**
   * Exceptions from getProfile are logged and swallowed, so a failed profile fetch never affects
   * the sign-in result.
   */
  public static class CallProfileRunnable implements Runnable {
    private final GarroVoManager syncManager;

    public CallProfileRunnable(GarroVoManager syncManager) {
      this.syncManager = syncManager;
    }

    /**
     * The username and alias arguments are not included in the logged message.
     */
    public static void logProfileCompleted(String userName, String userAlias) {
      GraphLogger.i(TAG, "Getting profile completed.");
    }

    @Override
    public void run() {
      try {
        syncManager.getProfile(new ProfileCompletionCallback());
      } catch (Exception e) {
        GraphLogger.e(TAG, "Failed to get profile.");
      }
    }
  }
}
