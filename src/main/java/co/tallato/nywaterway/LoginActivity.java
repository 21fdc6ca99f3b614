/*
 * Sign-in screen that finishes at once with a result code when the SDK is not initialized (100),
 * the network is unavailable (107), or an access token is already stored (RESULT_OK, after
 * starting the SDK session). Otherwise it builds a login URL from OAuthConfig values, device
 * details and a random state, loads it in a JavaScript-enabled WebView driven by
 * LoginWebViewClient, and shows a progress dialog. Google sign-in runs through startGoogleSignIn,
 * onActivityResult and handleSignInResult2, which posts the obtained token back to the same login
 * URL in the WebView. signInProgress is saved across recreation and decides whether connection
 * failures are resolved automatically. Facebook login goes through facebookManager, which onResume
 * or onActivityResult must set before loginWithFacebook runs.
 */
package co.tallato.nywaterway;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import co.tallato.android.sdk.AuthStorage;
import co.tallato.android.sdk.TallatoSDK;
import co.tallato.android.sdk.ConnectivityReceiverTask;
import co.tallato.android.sdk.DataStore;
import co.tallato.android.sdk.ErrorList;
import co.tallato.android.sdk.OAuthConfig;
import co.tallato.android.sdk.ResponseError;
import co.tallato.android.sdk.SharedPreferenceHelper;
import co.tallato.android.sdk.UserInfoCallback;
import co.tallato.android.sdk.UserInfoRequest;
import co.tallato.android.util.NetworkUtil;

import com.facebook.SessionDefaultAudience;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.GregorianCalendar;
import java.util.UUID;

import org.apache.http.util.EncodingUtils;

