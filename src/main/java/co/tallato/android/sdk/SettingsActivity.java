/*
 * Checks, in order, SDK initialization, network availability, the requested settings action and
 * the stored OAuth token, and finishes with result code 100, 107, 103 or 106 at the first failure.
 * Otherwise it builds a white full-screen layout holding a WebView, loads the account site page
 * for that action with the token as a query parameter, and shows a loading dialog. Leaving the
 * screen ends it: onPause finishes, back sets result 105, onStop destroys the WebView and
 * onDestroy dismisses the dialog.
 */
package co.tallato.android.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.LinearLayout;

import co.tallato.android.util.NetworkUtil;

/**
 * This activity presents a webview page to the user.  Values are passed from the originating activity through the
 * Intent's extras to the activity to control how users are routed.
 */
public final class SettingsActivity extends Activity {

    private static final String TAG = SettingsActivity.class.getSimpleName();
    ProgressDialog progressDialog;
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TallatoSDK.isInitialized()) {
            finishWithResult(100);
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            finishWithResult(107);
            return;
        }

        Bundle bundle = getIntent().getExtras();
        // Missing extras and a bundle without the key both give 0, so the basic settings page is
        // the default.
        int action = bundle != null ? bundle.getInt("settings_action") : 0;
        String redirectURL = "";

        switch (action) {
            case 0:
                redirectURL = "/settings/basic";
                break;

            case 1:
                redirectURL = "/settings/password";
                break;

            case 2:
                redirectURL = "/settings/notifications";
                break;

            case 3:
                redirectURL = "/settings/connections";
                break;

            case 4:
                redirectURL = "/terms-conditions";
                break;
        }

        // Any action outside 0 to 4 leaves the path empty; action 7, for example, finishes with
        // 103.
        if (redirectURL.equals("")) {
            finishWithResult(103);
            return;
        }

        LinearLayout mainLayout = new LinearLayout(this);
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayout.setBackgroundColor(Color.WHITE);

        webView = new WebView(this);
        TypedValue typedValue = new TypedValue();
        this.getApplicationContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        // Converts the theme's action bar size attribute to pixels through its resource id.
        int actionBarHeight = getResources().getDimensionPixelSize(typedValue.resourceId);

        // The same LayoutParams object is already set on mainLayout, so this top margin applies to
        // the outer layout as well as the web view.
        mainLayoutParams.topMargin = actionBarHeight;
        webView.setLayoutParams(mainLayoutParams);
        webView.setBackgroundColor(Color.WHITE);
        mainLayout.addView(webView);
        setContentView(mainLayout);
        String oauthToken = OAuthConfig.getOAuthToken();
        if (oauthToken == null || oauthToken.equals("")) {
            finishWithResult(106);
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");

        webView.getSettings().setJavaScriptEnabled(true);
        // For action 1 this is accountUrl, then "/settings/password", then "?oauth_token=" and the
        // token.
        String URL = OAuthConfig.getAccountUrl() + redirectURL + "?oauth_token=" + oauthToken;
        webView.loadUrl(URL);
        if (progressDialog != null)
            progressDialog.show();
        webView.setWebViewClient(new SettingsWebViewClient(this));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause ends the activity; no result is set here, so a result set earlier stays, or
        // the default cancelled result is returned.
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(105);
        return;
    }

    @Override
    public void onStop() {
        super.onStop();
        // the web view is not created when onCreate finished early
        if (webView != null) {
            webView.destroy();
        }
    }

    private void finishWithResult(int resultTag) {
        setResult(resultTag);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null on the early-exit paths, which finish before the dialog is created; cleared after
        // dismissing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
