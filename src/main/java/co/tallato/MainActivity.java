/*
 * Runs user sign-in in a WebView and hands a result code back to whoever started the activity.
 * onCreate ends early with a result code when the SDK is not initialized, when there is no
 * network, or when an auth token already exists. Otherwise it builds the login URL from device
 * details and a random state value, then loads it. MyWebClient watches each page: a URL containing
 * facebook.com or google.com switches to native Facebook or Google sign-in, whose token is posted
 * back to the login URL. A finished page whose state matches and that carries access_token leads
 * to doLogin. googleApiClient is connected in onStart and disconnected in onStop.
 */
package co.tallato;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.base.MasterActivity;
import co.tallato.helpers.ConfHelper;
import co.tallato.nywaterway.R;
import co.tallato.sdk.Api.ApiUtility;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepository;
import co.tallato.use_tickets.UseTicketsActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Implements the connection-failure listener because onCreate registers this activity as the
 * listener of googleApiClient.
 */
public class MainActivity extends MasterActivity implements GoogleApiClient.OnConnectionFailedListener {
  private static final String logTag = MainActivity.class.getSimpleName();
  /**
   * Assigned only when onCreate reaches the login step; on the early-finish paths it stays null.
   */
  private WebView webView;
  /**
   * A new manager is created on each Facebook attempt and gets every activity result in
   * onActivityResult; it is null until the first attempt.
   */
  private CallbackManager callbackManager;
  /**
   * The login URL with the device parameters and state appended. It is reused as the base for the
   * Facebook and Google token posts and for every reload.
   */
  private String homeUrl;
  /**
   * Cleared at the start of each onPageFinished and then set from that page's access_token
   * parameter, so it only holds the value from the latest finished page.
   */
  private String accessToken;
  private String loginProvider = "Native Account";
  private ProgressDialog progressDialog;
  private GoogleApiClient googleApiClient;
  /**
   * Set to 1 or 0 from the Google sign-in result, and kept across recreation under the saved-state
   * key sign_in_progress.
   */
  private int signInProgress;

  private final List<String> facebookPermissions = new ArrayList<String>() {
    {
      add("email");
    }
  };

  @Inject AnalyticsPlatformAdapter analyticsPlatformAdapter;
  @Inject ConfHelper confHelper;
  @Inject IdentifiersRepository repository;
  @Inject UserAccountRepository userAccountRepository;

  /**
   * expectedState is the random value appended to homeUrl, and only a finished page that carries
   * that same state is treated as a login callback.
   */
  private class MyWebClient extends WebViewClient {
    final String expectedState;

    private MyWebClient(String expectedState) {
      this.expectedState = expectedState;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Checks run in order, so a URL containing facebook.com is handled as Facebook even if it
      // also carries access_token.
      if (url.contains("facebook.com")) {
        // Hiding the WebView and loading a blank page keeps the provider page off screen while
        // native Facebook login runs.
        webView.setVisibility(View.GONE);
        webView.loadUrl("about:blank");
        facebookLoginClick();
      } else if (url.contains("google.com")) {
        webView.loadUrl("about:blank");
        Timber.tag(logTag).d("time for google+ signin");
        // Does not start the Google account picker while the client is still connecting.
        if (!googleApiClient.isConnecting()) {
          getIdToken();
        }
      } else if (url.contains("access_token")) {
        // Shows the spinner while the page with the token loads; onPageFinished dismisses it.
        progressDialog.show();
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      if (googleApiClient.isConnected()) { googleSignOut(); }
      // The isDestroyed check matters because page callbacks can still arrive after the activity
      // has finished.
      if (!isDestroyed()) { progressDialog.dismiss(); }
      // Splits on =, #, & and ? so keys and values alternate. Example:
      // cb#access_token=abc&state=s1 gives [cb, access_token, abc, state, s1], so accessToken
      // becomes abc and callbackState becomes s1.
      final String[] urlSplit = url.split("=|#|&|\\?");
      String callbackState = "";
      accessToken = "";
      // The length check skips a key that ends the URL without a value, and if a key appears twice
      // the last value wins.
      for (int i = 0; i < urlSplit.length; i++) {
        if (urlSplit[i].equals("state") && urlSplit.length > i + 1) {
          callbackState = urlSplit[i+1];
        }
        if (urlSplit[i].equals("access_token") && urlSplit.length > i + 1) {
          accessToken = urlSplit[i+1];
        }
      }
      // only continue when the returned state matches the one sent with the login url
      if (!callbackState.equals(expectedState)) return;

      // A matching state without a token does nothing and leaves the current page as it is.
      if (!accessToken.isEmpty()) {
        if (!isDestroyed()) { progressDialog.dismiss(); }
        doLogin(accessToken);
      }
    }
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      super.onReceivedSslError(view, handler, error);
    }
  }