public class LoginActivity extends android.support.v4.a.ag implements UserInfoCallback,
        com.google.android.gms.common.api.s, com.google.android.gms.common.api.t,
        com.google.android.gms.common.api.z<com.google.android.gms.plus.c> {
    static final String TAG = LoginActivity.class.getSimpleName();
    String accessToken;
    /**
     * These resource ids and the three below are resolved by name in onCreate, and they stay 0
     * when onCreate returns early.
     */
    private int facebookAuthtokenId;
    private int facebookNamespaceId;
    private int signedInAsId;
    private int playServicesErrorId;
    private int closeId;
    private LinearLayout layout;
    String loginUrl;
    WebView webView;
    ProgressDialog progressDialog;
    /**
     * Assigned in onResume and, if still null, in onActivityResult. loginWithFacebook uses it
     * without a null check, so it relies on one of those having run first.
     */
    com.d.a.a.f facebookManager;
    private com.d.a.a.a.b_2 loginCallback = new FacebookSessionCallback(this);
    com.d.a.a.a.c facebookCallback = new FacebookAuthCallback(this);
    com.google.android.gms.common.api.q googleApiClient;
    /**
     * Holds STATE_DEFAULT (0), STATE_SIGN_IN (1) or STATE_IN_PROGRESS (2). It is restored from the
     * saved bundle in onCreate and written back in onSaveInstanceState.
     */
    int signInProgress;
    /**
     * The latest resolution intent, together with errorCode below, comes from the failure callback
     * and is kept for resolveSignInError and onCreateDialog.
     */
    private PendingIntent resolutionIntent;
    int errorCode;
    String accountName;
    /**
     * The two permissions passed into the login configuration built in loginWithFacebook.
     */
    private com.d.a.a.a_2[] permissions = new com.d.a.a.a_2[]{
            com.d.a.a.a_2.PUBLIC_PROFILE,
            com.d.a.a.a_2.EMAIL
    };

    String authScope = "oauth2:https://www.googleapis.com/auth/userinfo.email  https://www.googleapis.com/auth/userinfo.profile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sign-in options and client are built before the early-exit checks, so
        // googleApiClient is set even when the activity finishes straight away.
        GoogleSignInOptions gso = new com.google.android.gms.auth.api.signin.d(GoogleSignInOptions.e)
                .b()
                .a(getString(R.string.client_id))
                .d();

        googleApiClient = new com.google.android.gms.common.api.r(this)
                .a(this, this)
                .a(com.google.android.gms.auth.api.a_2.f_2, gso).b();

        // A missing key also yields 0, which matches STATE_DEFAULT and the field's initial value.
        if (savedInstanceState != null) {
            signInProgress = savedInstanceState.getInt(SIGN_IN_PROGRESS, 0);
        }
        //check if activity needs to be destroyed
        if (!TallatoSDK.isInitialized()) {
            finishWithResult(100);
            return;
        }

        AuthStorage.getInstance(this).setCalendar(new GregorianCalendar());
        /**
         * Check for Connectivity
         * exit out if no internet connection available.
         */
        if (!NetworkUtil.isNetworkAvailable(this)) {
            finishWithResult(107);
            return;
        }
        // A stored token counts only when it is non-null and non-empty. In that case no WebView is
        // created and the caller receives RESULT_OK.
        if (OAuthConfig.getAccessToken() != null && !OAuthConfig.getAccessToken().equals("")) {
            initSdkSession();
            finishWithResult(Activity.RESULT_OK);
            return;
        }
        // getIdentifier looks each resource up by name at runtime and returns 0 when the package
        // has no string of that name.
        facebookAuthtokenId = getResources().getIdentifier("facebook_authtoken", "string", getPackageName());
        facebookNamespaceId = getResources().getIdentifier("facebook_namespace", "string", getPackageName());
        signedInAsId = getResources().getIdentifier("signed_in_as", "string", getPackageName());
        playServicesErrorId = getResources().getIdentifier("play_services_error", "string", getPackageName());
        closeId = getResources().getIdentifier("close", "string", getPackageName());

        webView = new WebView(this);

        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        webView.setBackgroundColor(Color.WHITE);

        webView.getSettings().setJavaScriptEnabled(true);
        layout = new LinearLayout(this);
        layout.addView(webView);
        // The WebView fills a bare LinearLayout that is used as the whole content view.
        setContentView(layout);


        /**
         **************************************************************************************************************
         * Build Login Url
         **************************************************************************************************************
         */
        String apikey = OAuthConfig.getLoginUrl();
        String zappId = OAuthConfig.getAppVersion();
        SharedPreferenceHelper sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);
        String aii = sharedPreferenceHelper.getString("aii");
        String osi = OAuthConfig.getOsi();
        String device_os = "android";
        String osVer = Build.VERSION.RELEASE;
        //set state parameter to a random uuid.
        String state = UUID.randomUUID().toString();
        String deviceModel = null;
        String currentTime = null;
        // Only the device model and formatted timestamp are URL-encoded. An encoding failure sets
        // result 102 and requests finish.
        try {
            deviceModel = URLEncoder.encode(android.os.Build.MODEL, "UTF-8");
            currentTime = URLEncoder.encode(NetworkUtil.formatTimestamp(new GregorianCalendar()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            finishWithResult(102);
        }
        // Every parameter begins with '&', so the value from OAuthConfig.getLoginUrl must already
        // carry a query string. For example, a base ending in '?x=1' yields
        // '?x=1&app_version=...&state=<uuid>'.
        loginUrl = apikey + "&app_version=" + zappId + "&aii=" + aii + "&osi=" + osi + "&device_model=" + deviceModel + "&device_os=" + device_os
                + "&device_os_version=" + osVer + "&device_time=" + currentTime + "&state=" + state;
        // The random state placed in the URL is also handed to LoginWebViewClient, so both hold
        // the same value for this screen instance.
        webView.setWebViewClient(new LoginWebViewClient(this, state));

        webView.loadUrl(loginUrl);
        // The dialog is created only on this path, and the Google callback a(Bundle) calls show on
        // it, so it must exist before that callback runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.show();
    }

    @Override
    public void onDataStore(DataStore dataStore) {
        // The DataStore received through UserInfoCallback is kept globally in OAuthConfig rather
        // than on this activity.
        OAuthConfig.setDataStore(dataStore);
    }

    @Override
    public void onRequestError(ErrorList errorList) {
        // Only the first error is logged. The list must hold at least one entry, and that entry
        // must be a ResponseError, or the get or the cast throws.
        ResponseError responseError = (ResponseError) errorList.getErrors().get(0);
        Log.e(TAG, "onGetUserInfoRequestError: " + responseError.getMessage());
    }

    /**
     * Configures the login with two resource strings, the permissions array and a FRIENDS
     * audience, then hands loginCallback to facebookManager. getString throws if the ids resolved
     * in onCreate are 0.
     */
    final void loginWithFacebook() {
        com.d.a.a.f.a(
                new com.d.a.a.i()
                        .a(getResources().getString(facebookAuthtokenId))
                        .b(getResources().getString(facebookNamespaceId))
                        .a(permissions)
                        .a(SessionDefaultAudience.FRIENDS)
                        .a(false)
                        .a());
        facebookManager.a(loginCallback);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        facebookManager = com.d.a.a.f.a(this);
    }

    @Override
    public void onBackPressed() {
        // Back press ends the flow with result code 105 instead of the default back handling.
        finishWithResult(105);
    }

    /**
     * The result code is set before finish so the caller receives it.
     */
    final void finishWithResult(int result) {
        setResult(result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult runs before onResume when returning to the activity, so facebookManager
        // may not have been assigned yet.
        if (facebookManager == null) {
            facebookManager = com.d.a.a.f.a(this);
        }
        // Every result, including the Google RC_SIGN_IN one, is passed to facebookManager before
        // the Google-specific handling below.
        facebookManager.a(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Results launched by startGoogleSignIn, resolveSignInError and the recoverable error
            // dialog all use RC_SIGN_IN and arrive here.
            case RC_SIGN_IN:

                if (resultCode == RESULT_OK) {
                    // If the error resolution was successful we should continue
                    // processing errors.
                    com.google.android.gms.auth.api.signin.e result = com.google.android.gms.auth.api.a_2.k.a(data);
                    // When no result can be extracted, only the state change below takes place.
                    if (result != null) {
                        handleSignInResult2(result);
                    }
                    signInProgress = STATE_SIGN_IN;
                } else {
                    // If the error resolution was not successful or the user canceled,
                    // we should stop processing errors.
                    signInProgress = STATE_DEFAULT;
                }

                if (!googleApiClient.j()) {
                    // If Google Play services resolved the issue with a dialog then
                    // onStart is not called so we need to re-attempt connection here.
                    googleApiClient.e();
                }
                break;
        }
    }

    private static final String SIGN_IN_PROGRESS = "sign_in_progress";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back under the same key, so a recreated activity keeps the same
        // sign-in state.
        outState.putInt(SIGN_IN_PROGRESS, signInProgress);
    }

    /**
     * Logs onConnected, records accountName, starts FetchGoogleTokenTask with this activity and
     * shows the progress dialog. Resetting to STATE_DEFAULT means later failure callbacks store
     * their resolution without launching it.
     */
    @Override
    public void a(Bundle arg0) {
        Log.i(TAG, "onConnected");
        com.google.android.gms.plus.d.f_2.a(googleApiClient);
        accountName = com.google.android.gms.plus.d.g.b(googleApiClient);

        new FetchGoogleTokenTask(this).execute();
        progressDialog.show();

        com.google.android.gms.plus.d.f_2.a(googleApiClient, null)
                .a(this);

        signInProgress = STATE_DEFAULT;
    }

    /**
     * Issues the same client call that onActivityResult and resolveSignInError use to retry.
     */
    @Override
    public void c(int i) {
        googleApiClient.e();
    }

    /**
     * While a resolution is in progress the result is ignored, so a second resolution is not
     * launched over the first.
     */
    @Override
    public void a(com.google.android.gms.common.a_2 result) {
        Log.i(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = "
                + result.c());

        if (signInProgress != STATE_IN_PROGRESS) {
            // We do not have an intent in progress so we should store the latest
            // error resolution intent for use when the sign in button is clicked.
            resolutionIntent = result.d();
            // onCreateDialog later reads errorCode when choosing which dialog to build.
            errorCode = result.c();

            if (signInProgress == STATE_SIGN_IN) {
                // STATE_SIGN_IN indicates the user already clicked the sign in button
                // so we should continue processing errors until the user is signed in
                // or they click cancel.
                resolveSignInError();
            }
        }
    }

    /**
     * With a stored intent, the state moves to STATE_IN_PROGRESS before sending, so failure
     * callbacks that arrive meanwhile are ignored. Without one, dialog id 0 is shown and
     * onCreateDialog decides from errorCode.
     */
    private void resolveSignInError() {
        if (resolutionIntent != null) {
            // We have an intent which will allow our user to sign in or
            // resolve an error.  For example if the user needs to
            // select an account to sign in with, or if they need to consent
            // to the permissions your app is requesting.

            try {
                // Send the pending intent that we stored on the most recent
                // OnConnectionFailed callback.  This will allow the user to
                // resolve the error currently preventing our connection to
                // Google Play services.
                signInProgress = STATE_IN_PROGRESS;

                startIntentSenderForResult(resolutionIntent.getIntentSender(),
                        RC_SIGN_IN, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                Log.i(TAG, "Sign in intent could not be sent: "
                        + e.getLocalizedMessage());
                // The intent was canceled before it was sent.  Attempt to connect to
                // get an updated ConnectionResult.
                signInProgress = STATE_SIGN_IN;
                googleApiClient.e();
            }
        } else {
            showDialog(DIALOG_PLAY_SERVICES_ERROR);
        }
    }

    /**
     * The request code and the dialog id can share the value 0 because one goes to activity
     * results and the other to showDialog and onCreateDialog.
     */
    private static final int RC_SIGN_IN = 0;
    private static final int DIALOG_PLAY_SERVICES_ERROR = 0;

    /**
     * Values for signInProgress. The default 0 matches the field's initial value and the fallback
     * read in onCreate.
     */
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_SIGN_IN = 1;
    private static final int STATE_IN_PROGRESS = 2;

    // Loaded people are not used.
    @Override
    public void a(com.google.android.gms.plus.c arg0) {
    }

    /**
     * showDialog creates a managed dialog once per id and reuses it, so errorCode is read only the
     * first time this runs for DIALOG_PLAY_SERVICES_ERROR.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_PLAY_SERVICES_ERROR:
                if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
                    // The recoverable case uses RC_SIGN_IN as its request code, so that dialog's
                    // outcome comes back through the RC_SIGN_IN branch of onActivityResult.
                    return GooglePlayServicesUtil.getErrorDialog(
                            errorCode,
                            this,
                            RC_SIGN_IN,
                            new PlayServicesErrorListener(this));
                } else {
                    // setMessage and setPositiveButton take the resource ids looked up by name in
                    // onCreate.
                    return new AlertDialog.Builder(this)
                            .setMessage(playServicesErrorId)
                            .setPositiveButton(closeId,
                                    new SignInErrorListener(this)).create();
                }

            default:
                return super.onCreateDialog(id);
        }
    }

    /**
     * Makes three client calls in a fixed order, ending with the same call used elsewhere to
     * retry.
     */
    final void signOutGoogle() {
        com.google.android.gms.plus.d.g.a(googleApiClient);
        googleApiClient.g();
        googleApiClient.e();
    }

    /**
     * Starts a ConnectivityReceiverTask unconditionally, and sends a UserInfoRequest with this
     * activity as its callback only when the SDK reports a login and a non-empty token. onCreate
     * finishes the activity right after calling this, so the callbacks may arrive after finish.
     */
    private void initSdkSession() {
        ConnectivityReceiverTask connectivityReceiverTask = new ConnectivityReceiverTask(this);
        connectivityReceiverTask.start();
        if (TallatoSDK.isLoggedIn() && !TextUtils.isEmpty(OAuthConfig.getAccessToken())) {
            new UserInfoRequest(this, this, null).send();
        }
    }

    /**
     * The intent is launched with RC_SIGN_IN, so its result is handled in onActivityResult and, on
     * RESULT_OK, passed to handleSignInResult2.
     */
    final void startGoogleSignIn() {
        Intent signInIntent = com.google.android.gms.auth.api.a_2.k.a(googleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void handleSignInResult2(com.google.android.gms.auth.api.signin.e result) {
        Log.d(TAG, "handleSignInResult:" + result.c());

        // Acts only when result.c() is true; any other result is just logged.
        if (result.c()) {
            GoogleSignInAccount acct = result.a();
            // This local variable shadows the accessToken field, which stays unchanged.
            String accessToken = acct.b();
            Log.d(TAG, "handleSignInResult: " + acct.a());
            // Posts the same loginUrl with service, token and Allow parameters appended. For
            // example, token T gives loginUrl +
            // '&service=googleplus&service_access_token=T&Allow=true'.
            webView.postUrl(loginUrl + "&service=googleplus&service_access_token=" + accessToken + "&Allow=true", EncodingUtils.getBytes("", "BASE64"));
            Log.d(TAG, "handleSignInResult() called with: result = [" + result.a().c() + "]");
        }
    }
}
