/*
 * Shows a web page inside the app. onCreate reads a URL and an optional title from the launching
 * intent's extras, shows them in the action bar with an up button, and loads the URL in a WebView
 * with JavaScript enabled. When no title is passed, the action bar shows the URL until a page
 * finishes loading, then switches to the page's own title and URL.
 */
package co.tallato.custom_tabs;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import co.tallato.nywaterway.R;

/**
 * A view containing the embedded Web Source of the given URL.
 */
public final class WebViewActivity extends AppCompatActivity
{
    /**
     * Extra keys are prefixed with the class name so they cannot collide with other extras on the
     * same intent.
     */
    public static final String extraTitleKey = WebViewActivity.class.getName() + ".EXTRA_TITLE";
    public static final String extraUrlKey = WebViewActivity.class.getName() + ".EXTRA_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        String title = getIntent().getStringExtra(extraTitleKey);
        String url = getIntent().getStringExtra(extraUrlKey);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // With a title, the URL goes in the subtitle; without one, the URL itself becomes the
            // title.
            if (title != null)
            {
                actionBar.setTitle(title);
                actionBar.setSubtitle(url);
            }
            else
            {
                actionBar.setTitle(url);
            }
        }

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);

        // Only without a caller title is a client installed, so a given title is never replaced by
        // the page's title.
        if (title == null)
        {
            if (actionBar != null)
            {
                actionBar.setTitle(url);
            }

            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public void onPageFinished(WebView view, String url)
                {
                    super.onPageFinished(view, url);

                    if (actionBar != null)
                    {
                        actionBar.setTitle(view.getTitle());
                        // This url is the callback parameter, not the outer variable, so after a
                        // redirect the subtitle shows the address that actually finished loading.
                        actionBar.setSubtitle(url);
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up button.
            case android.R.id.home:
                // Closing the activity returns to whatever started it; returning true marks the
                // event handled.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
