package co.tallato.authentication;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import co.tallato.MainActivity;
import co.tallato.sdk.TallatoSDK;
import co.tallato.testing.SignIn;
import co.tallato.testing.StandIn;
import co.tallato.testing.WebSignInConf;
import co.tallato.use_tickets.UseTicketsActivity;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: web login (the organization signs in on the accounts server's page instead of the native form). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebSignInConf.class)
public class WebLoginTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    /** The web login the tickets home hands a signed-out user on to (the conf names the web authentication method). */
    private static ActivityController<MainActivity> webLogin() {
        // A signed-out user on the tickets home is sent on with a start-for-result. That intent is
        // what leads to the web login screen.
        Activity home = Robolectric.buildActivity(UseTicketsActivity.class).create().get();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        return AuthScreens.next(intent, MainActivity.class);
    }

    private static WebView webView(Activity a) {
        return a.findViewById(co.tallato.nywaterway.R.id.webView);
    }

    /** What a browser does with the sign-in page: posts its form with the e-mail and password; returns the redirect. */
    private static String submitSignInPage(String pageUrl, String email, String password) throws IOException {
        HttpURLConnection get = (HttpURLConnection) new URL(pageUrl).openConnection();
        String html;
        // The page is fetched first only for its hidden form fields; its other content is
        // discarded.
        try (InputStream in = get.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        StringBuilder form = new StringBuilder("username=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
        // The pattern matches only hidden inputs written exactly as `type=hidden name="…"
        // value="…"`. `&amp;` and `&quot;` in a value are unescaped before encoding, so "a&amp;b"
        // is sent as "a%26b".
        Matcher hidden = Pattern.compile("<input type=hidden name=\"([^\"]+)\" value=\"([^\"]*)\">").matcher(html);
        while (hidden.find()) {
            form.append('&').append(hidden.group(1)).append('=')
                    .append(URLEncoder.encode(hidden.group(2).replace("&amp;", "&").replace("&quot;", "\""), "UTF-8"));
        }
        // The form goes to the authorize endpoint whatever action the page names.
        HttpURLConnection post = (HttpURLConnection) new URL(StandIn.server().url(StandInServer.Host.ACCOUNTS) + "oauth2/authorize").openConnection();
        // Redirects are not followed, so the 302 and its Location header stay readable.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestMethod("POST");
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location");
    }

    /** The WebView reports the page it went to. */
    private static void pageLoaded(WebView web, String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Started then finished, in the order a WebView reports them, so the app's client sees the
        // callback URL as loaded.
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
    }

    @Test
    public void theAuthorizePagesTokenWithTheSentStateSignsIn() throws IOException {
        ActivityController<MainActivity> login = webLogin();
        WebView web = webView(login.get());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StandIn.server().url(StandInServer.Host.ACCOUNTS) + "oauth2/authorize?client_id="));
        // Seven is the length of "&state=", so the state is everything after it. This assumes
        // state is the last parameter, e.g. "…&state=abc" gives "abc".
        String state = url.substring(url.indexOf("&state=") + 7);

        String callback = submitSignInPage(url, SignIn.EMAIL, SignIn.PASSWORD);
        // The callback must carry a token and end with the very state the app sent.
        assertTrue(callback, callback.contains("access_token=") && callback.endsWith("state=" + state));
        pageLoaded(web, callback);
        SignIn.until(20_000, () -> login.get().isFinishing());

        assertTrue(TallatoSDK.isLoggedIn());
        assertEquals("ada@example.com", TallatoSDK.SDKUtility.getUserInfo().getEmail());
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).getResultCode());
    }

    @Test
    public void aTokenReturnedWithAnotherStateIsIgnored() throws IOException {
        ActivityController<MainActivity> login = webLogin();
        WebView web = webView(login.get());
        String url = shadowOf(web).getLastLoadedUrl();
        String callback = submitSignInPage(url, SignIn.EMAIL, SignIn.PASSWORD);

        // Everything from the last "state=" on is replaced, so the token stays the same but the
        // state no longer matches the one sent.
        pageLoaded(web, callback.substring(0, callback.lastIndexOf("state=")) + "state=someone-elses-state");
        SignIn.until(1_000, () -> true);

        assertFalse(TallatoSDK.isLoggedIn());
        assertFalse(login.get().isFinishing());
    }

    @Test
    public void aTokenTheServerRefusesLeavesTheLoadingDialogClosed() {
        ActivityController<MainActivity> login = webLogin();
        WebView web = webView(login.get());
        String url = shadowOf(web).getLastLoadedUrl();
        String state = url.substring(url.indexOf("&state=") + 7);

        // The state matches but the token is unknown to the server. The test only waits for the
        // latest dialog to be closed again.
        pageLoaded(web, StandIn.server().url(StandInServer.Host.ACCOUNTS) + "callback#access_token=no-such-session&state=" + state);
        SignIn.until(20_000, () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void facebookOnThePageGoesToTheFacebookStandInAndEndsWithoutSignIn() {
        ActivityController<MainActivity> login = webLogin();
        // A Facebook URL in the WebView makes the screen finish with result code 106, and no one
        // is signed in.
        pageLoaded(webView(login.get()), "https://m.facebook.com/dialog/oauth?client_id=x");
        SignIn.until(5_000, () -> login.get().isFinishing());

        assertEquals(106, shadowOf(login.get()).getResultCode());
        assertFalse(TallatoSDK.isLoggedIn());
    }

    @Test
    public void googleOnThePageGoesToTheGoogleStandInAndEndsWithoutSignIn() {
        ActivityController<MainActivity> login = webLogin();
        pageLoaded(webView(login.get()), "https://accounts.google.com/o/oauth2/auth?client_id=x");
        // The Google page starts another activity for a result with request code 0. Cancelling it
        // there also ends in 106.
        org.robolectric.shadows.ShadowActivity.IntentForResult google = shadowOf(login.get()).getNextStartedActivityForResult();
        assertEquals(0, google.requestCode);
        shadowOf(login.get()).receiveResult(google.intent, Activity.RESULT_CANCELED, null);
        SignIn.until(5_000, () -> login.get().isFinishing());

        assertEquals(106, shadowOf(login.get()).getResultCode());
        assertFalse(TallatoSDK.isLoggedIn());
    }
}
