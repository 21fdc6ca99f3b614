/*
 * Opens two entries from the drawer's More menu. "Terms of Use" must load the bundled en-US asset
 * into webview.WebViewActivity. "Terms Online" has no Custom Tabs browser in this environment, so
 * it falls back to the separate custom_tabs.WebViewActivity, which must load the accounts host's
 * terms page.
 */
package co.tallato.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;

import co.tallato.nywaterway.R;
import co.tallato.testing.MenuRows;
import co.tallato.testing.StandIn;
import co.tallato.testing.TaskStackShadow;
import co.tallato.testing.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: web pages — the app's own static pages in WebViewActivity, and links for Custom Tabs falling back to the in-app web view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackShadow.class, qualifiers = "w411dp-h1400dp")
public class WebPagesTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void staticPageOpensTheLocalizedAssetInTheWebView() throws Exception {
        Activity more = Ui.drawer(Ui.home(), "More");
        MenuRows.tap(more, "Terms of Use");
        Activity page = Ui.next(more);
        assertTrue(page instanceof WebViewActivity);
        assertEquals("Terms of Use", ((AppCompatActivity) page).getSupportActionBar().getTitle());
        WebView web = page.findViewById(R.id.webView);
        // The loaded URL names the en-US asset, which shows the page is picked by locale.
        assertEquals("file:///android_asset/terms_en-US.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream html = RuntimeEnvironment.getApplication().getAssets().open("terms_en-US.html")) {
            // read() gives -1 on an empty file, so a value above 0 shows the asset exists and its
            // first byte is not zero.
            assertTrue(html.read() > 0);
        }
    }

    @Test
    public void linkWithoutACustomTabsBrowserOpensTheFallbackWebView() {
        Activity more = Ui.drawer(Ui.home(), "More");
        MenuRows.tap(more, "Terms Online");
        Intent fallback = shadowOf(more).getNextStartedActivity();
        // The fallback is the WebViewActivity from the custom_tabs package, not the one checked in
        // the test above.
        assertEquals(co.tallato.custom_tabs.WebViewActivity.class.getName(), fallback.getComponent().getClassName());
        Activity page = Ui.follow(fallback);
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(StandIn.server().url(stubserver.StandInServer.Host.ACCOUNTS) + "terms-conditions", url);
    }
}