  @SuppressLint({"SetJavaScriptEnabled"})
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come first, because confHelper is used on the next line.
    CustomerMobileApp.Companion.getComponent().inject(this);
    setToolbarTitle(confHelper.getSettingsMenuScreenTitleFromTheConfig(false, false, "authentication"));
    setStatusBarColor();
    // Configure sign-in to request the user's ID, email address, and basic
    // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build();

    // Build a GoogleApiClient with access to the Google Sign-In API and the
    // options specified by gso.
    googleApiClient = new GoogleApiClient.Builder(this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .addOnConnectionFailedListener(this)
            .build();
    // Restores the Google sign-in flag after recreation, with 0 as the default.
    if (savedInstanceState != null) {
      signInProgress = savedInstanceState
              .getInt("sign_in_progress", 0);
    }
    if (!TallatoSDK.isInitialized()) {
      finishWithResult(100);
      return;
    }

    // Runs before the network check, so the access time is recorded even when the activity then
    // finishes because it is offline.
    userAccountRepository
      .insertOrUpdateLastAccessTime(new GregorianCalendar());

    if (!ApiUtility.internetIsAvailable(this)) {
      finishWithResult(107);
      return;
    }

    // A non-empty auth token means the user is already signed in. The installation id and user
    // info are refreshed in the background, and the activity finishes with RESULT_OK without
    // showing the WebView.
    if (TallatoSDK.SDKUtility.getAuthToken() != null && !"".equals(TallatoSDK.SDKUtility.getAuthToken())) {
      TallatoSDK.updateAppInstallationId()
              .subscribe();
      TallatoSDK.updateUserInfoDatabase()
              .subscribe();
      finishWithResult(Activity.RESULT_OK);
      return;
    }
    webView = findViewById(R.id.webView);
    // The login pages run with JavaScript enabled, which is why the SetJavaScriptEnabled lint
    // warning is suppressed.
    webView.getSettings().setJavaScriptEnabled(true);
    // process trying to login here
    final String loginUrl = TallatoSDK.SDKUtility.getLoginUrl();
    final String appVersion = TallatoSDK.SDKUtility.getAppVersion();
    final String aii = repository.getAttribute("aii");
    final String osi = TallatoSDK.SDKUtility.getDeviceOsi();
    final String deviceOs = "android";
    final String deviceOsVersion = Build.VERSION.RELEASE;
    // A new random state is made each time the activity is created, and MyWebClient ignores any
    // callback whose state differs.
    final String stateParam = UUID.randomUUID().toString();
    String deviceModel = null, deviceTime = null;
    try {
      // Model and time are URL-encoded because they may contain spaces or symbols; the other
      // values are appended as they are.
      deviceModel = URLEncoder.encode(Build.MODEL, "UTF-8");
      deviceTime = URLEncoder.encode(ApiUtility.getSFromCalendar(new GregorianCalendar()), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      finishWithResult(102);
    }
    // Every parameter is joined with an ampersand, so the login URL must already contain a query
    // string.
    homeUrl = loginUrl + "&app_version=" + appVersion + "&aii=" + aii + "&osi=" + osi + "&device_model=" + deviceModel + "&device_os=" + deviceOs + "&device_os_version=" + deviceOsVersion + "&device_time=" + deviceTime + "&state=" + stateParam;
    webView.setWebViewClient(new MyWebClient(stateParam));
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.loading));
    // The dialog cannot be cancelled, so the user cannot dismiss it while a page or login call is
    // pending.
    progressDialog.setCancelable(false);
    // Must run after progressDialog is created, because loadHomeUrl shows it.
    loadHomeUrl();
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_main;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("sign_in_progress",
            signInProgress);
  }

  @Override
  public void onBackPressed() {
    // Back always ends sign-in with result code 105 instead of going back inside the WebView.
    finishWithResult(105);
  }

  private void finishWithResult(int resultCode) {
    // The result is set before finish so that the caller receives it.
    setResult(resultCode);
    finish();
  }

  private boolean isFacebookLoggedIn() { return AccessToken.getCurrentAccessToken() != null; }

  private void loadHomeUrl() {
    // Clears the WebView history, then loads the login URL and shows the spinner that
    // onPageFinished later dismisses.
    webView.clearHistory();
    webView.loadUrl(homeUrl);
    progressDialog.show();
  }

  private void facebookLoginClick() {
    // Starts native Facebook login only when no Facebook access token is cached; otherwise nothing
    // happens and the WebView stays hidden.
    final boolean loggedIn = isFacebookLoggedIn();
    if (!loggedIn) {
      // The new manager gets the login result through onActivityResult, which passes it to the
      // callback registered below.
      callbackManager = CallbackManager.Factory.create();
      LoginManager.getInstance().logInWithReadPermissions(this, facebookPermissions);
      LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
          Timber.tag("TAG").d("SUCCESS");

          // Requests the user's profile; the token post happens in the completion callback, not
          // here.
          final GraphRequest graphRequest = GraphRequest.newMeRequest(
                  loginResult.getAccessToken(),
                  (jsonObject, response) -> {
                    Timber.tag("LoginActivity").v(response.toString());

                    try {
                      final String email = jsonObject.has("email")
                              ? jsonObject.getString("email")
                              : null;
                      Timber.tag("TAG").d("FACEBOOK EMAIL: " + email);
                      webView.setVisibility(View.VISIBLE);
                      // Makes the WebView visible again and posts the Facebook token to the login
                      // URL; the page that comes back goes through MyWebClient like any other.
                      webView.postUrl(homeUrl +
                              "&service=facebook" +
                              "&service_access_token=" + loginResult.getAccessToken().getToken() +
                              "&Allow=true", EncodingUtils.getBytes("", "BASE64"));
                      progressDialog.show();
                      // accessToken holds whatever the last finished page set, so doLogin runs
                      // here only if that page carried a token.
                      if (!TextUtils.isEmpty(accessToken)) {
                        loginProvider = "Facebook";
                        doLogin(accessToken);
                      }
                    } catch (JSONException e) {
                      e.printStackTrace();
                    }
                  }
          );
          final Bundle parameters = new Bundle();
          parameters.putString("fields", "id,name,email,gender,birthday");
          graphRequest.setParameters(parameters);
          graphRequest.executeAsync();
        }
        @Override
        public void onCancel() {
          Timber.tag("TAG").d("CANCEL");
          // Cancel and error both go back to the login page, or end with code 106 when the WebView
          // has no history.
          redirectToHomePage();
        }
        @Override
        public void onError(FacebookException exception) {
          Timber.tag("TAG").d("ERROR");
          Timber.tag(logTag).e("facebook sign in exception:" + exception.getLocalizedMessage());
          redirectToHomePage();
        }
      });
    }
  }

  private void redirectToHomePage() {
    // Shows the WebView again; if it has back history the login URL is reloaded, otherwise the
    // activity ends with result code 106.
    webView.setVisibility(View.VISIBLE);
    if (webView.canGoBack()) {
      loadHomeUrl();
    } else {
      finishWithResult(106);
    }
  }

  private void getIdToken() {
    Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
    // Request code 0 routes the result to the Google branch of onActivityResult.
    startActivityForResult(intent, 0);
  }

  private void googleSignOut() {
    Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
            status -> Timber.tag(logTag).d("signOut:onResult:" + status));
  }

  private void doLogin(String token) {
    // Exchanges the token through the SDK. On success it opens UseTicketsActivity only when this
    // activity is the task root, so the app still has a screen after this one finishes.
    progressDialog.show();

    TallatoSDK.doLogin(token).subscribe(response -> {
        progressDialog.hide();
        progressDialog.cancel();
      if(MainActivity.this.isTaskRoot()) {
        startActivity(new Intent(this, UseTicketsActivity.class));
      }
      finishWithResult(Activity.RESULT_OK);
    }, error -> {
      // On error the spinner is dismissed and the activity stays open on the current page.
      Timber.tag(logTag).e(error.getLocalizedMessage());
      if (!isDestroyed()) { progressDialog.dismiss(); }
      // Only SpecialException shows a dialog; other errors are just logged.
      if (error instanceof TallatoSDK.SpecialException)
        showAppUpdateDialog(((TallatoSDK.SpecialException) error).getMessage());
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The Facebook callback manager sees every result first; it exists only after a Facebook
    // attempt.
    if (callbackManager != null) { callbackManager.onActivityResult(requestCode, resultCode, data); }
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 0, the Google sign-in intent, is handled here.
    if (requestCode == 0) {
      if (resultCode == RESULT_OK) {
        signInProgress = 1;
      } else {
        signInProgress = 0;
      }

      GoogleSignInResult result = Auth.GoogleSignInApi
              .getSignInResultFromIntent(data);
      handleSignInResult(result);
    }
  }

  private void handleSignInResult(GoogleSignInResult result) {
    // On success the Google id token is posted to the login URL with service=googleplus. On
    // failure a toast shows the name of the status code and the login page is restored.
    Timber.tag(logTag).d("handleSignInResult:" + result.isSuccess());
    if (result.isSuccess()) {
      GoogleSignInAccount acct = result.getSignInAccount();
      // An account without an id token posts nothing.
      if (acct != null && !TextUtils.isEmpty(acct.getIdToken())) {
        String idToken = acct.getIdToken();
        Timber.tag(logTag).d("handleSignInResult: " + acct.getId());
        progressDialog.show();
        webView.postUrl(homeUrl +
                "&service=googleplus" +
                "&service_access_token=" + idToken +
                "&Allow=true", EncodingUtils.getBytes("", "BASE64"));
      }
      // Uses the token from the last finished page, if there is one.
      if (!TextUtils.isEmpty(accessToken)) {
        loginProvider = "Google";
        doLogin(accessToken);
      }
    } else {
      Toast.makeText(this, GoogleSignInStatusCodes.getStatusCodeString(result.getStatus().getStatusCode()), Toast.LENGTH_SHORT).show();
      redirectToHomePage();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Start analytic platforms
    analyticsPlatformAdapter.startAnalyticsPlatforms(this);
    // The client stays connected while the activity is started, matching the disconnect in onStop.
    googleApiClient.connect();

  }

  @Override
  public void onStop() {
    // Stop analytic platforms
    analyticsPlatformAdapter.stopAnalyticsPlatforms(this);
    googleApiClient.disconnect();
    super.onStop();
  }

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    Timber.tag(logTag).d("onConnectionFailed:" + connectionResult);
  }

  /**
   * Signs the user out before showing the dialog. Both buttons finish the activity, and the dialog
   * cannot be dismissed any other way.
   */
  public void showAppUpdateDialog(String message){
    // A null or empty message falls back to the default update text.
    String errMsg = message == null || TextUtils.isEmpty(message) ?
            getString(R.string.popup_update_required_message) :
            message;
    TallatoSDK.logout(this);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.popup_update_required_title);
    builder.setMessage(errMsg);
    builder.setIcon(android.R.drawable.ic_dialog_alert);
    builder.setPositiveButton(R.string.update,
            (dialog, which) -> {
              // Opens the store listing for this app's own package name.
              Intent playStore = new Intent(Intent.ACTION_VIEW)
                      .setData(Uri.parse("market://details?id=" + getPackageName()));
              try {
                startActivity(playStore);
              } catch (ActivityNotFoundException e) {
                // No installed app can open the store link
              }
              finish();
            });
    builder.setNegativeButton(R.string.exit, (dialog, which) -> {
      dialog.cancel();
      finish();
    });
    builder.setCancelable(false);
    builder.show();
  }
  private void setStatusBarColor(){
    // The status bar color comes from the app configuration.
    getWindow().setStatusBarColor(confHelper.getStatusBarColor());
  }
}
